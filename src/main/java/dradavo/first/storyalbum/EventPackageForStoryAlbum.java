/*
 * Switches the album screen's content area and opens other screens when one of its flag buttons is
 * tapped. The three list and view flags clear the frame via storyAlbum.removeView() and insert the
 * matching prebuilt view at index 0. The guestbook and DB flags start ChatMainActivity or
 * DbViewerActivity instead.
 */
package dradavo.first.storyalbum;

import dradavo.first.storyalbum.chat.ChatMainActivity;

import android.content.Intent;
import android.util.Log;
import android.view.View;

public class EventPackageForStoryAlbum implements View.OnClickListener{

	private final static String TAG = "EventPackageForStoryAlbum";
	StoryAlbum storyAlbum;
	
	EventPackageForStoryAlbum(StoryAlbum storyAlbum){
		this.storyAlbum = storyAlbum;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.flag_albumlist:		// 앨범 목록 버튼 클릭시
			storyAlbum.removeView();
			storyAlbum.frameLayoutForAddChildView.addView(storyAlbum.viewAlbumList,0);
			break;
		case R.id.flag_storylist:
			storyAlbum.removeView();
			storyAlbum.frameLayoutForAddChildView.addView(storyAlbum.viewStoryList,0);
			break;
		case R.id.flag_storyview:
			storyAlbum.removeView();
			storyAlbum.frameLayoutForAddChildView.addView(storyAlbum.viewStoryView,0);
			break;
		case R.id.flag_guestbook:		// 방명록 버튼 클릭
			eventForFLAG_GuestBook();   
			break;
		case R.id.flag_DB:			   // DB 버튼 클릭
			eventForFLAG_Db();		   // DB화면으로 넘어가
			break;
		}
		
	} 
	
	
	public void eventForFLAG_GuestBook(){
		Log.i(TAG, "onClik(View v), eventForFLAG_GuestBook");
		Intent intent = new Intent(storyAlbum, ChatMainActivity.class);
		storyAlbum.startActivity(intent);
	}

	public void eventForFLAG_Db(){
		Log.i(TAG, "onClik(View v), eventForFLAG_GuestBook");
		Intent intent = new Intent(storyAlbum, DbViewerActivity.class);
		storyAlbum.startActivity(intent); 
		// finish() closes the album activity after the DB viewer starts, so Back does not return
		// to it; the guestbook launch leaves it open.
		storyAlbum.finish();
	}
}
