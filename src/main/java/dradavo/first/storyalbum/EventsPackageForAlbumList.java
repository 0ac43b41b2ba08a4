/*
 * Handles taps and long presses on the album shelf of a StoryAlbum activity, along with the chain
 * of dialogs they open. A tap on the empty button opens a title dialog and then a color list, and
 * the chosen color adds a new row to the ALBUMLIST table; a tap on any other view opens that
 * album's story list. A long press on an album remembers its id and view, then offers delete or
 * title edit, each confirmed by its own dialog that updates the database and, for edits, swaps the
 * title text inside the remembered view. One string flag tells the shared dialog callback which of
 * the two dialogs fired. The storyAlbum field is set only by a long press, so the edit and delete
 * paths need one first.
 */
package dradavo.first.storyalbum;

import android.app.AlertDialog;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/*설명 : onClick, onLongClick이벤트를 처리하기 위해 작성된 class 
 * 
 * */
public class EventsPackageForAlbumList implements View.OnClickListener, DialogInterface.OnClickListener, View.OnLongClickListener{
	
	    /**
	     * Order matters: the dialog callback looks up the tapped entry as txts[choosen], so index
	     * 0 starts the delete confirmation and index 1 the title edit.
	     */
	    static final String[] txts = new String[] { "삭제", "제목편집" };
	 
	/**
	 * Cursor 선언
	 */
    Cursor cursor;
    /**
     * Next ALBUMLIST id, computed in the color dialog as one more than the first column of the
     * cursor's last row, or 1 when the table has no rows.
     */
    int valueForNextIdForAlbumList;
	/**
	 * Seven color labels for the color list; the tapped position plus one becomes the stored color
	 * code, so the first entry is 1 and the last is 7.
	 */
	private String[] colors = { "빨강", "주황", "노랑", "초록","파랑", "남색", "보라" };
	/**
	 * Id returned by sortingByBookColor and then used as the key of the inserted ALBUMLIST row.
	 */
	int id;
	/**
	 * Title typed in the title dialog; setTitle writes it and the color dialog reads it later, so
	 * it must be set before a color is picked.
	 */
	String title;
	/*
	 * StoryAlbum 클래스 메소드를 호출하기 위해 
	 */
	StoryAlbum passTheBookColorAndTitle;
	
	/**
	 * Holds either "BtnEmptyClick" or "AlbumClick", written just before the matching dialog is
	 * shown so that the shared DialogInterface callback can tell the title dialog's buttons from
	 * the edit/delete list's rows.
	 */
	private String flagForConductingEmpty_Edit_Delete;
	View albumListViewForEditOrDelete; // 롱클릭이벤트로 가져온 ViewForEditOrDelete
	private int albumListIdForEditOrDelete;// 롱클릭이벤트로 가져온 albumListIdForEditOrDelete
	/**
	 * Layout built by editAlbumTitle; its positive button searches this layout for the tagged
	 * EditText.
	 */
	View AlbumDialogView;
	/**
	 * Null until onLongClick copies the activity into it; editAlbumTitle, requestEditOrDelete,
	 * checkDelete and the helpers they call all build views or query the database through this
	 * field.
	 */
	StoryAlbum storyAlbum;

	
	
	/**
	 * Keeps the activity used as context for dialogs, inflation and toasts, and through which
	 * album state and the database helper are reached.
	 */
	EventsPackageForAlbumList(StoryAlbum passTheBookColorAndTitle) {
		this.passTheBookColorAndTitle = passTheBookColorAndTitle;
	}
    	
	/**
	 * Plain taps: the empty button starts album creation, and any other view is treated as an
	 * album whose view id is the album id, written into the activity before its story list is
	 * opened.
	 */
	@Override
	public void onClick(View v) {
		
			Log.i(TAG, "onClik(View v)");
			switch(v.getId())
			{
			// + 버튼을 이벤트 처리해주는 case 마커
			case R.id.EmptyBtn01:
				
				eventForEmptyButton();
				
			break;
			// + 버튼 이외의 모든 버튼을 이벤트 처리해주는 default 마커
			default:
				
				passTheBookColorAndTitle.albumId = v.getId();
				passTheBookColorAndTitle.callForViewOfStoryList();
			break;
			}
	}
		
