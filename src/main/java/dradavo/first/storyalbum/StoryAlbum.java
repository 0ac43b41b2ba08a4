/*
 * Runs a photo story album as one activity that swaps four screens inside a shared FrameLayout: a
 * bookshelf of albums, the story lists of one album, the entries of one story list, and a form for
 * a new entry. Each screen reads rows from the DbAdapter tables ALBUMLIST, storyList and StoryView
 * and builds its views in code. To render rows, a background thread posts one Runnable to a
 * main-thread Handler; that Runnable queues one Message per row, and each handled Message reads
 * the cursor's current row and then advances the cursor. Cursors, next-id counters and the most
 * recently built views are fields shared across screens, so albumId must be set before
 * callStoryList and storyListIdForStoryView before callStoryView. Click handling goes to the
 * EventsPackage listener objects, each built with this activity.
 */
package dradavo.first.storyalbum;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Only onCreate, onKeyDown and onActivityResult are lifecycle or framework overrides. Everything
 * else is called from onCreate or from the listener objects. One DbAdapter, opened in onCreate and
 * replaced in callCreateStory, serves every screen.
 */
public class StoryAlbum extends Activity {
	
	protected static final String TAG_CREATESTORY = "createStory";
	protected static final String TAG_STORYVIEW = "StoryView";
	protected static final String TAG_STORYLIST = "storyList";
	private static final String TAG_ALBUMLIST = "ALBUMLIST";
	private static final String TAG_STORYALBUM = "StoryAlbum";
	//////////parentView
	FrameLayout frameLayoutForAddChildView;
	RelativeLayout relativeLayoutForFlags;
	
