/*
 * Shows a splash screen. A worker thread waits 3000 ms, measures the display and stores
 * landscape-oriented sizes and scale factors in static fields of PRJFUNC and RS. It then loads
 * saved app info and posts THREAD_GONEXT to a main-thread Handler, which opens MainActivity.
 * onDestroy interrupts the thread and sets m_thread to null, and the Handler ignores messages once
 * m_thread is null, so a destroyed splash never launches MainActivity.
 */
package com.uc.scoliometer.pro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.uc.prjcmn.LayoutLib;
import com.uc.prjcmn.PRJCONST;
import com.uc.prjcmn.PRJFUNC;
import com.uc.prjcmn.RS;
import com.uc.prjcmn.SharedPreferencesMgr;

public class _SplashActivity extends Activity implements PRJCONST, AdListener
{
	private final String TAG = "_SplashActivity";
	private Thread m_thread = null;
	/**
	 * SPLASH_TIME is the delay in milliseconds; THREAD_GONEXT is the Handler message code.
	 */
	private final int SPLASH_TIME = 3000,  THREAD_GONEXT = 10001;	
	private Context mContext;
	InterstitialAd mainInt;
	AdRequest adRequestMain;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		mContext = this;
				
		m_thread = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					// If stopThread interrupts the sleep, the exception is only logged and run()
					// still continues; the Handler's null check is what stops navigation.
					sleep(SPLASH_TIME);
				}
				catch(Exception e)
				{
					Log.e(TAG, "run():" + e.getMessage());
				}
				getScreenInfo();
				SharedPreferencesMgr pPhoneDb = new SharedPreferencesMgr(mContext);
				pPhoneDb.loadAppInfo();	
				handler.sendEmptyMessage(THREAD_GONEXT);
			}
		};
		m_thread.start();
	}
	
	@Override
	protected void onDestroy()
	{
		releaseValues();
		super.onDestroy();
	}
	
	private void releaseValues()
	{
		stopThread();
	}
	
	private void getScreenInfo() 
	{
		DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
		
		PRJFUNC.DPI = displayMetrics.densityDpi;
		PRJFUNC.W_LCD = displayMetrics.widthPixels;
		PRJFUNC.H_LCD = displayMetrics.heightPixels;
		
		// Swaps so W_LCD is always the longer side, e.g. a portrait 480x800 report becomes
		// W_LCD=800, H_LCD=480.
		if (PRJFUNC.W_LCD < PRJFUNC.H_LCD) 
		{
			int temp = PRJFUNC.W_LCD;
			PRJFUNC.W_LCD = PRJFUNC.H_LCD;
			PRJFUNC.H_LCD = temp;
		}		
		
		// Scale relative to the 800x480 reference layout
		float xScale = (float) PRJFUNC.W_LCD / SCREEN_WIDTH;
		float yScale = (float) PRJFUNC.H_LCD / SCREEN_HEIGHT;
		RS.X_Z = xScale;
		RS.Y_Z = yScale;
		
		PRJFUNC.mGrp = new LayoutLib(SCREEN_DPI, PRJFUNC.DPI, xScale, yScale, displayMetrics.density);
		
		// Only an exact 1280x752 screen or a width of 480 changes the font size; every other size
		// keeps RS's existing default.
		if (PRJFUNC.W_LCD == 1280 && PRJFUNC.H_LCD == 752)
			RS.DEFAULT_FONTSIZE = 25.0f;
		else if (PRJFUNC.W_LCD == 480)
			RS.DEFAULT_FONTSIZE = 12.0f;
		
		// DEFAULT_SCREEN is true only when width, height and DPI all match the reference
		// constants; any mismatch calls RS.rebuildPosition(-1) instead.
		if (PRJFUNC.W_LCD == SCREEN_WIDTH && PRJFUNC.H_LCD == SCREEN_HEIGHT && PRJFUNC.DPI == SCREEN_DPI)
			PRJFUNC.DEFAULT_SCREEN = true;		
		else
		{
			PRJFUNC.DEFAULT_SCREEN = false;
			RS.rebuildPosition(-1);
		}		
				
		Log.w(TAG, "W_LCD=" + PRJFUNC.W_LCD);
		Log.w(TAG, "H_LCD=" + PRJFUNC.H_LCD);
		Log.w(TAG, "DPI=" + PRJFUNC.DPI);
		Log.w(TAG, "Build.MODEL=" + Build.MODEL);
	}

	@SuppressLint("HandlerLeak")
	private final Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// m_thread is null after onDestroy, so a late THREAD_GONEXT is dropped.
			if(m_thread != null)
			{
				switch(msg.what)
				{
					case THREAD_GONEXT:
						goNext();
						break;
					default:
						break;
				}
			}
		}
	};
	
	private void goNext()
	{		
		Intent intent = new Intent(this, MainActivity.class);
		// Passes TYPE=1 to MainActivity.
		intent.putExtra("TYPE", 1);
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.hold, R.anim.fade_in);
	}
	
	private void stopThread()
	{
		if(m_thread != null)
		{
			if(m_thread.isAlive())
			{
				m_thread.interrupt();
			}
			
			// Clearing the reference also disables the Handler's navigation.
			m_thread = null;
		}
	}

	/**
	 * All AdListener callbacks are empty and have no effect.
	 */
	@Override
	public void onDismissScreen(Ad arg0)
	{
	}

	@Override
	public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1)
	{
	}

	@Override
	public void onLeaveApplication(Ad arg0)
	{
	}

	@Override
	public void onPresentScreen(Ad arg0)
	{
	}
	
	@Override
	public void onReceiveAd(Ad arg0)
	{		
	}
}
