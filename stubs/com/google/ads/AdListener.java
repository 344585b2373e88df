/*
 * Stand-in for the ad SDK's listener (ad services are not rebuilt here): the callbacks that the
 * app's screens implement. Nothing in this stand-in calls them.
 */
package com.google.ads;

/**
 * Declares the five ad callbacks; here no code ever calls them, whereas the SDK invokes them as
 * ads load or fail.
 */
public interface AdListener
{
	void onDismissScreen(Ad ad);

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode);

	void onLeaveApplication(Ad ad);

	void onPresentScreen(Ad ad);

	void onReceiveAd(Ad ad);
}
