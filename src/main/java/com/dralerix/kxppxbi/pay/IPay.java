/*
 * Payment backend contract: start a purchase by order id, and follow the host's pause and resume.
 */
package com.dralerix.kxppxbi.pay;

public interface IPay {

	public void pay(String orderid);
	public void onPause();
	public void onResume();
	
}
