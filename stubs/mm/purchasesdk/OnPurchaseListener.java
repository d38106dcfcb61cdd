// Stand-in for China Mobile's MM billing SDK: the callbacks that it gives the game.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {

	public void onAfterApply();
	public void onAfterDownload();
	public void onBeforeApply();
	public void onBeforeDownload();
	public void onBillingFinish(int code, HashMap result);
	public void onInitFinish(int code);
	public void onQueryFinish(int code, HashMap result);
	public void onUnsubscribeFinish(int code);
}
