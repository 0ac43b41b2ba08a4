package dradavo.first.storyalbum;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Drives StoryAlbum under Robolectric as a user does: taps, long presses, typing into dialogs and
 * dialog choices. The device's gallery is the Gallery provider below.
 */
class AppDriver {

	final StoryAlbum app;

	AppDriver() {
		Robolectric.setupContentProvider(Gallery.class, Gallery.AUTHORITY);
		app = Robolectric.buildActivity(StoryAlbum.class).setup().get();
		idle();
	}

	/** Lets the app's worker threads post their work, then runs the main looper until it is idle. */
	void idle() {
		for (Thread thread : new Thread[] { app.threadForAlbumList, app.threadForStoryList, app.threadForStoryView }) {
			try {
				if (thread != null) thread.join();
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	void click(View view) {
		assertTrue(view.isShown());
		view.performClick();
		idle();
	}

	void longClick(View view) {
		assertTrue(view.isShown());
		view.performLongClick();
		idle();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps row i of the latest dialog's list. */
	void choose(int i) {
		shadowOf(dialog()).clickOnItem(i);
		idle();
	}

	/** Types into the latest dialog's EditText, then presses its 완료 (positive) button. */
	void typeAndConfirm(String text) {
		EditText editText = all(dialog().getWindow().getDecorView(), EditText.class).get(0);
		editText.setText(text);
		press(AlertDialog.BUTTON_POSITIVE);
	}

	void press(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	/** The shown views of that type under root, in drawing order. */
	static <T extends View> List<T> all(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root) && root.isShown()) found.add(type.cast(root));
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				found.addAll(all(((ViewGroup) root).getChildAt(i), type));
			}
		}
		return found;
	}

	/** The shown views with that tag and id on the current screen. */
	List<View> find(String tag, int id) {
		List<View> found = new ArrayList<View>();
		for (View view : all(app.frameLayoutForAddChildView, View.class)) {
			if (tag.equals(view.getTag()) && view.getId() == id) found.add(view);
		}
		return found;
	}

	static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	View screen() {
		return app.frameLayoutForAddChildView.getChildAt(0);
	}

	/** The flag of the i-th story-list card on screen. */
	View flag(int i) {
		ViewGroup card = (ViewGroup) app.readyForStoryList.getChildAt(i);
		return ((ViewGroup) ((ViewGroup) card.getChildAt(1)).getChildAt(1)).getChildAt(0);
	}

	/** The flags of the story-list cards on screen, left to right. */
	String cards() {
		StringBuilder flags = new StringBuilder();
		for (int i = 0; i < app.readyForStoryList.getChildCount(); i++) flags.append(text(flag(i))).append(' ');
		return flags.toString().trim();
	}

	Cursor row(String table, int id) {
		Cursor cursor = app.dBHandlingHelper.whereIdStructure(table, id, 0);
		return cursor.moveToFirst() ? cursor : null;
	}

	void createAlbum(String title, int colorRow) {
		click(app.EmptyBtn01);
		typeAndConfirm(title);
		choose(colorRow);
	}

	/** Taps the book of that album: the story-list screen opens. */
	void openAlbum(int albumId) {
		click(app.viewAlbumList.findViewById(albumId));
	}

	void createStoryList(String title) {
		click(app.dynamicCreateButton);
		typeAndConfirm(title);
	}

	/** On the story-list screen: the card's + , the form filled in, a picture picked when given, saved. */
	void createStory(int storyListId, String title, String line, File picture) {
		click(app.readyForStoryList.findViewById(storyListId));
		app.EditText4InputTitle.setText(title);
		app.EditText4inputContent.setText(line);
		click(app.Button4InputContentFromEditText);
		if (picture != null) {
			click(app.plusImage);
			pickPicture(picture);
		}
		click(app.Button4GoStoryList);
	}

	/** Answers the gallery chooser the app started with that picture. */
	void pickPicture(File picture) {
		IntentForResult started = shadowOf(app).getNextStartedActivityForResult();
		shadowOf(app).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Gallery.uri(picture)));
		idle();
	}

	/** A JPEG file of that size, with that EXIF orientation tag when it is not 0. */
	static File picture(String name, int width, int height, int exifOrientation) {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
		try {
			ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file);
			if (exifOrientation != 0) {
				ExifInterface exif = new ExifInterface(file.getAbsolutePath());
				exif.setAttribute(ExifInterface.TAG_ORIENTATION, "" + exifOrientation);
				exif.saveAttributes();
			}
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		return file;
	}

	/** The device's gallery: answers a picked uri with the path of the picture file it names. */
	public static class Gallery extends ContentProvider {
		static final String AUTHORITY = "test.gallery";

		static Uri uri(File picture) {
			return Uri.parse("content://" + AUTHORITY + picture.getAbsolutePath());
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { uri.getPath() });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] selectionArgs) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
			return 0;
		}
	}
}
