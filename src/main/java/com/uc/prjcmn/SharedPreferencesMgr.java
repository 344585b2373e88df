/*
 * Persists PRJFUNC.m_bFirst in a private SharedPreferences file. loadAppInfo copies the stored int
 * into that static field, or 0 if none is stored, and setAppInfo writes the field back.
 * clearSharedPreferences removes every key in the file, so the next load returns 0.
 */
package com.uc.prjcmn;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesMgr 
{
    /*
     * SharePreferences数据存储
     */
    private SharedPreferences pref = null;
	
    private final String DB_NAME = "com.uc.scoliometer";

    private final String F_FIRSTRUN = "f_firstrun";
    
    
    public SharedPreferencesMgr(Context context)
    {
    	pref = context.getSharedPreferences(DB_NAME, Context.MODE_PRIVATE);
    }
    
    //清空数据
    public void clearSharedPreferences() 
    {
    	if (pref != null)
	    {   	    	
	    	SharedPreferences.Editor editor = pref.edit();
	    	editor.clear();
	    	editor.commit();
	    }
	}

    public void setAppInfo()
    {
    	SharedPreferences.Editor editor = pref.edit();
    	
    	// commit writes synchronously before returning, so the value is saved by the time
    	// setAppInfo returns.
    	editor.putInt(F_FIRSTRUN, PRJFUNC.m_bFirst);
    	
    	editor.commit();
    }
    
    public void loadAppInfo()
    {
    	PRJFUNC.m_bFirst = pref.getInt(F_FIRSTRUN, 0);
    }
}
