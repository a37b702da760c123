/*
 * Robolectric tests that ABWar registers itself on creation and that a pay response, sent as a
 * real WeChat SDK launch intent, reaches WXPayEntryActivity and ends as ABWar's toast.
 */
package com.obdevio.abwarc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import com.obdevio.abwarc.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ABWarTest {
	@Test
	public void appStarts() {
		// setup runs onCreate, which stores the instance.
		assertSame(Robolectric.buildActivity(ABWar.class).setup().get(), ABWar.getContext());
	}

	// WeChat's part, played with the SDK's own sender
	private static Intent payResult(int errCode, String errStr) {
		Application app = RuntimeEnvironment.getApplication();
		PayResp resp = new PayResp();
		resp.errCode = errCode;
		resp.errStr = errStr;
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = app.getPackageName();
		args.targetClassName = WXPayEntryActivity.class.getName();
		args.token = "com.tencent.mm.openapi.token";
		args.content = "weixin://sendresp";
		args.launchMode = 1;
		args.bundle = new Bundle();
		resp.toBundle(args.bundle);
		args.bundle.putString("wx_token_key", args.token);
		// send starts the target activity from the application; Robolectric records the intent
		// instead of launching it.
		MMessageActV2.send(app, args);
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void payResultReachesABWar() {
		Robolectric.buildActivity(ABWar.class).setup();
		var pay = Robolectric.buildActivity(WXPayEntryActivity.class, payResult(0, null)).setup();
		// The entry activity finishes itself after handling the response.
		assertTrue(pay.get().isFinishing());
		assertEquals("Payment succeeded", ShadowToast.getTextOfLatestToast());
		// newIntent redelivers to the same instance; -2 is non-zero, so the failure text carries
		// errStr.
		pay.newIntent(payResult(-2, "cancelled"));
		assertEquals("Payment failed: cancelled", ShadowToast.getTextOfLatestToast());
	}
}
