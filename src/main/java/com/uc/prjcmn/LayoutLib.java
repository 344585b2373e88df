/*
 * Rescales layout sizes, margins, paddings and text sizes by factors computed once in the
 * constructor from the screen aspect ratio and the two dpi arguments. relayoutView(view, type)
 * picks the LayoutParams subclass from an LP_ constant. It multiplies fixed widths and left/right
 * margins by X_Z, and heights and top/bottom margins by Y_Z, while leaving MATCH_PARENT and
 * WRAP_CONTENT as they are. The explicit-value overloads treat NOVALUE as "keep the current
 * value". The no-argument forms multiply the current values, so calling them twice on one view
 * scales it twice.
 */
package com.uc.prjcmn;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

public class LayoutLib 
{
	/**
	 * Chooses the class that the view's LayoutParams is cast to; if it does not match the actual
	 * parent type, the cast throws ClassCastException.
	 */
	public static final int LP_FrameLayout = 0x0065;	// 101
	public static final int LP_LinearLayout = 0x0066;	// 102
	public static final int LP_TableLayout = 0x0067;	// 103
	public static final int LP_RelativeLayout = 0x0068;	// 104
	
	/**
	 * Marks an argument to leave unchanged in the explicit-value overloads, so 99999 itself cannot
	 * be applied as a size.
	 */
	public static final int NOVALUE	= 99999;
	
	/**
	 * Multipliers that the constructor overwrites: X_Z for widths and left/right values, Y_Z for
	 * heights and top/bottom values.
	 */
	private float X_Z = 1.0f;
	private float Y_Z = 1.0f;
	private float DENSITY = 1.0f;
	
	public LayoutLib(int p_width, int p_height, float p_xDpi, float p_yDpi, float p_density)
	{
		// The 1.0f factor forces float division, since 800/480 in ints would be 1. For example,
		// 800x480 with p_xDpi 0.5 gives base 1.6667 and X_Z about 0.833.
		float base_Z = 1.0f * p_width/p_height;	// size
		X_Z = base_Z * p_xDpi;
		Y_Z = base_Z * p_yDpi;
		DENSITY = p_density;
	}
	
	// 设置新的字体
	public void setTextViewFont(Context p_context, TextView p_txtView, String p_newFont)
	{
		// A null context or view returns without doing anything.
		if (p_context ==null || p_txtView == null)
			return;
		// APP 的字体文件封装在asset目录下
		Typeface tFace = Typeface.createFromAsset(p_context.getAssets(), p_newFont);
		p_txtView.setTypeface(tFace);
	}
	
	public void setTextViewFontScale(TextView p_txtView)
	{
		// 某些需要根据不同结果进行补正的 TextView
		float size = p_txtView.getTextSize();	// pixel base
		
		// getTextSize returns pixels, while setTextSize(float) takes scaled units, so dividing by
		// DENSITY converts back before X_Z is applied. For example, 24 px at density 1.5 with X_Z
		// 1 gives 16.
		p_txtView.setTextSize(size * X_Z / DENSITY);
	}
	
	public void setEditTextFontScale(EditText p_edit)
	{
		// 某些需要根据不同结果进行补正的 TextView
		float size = p_edit.getTextSize();	// pixel base
		
		p_edit.setTextSize(size * X_Z / DENSITY);
	}
	
	public void setButtonFontScale(Button p_button)
	{
		// 某些需要根据不同结果进行补正的 TextView
		float size = p_button.getTextSize();	// pixel base
		
		p_button.setTextSize(size * X_Z / DENSITY);
	}
	
	public void setTextViewFontScale(TextView p_txtView, float p_zoom)
	{
		// 某些需要根据不同结果进行补正的 TextView
		float size = p_txtView.getTextSize();	// pixel base
		
		// Same conversion, but with a zoom given by the caller in place of X_Z.
		p_txtView.setTextSize(size * p_zoom / DENSITY);
	}
	
	public void relayoutTextViewCompoundDrawablePadding(TextView p_txtView, boolean bCompoundTopDrawable)
	{
	}
	
	public void relayoutView(View p_view, int p_type)
	{
		// A type that matches none of the four constants leaves the view untouched.
		if (p_type == LP_FrameLayout)
			relayoutFrameLayoutView(p_view);
		else if (p_type == LP_LinearLayout)
			relayoutLinearLayoutView(p_view);
		else if (p_type == LP_TableLayout)
			relayoutTableLayoutView(p_view);
		else if (p_type == LP_RelativeLayout)
			relayoutRelativeLayoutView(p_view);
	}
	
