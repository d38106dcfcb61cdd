/*
 * Drives the xiaoxiao activity under Robolectric, covering startup, operator lookup without
 * phone-state permission, the device-info fallback, paying through the MM billing stub and billing
 * re-init on resume. Purchase keeps its counters in static fields, so tests set billingCode
 * themselves and compare initCount against a value read first.
 */
package com.dralerix.kxppxb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import mm.purchasesdk.Purchase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class XiaoxiaoTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// PayCenterTest shows that an IMSI starting 46000 maps to the operator "yd".
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");
	}

	@Test
	public void startsTheGame() {
		xiaoxiao activity = Robolectric.buildActivity(xiaoxiao.class).setup().get();
		assertSame(activity, xiaoxiao.STATIC_REF);
		assertNotNull(xiaoxiao.go);
	}

	@Test
	public void startsWithoutPhoneStatePermission() {
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		// With the permission switched off, the operator still resolves to "yd", here through the
		// SIM operator value.
		shadowOf(tm).setReadPhoneStatePermission(false);
		shadowOf(tm).setSimOperator("46000");
		Robolectric.buildActivity(xiaoxiao.class).setup();
		assertEquals("yd", xiaoxiao.go.payCenter.getOperator());
		assertNotNull(ShadowLog.getLogsForTag("11111111111111111").get(0).msg);
	}

	@Test
	public void deviceInfoFallsBackToMac() throws Exception {
		TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("861234567890123");
		JSONObject json = new JSONObject(xiaoxiao.getDeviceInfo(app));
		assertEquals("861234567890123", json.getString("device_id"));
		// With no device id, getDeviceInfo puts the mac value into device_id.
		shadowOf(tm).setDeviceId(null);
		json = new JSONObject(xiaoxiao.getDeviceInfo(app));
		assertEquals(json.getString("mac"), json.getString("device_id"));
	}

	@Test
	public void buyingShowsTheResult() {
		Robolectric.buildActivity(xiaoxiao.class).setup();
		// The stub answers every order with billingCode: 401 should end in the failure toast, and
		// 102 in the success one.
		Purchase.billingCode = 401;
		xiaoxiao.pay(3);
		// Drains the main looper so the handler shows the result toast before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		// GameOrder pads post id 3 to "03", which ends the asserted pay code; 12 gives "12".
		assertEquals("30000885374103", Purchase.lastPayCode);
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		Purchase.billingCode = 102;
		xiaoxiao.pay(12);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("30000885374112", Purchase.lastPayCode);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resumingAfterNetworkChangeInitsBillingAgain() {
		ActivityController<xiaoxiao> controller = Robolectric.buildActivity(xiaoxiao.class).setup();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// initCount is static and keeps counts from earlier activities, so only the change from
		// here is checked.
		int inits = Purchase.initCount;
		controller.pause().resume();
		assertEquals("wifi", xiaoxiao.go.payCenter.getNetType());
		assertEquals(inits + 1, Purchase.initCount);
		// The same wifi network on the next resume should bring no further init.
		controller.pause().resume();
		assertEquals(inits + 1, Purchase.initCount);
	}
}
