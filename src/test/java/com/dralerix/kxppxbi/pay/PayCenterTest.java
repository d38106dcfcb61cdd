/*
 * Checks PayCenter's lookups against shadowed phone and network services: the operator from the
 * IMSI prefix with the SIM operator as fallback, the network type from the active connection, and
 * the channel value. Each test gets a fresh activity whose phone has IMSI 460001234567890 and
 * phone-state permission.
 */
package com.dralerix.kxppxbi.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class PayCenterTest {

	private Activity activity;
	private ShadowTelephonyManager phone;
	private PayCenter payCenter;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setSubscriberId("460001234567890");
		// A plain main-looper handler; these tests only call lookups, so none of them sends it a
		// payment message.
		payCenter = new PayCenter(activity, new Handler(Looper.getMainLooper()), "");
	}

	@Test
	public void operatorComesFromImsiThenSimOperator() {
		assertEquals("yd", payCenter.getOperator());
		phone.setSubscriberId("460011234567890");
		assertEquals("lt", payCenter.getOperator());
		phone.setSubscriberId("460031234567890");
		assertEquals("dx", payCenter.getOperator());
		// An IMSI like this matches none of the prefixes above, so the SIM operator decides, and
		// 46007 also gives "yd".
		phone.setSubscriberId("310261234567890");
		phone.setSimOperator("46007");
		assertEquals("yd", payCenter.getOperator());
		// A null IMSI takes the same SIM-operator path.
		phone.setSubscriberId(null);
		assertEquals("yd", payCenter.getOperator());
		// An unknown SIM operator yields "nul", and so does an absent SIM.
		phone.setSimOperator("31026");
		assertEquals("nul", payCenter.getOperator());
		phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals("nul", payCenter.getOperator());
	}

	@Test
	public void netTypeFollowsTheActiveNetwork() {
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
		// Wi-Fi reports "wifi"; mobile is split by subtype, with EDGE as "2g", HSDPA as "3g" and
		// LTE as "4g".
		cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, 0));
		assertEquals("wifi", payCenter.getCurrentNetType());
		cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
		assertEquals("2g", payCenter.getCurrentNetType());
		cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSDPA));
		assertEquals("3g", payCenter.getCurrentNetType());
		cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
		assertEquals("4g", payCenter.getCurrentNetType());
		// No active network gives the string "null", not a null reference.
		cm.setActiveNetworkInfo(null);
		assertEquals("null", payCenter.getCurrentNetType());
	}

	@Test
	public void channelComesFromTheManifest() {
		// Expects the channel value that the test build's manifest carries.
		assertEquals("zzsd_default", payCenter.getChannelInfo());
	}

	/**
	 * Builds a connected NetworkInfo of the given type and subtype.
	 */
	private static NetworkInfo network(int type, int subType) {
		return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED);
	}
}
