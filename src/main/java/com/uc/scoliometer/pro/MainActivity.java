/*
 * Shows a scoliometer screen where the orientation sensor's pitch moves a bubble along an
 * arc-shaped meter and sets a two-digit degree readout, with a slide-in side menu linking to help
 * pages, other activities and social pages. onCreate checks a stored agreement flag, sizes the
 * views from the screen metrics in PRJFUNC and RS, then registers for orientation events. Each
 * event passes through onSensorChanged, onOrientationChanged and updateToInclinationInDegrees into
 * the readout and bubble updates. m_bShowMenu holds whether the menu is open, and m_bAnimation,
 * set by the slide animation's listener, blocks clicks and the back key while the slide runs. View
 * fields stay null when PRJFUNC.mGrp is null, and the update methods check for that before
 * drawing.
 */
package com.uc.scoliometer.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.uc.animation.DockAnimation;
import com.uc.prjcmn.LayoutLib;
import com.uc.prjcmn.MYSLIB;
import com.uc.prjcmn.PRJCONST;
import com.uc.prjcmn.PRJFUNC;
import com.uc.prjcmn.RS;

import java.util.Locale;

public class MainActivity extends Activity implements PRJCONST, SensorEventListener, View.OnClickListener, AdListener {
	/**
	 * Set in onCreate to the most recently created instance and handed out by getContext;
	 * updateLCD and layoutMenuBar also pass it to the font helper.
	 */
	private static Context CONTEXT;

	private final String TAG = "MainActivity";

	private String mFromActivity ="";

	private ImageView m_ivBubble;	
	private ImageView m_ivValue1;
	private ImageView m_ivValue2;

	private Button m_btnMenu;

	private FrameLayout m_frmMenu;	
	private DockAnimation m_aniMenu;
	private boolean m_bShowMenu = false;
	private boolean m_bAnimation = false;
	
	private int kArcRadius = 0;
	private int mOXBubble; //Origin of the ball on the ruler
	private int mOYBubble;
	
	private SensorManager m_sManager;
	private double mCurrentRawReading;

	private long m_log_time_prev = 0;
	/**
	 * Gates the per-update position logging in updateBubbleForAngle; it starts false and nothing
	 * shown sets it.
	 */
	private boolean m_bEnableRuntimeLog = false;

	private double mAccelerationX;
	private double mAccelerationY;

	private final double kFilteringFactor = 0.1 ;
	/**
	 * Both the readout and the bubble clamp their input to this many degrees either side of level.
	 */
	private final double kMaxAngle = 50;
	
	private int TIME_MAIN_ANI = 300;

