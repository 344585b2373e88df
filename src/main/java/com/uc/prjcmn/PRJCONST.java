/*
 * Compile-time project settings: test and trial flags, the version string, the reference screen
 * size and dpi, and support contact strings.
 */
package com.uc.prjcmn;

public interface PRJCONST
{
	public final static boolean IS_TEST = true;
	public final static boolean IS_TRIAL = false;
	
	public final static String APP_VER = "1.0";
	
	public final static int SCREEN_WIDTH = 800;
	public final static int SCREEN_HEIGHT = 480;
	public final static int SCREEN_DPI = 240;
	
	public final static String USER_WEBSITE = "http://www.app-site.example";
	public final static String USER_MAIL_ADDR = "support@mail.example";
}
