/*
 * Plays a bundled video asset silently on a SurfaceView, then leaves for another screen when the
 * video ends, the view is touched or Back is pressed. updateLCD attaches the player to the asset
 * and registers the surface callback. Playback starts only once surfaceCreated reports a surface
 * to draw on. The TYPE extra and PRJFUNC.m_bFirst choose the destination, and m_bGo keeps
 * completion and touch from navigating twice.
 */
package com.uc.scoliometer.pro;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.uc.prjcmn.PRJFUNC;

public class MoviePlayActivity extends Activity implements
		MediaPlayer.OnCompletionListener, SurfaceHolder.Callback,
		View.OnTouchListener {

	private SurfaceView m_sufVideoView;
	private int m_nType = 0;
	private boolean m_bGo = false;

	private SurfaceHolder mHolder;
	private MediaPlayer mMediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_movie_play);

		// A missing extra gives 0. Only 1 is treated specially below, so any other value behaves
		// like 0.
		m_nType = this.getIntent().getIntExtra("TYPE", 0);

		updateLCD();
	}

	@Override
	protected void onDestroy() {
		releaseValues();
		super.onDestroy();
	}

	/**
	 * Stops and frees the native player and drops view references. Each field is null-checked so a
	 * second call does nothing.
	 */
	private void releaseValues() {
		if (mMediaPlayer != null) {
			mMediaPlayer.stop();
			mMediaPlayer.release();
			mMediaPlayer = null;
		}

		if (mHolder != null)
			mHolder = null;

		if (m_sufVideoView != null) {
			m_sufVideoView.destroyDrawingCache();
			m_sufVideoView.clearAnimation();
			m_sufVideoView = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			goBack();
			// goBack has already started the next screen and finished this one.
			result = false;
			break;
		default:
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.surfv_about_video:
			goNext();
			break;
		}
		// Returning false leaves the touch unconsumed.
		return false;
	}

	private void updateLCD() {
		m_sufVideoView = (SurfaceView) this
				.findViewById(R.id.surfv_about_video);
		m_sufVideoView.setOnTouchListener(this);

		mHolder = m_sufVideoView.getHolder();
		mHolder.addCallback(this);
		mHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		mMediaPlayer = new MediaPlayer();
		AssetFileDescriptor afd = null;
		try {
			// The asset is passed as an offset and length inside the APK file. The descriptor is
			// closed once setDataSource has it, and prepare is left to playVideo. If opening
			// fails, the player has no source, and the later prepare throws and is caught there.
			afd = getAssets().openFd("about_video.mp4");
			mMediaPlayer.reset();
			mMediaPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getDeclaredLength());
			mMediaPlayer.setOnCompletionListener(this);
			afd.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void playVideo() {
		try {
			mMediaPlayer.setDisplay(mHolder);
			// prepare() blocks until the file is ready, so start() can follow directly.
			mMediaPlayer.prepare();
			mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// Both channels at 0 play the video muted.
			mMediaPlayer.setVolume(0, 0);
			mMediaPlayer.setLooping(false);
			mMediaPlayer.seekTo(0);
			mMediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void goBack() {
		// TYPE 1 with m_bFirst 0 goes to the user agreement screen. Every other combination goes
		// to the main page.
		if (m_nType == 1) {
			if (PRJFUNC.m_bFirst == 0)
				goUserAgreeActivity();
			else
				goMainPage();
		} else
			goMainPage();
	}

	private void goNext() {
		// Once set, later touches or completion are ignored. For example, a tap mid-video
		// navigates, and the completion callback then does nothing.
		if (!m_bGo) {
			if (m_nType == 1) {
				if (PRJFUNC.m_bFirst == 0)
					goUserAgreeActivity();
				else
					goMainPage();
			} else {
				// For TYPE other than 1, the main page starts and the store listing opens on top
				// of it.
				goMainPage();
				goGooglePlayPage();
			}
			m_bGo = true;
		}
	}

	private void goUserAgreeActivity() {
		Intent intent = new Intent(MoviePlayActivity.this,
				UserAgreeActivity.class);
		startActivity(intent);
		finish();
	}

	private void goMainPage() {
		Intent intent = new Intent(MoviePlayActivity.this, MainActivity.class);
		startActivity(intent);
		finish();
		// Called after finish() to set the exit animation for this transition.
		overridePendingTransition(R.anim.left_in, R.anim.hold);
	}

	private void goGooglePlayPage() {
		// Google Play Page
		String packagename = "com.hiyh.scoliotrack";
		Uri uri = Uri.parse("market://details?id=" + packagename);
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(i);
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		goNext();
	}

	public void onPrepared(MediaPlayer mmMediaPlayer) {

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The player can only render after the surface exists, so playback begins here rather than
		// in onCreate.
		playVideo();
	}
}