	/**
	 * Shows a short toast and then the title dialog, the first step of creating an album.
	 */
	protected void eventForEmptyButton() {
		 Log.i(TAG, "onClik(View v), eventForEmptyButton");

	     showMsg("Empty 클릭하였습니다.", Toast.LENGTH_SHORT);
	
	     setTitleForTheBookByDialog(passTheBookColorAndTitle);
	}
	
	/**
	 * Inflates the custom dialog layout and wires both buttons to this object's DialogInterface
	 * callback; the flag is set to "BtnEmptyClick" before show so that callback routes the buttons
	 * to title handling. The callback calls this again when the title is empty, so each failed
	 * attempt opens a fresh dialog.
	 */
	protected void setTitleForTheBookByDialog(StoryAlbum passTheBookColorAndTitle) {
		
		Log.i(TAG, "onClik(View v)에서 호출함, setTitleForTheBookByDialog");
		
		 Log.i(TAG, "LayoutInflater 선언" );
		 LayoutInflater inflater = (LayoutInflater) passTheBookColorAndTitle.getSystemService(passTheBookColorAndTitle.LAYOUT_INFLATER_SERVICE);
		 Log.i(TAG, "inflater : " + inflater );
		 View viewForDialog = inflater.inflate(R.layout.albumlist_custom_dialog, (ViewGroup)passTheBookColorAndTitle.findViewById(R.id.LinearLayout_albumListCutomDialog01));
		 Log.i(TAG, "viewForDialog  : " + viewForDialog );		
		
		 AlertDialog.Builder builder = new AlertDialog.Builder(passTheBookColorAndTitle);
	        Log.i(TAG, "builder 생성 완료" );
	        
	        builder.setTitle("제목을 입력해주세요");
	        Log.i(TAG, "builder setTitle 완료" );
	        builder.setView(viewForDialog);
	        Log.i(TAG, "builder setTitle 완료" );
	        builder.setNegativeButton("취소", this);
	        Log.i(TAG, "builder.setNegativeButton 완료" );
	        builder.setPositiveButton("완료", this);
	        Log.i(TAG, "builder.setPositiveButton 완료" );
	        Log.i(TAG, "setFlagForConductingEmpty_Edit_Delete (BtnEmptyClick) 호출" );
	        setFlagForConductingEmpty_Edit_Delete("BtnEmptyClick");
	        Log.i(TAG, "setFlagForConductingEmpty_Edit_Delete (BtnEmptyClick) 완료 : " + getFlagForConductingEmpty_Edit_Delete());
	        
			builder.show();
			
	        Log.i(TAG, "builder.show() 완료" );

	}
	
	protected String getFlagForConductingEmpty_Edit_Delete() {
		return flagForConductingEmpty_Edit_Delete;
	}

	protected void setFlagForConductingEmpty_Edit_Delete(
			String flagForConductingEmpty_Edit_Delete) {
		this.flagForConductingEmpty_Edit_Delete = flagForConductingEmpty_Edit_Delete;
	}
	

