package com.dravafen.listener;

/**
 * 밴사 응답 수신: the reply telegram, or the failure text of an exchange that did not complete.
 */
public interface OnResponseListener {
	/**
	 * The bytes of the reply telegram.
	 */
	void callBackResponse(byte[] response);

	/**
	 * Failure text as bytes, not a telegram.
	 */
	void callBackFail(byte[] response);
}
