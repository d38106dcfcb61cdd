/*
 * Fronts in-app payment. The constructor records the activity and a result Handler, reads the SIM
 * operator code and current network type, and creates a YDPay as the backend. pay moves onto the
 * UI thread before calling the backend, and pause and resume are passed straight through. The
 * backend posts PAY_SUCCESS or PAY_FAILED messages to the Handler from getHandler. On resume it
 * compares netType with a fresh reading to decide whether to reinitialise.
 */
package com.dralerix.kxppxbi.pay;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.telephony.TelephonyManager;

public class PayCenter {
	
	public static final int SUCCESS_SMS = 9;
	public static final int SUCCESS_3RDPAY = 15;
	public static final int FAILED = 2;
	public static final int CANCEL = 3;
	public static final int OTHERPAY = 6;
	
	public static final int PAY_START = 89;
	public static final int PAY_SUCCESS = 90;
	public static final String PAY_SUCCESS_STR = "支付成功";
	public static final int PAY_FAILED = 91;
	public static final String PAY_FAILED_STR = "支付失败";
	private TelephonyManager phoneManager = null;
	private Activity mContext;
	private Handler appHandler = null;
	private String platform;
	private String netType;
	
	private IPay oPay = null;
	
	public PayCenter(Activity activity,Handler handler,String gameid) {
		mContext = activity;
		appHandler = handler;
		phoneManager=(TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Order matters: getOperator needs phoneManager, set just above, and getCurrentNetType
		// needs mContext.
		platform=getOperator();
		netType=getCurrentNetType();
		
		oPay = new YDPay(this);
	}
	
	/**
	 * Posts to the UI thread so the backend's order call runs on the main thread even when pay is
	 * called from another thread. It returns without waiting.
	 */
	public void pay(final String posid){
		  mContext.runOnUiThread(new Runnable() {  
				    @Override  
				    public void run() {  
					    oPay.pay(posid);
				    }  
				  });  
	}
	
	public Handler getHandler() {
		return appHandler;
	}

	public Activity getContext() {
		return mContext;
	}

	

	/**
	 * Gives "nul" unless the SIM is ready. It first matches the IMSI prefix, then falls back to
	 * getSimOperator with the same prefixes when the IMSI matches none. Example: IMSI "46001…"
	 * gives "lt"; an empty IMSI with SIM operator "46003" gives "dx"; a null SIM operator leaves
	 * "nul".
	 */
	public String getOperator()
	{
		String sResult="nul";
		if (phoneManager.getSimState()==TelephonyManager.SIM_STATE_READY)
		{
			String imsi = null;
			try{
				imsi = phoneManager.getSubscriberId(); // 取出IMSI
			}catch(Exception ex){
				ex.printStackTrace();
			}
			if (imsi == null)
			{
				// An empty string keeps the startsWith calls from throwing and sends the lookup on
				// to the SIM operator check.
				imsi = "";
			}
			if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007"))
			{
				sResult="yd";
			}else
				if (imsi.startsWith("46001"))
				{
					sResult="lt";
				}else
					if (imsi.startsWith("46003"))
					{
						sResult="dx";
					}else{
						 String operator = phoneManager.getSimOperator();
						if (operator!=null)
						{
							if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007"))
							{
								sResult="yd";
							}else
								if (operator.startsWith("46001"))
								{
									sResult="lt";
								}else
									if (operator.startsWith("46003"))
									{
										sResult="dx";
									}else{
										sResult="nul";
									}
						}
					}
		
		}
		return sResult;
	}
	
	public void onPause() {
		oPay.onPause();
	}

	public void onResume() {
		
		oPay.onResume();
	}
	
	/**
	 * Reads the ZZSD_CHANNEL manifest meta-data string. It returns null if that key is absent, and
	 * "" if the lookup throws, for example when there is no meta-data bundle.
	 */
	public String getChannelInfo(){
		String msg ="";
		try{
			ApplicationInfo appInfo = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);  
			 msg = appInfo.metaData.getString("ZZSD_CHANNEL");
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return msg;
		
	}
	
	/**
	 * Returns the string "null" with no active network, "wifi" for Wi-Fi, and "2g", "3g" or "4g"
	 * by mobile subtype. Any other network type or subtype gives "", so the result is never a null
	 * reference.
	 */
	public String getCurrentNetType()  
	{  
            
		String type="";  
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);  
		NetworkInfo info = cm.getActiveNetworkInfo();  
		if (info == null)   
		{
			type ="null";
		}else if (info.getType() == ConnectivityManager.TYPE_WIFI) {  
		    type ="wifi";  
		} else if (info.getType() == ConnectivityManager.TYPE_MOBILE)   
		{  
		    int subType = info.getSubtype();  
		      
		    if (subType == TelephonyManager.NETWORK_TYPE_CDMA || subType == TelephonyManager.NETWORK_TYPE_GPRS   
		            || subType == TelephonyManager.NETWORK_TYPE_EDGE)   
		    {  
		    	type ="2g";  
		    } else if (subType == TelephonyManager.NETWORK_TYPE_UMTS || subType == TelephonyManager.NETWORK_TYPE_HSDPA   
		            || subType == TelephonyManager.NETWORK_TYPE_EVDO_A || subType == TelephonyManager.NETWORK_TYPE_EVDO_0   
		            || subType == TelephonyManager.NETWORK_TYPE_EVDO_B)   
		    {  
		    	type ="3g";  
		    }else if (subType == TelephonyManager.NETWORK_TYPE_LTE)   
		    {  
		    	type ="4g";  
		    }  
		}  
		  
		return type; 
	}

	public String getNetType() {
		return netType;
	}

	/**
	 * The backend calls this on resume to record the latest reading after it detects a change.
	 */
	public void setNetType(String netType) {
		this.netType = netType;
	}
}