	/**
	 * Shared callback for the title dialog buttons and the edit/delete list; for the list, choosen
	 * is the tapped row index into txts.
	 */
	@Override
	public void onClick(DialogInterface dialog, int choosen) {
		Log.i(TAG, "onClik(DialogInterface dialog, int choosen)");
		
		// Holds whichever value was set for the dialog shown last.
		String setFlag = getFlagForConductingEmpty_Edit_Delete();
		 
		if(setFlag.equalsIgnoreCase("BtnEmptyClick"))
		{
			switch(choosen)
			{	
				case DialogInterface.BUTTON_NEGATIVE:
					dialog.dismiss();
					break;
				// A non-empty title moves on to the color list; an empty one reopens the title
				// dialog so the user can retry.
				case DialogInterface.BUTTON_POSITIVE:
					if( setTitle(dialog) == true )
					{
						// 색상 설정 나타나는 부분
						bookColorDialog();
						break;
					}
					else
					{
						setTitleForTheBookByDialog(passTheBookColorAndTitle);
					}
					break;
			}
		}
		else if(setFlag.equalsIgnoreCase("AlbumClick"))
		{
			
			// Index 0 of txts asks for delete confirmation for the album remembered by the long
			// press.
			if(txts[choosen].equalsIgnoreCase("삭제")){
				Log.i(TAG, "flag.equalsIgnoreCase( AlbumClick ), if 삭제");
				
				int passAlbumId = getAlbumListIdForEditOrDelete();
				
				checkDelete(passAlbumId);
				Log.i(TAG, "flag.equalsIgnoreCase( AlbumClick ), if 삭제 완료");
				
				dialog.dismiss();
				
			}else if(txts[choosen].equalsIgnoreCase("제목편집")){
				
				// Index 1 opens the title editor for the same remembered album.
				editAlbumTitle(getAlbumListIdForEditOrDelete());
				
				dialog.dismiss();
			}

			
		}
	}
	
	
	/**
	 * 앨범 제목 수정하는 부분
	 */
	protected void editAlbumTitle(int albumId) {
		
		// Builds the edit dialog in code: a vertical layout holding a label and an EditText
		// prefilled with the album's current title read from the database.
		setAlbumListIdForEditOrDelete(albumId);
		
			Log.i(TAG, "editAlbumTitle 클릭 ");
			
			LinearLayout linearForEditAlbumTitle = new LinearLayout(storyAlbum);
			
			TextView textViewForAlbumTitle = new TextView(storyAlbum);
			EditText editTextForEditTitle = new EditText(storyAlbum);
			
			linearForEditAlbumTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
			linearForEditAlbumTitle.setOrientation(LinearLayout.VERTICAL);
			
			textViewForAlbumTitle.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT));
			textViewForAlbumTitle.setTextSize(20);
			textViewForAlbumTitle.setText("Edit AlbumTitle");
	       
			
			editTextForEditTitle.setLayoutParams(new LinearLayout.LayoutParams(500,80));
			editTextForEditTitle.setPadding(0, 0, 20, 0);
			editTextForEditTitle.setTextSize(20);
			// The positive button finds the EditText by this exact tag, so the two strings must
			// stay equal.
			editTextForEditTitle.setTag("newAlbumTitle_editTextForEditTitle");
			editTextForEditTitle.setGravity(Gravity.CENTER_VERTICAL);
							
			String oriAlbumTitle = getOriginalAlbumTitle(albumId);
			
				editTextForEditTitle.setText(oriAlbumTitle);
				
				
				linearForEditAlbumTitle.addView(textViewForAlbumTitle);
				linearForEditAlbumTitle.addView(editTextForEditTitle);
			
			// Stored in a field so the positive-button listener can reach the layout after the
			// builder returns.
			setAlbumDialogView(linearForEditAlbumTitle);

			
			AlertDialog.Builder builder = new AlertDialog.Builder(storyAlbum);
			builder.setTitle("Album 제목 편집");
			builder.setView(linearForEditAlbumTitle);
			builder.setNegativeButton("취소", new android.content.DialogInterface.OnClickListener() {
						
					@Override
					public void onClick(DialogInterface dialog, int which) {
							showMsg("EditTitle Canceled", Toast.LENGTH_SHORT);
					}
			});
			// On confirm, writes the new title to the ALBUMLIST row. It then walks the
			// long-pressed view by tags, from the FrameLayout to "LinearForAllofTheBook" to
			// "LinearForBottomOfTheBook" to "TextViewForBook", and replaces that title TextView
			// with a freshly built one.
			builder.setPositiveButton("완료", new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						
						Log.i(TAG, "제목 입력 완료 클릭" );
						
						
						LinearLayout AlbumDialogView = (LinearLayout)getAlbumDialogView();
						
						int childCount = AlbumDialogView.getChildCount();
						
						for(int i = 0; i < childCount ; i++)
						{
							View child = AlbumDialogView.getChildAt(i);
							
							// Children without a tag give null here, so equalsIgnoreCase throws
							// NullPointerException; the catch block at each of the four nesting
							// levels turns that into a skip of the untagged child.
							String childTagName = (String)child.getTag();
							
							try
							{
								if(childTagName.equalsIgnoreCase("newAlbumTitle_editTextForEditTitle"))
								{
	                               	 Log.i(TAG, "EditText Tag : " + childTagName );
	                               	 
	                               	EditText edtTxt_child = (EditText)child;
									
	                               	String newTitle = ((edtTxt_child).getText()).toString();
									
	                               	// Id recorded by the long press and passed on through
	                               	// requestEditOrDelete and editAlbumTitle.
	                               	int albumListIDForEditTitle = getAlbumListIdForEditOrDelete();
	                               	
	                               	storyAlbum.dBHandlingHelper.updateDb("ALBUMLIST",
	                               		albumListIDForEditTitle, newTitle);

	                               	Log.i(TAG, "DB update 완료 : " + storyAlbum.dBHandlingHelper );
	                               	
	                               	// 롱클릭한 책 View 안에서 제목 TextView를 찾아 새 제목으로 교체
	                               	View albumListViewForEditOrDelete = getAlbumListViewForEditOrDelete();
	                               
	                            	// The long-pressed album view is cast to FrameLayout; its
	                            	// nested layouts are then found by tag rather than by id.
	                            	FrameLayout frameTheBook = (FrameLayout)albumListViewForEditOrDelete;
	                               	
									int childCountForAlbum = frameTheBook.getChildCount();
	                               	
	                               	for(int j = 0 ; j < childCountForAlbum ; j++)
	                               	{
	                               		View frameTheBookChild = frameTheBook.getChildAt(j);
	                               		
	                               		String childTagNameInFrameBook = (String)frameTheBookChild.getTag();
	                             		
	                               		try
	                               		{
		                               		if(childTagNameInFrameBook.equalsIgnoreCase("LinearForAllofTheBook"))
		                               		{
		                               			Log.i(TAG, "FRAMEBOOK child : " + childTagNameInFrameBook);
		                           				
		                           				LinearLayout LinearForAllofTheBook = (LinearLayout) frameTheBookChild;
	
		                           				int childCountOfTheBook = LinearForAllofTheBook.getChildCount();
		                           								
		                               			for(int k = 0; k < childCountOfTheBook; k++ )
		                               			{
		                               				View linearBookChild = LinearForAllofTheBook.getChildAt(k);
		                               				
		                               				String linearBookChildTag = (String)linearBookChild.getTag();
		                               				
		                               				try
		                               				{
			                               				if(linearBookChildTag.equalsIgnoreCase("LinearForBottomOfTheBook"))
			                   							{
			                               					Log.i(TAG, "LinearBook child : " + linearBookChildTag);
			                               					
			                               					LinearLayout LinearForBottomOfTheBook = (LinearLayout) linearBookChild;
			                               					
			                           						int childCountOfBottomOfTheBook = LinearForBottomOfTheBook.getChildCount();
			                           						
			                              					for(int l = 0; l < childCountOfBottomOfTheBook; l++ )
			                           						{
																View linearForBottomOfTheBookChild = LinearForBottomOfTheBook.getChildAt(l);
			                                					String linearForBottomOfTheBookChildTag = (String) linearForBottomOfTheBookChild.getTag();
			                                					
			                                					try
			                                					{
																	if(linearForBottomOfTheBookChildTag.equalsIgnoreCase("TextViewForBook"))
																	{
																		Log.i(TAG, "LinearForBottomOfTheBook child : " + linearForBottomOfTheBookChildTag);
																		
																		TextView txtForOriAlbumTitle = (TextView) linearForBottomOfTheBookChild; 
																		
																		// The old title view is removed and the new one
																		// inserted at index 0, so the title sits first in
																		// the bottom row.
																		LinearForBottomOfTheBook.removeView(txtForOriAlbumTitle);
												                        	
												                        TextView txtViewForNewAlbumTitle = setNewTitleForTextViewOfTheBook( newTitle );
											                        			
														                Log.i(TAG, "txtViewForNewAlbumTitle : " + txtViewForNewAlbumTitle);
																		
																		LinearForBottomOfTheBook.addView(txtViewForNewAlbumTitle, 0);
																	}
			                                					}
			                                					catch(NullPointerException e)
			                                					{
			                                						Log.i(TAG, "LinearForBottomOfTheBook child : " + e);
			                                					}
			                               					}
			                               				}
		                               				}
		                               				catch(NullPointerException e)
		                               				{
		                               					Log.i(TAG, "LinearBook child : " + e);
		                               				}
		                               			}
		                               		}
	                               		}
	                               		catch(NullPointerException e)
	                               		{
	                               			Log.i(TAG, "FRAMEBOOK child : " + e);
	                               		}
	                            	}
									
								}
								else
	                               	continue;
							}
							catch(NullPointerException e)
							{
	
	                               	Log.i(TAG, "EditText Tag : " + e );
								continue;
								
							}
							
						}
						
					}
			});
			builder.show();
			Log.i(TAG, "editAlbumTitle 완료" );
	

	}
	
	
	/**
	 * Builds a title TextView in the book's style, tagged "TextViewForBook" so a later edit can
	 * find it again. The title is split into one-character strings in the activity's shared
	 * arrayTitle list, and each is appended followed by a line break, so a title ABC shows as A, B
	 * and C stacked one per line.
	 */
	protected TextView setNewTitleForTextViewOfTheBook(String newTitle) {
	
		TextView txtViewForNewAlbumTitle = new TextView(storyAlbum);
		
		// Zero width with weight 4.5 lets the parent LinearLayout size the view by weight.
		txtViewForNewAlbumTitle.setLayoutParams(new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.FILL_PARENT, 4.5f));
		txtViewForNewAlbumTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		txtViewForNewAlbumTitle.setTextColor(Color.WHITE);
		txtViewForNewAlbumTitle.setTypeface(Typeface.DEFAULT_BOLD);
		txtViewForNewAlbumTitle.setLineSpacing(0, 0.85f);
		txtViewForNewAlbumTitle.setTextSize(20);
		txtViewForNewAlbumTitle.setShadowLayer(5, 3, 3, Color.BLACK); 
		txtViewForNewAlbumTitle.setPaintFlags(txtViewForNewAlbumTitle.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		txtViewForNewAlbumTitle.setTag("TextViewForBook");

		
		// Cleared and then replaced with a new list, so the split starts from no leftover
		// characters.
		storyAlbum.arrayTitle.clear();
		// 앨범 이름의 글자수만큼 일차원 배열을 생성하기 위해 어레이를 클리어
		
		storyAlbum.arrayTitle = new ArrayList<String>();
		
	      for(int i = 1; i <= newTitle.length(); i++)
	      { 	
		      storyAlbum.arrayTitle.add(newTitle.substring(i-1, i));
	      }
		
	      // 한 글자씩 줄바꿈하여 세로 제목으로 표시
	      try
	      {
	      for(int i = 0; i < (newTitle.length()); i++)
	      {
	    	  txtViewForNewAlbumTitle.append(storyAlbum.arrayTitle.get(i) + "\n");
	      }
	      }
	      catch(IndexOutOfBoundsException ibe)
	      {
	    	  
	    	  Log.i(TAG, "txtViewForNewAlbumTitle.append : " + ibe);
	      }
	      
	      
	      // Leaves the activity's shared arrayTitle empty after use.
	      storyAlbum.arrayTitle.clear();
	      
	      return txtViewForNewAlbumTitle;
	}

	private void setAlbumDialogView(View viewAlbumDialog) {
		AlbumDialogView = viewAlbumDialog;
	}
	
	protected View getAlbumDialogView()
	{
		return AlbumDialogView;
	}

	/**
	 * Reads the current title of one ALBUMLIST row: moves the cursor returned by whereIdStructure
	 * to its first row, reads the "title" column and closes the cursor before returning.
	 */
	protected String getOriginalAlbumTitle(int albumListId) {
		String oriAlbumTitle;
	
		int columnIndex;
		
		Cursor oriCursor = storyAlbum.dBHandlingHelper.whereIdStructure("ALBUMLIST", albumListId, 0);
		// The row for albumListId must exist; the result of moveToFirst is not checked before
		// reading.
		oriCursor.moveToFirst();

		columnIndex = oriCursor.getColumnIndex("title");
		oriAlbumTitle = oriCursor.getString(columnIndex);
		
		oriCursor.close();
		
		return oriAlbumTitle;
}

	/**
	 * Reads the EditText from the inflated title layout inside the shown AlertDialog and stores
	 * its text in the title field. For an empty string it shows a prompt and returns false;
	 * otherwise it toasts the title and returns true.
	 */
	private boolean setTitle(DialogInterface dialog) {
		
		boolean titleEntered = false;
		
			EditText dialoget = (EditText) ((AlertDialog)dialog).findViewById(R.id.dialoget01);
			
			title = dialoget.getText().toString();
	
			if(title.length() == 0)	{
			    showMsg("제목을 입력하세요", Toast.LENGTH_SHORT);
			}
			else {
	            showMsg(title, Toast.LENGTH_SHORT);
				titleEntered = true;
			}

		return titleEntered;
	}
	
	/**
	 * Single-choice list of colors that opens with the first row checked; tapping any row creates
	 * the album at once, with no confirm button.
	 */
	private void bookColorDialog() {
		  AlertDialog.Builder builder = new AlertDialog.Builder(passTheBookColorAndTitle);

		  builder.setTitle("앨범의 색상을 선택해 주세요");

          	  builder.setSingleChoiceItems(colors, 0, new DialogInterface.OnClickListener() {
						
		  		@Override
				public void onClick(DialogInterface dialog, int bookColor) {

		  			// Converts the zero-based row to a color code: the third row, index 2, becomes
		  			// 3.
		  			bookColor = bookColor + 1 ;
					
	                Log.i(TAG, "Radio, onClick(), bookColor : " + bookColor);

	               // 다음 앨범 id를 정하기 위해 ALBUMLIST 전체를 조회
				   cursor = passTheBookColorAndTitle.dBHandlingHelper.fetchAllDb("ALBUMLIST");
	     
				   Log.i(TAG, "Radio, onClick(), dB검색 cursor : " + cursor );
	           
	                   // Album count after this insert: with 4 rows already in ALBUMLIST it
	                   // becomes 5.
	                   passTheBookColorAndTitle.numberOfTheBooks = cursor.getCount() + 1;
	         
	                   Log.i(TAG, "Radio, onClick(), passTheBookColorAndTitle.numberOfTheBooks : " + passTheBookColorAndTitle.numberOfTheBooks );
	                   
	         // When the table has rows, the next id is the last row's first column plus one, so 7
	         // gives 8; an empty table starts at 1.
	         if( cursor.moveToLast() == true )
	         {
	 	           valueForNextIdForAlbumList = cursor.getInt(0) + 1;
	         }
	 	   else
	 	   {
	 		   valueForNextIdForAlbumList = 1;
	 	   }
	 	   // The cursor is closed before the insert so it is not left open.
	 	   cursor.close();
	 
	               Log.i(TAG, "Radio, onClick(), dB검색 valueForNextIdForAlbumList : " + valueForNextIdForAlbumList);
	       
	               Log.i(TAG, "title 값 확인 : " + title );
		       	
	               TextView tv = new TextView(passTheBookColorAndTitle);
	         
	                 // sortingByBookColor receives the new TextView, the computed id, the title
	                 // and the color code; its return value, not valueForNextIdForAlbumList, is
	                 // the id written to ALBUMLIST.
	                 id = passTheBookColorAndTitle.sortingByBookColor(tv, valueForNextIdForAlbumList, title, bookColor);
	                   Log.i(TAG, "Radio, onClick(), sortingByBookColor완료 id = " + id);
		           
				   passTheBookColorAndTitle.dBHandlingHelper.insertDb("ALBUMLIST", id, title, bookColor);			
		         
	            	Log.i(TAG, "Radio, onClick(), insertDb 완료");
	            	dialog.dismiss();
				
			}
	
			});
	          
	                  builder.show();

}
	
	protected int getAlbumListIdForEditOrDelete() {
		return albumListIdForEditOrDelete;
	}

	protected void setAlbumListIdForEditOrDelete(int albumListId) {
		this.albumListIdForEditOrDelete = albumListId;
	}
	
	protected View getAlbumListViewForEditOrDelete() {
		return albumListViewForEditOrDelete;
	}

	protected void setAlbumListViewForEditOrDelete(View ViewForEditOrDelete) {
		this.albumListViewForEditOrDelete = ViewForEditOrDelete;
	}

	
	
	/**
	 * Long presses store the activity in storyAlbum and keep the view's id and the view itself for
	 * a later edit or delete. The empty button opens album creation, and any other view opens the
	 * delete/edit list. Returning true consumes the long press so the plain tap listener does not
	 * also run.
	 */
	@Override
	public boolean onLongClick(View v) {
		
		storyAlbum = passTheBookColorAndTitle;
		
		albumListIdForEditOrDelete = v.getId();
		albumListViewForEditOrDelete = v;
		
		switch(v.getId())
		{
	// + 버튼을 이벤트 처리해주는 case 마커
		case R.id.EmptyBtn01:
			
			// Sets the flag here too; setTitleForTheBookByDialog sets the same value again before
			// showing its dialog.
			setFlagForConductingEmpty_Edit_Delete("BtnEmptyClick");
			eventForEmptyButton();
			
			break;
		default:
			Log.i(TAG, "switch default : " + albumListIdForEditOrDelete);
			
			Log.i(TAG, "requestEditOrDelete 선언");
			requestEditOrDelete(albumListIdForEditOrDelete);
			break;
		}
		
		
		return true;
	}
	



	/**
	 * Shows txts as a single-choice list wired to this object's DialogInterface callback. The flag
	 * "AlbumClick" is set before show so the callback treats the tapped index as a txts entry; the
	 * first entry is checked by default, but nothing runs until a row is tapped.
	 */
	protected void requestEditOrDelete(int albumListId) {
		
		
		albumListIdForEditOrDelete = albumListId;
		
		Log.i(TAG, "requestEditOrDelete()");
		
		AlertDialog.Builder builder = new AlertDialog.Builder(storyAlbum);
	
		builder.setTitle("앨범 선택");
		builder.setSingleChoiceItems(txts, 0, this);
		
		Log.i(TAG, "setFlagForConductingEmpty_Edit_Delete (AlbumClick) 호출" );
        setFlagForConductingEmpty_Edit_Delete("AlbumClick");
        Log.i(TAG, "setFlagForConductingEmpty_Edit_Delete (AlbumClick) 완료 : " + getFlagForConductingEmpty_Edit_Delete());
		
		builder.show();
		
		Log.i(TAG, "requestEditOrDelete() 내부 완료" );
	}
	
	
