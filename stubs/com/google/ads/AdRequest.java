// Stand-in for the ad SDK's request (the SDK is not served and an ad service is not rebuilt):
// it carries nothing, and no load ever fails, so no error code is ever given.
package com.google.ads;

public class AdRequest {
	/**
	 * Empty here, unlike the SDK's enum, which has NO_FILL and other codes.
	 */
	public enum ErrorCode {
	}
}
