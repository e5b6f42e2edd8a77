package com.quadatra.box;

/**
 * Receives PaySDK's failure messages when a payment request cannot start.
 */
public interface PayInnerCallback {

	void onFailure(String msg);

}
