/*
 * Lets the game buy items through a PayCenter and shows the text of its success and failure
 * messages as a toast on the main thread, and relays the activity's resume and pause to it.
 */
package com.dralerix.kxppxb;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.dralerix.kxppxbi.pay.PayCenter;

public class GameOrder {

	PayCenter payCenter = null;

	public GameOrder(final Activity activity) {
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == PayCenter.PAY_SUCCESS || msg.what == PayCenter.PAY_FAILED) {
					Toast.makeText(activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
				}
			}
		};
		payCenter = new PayCenter(activity, handler, activity.getPackageName());
	}

	public void pay(int postId) {
		// Pads to two digits: 3 becomes "03", and 12 stays "12".
		payCenter.pay(String.format("%02d", postId));
	}

	public void onResume() {
		payCenter.onResume();
	}

	public void onPause() {
		payCenter.onPause();
	}
}
