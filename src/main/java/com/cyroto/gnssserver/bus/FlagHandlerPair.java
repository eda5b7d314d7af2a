/*
 * Pairs a boolean flag with a CorsLoginInfo value. Both fields are package-private, so
 * same-package code can read them without the getters.
 */
package com.cyroto.gnssserver.bus;

import com.cyroto.gnssserver.data.CorsLoginInfo;

public class FlagHandlerPair {
	boolean flag;
	CorsLoginInfo handler;

	public FlagHandlerPair(boolean flag, CorsLoginInfo handler) {
		this.flag = flag;
		this.handler = handler;
	}

	public boolean isFlag() {
		return flag;
	}

	public CorsLoginInfo getHandler() {
		return handler;
	}

}
