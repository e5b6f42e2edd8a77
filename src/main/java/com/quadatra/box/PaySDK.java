/*
 * Checks a payment address and opens PayActivity with it. The caller's callback is kept in a
 * static field that PayActivity reads. getInstance creates one shared instance on first use.
 */
package com.quadatra.box;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class PaySDK {

	/**
	 * Static so that PayActivity can pick it up; each wxPay call overwrites it, even when the call
	 * then fails its checks.
	 */
	public static PayInnerCallback payCallback;

	private static PaySDK instance;

	public static PaySDK getInstance() {
		if(null == instance)
			instance = new PaySDK();
		
		return instance;
	}
	
	/**
	 * 微信支付
	 */
	public void wxPay(Context context, String payUrl, PayInnerCallback callback) {

		if(null == callback ) {
			// A null callback throws instead of returning, because the other failures are reported
			// through the callback.
			throw new RuntimeException("PaySDK pay fail" + ",UnionCallBack can not be null");
		}
		payCallback = callback;
		if(null == context) {
			callback.onFailure("PaySDK pay fail" + "," + "context can not be null");
			return;
		}

		// Rejects null, empty and whitespace-only addresses; for example "  " trims to "" and
		// fails.
		if(TextUtils.isEmpty(payUrl) || TextUtils.isEmpty(payUrl.trim())) {
			callback.onFailure("PaySDK pay fail" + "," + "url can not be null");
			return;
		}

		Intent intent = new Intent();
		intent.setClass(context, PayActivity.class);
		
		Bundle bundle = new Bundle();
		// The address travels as the PayActivity.PAYURL extra.
		bundle.putString(PayActivity.PAYURL, payUrl);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
