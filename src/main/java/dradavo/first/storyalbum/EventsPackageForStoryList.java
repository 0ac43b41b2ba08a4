/*
 * Handles clicks and dialogs on the story-list screen for StoryAlbum. Tapping the create button
 * opens a title dialog, tapping an existing item opens the create-story view for that id, and
 * long-pressing an item offers delete or edit. One instance is the view click, long-click and
 * dialog listener, so the button or list index reaching onClick(DialogInterface,int) decides the
 * action. Fields storyListId, storyListView and flagForDialog carry state from the long press
 * through the choice list to the follow-up dialog, so they must be set before
 * setTitleForclothesline or editTitle runs.
 */
package dradavo.first.storyalbum;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class EventsPackageForStoryList implements
		View.OnClickListener, DialogInterface.OnClickListener, View.OnLongClickListener {
	private final static String TAG = "EventsPackageForStoryList";
	StoryAlbum storyAlbum;
	EditText editText_updatedTitle;
	String choosenItem;
	View storyListView;
	/**
	 * storyListId holds the id of the last long-pressed item and is used for the edit dialog
	 * title, the title query, the DB update and the delete.
	 */
	int storyListId, storyListIdForEditOrDelete;
	/**
	 * Own adapter, opened and closed within setTitle; the other DB calls go through
	 * storyAlbum.dBHandlingHelper.
	 */
	private DbAdapter dBHandlingHelper;
	String strapline;
	EditText dialogEditText, editTextForEditTitle;
	/**
	 * Holds "CreateStoryList" or "EditStoryList", compared case-insensitively to choose the dialog
	 * that setTitleForclothesline builds.
	 */
	String flagForDialog;

	EventsPackageForStoryList(StoryAlbum storyAlbum) {
		Log.i(TAG, "EventsPackageForStoryList()");
		this.storyAlbum = storyAlbum;
	}

	@Override
	public void onClick(View v) { // 스토리 리스트의 스토리 선택 or 스토리 리스트의 새 스토리 생성버튼 클릭시
									// 기능.
		Log.i(TAG, "onClick()");
		switch (v.getId()) {
		case R.id.DynamicCreateButton: // 스토리 리스트에서 새 이야기 만들기 버튼을 클릭하여
										// 새 스토리리스트 생하기 ,
			setFlagDialog("CreateStoryList");
			preparetitledialog();
			showMsg("EventsPackageForStoryListswitch v.getId() : " + v.getId(),
					Toast.LENGTH_SHORT);
			break;
		default: // 이미 만들어진 스토리를 선택하기 위해 버튼을 클릭하여 스토리 작성 화면으로 이동하게 되는
					// 곳.
			storyAlbum.storyListId = v.getId();
			storyAlbum.removeView();
			callViewOfCreateStory();
			break;
		}
		Log.i(TAG, "onClick() 완료");
	}

	protected void callViewOfCreateStory() {
		storyAlbum.frameLayoutForAddChildView.addView(
				storyAlbum.viewCreateStory, 0);
		// The lookup runs after viewCreateStory is attached at index 0, and callCreateStory runs
		// last.
		storyAlbum.findViewByIdForCreateStory();
		storyAlbum.callCreateStory();
	}

	protected void preparetitledialog() {
		Log.i(TAG, "DynamicCreateButton 클릭 preparetitledialog()");
		setTitleForclothesline();
	}

	public void setTitleForclothesline() {
		Log.i(TAG, "CreateButton 클릭 setTitleForclothesline()");
		LayoutInflater layoutInflater = (LayoutInflater) storyAlbum
				.getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		Log.i(TAG, "editText_updatedTitle 선언");
		// The stored title is loaded even for the create dialog; if the query has no row, the
		// exception is caught and editText_updatedTitle keeps its earlier value, which is null the
		// first time.
		try {
			editText_updatedTitle = updateTitle();
			Log.i(TAG, "editText_updatedTitle 선언완료 : " + editText_updatedTitle);
		} catch (CursorIndexOutOfBoundsException e) {
			Log.i(TAG, "editText_updatedTitle : " + editText_updatedTitle);
		}
		View viewForDialog = layoutInflater.inflate(
				R.layout.storylist_custom_dialog,
				(ViewGroup) storyAlbum.findViewById(R.id.storylist_custom_dialog));
		Log.i(TAG, "viewForDialog 선언완료 : " + viewForDialog);

		AlertDialog.Builder builder = new AlertDialog.Builder(storyAlbum);
		Log.i(TAG, "builder 선언완료 : " + builder);

		Log.i(TAG, "if 전 현재 flagForDialog : " + flagForDialog);
		// flagForDialog must be set beforehand because a null value throws here; a value matching
		// neither branch shows a dialog with no title or buttons.
		if (flagForDialog.equalsIgnoreCase("CreateStoryList")) {
			Log.i(TAG, "if flagForDialog : " + flagForDialog);
			builder.setTitle("소제목을 입력해주세요");
			builder.setView(viewForDialog);
			builder.setNegativeButton("취소", this);
			// Both create-dialog buttons return to this class's onClick(DialogInterface,int),
			// where BUTTON_POSITIVE reads the typed title.
			builder.setPositiveButton("완료", this);
		} else if (flagForDialog.equalsIgnoreCase("EditStoryList")) {
			Log.i(TAG, "else if flagForDialog : " + flagForDialog);
			builder.setTitle(storyListId + "번 타이틀");
			builder.setView(editText_updatedTitle);
			builder.setNegativeButton("취소",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							showMsg("EditStoryListTitle Canceled", Toast.LENGTH_SHORT);
						}
					});
			builder.setPositiveButton("완료",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							showMsg("EditStoryListTitle", Toast.LENGTH_SHORT);
							String updateTitle = editText_updatedTitle
									.getText().toString();
							Log.i(TAG, "storyListId : " + storyListId);
							Log.i(TAG, "updateTitle : " + updateTitle);
							// Writes the edited text to the STORYLIST row of storyListId.
							storyAlbum.dBHandlingHelper.updateDb("STORYLIST",
									storyListId, updateTitle);
						}
					});
		}
		builder.show();
	}

	EditText updateTitle() {
		Log.i(TAG, "updateTitle()");
		editTextForEditTitle = new EditText(storyAlbum);
		Log.i(TAG, "oriStoryListTitle 선언");
		final String oriStoryListTitle = getOriginalStoryListTitle(storyListIdForEditOrDelete);
		Log.i(TAG, "oriStoryListTitle 선언 완료 : " + oriStoryListTitle);
		// Fixed 200x50 pixel size with a 10-pixel right margin.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(200,
				50);
		params.setMargins(0, 0, 10, 0);
		editTextForEditTitle.setLayoutParams(params);
		editTextForEditTitle.setText(oriStoryListTitle);
		editTextForEditTitle.setBackgroundColor(Color.WHITE);
		editTextForEditTitle.setGravity(Gravity.CENTER_VERTICAL);
		Log.i(TAG, "updateTitle() 완료");
		return editTextForEditTitle;
	}

	protected String getOriginalStoryListTitle(int storyListIdForEditOrDelete) {
		Log.i(TAG, "getOriginalStoryListTitle()");
		Cursor cursor = storyAlbum.dBHandlingHelper.whereIdStructure(
				"STORYLIST", storyListId, storyAlbum.albumId);
		Log.i(TAG, "cursor 선언 완료 : " + cursor);
		cursor.moveToFirst();
		Log.i(TAG, "cursor.moveToFirst 선언 완료" + cursor);
		int columnIndex = cursor.getColumnIndex("title");
		Log.i(TAG, "columnIndex 선언 완료 " + columnIndex);
		cursor.moveToFirst();
		// On an empty cursor this throws CursorIndexOutOfBoundsException, which
		// setTitleForclothesline catches; the cursor is closed either way.
		String oriStoryListTitle;
		try {
			oriStoryListTitle = cursor.getString(columnIndex);
		} finally {
			cursor.close();
		}
		Log.i(TAG, "oriStoryListTitle 선언 완료 " + oriStoryListTitle);
		Log.i(TAG, "getOriginalStoryListTitle() 완료");
		return oriStoryListTitle;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.i(TAG, "DialogInterface, onClick()");
		// Buttons arrive as negative constants (BUTTON_POSITIVE -1, BUTTON_NEGATIVE -2), while
		// choice-list taps arrive as index 0 or 1, so the default branch catches the list choices.
		switch (which) {
		case DialogInterface.BUTTON_NEGATIVE:
			Log.i(TAG, "BUTTON_NEGATIVE");
			dialog.dismiss();
			Log.i(TAG, "BUTTON_NEGATIVE 완료");
			break;
		case DialogInterface.BUTTON_POSITIVE:
			Log.i(TAG, "BUTTON_POSITIVE");
			setTitle(dialog);
			Log.i(TAG, "BUTTON_POSITIVE 완료");
			break;
		default: // 목록 항목 선택 (삭제 / 편집)
			Log.i(TAG, "default값");
			editTitle(dialog, which);
			Log.i(TAG, "default값 완료");
			break;
		}
	}

	void editTitle(DialogInterface dialog, int which) {
		Log.i(TAG, "DialogInterface, onClick()");
		// which is the tapped index into txts: 0 gives "삭제" (delete) and 1 gives "편집" (edit).
		choosenItem = txts[which];
		Log.i(TAG, "choosenItem 선언 완료  ");
		dialog.dismiss();
		if (choosenItem.equalsIgnoreCase("삭제")) {
			Log.i(TAG, "deleteChoosen() 선언");
			// storyListView was stored by onLongClick, so this is the long-pressed item's id.
			storyListId = storyListView.getId();
			AlertDialog.Builder builder = new AlertDialog.Builder(storyAlbum);
			builder.setTitle("내용도 삭제됩니다. 정말 삭제하시겠습니까?");
			// Cancel comes back through this class's onClick with BUTTON_NEGATIVE, which only dismisses.
			builder.setNegativeButton("취소", this);
			builder.setPositiveButton("완료",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Log.i(TAG, "onClick(), deleteStoryList 선언");
							Log.i(TAG, "FLAG의 ID : " + storyListId);
							storyAlbum.deleteStoryList(storyListId);
							// The removed view is three parents above the long-pressed button, the
							// row container held in readyForStoryList.
							storyAlbum.readyForStoryList
									.removeView((View) storyListView
											.getParent().getParent()
											.getParent());
							Log.i(TAG, "onClick(), deleteStoryList 완료");
						}
					});
			builder.show();
		} else if (choosenItem.equalsIgnoreCase("편집")) {
			storyAlbum.showMsg("선택 : " + choosenItem, Toast.LENGTH_SHORT);
			Log.i(TAG, "editChoosen() 선언");
			setFlagDialog("EditStoryList");
			// Reopens the title dialog in edit mode, filled with the stored title.
			setTitleForclothesline();
		}
		Log.i(TAG, "onClick(DialogInterFace) 완료");
	}

	private void setTitle(DialogInterface dialog) {
		Log.i(TAG, "DialogInterface, BUTTON_POSITIVE 클릭, setTitle()");
		EditText dialogEditText = (EditText) (((AlertDialog) dialog)
				.findViewById(R.id.EditTextDialog));
		strapline = dialogEditText.getText().toString();
		// An empty title only shows a toast, and no story list is created.
		if (strapline.length() == 0) {
			Log.i(TAG, "setTitle() if strapline.length()==0");
			showMsg("소제목을 입력하세요", Toast.LENGTH_SHORT);
		} else {
			Log.i(TAG, "setTitle() if strapline.length() != 0");
			storyAlbum.strapline = strapline;
			dBHandlingHelper = new DbAdapter(storyAlbum);
			dBHandlingHelper.open();
			Cursor storyListCursor = dBHandlingHelper.fetchAllDb("STORYLIST");
			Cursor storyListWhereIdCursor = dBHandlingHelper.whereIdStructure(
					"STORYLIST", 0, storyAlbum.albumId);
			storyListWhereIdCursor.moveToFirst();
			// Both counts come from fresh cursors on each confirm, and whenever either count is
			// nonzero the next id comes from the whole-table cursor's last row.
			storyAlbum.storyListRowCountDb = storyListCursor.getCount();
			storyAlbum.storylistWhereIdRowCountDb = storyListWhereIdCursor
					.getCount();
			Log.i(TAG, "storylistWhereIdRowCountDb : "
					+ storyAlbum.storylistWhereIdRowCountDb);
			// 다음 스토리리스트 ID: 첫 생성이면 1, 아니면 마지막 행의 ID + 1
			if (storyAlbum.storylistWhereIdRowCountDb == 0) {
				if (storyAlbum.storyListRowCountDb == 0) {
					storyAlbum.valueForNextStoryListId = 1;
					Log.i(TAG, "storyAlbum.create 실행");
				} else if (storyAlbum.storyListRowCountDb != 0) {
					storyListCursor.moveToLast();
					storyAlbum.valueForNextStoryListId = storyListCursor
							.getInt(0) + 1;
					Log.i(TAG,
							"storyAlbum.storyListRowCountDb !=0 실행");
				}
			} else if (storyAlbum.storylistWhereIdRowCountDb != 0) {
				// For example, if the last STORYLIST row holds 7 in column 0, the next id is 8.
				storyListCursor.moveToLast();
				storyAlbum.valueForNextStoryListId = storyListCursor.getInt(0) + 1;
				Log.i(TAG,
						"else if storyAlbum.storylistWhereIdRowCountDb !=0 실행");
				Log.i(TAG, "else if storyAlbum.valueForNextStoryListId : "
						+ storyAlbum.valueForNextStoryListId);
			}
			// The cursors and adapter are closed before createStoryList, which runs after the
			// strapline and the next id are stored on storyAlbum.
			storyListCursor.close();
			storyListWhereIdCursor.close();
			dBHandlingHelper.close();
			storyAlbum.createStoryList();
		}
	}

	/**
	 * Order matters because these indexes must match the which value sent by the choice list in
	 * onLongClick.
	 */
	static final String[] txts = { "삭제", "편집" };

	@Override
	public boolean onLongClick(View v) { // storyList에 들어갈
											// StoryListMakerButton들을 롱클릭하여
											// 기능
		storyListId = v.getId();
		storyListView = v;
		AlertDialog.Builder builder = new AlertDialog.Builder(storyAlbum);
		builder.setTitle(v.getId() + "번 스토리");
		// Item 0 starts checked, and each tap on an item calls this class's onClick with that
		// item's index.
		builder.setSingleChoiceItems(txts, 0, this);
		builder.show();
		// The flag is set after show() but before any choice can be tapped, so an edit choice
		// finds EditStoryList.
		setFlagDialog("EditStoryList");
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

	protected void setFlagDialog(String string) {

		flagForDialog = string;
	}

	protected String getFlagDialog() {

		return flagForDialog;
	}

	protected void showMsg(String str, int length) {
		Toast.makeText(storyAlbum, str, length).show();
	}
}
