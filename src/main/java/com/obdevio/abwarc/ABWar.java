/*
 * Launcher activity that stores each newly created instance in a static field for getContext, and
 * reports a pay result as a long toast.
 */
package com.obdevio.abwarc;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

/** The launcher activity, shown WeChat's pay result by WXPayEntryActivity. */
public class ABWar extends Activity {

	private static ABWar context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	}

	public static Context getContext() {
		return context;
	}

	public void WechatPayResult(int errCode, String errStr) {
		// Only errCode 0 counts as success; any other code appends errStr to the failure text.
		Toast.makeText(this, errCode == 0 ? "Payment succeeded" : "Payment failed: " + errStr,
				Toast.LENGTH_LONG).show();
	}
}
