/*
 * Shows the license text from a raw resource with Agree and Disagree buttons. Agreeing saves app
 * info through SharedPreferencesMgr, writes "agreeFlag" = "true" into the private "Agree"
 * preferences, then opens MainActivity and closes this screen. Disagreeing or pressing Back opens
 * a confirmation dialog: OK ends the whole process, Cancel just dismisses the dialog.
 */
package com.uc.scoliometer.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.uc.prjcmn.MYSLIB;
import com.uc.prjcmn.PRJCONST;
import com.uc.prjcmn.PRJFUNC;
import com.uc.prjcmn.SharedPreferencesMgr;

public class UserAgreeActivity extends Activity implements PRJCONST, View.OnClickListener
{
	private Context mContext;
		
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		mContext = this;
		// Must run after setContentView, because it looks up views in the inflated layout.
		updateLCD();
	}
	
	@Override
	protected void onDestroy()
	{
		releaseValues();
		super.onDestroy();
	}
	
	private void releaseValues()
	{

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean bRet = true;
		
		// Back is handled here and never reaches the default handler, so the activity is not
		// finished; the exit dialog is shown instead.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			goBack();
			bRet = false;
		}
		else
			bRet = super.onKeyDown(keyCode, event);
		
		return bRet;
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.btn_agree:
				goNext();
				break;
			case R.id.btn_disagree:
				goBack();
				break;
			default:
				break;
		}
	}
	
	private void updateLCD()
	{
		// The full license text is loaded at once and shown in a single TextView.
		String strPageContent = MYSLIB.readRawTextFile(mContext, R.raw.license);
		TextView tvContent = (TextView) findViewById(R.id.tv_content);
		tvContent.setText(strPageContent);
		
		Button btnAgree = (Button) findViewById(R.id.btn_agree);
		btnAgree.setOnClickListener(this);
		
		Button btnDisagree = (Button) findViewById(R.id.btn_disagree);
		btnDisagree.setOnClickListener(this);
	}
	
	private void goBack()
	{
		String szTitle = getString(R.string.disclaimer_alert),
				szMsg = getString(R.string.programEndAlert),
				szBtn1 = getString(android.R.string.ok), szBtn2 = getString(android.R.string.cancel);

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
 
        alertDialog.setTitle(szTitle);
        alertDialog.setMessage(szMsg);
        alertDialog.setPositiveButton(szBtn1, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
            	// Ends the entire process, not just this activity.
            	System.exit(0);
            }
        });
 
        // A null listener means Cancel only closes the dialog and leaves the user on the agreement
        // screen.
        alertDialog.setNegativeButton(szBtn2, null);
        alertDialog.show();
	}
	
	private void goNext()
	{
		PRJFUNC.m_bFirst = 1;
		
		SharedPreferencesMgr pPhoneDb = new SharedPreferencesMgr(this);
		pPhoneDb.setAppInfo();
		
		SharedPreferences agreeMent = getSharedPreferences("Agree", MODE_PRIVATE);
		// commit() writes synchronously, so the flag is stored before MainActivity starts.
		agreeMent.edit()
                 .putString("agreeFlag", "true")
                 .commit();
		
		Intent intent = new Intent(this, MainActivity.class);
		// Tags the launch so MainActivity can tell it came from here.
		intent.putExtra("FROM_ACTIVITY", "UserAgreeActivity");
		startActivity(intent);
		finish();
		overridePendingTransition(R.anim.left_in, R.anim.hold);
	}
}
