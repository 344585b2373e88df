/*
 * Shows one help page, chosen by the integer PAGE extra, by filling a fixed layout with a title, a
 * heading, body text and an optional photo, promotional image and link button. updateLCD maps the
 * page index to strings, a raw text resource or image, visibility flags and m_link_url, then
 * applies them to the views. The link button and the promotional image both open m_link_url
 * through goUrl, so updateLCD must set that field before any click. Going back starts a new
 * FaqListActivity, because the list finished itself when it opened this page.
 */
package com.uc.scoliometer.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.prjcmn.MYSLIB;
import com.uc.prjcmn.PRJCONST;
import com.uc.prjcmn.PRJFUNC;

public class HelpPageActivity extends Activity implements PRJCONST, View.OnClickListener {

    private Context mContext; 
    /**
     * Index 0 to 11 into the page table in updateLCD. A missing extra selects page 0.
     */
    private int m_nPage = 0;
    /**
     * Stays empty unless the page is 8 to 11, the only pages that show the button or image that
     * use it.
     */
    private String m_link_url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hep1);

        mContext = this;
        m_nPage = getIntent().getIntExtra("PAGE", 0); 
        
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
        
        switch(v.getId()) {
        case R.id.btn_close:
            goBack();
            break;
            
        case R.id.btn_book:
        case R.id.iv_content:
            goUrl();
            break;
        }
    }

    private void updateLCD() {
        String strTitle = "";
        String strPageTitle = "";
        String strPageContent = "";
        boolean bShowBookBtn = false;
        boolean bShowPhoto = false;
        boolean bShowBookImg = false;
        int resid_book_img = 0;
        // Pages 0 to 7 show only text read from a raw resource, and page 8 adds the photo and the
        // link button. Pages 9 to 11 show a promotional image and the button but no body text, so
        // tv_content is set to an empty string. An index outside 0 to 11 matches no branch, which
        // leaves the titles empty and hides every optional view.
        if(m_nPage == 0) {
            strTitle = getString(R.string.help);
            strPageTitle = getString(R.string.what_is_scoliosis);
            strPageContent = MYSLIB.readRawTextFile(mContext, R.raw.answer2);
        } else if(m_nPage == 1) {
            strTitle = getString(R.string.help);
            strPageTitle = getString(R.string.what_are_the_causes);
            strPageContent = MYSLIB.readRawTextFile(mContext, R.raw.answer3);
        } else if(m_nPage == 2) {
            strTitle = getString(R.string.help);
            strPageTitle = getString(R.string.what_are_the_symptoms);
            strPageContent = MYSLIB.readRawTextFile(mContext, R.raw.answer4);
        } else if(m_nPage == 3) {
            strTitle = getString(R.string.help);
            strPageTitle = getString(R.string.how_is_scol_diag);
            strPageContent = MYSLIB.readRawTextFile(mContext, R.raw.answer5);
        } else if(m_nPage == 4) {
            strTitle = getString(R.string.help);
            strPageTitle = getString(R.string.what_is_a_scol);
            strPageContent = MYSLIB.readRawTextFile(mContext, R.raw.answer6);
        } else if(m_nPage == 5) {
            strTitle = getString(R.string.help);
            strPageTitle = getString(R.string.HelpInterprete);
            strPageContent = MYSLIB.readRawTextFile(mContext, R.raw.answer7);
        } else if(m_nPage == 6) {
            strTitle = getString(R.string.help);
            strPageTitle = getString(R.string.how_often_should_i_track);
            strPageContent = MYSLIB.readRawTextFile(mContext, R.raw.answer8);
        } else if(m_nPage == 7) {
            strTitle = getString(R.string.help);
            strPageTitle = getString(R.string.what_are_the_treatement_option);
            strPageContent = MYSLIB.readRawTextFile(mContext, R.raw.answer9);
        } else if(m_nPage == 8) {
            strTitle = getString(R.string.help);
            strPageTitle = getString(R.string.HelpAboutDr);
            strPageContent = MYSLIB.readRawTextFile(mContext, R.raw.answer10);
            bShowBookBtn = true;
            bShowPhoto = true;
            m_link_url = getString(R.string.HelpAboutDrURL);
        } else if(m_nPage == 9) {
            strTitle = getString(R.string.book);
            strPageTitle = getString(R.string.HelpAboutBook);
            bShowBookBtn = true;
            bShowBookImg = true;
            resid_book_img = R.drawable.promotion3;
            m_link_url = getString(R.string.HelpAboutBookURL);
        } else if(m_nPage == 10) {
            // The DVD page's title is a literal, not read from resources like the other titles.
            strTitle = "DVD";
            strPageTitle = getString(R.string.HelpDVD);
            bShowBookBtn = true;
            bShowBookImg = true;
            resid_book_img = R.drawable.promotion1;
            m_link_url = getString(R.string.HelpDVDURL);
        } else if(m_nPage == 11) {
            strTitle = getString(R.string.pregenancy);
            strPageTitle = getString(R.string.HelpAboutPregBook);
            bShowBookBtn = true;
            bShowBookImg = true;
            resid_book_img = R.drawable.promotion2;
            m_link_url = getString(R.string.HelpAboutPregBookURL);
        }
        
        TextView _tv = (TextView)findViewById(R.id.tv_title);
        _tv.setText(strTitle);
        
        
        ImageView _iv;
        
        Button _btn = (Button)findViewById(R.id.btn_close);
        _btn.setOnClickListener(this);

        _btn = (Button)findViewById(R.id.btn_book);
        _btn.setOnClickListener(this);
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        if(bShowBookBtn) _btn.setVisibility(View.VISIBLE);
        else _btn.setVisibility(View.GONE);
        
        _tv = (TextView)findViewById(R.id.tv_main_title);
        _tv.setText(strPageTitle);

        _iv = (ImageView)findViewById(R.id.iv_main_title);
        if(bShowPhoto) {
            // square photo sized relative to the screen height
            int photoSize = (int)(PRJFUNC.H_LCD*0.31);
            // The cast requires the photo's parent to be a LinearLayout. The params are changed in
            // place, so requestLayout is needed for the new size to take effect.
            LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams) _iv.getLayoutParams();
            lParams.width = photoSize;
            lParams.height = photoSize;
            _iv.requestLayout();

            _iv.setVisibility(View.VISIBLE);
        } else {
            _iv.setVisibility(View.GONE);
        }        
        
        _tv = (TextView)findViewById(R.id.tv_content);
        _tv.setText(strPageContent);

        _iv = (ImageView)findViewById(R.id.iv_content);
        // Resource ids are positive, so a resid_book_img of 0 means no image was chosen and the
        // view stays hidden.
        if(bShowBookImg && resid_book_img > 0) {
            _iv.setVisibility(View.VISIBLE);
            
            _iv.setBackgroundResource(resid_book_img);
            
            // The image gets a listener only when it is shown, and onClick sends it to goUrl just
            // like the book button.
            _iv.setOnClickListener(this);

        } else {
            _iv.setVisibility(View.GONE);
        }        
    }

    private void goBack() {
        Intent intent = new Intent(HelpPageActivity.this, FaqListActivity.class);
        startActivity(intent);
        finish();
        // left_in and right_out reverse the slide FaqListActivity used when it opened this page.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    private void goUrl() {
        // Uses the address chosen in updateLCD. Pages without a link hide both controls that lead
        // here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(m_link_url));
        startActivity(intent);
    }


}
