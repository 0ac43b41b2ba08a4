/*
 * Drives story lists and new stories through StoryAlbum's screens and checks both what is shown
 * and the stored rows. Before each test, albums 1 "Trip" and 2 "Sea" are stored; each test then
 * adds its own lists and stories and reads rows back as a Cursor. In STORYLIST, column 1 is the
 * title and column 2 the album id. In STORYVIEW, columns 1 to 6 hold the title, picture path,
 * picture URI, content, date text and list id.
 */
package dradavo.first.storyalbum;

import static dradavo.first.storyalbum.AppDriver.all;
import static dradavo.first.storyalbum.AppDriver.dialog;
import static dradavo.first.storyalbum.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Story lists and new stories, run from StoryAlbum as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class StoryListTest {

	/**
	 * Opened afresh before each test and used both to seed rows and to count them directly.
	 */
	DbAdapter db;

	@Before
	public void twoAlbums() {
		db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
		db.insertDb("ALBUMLIST", 1, "Trip", 1);
		db.insertDb("ALBUMLIST", 2, "Sea", 2);
	}

	@Test
	public void createStoryListRefusesAnEmptyTitleAndNumbersListsAcrossAlbums() {
		AppDriver driver = new AppDriver();
		driver.openAlbum(1);
		// An empty title only raises the Korean toast: no card appears and STORYLIST stays empty.
		driver.createStoryList("");
		assertEquals("소제목을 입력하세요", ShadowToast.getTextOfLatestToast());
		assertEquals("", driver.cards());
		assertEquals(0, db.fetchAllDb("STORYLIST").getCount());

		driver.createStoryList("Day one");
		// The first list gets id 1, which is stored under album 1 in column 2.
		assertEquals("1", driver.cards());
		Cursor list = driver.row("STORYLIST", 1);
		assertEquals("Day one", list.getString(1));
		assertEquals(1, list.getInt(2));

		driver.click(driver.app.flag_albumlist);
		driver.openAlbum(2);
		driver.createStoryList("Beach");
		// The list made in album 2 gets id 2, not 1, so list numbers run on across albums instead
		// of restarting in each.
		assertEquals("2", driver.cards());
		assertEquals(2, driver.row("STORYLIST", 2).getInt(2));
	}

	@Test
	public void editStoryListTitleShowsTheStoredTitleAndSavesTheNewOne() {
		db.insertDb("STORYLIST", 1, "Day one", 1);
		db.insertDb("STORYLIST", 3, "Day two", 1);
		AppDriver driver = new AppDriver();
		driver.openAlbum(1);

		// Index 1 here reaches the list whose id is 3 ("Day two"), so the index and the row id
		// differ.
		driver.longClick(driver.flag(1));
		// Item 1 of the long-press menu opens the title editor, filled with the stored title; item
		// 0, used in the next test, deletes.
		driver.choose(1);
		assertEquals("Day two", text(all(dialog().getWindow().getDecorView(), EditText.class).get(0)));
		driver.typeAndConfirm("Night");
		assertEquals("Night", driver.row("STORYLIST", 3).getString(1));
		assertEquals("Day one", driver.row("STORYLIST", 1).getString(1));
	}

	@Test
	public void deleteStoryListRemovesTheCardTheListAndItsStoriesOnly() {
		db.insertDb("STORYLIST", 1, "Day one", 1);
		db.insertDb("STORYLIST", 2, "Day two", 1);
		db.insertDb("STORYVIEW", 1, "Morning", null, null, "sun", 1);
		db.insertDb("STORYVIEW", 2, "Noon", null, null, "heat", 1);
		db.insertDb("STORYVIEW", 3, "Night", null, null, "moon", 2);
		AppDriver driver = new AppDriver();
		driver.openAlbum(1);

		driver.longClick(driver.flag(0));
		driver.choose(0);
		// The delete needs the positive button of a confirm dialog before anything is removed.
		driver.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("2", driver.cards());
		assertNull(driver.row("STORYLIST", 1));
		assertNull(driver.row("STORYVIEW", 1));
		assertNull(driver.row("STORYVIEW", 2));
		assertNotNull(driver.row("STORYLIST", 2));
		// Story 3 belongs to list 2, so it survives with its content in column 4, while both
		// stories of list 1 are gone.
		assertEquals("moon", driver.row("STORYVIEW", 3).getString(4));
	}

	@Test
	public void createStorySavesTheFormAndTheCardShowsItsPictureAndText() {
		db.insertDb("STORYLIST", 1, "Day one", 1);
		AppDriver driver = new AppDriver();
		StoryAlbum app = driver.app;
		driver.openAlbum(1);

		// Within the list screen, the view whose id equals the list id opens the story form, which
		// the next line confirms.
		driver.click(app.readyForStoryList.findViewById(1));
		assertSame(app.viewCreateStory, driver.screen());
		app.EditText4InputTitle.setText("Morning");
		app.EditText4inputContent.setText("sun");
		driver.click(app.Button4InputContentFromEditText);
		// A second click with the input already emptied adds nothing. Each real append adds the
		// text plus "\n" and clears the input, so "sun" then "sea" give "sun\nsea\n".
		driver.click(app.Button4InputContentFromEditText);
		app.EditText4inputContent.setText("sea");
		driver.click(app.Button4InputContentFromEditText);
		assertEquals("sun\nsea\n", text(app.EditText4Contents));
		assertEquals("", text(app.EditText4inputContent));

		driver.click(app.plusImage);
		// Peeking leaves the intent in place. The started intent wraps the ACTION_PICK request in
		// EXTRA_INTENT.
		IntentForResult started = shadowOf(app).peekNextStartedActivityForResult();
		assertEquals(StoryAlbum.REQUEST_CODE_PICKALBUM, started.requestCode);
		Intent pick = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picture = AppDriver.picture("morning", 40, 20, 0);
		driver.pickPicture(picture);
		assertNotNull(app.img.getDrawable());

		driver.click(app.Button4GoStoryList);
		Cursor story = driver.row("STORYVIEW", 1);
		assertEquals("Morning", story.getString(1));
		assertEquals(picture.getAbsolutePath(), story.getString(2));
		assertEquals(AppDriver.Gallery.uri(picture).toString(), story.getString(3));
		assertEquals("sun\nsea\n", story.getString(4));
		// The date is stored as bracketed text, like "[2020.3.7 9:5]", so only its shape is
		// matched.
		assertTrue(story.getString(5).matches("\\[[0-9.]+ [0-9:]+\\]"));
		assertEquals(1, story.getInt(6));

		assertSame(app.viewStoryList, driver.screen());
		// Two views carry this tag for story 1: the picture first, then the content text.
		List<View> preview = driver.find("StoryViewFromStoryList", 1);
		assertEquals(2, preview.size());
		assertNotNull(((ImageView) preview.get(0)).getDrawable());
		assertEquals("sun\nsea\n", text(preview.get(1)));

		// A story made without a picture leaves both the path and URI columns null.
		driver.createStory(1, "Night", "Stars.", null);
		assertNull(driver.row("STORYVIEW", 2).getString(2));
		assertNull(driver.row("STORYVIEW", 2).getString(3));
	}
}