	/**
	 * Indexed by a decimal digit 0 to 9, so the readout can pick the drawable for each digit
	 * directly.
	 */
	private final int[] RES_NUM = {
			R.drawable.num0,
			R.drawable.num1,
			R.drawable.num2,
			R.drawable.num3,
			R.drawable.num4,
			R.drawable.num5,
			R.drawable.num6,
			R.drawable.num7,
			R.drawable.num8,
			R.drawable.num9,
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// A missing agreeFlag key means the user has not yet agreed, so the agreement screen is
		// opened and this activity finishes; the rest of onCreate still runs, because finish()
		// does not return early.
		SharedPreferences prefs = getSharedPreferences("Agree", Context.MODE_PRIVATE);
		if(!prefs.contains("agreeFlag")){
			goUserAgreeActivity();
		}

		CONTEXT = this;
		mFromActivity = getIntent().getStringExtra("FROM_ACTIVITY");	

		initValues();
		updateLCD();

		m_sManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Registration comes after the views are looked up, so early readings can reach them.
		m_sManager.registerListener(this, m_sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
	}

	/**
	 * The bubble's rest point is the horizontal centre of the screen at the RS vertical origin,
	 * and the arc radius comes from RS; these must be set before the first sensor event reaches
	 * updateBubbleForAngle.
	 */
	private void initValues(){
		mOXBubble = PRJFUNC.W_LCD / 2;
		mOYBubble = RS.Y_BUBBLE_ORIGINAL_C;
		kArcRadius = RS.RAD_METER_ARC;

		Log.w(TAG, "mOXBubble=" + mOXBubble);
		Log.w(TAG, "mOYBubble=" + mOYBubble);
		Log.w(TAG, "kArcRadius=" + kArcRadius);	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// Back exits the whole process unless the menu is open, in which case it only closes the
		// menu; the key is reported as unhandled (false) either way.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// m_frmMenu stays null when updateLCD skipped its setup, so there is no menu to close
			// and back exits straight away.
			if(m_frmMenu == null){
				System.exit(0);
			}
			else{
				if(m_bShowMenu == true){
					// Ignored while the menu slides, as onClick does.
					if(m_bAnimation == false){
						closeMenu();
					}
				}
				else{
					System.exit(0);
				}
			}
		}
		else{
			// Other keys fall through to the default Activity handling.
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Together with onResume this re-registers after onPause, which unregisters so no readings
		// arrive while the screen is not in front.
		m_sManager.registerListener(this, m_sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);	
	}

	@Override
	protected void onPause() {
		super.onPause();
		m_sManager.unregisterListener(this);	
	}

	@Override
	protected void onResume() {
		super.onResume();
		m_sManager.registerListener(this, m_sManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);	
	}

	@Override
	protected void onDestroy() {
		releaseValues();
		super.onDestroy();
	}

	/**
	 * Cancels any running menu slide so it does not outlive the activity; a failure to cancel is
	 * only logged, and the field is cleared either way.
	 */
	private void releaseValues(){
		if(m_aniMenu != null){
			try{
				m_aniMenu.cancel();
			}
			catch(Exception e){
				Log.e(TAG, "releaseValues()");			
			}
			m_aniMenu = null;
		}
	}

	public static Context getContext() {
		return CONTEXT;
	}

	@Override
	public void onClick(View v) {
		// No menu, link or close click is handled while the menu is sliding, so a second tap
		// cannot start an overlapping slide or navigate mid-animation.
		if(m_bAnimation == false){
			switch(v.getId()){
			case R.id.btn_menu:
				showMenu();
				break;
			case R.id.btn_menu_close:
				closeMenu();
				break;

			case R.id.tv_howtouse:
				goHowtouse();
				break;
			case R.id.tv_faq_scoliosis:
				goFaqActivity();
				break;
			case R.id.tv_scoliotract:
				goVideoActivity();
				break;
			case R.id.tv_scoliosis_treatment:
				goThreatmentMethod();
				break;
			case R.id.tv_contact:
				goContactActivity();
				break;
			case R.id.iv_menu_facebook:
				goFacebook();
				break;
			case R.id.iv_menu_youtube:
				goYoutube();
				break;
			case R.id.iv_menu_linkedin:
				goLinkedin();
				break;
			}
		}
	}



	/**
	 * Folds a pitch outside -90..90 back into that range by mirroring about ±90, so tilting past
	 * vertical reads the same as the matching angle before it; for example -120 becomes -180 + 120
	 * = -60 and 120 becomes 180 - 120 = 60.
	 */
	private double convertAngle(double angle){
		if(angle < -90)
		{
			angle += (-2*(90+angle));
		}
		else if(angle > 90)
		{
			angle += (2*(90-angle));
		}
		return angle;
	}

	private int getLocale(){
		Resources resources = getResources();
		Configuration configuration = resources.getConfiguration();
		Locale locale = configuration.locale;
		String lancode = locale.getLanguage();
		// Maps the device locale to an index 1 to 10 that changeURL switches on; 1 is the fallback
		// for any locale not matched below.
		int locID = 1;
		
		// Locale.KOREAN matches a language-only "ko" locale and Locale.KOREA matches "ko_KR";
		// other country variants of these languages, such as zh_HK, do not match the Locale
		// constants and fall back to 1.
		if(locale.equals(Locale.KOREAN) || locale.equals(Locale.KOREA)){
			locID = 8;
		}
		else if(locale.equals(Locale.CHINA) || locale.equals(Locale.CHINESE)){
			locID = 7;
		}
		else if(locale.equals(Locale.TAIWAN) || locale.equals(Locale.TRADITIONAL_CHINESE)){
			locID = 3;
		}
		else if(locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE)){
			locID = 4;
		}
		else if(locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)){
			locID = 5;
		}
		else if(locale.equals(Locale.ITALIAN) || locale.equals(Locale.ITALY)){
			locID = 9;
		}
		else if(locale.equals(Locale.GERMAN) || locale.equals(Locale.GERMANY)){
			locID = 6;
		}
		else if("es".equals(lancode)){
			locID = 2;
		}
		else if("id".equals(lancode)){
			locID = 10;
		}
		else{				
			locID = 1;
		}

