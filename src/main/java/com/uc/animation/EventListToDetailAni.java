/*
 * Animates the height of a view inside a LinearLayout by rewriting its height param on each frame,
 * from the values passed to setHeight. Unlike DockAnimation, construction does not start it: the
 * caller sets the heights, then calls start(), which attaches it to the view.
 */
package com.uc.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class EventListToDetailAni extends Animation
{
	private float m_toH, m_fromH;
	
	private View m_view2;
	
	public EventListToDetailAni(View p_view2, long p_duration)
	{
		m_view2 = p_view2;
		if (p_view2 != null)
		{
			m_view2.clearAnimation();
			m_view2.invalidate();
			setDuration(p_duration);
		}
	}
	
	public void start()
	{
		super.start();
		m_view2.startAnimation(this);
	}
	
	protected void finalize() throws Throwable
	{
		m_view2.clearAnimation();
		super.finalize();
	}
	
	protected void applyTransformation(float p_time, Transformation p_trs)
	{
		LinearLayout.LayoutParams pParams;
		
		pParams = (LinearLayout.LayoutParams) m_view2.getLayoutParams();
		// For example, 0 to 200 at t=0.5 gives 100.
		pParams.height = (int) (m_fromH + ((m_toH - m_fromH) * p_time));
		// Caps the height at m_toH so that truncation or an overshooting interpolator cannot leave
		// the height above the target.
		if (pParams.height >= m_toH)
			pParams.height = (int) m_toH;
		m_view2.requestLayout();
	}
	
	public void setHeight(int p_from, int p_to)
	{
		m_fromH = p_from;
		m_toH = p_to;
	}
}