/**
 * 삭제
 */
	void checkDelete(int passAlbumId)
	{
		// Kept in the field that the confirm listener reads when it runs.
		setAlbumListIdForEditOrDelete(passAlbumId);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(storyAlbum);
		builder.setTitle("내용도 삭제됩니다. 정말 삭제하시겠습니까?");
		builder.setNegativeButton("취소", new android.content.DialogInterface.OnClickListener() {
					
				@Override
				public void onClick(DialogInterface dialog, int which) {
						showMsg("Delete Canceled", Toast.LENGTH_SHORT);
				}
		});
		
		// On confirm, calls the activity's delete and then deleteAlbum with the remembered id, and
		// shows a long toast naming that id.
		builder.setPositiveButton("완료", new android.content.DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					//여기서 삭제 코드 시작
					storyAlbum.delete();
					storyAlbum.deleteAlbum(albumListIdForEditOrDelete);
					storyAlbum.showMsg("StoryAlbum : " + albumListIdForEditOrDelete + "  deleted", Toast.LENGTH_LONG);
					
				}
		});
		
		builder.show();
		
	}
	
	/**
	 * Toasts use the activity passed to the constructor as context, so they work before any long
	 * press sets storyAlbum.
	 */
	private void showMsg(String msg, int option) {
	    
		Toast.makeText(passTheBookColorAndTitle, msg, option).show();
}
	  /**
	   * Log tag used by every Log.i call in this class.
	   */
	  private static final String TAG = "EventsPackageForAlbumList";
	    

}
