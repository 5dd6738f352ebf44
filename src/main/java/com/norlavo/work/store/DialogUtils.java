/*
 * Builds and shows the app's dialogs. showGoldDialog and showTipDialog both inflate the
 * dialog_get_gold layout, fill in its title and message, and wire its buttons to small listener
 * classes. Both then hand the view to showDialog for sizing. showListDialog uses a plain
 * AlertDialog list that writes the chosen item into a TextView. Tip dialogs read the "setting"
 * preferences, so a prompt id silenced by NoRemindClickListener is not shown again.
 */
package com.norlavo.work.store;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norlavo.base.database.ScreenUtils;
import com.yp.hens.activity.R;

public class DialogUtils {
    public static void showDialog(Context context, AlertDialog dialog, View dialogView) {
        // The dialog is shown before its window content is replaced, so the custom view set next
        // is not overwritten by the layout AlertDialog installs when it is first shown.
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setContentView(dialogView);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        // The dialog takes 90% of screen width and 40% of screen height. Multiplication comes
        // before the integer division: a 1080x1920 screen gives 972x768.
        params.width = ScreenUtils.getScreenWidth(context) * 9 / 10;
        params.height = ScreenUtils.getScreenHeight(context) * 4 / 10;
        dialogWindow.setLayout(params.width, params.height);
    }

    public static void showGoldDialog(Context context, String title, String message) {
        LayoutInflater mInflater = LayoutInflater.from(context);
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        View dialogView = mInflater.inflate(R.layout.dialog_get_gold, null);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.customviewtvTitle);
        TextView info = (TextView) dialogView.findViewById(R.id.tvMessage);
        Button btnOK = (Button) dialogView.findViewById(R.id.btnOK);
        ImageButton imgCancel = (ImageButton) dialogView.findViewById(R.id.imgCancel);
        imgCancel.setOnClickListener(new GoldDialogCloseListener(dialog));
        tvTitle.setText(title);
        info.setText(message);
        // With OK hidden, the close image button is the only on-screen way to close the dialog.
        btnOK.setVisibility(View.GONE);
        showDialog(context, dialog, dialogView);
    }

    public static void showListDialog(Context context, String[] itemsId, TextView tv, String titleId) {
        AlertDialog.Builder b = new AlertDialog.Builder(context);
        b.setTitle(titleId);
        // Tapping item which copies itemsId[which] into tv. The array elements are displayed as
        // given and are not looked up as resources.
        b.setItems(itemsId, new ItemClickListener(tv, itemsId));
        b.show();
    }

    public static void showTipDialog(Context context, String promptId, String messageId) {
        android.content.SharedPreferences settings = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
        // A missing key defaults to true, so every prompt id shows until its button has stored
        // false.
        Boolean showTip = settings.getBoolean(promptId,true);
        if (showTip) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            AlertDialog dialog = new AlertDialog.Builder(context).create();
            View dialogView = mInflater.inflate(R.layout.dialog_get_gold, null);
            TextView tvTitle = (TextView) dialogView.findViewById(R.id.customviewtvTitle);
            TextView info = (TextView) dialogView.findViewById(R.id.tvMessage);
            Button btnOK = (Button) dialogView.findViewById(R.id.btnOK);
            ImageButton imgCancel = (ImageButton) dialogView.findViewById(R.id.imgCancel);
            tvTitle.setText("提示");
            // The OK button is reused as the "don't show again" control.
            btnOK.setText("不再提示");
            info.setText(messageId);
            imgCancel.setOnClickListener(new TipDialogCloseListener(dialog));
            // NoRemindClickListener stores false under promptId and dismisses, so the next call
            // with the same id shows nothing.
            btnOK.setOnClickListener(new NoRemindClickListener(settings, promptId, dialog));
            showDialog(context, dialog, dialogView);
        }
    }
}
