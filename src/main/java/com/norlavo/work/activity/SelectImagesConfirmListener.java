/*
 * Confirm button of the select-images screen. When at least one file name was collected, it
 * enables the save text and copies up to nine names in order into a new BodyRecord. It puts the
 * record in the activity's own intent under both "body" and "sick", returns it with result code 2
 * and finishes. With no names, nothing happens.
 */
package com.norlavo.work.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.norlavo.work.model.BodyRecord;

/**
 * 类描述: 创建选择图片-确定图片-监听器<br>
 */
class SelectImagesConfirmListener implements View.OnClickListener
{
    final SelectImagesActivity activity;

    SelectImagesConfirmListener(SelectImagesActivity act)
    {
        activity = act;
    }

    @Override
    public void onClick(View v)
    {
        BodyRecord body = new BodyRecord();
        if (activity.imageNames != null && activity.imageNames.size() > 0)
        {
            // 启用右侧保存按钮(设置可点击并设为白色文字)
            activity.saveText.setClickable(true);
            activity.saveText.setTextColor(Color.WHITE);

            // Index i fills slot i + 1, so three names fill image1, image2 and image3. Names past
            // the ninth match no case and are dropped.
            for (int i = 0; i < activity.imageNames.size(); i++)
            {
                switch (i)
                {
                case 0:
                    body.setImage1((String)activity.imageNames.get(0));
                    break;
                case 1:
                    body.setImage2((String)activity.imageNames.get(1));
                    break;
                case 2:
                    body.setImage3((String)activity.imageNames.get(2));
                    break;
                case 3:
                    body.setImage4((String)activity.imageNames.get(3));
                    break;
                case 4:
                    body.setImage5((String)activity.imageNames.get(4));
                    break;
                case 5:
                    body.setImage6((String)activity.imageNames.get(5));
                    break;
                case 6:
                    body.setImage7((String)activity.imageNames.get(6));
                    break;
                case 7:
                    body.setImage8((String)activity.imageNames.get(7));
                    break;
                case 8:
                    body.setImage9((String)activity.imageNames.get(8));
                    break;
                }
            }
            // The starting intent is reused as the result, so any extras it already carried travel
            // back with the record.
            Intent intent = activity.getIntent();
            intent.putExtra("body", body);
            intent.putExtra("sick", body);
            activity.setResult(2, intent);
            activity.finish();
        }
    }
}
