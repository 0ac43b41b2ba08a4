/*
 * Checks that StoryAlbum's guestbook flag and DB flag each start their own activity, then drives
 * that activity from the started intent. The guestbook test sends three messages, one of them
 * empty, and reads the list back from a second activity built on the same intent. The DB test
 * stores one row in each of three tables before the app is driven. It then checks the viewer's
 * text and its button back to StoryAlbum.
 */
package dradavo.first.storyalbum;

import static dradavo.first.storyalbum.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;

import dradavo.first.storyalbum.chat.ChatMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guestbook and the database viewer, reached through StoryAlbum's flags. */
@RunWith(RobolectricTestRunner.class)
public class GuestbookAndDbViewerTest {

	/**
	 * Joins the adapter's items in order, each followed by '|'. "Hello" and "Nice album" give
	 * "Hello|Nice album|", and an empty list gives "".
	 */
	static String listed(ChatMainActivity guestbook) {
		Adapter messages = ((ListView) guestbook.findViewById(R.id.msg_list)).getAdapter();
		StringBuilder listed = new StringBuilder();
		for (int i = 0; i < messages.getCount(); i++) listed.append(messages.getItem(i)).append('|');
		return listed.toString();
	}

	@Test
	public void theGuestbookListsSentMessagesAndKeepsThem() {
		AppDriver driver = new AppDriver();
		driver.click(driver.app.flag_guestbook);
		// The intent the click started is kept so the activities below are built exactly as the
		// app would launch them.
		Intent started = shadowOf(driver.app).getNextStartedActivity();
		assertEquals(ChatMainActivity.class.getName(), started.getComponent().getClassName());

		ChatMainActivity guestbook = Robolectric.buildActivity(ChatMainActivity.class, started).setup().get();
		EditText box = (EditText) guestbook.findViewById(R.id.msg_edit);
		// The empty message sits between two real ones: the box must clear after every send, but
		// the empty one must not appear in the list.
		for (String message : new String[] { "Hello", "", "Nice album" }) {
			box.setText(message);
			guestbook.findViewById(R.id.send_btn).performClick();
			assertEquals("", text(box));
		}
		assertEquals("Hello|Nice album|", listed(guestbook));

		// A new activity instance shows the same two messages, so the list outlives the activity
		// that took them.
		assertEquals("Hello|Nice album|", listed(Robolectric.buildActivity(ChatMainActivity.class, started).setup().get()));
	}

	@Test
	public void theDbFlagClosesStoryAlbumAndTheViewerShowsTheRowsAndGoesBack() {
		// The rows are written before the app is driven, so the viewer has something to show.
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
		db.insertDb("ALBUMLIST", 1, "Trip", 3);
		db.insertDb("STORYLIST", 4, "Day one", 1);
		db.insertDb("STORYVIEW", 9, "Morning", "/m.jpg", "content://m", "sun", 4);
		AppDriver driver = new AppDriver();
		driver.click(driver.app.flag_DB);
		// Finishing proves the DB flag closes StoryAlbum as well as starting the viewer.
		assertTrue(driver.app.isFinishing());
		Intent started = shadowOf(driver.app).getNextStartedActivity();
		assertEquals(DbViewerActivity.class.getName(), started.getComponent().getClassName());

		DbViewerActivity viewer = Robolectric.buildActivity(DbViewerActivity.class, started).setup().get();
		String shown = text(viewer.findViewById(R.id.TextViewData01));
		// The shown text is the failure message, so a mismatch prints everything on screen; fields
		// are joined by " | ".
		assertTrue(shown, shown.contains("1 | Trip | 3 |"));
		assertTrue(shown, shown.contains("4 | Day one | 1 |"));
		// The check stops after the content "sun", so whatever the row shows after it is not
		// pinned.
		assertTrue(shown, shown.contains("9 | Morning | /m.jpg | content://m | sun | "));

		viewer.findViewById(R.id.ButtonIntentToAlbumList01).performClick();
		assertTrue(viewer.isFinishing());
		assertEquals(StoryAlbum.class.getName(), shadowOf(viewer).getNextStartedActivity().getComponent().getClassName());
	}
}
