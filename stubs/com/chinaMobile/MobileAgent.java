// Stand-in for China Mobile's analytics: nothing is sent.
package com.chinaMobile;

import android.content.Context;

public class MobileAgent {

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
