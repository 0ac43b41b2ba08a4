/*
 * Tests DbAdapter and ImageUtil under Robolectric on a database opened fresh before each test and
 * on JPEG files that AppDriver writes. It covers table names in any case, lookup by id versus by
 * owner, single-column updates and clearing with null, and the date stamp going through
 * EventsPackageForStoryView's splitter. It also covers EXIF orientation, decoding, rotation and
 * recycling.
 */
package dradavo.first.storyalbum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.graphics.Bitmap;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules DbAdapter and ImageUtil give the app, on a real database and a real picture file. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

	DbAdapter db;

	@Before
	public void open() {
		db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
	}

	/**
	 * Reads column 0 of every row from the cursor's current position, so the cursor must not have
	 * been read yet.
	 */
	private static int[] ids(Cursor cursor) {
		int[] ids = new int[cursor.getCount()];
		for (int i = 0; cursor.moveToNext(); i++) ids[i] = cursor.getInt(0);
		return ids;
	}

	@Test
	public void whereIdStructureFindsOneRowByIdOrTheOwnersRowsInIdOrder() {
		// Table names are written in mixed case and ids are inserted out of order. This checks
		// both the case rule and the id ordering.
		db.insertDb("STORYLIST", 3, "c", 1);
		db.insertDb("storyList", 1, "a", 1);
		db.insertDb("STORYLIST", 2, "b", 2);
		db.insertDb("STORYVIEW", 5, "s", null, null, "x", 3);
		db.insertDb("StoryView", 4, "t", null, null, "y", 1);

		// With id 0 the owner column is searched. Owner 1 matches ids 3 and 1, which come back as
		// [1, 3].
		assertEquals("[1, 3]", java.util.Arrays.toString(ids(db.whereIdStructure("STORYLIST", 0, 1))));
		// STORYVIEW's owner column is storyListId, and only row 4 has 1.
		assertEquals("[4]", java.util.Arrays.toString(ids(db.whereIdStructure("storyview", 0, 1))));
		// A non-zero id is looked up alone, and the owner argument is ignored.
		Cursor one = db.whereIdStructure("STORYLIST", 2, 0);
		assertTrue(one.moveToFirst());
		assertEquals("b", one.getString(one.getColumnIndex("title")));
		assertEquals(1, one.getCount());
		assertEquals("[1, 2, 3]", java.util.Arrays.toString(ids(db.fetchAllDb("StoryList"))));
	}

	@Test
	public void updatesSetTheColumnTheCodeNamesAndNullClearsIt() {
		db.insertDb("STORYVIEW", 1, "title", "/p.jpg", "content://p", "text", 7);
		String[] values = { "T", "/q.jpg", "content://q", "new text", "[2020.1.2 3:4]" };
		// Each call sets one column, and the other arguments are null. Only the argument at
		// position column - 1 is read, so those nulls clear nothing.
		for (int column = 1; column <= 5; column++) {
			String[] args = new String[5];
			args[column - 1] = values[column - 1];
			db.updateDb("StoryView", column, 1, args[0], args[1], args[2], args[3], args[4]);
		}
		Cursor row = db.whereIdStructure("STORYVIEW", 1, 0);
		row.moveToFirst();
		// Columns 1 to 5 line up with the update numbering because STORYVIEW keeps id first.
		// storyListId at column 6 is left alone.
		for (int column = 1; column <= 5; column++) assertEquals(values[column - 1], row.getString(column));
		assertEquals(7, row.getInt(6));

		// Column 4 set with a null argument clears content. The three-argument update does the
		// same for title, and absolutePath keeps its value.
		db.updateDb("STORYVIEW", 4, 1, null, null, null, null, null);
		db.updateDb("STORYVIEW", 1, null);
		row = db.whereIdStructure("STORYVIEW", 1, 0);
		row.moveToFirst();
		assertNull(row.getString(4));
		assertNull(row.getString(1));
		assertEquals("/q.jpg", row.getString(2));

		db.deleteDb("storyview", 1);
		assertEquals(0, db.fetchAllDb("STORYVIEW").getCount());
	}

	@Test
	public void aNewStoryIsStampedWithADateTheDateEditorParses() {
		db.insertDb("STORYVIEW", 1, null, null, null, null, 2);
		Cursor row = db.whereIdStructure("STORYVIEW", 1, 0);
		row.moveToFirst();
		String date = row.getString(row.getColumnIndex("date"));
		// The stamp has no zero padding, so month, day, hour and minute may each have one or two
		// digits.
		assertTrue(date, date.matches("\\[\\d{4}\\.\\d{1,2}\\.\\d{1,2} \\d{1,2}:\\d{1,2}\\]"));

		EventsPackageForStoryView editor = new EventsPackageForStoryView(null);
		editor.spliteDateAndTime(date);
		// Joining the split date parts with "." and the time parts with ":" must rebuild the
		// stored stamp exactly.
		assertEquals(date, "[" + String.join(".", editor.getSp_mDates()) + " " + String.join(":", editor.getSp_mTimes()) + "]");
	}

	@Test
	public void aPictureWhoseExifSays90IsTurnedUpright() {
		// EXIF orientation 6 means rotate 90, so the 40 by 20 picture reads as 90 degrees.
		File picture = AppDriver.picture("sideways", 40, 20, 6);
		assertEquals(90, ImageUtil.GetExifOrientation(picture.getAbsolutePath()));
		assertEquals(0, ImageUtil.GetExifOrientation(AppDriver.picture("upright", 40, 20, 0).getAbsolutePath()));
		// A missing file raises IOException inside GetExifOrientation, which answers 0.
		assertEquals(0, ImageUtil.GetExifOrientation(picture.getAbsolutePath() + ".missing"));

		Bitmap loaded = ImageUtil.loadBackgroundBitmap(RuntimeEnvironment.getApplication(), picture.getAbsolutePath());
		// The small picture already fits the screen, so the sample size stays 1 and the width
		// stays 40.
		assertEquals(40, loaded.getWidth());
		Bitmap turned = ImageUtil.GetRotatedBitmap(loaded, 90);
		// A 90-degree turn swaps the sides, giving 20 by 40.
		assertEquals(20, turned.getWidth());
		assertEquals(40, turned.getHeight());
		assertSame(loaded, ImageUtil.GetRotatedBitmap(loaded, 0));
		// turned is a different object from loaded, so loaded is recycled and turned is not.
		ImageUtil.recycleIfOtherObject(loaded, turned);
		assertTrue(loaded.isRecycled());
		assertFalse(turned.isRecycled());
	}

	@Test(expected = NullPointerException.class)
	public void aRowWithoutAPictureGivesTheNullPointerExceptionItsCallersCatch() {
		// A null path gets past the IOException catch and throws NullPointerException.
		ImageUtil.GetExifOrientation(null);
	}
}