	/**
	 * The five tab views at the top of the parent layout. setListenerForStoryAlbum gives all five
	 * the same listener, and pivotsOfFlag sets their pivots.
	 */
	TextView flag_albumlist;
	TextView flag_storylist;
	TextView flag_storyview;
	TextView flag_guestbook;
	TextView flag_DB;
	///////////////////////child 2
				View viewAlbumList;
				/**
				 * One LayoutParams instance that every book TextView built by sortingByBookColor
				 * receives.
				 */
				LinearLayout.LayoutParams paramsForAlbumList = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
						   LinearLayout.LayoutParams.WRAP_CONTENT);
				/**
				 * The four shelf rows. sortingByBookColor fills them five books at a time, and
				 * delete() shifts books between them to keep earlier rows full.
				 */
				protected LinearLayout AddTxLinear01;
				protected LinearLayout AddTxLinear02;
				protected LinearLayout AddTxLinear03;
				protected LinearLayout AddTxLinear04;
				
				/**
				 * Holders for the single add button EmptyBtn01, which moves to the holder of the
				 * first row that still has room. When the shelf reaches 20 books it is removed
				 * from all of them.
				 */
				protected LinearLayout LinearForEmptyBtn01;
				protected LinearLayout LinearForEmptyBtn02;
				protected LinearLayout LinearForEmptyBtn03;
				protected LinearLayout LinearForEmptyBtn04;
				
				Button EmptyBtn01;
				
				LinearLayout linearLayoutForReplaceTheBookAndCreateButtonView_00;
				LinearLayout linearLayoutForReplaceTheBookAndCreateButtonView_01;
				
				/**
				 * Id, title and colour of the album row being placed, copied from cursor columns
				 * 0, 1 and 2.
				 */
				int IdForAlbumList;
				String TitleForAlbumList;
				int ColorForAlbumList;
				/**
				 * One-based shelf position of the next book. The album handler increments it after
				 * each placement, so sortingByBookColor sees the position of the book it is
				 * placing; for example, it is 6 while the sixth book is placed in row two.
				 */
				int numberOfTheBooks = 1;
				
				/**
				 * These book parts are rebuilt for every book by booksLayout, so after a placement
				 * they refer to the most recently built book.
				 */
				protected FrameLayout FrameForBooks;
				protected LinearLayout LinearForAllOfTheBook;
				protected LinearLayout LinearForTopOfTheBook;
				protected LinearLayout LinearForBottomOfTheBook;
				protected LinearLayout LinearForRightOfTheBook;
				TextView TextViewForLeftOfTheBook;
				TextView theBook;
				String title;
				ArrayList<String> arrayTitle;
				
				
			
	///////////////////// child 3
				View viewStoryList;
				public String TABLE_NAME = "STORYLIST";
				/**
				 * Cursor over all story lists. callStoryList uses its last row to derive the next
				 * story-list id.
				 */
				Cursor storyListCursor;
				protected int storyListRowCountDb;
				/**
				 * Cursor over the story lists of the current album. handlerForStoryList walks it
				 * one row per Message, and StoryListHangingOnALine advances it after each column.
				 */
				Cursor storyListWhereIdCursor;
				protected int storylistWhereIdRowCountDb;
				Cursor storyViewWhereIdCursor;
				int storyViewWhereIdRowCountDb;
				
				/**
				 * Number of album rows read by callAlbumList. It fixes how many Messages the album
				 * Runnable queues.
				 */
				int rowCountInDb;
				int storyListId;
				/**
				 * Album whose story lists are shown. callStoryList filters by it, and
				 * createStoryList stores it with a new story list.
				 */
				int albumId;
				
				/**
				 * The database adapter every screen queries. callCreateStory closes it and
				 * replaces it with a freshly opened one.
				 */
				protected DbAdapter dBHandlingHelper;
				
				/**
				 * Views of the most recently built story-list column. baseLayoutForStoryList
				 * overwrites all of them for each column, so they only ever point at the latest
				 * column.
				 */
				LinearLayout LinearForStorylist;
				LinearLayout LinearForFlag;
				LinearLayout LinearForflagTop;
				LinearLayout LinearForflagMiddle;
				LinearLayout LinearForflagBottom;
				
				LinearLayout readyForStoryList;
				LinearLayout LinearForGap;
				LinearLayout frame;
					LinearLayout top;
						LinearLayout gap;
					LinearLayout middle01;
					LinearLayout bottom;					
				LinearLayout side01;
				LinearLayout middle02;
				ScrollView middle02ScrollView;
				LinearLayout side02;
				
				Button dynamicCreateButton;
				Button goCreateStoryButton;
				
				TextView FlagForList;
				TextView InvisibleTextView;
				TextView textViewInTheStoryList ;
				ImageView imageViewInTheStoryList;
				
	/////////////////////// child 4
				public static final int REQUEST_CODE_PICKALBUM = 101;
				View viewStoryView;
				TextView txtView_setTitleForStorViewFromStoryList;
				LinearLayout ll_setContentsFromStoryView;
				Cursor cursor_storyListForTitleOfStoryView;
				String titleFromStoryList;
				
				/**
				 * Album cursor shared by callAlbumList, handlerForAlbumList and
				 * sortingForAlbumsIntoTheBookShelfWhenStartingApp. The handler relies on its
				 * position having been advanced by the previous Message.
				 */
				Cursor cursor;
				/**
				 * StoryView rows of one story list. handlerForStoryView reads one row per Message
				 * and then moves to the next.
				 */
				Cursor cursor_storyViewWhereId;
				int rowCountDB_storyViewWhereId;
				
				/**
				 * Tags set on the parts of a story-view entry so that a view handed to a listener
				 * shows which part of the entry it is.
				 */
				protected final String STORYVIEW_CONTENT_TITLE = "ContentsTitle";
				protected final String STORYVIEW_CONTENT_DATES = "Dates";
				protected final String STORYVIEW_CONTENTS = "Contents";
				protected final String STORYVIEW_CONTENT_IMAGE = "Image";
				
				/**
				 * Views of the entry currently being built. layOutForStoryView recreates them for
				 * each entry, and clearForInstansesOfStoryView nulls the four leaf views after
				 * they are attached.
				 */
				LinearLayout ll_bindAllContents;
				LinearLayout ll_topOfBindAllContents;
				LinearLayout ll_bottomOfBindAllContents;
				LinearLayout ll_layoutForDate;
				LinearLayout ll_layoutForTitle;
				LinearLayout ll_ButtonForUpdateAndDelete;
				ImageView storyView_setImage;
				TextView storyView_setContentTitle;
				TextView storyView_setContent;
				TextView storyView_setDate;
				BitmapFactory.Options options;
				Button storyView_buttonForUpdateAndDelete;
				
				String storyView_contentsTitle;
				String storyView_contents;
				Bitmap storyView_orgImage;
				String storyView_imagePath;
				String storyView_dates;
				
				Button buttonForUpdate;
				EditText editTextForUpdate;
				Button button_editContents;
				Button button_goBack;
				Button buttonForIntentToMainActivity;
				ImageView imageview;
				
				protected int storyviewRowCountDb;
				/**
				 * Id for the next StoryView row. callCreateStory sets it to the table's last id
				 * plus one (or 1 when the table is empty), and insertACreateStoryToDB uses it as
				 * the new row's id.
				 */
				int valueForNextStoryViewId;
				
				private String flagEditOrDeleteStoryView;
				
		//////////////////////// child 5	
				View viewCreateStory;
				Cursor storyViewCursor;
				protected int storyViewRowCountDb;
				
				Thread threadForStoryView;
				
				EditText EditText4InputTitle;
				EditText EditText4inputContent;
				EditText EditText4Contents;
				Button plusImage;
				
				Button Button4InputContentFromEditText;
				Button Button4GoStoryList;
				
				ImageView img;
				
				/**
				 * Image state for the create-story form. absolutePath and ImageViewUri are filled
				 * by onActivityResult and cleared by resetCreateStory.
				 */
				Bitmap orgImage;
				Bitmap resizeBitmap;
				
				
				Uri ImageViewUri;				
				Cursor galleryCursor;
				
				String contents;
				String strapline;
				String dates;
				
				String imagePath;
				String absolutePath;
				
				
				/////////////////////////// 환경 설정
				View viewBoard;
				SQLiteDatabase db;
				
	
				
	///////////////////////// EventsPackages
				EventsPackageForAlbumList listenerForAlbumList;
				EventsPackageForStoryList listenerForStoryList;
				EventsPackageForStoryView listenerForStoryView;
				EventPackageForCreateStory listenerForCreateStory;
				EventPackageForStoryAlbum listenerForStoryAlbum;
				
				
				/**
				 * Id of the StoryView entry being built or edited. setAndShowContents and
				 * resultOfStoryView set it.
				 */
				int storyViewId;
				
				/**
				 * Next album id. callAlbumList sets it to the last album row's id plus one and
				 * leaves it unchanged when the table is empty.
				 */
				int valueForNextIdForAlbumList;
				int valueForNextStoryListId;
				/**
				 * Story list whose entries callStoryView shows. It must be set before that call.
				 */
				int storyListIdForStoryView;
				
				
				Thread threadForAlbumList;
				Thread threadForStoryList;
				
				
				/**
				 * Chooses the follow-up in onActivityResult after a gallery pick. The branches
				 * there compare it, ignoring case, with CreateStory, StoryView and
				 * clipClickStoryView; a null value ends in the NullPointerException catch.
				 */
				private String flagForImage;
				
				
				protected void onCreate(Bundle savedInstanceState) {
					super.onCreate(savedInstanceState);
					// The order matters: the parent views are looked up first, the child screens
					// are inflated, and the album screen is attached before its rows and button
					// are looked up. The database is opened before callAlbumList queries it.
					setContentView(R.layout.parent_view_development);
					
					// parent
					initFindViewByIdForStoryAlbum();
					pivotsOfFlag();
					

					// child 1
					viewAlbumList = View.inflate(this, R.layout.albumlist, null);
					viewStoryList = View.inflate(this, R.layout.storylist, null);
					viewStoryView= View.inflate(this, R.layout.storyview, null);
					viewCreateStory = View.inflate(this, R.layout.createstory, null);
					
					viewBoard = View.inflate(this, R.layout.main_list_item, null);
					
					// FILL_PARENT in both directions with weight 0. viewCreateStory is not given
					// these params.
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, 0);
					viewAlbumList.setLayoutParams(params);
					viewStoryList.setLayoutParams(params);
					viewStoryView.setLayoutParams(params);
					viewBoard.setLayoutParams(params);
				    
					// The album list must be attached here, because the findViewById calls below
					// search the activity's attached hierarchy; its rows and add button live
					// inside this inflated view.
					frameLayoutForAddChildView.addView(viewAlbumList,0);
            
           
					findViewByIdForLinearLayoutAndEmptyButtonForAlbumList();
					
					
 				////////////////Databse 함수 세팅
					    dBHandlingHelper = new DbAdapter(this);
						dBHandlingHelper.open();
	
				
		//////////////////initAlbumList ( LinearLayout & Empty Button)
						callAlbumList();
						Log.i(TAG_STORYALBUM,"callAlbumList() 완료");
						
				       
							this.listenerForStoryAlbum = new EventPackageForStoryAlbum(this);
							setListenerForStoryAlbum(listenerForStoryAlbum);
							Log.i(TAG_STORYALBUM,"setListenerForStoryAlbum() 완료");
				      
							
							this.listenerForAlbumList = new EventsPackageForAlbumList(this);
						     setListenerForAlbumList(listenerForAlbumList);
						     Log.i(TAG_STORYALBUM,"setListenerForAlbumList() 완료");
					}
				
				public boolean onKeyDown(int keyCode, KeyEvent event) {
					// Only a key-down event for the back key opens the dialog. Every other key,
					// and the key-up of back, falls through to the default handling.
					if(event.getAction()==KeyEvent.ACTION_DOWN){
					switch(keyCode){
						case KeyEvent.KEYCODE_BACK:{
						AlertDialog.Builder builder = new AlertDialog.Builder(this); 
					      builder.setTitle("종료 알림"); 
					      builder.setMessage("정말 종료합니까?"); 
					      
					      DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() { 
							 
							public void onClick(DialogInterface dialog, int which) {
								// The positive button finishes the activity; any other button just
								// dismisses the dialog.
								if(which == DialogInterface.BUTTON_POSITIVE) { 
					            	  finish(); 
					              } else { 
					            	  dialog.dismiss(); 
					              } 
							} 
					      }; 
					      
					      builder.setPositiveButton("예", listener); 
					      builder.setNegativeButton("아니오", listener); 
					      builder.show(); 
					      // consume the key so the activity stays open until the user confirms
					      return true;
						}
					}
				  		
					}return super.onKeyDown(keyCode, event);
				   }

				void initFindViewByIdForStoryAlbum() {
					Log.i(TAG_STORYALBUM,"initFindViewByIdForStoryAlbum()");
					frameLayoutForAddChildView = (FrameLayout) findViewById(R.id.FrameForAddChildView);
					relativeLayoutForFlags =  	 (RelativeLayout) findViewById(R.id.RelativeLayoutForFlags);
					flag_albumlist = (TextView) findViewById(R.id.flag_albumlist);
					flag_storylist = (TextView) findViewById(R.id.flag_storylist);
					flag_storyview = (TextView) findViewById(R.id.flag_storyview);
					flag_guestbook = (TextView) findViewById(R.id.flag_guestbook);
					flag_DB = (TextView) findViewById(R.id.flag_DB);
				}
				
				private void setListenerForStoryAlbum(
						EventPackageForStoryAlbum listenerForStoryAlbum) {
					Log.i(TAG_STORYALBUM,"setListenerForStoryAlbum()");
						flag_albumlist.setOnClickListener(listenerForStoryAlbum);
						flag_storylist.setOnClickListener(listenerForStoryAlbum);
						flag_storyview.setOnClickListener(listenerForStoryAlbum);
						flag_guestbook.setOnClickListener(listenerForStoryAlbum);
						flag_DB.setOnClickListener(listenerForStoryAlbum);
				}
				
 		    /**
 		     * Removes the child at index 0 only when the frame has at least two children, so the
 		     * last remaining child is never removed. For example, with two children the one at
 		     * index 0 goes and one is left; with one child nothing happens.
 		     */
 		    void removeView(){
 		    	Log.i(TAG_STORYALBUM,"removeView()");
 		    	int child = frameLayoutForAddChildView.getChildCount();
 		    	Log.i(TAG_STORYALBUM,"removeView(), child : " + child);
 		    	if(child >= 2) {
 		    		Log.i(TAG_STORYALBUM,"child>=2");
 				     frameLayoutForAddChildView.removeViewAt(0);
 		    	}
 	     	}
				

				/////////////////////parent

				
				@SuppressLint("NewApi") 
				void pivotsOfFlag(){
					// measure(0, 0) measures with an unspecified spec, giving the natural size
					// before layout. The pivot is then set to the bottom-right corner of each tab,
					// so any rotation or scale applied to a tab turns about that corner. setPivotX
					// and setPivotY need API 11, which is why the lint warning is suppressed.
					flag_albumlist.measure(0, 0);
					flag_albumlist.setPivotX(flag_albumlist.getMeasuredWidth());
					flag_albumlist.setPivotY(flag_albumlist.getMeasuredHeight());
					
					flag_storylist.measure(0, 0);
					flag_storylist.setPivotX(flag_storylist.getMeasuredWidth());
					flag_storylist.setPivotY(flag_storylist.getMeasuredHeight());
					
					flag_storyview.measure(0, 0);
					flag_storyview.setPivotX(flag_storyview.getMeasuredWidth());
					flag_storyview.setPivotY(flag_storyview.getMeasuredHeight());
					
					flag_guestbook.measure(0, 0);
					flag_guestbook.setPivotX(flag_guestbook.getMeasuredWidth());
					flag_guestbook.setPivotY(flag_guestbook.getMeasuredHeight());
					
					flag_DB.measure(0, 0);
					flag_DB.setPivotX(flag_DB.getMeasuredWidth());
					flag_DB.setPivotY(flag_DB.getMeasuredHeight());
				}
				
	/////////////////////// child2

				
				protected void callAlbumList() {
					// The next album id is the id in column 0 of the cursor's last row plus one;
					// for example, a last id of 7 gives 8. With no rows nothing is drawn and the
					// next id is left as it was.
					cursor = dBHandlingHelper.fetchAllDb(TAG_ALBUMLIST);
					rowCountInDb = cursor.getCount();
					Log.i(TAG_ALBUMLIST,"rowCountInDb : "+rowCountInDb);
					if(rowCountInDb != 0){
						cursor.moveToLast();
						valueForNextIdForAlbumList =  (cursor.getInt(0) +1);
						Log.i(TAG_ALBUMLIST,"rowCountInDb !=0, valueForNextIdForAlbumList : " + valueForNextIdForAlbumList);

					
						// The worker thread does nothing but post. The posted Runnable runs on the
						// main thread, rewinds the cursor and queues one Message per row, and
						// those Messages are handled in order after it returns; three rows give
						// three Messages and three books.
						threadForAlbumList = 
						new Thread (new Runnable() {
							
							@Override
							public void run() {
								handlerForAlbumList.post(new Runnable() {	//run() 안의 명령문을 runnable 객체 주소와 함께 핸들러 큐에 저장한다.
									
									@Override
									public void run() {
										cursor.moveToFirst();
										for(int i=0; i<rowCountInDb; i++){
											Message m = handlerForAlbumList.obtainMessage();
											handlerForAlbumList.sendMessage(m);									
										}
										Log.i(TAG_ALBUMLIST,"thread run()");
									}
								});
							}
						});
						Log.i(TAG_ALBUMLIST," threadForAlbumList.start() 수행");	
						threadForAlbumList.start();
					}
					else if(rowCountInDb== 0){
						Log.i(TAG_ALBUMLIST,"else if문 , rowCountInDb ==0, valueForNextIdForAlbumList : " + valueForNextIdForAlbumList);
						
					}
					
					
				}
				/**
				 * Handles one Message per album row. Each one places the book for the cursor's
				 * current row and then bumps the shelf position for the next book.
				 */
				private Handler handlerForAlbumList = new Handler(){
					public void handleMessage(Message m){
						Log.i(TAG_ALBUMLIST," Handler For albumList() 선언 ");
						Log.i(TAG_ALBUMLIST," Handler For albumList() numberOfTheBooks : " + numberOfTheBooks);

						sortingForAlbumsIntoTheBookShelfWhenStartingApp();	
						Log.i(TAG_ALBUMLIST," Handler For albumList () 완료");
						numberOfTheBooks += 1;	
						Log.i(TAG_ALBUMLIST," Handler For albumList() numberOfTheBooks : " + numberOfTheBooks);
					
					}};
				
				
				
				
				/**
				 * These ids belong to the album screen, so the lookups only succeed after
				 * viewAlbumList has been added to the frame.
				 */
				protected void findViewByIdForLinearLayoutAndEmptyButtonForAlbumList() {
					Log.i(TAG_ALBUMLIST,"findViewByIdForLinearLayoutAndEmptyButton()");
					AddTxLinear01 = (LinearLayout) findViewById(R.id.AddTxLinear01);
					Log.i(TAG_STORYALBUM,"AddTxLinear01 : "+AddTxLinear01);
					AddTxLinear02 = (LinearLayout) findViewById(R.id.AddTxLinear02);
					AddTxLinear03 = (LinearLayout) findViewById(R.id.AddTxLinear03);
					AddTxLinear04 = (LinearLayout) findViewById(R.id.AddTxLinear04);
					LinearForEmptyBtn01 = (LinearLayout) findViewById(R.id.LinearForEmptyBtn01);
					LinearForEmptyBtn02 = (LinearLayout) findViewById(R.id.LinearForEmptyBtn02);
					LinearForEmptyBtn03 = (LinearLayout) findViewById(R.id.LinearForEmptyBtn03);
					LinearForEmptyBtn04 = (LinearLayout) findViewById(R.id.LinearForEmptyBtn04);
					EmptyBtn01 = (Button) findViewById(R.id.EmptyBtn01);

					

				}

				
				
				
				
				
				protected void setListenerForAlbumList( EventsPackageForAlbumList listenerForAlbumList) {
					Log.i(TAG_ALBUMLIST,"setListenerForAlbumList()");
					 // The add button takes both click and long click. Its layout slot moves as
					 // the shelf fills, but the listener stays attached to the same Button object.
					 EmptyBtn01.setOnClickListener(listenerForAlbumList);
					 EmptyBtn01.setOnLongClickListener(listenerForAlbumList);
					
				}

				
				
				
				
				
				/**
				 * Reads id, title and colour from columns 0 to 2 of the current row. The check
				 * toast reports success when the returned id is at least 1. The cursor is advanced
				 * last so that the next Message reads the next row.
				 */
				void sortingForAlbumsIntoTheBookShelfWhenStartingApp(){
					Log.i(TAG_ALBUMLIST,"sortingForAlbumsIntoTheBookShelfWhenStartingApp()");
					IdForAlbumList = cursor.getInt(0);
					TitleForAlbumList = cursor.getString(1);
					ColorForAlbumList = cursor.getInt(2);
					
					int check = sortingByBookColor(new TextView(this), IdForAlbumList, TitleForAlbumList, ColorForAlbumList);
					if(check >=1){
						showMsg("book 정렬 성공", Toast.LENGTH_SHORT);
					}
					else{
						showMsg("book 정렬 실패, check : " + check, Toast.LENGTH_SHORT);
					}
					cursor.moveToNext();
				}
				
				
				
				
				/**
				 * Builds one book and places it on the shelf by its position numberOfTheBooks.
				 * Positions 1 to 5 go in row one, 6 to 10 in row two, 11 to 15 in row three and 16
				 * to 20 in row four. At 5, 10 and 15 the add button moves down to the next row's
				 * holder, and at 20 it is removed. A position above 20 matches no branch, so that
				 * book is never added to any row. The method returns the id it was given.
				 */
				int sortingByBookColor(TextView theBook, int id, String title, int color){
					this.theBook = theBook;
					this.title = title;
					Log.i(TAG_ALBUMLIST,"sortingByBookColor()");
					Log.i(TAG_ALBUMLIST,"sortingByBookColor(),TextView  theBook 선언");
					Log.i(TAG_ALBUMLIST,"sortingByBookColor(),TextView theBook : " + theBook);
					theBook.setLayoutParams(paramsForAlbumList);
					Log.i(TAG_ALBUMLIST,"sortingByBookColor(),TextView theBook.setParams");
					theBook.setTextColor(Color.BLACK);
					Log.i(TAG_ALBUMLIST,"sortingByBookColor(),TextView theBook.setTextColor");
					theBook.setGravity(Gravity.CENTER);
					Log.i(TAG_ALBUMLIST,"sortingByBookColor(),TextView theBook.setGravity");

					// Colours 1 to 7 pick a background drawable. Any other value leaves the
					// TextView without a background.
					switch(color){
						case 1 :
							theBook.setBackgroundResource(R.drawable.bookcolor_red);
							Log.i(TAG_ALBUMLIST,"sortingByBookColor(),switch, red, theBook: " + theBook);
						break;
						
						case 2 :
							theBook.setBackgroundResource(R.drawable.bookcolor_orange);
						break;
						
						case 3 :
							theBook.setBackgroundResource(R.drawable.bookcolor_yellow);
						break;
						
						case 4:
							theBook.setBackgroundResource(R.drawable.bookcolor_green);
						break;
						
						case 5:
							theBook.setBackgroundResource(R.drawable.bookcolor_blue);
						break;
						
						case 6:
							theBook.setBackgroundResource(R.drawable.bookcolor_navy);
						break;
						
						case 7:
							theBook.setBackgroundResource(R.drawable.bookcolor_violet);
						break;	
					}
				Log.i(TAG_ALBUMLIST,"switch 밖, red, the Book : " + theBook);	
					// setTitle builds a fresh FrameForBooks through booksLayout, so the id and row
					// placement below apply to the new frame, not to the previous book.
					setTitle();
					Log.i(TAG_ALBUMLIST,"theBook.setText("+title+") : "+theBook);
					// The album id becomes the frame's view id, which lets a clicked or
					// long-clicked book be matched back to its ALBUMLIST row.
					FrameForBooks.setId(id);
					Log.i(TAG_ALBUMLIST,"FrameForBooks.setId("+id+") : "+FrameForBooks);
					if(numberOfTheBooks <5 ){
						AddTxLinear01.addView(FrameForBooks);
						AddLayoutsToBooks();
					}
					else if(numberOfTheBooks ==5){
						Log.i(TAG_ALBUMLIST,"if id=="+id+",  AddTxLinear01.addView(theBook) : "+AddTxLinear01);
						AddTxLinear01.addView(FrameForBooks);
						AddLayoutsToBooks();
						LinearForEmptyBtn01.removeView(EmptyBtn01);
						LinearForEmptyBtn02.addView(EmptyBtn01);
					}
					else if(numberOfTheBooks< 10 ){
						AddTxLinear02.addView(FrameForBooks);
						AddLayoutsToBooks();
					}
					else if(numberOfTheBooks == 10){
						AddTxLinear02.addView(FrameForBooks);
						AddLayoutsToBooks();
						LinearForEmptyBtn02.removeView(EmptyBtn01);
						Log.i(TAG_ALBUMLIST,"LinearForEmptyBtn02 : "+LinearForEmptyBtn02);
						LinearForEmptyBtn03.addView(EmptyBtn01);
					}
					else if(numberOfTheBooks < 15 ){
						AddTxLinear03.addView(FrameForBooks);
						AddLayoutsToBooks();
					}
					else if(numberOfTheBooks == 15){
						AddTxLinear03.addView(FrameForBooks);
						AddLayoutsToBooks();
						LinearForEmptyBtn03.removeView(EmptyBtn01);
						LinearForEmptyBtn04.addView(EmptyBtn01);					
					}
					else if(numberOfTheBooks < 20){
						AddTxLinear04.addView(FrameForBooks);
						AddLayoutsToBooks();
					}
					else if(numberOfTheBooks == 20){
						AddTxLinear04.addView(FrameForBooks);
						AddLayoutsToBooks();
						LinearForEmptyBtn04.removeView(EmptyBtn01);					
					}
					// The listeners are attached even when no row accepted the frame. They go on
					// the whole frame, so a tap anywhere on the book reaches the album listener.
					FrameForBooks.setOnClickListener(listenerForAlbumList);
					FrameForBooks.setOnLongClickListener(listenerForAlbumList);
					return id;
				}
				
				/**
				 * Creates the book's views first, then writes the title one character per line
				 * down the spine. For example, Trip becomes T, r, i, p stacked vertically, each
				 * followed by a newline. The split is by Java char, so a character outside the BMP
				 * is split into two halves.
				 */
				void setTitle(){
					booksLayout();
					arrayTitle = new ArrayList<String>();
				    int i;
					for(i=1; i<=title.length(); i++ ){
						String filteredTitle =  title.substring(i-1, i);
						arrayTitle.add(filteredTitle);

						}
				
						try{
						for(i=0; i<title.length(); i++){
							TextViewForLeftOfTheBook.append(arrayTitle.get(i)+"\n");
						     }
						}
						catch (IndexOutOfBoundsException e) {
							   }
					}
				
				
				
				/**
				 * Every call makes new view objects, so previous books keep their own views. Sizes
				 * are applied immediately because AddLayoutsToBooks expects the params to be set
				 * already.
				 */
				void booksLayout(){
					FrameForBooks = new FrameLayout(this);
					TextViewForLeftOfTheBook = new TextView(this);
					LinearForAllOfTheBook = new LinearLayout(this);
					LinearForTopOfTheBook = new LinearLayout(this);
					LinearForBottomOfTheBook = new LinearLayout(this);
					LinearForRightOfTheBook = new LinearLayout(this);
					setBooksLayoutSize();
				}

				
				
				
				
				/**
				 * Heights inside the book split by weight 3 to 8.92, so the top strip gets about
				 * 25 percent. The lower strip splits its width 4.5 to 1.9, so the spine text gets
				 * about 70 percent. The tags let other code find these parts inside a book frame
				 * by tag.
				 */
				protected void setBooksLayoutSize(){
					FrameForBooks.setLayoutParams(
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.MATCH_PARENT
									));
					LinearForAllOfTheBook.setLayoutParams(
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, 
									LinearLayout.LayoutParams.MATCH_PARENT
									));
					LinearForAllOfTheBook.setOrientation(LinearLayout.VERTICAL);
					
					LinearForTopOfTheBook.setLayoutParams(
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, 
									0, 
									3));
					LinearForTopOfTheBook.setOrientation(LinearLayout.HORIZONTAL);
					
					LinearForBottomOfTheBook.setLayoutParams(
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, 
									0, 
									8.92f));
					LinearForBottomOfTheBook.setOrientation(LinearLayout.HORIZONTAL);
					
					LinearForRightOfTheBook.setLayoutParams(
							new LinearLayout.LayoutParams(
									0,
									LinearLayout.LayoutParams.MATCH_PARENT, 
									1.9f));
					
					TextViewForLeftOfTheBook.setLayoutParams(
							new LinearLayout.LayoutParams(
									0,
									LinearLayout.LayoutParams.MATCH_PARENT, 
									4.5f));
					TextViewForLeftOfTheBook.setGravity(Gravity.CENTER_HORIZONTAL);
					TextViewForLeftOfTheBook.setTextColor(Color.WHITE);
					TextViewForLeftOfTheBook.setTypeface(Typeface.DEFAULT_BOLD);
					TextViewForLeftOfTheBook.setLineSpacing(0, 0.85f);
					TextViewForLeftOfTheBook.setTextSize(20);
					TextViewForLeftOfTheBook.setShadowLayer(5, 3, 3, Color.BLACK);
					TextViewForLeftOfTheBook.setPaintFlags(TextViewForLeftOfTheBook.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
					
					
					TextViewForLeftOfTheBook.setTag("TextViewForBook");
					LinearForAllOfTheBook.setTag("LinearForAllofTheBook");
					LinearForBottomOfTheBook.setTag("LinearForBottomOfTheBook");
					
				}

				
				
				
				
				/**
				 * theBook, with the colour background, is added first, and in a FrameLayout later
				 * children draw on top, so the overlay with the spine text sits above the colour.
				 */
				void AddLayoutsToBooks(){
			
					FrameForBooks.addView(theBook);
					FrameForBooks.addView(LinearForAllOfTheBook);
					LinearForAllOfTheBook.addView(LinearForTopOfTheBook);
					LinearForAllOfTheBook.addView(LinearForBottomOfTheBook);
					LinearForBottomOfTheBook.addView(TextViewForLeftOfTheBook);
					LinearForBottomOfTheBook.addView(LinearForRightOfTheBook);
				
					}

				
				
				
				
				
				/**
				 * Shows a yes/no confirmation dialog. Its listener explicitly dismisses the dialog
				 * only for a non-positive button.
				 */
				void prepareDeleteDb(){
					 AlertDialog.Builder builder = new AlertDialog.Builder(this); 
				      builder.setTitle("삭제 확인"); 
				      builder.setMessage("정말 삭제할까요? 안의 내용은 보존되지 않습니다."); 
				      
				      DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() { 
						 
						public void onClick(DialogInterface dialog, int which) {
				            if(which != DialogInterface.BUTTON_POSITIVE) { 
				            	  dialog.dismiss(); 
				              } 
						} 
				      }; 
				      
				      builder.setPositiveButton("예", listener); 
				      builder.setNegativeButton("아니오", listener);
				      builder.show();
			
				}
				
				Cursor cursor_storyListWhereIdForDeleteInAlbumList;
				
				int storyListWhereIdRowDbCountForDeleteInAlbumList;
				Cursor cursor_storyViewForDelete;
				
				int rowsOfStoryViewToDelete;
				
				
				
				
			/**
			 * Deletes from the bottom up. For each story list the adapter returns for this album,
			 * deleteStoryList first removes that list's StoryView rows and then the list itself.
			 * The cursor is closed before the album's own row is deleted.
			 */
			protected void deleteAlbum(int albumListIdForDelete) {

					cursor_storyListWhereIdForDeleteInAlbumList = dBHandlingHelper.whereIdStructure(TAG_STORYLIST, 0, albumListIdForDelete);
					storyListWhereIdRowDbCountForDeleteInAlbumList = cursor_storyListWhereIdForDeleteInAlbumList.getCount();
					Log.i(TAG_ALBUMLIST,"storyListWhereIdRowDbCountForDeleteInAlbumList : "+storyListWhereIdRowDbCountForDeleteInAlbumList);
					cursor_storyListWhereIdForDeleteInAlbumList.moveToFirst();
					for(int i=0; i<storyListWhereIdRowDbCountForDeleteInAlbumList ; i++){
						deleteStoryList(cursor_storyListWhereIdForDeleteInAlbumList.getInt(0));
					cursor_storyListWhereIdForDeleteInAlbumList.moveToNext();
				}
					cursor_storyListWhereIdForDeleteInAlbumList.close();
					
					////////////// 본 db 삭제
					dBHandlingHelper.deleteDb(TAG_ALBUMLIST, albumListIdForDelete);

	}	

						
	 
				
				
				
				/**
				 * Removes the long-clicked book, which the album listener stores, and pulls the
				 * first book of each later row up into the end of the row above. Rows then stay
				 * filled left to right, and the add button is repositioned.
				 */
				protected void delete(){
					FrameLayout copyBookInSecondFloor;
					FrameLayout copyBookInThirdFloor;
					FrameLayout copyBookInFourthFloor;
					
					View longClickedBooksView = listenerForAlbumList.albumListViewForEditOrDelete;
					Log.i(TAG_ALBUMLIST,"longClickedBooksId : " + longClickedBooksView.getId());
					
					// The count read here is expected to still include the book being removed. For
					// example, at 15 books the rows hold 5, 5 and 5 with the add button in row
					// four's holder; after a removal they hold 5, 5 and 4, and the button moves to
					// row three's holder.
					Cursor cr = dBHandlingHelper.fetchAllDb(TAG_ALBUMLIST);
					cr.moveToFirst();
					int CountBooks = cr.getCount();
					Log.i(TAG_ALBUMLIST,"counting for remained Books : " + cr.getCount());
					cr.close();
					// A full shelf of 20 had no +; the freed slot takes it back in row 4.
					if(CountBooks == 20){
						LinearForEmptyBtn04.addView(EmptyBtn01);
					}
					
					
					// With index 4 the moved book lands in the fifth slot; the row has just lost a
					// child, so this appends it. For example, at 17 books the rows hold 5, 5, 5
					// and 2, then 4, 5, 5 and 2 after the removal, and 5, 5, 5 and 1 after the
					// shifts.
					if(longClickedBooksView.getParent() == AddTxLinear01){
						AddTxLinear01.removeView(longClickedBooksView);
						if(CountBooks >= 16){
							copyBookInSecondFloor = (FrameLayout) AddTxLinear02.getChildAt(0);
							copyBookInThirdFloor =(FrameLayout) AddTxLinear03.getChildAt(0);
							copyBookInFourthFloor =(FrameLayout) AddTxLinear04.getChildAt(0);
							AddTxLinear02.removeViewAt(0);
							AddTxLinear03.removeViewAt(0);
							AddTxLinear04.removeViewAt(0);
							AddTxLinear01.addView(copyBookInSecondFloor, 4);
							AddTxLinear02.addView(copyBookInThirdFloor, 4);
							AddTxLinear03.addView(copyBookInFourthFloor, 4);
						}
						else if(CountBooks == 15){
							copyBookInSecondFloor = (FrameLayout) AddTxLinear02.getChildAt(0);
							copyBookInThirdFloor =(FrameLayout) AddTxLinear03.getChildAt(0);
							AddTxLinear02.removeViewAt(0);
							AddTxLinear03.removeViewAt(0);
							AddTxLinear01.addView(copyBookInSecondFloor, 4);
							AddTxLinear02.addView(copyBookInThirdFloor, 4);
							LinearForEmptyBtn04.removeView(EmptyBtn01);
							LinearForEmptyBtn03.addView(EmptyBtn01);
						}
						else if(CountBooks >=11){
							copyBookInSecondFloor = (FrameLayout) AddTxLinear02.getChildAt(0);
							copyBookInThirdFloor =(FrameLayout) AddTxLinear03.getChildAt(0);
							AddTxLinear02.removeViewAt(0);
							AddTxLinear03.removeViewAt(0);
							AddTxLinear01.addView(copyBookInSecondFloor, 4);
							AddTxLinear02.addView(copyBookInThirdFloor, 4);
						}
						else if(CountBooks == 10){
							copyBookInSecondFloor = (FrameLayout) AddTxLinear02.getChildAt(0);
							AddTxLinear02.removeViewAt(0);
							AddTxLinear01.addView(copyBookInSecondFloor, 4);
							LinearForEmptyBtn03.removeView(EmptyBtn01);
							LinearForEmptyBtn02.addView(EmptyBtn01);
						}
						else if(CountBooks >=6 ){ ///6~9
							copyBookInSecondFloor = (FrameLayout) AddTxLinear02.getChildAt(0);
							AddTxLinear02.removeViewAt(0);
							AddTxLinear01.addView(copyBookInSecondFloor, 4);
						}
						else if(CountBooks == 5){
							LinearForEmptyBtn02.removeView(EmptyBtn01);
							LinearForEmptyBtn01.addView(EmptyBtn01);
						}
						
					}

					  else if(longClickedBooksView.getParent() == AddTxLinear02){
						AddTxLinear02.removeView(longClickedBooksView);
						if(CountBooks >= 16){
							
						copyBookInThirdFloor =(FrameLayout) AddTxLinear03.getChildAt(0);
						copyBookInFourthFloor =(FrameLayout) AddTxLinear04.getChildAt(0);
						
						AddTxLinear03.removeViewAt(0);
						AddTxLinear04.removeViewAt(0);
							
						AddTxLinear02.addView(copyBookInThirdFloor, 4);
						AddTxLinear03.addView(copyBookInFourthFloor, 4);
						}
						
						else if(CountBooks==15){
							copyBookInThirdFloor =(FrameLayout) AddTxLinear03.getChildAt(0);
							AddTxLinear03.removeViewAt(0);
							AddTxLinear02.addView(copyBookInThirdFloor, 4);
							LinearForEmptyBtn04.removeView(EmptyBtn01);
							LinearForEmptyBtn03.addView(EmptyBtn01);
						}
						else if(CountBooks >= 11){	
							copyBookInThirdFloor =(FrameLayout) AddTxLinear03.getChildAt(0);
							AddTxLinear03.removeViewAt(0);
							AddTxLinear02.addView(copyBookInThirdFloor, 4);
						}
						else if(CountBooks == 10){
							LinearForEmptyBtn03.removeView(EmptyBtn01);
							LinearForEmptyBtn02.addView(EmptyBtn01);
						}
					}
						
					 else if(longClickedBooksView.getParent() == AddTxLinear03){
						 AddTxLinear03.removeView(longClickedBooksView);
						if(CountBooks >= 16 ){
							copyBookInFourthFloor =(FrameLayout) AddTxLinear04.getChildAt(0);
							AddTxLinear04.removeViewAt(0);
							AddTxLinear03.addView(copyBookInFourthFloor, 4);
						}
						else if(CountBooks == 15){
							LinearForEmptyBtn04.removeView(EmptyBtn01);
							LinearForEmptyBtn03.addView(EmptyBtn01);
						}
					}
						 
					 
					  else if(longClickedBooksView.getParent() == AddTxLinear04){
						 AddTxLinear04.removeView(longClickedBooksView);
						 
					  }
				}
				
				
				
				
				//////////////////////child 3
				protected void callStoryList(){
					/////////////////StoryList 첫화면 설정
					findViewByIdForStoryList();
					
					// Builds the story-list screen for albumId. The next story-list id comes from
					// the last row of the whole storyList table plus one, or is 1 when the table
					// is empty. One column is drawn per story list of this album through the same
					// post-then-Message pattern as the albums, and the listener created at the end
					// is already in place when those Messages are handled.
					storyListCursor = dBHandlingHelper.fetchAllDb(TAG_STORYLIST);
					storyListRowCountDb = storyListCursor.getCount();
					Log.i(TAG_STORYLIST,"albumId 값이 제대로 전달되는지 확인 차 찍어봄 : " + albumId);
					storyListWhereIdCursor = dBHandlingHelper.whereIdStructure(TAG_STORYLIST, 0, albumId);
					storylistWhereIdRowCountDb = storyListWhereIdCursor.getCount();
					Log.i(TAG_STORYLIST,"storylistWhereIdRowCountDb : "+storylistWhereIdRowCountDb);

					if(storylistWhereIdRowCountDb != 0){ 
						Log.i(TAG_STORYLIST,"if문 안 storylistWhereIdRowCountDb : "+storylistWhereIdRowCountDb);
					storyListCursor.moveToLast();
					valueForNextStoryListId = storyListCursor.getInt(0) +1;
					Log.i(TAG_STORYLIST,"count가 0이 아닐때 i값 : " +valueForNextStoryListId);
					threadForStoryList = 
					new Thread(new Runnable() {	//Thread를 생성! 동시적으로 작업을 처리하기 위함
								 
								 @Override
								public void run() {
									 handlerForStoryList.post(new Runnable() {	//run() 안의 명령문을 runnable 객체 주소와 함께 핸들러 큐에 저장
											
											@Override
											public void run() {
												Log.i(TAG_STORYLIST,"Thread run()");
												storyListWhereIdCursor.moveToFirst();
												for(int i=0;i<storylistWhereIdRowCountDb;i++){
													Message m = handlerForStoryList.obtainMessage();
													handlerForStoryList.sendMessage(m);
												}
											}	
										});
								}
							});
					Log.i(TAG_STORYLIST,"Thread.start()");
					threadForStoryList.start();
					}
					else if(storyListRowCountDb==0){
					Log.i(TAG_STORYLIST,"else if문 안 storyListRowCountDb : "+storyListRowCountDb);
					valueForNextStoryListId = 1;
					storyListId = 1;
					Log.i(TAG_STORYLIST,"count가 0일때 i값 : " +valueForNextStoryListId);
					}
					
					// The listener is created after the thread starts, but the columns are built
					// by Messages handled later on the main thread. baseLayoutForStoryList
					// therefore attaches this new listener to each + button.
					listenerForStoryList = new EventsPackageForStoryList(this);
					setListenerForStoryList(listenerForStoryList);
				}
				/**
				 * These ids live in the story-list screen, so they resolve only after
				 * viewStoryList has been added to the frame.
				 */
				protected void findViewByIdForStoryList(){
					dynamicCreateButton = (Button) findViewById(R.id.DynamicCreateButton);
					Log.i(TAG_STORYLIST,"dynamicCreateButton : " +dynamicCreateButton);
					readyForStoryList = (LinearLayout) findViewById(R.id.readyForStoryList01);
					Log.i(TAG_STORYLIST,"readyForStoryList : " +readyForStoryList);

				}
				
	
				protected void setListenerForStoryList(
						EventsPackageForStoryList listenerForStoryList) {
					Log.i(TAG_STORYLIST,"setListenerForStoryList()");
					// A missing DynamicCreateButton gives a null field here. The resulting
					// NullPointerException is logged, and the screen is built without that
					// listener.
					try {
						dynamicCreateButton.setOnClickListener(listenerForStoryList);
					}
					catch(NullPointerException npe) {
						Log.i(TAG_STORYLIST,"NullPointerException : " + npe);
					}
					Log.i(TAG_STORYLIST,"dynamicCreateButton");

				}
				
				/**
				 * Handles one Message per story list of the album. Each one appends one column for
				 * the story list at the cursor's current row.
				 */
				private Handler handlerForStoryList = new Handler(){
					public void handleMessage(Message m){
						StoryListHangingOnALine();
						Log.i(TAG_STORYLIST," Handler For storyList ");
					
					};};	
				
					/**
					 * Builds one story-list column. It appends a new column layout, takes the list
					 * id from column 0 of the current row (keeping the previous id if the read
					 * throws), and tags the + button and flag with that id. It then adds a
					 * thumbnail and text for each StoryView row of the list, using columns 2, 4
					 * and 6, and finally advances the story-list cursor for the next Message.
					 */
					void StoryListHangingOnALine(){
						baseLayoutForStoryList();
					try {
						storyListId = storyListWhereIdCursor.getInt(0);
						Log.i(TAG_STORYLIST,"storyListId : " + storyListId);
					}
					catch(Exception e){
						Log.i(TAG_STORYLIST,"Exception e : " + e);
					}
					goCreateStoryButton.setId(storyListId);
					FlagForList.setText(""+storyListId);
					FlagForList.setId(storyListId);
					FlagForList.setOnLongClickListener(listenerForStoryList);
					
					
					// This cursor is opened and closed within each column, unlike the story-list
					// cursor, which must stay open across Messages.
					storyViewWhereIdCursor = dBHandlingHelper.whereIdStructure(TAG_STORYVIEW, 0, storyListId);
					storyViewWhereIdRowCountDb = storyViewWhereIdCursor.getCount();
					storyViewWhereIdCursor.moveToFirst();
					for(int x=0; x < storyViewWhereIdRowCountDb; x++){
						this.imagePath =  storyViewWhereIdCursor.getString(2);
						this.contents = storyViewWhereIdCursor.getString(4);
						int storyListIdFromStoryViewTable = storyViewWhereIdCursor.getInt(6);
						this.imageViewInTheStoryList = new ImageView(StoryAlbum.this);
						imageViewInTheStoryList.setLayoutParams( new LinearLayout.LayoutParams(200,150));
						this.textViewInTheStoryList = new TextView(StoryAlbum.this);
						textViewInTheStoryList.setLayoutParams( new LinearLayout.LayoutParams(100, LinearLayout.LayoutParams.WRAP_CONTENT));
						textViewInTheStoryList.setTextColor(Color.BLACK);
						textViewInTheStoryList.setTextSize(12);
						try{
								// A null path makes equals throw; the catch below takes that case,
								// so entries without an image get no thumbnail. A non-null path is
								// rotated by its EXIF orientation and then scaled to exactly 150
								// by 150, whatever its aspect ratio.
								if(imagePath.equals(null)) {
									
								}
								else {
									int degree = ImageUtil.GetExifOrientation(this.imagePath);
									Log.i(TAG_STORYLIST,"degree : "+degree);
									Bitmap resizeBitmap = ImageUtil.loadBackgroundBitmap(this, this.imagePath);
									Bitmap rotateBitmap = ImageUtil.GetRotatedBitmap(resizeBitmap, degree);
									ImageUtil.recycleIfOtherObject(resizeBitmap, rotateBitmap);
									//resize
									Bitmap firSizeBitmap = Bitmap.createScaledBitmap(rotateBitmap, 150, 150, true);
									imageViewInTheStoryList.setImageBitmap(firSizeBitmap);
									//layout
									middle02.addView(imageViewInTheStoryList);
									Log.i(TAG_STORYLIST,"middle02.addView(imageviewInTheStoryList) "+"완료");
								}
							}
							
							catch(NullPointerException npe){
								Log.i(TAG_STORYLIST,"If none of Image : " + npe);
								Log.i(TAG_STORYLIST,"middle02.addView(imageviewInTheStoryList) "+"완료 못함");
							}
						
							
							if(contents !=null){
								textViewInTheStoryList.setText(contents);
								
								middle02.addView(textViewInTheStoryList);
								Log.i(TAG_STORYLIST,"middle02.addView(textviewInTheStoryList) "+"완료");
							}
							else {
								Log.i(TAG_STORYLIST,"else 문 ");
								Log.i(TAG_STORYLIST,"If none of contents "); 
								Log.i(TAG_STORYLIST,"middle02.addView(textviewInTheStoryList) "+"완료 못함");
							}
						// Clears the create-story fields after each entry. Besides the form text,
						// this also nulls absolutePath, imagePath, contents and ImageViewUri, so
						// opening a story list discards any image picked for a pending entry.
						resetCreateStory();
						// The thumbnail and text take the story-list id from column 6 as their
						// view id, not the entry's own id. The shared tag marks them as entries
						// clicked from the story list.
						imageViewInTheStoryList.setId(storyListIdFromStoryViewTable);
						imageViewInTheStoryList.setTag("StoryViewFromStoryList");
						textViewInTheStoryList.setId(storyListIdFromStoryViewTable);	
						textViewInTheStoryList.setTag("StoryViewFromStoryList");			
						Log.i(TAG_STORYLIST,"storyListIdFromStoryViewTable : " + storyListIdFromStoryViewTable);
					EventsPackageForStoryView listenerForStoryView = new EventsPackageForStoryView(StoryAlbum.this); 	
					imageViewInTheStoryList.setOnClickListener(listenerForStoryView);
					textViewInTheStoryList.setOnClickListener(listenerForStoryView);
					storyViewWhereIdCursor.moveToNext();
					}
					storyViewWhereIdCursor.close();
					try{
					storyListWhereIdCursor.moveToNext();
					}
					catch(Exception e){
						Log.i(TAG_STORYLIST,"Exception for storyListWhereIdCursor : " + e);
					}
				
				}
					
					
				/**
				 * Builds one empty column and appends it to readyForStoryList, so repeated calls
				 * line columns up side by side. The flag column splits its height 3.6, 6.31 and
				 * 21.8, which places the flag about 11 percent down. The frame's four weights
				 * 0.3318, 0.02, 0.6282 and 0.02 sum to 1, giving the + button row about a third of
				 * the height.
				 */
				void baseLayoutForStoryList(){
					Log.i(TAG_STORYLIST,"baseLayoutForStoryList()");
					try{
					frame = new LinearLayout(this);
					Log.i(TAG_STORYLIST,"frame :" +frame);
					}
					catch(Exception e){
						Log.i(TAG_STORYLIST,"EXCEPTION FOR frame " +e);
					}
					top = new LinearLayout(this);
					gap = new LinearLayout(this);
					middle01 = new LinearLayout(this);
					middle02 = new LinearLayout(this);
					bottom = new LinearLayout(this);
					side01 = new LinearLayout(this);
					side02 = new LinearLayout(this);
					goCreateStoryButton = new Button(this);
					middle02ScrollView = new ScrollView(this);
					
					LinearForStorylist = new LinearLayout(this);
					LinearForFlag = new LinearLayout(this);
					LinearForflagTop = new LinearLayout(this);
					LinearForflagMiddle = new LinearLayout(this);
					LinearForflagBottom = new LinearLayout(this);
					LinearForGap = new LinearLayout(this);
					
					FlagForList = new TextView(this);
					InvisibleTextView = new TextView(this);
					Log.i(TAG_STORYLIST,"객체 생성 완료");
		//////////////////////Parms
					LinearForStorylist.setLayoutParams(
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT,
									LinearLayout.LayoutParams.MATCH_PARENT));
					LinearForStorylist.setOrientation(LinearLayout.HORIZONTAL);
					
					LinearForFlag.setLayoutParams(
							new LinearLayout.LayoutParams(
									0,
									LinearLayout.LayoutParams.MATCH_PARENT,
									2.64f));
					LinearForFlag.setOrientation(LinearLayout.VERTICAL);
					
					LinearForflagTop.setLayoutParams(
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									0, 
									3.6f));
					
					LinearForflagMiddle.setLayoutParams(
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									0, 
									6.31f));
					
					LinearForflagBottom.setLayoutParams(
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									0, 
									21.8f));
					
					LinearForGap.setLayoutParams(
							new LinearLayout.LayoutParams(
									0, 
									LinearLayout.LayoutParams.MATCH_PARENT, 
									1.5f));
					LinearForGap.setOrientation(LinearLayout.VERTICAL);
					
					FlagForList.setLayoutParams(
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT, 
									LinearLayout.LayoutParams.WRAP_CONTENT));
					FlagForList.setBackgroundResource(R.drawable.storylist_flagforlist);
					FlagForList.setTextColor(Color.WHITE);
					FlagForList.setTextSize(20);
					FlagForList.setGravity(Gravity.CENTER);
					
					InvisibleTextView.setLayoutParams(
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT, 
									LinearLayout.LayoutParams.WRAP_CONTENT));
					// The invisible copy of the flag keeps its space in the gap column, so the gap
					// is at least as large as a flag.
					InvisibleTextView.setBackgroundResource(R.drawable.storylist_flagforlist);
					InvisibleTextView.setVisibility(View.INVISIBLE);
					Log.i(TAG_STORYLIST,"PARAM 설정 완료");
										
					frame.setLayoutParams(
							new LinearLayout.LayoutParams(
									0,
									LinearLayout.LayoutParams.MATCH_PARENT,
									7.94f));
					Log.i(TAG_STORYLIST,"frame.setLayoutParams 완료");
					frame.setBackgroundResource(R.drawable.storylist);
					Log.i(TAG_STORYLIST,"frame.setBackgroundResource 완료");
					frame.setOrientation(LinearLayout.VERTICAL);
					Log.i(TAG_STORYLIST,"frame.setOrientation 완료");

					top.setLayoutParams(
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									0,
									0.3318f));
					gap.setLayoutParams(
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									0,
									0.02f));

					top.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM);
					Log.i(TAG_STORYLIST,"top.setLayoutParams 완료");

					middle01.setLayoutParams(
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									0,
									0.6282f));
					Log.i(TAG_STORYLIST,"middle01.setLayoutParams 완료");

					middle01.setOrientation(LinearLayout.HORIZONTAL);
					Log.i(TAG_STORYLIST,"middle01.setOrientation 완료");

					bottom.setLayoutParams(
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									0,
									0.02f));
					Log.i(TAG_STORYLIST,"bottom.setLayoutParams 완료");

					side01.setLayoutParams(
							new LinearLayout.LayoutParams(
									0,
									LinearLayout.LayoutParams.MATCH_PARENT,
									0.1f));
					Log.i(TAG_STORYLIST,"side01.setLayoutParams 완료");

					middle02.setLayoutParams(
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT,
									LinearLayout.LayoutParams.MATCH_PARENT, 
									0.8f));
					Log.i(TAG_STORYLIST,"middle02.setLayoutParams 완료");
					
					middle02.setOrientation(LinearLayout.VERTICAL);
					Log.i(TAG_STORYLIST,"middle02.setOrientation 완료");
					middle02.setGravity(Gravity.CENTER);
					Log.i(TAG_STORYLIST,"middle02.setGravity 완료");

					side02.setLayoutParams(
							new LinearLayout.LayoutParams(
									0, 
									LinearLayout.LayoutParams.MATCH_PARENT, 
									0.1f));
					Log.i(TAG_STORYLIST,"side02.setLayoutParams 완료");
					
					
					
					
					goCreateStoryButton.setLayoutParams(
							new LinearLayout.LayoutParams(
									100, 
									100));
					Log.i(TAG_STORYLIST,"goCreateStoryButton.setLayoutParams 완료");
					goCreateStoryButton.setBackgroundResource(R.drawable.plusbutton);
					Log.i(TAG_STORYLIST,"goCreateStoryButton.setBackgroundResource 완료");
					
					
					middle02ScrollView.setLayoutParams(
							new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.WRAP_CONTENT, 
									LinearLayout.LayoutParams.WRAP_CONTENT));
					middle02ScrollView.setVerticalScrollBarEnabled(false);
					
					
					
					
					// The views are attached only after every layout parameter is set. Entries are
					// later added to middle02, which scrolls vertically inside middle02ScrollView.
					readyForStoryList.addView(LinearForStorylist);
					Log.i(TAG_STORYLIST,"readyForStoryList.addView 완료" + readyForStoryList);
					LinearForStorylist.addView(frame);
					LinearForStorylist.addView(LinearForFlag);
					LinearForStorylist.addView(LinearForGap);
					LinearForGap.addView(InvisibleTextView);
					LinearForFlag.addView(LinearForflagTop);
					LinearForFlag.addView(LinearForflagMiddle);
					LinearForFlag.addView(LinearForflagBottom);
					LinearForflagMiddle.addView(FlagForList);
					frame.addView(top);
					top.addView(goCreateStoryButton);
					frame.addView(gap);
					frame.addView(middle01);
					frame.addView(bottom);
					middle01.addView(side01);
					middle01.addView(middle02ScrollView);
					middle01.addView(side02);
					middle02ScrollView.addView(middle02);
					Log.i(TAG_STORYLIST,"addView 완료 ");
					// Uses whatever listenerForStoryList holds now. createStoryList reaches this
					// with the listener from the last callStoryList, which must already have run.
					goCreateStoryButton.setOnClickListener(listenerForStoryList);
					Log.i(TAG_STORYLIST,"baseLayoutForStoryList() 완료");
					
				}
					
					
					/**
					 * Swaps the story-list screen in and then empties readyForStoryList, so
					 * callStoryList does not append columns after those of the previous album. The
					 * success toast appears before the columns exist, because they are built by
					 * Messages handled afterwards.
					 */
					protected void callForViewOfStoryList() {
						removeView();
						frameLayoutForAddChildView.addView(viewStoryList, 0);
						findViewByIdForStoryList();
					
						readyForStoryList.removeAllViews();
						Log.i(TAG_STORYLIST,"albumId 찍어보기 : " + albumId);
						showMsg("theBookId : "+albumId, Toast.LENGTH_SHORT);
						Log.i(TAG_STORYLIST,"storyAlbumForStoryList로 변경하고 자동정렬을 위해 storyList를 호출함");
						callStoryList();
						showMsg("storyList 정렬 성공", Toast.LENGTH_SHORT);
					}
					
					
			        
		       
	     	 
					/**
					 * Deletes every StoryView row the adapter returns for this story list, reading
					 * each row's own id from column 0. The story-list row is deleted last, after
					 * the cursor is closed.
					 */
					protected void deleteStoryList(int storyListId) {
					Log.i(TAG_STORYLIST,"deleteStoryList() FLAG의 ID : "+storyListId);
					Log.i(TAG_STORYLIST,"onClick(), cursor_storyViewForDelete 선언");
					cursor_storyViewForDelete = dBHandlingHelper.whereIdStructure(TAG_STORYVIEW, 0, storyListId);
					Log.i(TAG_STORYLIST,"onClick(), rowsOfStoryViewToDelete 선언");
					rowsOfStoryViewToDelete = cursor_storyViewForDelete.getCount();
					
					Log.i(TAG_STORYLIST,"onClick(), cursor_storyViewForDelete moveTOFirst 선언");
					cursor_storyViewForDelete.moveToFirst();
					for(int i=0; i<rowsOfStoryViewToDelete ; i++){
						Log.i(TAG_STORYLIST,"deleteStoryList(), for 문, delete 선언 ");

						dBHandlingHelper.deleteDb(TAG_STORYVIEW, cursor_storyViewForDelete.getInt(0));
						cursor_storyViewForDelete.moveToNext();
					}
					cursor_storyViewForDelete.close();
					////////////// 본 db 삭제
					dBHandlingHelper.deleteDb(TAG_STORYLIST, storyListId);
			
			}
				
				
				//////////////////////Child 5 createStory
				public void createStoryList() {
				Log.i(TAG_STORYLIST,"createStoryList실행됨");
				// Appends an empty column for a new story list, using valueForNextStoryListId as
				// its + button id and flag text. It then inserts the storyList row with that id,
				// the current strapline and albumId.
				baseLayoutForStoryList();
				Log.i(TAG_STORYLIST,"baseLayoutForStoryList() 완료");
				
				goCreateStoryButton.setId(valueForNextStoryListId);
				
				FlagForList.setText(""+valueForNextStoryListId);
				FlagForList.setId(valueForNextStoryListId);
				FlagForList.setOnLongClickListener(listenerForStoryList);
				Log.i(TAG_STORYLIST,"valueForNextStoryListId : " + valueForNextStoryListId + " strapline : " + strapline + " albumId : " + albumId);
				dBHandlingHelper.insertDb(TAG_STORYLIST, valueForNextStoryListId, strapline, albumId);
				}
			
			
				/**
				 * These ids live in the create-story screen, so the lookups succeed only after
				 * viewCreateStory is attached. setListenerForCreateStory and setImageBitmap
				 * dereference the results.
				 */
				protected void findViewByIdForCreateStory(){
					
					EditText4InputTitle = (EditText) findViewById(R.id.inputTitleEditText);
					EditText4inputContent = (EditText) findViewById(R.id.inputContentEditText);
					EditText4Contents = (EditText) findViewById(R.id.outputFromEditText);
					plusImage = (Button) findViewById(R.id.plusImage);
					
					Button4InputContentFromEditText =  (Button) findViewById(R.id.inputContentFromEditText);
					Button4GoStoryList = (Button) findViewById(R.id.goStoryList);
					
					img = (ImageView) findViewById(R.id.ImageView01_Center_StoryView);
				}
				
				
				/**
				 * Closes the current DbAdapter and opens a new one in its place. The next
				 * story-view id is the last row's id plus one, or 1 for an empty table.
				 */
				protected void callCreateStory(){
					
					 dBHandlingHelper.close();
					 dBHandlingHelper = new DbAdapter(this);
						dBHandlingHelper.open();
						storyViewCursor = 	dBHandlingHelper.fetchAllDb(TAG_STORYVIEW);
						storyViewRowCountDb = storyViewCursor.getCount();
						if(storyViewRowCountDb != 0){ 
							storyViewCursor.moveToLast();
						valueForNextStoryViewId =  storyViewCursor.getInt(0) +1;
						Log.i(TAG_CREATESTORY,"valueForNextStoryViewId : "+valueForNextStoryViewId);

						}
						else{
							 this.valueForNextStoryViewId = 1;

						}
						storyViewCursor.close();
					
					
					// The listener setup dereferences the form's buttons and image, so
					// findViewByIdForCreateStory must run before this call.
					listenerForCreateStory = new EventPackageForCreateStory(this);
					setListenerForCreateStory(listenerForCreateStory);
					
				}
				
				private void setListenerForCreateStory(
						EventPackageForCreateStory listenerForCreateStory) {

									Button4InputContentFromEditText.setOnClickListener(listenerForCreateStory);
									plusImage.setOnClickListener(listenerForCreateStory);
									img.setOnClickListener(listenerForCreateStory);
									Button4GoStoryList.setOnClickListener(listenerForCreateStory);
									
				}
			
			    /**
			     * Moves the typed line into the accumulated contents box, adding a newline. An
			     * empty line is not appended, but the input box is cleared in both cases.
			     */
			    void inputText(){
			    	contents = EditText4inputContent.getText().toString();
				     if (contents.length() != 0){
				     EditText4Contents.append(contents+"\n");	
				     }
				     EditText4inputContent.setText("");
			    }
			    
			    /**
			     * Opens an image chooser. The result comes back in onActivityResult under
			     * REQUEST_CODE_PICKALBUM.
			     */
			    void getImageFromGallery(){	///buttonPlusImage를 클릭하고 사진선택화면으로 넘어감
					Intent gallery = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI); //액션이 픽한다.데이타 경로는 미디어스토어의 외부컨텐츠 유알아이로설정
					gallery.setType("vnd.android.cursor.dir/image");
					startActivityForResult(Intent.createChooser(gallery,"Import From Gallery"),REQUEST_CODE_PICKALBUM); //REQUEsT_CODE_PICKALBUM, 101.실행후에 "import From Gallery" 다이얼로그를 띄운다. 
				
				}
			  
				 /**
				  * On a successful pick, stores the URI and its file path, shows the rotated image
				  * in the form's img, and then lets flagForImage choose the follow-up. For
				  * CreateStory only a log is written, and the URI and path wait in their fields
				  * until insertACreateStoryToDB. Cancelling only shows a toast. Other request
				  * codes are ignored.
				  */
				 protected void onActivityResult(int requestCode, int resultCode, Intent data){
					 Log.i(TAG_CREATESTORY,"onActivityResult()");
									  if(requestCode == REQUEST_CODE_PICKALBUM){
										  if(resultCode == RESULT_OK){
											  //선택했을 경우	
											  ImageViewUri = data.getData();
											  Log.i(TAG_STORYVIEW,"imageViewUri : " + ImageViewUri);
											 
											  absolutePath = getPath(ImageViewUri);	
											  setImageBitmap();
											 
											  try{
												  if(flagForImage.equalsIgnoreCase("CreateStory")) {
													 Log.i(TAG_CREATESTORY,"CreateStory 이미지 셋팅 완료");
												  }
												  else if(flagForImage.equalsIgnoreCase("StoryView")) {
													  Log.i(TAG_CREATESTORY,"else if (flag ==StoryView)"); 
													  resultOfStoryView();
													  Log.i(TAG_CREATESTORY,"StoryView 이미지 편집 완료 (remove ok)");   
												  }
												  else if (flagForImage.equalsIgnoreCase("clipClickStoryView"))  {
													  Log.i(TAG_CREATESTORY,"clipclickdateStoryView");
														 clipClickResultOfStoryView();
												  }

											 }
											  catch (NullPointerException e){
												  Log.i(TAG_CREATESTORY,"StoryView flagForImage : " + flagForImage); 
											  }
											  
										  }		
										  else if(resultCode == RESULT_CANCELED){
											  //취소했을경우,
											  showMsg("선택 : Canceld",Toast.LENGTH_SHORT);
										  }
									  }
				 }
				 
				 /**
				  * Writes the picked file path into column 2 and the URI string into column 3 of
				  * the entry whose id the story-view listener reports. The entry's views are left
				  * as they are.
				  */
				 void clipClickResultOfStoryView() {
						Log.i(TAG_STORYVIEW,"clipClickResultOfStoryView");
						int getstoryViewOnClickId = listenerForStoryView.getstoryViewOnClickId();
					dBHandlingHelper.updateDb(TAG_STORYVIEW, 2, getstoryViewOnClickId, null, absolutePath, null, null, null);
					Log.i(TAG_STORYVIEW,"absolutePath : " + absolutePath);
					dBHandlingHelper.updateDb(TAG_STORYVIEW, 3, getstoryViewOnClickId, null, null,ImageViewUri.toString() , null, null);
					Log.i(TAG_STORYVIEW,"ImageViewUri.toString() : " + ImageViewUri.toString());	
				}
				
				
				/**
				 * Same database update as clipClickResultOfStoryView, but for the entry id the
				 * listener holds. Beforehand it detaches that listener's stored view from its
				 * parent layout.
				 */
				void resultOfStoryView(){
						storyViewId = listenerForStoryView.getStoryViewId();
				        listenerForStoryView.storyView = listenerForStoryView.getStoryView();
				        listenerForStoryView.ll_OfStoryView = (LinearLayout)listenerForStoryView.storyView.getParent();
				        listenerForStoryView.ll_OfStoryView.removeView(listenerForStoryView.storyView);

					dBHandlingHelper.updateDb(TAG_STORYVIEW, 2, storyViewId, null, absolutePath, null, null, null);
					Log.i(TAG_STORYVIEW,"absolutePath : " + absolutePath);
					dBHandlingHelper.updateDb(TAG_STORYVIEW, 3, storyViewId, null, null,ImageViewUri.toString() , null, null);
					Log.i(TAG_STORYVIEW,"ImageViewUri.toString() : " + ImageViewUri.toString());	
				}
				

				  
				protected void setFlagImage(String flag) {
						flagForImage = flag;
				}
			
				protected String getFlagImage() {
						return flagForImage;
				}
				
				  /**
				   * Looks up the file path for a content URI through MediaStore's DATA column,
				   * reading the first row. The cursor comes from managedQuery, so the activity
				   * manages its lifecycle.
				   */
				  private String getPath(Uri uri)
				  {
				   String[] projection = { MediaStore.Images.Media.DATA };
				    galleryCursor = managedQuery(uri, projection, null, null, null);
				    int column_index = galleryCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				    galleryCursor.moveToFirst();
				    return galleryCursor.getString(column_index);
				  }
				  
				  /**
				   * The rotated bitmap is shown first, and only then is the loaded one passed to
				   * recycleIfOtherObject. That order keeps the bitmap being displayed from being
				   * the one handed over for recycling.
				   */
				  private void setImageBitmap(){
	
					 int degree = ImageUtil.GetExifOrientation(absolutePath);
					 Bitmap resizeBitmap = ImageUtil.loadBackgroundBitmap(this, absolutePath);
					 Bitmap rotateBitmap = ImageUtil.GetRotatedBitmap(resizeBitmap, degree);
					 img.setImageBitmap(rotateBitmap);
					 ImageUtil.recycleIfOtherObject(resizeBitmap, rotateBitmap);
					}
					
					/**
					 * Inserts one StoryView row: id, title, file path, URI string, accumulated
					 * contents and the current storyListId. Without a picked image the URI call
					 * throws and imagePath keeps its prior value, which is null after
					 * resetCreateStory. The next id is not advanced here; callCreateStory
					 * recomputes it from the table.
					 */
					void insertACreateStoryToDB(){
						String contents = EditText4Contents.getText().toString();
						try{  imagePath = ImageViewUri.toString();	}
						catch(NullPointerException npe){
							Log.i(TAG_CREATESTORY,"If none of Image Input : " + npe);
						}
						
						title =EditText4InputTitle.getText().toString();
						if(title.equals(null)){
							setCreateContentsTitle(null);
						}
						Log.i(TAG_CREATESTORY,"imagePath : " +imagePath);
						Log.i(TAG_CREATESTORY,"title : " +title);
						Log.i(TAG_CREATESTORY,"valueForNextStoryViewId : " +valueForNextStoryViewId);
						dBHandlingHelper.insertDb(TAG_STORYVIEW, this.valueForNextStoryViewId, this.title, absolutePath, imagePath, contents , this.storyListId);
						Log.i(TAG_CREATESTORY,"db에 insert 완료");
						resetCreateStory();
					}
				
					protected void setCreateContentsTitle(String title) {
								this.title = title;

							}
				  
				  
					/**
					 * The NullPointerException catch covers calls made before
					 * findViewByIdForCreateStory, when the form fields are still null. The string
					 * fields and ImageViewUri are cleared either way.
					 */
					private void resetCreateStory() {
							try {
							EditText4InputTitle.setText(null);
							EditText4inputContent.setText(null);
							EditText4Contents.setText(null);
							img.setImageBitmap(null);
					
							} 
							catch (NullPointerException e)  {
								Log.i(TAG_CREATESTORY,"resetCreateStory() CreateStory관련 예외처리");
							}

							
							// The chained assignment nulls all three strings; ImageViewUri is
							// cleared separately.
							contents  = absolutePath = imagePath = null;
							ImageViewUri = null;
							 Log.i(TAG_CREATESTORY,"resetCreateStory() 완료");
					}
				
				  
			
				  
