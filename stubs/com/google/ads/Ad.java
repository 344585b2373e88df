/*
 * Stand-in for the ad SDK's Ad type (ad services are not rebuilt here). It only lets the app's
 * listeners compile; no ad is ever loaded or shown.
 */
package com.google.ads;

/**
 * Declares no methods here, unlike the SDK's Ad, which declares loading methods.
 */
public interface Ad
{
}
