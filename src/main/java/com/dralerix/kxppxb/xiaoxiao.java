/*
 * Hosts the game's Cocos2d-x activity. It loads the native "game" library when the class loads.
 * onCreate then stores the activity in STATIC_REF, builds go, starts the Umeng statistics and
 * ShareSDK helpers, and logs a JSON device summary. The static pay entry point and the resume and
 * pause callbacks all use go, which is only assigned in onCreate.
 */
package com.dralerix.kxppxb;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.sharesdk.ShareSDKUtils;

import com.umeng.mobclickcpp.MobClickCppHelper;

import org.cocos2dx.lib.Cocos2dxActivity;

public class xiaoxiao extends Cocos2dxActivity{

	/**
	 * Holds the activity once onCreate has run and stays null before that.
	 */
	public static Context STATIC_REF = null;
	
	public static GameOrder go = null;
	
    static { 
    	// Runs once when the class is first loaded, before any onCreate, so the native library is
    	// in place when the engine starts.
    	System.loadLibrary("game"); 
    } 

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        STATIC_REF = this;
        
        // pay, onResume and onPause all dereference go, so it has to be assigned here before any
        // of them run.
        go = new GameOrder(this);
        
        MobClickCppHelper.init(this);  //umeng统计 初始化函数
        ShareSDKUtils.prepare();       //分享初始化
        
        String info = getDeviceInfo(STATIC_REF);
        
        Log.e("11111111111111111",""+info);
        
        
        
    }
    
    /**
     * Static, so callers need no activity reference. It still needs onCreate to have assigned go
     * first, or it throws NullPointerException.
     */
    public static void pay(int postId)
    {
    	Log.e("11111111111111111111111111","sdsd"+postId);
    	
    	go.pay(postId);
    }
    
    
    @Override
    protected void onResume() {
        super.onResume();
        go.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        go.onPause();
    }
    
    public static void exit(){
		Log.e("11111111111111111111111111","exit-------------------------------------------");
	}
    
    
    /**
     * Returns JSON with "mac" and "device_id" keys. device_id falls back from the telephony ID, to
     * the MAC if that is empty, to ANDROID_ID if still empty. Any exception, such as a missing
     * permission, makes it return null instead.
     */
    public static String getDeviceInfo(Context context) {  
        try{   
            org.json.JSONObject json = new org.json.JSONObject(); 
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager)  
                    context.getSystemService(Context.TELEPHONY_SERVICE);         
            String device_id = tm.getDeviceId();
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac = wifi.getConnectionInfo().getMacAddress(); 
            // mac is stored before the fallbacks, so it appears in the JSON even when it also
            // becomes device_id.
            json.put("mac", mac);             
            if( TextUtils.isEmpty(device_id) ){  
            	device_id = mac;   
            }             
            // A second check is needed because the MAC itself can be null or empty.
            if( TextUtils.isEmpty(device_id) ){  
            	device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),    
            			android.provider.Settings.Secure.ANDROID_ID);   
            }             
            json.put("device_id", device_id); 
            return json.toString();  
        }
        catch(Exception e){   
            e.printStackTrace();   
         }  
        
        return null;  
        
    }  

    
}