////////////////////////////////////////createSTORYview
				  private Handler handlerForStoryView = new Handler(){
					  // Handles one Message per StoryView row. Each one builds a fresh set of
					  // entry views, fills and attaches them from the cursor's current row, and
					  // then advances the cursor.
					  public void handleMessage(Message m){
						  layOutForStoryView();
						  setAndShowContents();
						  cursor_storyViewWhereId.moveToNext();
						  Log.i(TAG_STORYVIEW,"핸들러 setContent()후 커서이동");
					  }};
				  
				  /**
				   * Shows every entry of storyListIdForStoryView. It sets the title from the
				   * storyList row and starts the post-then-Message rendering. The listener is
				   * created after the thread starts, but the Messages are handled later on the
				   * main thread, so setAndShowContents attaches this new listener.
				   */
				  protected void callStoryView() {
					  Log.i(TAG_STORYVIEW,"callStoryView 수행");
					  		findViewByIdForStoryView();
					  		
					  		Log.i(TAG_STORYVIEW,"받아온 storyList id : "+this.storyListIdForStoryView);
							// The cursor is moved to the first row here only so its count can be
							// read; the posted Runnable rewinds it again before queuing Messages.
							cursor_storyViewWhereId = dBHandlingHelper.whereIdStructure(TAG_STORYVIEW, 0, storyListIdForStoryView);
							Log.i(TAG_STORYVIEW,"cursor_storyViewWhereId 받아옴 : "+cursor_storyViewWhereId);
							cursor_storyViewWhereId.moveToFirst();
							rowCountDB_storyViewWhereId = cursor_storyViewWhereId.getCount();
							Log.i(TAG_STORYVIEW,"rowCountDB_storyViewWhereId : "+rowCountDB_storyViewWhereId);
							setTitleForStoryView();
							Log.i(TAG_STORYVIEW,"setTitleForStoryView 완료");
							Log.i(TAG_STORYVIEW,"thread 선언");
							threadForStoryView = new Thread(new Runnable() {
								
								@Override
								public void run() {
									handlerForStoryView.post(new Runnable() {
										
										@Override
										public void run() {
											Log.i(TAG_STORYVIEW,"Thread run();");
											cursor_storyViewWhereId.moveToFirst();
											for(int i=0; i<rowCountDB_storyViewWhereId; i++){
												Message m = handlerForStoryView.obtainMessage();
												handlerForStoryView.sendMessage(m);
												Log.i(TAG_STORYVIEW,"Thread Run i : " + i);
													}
											Log.i(TAG_STORYVIEW,"Thread run() 완료");
										}
									});
								}
							});
							Log.i(TAG_STORYVIEW,"thread 선언 완료");
							Log.i(TAG_STORYVIEW,"thread 호출");
							threadForStoryView.start();
							Log.i(TAG_STORYVIEW,"thread 완료");
							listenerForStoryView = new EventsPackageForStoryView(this);
							
					  	}

				  /**
				   * These ids live in the story-view screen, so they resolve only after
				   * viewStoryView is attached.
				   */
				  protected void findViewByIdForStoryView(){
					  txtView_setTitleForStorViewFromStoryList = (TextView) findViewById(R.id.TextIv01);
					  ll_setContentsFromStoryView = (LinearLayout) findViewById(R.id.TextIv02);
					  
				  }
				  
				  
				  protected void findViewByIdForStoryView_Update(){
					  buttonForUpdate = (Button) findViewById(R.id.storyView_buttonForUpdate);
					  editTextForUpdate =  (EditText) findViewById(R.id.storyView_editTextForUpdate);
					  
				  }
				  
				  
				  /**
				   * Reads the story list's title from column 1 of the storyList row matching
				   * storyListIdForStoryView. createStoryList stores the strapline in that
				   * position.
				   */
				  protected void setTitleForStoryView() {
					  cursor_storyListForTitleOfStoryView = dBHandlingHelper.whereIdStructure(TAG_STORYLIST, storyListIdForStoryView, 0);
					  cursor_storyListForTitleOfStoryView.moveToFirst();
					  titleFromStoryList = cursor_storyListForTitleOfStoryView.getString(1);
					  Log.i(TAG_STORYVIEW,"titleFromStoryList : " + titleFromStoryList);
					  txtView_setTitleForStorViewFromStoryList.setGravity(Gravity.CENTER_HORIZONTAL);
					  txtView_setTitleForStorViewFromStoryList.setText(titleFromStoryList);
					  Log.i(TAG_STORYVIEW,"setTitle성공");
					  txtView_setTitleForStorViewFromStoryList.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ACaslonPro-Semibold.otf"));
					  
				  }
				  
			
				  
				  
				  
				  /**
				   * Creates new views and params for one entry. The date and title boxes share
				   * params_05 with weight 6.5, and the clip button's box has weight 1. With both
				   * boxes present the button gets 1 of 14 width units; with an empty title it gets
				   * 1 of 7.5.
				   */
				  protected void layOutForStoryView() {		  
					  
					   ll_bindAllContents = new LinearLayout(this);
					   ll_bottomOfBindAllContents = new LinearLayout(this);
					   ll_topOfBindAllContents = new LinearLayout(this);
					   ll_layoutForDate = new LinearLayout(this);
					   ll_layoutForTitle = new LinearLayout(this);
					   ll_ButtonForUpdateAndDelete = new LinearLayout(this);
					   storyView_setImage = new ImageView(this);
					   storyView_setContentTitle = new TextView(this);
					   storyView_setContent = new TextView(this);
					   storyView_setDate = new TextView(this);
					   options = new BitmapFactory.Options();
					   storyView_buttonForUpdateAndDelete = new Button(this);
					  
					  LinearLayout.LayoutParams params_01 = new LinearLayout.LayoutParams(
							  LinearLayout.LayoutParams.MATCH_PARENT, 
							  LinearLayout.LayoutParams.WRAP_CONTENT);
					  params_01.setMargins(20, 20, 20, 20);
					  
					  LinearLayout.LayoutParams params_02 = new LinearLayout.LayoutParams(
							  LinearLayout.LayoutParams.MATCH_PARENT, 
							  LinearLayout.LayoutParams.WRAP_CONTENT);
					  
					  LinearLayout.LayoutParams params_03 = new LinearLayout.LayoutParams(
								  LinearLayout.LayoutParams.MATCH_PARENT, 
								  LinearLayout.LayoutParams.WRAP_CONTENT);
					  
					  LinearLayout.LayoutParams params_04 = new LinearLayout.LayoutParams(
							  LinearLayout.LayoutParams.WRAP_CONTENT, 
							  LinearLayout.LayoutParams.WRAP_CONTENT);
					  params_04.setMargins(20, 20, 20, 20);
					  params_04.gravity = Gravity.LEFT;
					  
					  LinearLayout.LayoutParams params_05 = new LinearLayout.LayoutParams(
							  0, 
							  LinearLayout.LayoutParams.WRAP_CONTENT, 6.5f);
					  params_05.setMargins(20, 0, 0, 0);
					  
					  LinearLayout.LayoutParams params_06 = new LinearLayout.LayoutParams(
							  0, 
							  LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
					  params_06.setMargins(20, 0, 20, 0);
					  
					  LinearLayout.LayoutParams params_07 = new LinearLayout.LayoutParams(
								  LinearLayout.LayoutParams.WRAP_CONTENT, 
								  LinearLayout.LayoutParams.WRAP_CONTENT );
					  
					  ll_bindAllContents.setLayoutParams(params_01);
					  ll_bindAllContents.setOrientation(LinearLayout.VERTICAL);
					  ll_bindAllContents.setBackgroundResource(R.drawable.rounded_corner);
					  
					  ll_bottomOfBindAllContents.setLayoutParams(params_02);
					  ll_bottomOfBindAllContents.setOrientation(LinearLayout.VERTICAL);
					  ll_bottomOfBindAllContents.setGravity(Gravity.CENTER);
					  
					  ll_topOfBindAllContents.setLayoutParams(params_03);
					  ll_topOfBindAllContents.setGravity(Gravity.CENTER_VERTICAL);
					  
					  ll_layoutForDate.setLayoutParams(params_05);
					  ll_layoutForDate.setGravity(Gravity.CENTER_VERTICAL);
					  
					  ll_layoutForTitle.setLayoutParams(params_05);
					  ll_layoutForTitle.setGravity(Gravity.CENTER_VERTICAL);

					  ll_ButtonForUpdateAndDelete.setLayoutParams(params_06);
					  ll_ButtonForUpdateAndDelete.setOrientation(LinearLayout.VERTICAL);
					  ll_ButtonForUpdateAndDelete.setGravity(Gravity.RIGHT);
					  
					  storyView_buttonForUpdateAndDelete.setLayoutParams(params_07);
					  storyView_buttonForUpdateAndDelete.setBackgroundResource(R.drawable.clip);
					  storyView_buttonForUpdateAndDelete.setTag("UpdateAndDelete");
					  
					  storyView_setContentTitle.setLayoutParams(params_07);
					  storyView_setContentTitle.setTextColor(Color.BLACK);
					  storyView_setContentTitle.setTextSize(20);
					  
					  storyView_setDate.setLayoutParams(params_07);
					  storyView_setDate.setTextColor(Color.BLACK);
					  
					  
					  
					  storyView_setImage.setLayoutParams(params_07);
					  
					  storyView_setContent.setLayoutParams(params_04);
					  storyView_setContent.setTextColor(Color.DKGRAY);
					  storyView_setContent.setGravity(Gravity.LEFT);
					  storyView_setContent.setLineSpacing(0, 1.5f);
					  storyView_setContent.setTextSize(15);
				
				  }
				  
				  
				  /**
				   * Fills one entry from the current row: id from column 0, title from 1, image
				   * path from 2, contents from 4 and date from 5. Every part gets the row id as
				   * its view id and a part tag. The entry box is attached first, and the optional
				   * parts are added only when their value is present. Field references are cleared
				   * at the end so that the next entry cannot reuse these views.
				   */
				  protected void setAndShowContents(){
					  Log.i(TAG_STORYVIEW,"setAndShowContents 수행");
					  storyViewId = cursor_storyViewWhereId.getInt(0);
					  Log.i(TAG_STORYVIEW,"storyViewId : " + storyViewId);
					  storyView_contentsTitle = cursor_storyViewWhereId.getString(1);
					  Log.i(TAG_STORYVIEW,"storyView_contentsTitle : " + storyView_contentsTitle);
					  storyView_imagePath = cursor_storyViewWhereId.getString(2);
					  Log.i(TAG_STORYVIEW,"storyView_imagePath : " + storyView_imagePath);
					  storyView_contents = cursor_storyViewWhereId.getString(4);
					  Log.i(TAG_STORYVIEW,"storyView_contents : " + storyView_contents);
					  storyView_dates= cursor_storyViewWhereId.getString(5);
					  Log.i(TAG_STORYVIEW,"storyView_dates : " + storyView_dates);
					
					  
					  storyView_buttonForUpdateAndDelete.setId(storyViewId);
					  storyView_buttonForUpdateAndDelete.setTag("UpdateAndDelete");
					  
					  storyView_setContentTitle.setText(storyView_contentsTitle);
					  storyView_setContentTitle.setTag(STORYVIEW_CONTENT_TITLE);
					  storyView_setContentTitle.setId(storyViewId);
					  storyView_setContentTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ACaslonPro-Semibold.otf"));
					  storyView_setContentTitle.setPaintFlags(storyView_setContentTitle.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
					  
					  storyView_setDate.setText(storyView_dates);
					  storyView_setDate.setTag(STORYVIEW_CONTENT_DATES);
					  storyView_setDate.setId(storyViewId);
					  storyView_setDate.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ACaslonPro-Semibold.otf"));
					  storyView_setDate.setPaintFlags(storyView_setDate.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);				  
					  try {
						  // equals(null) on a non-null path is false, so the image is loaded; a
						  // null path throws and is caught below. Only a loaded image receives the
						  // image tag and id.
						  if(storyView_imagePath.equals(null)){
						  }
						  else{
							  int degree = ImageUtil.GetExifOrientation(storyView_imagePath);
							  Bitmap resizeBitmap = ImageUtil.loadBackgroundBitmap(this, storyView_imagePath);
								 Bitmap rotateBitmap = ImageUtil.GetRotatedBitmap(resizeBitmap, degree);
								 storyView_setImage.setImageBitmap(rotateBitmap);
								 ImageUtil.recycleIfOtherObject(resizeBitmap, rotateBitmap);
								 
								 storyView_setImage.setTag(STORYVIEW_CONTENT_IMAGE);
								 storyView_setImage.setId(storyViewId);			  
						  }	  
					  }
					  catch (NullPointerException npe){
						  Log.i(TAG_STORYVIEW,"이미지 회전 시 storyView_imagePath : "+npe);
					  }
					  storyView_setContent.setText(storyView_contents);
					  storyView_setContent.setTag(STORYVIEW_CONTENTS);
					  storyView_setContent.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ACaslonPro-Semibold.otf"));
					  storyView_setContent.setId(storyViewId);
					  
					  
					  ll_setContentsFromStoryView.addView(ll_bindAllContents);
					  Log.i(TAG_STORYVIEW,"addView ll_bindAllContents 선언 :"+ll_bindAllContents);
					  
					  try{ll_bindAllContents.addView(ll_topOfBindAllContents);
					  Log.i(TAG_STORYVIEW,"addView ll_topOfBindAllContents 완료");}
					  catch(NullPointerException npe){
						  Log.i(TAG_STORYVIEW,"storyView_contentsTitle : "+npe);
					  } 
					  try{ll_bindAllContents.addView(ll_bottomOfBindAllContents);
					  Log.i(TAG_STORYVIEW,"addView ll_bottomOfBindAllContents 완료");}
					  catch(NullPointerException npe){
						  Log.i(TAG_STORYVIEW,"storyView_contentsTitle : "+npe);
					  } 
					  
					  try {
						  // A null date makes equals throw, so the date box is skipped; any
						  // non-null date, even an empty one, is shown.
						  if (storyView_dates.equals(null)) {
						  }
						  else{
							  ll_topOfBindAllContents.addView(ll_layoutForDate);
							  Log.i(TAG_STORYVIEW,"addView storyView_setDate 완료");
						  }
					  }
					  catch(NullPointerException npe){Log.i(TAG_STORYVIEW,"storyView_dates : "+npe);}
					  
					  
					  try {
						  // The title box is skipped for an empty title and, through the catch,
						  // for a null one.
						  if(storyView_contentsTitle.equals("")) {
							  
						  }
						  else {
							  ll_topOfBindAllContents.addView(ll_layoutForTitle);
							  Log.i(TAG_STORYVIEW,"addView setContentsTitle 완료");
						  }
					  }
					  catch(NullPointerException npe){Log.i(TAG_STORYVIEW,"storyView_contentsTitle : "+npe);}
					  
					  
					  try{
					  ll_topOfBindAllContents.addView(ll_ButtonForUpdateAndDelete);
					  	Log.i(TAG_STORYVIEW,"addView storyView_setDate 완료");
					  }catch(NullPointerException npe){Log.i(TAG_STORYVIEW,"storyView_dates : "+npe);}
					  
					  
					  
				
					  
					  // Leaf views are always put into their boxes, but a box skipped above is
					  // never attached, so its child stays hidden.
					  try{ll_layoutForDate.addView(storyView_setDate);
					  Log.i(TAG_STORYVIEW,"addView storyView_setDate 완료");
					  }catch(NullPointerException npe){Log.i(TAG_STORYVIEW,"storyView_dates : "+npe);}
					  
					  try{ll_layoutForTitle.addView(storyView_setContentTitle);
					  Log.i(TAG_STORYVIEW,"addView storyView_setDate 완료");
					  }catch(NullPointerException npe){Log.i(TAG_STORYVIEW,"storyView_dates : "+npe);}
					  								     
					  try{ll_ButtonForUpdateAndDelete.addView(storyView_buttonForUpdateAndDelete);
					  Log.i(TAG_STORYVIEW,"addView storyView_setDate 완료");
					  }
					  catch(NullPointerException npe){Log.i(TAG_STORYVIEW,"storyView_dates : "+npe);
					  }
					  
					  

					  
					  try{
					  if(storyView_imagePath.equals(null)){
					  }
					  else{
						  ll_bottomOfBindAllContents.addView(storyView_setImage);
						  Log.i(TAG_STORYVIEW,"addView storyView_imagePath 완료");
					  }
					  }
					  
					  catch(NullPointerException npe){
						  Log.i(TAG_STORYVIEW,"storyView_setImage : " + npe);
						 
					  }

					  
					  
					  
					  
					  try{
					     if(storyView_contents.equals(null)){
					     }
					     else{
						  ll_bottomOfBindAllContents.addView(storyView_setContent);
						  Log.i(TAG_STORYVIEW,"addView storyView_contents 완료 ");
					  }
					  }
					  
					  catch(NullPointerException npe){
							 Log.i(TAG_STORYVIEW,"storyView_setContent : " + npe);	 
					  }
					  

					  // Long clicks on any part of the entry, and plain clicks on the clip button,
					  // go to the listener made in callStoryView. All of these views carry the
					  // entry's id.
					  storyView_setContentTitle.setOnLongClickListener(listenerForStoryView);
					  storyView_setDate.setOnLongClickListener(listenerForStoryView);
					  storyView_setImage.setOnLongClickListener(listenerForStoryView);
					  storyView_setContent.setOnLongClickListener(listenerForStoryView);
					  
					  storyView_buttonForUpdateAndDelete.setOnClickListener(listenerForStoryView);
					  clearForInstansesOfStoryView();
				  }
				  
				  
				/**
				 * Drops the field references to the entry's leaf views and options; the views stay
				 * attached to the screen. The ll_ fields are not cleared, and layOutForStoryView
				 * replaces them for the next entry.
				 */
				private void clearForInstansesOfStoryView() {
						Log.i(TAG_STORYVIEW,"Clear for values");
						
						
				    	 storyView_setContentTitle = null;
				    	 storyView_setDate = null;
				    	 storyView_setImage = null;
				    	 storyView_setContent = null;
				    	 options = null;
												
						 Log.i(TAG_STORYVIEW,"clear completed");
					
				
				}
				
				/**
				 * Stores a mode string for the story-view listener. This class itself only stores
				 * and returns it.
				 */
				protected void setFlagEditOrDeleteStoryView(String flag) {
					flagEditOrDeleteStoryView = flag;
				}
				
				protected String getFlagEditOrDeleteStoryView() {
					return flagEditOrDeleteStoryView;
				}
				
				/**
				 * Shows a toast through the base context with the given duration constant.
				 */
				protected void showMsg(String msg, int option) {
					Toast.makeText(getBaseContext(), msg, option).show();
				}


			}