		return locID;
	}


	/**
	 * Picks the Facebook page (isFacebook true) or the YouTube page for the index from getLocale.
	 */
	public String changeURL(boolean isFacebook) {
		String url = "";

		int index = getLocale();
		switch (index) {

		case 1:
			if (isFacebook) {
				url = "https://www.facebook.com/ExamplePageEn";
			} else {
				url = "http://www.youtube.com/user/examplechannel";
			}
			break;
		case 2:
			if (isFacebook) {
				url = "https://www.facebook.com/ExamplePageEs";
			} else {
				url = "http://www.youtube.com/playlist?list=PLEXAMPLEES";
			}
			break;
		// Indexes 3 and 7 (both Chinese branches) open the same pair of pages.
		case 3:
			if (isFacebook) {
				url = "https://www.facebook.com/ExamplePageZh";
			} else {
				url = "http://www.youtube.com/playlist?list=PLEXAMPLEZH";
			}
			break;
		case 4:
			if (isFacebook) {
				url = "https://www.facebook.com/ExamplePageJa";
			} else {
				url = "http://www.youtube.com/playlist?list=PLEXAMPLEJA";
			}
			break;
		case 5:
			if (isFacebook) {
				url = "https://www.facebook.com/ExamplePageFr";
			} else {
				url = "http://www.youtube.com/playlist?list=PLEXAMPLEFR";
			}
			break;
		case 6:
			if (isFacebook) {
				url = "https://www.facebook.com/ExamplePageDe";
			} else {
				url = "http://www.youtube.com/playlist?list=PLEXAMPLEDE";
			}
			break;
		case 7:
			if (isFacebook) {
				url = "https://www.facebook.com/ExamplePageZh";
			} else {
				url = "http://www.youtube.com/playlist?list=PLEXAMPLEZH";
			}
			break;
		case 8:
			if (isFacebook) {
				url = "https://www.facebook.com/ExamplePageKo";
			} else {
				url = "http://www.youtube.com/playlist?list=PLEXAMPLEKO";
			}
			break;
		case 9:
			if (isFacebook) {
				url = "https://www.facebook.com/ExamplePageIt";
			} else {
				url = "http://www.youtube.com/playlist?list=PLEXAMPLEIT";
			}
			break;
		case 10:
			if (isFacebook) {
				// Index 10 has its own YouTube playlist but reuses the Facebook page of index 1.
				url = "https://www.facebook.com/ExamplePageEn";
			} else {
				url = "http://www.youtube.com/playlist?list=PLEXAMPLEID";
			}
			break;
		// The url stays empty only for an index outside 1 to 10, and getLocale returns none.
		default:
			break;
		}

		return url;
	}

	/**
	 * Looks up and sizes the main views only when the shared layout helper exists; otherwise the
	 * view fields stay null and the sensor updates and back key take their null branches.
	 */
	private void updateLCD(){
		if(PRJFUNC.mGrp != null){
			m_ivBubble = (ImageView) findViewById(R.id.iv_bubble);
			m_ivValue1 = (ImageView) findViewById(R.id.iv_value_1);
			m_ivValue2 = (ImageView) findViewById(R.id.iv_value_2);		

			m_btnMenu = (Button) findViewById(R.id.btn_menu);
			PRJFUNC.mGrp.setTextViewFont(CONTEXT, m_btnMenu, "font/FontAwesome.ttf");
			m_btnMenu.setOnClickListener(this);

			FrameLayout.LayoutParams fParams = (FrameLayout.LayoutParams) m_ivBubble.getLayoutParams();
			// Sizes are in RS.Y_Z units, so with Y_Z = 2.0 the bubble is 300x300 and the meter
			// 1428 wide, 384 tall (1428 * 192 / 714).
			fParams.width = (int)(RS.Y_Z * 150);
			fParams.height = (int) (RS.Y_Z * 150);

			ImageView _iv = (ImageView)findViewById(R.id.iv_meter);
			
			FrameLayout.LayoutParams fParams1 = (FrameLayout.LayoutParams) _iv.getLayoutParams();
			fParams1.width = (int)(RS.Y_Z * 714);
			// keep the meter image's 714x192 aspect ratio
			fParams1.height = (int)(fParams1.width * 192.0 / 714.0);
			fParams1.topMargin = (int)(RS.Y_Z * 140);

			layoutMenuBar();
			// The extra relayout through the helper is needed only when the screen differs from
			// the default one the layout was designed for.
			if(PRJFUNC.DEFAULT_SCREEN == false){
				scaleView();
			}
		}
	}

	private void layoutMenuBar(){
		int[] resItems = {
				R.id.tv_howtouse,
				R.id.tv_faq_scoliosis,
				R.id.tv_scoliotract,
				R.id.tv_scoliosis_treatment,
				R.id.tv_contact,				
		};

		int width;
		// The menu panel takes a third of the screen width on narrow screens and less on wide
		// ones; 480 gives 160, while 1080 gives 308.
		if(PRJFUNC.W_LCD < 600){
			width = (int) (PRJFUNC.W_LCD  / 3.0);
		}
		else{
			width = (int) (PRJFUNC.W_LCD / 3.5);
		}

		m_frmMenu = (FrameLayout) findViewById(R.id.frm_menu);
		m_frmMenu.setBackgroundColor(Color.argb(100, 0, 0, 0));

		// the menu starts off-screen to the right
		FrameLayout.LayoutParams fParams = (FrameLayout.LayoutParams)m_frmMenu.getLayoutParams();
		fParams.leftMargin = PRJFUNC.W_LCD;
		fParams.width = width;
		m_frmMenu.requestLayout();

		// Row height scales with screen height, such as 1400 * 80 / 700 = 160; the close button is
		// then 160 / 1.6 = 100 square with a 25 top margin.
		int height = PRJFUNC.H_LCD * 80 / 700;
		width = (int) (height/1.6);
		Button _btn = (Button)findViewById(R.id.btn_menu_close);
		FrameLayout.LayoutParams fParams1 = (FrameLayout.LayoutParams) _btn.getLayoutParams();
		fParams1.width = width;
		fParams1.height = width;
		fParams1.topMargin = width/4;
		_btn.requestLayout();	
		_btn.setOnClickListener(this);

		LinearLayout lLayout = (LinearLayout)findViewById(R.id.ll_menu);
		// Without the menu list none of the menu items or social icons get their sizes or click
		// listeners.
		if(null == lLayout){
			return;
		}

		FrameLayout.LayoutParams fParams2 = (FrameLayout.LayoutParams) lLayout.getLayoutParams();
		fParams2.gravity = Gravity.CENTER;
		lLayout.requestLayout();

		TextView _tv = (TextView)findViewById(R.id.tv_menu);		
		LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) _tv.getLayoutParams();
		lParams.height = height;
		_tv.requestLayout();		
		// The menu title is sized like the other rows but hidden.
		_tv.setVisibility(View.GONE);
		
		PRJFUNC.mGrp.setTextViewFont(CONTEXT, _tv, "font/FontAwesome.ttf");

		int count = resItems.length;
		// Each menu row gets the shared row height, the condensed font and this activity as its
		// click handler, which onClick dispatches by view id.
		for(int i = 0 ; i < count ; i++){
			_tv = (TextView)findViewById(resItems[i]);		
			lParams = (LinearLayout.LayoutParams) _tv.getLayoutParams();
			lParams.height = height;
			_tv.requestLayout();
			
			PRJFUNC.mGrp.setTextViewFont(CONTEXT, _tv, "font/OpenSans_CondBold.ttf");
			
			_tv.setOnClickListener(this);
		}

		LinearLayout lLayout1 = (LinearLayout)findViewById(R.id.ll_menu_sns);
		lParams = (LinearLayout.LayoutParams) lLayout1.getLayoutParams();
		lParams.height = height;
		lLayout1.requestLayout();

		ImageView _iv = (ImageView)findViewById(R.id.iv_menu_facebook);
		_iv.setOnClickListener(this);

		_iv = (ImageView)findViewById(R.id.iv_menu_youtube);
		_iv.setOnClickListener(this);

		_iv = (ImageView)findViewById(R.id.iv_menu_linkedin);
		_iv.setOnClickListener(this);
	}

	/**
	 * Passes each view and the type of its parent's layout params to the layout helper, so margins
	 * and sizes are rescaled for this screen.
	 */
	private void scaleView(){
		if(PRJFUNC.mGrp == null){
			return;
		}

		PRJFUNC.mGrp.relayoutView(m_btnMenu, LayoutLib.LP_FrameLayout);
		PRJFUNC.mGrp.repaddingView(m_btnMenu);
		
		LinearLayout lLayout = (LinearLayout)findViewById(R.id.ll_bubble_value);
		PRJFUNC.mGrp.relayoutView(lLayout, LayoutLib.LP_FrameLayout);
		
		ImageView _iv  = (ImageView)findViewById(R.id.iv_value_1);
		PRJFUNC.mGrp.relayoutView(_iv, LayoutLib.LP_LinearLayout);

		_iv = (ImageView)findViewById(R.id.iv_value_2);
		PRJFUNC.mGrp.relayoutView(_iv, LayoutLib.LP_LinearLayout);

		_iv = (ImageView)findViewById(R.id.iv_value_d);
		PRJFUNC.mGrp.relayoutView(_iv, LayoutLib.LP_LinearLayout);

		_iv = (ImageView)findViewById(R.id.iv_slogan);
		PRJFUNC.mGrp.relayoutView(_iv, LayoutLib.LP_FrameLayout);

		_iv = (ImageView)findViewById(R.id.iv_appname);
		PRJFUNC.mGrp.relayoutView(_iv, LayoutLib.LP_FrameLayout);

		_iv = (ImageView)findViewById(R.id.iv_menu_facebook);
		PRJFUNC.mGrp.relayoutView(_iv, LayoutLib.LP_LinearLayout);

		_iv = (ImageView)findViewById(R.id.iv_menu_youtube);
		PRJFUNC.mGrp.relayoutView(_iv, LayoutLib.LP_LinearLayout);

		_iv = (ImageView)findViewById(R.id.iv_menu_linkedin);
		PRJFUNC.mGrp.relayoutView(_iv, LayoutLib.LP_LinearLayout);	
	}


	/**
	 * The value is the orientation sensor's pitch. It is converted to radians only inside
	 * updateBubbleForAngle.
	 */
	private void updateToInclinationInDegrees(double rotation)
	{
		double angle = convertAngle(rotation);

		System.out.println("angle = " + angle);
		updateReadoutForAngle(angle);
		updateBubbleForAngle(angle);
	}

	private void updateReadoutForAngle(double angle)
	{
		// The readout views exist only after updateLCD found them.
		if (m_ivValue1 != null){
			if(angle > kMaxAngle){
				angle = kMaxAngle;
			}

			// Both clamps end at +50, which matches the magnitude the readout shows, since it
			// drops the sign.
			if(angle < -kMaxAngle){
				angle = kMaxAngle;
			}

			// The magnitude is truncated, not rounded: -37.8 gives 37, so num1 = 3 and num2 = 7.
			int nAngle = (int)((angle < 0 ? angle * -1 : angle));
			int num1 = nAngle / 10;
			int num2 = nAngle % 10;
			if(num1 > 9){
				num1 = 9;
			}
			// For a single-digit angle such as 5.9 (shown as 5) the tens image is hidden and only
			// the units image is set.
			if(num1 == 0){
				m_ivValue1.setVisibility(View.GONE);
				m_ivValue2.setBackgroundResource(RES_NUM[num2]);
			}
			else{
				m_ivValue1.setVisibility(View.VISIBLE);
				m_ivValue1.setBackgroundResource(RES_NUM[num1]);
				m_ivValue2.setBackgroundResource(RES_NUM[num2]);
			}
		}

	}

	private void updateBubbleForAngle(double angle)
	{
		// The bubble keeps its sign, so tilting one way moves it left and the other way right.
		if (m_ivBubble != null){
			if(angle > kMaxAngle){
				angle = kMaxAngle;
			}

			if(angle < -kMaxAngle){
				angle = -kMaxAngle;
			}

			// position of the bubble on the meter arc
			double rawX = kArcRadius*Math.sin(MYSLIB.DegreesToRadians(angle));
			double rawY = kArcRadius*Math.cos(MYSLIB.DegreesToRadians(angle));
			// At 0 degrees the bubble sits at the origin; with a radius of 200 and 30 degrees it
			// moves 100 right and 200 - 173.2 = 26.8 up, following an arc that rises toward its
			// ends.
			double screenX = Math.abs(mOXBubble + rawX);
			double screenY = Math.abs(mOYBubble - kArcRadius + rawY);

			FrameLayout.LayoutParams fParams = (FrameLayout.LayoutParams) m_ivBubble.getLayoutParams();
			// Subtracting half the bubble's size centres the image on the computed arc point
			// instead of placing its top-left corner there.
			screenX -= (fParams.width / 2);
			screenY -= (fParams.height / 2);

			fParams.leftMargin = (int)screenX;
			fParams.topMargin = (int)screenY;

			if(m_bEnableRuntimeLog){
				Log.w(TAG,"screenX=" + screenX);	
				Log.w(TAG,"screenY=" + screenY);
			}

			// Changing the margins alone does not move the view; the new position takes effect on
			// the next layout pass.
			m_ivBubble.requestLayout();
		}
	}

	/**
	 * Toggles the menu between closed (left edge at W_LCD, off-screen right) and open (left edge
	 * at W_LCD minus the menu width). It returns false without starting anything while a previous
	 * slide is still running.
	 */
	private boolean showAni(long time){
		boolean result = true;

		if(m_aniMenu == null){
			m_aniMenu = new DockAnimation(m_frmMenu, time);
		}
		else{
			if(m_aniMenu.hasEnded() == false){
				return false;
			}
		}

		FrameLayout.LayoutParams fParams = (FrameLayout.LayoutParams)m_frmMenu.getLayoutParams();
		int posX = PRJFUNC.W_LCD  - fParams.width;
		// The panel's current left edge decides the direction: if it is at the screen's right edge
		// the menu slides in, otherwise it slides out.
		if(m_frmMenu.getLeft() == PRJFUNC.W_LCD){
			m_aniMenu.setX(PRJFUNC.W_LCD, posX);
		}
		else{
			m_aniMenu.setX(posX, PRJFUNC.W_LCD);
		}		
		m_aniMenu.setAniDuration(time);

		m_aniMenu.setAniType(DockAnimation.ANI_MOVE);
		m_aniMenu.setDirection(DockAnimation.DIR_HORIZENTAL);

		// These callbacks keep m_bAnimation true for the whole slide, which is what onClick and
		// onKeyDown check.
		m_aniMenu.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				m_bAnimation = true;
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				m_bAnimation = false;					
			}

			@Override
			public void onAnimationRepeat(Animation animation) {				
			}
		});			
		m_aniMenu.start();

		return result;
	}

	/**
	 * The menu button is hidden even when showAni refuses to start, but m_bShowMenu changes only
	 * when a slide actually starts.
	 */
	private void showMenu(){
		m_btnMenu.setVisibility(View.GONE);
		if(showAni(TIME_MAIN_ANI) == true){
			m_bShowMenu = true;		
		}
	}

	private void closeMenu(){
		m_btnMenu.setVisibility(View.VISIBLE);
		if(showAni(TIME_MAIN_ANI) == true){
			m_bShowMenu = false;
		}
	}

	

	/**
	 * ACTION_VIEW with the parsed URI lets the system choose the app that opens the page.
	 */
	private void goUrl(String url){
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(intent);
	}
	

	private void goFacebook(){
		String strUrl = changeURL(true);

		goUrl(strUrl);
	}

	private void goYoutube(){
		String strUrl = changeURL(false);	

		goUrl(strUrl);
	}

	private void goLinkedin(){
		String strUrl = getResources().getString(R.string.LinkedinURL); 

		goUrl(strUrl);
	}

	private void goHowtouse(){ 
		String strUrl = getResources().getString(R.string.how2use);

		goUrl(strUrl);
	}

	/**
	 * TYPE 2 tells IntroActivity which content to show; the from_bottom and hold transitions match
	 * the other in-app screens.
	 */
	private void goThreatmentMethod(){		
		Intent intent = new Intent(this, IntroActivity.class);
		intent.putExtra("TYPE", 2);
		startActivity(intent);
		overridePendingTransition(R.anim.from_bottom, R.anim.hold);
	}

	private void goVideoActivity(){
		String strUrl = getResources().getString(R.string.howToUseYoutube);

		goUrl(strUrl);
	}

	private void goContactActivity(){		
		Intent intent = new Intent(this, ContactActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.from_bottom, R.anim.hold);
	}

	private void goFaqActivity(){		
		Intent intent = new Intent(this, FaqListActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.from_bottom, R.anim.hold);
	}


	/**
	 * Only pitch drives the display; azimuth and roll are passed along but not used.
	 */
	public void onOrientationChanged(float azimuth, float pitch, float roll) {
		updateToInclinationInDegrees(pitch);		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// For the orientation sensor, values holds azimuth, pitch and roll in that order, in
		// degrees.
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION)
		{
			float azimuth	= event.values[0]; // azimuth
			float pitch 	= event.values[1]; // pitch
			float roll 		= event.values[2]; // roll


			onOrientationChanged(azimuth, pitch, roll);
		}		
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	/**
	 * The ad callbacks do nothing; the activity only fulfils the AdListener interface.
	 */
	@Override
	public void onDismissScreen(Ad ad) {
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode) {
	}

	@Override
	public void onLeaveApplication(Ad ad) {
	}

	@Override
	public void onPresentScreen(Ad ad) {
	}

	@Override
	public void onReceiveAd(Ad ad) {
	}
	
	/**
	 * Finishing removes this activity, so leaving the agreement screen does not return here.
	 */
	private void goUserAgreeActivity(){
		Intent intent = new Intent(this, UserAgreeActivity.class);
		startActivity(intent);
		finish();
	}
}
