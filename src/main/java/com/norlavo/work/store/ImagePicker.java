/*
 * Lets an Activity get an image from the gallery or the camera and load it at a bounded size.
 * pickImage and takePhoto start the external activity with request codes 2 and 1. The caller must
 * pass the later onActivityResult arguments to getImagePath, which resolves a gallery Uri through
 * MediaStore or returns the camera output file. decodeSampledBitmap then reads that path with a
 * power-of-two sample size. The photoFile field links takePhoto to getImagePath, so both must run
 * on the same instance.
 */
package com.norlavo.work.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class ImagePicker {
	private Activity activity;
	private Fragment fragment;
    private int maxWidth = 0;
	private int maxHeight = 0;
	private File photoFile;
	int screenWidth;
	int screenHeight;

	public ImagePicker(Activity activity) {
		this.activity = activity;

		WindowManager wm = (WindowManager) activity
				.getSystemService(Context.WINDOW_SERVICE);

		screenHeight = wm.getDefaultDisplay().getHeight();
		screenWidth = wm.getDefaultDisplay().getWidth();
		Settings.Secure.getString(this.activity
				.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	private boolean isSdCardMounted(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

    public Bitmap decodeSampledBitmap(String path) throws IOException {
        InputStream in;
        in = new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight; no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        int max = 1000;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        // Finds the smallest shift i that brings both sides to at most 1000. For 4000x3000, i=1
        // gives 2000x1500 and i=2 gives 1000x750, so i=2. An undecodable file leaves both sizes at
        // -1, which passes at i=0.
        int i = 0;
        while (true) {
            if ((options.outWidth >> i <= max)
                    && (options.outHeight >> i <= max)) {
                break;
            }
            i++;
        }
        in = new BufferedInputStream(
                new FileInputStream(new File(path)));
        // The sample size is 2^i; i=2 loads a quarter of each dimension.
        options.inSampleSize = (int) Math.pow(2.0D, i);
        options.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bmp;
    }

	public String getImagePath(int requestCode, int resultCode, Intent data) {
		String imagePath = null;
		// The gallery branch tests data for null rather than checking resultCode.
		if(requestCode == 2){
			if(data!=null){
				Uri uri = data.getData();
				// Asks MediaStore for the DATA column, the file path of the picked image.
				String[] proj = {MediaStore.Images.Media.DATA};
				Cursor cursor = null;
				if(fragment!=null)
					cursor = fragment.getActivity().getContentResolver().query(uri, proj, null, null, null);
				else
					cursor = activity.getContentResolver().query(uri, proj, null, null, null);
				if (cursor != null) {
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(proj[0]);
					imagePath = cursor.getString(columnIndex);
					cursor.close();
				}
			}
		}else if(requestCode == 1 && resultCode == Activity.RESULT_OK){
			if(isSdCardMounted()){
				// Returns the file chosen in takePhoto. photoFile is only set there if storage was
				// mounted at that time.
				imagePath = photoFile.getAbsolutePath();
			}else{
				if(fragment!=null)
					Toast.makeText(fragment.getActivity(), "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
				else 
					Toast.makeText(activity, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
			}
		}
		// Null when the request code is unknown, data or the cursor is null, or storage is not
		// mounted.
		return imagePath;
	}

	public void pickImage() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setType("image/*");
		// Results go to fragment when it is non-null, otherwise to activity; the same rule applies
		// in takePhoto and getImagePath.
		if(fragment!=null)
				fragment.startActivityForResult(intent,
					2);
			else
				activity.startActivityForResult(intent,
					2);
	}

	public void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if(isSdCardMounted()){
			// A random UUID name gives each capture its own file in the external storage root.
			// EXTRA_OUTPUT makes the camera write the full image there.
			photoFile = new File(Environment.getExternalStorageDirectory(), UUID.randomUUID().toString() + ".png");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		}
		if(fragment!=null)
			fragment.startActivityForResult(intent,
					1);
		else
			activity.startActivityForResult(intent,
					1);
	}
}
