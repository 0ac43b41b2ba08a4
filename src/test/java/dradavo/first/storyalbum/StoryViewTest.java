/*
 * Drives the story view of list 1 in album 1. Setup stores the stories the class comment
 * describes, clears story 1's remaining column and gives story 2 a fixed date, "[2020.3.7 9:5]".
 * It then opens album 1 and clicks the second view found for list 1, which brings up the story
 * view. Every test locates views by tag and story id through field(), then compares screen text
 * from row() with stored columns from column(). The tests cover showing stories, editing, date
 * pickers, replacing the picture, deleting fields and the clip menu, which offers only empty
 * fields.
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

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.database.Cursor;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The story view, run from StoryAlbum as a user runs them. List 1 holds story 1 with
 * every field empty, story 2 with a picture and story 3 without one; story 4 is in list 2.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryViewTest {

	AppDriver driver;
	DbAdapter db;
	File morning;

	@Before
	public void openTheStoryView() {
		db = new DbAdapter(RuntimeEnvironment.getApplication()).open();
		db.insertDb("ALBUMLIST", 1, "Trip", 1);
		db.insertDb("STORYLIST", 1, "Day one", 1);
		db.insertDb("STORYLIST", 2, "Day two", 1);
		db.insertDb("STORYVIEW", 1, null, null, null, null, 1);
		// With this all-null update, story 1 shows no field at all, which is why row(1) is "[]".
		db.updateDb("STORYVIEW", 5, 1, null, null, null, null, null);
		morning = AppDriver.picture("morning", 40, 20, 0);
		db.insertDb("STORYVIEW", 2, "Morning", morning.getAbsolutePath(), AppDriver.Gallery.uri(morning).toString(), "sun", 1);
		db.insertDb("STORYVIEW", 3, "Noon", null, null, "heat", 1);
		db.insertDb("STORYVIEW", 4, "Other", null, null, "elsewhere", 2);
		// A fixed date lets the picker test expect exact year, month and day values.
		db.updateDb("STORYVIEW", 5, 2, null, null, null, null, "[2020.3.7 9:5]");
		driver = new AppDriver();
		driver.openAlbum(1);
		driver.click(driver.find("StoryViewFromStoryList", 1).get(1));
	}

	/**
	 * Fails unless exactly one view matches; the message names the tag and the story.
	 */
	View field(String tag, int storyId) {
		List<View> found = driver.find(tag, storyId);
		assertEquals(tag + " of " + storyId, 1, found.size());
		return found.get(0);
	}

	/** The texts shown in a story's row, in order. */
	String row(int storyId) {
		// The row is three parents above the clip view, so changing how the row layout is nested
		// breaks this helper. Each non-button text view adds "tag=text", and an image with a
		// drawable adds "picture", in the order all() visits them.
		View row = (View) field("UpdateAndDelete", storyId).getParent().getParent().getParent();
		List<String> texts = new ArrayList<String>();
		for (View view : all(row, View.class)) {
			if (view instanceof TextView && !(view instanceof Button)) texts.add(view.getTag() + "=" + text(view));
			if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) texts.add("picture");
		}
		return texts.toString();
	}

	/**
	 * Column numbers follow STORYVIEW: 1 title, 2 path, 3 URI, 4 content, 5 date.
	 */
	String column(int storyId, int column) {
		Cursor row = driver.row("STORYVIEW", storyId);
		return row.getString(column);
	}

	/** Long-presses the field and picks 삭제 (0) or 편집 (1). */
	void choose(String tag, int storyId, int item) {
		driver.longClick(field(tag, storyId));
		driver.choose(item);
	}

	/** Types into the row's edit box and presses the enter button. */
	void enter(String value) {
		// Takes the first edit box on screen, so only the open editor may have one.
		all(driver.screen(), EditText.class).get(0).setText(value);
		// The enter button is found with NO_ID as the story id, not with the story being edited.
		driver.click(field("buttonForUpdateTitleAndContentsStoryView", View.NO_ID));
	}

	@Test
	public void tappingAStoryInACardShowsTheListsStories() {
		assertSame(driver.app.viewStoryView, driver.screen());
		assertEquals("Day one", text(driver.app.txtView_setTitleForStorViewFromStoryList));
		assertEquals(3, driver.app.ll_setContentsFromStoryView.getChildCount());
		// A row reads date, title, picture, then content; a field with no value adds nothing.
		assertEquals("[Dates=[2020.3.7 9:5], ContentsTitle=Morning, picture, Contents=sun]", row(2));
		assertTrue(row(3), row(3).matches("\\[Dates=\\[[0-9.]+ [0-9:]+\\], ContentsTitle=Noon, Contents=heat\\]"));
		assertEquals("[]", row(1));
	}

	@Test
	public void editTitleAndTextShowTheStoredValueThenSaveTheNewOne() {
		choose("ContentsTitle", 2, 1);
		assertEquals("Morning", text(all(driver.screen(), EditText.class).get(0)));
		enter("Dawn");
		assertEquals("Dawn", column(2, 1));
		assertEquals("Dawn", text(field("ContentsTitle", 2)));

		choose("Contents", 3, 1);
		assertEquals("heat", text(all(driver.screen(), EditText.class).get(0)));
		enter("hot");
		assertEquals("hot", column(3, 4));
		assertTrue(row(3), row(3).endsWith("ContentsTitle=Noon, Contents=hot]"));
		// Story 2's content is untouched, so each edit reaches only the chosen story.
		assertEquals("sun", column(2, 4));
	}

	@Test
	public void editDateOpensThePickersOnTheStoredDateAndSavesOnlyTheDate() {
		choose("Dates", 2, 1);
		DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertEquals(2020, datePicker.getDatePicker().getYear());
		// DatePicker months start at 0, so the stored "3" shows as 2. Setting (2021, 0, 2) and
		// 13:04 is saved as "[2021.1.2 13:4]", with a one-based month and no zero padding.
		assertEquals(2, datePicker.getDatePicker().getMonth());
		assertEquals(7, datePicker.getDatePicker().getDayOfMonth());
		datePicker.updateDate(2021, 0, 2);
		driver.press(AlertDialog.BUTTON_POSITIVE);
		TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		timePicker.updateTime(13, 4);
		driver.press(AlertDialog.BUTTON_POSITIVE);

		assertEquals("[2021.1.2 13:4]", column(2, 5));
		assertEquals("[2021.1.2 13:4]", text(field("Dates", 2)));
		// Title, content and path stay as they were: the pickers change only the date column.
		assertEquals("Morning", column(2, 1));
		assertEquals("sun", column(2, 4));
		assertEquals(morning.getAbsolutePath(), column(2, 2));
	}

	@Test
	public void replacePictureShowsAndSavesTheNewOneWhichAnswersTheNextLongPress() {
		File evening = AppDriver.picture("evening", 30, 60, 0);
		choose("Image", 2, 1);
		driver.pickPicture(evening);
		assertEquals(evening.getAbsolutePath(), column(2, 2));
		assertEquals(AppDriver.Gallery.uri(evening).toString(), column(2, 3));
		// The drawable's height matches the new file's 60, so the image on screen was swapped as
		// well as the row.
		assertEquals(60, ((ImageView) field("Image", 2)).getDrawable().getIntrinsicHeight());

		File night = AppDriver.picture("night", 50, 10, 0);
		// Long-pressing the same view again still replaces the picture, and the height now matches
		// the newer file's 10.
		choose("Image", 2, 1);
		driver.pickPicture(night);
		assertEquals(night.getAbsolutePath(), column(2, 2));
		assertEquals(10, ((ImageView) field("Image", 2)).getDrawable().getIntrinsicHeight());
	}

	@Test
	public void deletingFieldsClearsThemAndTheLastOneDeletesTheStory() {
		choose("Image", 2, 0);
		// Deleting the picture nulls both the path and the URI, and removes the image view.
		assertNull(column(2, 2));
		assertNull(column(2, 3));
		assertEquals(0, driver.find("Image", 2).size());

		choose("ContentsTitle", 3, 0);
		assertNull(column(3, 1));
		choose("Dates", 3, 0);
		assertNull(column(3, 5));
		// With the title and date gone, only the content is left, and deleting it removes the
		// whole story row and its view. The container then drops from 3 children to 2.
		assertEquals("[Contents=heat]", row(3));
		choose("Contents", 3, 0);
		assertNull(driver.row("STORYVIEW", 3));
		assertEquals(0, driver.find("UpdateAndDelete", 3).size());
		assertEquals(2, driver.app.ll_setContentsFromStoryView.getChildCount());
		assertNotNull(driver.row("STORYVIEW", 2));
	}

	/** The 부분수정 list's items. */
	static String offered() {
		// Items are compared by their string form, which prints each as a map such as {list=이미지}.
		Adapter items = dialog().getListView().getAdapter();
		List<Object> offered = new ArrayList<Object>();
		for (int i = 0; i < items.getCount(); i++) offered.add(items.getItem(i));
		return offered.toString();
	}

	/** Clip → 부분수정: the list of the story's empty fields opens. */
	void openFillMenu(int storyId) {
		// Clip, then item 0 (부분수정), opens the list of the story's empty fields.
		driver.click(field("UpdateAndDelete", storyId));
		driver.choose(0);
	}

	@Test
	public void theClipMenuOffersOnlyEmptyFieldsAndFillsTheClickedStory() {
		openFillMenu(3);
		// Story 3 has a title, content and date, so only the picture is offered.
		assertEquals("[{list=이미지}]", offered());

		openFillMenu(1);
		// The list shrinks after each fill, so indexes shift. Once the title is filled, index 1 is
		// the content; once the content is filled too, index 1 is the date.
		assertEquals("[{list=타이틀}, {list=이미지}, {list=내용}, {list=날짜}]", offered());
		driver.choose(0);
		driver.typeAndConfirm("Dusk");
		assertEquals("Dusk", column(1, 1));

		openFillMenu(1);
		assertEquals("[{list=이미지}, {list=내용}, {list=날짜}]", offered());
		driver.choose(1);
		driver.typeAndConfirm("stars");
		assertEquals("stars", column(1, 4));

		openFillMenu(1);
		driver.choose(1);
		// The date is filled without any dialog, so only its shape is checked.
		assertTrue(column(1, 5).matches("\\[[0-9.]+ [0-9:]+\\]"));

		File dusk = AppDriver.picture("dusk", 40, 20, 0);
		openFillMenu(1);
		assertEquals("[{list=이미지}]", offered());
		driver.choose(0);
		driver.pickPicture(dusk);
		assertEquals(dusk.getAbsolutePath(), column(1, 2));
		assertEquals(AppDriver.Gallery.uri(dusk).toString(), column(1, 3));

		// After the four fills, story 1's row shows every field, in the same order as a full
		// story.
		assertEquals("[Dates=" + column(1, 5) + ", ContentsTitle=Dusk, picture, Contents=stars]", row(1));
		assertEquals("stars", text(field("Contents", 1)));
		assertEquals(column(1, 5), text(field("Dates", 1)));
		// Story 3 is unchanged, so every fill reached only the story whose clip was clicked.
		assertTrue(row(3), row(3).endsWith("ContentsTitle=Noon, Contents=heat]"));
	}

	@Test
	public void theClipMenusBundleDeleteRemovesTheStory() {
		driver.click(field("UpdateAndDelete", 3));
		// Item 1 of the clip menu deletes the whole story at once, with no confirm step.
		driver.choose(1);
		assertNull(driver.row("STORYVIEW", 3));
		assertEquals(0, driver.find("UpdateAndDelete", 3).size());
		assertEquals(2, driver.app.ll_setContentsFromStoryView.getChildCount());
	}
}
