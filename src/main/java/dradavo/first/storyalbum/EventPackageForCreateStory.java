package dradavo.first.storyalbum;

import android.util.Log;
import android.view.View;

/**
 * Click handler for the create-story form; the clicked view's id picks the action.
 */
public class EventPackageForCreateStory implements View.OnClickListener {

	private final static String TAG = "EventPackageForCreateStory";
	StoryAlbum storyAlbum;

	EventPackageForCreateStory(StoryAlbum storyAlbum) {
		this.storyAlbum = storyAlbum;
	}

	@Override
	public void onClick(View v) {
		Log.i(TAG, "onClick()");
		switch (v.getId()) {
		case R.id.inputContentFromEditText:	// 입력한 줄을 내용에 붙인다
			storyAlbum.inputText();
			break;
		case R.id.plusImage:
		case R.id.ImageView01_Center_StoryView:	// 갤러리에서 사진 선택
			storyAlbum.setFlagImage("CreateStory");
			storyAlbum.getImageFromGallery();
			break;
		case R.id.goStoryList:	// 저장하고 같은 앨범의 스토리 리스트로 돌아간다
			storyAlbum.insertACreateStoryToDB();
			storyAlbum.callForViewOfStoryList();
			break;
		}
		Log.i(TAG, "onClick() 완료");
	}
}
