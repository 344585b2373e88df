/*
 * Shows a contact screen where the close button closes it, the mail line opens a mail composer
 * addressed to the shown feedback address, and the site line opens a web page in a browser.
 * updateLCD fills in the texts and registers this activity as the one click listener for all three
 * views, and onClick routes each tap by view id.
 */
package com.uc.scoliometer.pro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.uc.prjcmn.PRJCONST;

public class ContactActivity extends Activity implements PRJCONST, View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);

        // Must run after setContentView, because it looks up the layout's views by id.
        updateLCD();
    }

    @Override
    protected void onDestroy() {
        releaseValues();

        super.onDestroy();
    }

    private void releaseValues() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        } else
            result = super.onKeyDown(keyCode, event);

        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_close:
            goBack();
            break;
        case R.id.tv_doctormail:
            showMailIntent();
            break;
        case R.id.tv_addr3_2:
            goUrl();
            break;
        }
    }

    private void updateLCD() {
        Button _btn = (Button) findViewById(R.id.btn_close);
        _btn.setOnClickListener(this);

        TextView _tv = (TextView) findViewById(R.id.tv_doctormail);
        _tv.setText("feedback@mail.example");
        _tv.setOnClickListener(this);

        _tv = (TextView) findViewById(R.id.tv_addr3_2);
        _tv.setText("http://www.help-site.example");
        _tv.setOnClickListener(this);
    }

    private void goBack() {
        finish();
        // Called right after finish so the screen underneath stays still while this one slides out
        // downward.
        overridePendingTransition(R.anim.hold, R.anim.to_bottom);
    }

    private void goUrl() {
        // Opens the address from the MainURL string resource, not the text set on tv_addr3_2.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.MainURL)));
        startActivity(intent);
    }

    private void showMailIntent() {
        // launch the email application addressed to the feedback address
        Uri uri = Uri.parse("mailto:feedback@mail.example");
        // SENDTO with a mailto URI limits the handlers to apps that accept that scheme.
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        startActivity(it);
    }
}
