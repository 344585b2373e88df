/*
 * Shows a fixed title and a text read from a raw resource, and closes on either the close icon or
 * Back. Both ways go through goBack, so they finish with the same slide-down transition.
 */
package com.uc.scoliometer.pro;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.uc.prjcmn.MYSLIB;
import com.uc.prjcmn.PRJCONST;

/**
 * Scoliosis treatment screen, opened from the main menu. It shows the treatment answer that the
 * FAQ ships and closes by sliding down.
 */
public class IntroActivity extends Activity implements PRJCONST, View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        updateLCD();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is handled here and reported as not consumed, since result stays false; other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        } else
            result = super.onKeyDown(keyCode, event);

        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_close:
            goBack();
            break;
        }
    }

    private void updateLCD() {
        // The close icon is wired here to this activity's onClick.
        ImageView _iv = (ImageView) findViewById(R.id.iv_close);
        _iv.setOnClickListener(this);

        TextView _tv = (TextView) findViewById(R.id.textview);
        _tv.setText(R.string.scoliosis_treatment);

        _tv = (TextView) findViewById(R.id.tv_content);
        // A raw resource that cannot be read leaves the content empty, because readRawTextFile
        // then returns "".
        _tv.setText(MYSLIB.readRawTextFile(this, R.raw.answer9));
    }

    private void goBack() {
        finish();
        // Called right after finish, so this closing transition replaces the default one: the
        // screen underneath holds while this one leaves toward the bottom.
        overridePendingTransition(R.anim.hold, R.anim.to_bottom);
    }
}
