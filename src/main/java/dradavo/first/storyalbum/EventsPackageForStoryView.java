/*
 * Turns taps, long-presses and dialog choices on a story's view screen into changes to on-screen
 * views and to the matching STORYVIEW database record, through storyAlbum.dBHandlingHelper. A
 * long-press records the pressed view, its id and its field tag. A choice dialog then routes to
 * deleteChoosen, or to editChoosen, which swaps the view for an inline editor, an image picker or
 * a date-then-time picker chain. A tap on a clip button records that button and its id, and offers
 * whole-record edit or delete; the edit path lists the record's empty columns in a dialog so one
 * can be filled. The three choice dialogs all call back into onClick(DialogInterface, int), which
 * picks its branch by a flag stored on storyAlbum, so each caller sets that flag before showing
 * its dialog. Views built here take the record id as their view id and a tag naming the field, and
 * later long-presses read both back.
 */
package dradavo.first.storyalbum;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Service;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

/**
 * One instance serves as click, long-click and dialog listener, so every callback reads and writes
 * the same fields below.
 */
public class EventsPackageForStoryView implements
		View.OnClickListener, View.OnLongClickListener, DialogInterface.OnClickListener {
	/**
	 * Passed as the Context for every view and dialog built here; it also holds the database
	 * helper, the layout containers this class edits, and the dialog-mode flag.
	 */
	StoryAlbum storyAlbum;

	// 파일에서만 사용할 변수

	int storyViewId, storyViewOnClickId, UpdateId, storyView_buttonForUpdate,
			nullCheck;
	int storyViewIdForEdit, changedStoryViewId;

	/**
	 * storyViewOnClick is set by onClick(View) and read by the clip dialogs; storyView is set by
	 * onLongClick and read by the edit and delete paths.
	 */
	View storyViewOnClick, storyView, storyview_inflatedTitle, delLayoutImage;

	LinearLayout ll_OfStoryView, ll_forDeleteUpdatedContents;
	EditText storyView_editContents;
	Button buttonForUpdate;

	/**
	 * Kept in a field because the listViewClick branch of the dialog handler reads the chosen row
	 * from it.
	 */
	SimpleAdapter adapter;
	List<HashMap<String, String>> al;
	HashMap<String, String> hm;
	String STORYVIEW_CONTENT_UPDATEBUTTON, tagOfStoryView, choosenItem,
			choosenItem2;

	/**
	 * The dialog handler maps which straight into these arrays, so their order decides the action:
	 * txts[0] leads to deleteChoosen and txts[1] to editChoosen; edits[0] leads to editAllChoosen
	 * and edits[1] to deleteAllChoosen.
	 */
	static final String[] txts = { "삭제", "편집" },
			edits = { "부분수정", "묶음삭제" };
	
	EventsPackageForStoryView(StoryAlbum storyAlbum){
		this.storyAlbum = storyAlbum;
	}
	
	private static final String TAG = "EventsPackageForStoryView";
	int i = 0;

	// 기본 구현 메소드

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's tag, so every view given this listener needs a String
		// tag. The clicked view and its id are kept in fields for the clip dialogs that follow.
		Log.i(TAG, "onClick 수행");

		storyViewOnClick = v;
		storyViewOnClickId = v.getId();
		Log.i(TAG, "storyViewOnClickId :" + storyViewOnClickId);

		// Computed on every click by climbing three parents from the clicked view.
		// deleteAllChoosen later removes this ancestor from ll_setContentsFromStoryView as the
		// record's row.
		delLayoutImage = (View) v.getParent().getParent().getParent();
		Log.i(TAG, "delLayoutImage : " + delLayoutImage);

		String storyView_buttonForUpdateAndDeleteTag = (String) v.getTag();
		Log.i(TAG, "v.getTag() :" + v.getTag());
		Log.i(TAG, "storyView_buttonForUpdateAndDeleteTag : "
				+ storyView_buttonForUpdateAndDeleteTag);

		// A story-list item: its id becomes the story to show, the current view is removed, and
		// the story view screen is rebuilt.
		if (storyView_buttonForUpdateAndDeleteTag.equals("StoryViewFromStoryList")) {
			storyAlbum.storyListIdForStoryView = v.getId();
			storyAlbum.showMsg("id : " + v.getId(), Toast.LENGTH_SHORT);
			storyAlbum.removeView();

			callViewOfStoryView();
		} else if (storyView_buttonForUpdateAndDeleteTag
				.equalsIgnoreCase("buttonForUpdateTitleAndContentsStoryView")) {
			
			Log.i(TAG, "R.id.storyView_buttonForUpdate : ");
			
			// The update button relies on storyViewId, storyView and tagOfStoryView left by the
			// long-press that began the edit, and on storyView_editContents set by editContents.
			storyViewId = getStoryViewId();
			storyView = getStoryView();
			
			// A fresh TextView replaces the editor. It gets this class as its long-click listener
			// so the saved field can be long-pressed again.
			TextView storyView_setContent = new TextView(storyAlbum);
			
			String update = storyView_editContents.getText().toString();
			Log.i(TAG, "storyView_editContents의 값을 받아옴"
					+ storyView_editContents.getText().toString());

			storyView_setContent.setLayoutParams(new WindowManager.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			storyView_setContent.setTextColor(Color.BLACK);

			Log.i(TAG, "storyView_setContent에 text삽입");
			storyView_setContent.setText(update);
			Log.i(TAG, "storyView_setContent에 text삽입 완료");
			

			// 롱클릭 리스너 등록
			storyView_setContent.setOnLongClickListener(this);

			// For a title, editContents added the editor and the button straight into the row, so
			// clearing the row and adding the text leaves only the new title.
			if (tagOfStoryView
					.equalsIgnoreCase("ContentsTitle")) {
				Log.i(TAG, "STORYVIEW_CONTENT_TITLE : "
						+ "ContentsTitle");

				ll_OfStoryView = (LinearLayout) v.getParent();
				ll_OfStoryView.removeAllViews();
				ll_OfStoryView.addView(storyView_setContent);

				storyView_setContent
						.setTag("ContentsTitle");

				storyView_setContent.setId(storyViewId);
				storyView_setContent.setTextSize(20);
				storyView_setContent.setPaintFlags(storyView_setContent
						.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);

				// Writes column 1 with the new text in the first value slot. As in the other
				// updateDb calls here, the value sits in the slot that matches the column number,
				// and the other slots are null.
				storyAlbum.dBHandlingHelper.updateDb(
						"STORYVIEW",
						1, storyViewId,
						update, null, null, null, null);
				Log.i(TAG, "title 지우기");

			} else if (tagOfStoryView
					.equalsIgnoreCase("Contents")) {
				Log.i(TAG, "storyAlbum.STORYVIEW_CONTENTS : "
						+ "Contents");

				// For contents, the button is inside the wrapper built in editContents, so the row
				// is two levels up. The edit wrapper is removed wherever it stands in the row.
				ll_OfStoryView = (LinearLayout) v.getParent().getParent();
				ll_OfStoryView.removeView((View) v.getParent());

				ll_OfStoryView.addView(storyView_setContent);

				LinearLayout.LayoutParams params_ContentTitle = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// The left, right and bottom margins of 20 match those given to content views
				// built in whenClipClickUpdateContent.
				params_ContentTitle.setMargins(20, 0, 20, 20);

				storyView_setContent
						.setTag("Contents");
				storyView_setContent.setId(storyViewId);
				storyView_setContent.setLayoutParams(params_ContentTitle);
				storyView_setContent.setTextColor(Color.DKGRAY);
				storyView_setContent.setGravity(Gravity.LEFT);
				storyView_setContent.setLineSpacing(0, 1.5f); // 간격 설정
				storyView_setContent.setTextSize(15);
				storyView_setContent.setPaintFlags(storyView_setContent
						.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);

				// Column 4 takes the text in the fourth value slot.
				storyAlbum.dBHandlingHelper.updateDb(
						"STORYVIEW",
						4, storyViewId,
						null, null, null, update, null);
				Log.i(TAG, "title 지우기");
			}
		} else if (storyView_buttonForUpdateAndDeleteTag.equals("UpdateAndDelete")) {
			// A clip button offers the edits entries for the whole record. The flag is set before
			// show so the choice reaches the StoryViewClip branch of the dialog handler.
			AlertDialog.Builder builder = new AlertDialog.Builder(storyAlbum);
			builder.setTitle("부분 편집");

			storyAlbum.setFlagEditOrDeleteStoryView("StoryViewClip");
			
			builder.setSingleChoiceItems(edits, 0, this);

			builder.show();

			Log.i(TAG, "requestWhichOne() 내부 완료");
		}

		Log.i(TAG, "onClick 수행완료");

	}

	/**
	 * Puts the story view layout back at index 0 of frameLayoutForAddChildView, refreshes the
	 * lookups, and empties the contents container, so callStoryView starts from an empty
	 * container.
	 */
	protected void callViewOfStoryView() {
		storyAlbum.frameLayoutForAddChildView.addView(
				storyAlbum.viewStoryView, 0);
		storyAlbum.findViewByIdForStoryView();
		storyAlbum.ll_setContentsFromStoryView.removeAllViews();
		storyAlbum.callStoryView();
	}

	/**
	 * Records the pressed view, its id and its field tag; deleteChoosen, editChoosen and the
	 * update button later act on these fields. Returning true consumes the press, so no click
	 * follows it.
	 */
	@Override
	public boolean onLongClick(View v) {
		Log.i(TAG, "onLongClick()");

		tagOfStoryView = (String) v.getTag();
		storyViewId = v.getId();
		storyView = v;

		storyAlbum.setFlagEditOrDeleteStoryView("EachViewer");
		requestWhichOne(tagOfStoryView);

		Log.i(TAG, "onLongClick() 완료");
		return true;
	}

	/**
	 * Shows the txts choices titled by the field tag, with index 0 preselected. A choice reaches
	 * the dialog handler under the EachViewer flag set by onLongClick.
	 */
	protected void requestWhichOne(String tagOfStoryView) {
		Log.i(TAG, "requestWhichOne()");

		AlertDialog.Builder builder = new AlertDialog.Builder(storyAlbum);
		builder.setTitle((tagOfStoryView + " 선택"));

		builder.setSingleChoiceItems(txts, 0, this);

		builder.show();

		Log.i(TAG, "requestWhichOne() 내부 완료");
	}

	// 다이얼 로그 클릭리스너

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// One handler serves three dialogs, and the storyAlbum flag tells which list which
		// indexes: txts under EachViewer, edits under StoryViewClip, and the adapter built by
		// editAllChoosen under listViewClick. Any other flag only logs.
		Log.i(TAG, "onClick(DialogInterFace)");

		String flag = storyAlbum.getFlagEditOrDeleteStoryView();

		if (flag.equalsIgnoreCase("EachViewer")) {
			Log.i(TAG, "if flag : " + flag);
			// which는 txts 배열에서 선택된 항목의 인덱스
			choosenItem = txts[which];

			// A single-choice list dialog stays open after a selection, so it is dismissed here
			// before acting.
			dialog.dismiss();

			if (choosenItem.equalsIgnoreCase("삭제")) {
				Log.i(TAG, "if choosenItem : " + choosenItem);

				deleteChoosen();

			} else if (choosenItem.equalsIgnoreCase("편집")) {
				Log.i(TAG, "else if choosenItem : " + choosenItem);
				storyAlbum.showMsg("선택 : " + choosenItem, Toast.LENGTH_SHORT);
				editChoosen();
			}
		} else if (flag.equalsIgnoreCase("StoryViewClip")) {
			Log.i(TAG, "else if flag : " + flag);
			// which는 edits 배열에서 선택된 항목의 인덱스
			choosenItem2 = edits[which];

			dialog.dismiss();

			if (choosenItem2.equalsIgnoreCase("부분수정")) {
				Log.i(TAG, "if choosenItem2 : " + choosenItem2);

				editAllChoosen();

			} else if (choosenItem2.equalsIgnoreCase("묶음삭제")) {

				deleteAllChoosen();
			}
		} else if (flag.equalsIgnoreCase("listViewClick")) {
			Log.i(TAG, "else if flag : " + flag);
			Log.i(TAG, "리스트뷰 클릭시 이쪽으로 온다");
			
			// Traced: the item is a map whose toString begins with the six characters "{list=", at
			// indexes 0 to 5. So substring(6, 8) takes the first two characters of the label, and
			// the branches below compare them with the first two characters of each label added in
			// editAllChoosen.
			String getitem = "" + adapter.getItem(which);
			Log.i(TAG, "getitem : " + getitem);
			// "{list=항목}" 형식에서 항목 이름의 앞 두 글자를 추출
			String sub = getitem.substring(6, 8);
			Log.i(TAG, "sub : " + sub);
			
			if (sub.equals("타이")) {
				Log.i(TAG, "if sub : " + sub);
				whenClipClickUpdateTitle();

			} else if (sub.equals("이미")) {
				whenClipClickUpdateImage();

			} else if(sub.equals("내용")) {
				whenClipClickUpdateContent();

			} else if(sub.equals("날짜")) {
				whenClipClickUpdateDate();
			}else{
				Log.i(TAG, "ETC");
			}
			
			} else{
				Log.i(TAG, "else flag : " + flag);
			}
				
			
			Log.i(TAG, "onClick(DialogInterFace) 완료");
		}

	

	/**
	 * Asks for a new title in a custom dialog. One listener serves both buttons and tells them
	 * apart by which. On confirm it writes column 1 for the clip's record id and inserts a new
	 * title view into the clip's row.
	 */
	protected void whenClipClickUpdateTitle() {
		Log.i(TAG, "whenClipClickUpdateTitle()");
		LayoutInflater inflater = (LayoutInflater) storyAlbum.getSystemService(Service.LAYOUT_INFLATER_SERVICE);

		View viewForDialog = inflater.inflate(R.layout.storyview_custom_dialog,
				(ViewGroup) storyAlbum.findViewById(R.id.storyView_custom_dialog));

		AlertDialog.Builder builder = new AlertDialog.Builder(storyAlbum);
		builder.setTitle("수정할 제목을 입력해주세요");

		builder.setView(viewForDialog);

		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					Log.i(TAG, "if storyViewDeleteGetId : " + storyViewOnClickId);

					// The field is looked up on the shown dialog at confirm time, so it yields
					// what was typed.
					EditText dialoget = (EditText)((AlertDialog)dialog).findViewById(R.id.EditTextDialog);
					String updateTitle = dialoget.getText().toString();
					Log.i(TAG, "updateTitle : " + updateTitle);

					Log.i(TAG, "DB UPDATE");
					storyAlbum.dBHandlingHelper.updateDb("STORYVIEW",
							1,
							storyViewOnClickId, updateTitle, null, null, null,
							null); // 나머지 4개는 전부 null값이어야 함

					TextView storyView_setContentTitle = new TextView(
							storyAlbum);
					LinearLayout.LayoutParams params_07 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					storyView_setContentTitle.setLayoutParams(params_07);
					storyView_setContentTitle.setTextColor(Color.BLACK);
					storyView_setContentTitle.setTextSize(20);
					storyView_setContentTitle.setText(updateTitle);
					storyView_setContentTitle
							.setTag("ContentsTitle");
					storyView_setContentTitle.setId(storyViewOnClickId);
					storyView_setContentTitle
							.setTypeface(Typeface.createFromAsset(
									storyAlbum.getAssets(),
									"fonts/ACaslonPro-Semibold.otf"));
					storyView_setContentTitle.setPaintFlags(storyView_setContentTitle.getPaintFlags()|Paint.FAKE_BOLD_TEXT_FLAG);
					storyView_setContentTitle
							.setOnLongClickListener(storyAlbum.listenerForStoryView);

					LinearLayout ll_layoutForTitle = new LinearLayout(
							storyAlbum);
					// A width of 0 with weight 6.5 makes the wrapper take its weight share of the
					// row's width instead of its text width.
					LinearLayout.LayoutParams params_05 = new LinearLayout.LayoutParams(
							0, LinearLayout.LayoutParams.WRAP_CONTENT, 6.5f);
					params_05.setMargins(20, 0, 0, 0);
					ll_layoutForTitle.setLayoutParams(params_05);
					ll_layoutForTitle.setGravity(Gravity.CENTER_VERTICAL);
					ll_layoutForTitle.addView(storyView_setContentTitle);

					LinearLayout ll_getParent = (LinearLayout) storyViewOnClick
							.getParent().getParent();

					int child = ll_getParent.getChildCount();
					Log.i(TAG, "ll_getParent.getChildCount() : " + child);

					// Inserted at index 1 of the clip button's grandparent, so it sits after that
					// layout's first child.
					ll_getParent.addView(ll_layoutForTitle, 1);

				} else {
					dialog.dismiss();
				}
			}
		};

		builder.setNegativeButton("취소", listener);
		builder.setPositiveButton("완료", listener);
		builder.show();

	}

	/**
	 * Same flow as the title dialog, but for column 4. The new view is kept in
	 * storyAlbum.storyView_setContent and added to the row's lower layout.
	 */
	protected void whenClipClickUpdateContent() {
		Log.i(TAG, "updateContent");
		LayoutInflater inflater = (LayoutInflater) storyAlbum
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);

		View viewForDialog = inflater.inflate(R.layout.storyview_custom_dialog,
				(ViewGroup) storyAlbum
						.findViewById(R.id.storyView_custom_dialog));

		AlertDialog.Builder builder = new AlertDialog.Builder(storyAlbum);
		builder.setTitle("수정할 내용을 입력해주세요");

		builder.setView(viewForDialog);

		DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (which == DialogInterface.BUTTON_POSITIVE) {
					Log.i(TAG, "storyViewDeleteGetId : " + storyViewOnClickId);

					EditText dialoget = (EditText) ((AlertDialog) dialog)
							.findViewById(R.id.EditTextDialog);

					String updateContent = dialoget.getText().toString();
					Log.i(TAG, "updateContent : " + updateContent);

					storyAlbum.dBHandlingHelper.updateDb(
							"STORYVIEW",
							4,
							storyViewOnClickId, null, null, null, updateContent,
							null); // 나머지 4개는 전부 null값이어야 함

					storyAlbum.storyView_setContent = new TextView(
							storyAlbum);
					LinearLayout.LayoutParams params_04 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					params_04.setMargins(20, 0, 20, 20);
					storyAlbum.storyView_setContent.setLayoutParams(params_04);

					storyAlbum.storyView_setContent
							.setTextColor(Color.DKGRAY);

					storyAlbum.storyView_setContent
							.setGravity(Gravity.LEFT);
					storyAlbum.storyView_setContent.setLineSpacing(0, 1.5f);
					storyAlbum.storyView_setContent.setTextSize(15);
					storyAlbum.storyView_setContent.setText(updateContent);
					storyAlbum.storyView_setContent
							.setId(storyViewOnClickId);

					storyAlbum.storyView_setContent
							.setTag("Contents");
					storyAlbum.storyView_setContent
							.setTypeface(Typeface.createFromAsset(
									storyAlbum.getAssets(),
									"fonts/ACaslonPro-Semibold.otf"));
					storyAlbum.storyView_setContent
							.setId(storyViewOnClickId);

					// The clicked clip button's row: its bottom layout is the row's second child.
					((LinearLayout) ((LinearLayout) storyViewOnClick.getParent().getParent()
							.getParent()).getChildAt(1)).addView(storyAlbum.storyView_setContent);

					storyAlbum.storyView_setContent
							.setOnLongClickListener(storyAlbum.listenerForStoryView);

				} else {
					dialog.dismiss();
				}
			}
		};

		builder.setNegativeButton("취소", listener);
		builder.setPositiveButton("완료", listener);
		builder.show();

	}

	/**
	 * Stamps the clip's record with the current time instead of asking for one, then shows it at
	 * the top of the clip button's row.
	 */
	protected void whenClipClickUpdateDate() {
		Log.i(TAG, "updateDate");

		Cursor cursor = storyAlbum.dBHandlingHelper.whereIdStructure("STORYVIEW", storyViewOnClickId, 0);
		cursor.moveToFirst();
		
		int dateColumnIndex = cursor.getColumnIndex("date");
		
		String dateString = cursor.getString(dateColumnIndex);

		Log.i(TAG, "dateString : "+ dateString);
		cursor.close();
		
		// The new date comes from the device clock at call time.
		GregorianCalendar calendar = new GregorianCalendar();

		
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		// Calendar.MONTH counts from 0, hence month + 1. %d adds no padding, so a minute of 7 is
		// written as 7. The bracketed "[Y.M.D h:m]" shape is the one spliteDateAndTime takes
		// apart.
		String updateDate = String.format("[%d.%d.%d %d:%d]", year,
				(month + 1), day, hour, minute);
		
		Log.i(TAG, "msg : " +updateDate);

		// Column 5, with the value in the fifth slot.
		storyAlbum.dBHandlingHelper.updateDb("STORYVIEW", 
				5, storyViewOnClickId, null, null, null, null, updateDate);
		
		storyAlbum.storyView_setDate = new TextView(storyAlbum);
		LinearLayout.LayoutParams params_07 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		storyAlbum.storyView_setDate.setLayoutParams(params_07);
		storyAlbum.storyView_setDate
				.setTextColor(Color.BLACK);
		storyAlbum.storyView_setDate.setText(updateDate);

		storyAlbum.storyView_setDate
				.setTag("Dates");
		storyAlbum.storyView_setDate.setId(storyViewOnClickId);
		storyAlbum.storyView_setDate
				.setTypeface(Typeface.createFromAsset(
						storyAlbum.getAssets(),
						"fonts/ACaslonPro-Semibold.otf"));
		storyAlbum.storyView_setDate.setPaintFlags(storyAlbum.storyView_setDate.getPaintFlags()|Paint.FAKE_BOLD_TEXT_FLAG);
		// The date goes first in the top of the clicked clip button's row.
		((LinearLayout) storyViewOnClick.getParent().getParent())
				.addView(storyAlbum.storyView_setDate, 0);
		
		storyAlbum.storyView_setDate
		.setOnLongClickListener(storyAlbum.listenerForStoryView);
	}
	
	

	

	/**
	 * Places a new ImageView at index 0 of the row's lower layout, which is child 1 of the row
	 * three parents above the clip button. getImageFromGallery is called with the view already
	 * held in storyAlbum.img and the flag already set.
	 */
	protected void whenClipClickUpdateImage() {
		ll_OfStoryView = (LinearLayout) storyViewOnClick.getParent()
				.getParent().getParent();

		LinearLayout ll_OfStoryView2 = (LinearLayout) ll_OfStoryView
				.getChildAt(1);

		storyAlbum.img = new ImageView(storyAlbum);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(20, 0, 20, 20);
		storyAlbum.img.setLayoutParams(params);

		Log.i(TAG, "getImageFromGallery() 선언");
		storyAlbum.setFlagImage("clipClickStoryView");
		storyAlbum.getImageFromGallery();
		Log.i(TAG, "getImageFromGallery() 완료 ");

		ll_OfStoryView2.addView(storyAlbum.img, 0);
		storyAlbum.img.setOnLongClickListener(this);
		storyAlbum.img
				.setTag("Image");
		// The clip's record id becomes the view id, and the Image tag lets a later long-press
		// route the view to the image branches.
		storyAlbum.img.setId(storyViewOnClickId);
		Log.i(TAG, "addView() 완료 ");
	}

	/**
	 * Removes the clicked clip's database record and the row that the opening click stored in
	 * delLayoutImage.
	 */
	protected void deleteAllChoosen() {
		storyAlbum.dBHandlingHelper.deleteDb("STORYVIEW", storyViewOnClickId);
		storyAlbum.ll_setContentsFromStoryView.removeView(delLayoutImage);

	}

	/**
	 * Lists only the record's fields that are null or empty, checking columns 1, 2, 4 and 5 in
	 * that order; each adds one "list" map to al. For example, with only column 4 empty, the
	 * dialog shows one entry.
	 */
	protected void editAllChoosen() {
		Log.i(TAG, "editAllChoosen실행");

		Cursor eventStoryViewCursor = storyAlbum.dBHandlingHelper
				.whereIdStructure("STORYVIEW", storyViewOnClickId, 0);

		int eventStoryViewCursorRowCountDb = eventStoryViewCursor.getCount();
		Log.i(TAG, "eventStoryViewCursorRowCountDb : " + eventStoryViewCursorRowCountDb);
		
		eventStoryViewCursor.moveToFirst();

		// In each check below, null is tested before equalsIgnoreCase, because calling it on a
		// null column value would throw.
		al = new ArrayList<HashMap<String, String>>();

		// 비어 있는 칼럼만 편집 목록에 추가
		if (eventStoryViewCursor.getString(1) == null) {
			hm = new HashMap<String, String>();
			hm.put("list", "타이틀");
			al.add(hm);
			
		} else if(eventStoryViewCursor.getString(1).equalsIgnoreCase("")){
			hm = new HashMap<String, String>();
			hm.put("list", "타이틀");
			al.add(hm);
		}

		if (eventStoryViewCursor.getString(2) == null) {
			hm = new HashMap<String, String>();
			hm.put("list", "이미지");
			al.add(hm);
			
		} else if(eventStoryViewCursor.getString(2).equalsIgnoreCase("")){
			hm = new HashMap<String, String>();
			hm.put("list", "이미지");
			al.add(hm);
		}

		if (eventStoryViewCursor.getString(4) == null) {
			hm = new HashMap<String, String>();
			hm.put("list", "내용");
			al.add(hm);
			
		} else if(eventStoryViewCursor.getString(4).equalsIgnoreCase("")){
			hm = new HashMap<String, String>();
			hm.put("list", "내용");
			al.add(hm);
		}
	

		if (eventStoryViewCursor.getString(5) == null) {
			hm = new HashMap<String, String>();
			hm.put("list", "날짜");
			al.add(hm);
			
		} else if(eventStoryViewCursor.getString(5).equalsIgnoreCase("")){
			hm = new HashMap<String, String>();
			hm.put("list", "날짜");
			al.add(hm);
		}
		
	

		Log.i(TAG, "al.size : " + al.size());

		// Each map's "list" value is bound to the R.id.text view of one storyview_listview row.
		String[] from = { "list" };

		int[] to = { R.id.text };

		adapter = new SimpleAdapter(storyAlbum, al,
				R.layout.storyview_listview, from, to);

		AlertDialog.Builder builder = new AlertDialog.Builder(storyAlbum);
		// The flag is set before show so the choice reaches the listViewClick branch.
		storyAlbum.setFlagEditOrDeleteStoryView("listViewClick");
		builder.setTitle("무엇을 편집하시겠습니까?");
		builder.setAdapter(adapter, this);
		builder.show();

		
		
		// The list holds only the labels in al, so closing the cursor after show does not affect
		// it.
		eventStoryViewCursor.close();
	
	}

	/**
	 * Routes the long-pressed field by its tag. Dates go to the date picker, titles and contents
	 * to an inline editor, and images to a new ImageView at the top of the parent. Other tags do
	 * nothing.
	 */
	protected void editChoosen() {
		Log.i(TAG, "editChoosen()");

		if (tagOfStoryView
				.equalsIgnoreCase("Dates")) {
			Log.i(TAG, "tagOfStoryView : " + tagOfStoryView);
			storyViewId = getStoryViewId();
			storyView = getStoryView();
			// The parent is captured while storyView is still attached.
			ll_OfStoryView = (LinearLayout) storyView.getParent();

			Log.i(TAG, "ll_OfStoryView : " + ll_OfStoryView);
			onCreateDialog(MY_DPD, storyView);

		} else if (tagOfStoryView
				.equalsIgnoreCase("ContentsTitle")) {
			Log.i(TAG, "tagOfStoryView : " + tagOfStoryView);

			editContents("ContentsTitle");

		} else if (tagOfStoryView
				.equalsIgnoreCase("Contents")) {
			Log.i(TAG, "tagOfStoryView : " + tagOfStoryView);

			editContents("Contents");

		} else if (tagOfStoryView
				.equalsIgnoreCase("Image")) {
			Log.i(TAG, "tagOfStoryView : " + tagOfStoryView);

			storyViewId = getStoryViewId();
			storyView = getStoryView();
			ll_OfStoryView = (LinearLayout) storyView.getParent();

			Log.i(TAG, "ll_OfStoryView : " + ll_OfStoryView);

			storyAlbum.img = new ImageView(storyAlbum); // 이미지뷰 동적 생성
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.setMargins(20, 0, 20, 20);
			storyAlbum.img.setLayoutParams(params);

			Log.i(TAG, "getImageFromGallery() 선언");

			storyAlbum.setFlagImage("StoryView");
			storyAlbum.getImageFromGallery();

			Log.i(TAG, "getImageFromGallery() 완료 ");

			Log.i(TAG, "addView() 선언 ");

			// Index 0 puts the new image first in the parent; the flag StoryView is set before the
			// gallery request above.
			ll_OfStoryView.addView(storyAlbum.img, 0);

			storyAlbum.img.setOnLongClickListener(this);
			storyAlbum.img
					.setTag("Image");
			storyAlbum.img.setId(storyViewId);
			Log.i(TAG, "addView() 완료 ");
		}
	}

	/**
	 * Builds an inline editor for the long-pressed title or contents, then removes the original
	 * view. The update button's click, routed by its tag, later replaces the editor with text and
	 * saves it.
	 */
	void editContents(String storyView_TAG) {
		Log.i(TAG, "editContents()");

		
		
		storyViewId = getStoryViewId();
		storyView = getStoryView();
		// Read before the removeView below, which would leave storyView without a parent.
		ll_OfStoryView = (LinearLayout) storyView.getParent();
		buttonForUpdate = getUpdateButton(); // buttonForUpdate 받아옴

		if (storyView_TAG
				.equalsIgnoreCase("ContentsTitle")) {
			Log.i(TAG, "storyView_editContents = updateTitle() 선언");

			storyView_editContents = updateTitle();

			ll_OfStoryView.setOrientation(LinearLayout.HORIZONTAL);
			// With the editor at weight 3 and the button at weight 1, both at width 0, the free
			// width splits 3:1. For example, 400 px gives 300 px to the editor and 100 px to the
			// button.
			buttonForUpdate.setLayoutParams(new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

			ll_OfStoryView.addView(storyView_editContents);
			ll_OfStoryView.addView(buttonForUpdate);

			Log.i(TAG, "ll_OfStoryView : " + ll_OfStoryView);
			Log.i(TAG, "buttonForUpdate : " + buttonForUpdate);
			Log.i(TAG, "If STORYVIEW_CONTENT_TITLE 완료");

		} else if (storyView_TAG
				.equalsIgnoreCase("Contents")) {
			Log.i(TAG, "storyView_editContents = updateContents() ");

			LinearLayout.LayoutParams paramsForLinearLayout = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			paramsForLinearLayout.setMargins(20, 0, 20, 20);

			LinearLayout.LayoutParams paramsForButton = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			// Vertical, so the editor wrapper is stacked below the row's other children.
			ll_OfStoryView.setOrientation(LinearLayout.VERTICAL);

			storyView_editContents = updateContents();

			// The editor and the button are wrapped together, so the update branch can drop both
			// by removing the button's parent.
			ll_forDeleteUpdatedContents = new LinearLayout(storyAlbum);
			ll_forDeleteUpdatedContents
					.setOrientation(LinearLayout.HORIZONTAL);
			ll_forDeleteUpdatedContents.setLayoutParams(paramsForLinearLayout);

			buttonForUpdate.setLayoutParams(paramsForButton);

			ll_forDeleteUpdatedContents.addView(storyView_editContents);
			ll_forDeleteUpdatedContents.addView(buttonForUpdate);

			ll_OfStoryView.addView(ll_forDeleteUpdatedContents);

			
			Log.i(TAG, "else If STORYVIEW_CONTENTS 완료");
		}

		Log.i(TAG, "storyView_editContents : "
				+ storyView_editContents.getText().toString());

		// The original is removed only now, after its parent was found and the editor was added.
		ll_OfStoryView.removeView(storyView);

		buttonForUpdate.setOnClickListener(this);

		Log.i(TAG, "editContents() : 완료");
	}

	/**
	 * Builds a new button on each call. Its tag is what routes its click to the update branch of
	 * onClick(View).
	 */
	protected Button getUpdateButton() {
		Log.i(TAG, "setUpdateButton()");
		buttonForUpdate = new Button(storyAlbum); // 업데이트 버튼
		buttonForUpdate
				.setBackgroundResource(R.drawable.enterbutton);
		buttonForUpdate.setOnClickListener(this);
		buttonForUpdate
				.setTag("buttonForUpdateTitleAndContentsStoryView");
		return buttonForUpdate;
	}

	/**
	 * Returns an editor prefilled with the record's stored title. A width of 0 with weight 3 makes
	 * it share the row by weight with the update button.
	 */
	EditText updateTitle() {
		Log.i(TAG, "updateTitle()");

		EditText storyView_editTextForUpdate = new EditText(storyAlbum);

		Log.i(TAG, "oriStoryViewTitle 선언");

		String oriStoryViewTitle = getOriginalStoryViewTitle(getStoryViewId());

		Log.i(TAG, "oriStoryViewTitle 선언 완료 : " + oriStoryViewTitle);

		LinearLayout.LayoutParams params_EditText = new LinearLayout.LayoutParams(
				0, LinearLayout.LayoutParams.WRAP_CONTENT, 3.0f);

		storyView_editTextForUpdate.setLayoutParams(params_EditText);
		storyView_editTextForUpdate.setText(oriStoryViewTitle);
		storyView_editTextForUpdate.setBackgroundColor(Color.WHITE);
		storyView_editTextForUpdate.setGravity(Gravity.CENTER_VERTICAL);

		Log.i(TAG, "updateTitle() 완료 : " + storyView_editTextForUpdate);

		return storyView_editTextForUpdate;
	}

	/**
	 * Returns an editor prefilled from the content column; it sizes to its text inside the
	 * horizontal wrapper built by editContents.
	 */
	EditText updateContents() {
		Log.i(TAG, "updateContents()");

		EditText storyView_editTextForUpdate = new EditText(storyAlbum);

		Log.i(TAG, "oriStoryViewContents 선언");

		String oriStoryViewContents = getOriginalStoryViewContents(getStoryViewId());

		Log.i(TAG, "oriStoryViewContents 선언 완료 : " + oriStoryViewContents);

		// layout 설정
		LinearLayout.LayoutParams params_EditTextContents = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		storyView_editTextForUpdate.setLayoutParams(params_EditTextContents);
		storyView_editTextForUpdate.setText(oriStoryViewContents);
		storyView_editTextForUpdate.setBackgroundColor(Color.WHITE);
		storyView_editTextForUpdate.setGravity(Gravity.CENTER_VERTICAL);

		Log.i(TAG, "updateContents() 완료");

		return storyView_editTextForUpdate;
	}

	/**
	 * Reads the title column, found by name, from the first row matching the id, and expects such
	 * a row to exist.
	 */
	protected String getOriginalStoryViewTitle(int storyViewId) {
		Log.i(TAG, "getOriginalStoryViewTitle()");

		Log.i(TAG, "storyViewId : " + storyViewId);

		Cursor cursor = storyAlbum.dBHandlingHelper
				.whereIdStructure("STORYVIEW", storyViewId, 0);

		Log.i(TAG, "cursor 선언 완료 : " + cursor);

		cursor.moveToFirst();
		Log.i(TAG, "cursor.moveToFirst 선언 완료" + cursor);
		int columnIndex = cursor
				.getColumnIndex("title");
		Log.i(TAG, "columnIndex 선언 완료 " + columnIndex);
		Log.i(TAG, "cursor.moveToFirst(); " + cursor);
		String oriStoryViewTitle = cursor.getString(columnIndex);
		Log.i(TAG, "oriStoryViewTitle 선언 완료 " + oriStoryViewTitle);

		cursor.close();

		Log.i(TAG, "getOriginalStoryViewTitle() 완료");
		return oriStoryViewTitle;

	}

	/**
	 * Same lookup as the title, for the content column found by name.
	 */
	protected String getOriginalStoryViewContents(int storyViewId) {

		Log.i(TAG, "getOriginalStoryViewContents()");
		Cursor cursor = storyAlbum.dBHandlingHelper
				.whereIdStructure("STORYVIEW", storyViewId, 0);

		Log.i(TAG, "cursor 선언 완료 : " + cursor);

		cursor.moveToFirst();

		Log.i(TAG, "cursor.moveToFirst 선언 완료" + cursor);

		int columnIndex = cursor
				.getColumnIndex("content");

		Log.i(TAG, "columnIndex 선언 완료 " + columnIndex);

		cursor.moveToFirst();

		String oriStoryViewContents = cursor.getString(columnIndex);

		Log.i(TAG, "oriStoryViewContents 선언 완료 " + oriStoryViewContents);

		cursor.close();

		Log.i(TAG, "getOriginalStoryViewContents() 완료");
		return oriStoryViewContents;

	}

	protected void setStoryView(View storyView) {
		this.storyView = storyView;
	}

	protected View getStoryView() {
		return storyView;
	}

	protected int getstoryViewOnClickId() {
		return storyViewOnClickId;
	}

	protected void setstoryViewOnClickId(int storyViewOnClickId) {
		this.storyViewOnClickId = storyViewOnClickId;
	}

	protected int getStoryViewId() {
		return storyViewId;
	}

	protected void setStoryViewId(int storyViewId) {
		this.storyViewId = storyViewId;
	}

	// 다이얼로그 활용에 필요한 변수선언
	private DatePickerDialog ddialog;
	private String concat_Dates, concat_Times, concat_DatesAndTimes;
	/**
	 * The only which value onCreateDialog acts on.
	 */
	static final int MY_DPD = 1;

	/**
	 * Starts the date-then-time edit of a Dates view: it reads the stored date for the view's id,
	 * splits it into fields, and shows a date picker preset to it, whose listener chains to
	 * tdialog. Returns true for any which; values other than MY_DPD show nothing.
	 */
	protected boolean onCreateDialog(int which, View view) {
		Log.i(TAG, "onCreateDialog ()");

		int id = view.getId();
		Cursor cursor = storyAlbum.dBHandlingHelper
				.whereIdStructure("STORYVIEW", id,
						0);

		cursor.moveToFirst();
		
		int dateColumnIndex = cursor
				.getColumnIndex("date");
		
		String dateString = cursor.getString(dateColumnIndex);

		Log.i(TAG, "onCreateDialog() dateString : " + dateString);
		cursor.close();
		
		spliteDateAndTime(dateString);

		// date & time dialog.

		switch (which) {
		case MY_DPD:

			DatePickerDialog.OnDateSetListener myDatePickerListener = new DatePickerDialog.OnDateSetListener() {
				public void onDateSet(DatePicker view, int year,
						int monthOfYear, int dayOfMonth) {

					// The picker's monthOfYear counts from 0, so 1 is added to store months 1 to
					// 12, matching the stored format.
					setConcatDates(year, monthOfYear+1, dayOfMonth);
						
					// Toast 메세지 한번 출력할때 사용한다
					storyAlbum.showMsg(year + "년 " + (monthOfYear + 1) + "월 "
							+ dayOfMonth + "일", Toast.LENGTH_SHORT);
					
					// 날짜 설정 리스너가 끝날 때, 시간 설정 다이얼로그를 띄운다.
					tdialog(getSp_mTimes());

				}
			};

			// The stored month runs from 1 to 12, while the picker takes 0 to 11, hence the minus
			// 1; a stored 3 opens the picker on index 2.
			ddialog = new DatePickerDialog(storyAlbum, myDatePickerListener,
					Integer.parseInt(sp_mDates[0]),
					Integer.parseInt(sp_mDates[1]) - 1, Integer
							.parseInt(sp_mDates[2]));

			ddialog.show();

			break;
		}
		Log.i(TAG, "onCreateDialog () 완료");
		return true;
	}
	
	/**
	 * Traced with "[Y.M.D h:m]": splitting on the space gives "[Y.M.D" and "h:m]". Splitting those
	 * on "." and ":" gives "[Y", "M", "D" and "h", "m]", and the brackets are then stripped,
	 * leaving strings ready for Integer.parseInt. Expects a space in the input, since sp[1] is
	 * read.
	 */
	protected boolean spliteDateAndTime(String dateString){
		Log.i(TAG, "spliteDateAndTime ()");
		//[ ] 지우기
		//spE, sp는 split 쪼개는 과정 설정을 말하는 것이고,
		//sp_mDate, sp_mTimes는 split 후, 최종 날짜 및 시간 데이터를 말한다. 
		
		
		Log.i(TAG, "onCreateDialog() dateString : " + dateString);
		String[] sp = dateString.split(" ");
		String sp_dates = sp[0]; // date 배열요소0
		String sp_times = sp[1]; // time 배열요소1
		
		// 날짜 추출
				sp_mDates = sp_dates.split("[.]");
				StringBuffer sb = new StringBuffer();
				
				for (int i=0;i<sp_mDates.length;i++){ 
					//split 쪼개기 완료를 날짜 쪼갠 배열에 저장한다. 년, 월, 일. 삼 단위로 쪼개진다.
					if(sp_mDates[i].startsWith("[")) {
						// Rebuilds the part from its single characters, leaving out "[". sb is not
						// reset inside the loop; with this date format only the first part starts
						// with "[", so it collects one part.
						String[] spE = sp_mDates[i].split(""); // 한 글자씩 분리
							for(String e:spE) {
								if(!e.equals("[")) { // [ 를 제외한 글자만 모은다
									Log.i(TAG, "e.equals() : " + false + ", e : " + e);
									sb.append(e);
								}
							}
						sp_mDates[i] = sb.toString();	// 불필요한 괄호 제거
					}
				Log.i(TAG, "sp_mDates["+i+"] : "+sp_mDates[i]);
				}
			
				
				// 시간 추출
			
				sp_mTimes = sp_times.split("[:]");
				// Reset so the time parts do not carry the collected year.
				sb = new StringBuffer();
				
				Log.i(TAG, "StringBuffer sb for times : " + sb);
				

				
				
				for (int i=0;i<sp_mTimes.length;i++){
					//split 쪼개기 완료를 시간 쪼갠 배열에 저장한다. HH / mm 두 단위로 쪼개진다.
					if(sp_mTimes[i].endsWith("]")) {
						String[] spE = sp_mTimes[i].split(""); // 한 글자씩 분리

						for(String e:spE) {
							
						Log.i(TAG, "spE : "+e);
						}
						
							for(String e:spE) { // ] 를 제외한 글자만 모은다
								if(!e.equals("]")) {
								Log.i(TAG, "e.equals() : " + false + ", e : " + e);
								sb.append(e);
							}
						}
						sp_mTimes[i] = sb.toString();
					} //endsWith()
				Log.i(TAG, "sp_mTimes["+i+"] : "+sp_mTimes[i]);
				} // for()
				// Stored in fields because the date listener reads the times later, when it calls
				// tdialog after a date is set.
				setSp_mTimes(sp_mTimes);
				setSp_mDates(sp_mDates);
			
				Log.i(TAG, "spliteDateAndTime () 완료");
			return true;	
	}
	
	/**
	 * Shows a time picker preset from the stored hour and minute, with false selecting a 12-hour
	 * display. On set it joins the date part from the earlier picker with the new time, writes
	 * column 5, and swaps the old Dates view for a new one at index 0 of its parent.
	 */
	private void tdialog(String[] sp_mTimes) { 
		TimePickerDialog.OnTimeSetListener myTimePickerListener = new TimePickerDialog.OnTimeSetListener() {
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				storyAlbum.showMsg("SET: " + hourOfDay + "시 " + minute + "분", Toast.LENGTH_SHORT);
				setConcatTimes(hourOfDay, minute);
				setConcateDatesAndTimes(
						getConcatDates(), getConcatTimes());
				
					// The combined value is read back into the field that layoutForNewDate shows.
					concat_DatesAndTimes = getConcateDatesAndTimes();
					
					storyAlbum.dBHandlingHelper.updateDb(
							"STORYVIEW", 
							5, getStoryViewId(), null,
							null, null, null, concat_DatesAndTimes);
					
					Log.i(TAG, "storyViewId update 완료 : "+getStoryViewId());
					
					// The target is whatever storyViewId and storyView hold when the time is set,
					// normally the view long-pressed before editChoosen.
					storyViewId = getStoryViewId();
					storyView = getStoryView();
					// The parent is taken before the old view is removed below.
					LinearLayout ll = (LinearLayout) storyView.getParent();
					
					View storyView_setDate = layoutForNewDate();

					ll.addView(storyView_setDate, 0);
					
					ll.removeView(storyView);

					storyView_setDate.setOnLongClickListener(storyAlbum.listenerForStoryView);

					Log.i(TAG, "현재 내가 가지고 있는 VIEW : "
							+ storyView.toString());
				
			}
		};
		
		TimePickerDialog alert = new TimePickerDialog(
				storyAlbum, myTimePickerListener,
				Integer.parseInt(sp_mTimes[0]),
				Integer.parseInt(sp_mTimes[1]), false);
		alert.show();
	}

	/**
	 * Builds the replacement date view from concat_DatesAndTimes, so it must run after
	 * setConcateDatesAndTimes. The id ties the view to the record, and the Dates tag lets a
	 * long-press route it to the date editor again.
	 */
	private View layoutForNewDate() {
		TextView storyView_setDate = new TextView(storyAlbum);
		LinearLayout.LayoutParams params_02 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params_02.setMargins(20, 0, 20, 20);
		storyView_setDate.setLayoutParams(params_02);
		storyView_setDate.setTextColor(Color.BLACK);
		storyView_setDate.setGravity(Gravity.LEFT);
		
		storyView_setDate.setText(concat_DatesAndTimes);

		storyView_setDate.setTag("Dates");
		storyView_setDate.setId(getStoryViewId());
		storyView_setDate.setTypeface(Typeface.createFromAsset(
				storyAlbum.getAssets(), "fonts/ACaslonPro-Semibold.otf"));
		storyView_setDate.setPaintFlags(storyView_setDate.getPaintFlags()|Paint.FAKE_BOLD_TEXT_FLAG);

		return storyView_setDate;
	}

	/**
	 * For example, year Y, month 3 and day 9 give "[Y.3.9 ". The trailing space is what
	 * spliteDateAndTime later splits on.
	 */
	protected void setConcatDates(int year, int monthOfYear, int dayOfMonth) {
		Log.i(TAG, "setConcatDates()");
		StringBuffer sb = new StringBuffer();
		sb.append("[" + year + "." + monthOfYear + "." + dayOfMonth + " ");
		Log.i(TAG, "sb : " + sb);
		concat_Dates = sb.toString();
	}

	/**
	 * Closes the bracket opened by setConcatDates; for example, 14 and 5 give "14:5]".
	 */
	protected void setConcatTimes(int hourOfDay, int minute) {
		Log.i(TAG, "setConcatTimes()");
		StringBuffer sb = new StringBuffer();
		sb.append(hourOfDay + ":" + minute + "]");
		Log.i(TAG, "sb : " + sb);

		concat_Times = sb.toString();
	}
	
	/**
	 * Plain concatenation: "[Y.3.9 " and "14:5]" give "[Y.3.9 14:5]".
	 */
	private void setConcateDatesAndTimes(String concatDates,
			String concatTimes) {
		Log.i(TAG, "setConcateDatesAndTimes()");
		StringBuffer sb = new StringBuffer();

		sb.append(concatDates + concatTimes);
		Log.i(TAG, "sb : " + sb);
		concat_DatesAndTimes = sb.toString();
	}
	
	protected String getConcatDates() {
		return concat_Dates;
	}
	
	protected String getConcatTimes() {
		return concat_Times;
	}

	private String getConcateDatesAndTimes() {
		return concat_DatesAndTimes;
	}
	

	/**
	 * Removes the long-pressed field's view and clears its columns, then rereads the record. When
	 * five or more columns from index 1 on are null or empty, it removes the story's whole entry
	 * and deletes the record.
	 */
	protected void deleteChoosen() { 
		Log.i(TAG, "deleteChoosen()");

		if (tagOfStoryView.equalsIgnoreCase("ContentsTitle")) {

			storyViewId = getStoryViewId();
			storyView = getStoryView();
			ll_OfStoryView = (LinearLayout) storyView.getParent();

			Log.i(TAG, "ll_OfStoryView : " + ll_OfStoryView);

			deleteView(ll_OfStoryView, storyView);

			// This title branch uses the three-argument updateDb with the id and null, unlike the
			// other branches.
			storyAlbum.dBHandlingHelper.updateDb("STORYVIEW", storyViewId, null); // 현재 아이디로 업데이트

			Log.i(TAG, "title 지우기");

		} else if (tagOfStoryView.equalsIgnoreCase("Dates")) {
			
			storyViewId = getStoryViewId();
			storyView = getStoryView();
			ll_OfStoryView = (LinearLayout) storyView.getParent();

			Log.i(TAG, "ll_OfStoryView : " + ll_OfStoryView);

			deleteView(ll_OfStoryView, storyView);
			Log.i(TAG, "dates 지우기");
			
			storyAlbum.dBHandlingHelper.updateDb("STORYVIEW", 5, storyViewId, null, null, null, null, null);
			
			Log.i(TAG, "title 지우기");
		}
		
		else if (tagOfStoryView.equalsIgnoreCase("Image")) {
			storyViewId = getStoryViewId();
			storyView = getStoryView();
			ll_OfStoryView = (LinearLayout) storyView.getParent();

			deleteView(ll_OfStoryView, storyView);

			// An image clears two columns, 2 and 3, with one call each.
			storyAlbum.dBHandlingHelper.updateDb("STORYVIEW",
					2,
					storyViewId, null, null, null, null, null);

			storyAlbum.dBHandlingHelper.updateDb("STORYVIEW",
					3,
					storyViewId, null, null, null, null, null);

			Log.i(TAG, "images 지우기");
		} else if (tagOfStoryView
				.equalsIgnoreCase("Contents")) {
			storyViewId = getStoryViewId();

			storyView = getStoryView();

			ll_OfStoryView = (LinearLayout) storyView.getParent();

			deleteView(ll_OfStoryView, storyView);

			storyAlbum.dBHandlingHelper.updateDb("STORYVIEW",
					4,
					storyViewId, null, null, null, null, null);

			Log.i(TAG, "contents 지우기");
		}

		// 해당 행의 칼럼 값이 모두 비어 있으면 행 자체를 삭제한다

		nullCheck = 0;
		
		// Reread from the field so the check below covers the same record the branch above
		// changed.
		storyViewId = getStoryViewId();

		Cursor cursor = storyAlbum.dBHandlingHelper
				.whereIdStructure("STORYVIEW", storyViewId, 0);
		
		Log.i(TAG, "cursor.getColumnCount() : " + cursor.getColumnCount());
		
			cursor.moveToFirst();
				
		// Column 0 is skipped. Each later column that is empty adds one; a null column makes
		// check.equals throw, and the catch counts that too. For example, columns 1 to 5 all null
		// or empty give nullCheck 5.
		for (int i = 1; i < cursor.getColumnCount(); i++) {
			Log.i(TAG, "for 문");

			try {
				String check = cursor.getString(i);

				if (check.equals("")) {
					Log.i(TAG, "try cursor.getString("+i+") : "
							+ cursor.getString(i));
					Log.i(TAG, "nullCheck : " + nullCheck);
					nullCheck += 1;
					Log.i(TAG, "nullCheck : " + nullCheck);
				} else if (check.equals(null)) {
					Log.i(TAG, "try cursor.getString("+i+") : "
							+ cursor.getString(i));
					Log.i(TAG, "nullCheck : " + nullCheck);
					nullCheck += 1;
				} else {
					Log.i(TAG, "try cursor.getString("+i+") : " + cursor.getString(i));
				}

			} catch (NullPointerException npe) {
				// null 값인 칼럼
				nullCheck += 1;
				Log.i(TAG, "catch cursor.getString("+i+") : " + npe);
			}
		}
		
		cursor.close();

		Log.i(TAG, "for문 밖 nullCheck : " + nullCheck);
		
		// 여기서 5개니까 리니어레이아웃 벗어난 담에 그에 해당하는 레이아웃을 삭제해야함
		if (nullCheck >= 5) {
			// The story's whole row is the child of ll_setContentsFromStoryView that holds the field.
			View ll_root = ll_OfStoryView;
			// Climbs one parent at a time from ll_OfStoryView, which the branch above set, so it
			// works however deep the field's layout sits.
			while (ll_root.getParent() != storyAlbum.ll_setContentsFromStoryView)
				ll_root = (View) ll_root.getParent();
			storyAlbum.ll_setContentsFromStoryView.removeView(ll_root);

			// The record is deleted after its view is removed.
			storyAlbum.dBHandlingHelper.deleteDb("STORYVIEW", storyViewId);

		}

		Log.i(TAG, "deleteChoosen() 완료 ");

	}

	protected void setSp_mTimes(String[] sp_mTimes) {
		this.sp_mTimes = sp_mTimes;
	}
	
	protected void setSp_mDates(String[] sp_mDates) {
		this.sp_mDates = sp_mDates;
	}

	protected String[] getSp_mTimes() {
		return sp_mTimes;
	}
	/**
	 * Filled by spliteDateAndTime and read by the date and time pickers.
	 */
	private String[] sp_mTimes; // mTimes 시, 분
	private String[] sp_mDates; // mDates 년, 월, 일 
	
	protected String[] getSp_mDates() {
		return sp_mDates;
	}

	protected void deleteView(LinearLayout ll_OfStoryView, View storyView) {
		ll_OfStoryView.removeView(storyView);
	}

}
