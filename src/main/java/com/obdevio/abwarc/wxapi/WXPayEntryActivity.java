/*
 * Receives WeChat payment results. It creates an IWXAPI, passes the launching intent, or any later
 * one, to the SDK, and handles the SDK's onResp callback by closing itself and passing the code
 * and message to the ABWar activity.
 */
package com.obdevio.abwarc.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obdevio.abwarc.ABWar;
import com.obdevio.abwarc.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	private final static String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "WXPayEntryActivity onCreate");
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pay_result);
		
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);	
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d(TAG, "WXPayEntryActivity onNewIntent");
		super.onNewIntent(intent);
		
		// Updates the stored intent so that a later getIntent returns this one.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d(TAG, "WXPayEntryActivity onReq");
	}

	@Override
	public void onResp(BaseResp resp) {		
		Log.e(TAG, "onResp: "+resp.errStr+" "+resp.errCode);
		
		// finish only marks the activity for closing, so the rest of this method still runs.
		finish();
		
		// The cast expects ABWar.getContext to return an ABWar and throws ClassCastException if it
		// returns anything else.
		ABWar abwarActivity = (ABWar)ABWar.getContext();
		
		abwarActivity.WechatPayResult(resp.errCode, resp.errStr);
	}
}
