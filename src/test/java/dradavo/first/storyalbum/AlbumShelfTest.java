/*
 * Tests the album shelf by driving StoryAlbum through AppDriver under Robolectric. Rows are seeded
 * with DbAdapter before the AppDriver is built, so the app reads them when it starts. Results are
 * checked in three places: the shelf's views, DbAdapter queries and the latest dialog or toast.
 * Covered here are the books and their colours, the create, edit and delete dialogs, rows of five
 * with the + button, the flags, and the back-key prompt.
 */
package dradavo.first.storyalbum;

import static dradavo.first.storyalbum.AppDriver.all;
import static dradavo.first.storyalbum.AppDriver.dialog;
import static dradavo.first.storyalbum.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The album shelf, run from StoryAlbum as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class AlbumShelfTest {

	/** The titles read down the spines of a shelf row's books, and each book's album id. */
	static String row(LinearLayout shelfRow) {
		// For each book, the shown TextViews tagged "TextViewForBook" give the spine. Its text
		// loses its newlines and follows the book's id and a colon. A book with id 1 and spine
		// "T\nr\ni\np\n" gives "1:Trip", and an empty row gives "".
		StringBuilder books = new StringBuilder();
		for (int i = 0; i < shelfRow.getChildCount(); i++) {
			View book = shelfRow.getChildAt(i);
			for (TextView spine : all(book, TextView.class)) {
				if ("TextViewForBook".equals(spine.getTag())) books.append(book.getId()).append(':').append(text(spine).replace("\n", "")).append(' ');
			}
		}
		return books.toString().trim();
	}

	static int colour(View book) {
		// Reads the resource id the first child's background was built from, so it can be compared
		// with the bookcolor drawables.
		return shadowOf(((ViewGroup) book).getChildAt(0).getBackground()).getCreatedFromResId();
	}

	/** Long-press a book → 삭제 → 완료 (positive) or 취소 (negative). */
	static void delete(AppDriver driver, View book, int button) {
		// The long press opens the book's menu. Item 0 opens the confirmation dialog that button
		// then answers.
		driver.longClick(book);
		driver.choose(0);
		driver.press(button);
	}

	@Test
	public void startShowsTheShelfTheFlagsAndTheSavedAlbumsInIdOrder() {
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
		// Sea is inserted before Trip, yet the shelf shows Trip first, so books follow id order,
		// not insertion order.
		db.insertDb("ALBUMLIST", 2, "Sea", 5);
		db.insertDb("ALBUMLIST", 1, "Trip", 1);
		AppDriver driver = new AppDriver();
		StoryAlbum app = driver.app;

		assertSame(app.viewAlbumList, driver.screen());
		for (View flag : new View[] { app.flag_albumlist, app.flag_storylist, app.flag_storyview, app.flag_guestbook, app.flag_DB }) {
			assertTrue(flag.isShown());
		}
		assertTrue(app.EmptyBtn01.isShown());
		assertEquals("1:Trip 2:Sea", row(app.AddTxLinear01));
		// The second shown TextView of a book is its spine, which stacks the title one letter per
		// line.
		assertEquals("T\nr\ni\np\n", text(all(app.AddTxLinear01.getChildAt(0), TextView.class).get(1)));
		// Stored colour 1 draws red and colour 5 draws blue.
		assertEquals(R.drawable.bookcolor_red, colour(app.AddTxLinear01.getChildAt(0)));
		assertEquals(R.drawable.bookcolor_blue, colour(app.AddTxLinear01.getChildAt(1)));
	}

	@Test
	public void createAlbumAsksAgainForAnEmptyTitleThenShelvesABookOfTheChosenColour() {
		AppDriver driver = new AppDriver();
		StoryAlbum app = driver.app;
		driver.click(app.EmptyBtn01);
		AlertDialog first = dialog();
		// An empty title shows a toast and a new title dialog, and nothing is shelved.
		driver.typeAndConfirm("");
		assertEquals("제목을 입력하세요", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog() != first && dialog().isShowing());
		assertEquals("", row(app.AddTxLinear01));

		driver.typeAndConfirm("Trip");
		// The stored colour is the chosen row plus one: row 2 stores 3, which draws yellow. In the
		// same way row 0 gives red, row 4 blue and row 6 violet.
		driver.choose(2);
		assertEquals("1:Trip", row(app.AddTxLinear01));
		assertEquals(R.drawable.bookcolor_yellow, colour(app.AddTxLinear01.getChildAt(0)));
		Cursor album = driver.row("ALBUMLIST", 1);
		assertEquals("Trip", album.getString(1));
		assertEquals(3, album.getInt(2));

		driver.createAlbum("Sea", 6);
		assertEquals("1:Trip 2:Sea", row(app.AddTxLinear01));
		assertEquals(R.drawable.bookcolor_violet, colour(app.AddTxLinear01.getChildAt(1)));
	}

	@Test
	public void aNewStoryAlbumOnTheSameDatabaseShowsTheSameBooks() {
		AppDriver first = new AppDriver();
		first.createAlbum("Trip", 0);
		first.createAlbum("Sea", 4);

		// A second activity on the same database builds the same books, so the shelf comes from
		// ALBUMLIST and not from the first activity's views.
		StoryAlbum app = new AppDriver().app;
		assertEquals("1:Trip 2:Sea", row(app.AddTxLinear01));
		assertEquals(R.drawable.bookcolor_red, colour(app.AddTxLinear01.getChildAt(0)));
		assertEquals(R.drawable.bookcolor_blue, colour(app.AddTxLinear01.getChildAt(1)));
	}

	@Test
	public void tappingABookShowsThatAlbumsStoryListsOnly() {
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
		db.insertDb("ALBUMLIST", 1, "Trip", 1);
		db.insertDb("ALBUMLIST", 2, "Sea", 2);
		db.insertDb("STORYLIST", 1, "Day one", 1);
		db.insertDb("STORYLIST", 2, "Beach", 2);
		db.insertDb("STORYLIST", 3, "Day two", 1);
		AppDriver driver = new AppDriver();

		driver.openAlbum(1);
		assertSame(driver.app.viewStoryList, driver.screen());
		// The expected flags 1 and 3 are the two STORYLIST rows whose albumId is 1, in id order.
		// Story list 2 appears only under album 2.
		assertEquals("1 3", driver.cards());
		driver.click(driver.app.flag_albumlist);
		driver.openAlbum(2);
		assertEquals("2", driver.cards());
	}

	@Test
	public void editAlbumTitleShowsTheStoredTitleThenSavesAndShowsTheNewOne() {
		AppDriver driver = new AppDriver();
		StoryAlbum app = driver.app;
		driver.createAlbum("Trip", 0);
		driver.createAlbum("Sea", 1);

		driver.longClick(app.AddTxLinear01.getChildAt(1));
		// Menu item 1 is the edit choice, and its dialog starts with the stored title.
		driver.choose(1);
		assertEquals("Sea", text(all(dialog().getWindow().getDecorView(), EditText.class).get(0)));
		driver.typeAndConfirm("Lake");
		assertEquals("Lake", driver.row("ALBUMLIST", 2).getString(1));
		assertEquals("Trip", driver.row("ALBUMLIST", 1).getString(1));
		assertEquals("1:Trip 2:Lake", row(app.AddTxLinear01));
	}

	@Test
	public void deleteAlbumRemovesTheBookAndTheAlbumsListsAndStoriesOnly() {
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
		db.insertDb("ALBUMLIST", 1, "Trip", 1);
		db.insertDb("ALBUMLIST", 2, "Sea", 2);
		db.insertDb("STORYLIST", 1, "Day one", 1);
		db.insertDb("STORYLIST", 2, "Beach", 2);
		db.insertDb("STORYVIEW", 1, "Morning", null, null, "sun", 1);
		db.insertDb("STORYVIEW", 2, "Waves", null, null, "blue", 2);
		AppDriver driver = new AppDriver();
		StoryAlbum app = driver.app;

		// Cancelling changes neither the shelf nor the stories.
		delete(driver, app.AddTxLinear01.getChildAt(0), AlertDialog.BUTTON_NEGATIVE);
		assertEquals("1:Trip 2:Sea", row(app.AddTxLinear01));
		assertEquals(2, db.fetchAllDb("STORYVIEW").getCount());

		// Confirming removes album 1, its story list 1 and that list's story 1. Album 2's list and
		// story stay.
		delete(driver, app.AddTxLinear01.getChildAt(0), AlertDialog.BUTTON_POSITIVE);
		assertEquals("2:Sea", row(app.AddTxLinear01));
		assertNull(driver.row("ALBUMLIST", 1));
		assertNull(driver.row("STORYLIST", 1));
		assertNull(driver.row("STORYVIEW", 1));
		assertEquals("Beach", driver.row("STORYLIST", 2).getString(1));
		assertEquals("Waves", driver.row("STORYVIEW", 2).getString(1));
	}

	/** Five books a row; the + stands in the row of the next free slot. */
	@Test
	public void theShelfFillsRowsOfFiveAndClosesTheGapADeletedBookLeaves() {
		AppDriver driver = new AppDriver();
		StoryAlbum app = driver.app;
		for (int i = 1; i <= 4; i++) driver.createAlbum("A" + i, 0);
		// Four books leave slot five free in the first row, so the + is there. A fifth book moves
		// it to the second row.
		assertSame(app.LinearForEmptyBtn01, app.EmptyBtn01.getParent());
		driver.createAlbum("A5", 0);
		assertSame(app.LinearForEmptyBtn02, app.EmptyBtn01.getParent());
		driver.createAlbum("A6", 0);
		assertEquals("1:A1 2:A2 3:A3 4:A4 5:A5", row(app.AddTxLinear01));
		assertEquals("6:A6", row(app.AddTxLinear02));
		assertSame(app.LinearForEmptyBtn02, app.EmptyBtn01.getParent());

		// Deleting A2 moves every later book up one slot, so A6 joins the first row and the second
		// row is left empty.
		delete(driver, app.AddTxLinear01.getChildAt(1), AlertDialog.BUTTON_POSITIVE);
		assertEquals("1:A1 3:A3 4:A4 5:A5 6:A6", row(app.AddTxLinear01));
		assertEquals("", row(app.AddTxLinear02));
		assertSame(app.LinearForEmptyBtn02, app.EmptyBtn01.getParent());

		// With four books left, the first free slot is back in the first row.
		delete(driver, app.AddTxLinear01.getChildAt(0), AlertDialog.BUTTON_POSITIVE);
		assertEquals("3:A3 4:A4 5:A5 6:A6", row(app.AddTxLinear01));
		assertSame(app.LinearForEmptyBtn01, app.EmptyBtn01.getParent());

		// The new albums get ids 7 and 8, so the deleted ids 1 and 2 are not reused.
		driver.createAlbum("A7", 0);
		driver.createAlbum("A8", 0);
		assertEquals("3:A3 4:A4 5:A5 6:A6 7:A7", row(app.AddTxLinear01));
		assertEquals("8:A8", row(app.AddTxLinear02));
	}

	@Test
	public void deletingABookFromAFullShelfOfTwentyBringsThePlusBack() {
		DbAdapter db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
		for (int i = 1; i <= 20; i++) db.insertDb("ALBUMLIST", i, "A" + i, 1);
		AppDriver driver = new AppDriver();
		StoryAlbum app = driver.app;
		// Twenty books fill all four rows, so the + has no parent.
		assertNull(app.EmptyBtn01.getParent());

		// Removing A6 leaves 19 books. The + returns to the fourth row, and A21 lands there after
		// the shift.
		delete(driver, app.AddTxLinear02.getChildAt(0), AlertDialog.BUTTON_POSITIVE);
		assertSame(app.LinearForEmptyBtn04, app.EmptyBtn01.getParent());
		driver.createAlbum("A21", 0);
		assertEquals("17:A17 18:A18 19:A19 20:A20 21:A21", row(app.AddTxLinear04));
	}

	@Test
	public void eachFlagShowsItsScreenUnderTheFlags() {
		AppDriver driver = new AppDriver();
		StoryAlbum app = driver.app;
		View[] screens = { app.viewStoryList, app.viewStoryView, app.viewAlbumList };
		View[] flags = { app.flag_storylist, app.flag_storyview, app.flag_albumlist };
		// Each flag puts its screen first in the frame, beside one other child, with the flags
		// still shown. The last flag leads back to the album list.
		for (int i = 0; i < flags.length; i++) {
			driver.click(flags[i]);
			assertSame(screens[i], driver.screen());
			assertEquals(2, app.frameLayoutForAddChildView.getChildCount());
			assertTrue(app.relativeLayoutForFlags.isShown());
		}
	}

	@Test
	public void backAsksBeforeClosing() {
		AppDriver driver = new AppDriver();
		StoryAlbum app = driver.app;
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The back key asks first. Negative keeps the activity open and positive finishes it.
		app.dispatchKeyEvent(back);
		assertEquals("정말 종료합니까?", shadowOf(dialog()).getMessage().toString());
		driver.press(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(app.isFinishing());

		app.dispatchKeyEvent(back);
		driver.press(AlertDialog.BUTTON_POSITIVE);
		assertTrue(app.isFinishing());
	}
}
