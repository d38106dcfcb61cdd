/*
 * Payment backend built on the Purchase singleton. The constructor sets the app credentials, then
 * initialises the SDK with itself as listener; each step's exception is only printed. pay turns an
 * order id into a pay code and places a one-unit order. The SDK then calls onBillingFinish, which
 * posts a success or failure message to PayCenter's Handler. Pause and resume go to MobileAgent,
 * and resume reinitialises the purchase when the network type has changed.
 */
package com.dralerix.kxppxbi.pay;

import android.os.Message;

import com.chinaMobile.MobileAgent;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class YDPay implements OnPurchaseListener,IPay{

	/**
	 * Static, so all instances share it. Each constructor fetches the instance again and
	 * reinitialises it.
	 */
	private static Purchase purchase = null;
	private static String appid = "YOUR_MM_APP_ID";
	private static String appkey = "YOUR_MM_APP_KEY";
	
	
	/**
	 * Keys use the same "300008853741" plus two-digit layout that pay builds.
	 */
	private HashMap<String ,String> oYDTab = null;
	private PayCenter mPay;
	
	public YDPay(PayCenter payCenter) {
		mPay = payCenter;
		purchase = Purchase.getInstance();
		try {
			purchase.setAppInfo(appid, appkey);			
	    } catch (Exception e1) {
			e1.printStackTrace();
		}
		try {
		    purchase.init(payCenter.getContext(), this);
		} catch (Exception e) {
		 	e.printStackTrace();
		}

		oYDTab = new HashMap<String ,String>();   
		oYDTab.put("30000885374101", "超值礼包");
		oYDTab.put("30000885374102", "加五步");
		oYDTab.put("30000885374103", "永久体力");
		oYDTab.put("30000885374104", "首充特惠包");
		oYDTab.put("30000885374105", "闯关超值包");
		oYDTab.put("30000885374106", "无敌过关包");
		oYDTab.put("30000885374107", "FEVER充满");
		oYDTab.put("30000885374108", "锤子");
		oYDTab.put("30000885374109", "重新排列");
		oYDTab.put("30000885374110", "魔法棒");
		oYDTab.put("30000885374111", "强制交换");
		oYDTab.put("30000885374112", "60啪呀币");
		oYDTab.put("30000885374113", "105啪呀币");
		oYDTab.put("30000885374114", "210啪呀币");
		oYDTab.put("30000885374115", "320啪呀币");
		
		System.out.println("YDPay is inited!");
	}
	
	

	@Override
	public void pay(String orderId){
		 try {  

	            // Appends the last two characters of orderId; "12" gives "30000885374112". An id
	            // shorter than two characters throws StringIndexOutOfBoundsException, which is
	            // caught below, so no order is placed and no message is sent.
	            String payCode = "300008853741"+orderId.substring(orderId.length()-2);  
	            // Orders quantity 1 and passes this as listener, so the result arrives in
	            // onBillingFinish.
	            purchase.order(mPay.getContext(), payCode, 1, "helloworl", true, this);  
	              
	        } catch (Exception e) {   
	            e.printStackTrace();  
	        } 
	}
	
	@Override
	public void onAfterApply() {
		
	}

	@Override
	public void onAfterDownload() {
		
	}

	@Override
	public void onBeforeApply() {
		
	}

	@Override
	public void onBeforeDownload() {
		
	}

	@Override
	public void onBillingFinish(int code, HashMap result) {
	    // The message is bound to the Handler, so sendToTarget delivers it there. Each billing
	    // result produces exactly one message.
	    Message message = mPay.getHandler().obtainMessage();
	    // result codes 102, 104 and 1001 count as a successful purchase
	    if (code == 102 || code == 104 || code == 1001) {
	        message.obj = PayCenter.PAY_SUCCESS_STR;
	        message.what = PayCenter.PAY_SUCCESS;
	    } else {
	        message.obj = PayCenter.PAY_FAILED_STR;
	        message.what = PayCenter.PAY_FAILED;
	    }
	    message.sendToTarget();
	}

	@Override
	public void onInitFinish(int code) {
		
	}

	@Override
	public void onQueryFinish(int code, HashMap result) {
		
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		
	}

	@Override
	public void onPause() {
		MobileAgent.onPause(mPay.getContext());
	}

	@Override
	public void onResume() {
		MobileAgent.onResume(mPay.getContext());
		try{
			  // Example: "wifi" at construction and "4g" now means the new type is stored and the
			  // purchase is reinitialised; an unchanged type does nothing.
			  String snettype=mPay.getCurrentNetType();
			  if (snettype.equalsIgnoreCase(mPay.getNetType())==false) {
				mPay.setNetType(snettype);
			    purchase.init(mPay.getContext(), this);
			  }
		  }catch(Exception ex){
			  ex.printStackTrace();
		  }
	}



}
