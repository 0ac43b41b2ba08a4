/*
 * Prints the screen StoryAlbum shows at launch and asserts nothing. It builds the activity and
 * waits for its album-list thread if there is one. It then runs the main looper's queued work and
 * prints the visible view tree, one view per line, with two extra spaces of indent for each level.
 */
package dradavo.first.storyalbum;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric: builds StoryAlbum and prints what is on screen.
 * Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws InterruptedException {
		StoryAlbum storyAlbum = Robolectric.buildActivity(StoryAlbum.class).setup().get();
		// Joining first means work that thread posts to the main looper is already queued when
		// idle() runs it.
		if (storyAlbum.threadForAlbumList != null) storyAlbum.threadForAlbumList.join();
		shadowOf(Looper.getMainLooper()).idle();
		print(storyAlbum.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// Returning here skips a hidden view and its whole subtree, because the recursion below is
		// never reached.
		if (!view.isShown()) {
			return;
		}
		String line = indent + view.getClass().getSimpleName();
		if (view.getId() != View.NO_ID) {
			// An id whose top byte is 0x7f is printed by its resource entry name; any other id is
			// printed as a plain number.
			line += " " + ((view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "" + view.getId());
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Newlines are removed so each view stays on a single output line.
			line += " \"" + ((TextView) view).getText().toString().replace("\n", "") + "\"";
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
