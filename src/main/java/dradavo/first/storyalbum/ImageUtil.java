package dradavo.first.storyalbum;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.IOException;

/**
 * Picture loading for the story screens: EXIF orientation, decoding sampled to the screen, and
 * rotation.
 */
public class ImageUtil {

	private static final String TAG = "ImageUtil";

	/**
	 * The picture's EXIF orientation in degrees, 0 when the file has none or cannot be read. A
	 * null path throws NullPointerException, as the callers expect for rows without a picture.
	 */
	public static int GetExifOrientation(String path) {
		ExifInterface exif;
		try {
			exif = new ExifInterface(path);
		} catch (IOException e) {
			Log.i(TAG, "GetExifOrientation() : " + e);
			return 0;
		}
		switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
		case ExifInterface.ORIENTATION_ROTATE_90:
			return 90;
		case ExifInterface.ORIENTATION_ROTATE_180:
			return 180;
		case ExifInterface.ORIENTATION_ROTATE_270:
			return 270;
		}
		return 0;
	}

	/** The file decoded, sampled down by powers of two until it fits the screen. */
	public static Bitmap loadBackgroundBitmap(Context context, String path) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sampleSize = 1;
		while (options.outWidth / sampleSize > metrics.widthPixels
				|| options.outHeight / sampleSize > metrics.heightPixels) {
			sampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sampleSize;
		return BitmapFactory.decodeFile(path, options);
	}

	/** The bitmap turned by that many degrees; the same bitmap when degrees is 0. */
	public static Bitmap GetRotatedBitmap(Bitmap bitmap, int degrees) {
		if (degrees == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** Recycles a when it is not the same object as b. */
	public static void recycleIfOtherObject(Bitmap a, Bitmap b) {
		if (a != b) {
			a.recycle();
		}
	}
}