	private void relayoutRelativeLayoutView(View p_view)
	{
		if (p_view == null)
			return;
		
		RelativeLayout.LayoutParams lParam = (RelativeLayout.LayoutParams) p_view.getLayoutParams();
		
		if (lParam != null)
		{
			// MATCH_PARENT, FILL_PARENT (both -1) and WRAP_CONTENT (-2) are flags, not sizes, so
			// only real pixel sizes are multiplied. For example, 100 with X_Z 0.833 truncates to
			// 83.
			if (lParam.width != ViewGroup.LayoutParams.MATCH_PARENT 
					&& lParam.width != ViewGroup.LayoutParams.FILL_PARENT 
					&& lParam.width != ViewGroup.LayoutParams.WRAP_CONTENT )
				lParam.width = (int) (lParam.width * X_Z);
			if (lParam.height != ViewGroup.LayoutParams.MATCH_PARENT 
					&& lParam.height != ViewGroup.LayoutParams.FILL_PARENT 
					&& lParam.height != ViewGroup.LayoutParams.WRAP_CONTENT )
				lParam.height = (int) (lParam.height * Y_Z);
			
			// Margins are always scaled, and a zero margin stays zero.
			lParam.topMargin = (int) (lParam.topMargin * Y_Z);
			lParam.bottomMargin = (int) (lParam.bottomMargin * Y_Z);
			lParam.leftMargin = (int) (lParam.leftMargin * X_Z);
			lParam.rightMargin = (int) (lParam.rightMargin * X_Z);
			
			// Needed so the changed params are measured again.
			p_view.requestLayout();
		}
	}
	
	private void relayoutFrameLayoutView(View p_view)
	{
		if (p_view == null)
			return;
		
		FrameLayout.LayoutParams lParam = (FrameLayout.LayoutParams) p_view.getLayoutParams();
		
		if (lParam != null)
		{
			if (lParam.width != ViewGroup.LayoutParams.MATCH_PARENT 
					&& lParam.width != ViewGroup.LayoutParams.FILL_PARENT 
					&& lParam.width != ViewGroup.LayoutParams.WRAP_CONTENT )
				lParam.width = (int) (lParam.width * X_Z);
			if (lParam.height != ViewGroup.LayoutParams.MATCH_PARENT 
					&& lParam.height != ViewGroup.LayoutParams.FILL_PARENT 
					&& lParam.height != ViewGroup.LayoutParams.WRAP_CONTENT )
				lParam.height = (int) (lParam.height * Y_Z);
			
			lParam.topMargin = (int) (lParam.topMargin * Y_Z);
			lParam.bottomMargin = (int) (lParam.bottomMargin * Y_Z);
			lParam.leftMargin = (int) (lParam.leftMargin * X_Z);
			lParam.rightMargin = (int) (lParam.rightMargin * X_Z);
			
			p_view.requestLayout();
		}
	}
	
	private void relayoutLinearLayoutView(View p_view)
	{
		if (p_view == null)
			return;
		
		LinearLayout.LayoutParams lParam = (LinearLayout.LayoutParams) p_view.getLayoutParams();
		
		if (lParam != null)
		{
			if (lParam.width != ViewGroup.LayoutParams.MATCH_PARENT 
					&& lParam.width != ViewGroup.LayoutParams.FILL_PARENT 
					&& lParam.width != ViewGroup.LayoutParams.WRAP_CONTENT )
				lParam.width = (int) (lParam.width * X_Z);
			if (lParam.height != ViewGroup.LayoutParams.MATCH_PARENT 
					&& lParam.height != ViewGroup.LayoutParams.FILL_PARENT 
					&& lParam.height != ViewGroup.LayoutParams.WRAP_CONTENT )
				lParam.height = (int) (lParam.height * Y_Z);
			lParam.topMargin = (int) (lParam.topMargin * Y_Z);
			lParam.bottomMargin = (int) (lParam.bottomMargin * Y_Z);
			lParam.leftMargin = (int) (lParam.leftMargin * X_Z);
			lParam.rightMargin = (int) (lParam.rightMargin * X_Z);
			
			p_view.requestLayout();
		}
	}
	
