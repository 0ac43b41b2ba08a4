/*
 * Keeps a guestbook in this activity's preferences as an integer "count" and strings "msg0" to
 * "msg(count-1)". onCreate reads those strings in order into the list behind the ArrayAdapter.
 * onClick writes each non-empty message to both the preferences and that list.
 */
package dradavo.first.storyalbum.chat;

import dradavo.first.storyalbum.R;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The guestbook: messages written here are listed and kept in this activity's preferences.
 */
public class ChatMainActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "ChatMainActivity";
	ListView msgList;
	EditText msgEdit;
	Button sendBtn;
	ArrayList<String> messages = new ArrayList<String>();
	ArrayAdapter<String> adapter;
	SharedPreferences preferences;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		msgList = (ListView) findViewById(R.id.msg_list);
		msgEdit = (EditText) findViewById(R.id.msg_edit);
		sendBtn = (Button) findViewById(R.id.send_btn);

		// getPreferences gives a preference file private to this activity, so other screens do not
		// see these keys.
		preferences = getPreferences(MODE_PRIVATE);
		int count = preferences.getInt("count", 0);
		for (int i = 0; i < count; i++) {
			// A missing key reads as "".
			messages.add(preferences.getString("msg" + i, ""));
		}
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, messages);
		msgList.setAdapter(adapter);
		sendBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_btn:
			String msg = msgEdit.getText().toString();
			Log.i(TAG, "send : " + msg);
			// Empty text is dropped, so count never covers a blank entry.
			if (msg.length() != 0) {
				// The write comes before messages.add, so size is still the old count. With msg0
				// to msg2 stored, the new text goes to msg3 and count becomes 4.
				preferences.edit().putString("msg" + messages.size(), msg)
						.putInt("count", messages.size() + 1).apply();
				messages.add(msg);
				// The adapter wraps this same list, so notifying it is enough to show the new row.
				adapter.notifyDataSetChanged();
				msgEdit.setText("");
			}
			break;
		}
	}
}
