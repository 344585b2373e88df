/*
 * Stand-in for the ad SDK's request (ad services are not rebuilt here). The app only names the
 * type and its ErrorCode; no request is ever sent.
 */
package com.google.ads;

/**
 * ErrorCode has no constants here, unlike the SDK, which names reasons like NO_FILL.
 */
public class AdRequest
{
	public enum ErrorCode
	{
	}
}
