// Stand-in for ShareSDK's sharing service: nothing is shared.
package cn.sharesdk;

public class ShareSDKUtils {

	public static void prepare() {
	}
}
