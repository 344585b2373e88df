/*
 * Builds a scrollable list of help topics at runtime and opens the matching help page when one is
 * tapped. onCreate fills m_items with topic strings, then updateLCD creates one clickable TextView
 * per topic, with thin white separator lines between them, inside the scroll container. Each row's
 * view id encodes its index, so onClick turns the id back into a page number and goDetail passes
 * it to HelpPageActivity and finishes this list. The help page starts a new list when it goes
 * back.
 */
package com.uc.scoliometer.pro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uc.prjcmn.PRJCONST;
import com.uc.prjcmn.RS;

import java.util.ArrayList;

public class FaqListActivity extends Activity implements PRJCONST, View.OnClickListener {
    /**
     * Base for generated row ids: row k gets ID_ITEM_FIRST + k, so the third topic has id 10003.
     */
    private final int ID_ITEM_FIRST = 10001;
    private Context mContext; 
    private LinearLayout m_llScrollBg; 
    private ArrayList<String> m_items; 
    

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);

        mContext = this;
        m_items = new ArrayList<String>();

        // initValues must run before updateLCD, which builds one row for each entry already in
        // m_items.
        initValues();
        updateLCD();
    }
    
    /**
     * The order is the page index passed to HelpPageActivity and must match its m_nPage branches
     * (0 = what_is_scoliosis … 11 = HelpAboutPregBook). Reorder or add entries in both places
     * together.
     */
    private void initValues() {
        m_items.add(getString(R.string.what_is_scoliosis));
        m_items.add(getString(R.string.what_are_the_causes));
        m_items.add(getString(R.string.what_are_the_symptoms));
        m_items.add(getString(R.string.how_is_scol_diag));
        m_items.add(getString(R.string.what_is_a_scol));
        m_items.add(getString(R.string.HelpInterprete));
        m_items.add(getString(R.string.how_often_should_i_track));
        m_items.add(getString(R.string.what_are_the_treatement_option));
        m_items.add(getString(R.string.HelpAboutDr));
        m_items.add(getString(R.string.HelpAboutBook));
        m_items.add(getString(R.string.HelpDVD));
        m_items.add(getString(R.string.HelpAboutPregBook));
    }

    @Override
    protected void onDestroy() {
        releaseValues();

        super.onDestroy();
    }

    private void releaseValues() {
        // Clears and drops the topic list and removes the generated rows and separators from the
        // container.
        if(m_items != null ) {
            m_items.clear();
            m_items = null;
        }
        if(m_llScrollBg != null) {
            m_llScrollBg.removeAllViews();
        }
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
        final int _id = v.getId();
        if(_id == R.id.btn_close) {
            goBack();
        } else if (_id >= ID_ITEM_FIRST && _id < ID_ITEM_FIRST + m_items.size()) {
            goDetail(_id - ID_ITEM_FIRST);
        }
    }

    private void updateLCD() {
        Button _btn = (Button)findViewById(R.id.btn_close);
        _btn.setOnClickListener(this);

        m_llScrollBg = (LinearLayout)findViewById(R.id.ll_scrollview);

        int cnt = m_items.size();
        // Padding scales with RS.X_Z and is truncated to an int. With an X_Z of 1.5, xPad is 15
        // and yPad is 7.
        int xPad = (int)(10.0f * RS.X_Z);
        int yPad = xPad/2;
        LinearLayout.LayoutParams lParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lParams1.gravity = Gravity.TOP | Gravity.LEFT;
        
        int hSep = (int)(1.0f*RS.Y_Z);
        // Keeps separators at least one pixel tall. A Y_Z of 0.75 would otherwise truncate to 0
        // and hide them.
        if(hSep < 1) hSep = 1;
        LinearLayout.LayoutParams lParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                hSep
                );
        lParams2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        
        ImageView _iv = null; 
        TextView _tv = null; 
        for (int k = 0; k < cnt; k++) {
            // separator line between items
            if(k > 0) {
                _iv = new ImageView(mContext);
                _iv.setBackgroundColor(Color.WHITE);
                // The same LayoutParams objects are shared by every separator and every row.
                _iv.setLayoutParams(lParams2);
                m_llScrollBg.addView(_iv);
            }
            
            _tv = new TextView(mContext);
            _tv.setTextColor(Color.WHITE);
            _tv.setBackgroundResource(R.drawable.btn_faq_list_bg);
            _tv.setText(m_items.get(k));
            _tv.setTextSize(RS.DEFAULT_FONTSIZE*1.6f);
            _tv.setLayoutParams(lParams1);
            _tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            _tv.setId(ID_ITEM_FIRST + k);
            _tv.setPadding(xPad, yPad, xPad, yPad);
            _tv.setOnClickListener(this);
            m_llScrollBg.addView(_tv);
        }
    }
    
    private void goBack() {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.to_bottom);
    }

    private void goDetail(int p_sel) {
        Intent intent = new Intent(FaqListActivity.this, HelpPageActivity.class);
        intent.putExtra("PAGE", p_sel);
        startActivity(intent);
        // The list is finished here, and HelpPageActivity's goBack starts a fresh one, so only one
        // of the two is on the stack at a time. right_in and left_out slide the page in from the
        // right.
        finish();
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
    
}