	private void relayoutTableLayoutView(View p_view)
	{
		TableLayout.LayoutParams lParam = (TableLayout.LayoutParams) p_view.getLayoutParams();
		
		if (lParam != null)
		{
			if (lParam.width != ViewGroup.LayoutParams.MATCH_PARENT 
					&& lParam.width != ViewGroup.LayoutParams.FILL_PARENT 
					&& lParam.width != ViewGroup.LayoutParams.WRAP_CONTENT )
				lParam.width = (int) (lParam.width * X_Z);
			if (lParam.height != ViewGroup.LayoutParams.MATCH_PARENT 
					&& lParam.height != ViewGroup.LayoutParams.FILL_PARENT 
					&& lParam.height != ViewGroup.LayoutParams.WRAP_CONTENT )
				lParam.height = (int) (lParam.height * Y_Z);
			lParam.topMargin = (int) (lParam.topMargin * Y_Z);
			lParam.bottomMargin = (int) (lParam.bottomMargin * Y_Z);
			lParam.leftMargin = (int) (lParam.leftMargin * X_Z);
			lParam.rightMargin = (int) (lParam.rightMargin * X_Z);
			
			p_view.requestLayout();
		}
	}
	
	/**
	 * Only LP_LinearLayout is handled; any other type leaves lParam null and changes nothing.
	 * Unlike relayoutView(view, type), the inputs here are design values that replace the current
	 * ones, not multipliers of them.
	 */
	public void relayoutView(View p_view, int p_type, int p_w, int p_h, int p_mL, int p_mT, int p_mR, int p_mB)
	{
		LinearLayout.LayoutParams lParam = null;
		if (p_type == LP_LinearLayout)
			lParam = (LinearLayout.LayoutParams) p_view.getLayoutParams();
		
		if (lParam != null)
		{
			if (p_w != NOVALUE)
			{
				// Flag values are stored unscaled. For example, p_w 200 with X_Z 0.833 becomes
				// 166, while p_w -1 stays -1.
				if (p_w == ViewGroup.LayoutParams.MATCH_PARENT)
					lParam.width = p_w;
				else if (p_w == ViewGroup.LayoutParams.WRAP_CONTENT)
					lParam.width = p_w;
				else if (p_w == ViewGroup.LayoutParams.FILL_PARENT)
					lParam.width = p_w;
				else
					lParam.width = (int) (p_w * X_Z);
			}
			if (p_h != NOVALUE)
			{
				if (p_h == ViewGroup.LayoutParams.MATCH_PARENT)
					lParam.height = p_h;
				else if (p_h == ViewGroup.LayoutParams.WRAP_CONTENT)
					lParam.height = p_h;
				else if (p_h == ViewGroup.LayoutParams.FILL_PARENT)
					lParam.height = p_h;
				else
					lParam.height = (int) (p_h * Y_Z);
			}
			if (p_mL != NOVALUE)
				lParam.leftMargin = (int) (p_mL * X_Z);
			if (p_mT != NOVALUE)
				lParam.topMargin = (int) (p_mT * Y_Z);
			if (p_mR != NOVALUE)
				lParam.rightMargin = (int) (p_mR * X_Z);
			if (p_mB != NOVALUE)
				lParam.bottomMargin = (int) (p_mB * Y_Z);
			p_view.requestLayout();
		}
	}
	
	public void repaddingView(View p_view)
	{
		int left = p_view.getPaddingLeft();
		int top = p_view.getPaddingTop();
		int right= p_view.getPaddingRight();
		int bottom = p_view.getPaddingBottom();
		// Scales the view's current padding in place, so repeated calls compound.
		left = (int) (left * X_Z);
		right = (int) (right * X_Z);
		top = (int) (top * Y_Z);
		bottom = (int) (bottom * Y_Z);
		p_view.setPadding(left, top, right, bottom);
	}
	
	public void repaddingView(View p_view, int p_padL, int p_padT, int p_padR, int p_padB)
	{
		// NOVALUE keeps the current pixel padding as it is; any other value is treated as a design
		// value and scaled.
		int left = (p_padL == NOVALUE)? p_view.getPaddingLeft(): (int) (p_padL * X_Z);
		int top = (p_padT == NOVALUE)? p_view.getPaddingTop(): (int) (p_padT * Y_Z);
		int right= (p_padR == NOVALUE)? p_view.getPaddingRight(): (int) (p_padR * X_Z);
		int bottom = (p_padB == NOVALUE)? p_view.getPaddingBottom(): (int) (p_padB * Y_Z);
		p_view.setPadding(left, top, right, bottom);
	}
	
	public void relayoutViewEx(View p_view, int p_type, 
			int p_w, int p_h, int p_margin_left, int p_margin_top, int p_margin_right, int p_margin_bottom,
			int p_padding_left, int p_padding_top, int p_padding_right, int p_padding_bottom)
	{
		relayoutView(p_view, p_type, 
					p_w, p_h, p_margin_left, p_margin_top, p_margin_right, p_margin_bottom);
		// Padding is applied even when p_type changed no layout params, because repaddingView
		// ignores the type.
		repaddingView(p_view, 
					p_padding_left, p_padding_top, p_padding_right, p_padding_bottom);
	}
}
