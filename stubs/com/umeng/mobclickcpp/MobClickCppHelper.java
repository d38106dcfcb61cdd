// Stand-in for Umeng's analytics: nothing is sent.
package com.umeng.mobclickcpp;

import android.content.Context;

public class MobClickCppHelper {

	public static void init(Context context) {
	}
}
