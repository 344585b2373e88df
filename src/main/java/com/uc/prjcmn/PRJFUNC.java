/*
 * Holds app-wide static state: measured screen size and dpi, device strings, a shared LayoutLib,
 * and the first-run value that SharedPreferencesMgr saves and loads. releaseValues drops the
 * LayoutLib reference.
 */
package com.uc.prjcmn;

public class PRJFUNC
{
	public static int W_LCD = 0;
	public static int H_LCD = 0;
	public static int DPI = 0;
	
	public static String DEVICE_OS_VER = "";
	public static String DEVICE_MODEL = "";
	public static String DEVICE_SERIAL = "";
	
	public static LayoutLib mGrp = null;
	
	public static boolean DEFAULT_SCREEN = true;
	
	public static int m_bFirst = 0;
	
	public static void releaseValues()
	{
		if (mGrp != null)
			mGrp = null;
	}
}
