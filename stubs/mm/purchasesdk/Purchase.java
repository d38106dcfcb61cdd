// Stand-in for China Mobile's MM billing SDK: every order comes back unpaid unless a test sets a paid code.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {

	private static Purchase instance = new Purchase();

	public static int billingCode = 401;
	public static String lastPayCode = null;
	public static int initCount = 0;

	public static Purchase getInstance() {
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		initCount++;
		listener.onInitFinish(100);
	}

	public void order(Context context, String payCode, int count, String userData, boolean next, OnPurchaseListener listener) {
		lastPayCode = payCode;
		listener.onBillingFinish(billingCode, new HashMap<String, String>());
	}
}
