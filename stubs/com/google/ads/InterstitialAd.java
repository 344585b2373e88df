/*
 * Stand-in for the ad SDK's interstitial ad (ad services are not rebuilt here). The splash only
 * declares a field of this type; it never loads or shows an ad.
 */
package com.google.ads;

/**
 * Has no constructor, loadAd or show here, unlike the SDK's InterstitialAd.
 */
public class InterstitialAd implements Ad
{
}
