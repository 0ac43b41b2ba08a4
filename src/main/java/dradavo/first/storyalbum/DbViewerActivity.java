/*
 * Opens a DbAdapter when created and appends every row of ALBUMLIST, STORYLIST and STORYVIEW to
 * one TextView, in that table order and each in id order. The button starts StoryAlbum and
 * finishes this activity.
 */
package dradavo.first.storyalbum;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shows the rows of ALBUMLIST, STORYLIST and STORYVIEW; its button goes back to the album list.
 */
public class DbViewerActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "DbViewerActivity";
	TextView textViewData;
	Button buttonIntentToAlbumList;
	DbAdapter dBHandlingHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.db_active_main);
		textViewData = (TextView) findViewById(R.id.TextViewData01);
		buttonIntentToAlbumList = (Button) findViewById(R.id.ButtonIntentToAlbumList01);
		buttonIntentToAlbumList.setOnClickListener(this);

		dBHandlingHelper = new DbAdapter(this);
		// open must come before showTable, because fetchAllDb queries the database object that
		// open sets.
		dBHandlingHelper.open();
		showTable("ALBUMLIST");
		showTable("STORYLIST");
		showTable("STORYVIEW");
	}

	void showTable(String table) {
		Log.i(TAG, "showTable(" + table + ")");
		// The cursor holds the table's columns in DbAdapter's fixed order, so ALBUMLIST row (1,
		// Trip, 1) prints as "1 | Trip | 1 | ".
		Cursor cursor = dBHandlingHelper.fetchAllDb(table);
		textViewData.append(table + "\n");
		while (cursor.moveToNext()) {
			for (int i = 0; i < cursor.getColumnCount(); i++) {
				// getString turns integer columns into text, and a null column prints as "null".
				textViewData.append(cursor.getString(i) + " | ");
			}
			textViewData.append("\n");
		}
		textViewData.append("\n");
		cursor.close();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ButtonIntentToAlbumList01:	// 앨범 목록으로 돌아간다
			startActivity(new Intent(this, StoryAlbum.class));
			// finish takes this screen off the back stack, so back from StoryAlbum does not return
			// here.
			finish();
			break;
		}
	}
}
