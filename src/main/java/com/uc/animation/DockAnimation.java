/*
 * Animates a view by rewriting its layout params on each frame, not by applying a Transformation
 * matrix. In move mode it interpolates the view's FrameLayout left and top margins between the
 * configured from/to values, then shifts an optional observer view in a RelativeLayout to follow.
 * In scale mode it interpolates width and height. The constructor attaches the animation to the
 * view at once, and applyTransformation reads the type, direction and range fields on every frame,
 * so setters called after construction still take effect.
 */
package com.uc.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class DockAnimation extends Animation
{
	/**
	 * applyTransformation compares m_type for exact equality, so each instance runs one kind; a
	 * value such as ANI_MOVE|ANI_SCALE (5) matches no case and does nothing.
	 */
	public final static int ANI_NONE 	= 0x00;
	public final static int ANI_MOVE 	= 0x01;
	public final static int ANI_ALPHA 	= 0x02;
	public final static int ANI_SCALE 	= 0x04;
	public final static int ANI_ROTATE 	= 0x08;

	/**
	 * Direction is a bit mask tested with AND in move and size: 1 selects the horizontal axis, 2
	 * the vertical, and 3 both.
	 */
	public final static int DIR_NONE 		= ANI_NONE;
	public final static int DIR_HORIZENTAL 	= ANI_MOVE;
	public final static int DIR_VERTICAL 	= ANI_ALPHA;
	
	/**
	 * When set, move frames recompute this view's RelativeLayout left margin from m_view's left
	 * margin; null skips that step.
	 */
	public View			m_observe;
	
	private View		m_view;
	private int			m_dir  = DIR_NONE;
	private int			m_type = ANI_NONE;
	private float		m_fromX, m_toX;
	private float		m_fromY, m_toY;
	private float		m_fromW, m_toW;
	private float		m_fromH, m_toH;
	private int			m_base;					// base of margin_left
	
	public DockAnimation(View view, long p_duration)
	{
		// With a null view, no field is set and no duration is given.
		if (view == null) return;
		m_view = view;
		m_view.clearAnimation();
		m_view.invalidate();
		// Starts before the duration is set; the framework reads the duration as frames run, so
		// the value takes effect.
		start();
		setDuration(p_duration);
	}

	public void start()
	{
		super.start();
		// Once attached, the framework calls applyTransformation on each drawn frame with the
		// interpolated time running from 0 to 1.
		m_view.startAnimation(this);
	}
	
	protected void applyTransformation(float p_time, Transformation p_trs)
	{
	    switch (m_type)
	    {
	    case ANI_MOVE:
	    		move(m_dir, p_time);
	    		// Runs after move so that it reads the margin move has just written.
	    		moveObserv();
	    		break;
	    case ANI_ALPHA:
	    		alpha();
	    		break;
	    case ANI_SCALE:
	    		size(m_dir, p_time);
	    		break;
	    case ANI_ROTATE:
	    		rotate();
	    		break;
	    default:
	    		break;
	    }
	}
	
	public void setView(View p_view)
	{
		m_view = p_view;
	}
	
	public void setAniType(int p_type)
	{
		m_type = p_type;
	}
	
	public int getAniType()
	{
		return m_type;
	}
	
	public void setDirection(int p_dir)
	{
		m_dir = p_dir;
	}
	
	public int getDirection()
	{
		return m_dir;
	}
	
	/**
	 * Pixel ints are stored as floats so interpolation stays fractional until the final cast.
	 */
	public void setX(int p_from, int p_to)
	{
		m_fromX = p_from;
		m_toX = p_to;
	}
	
	public void setY(int p_from, int p_to)
	{
		m_fromY = p_from;
		m_toY = p_to;
	}
	
	public void setWidth(int p_from, int p_to)
	{
		m_fromW = p_from;
		m_toW = p_to;
	}
	
	public void setHeight(int p_from, int p_to)
	{
		m_fromH = p_from;
		m_toH = p_to;
	}
	
	public void setAniDuration(long p_time)
	{
		setDuration(p_time);
	}
	
	public void setObserver(View p_v, int p_base)
	{
		m_observe = p_v;
		m_base = p_base;
	}
	
	private void move(int p_direct, float p_time)
	{
		// The view's parent must be a FrameLayout or this cast throws. For example, from 0 to -300
		// at t=0.5 gives (int)(0 + -300*0.5) = -150.
		FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) m_view.getLayoutParams();
		if ((p_direct & DIR_HORIZENTAL) == DIR_HORIZENTAL)
			lParams.leftMargin = (int) (m_fromX + ((m_toX - m_fromX) * p_time));
		if ((p_direct & DIR_VERTICAL) == DIR_VERTICAL)
			lParams.topMargin = (int) (m_fromY + ((m_toY - m_fromY) * p_time));
		m_view.requestLayout();
	}
	
	private void moveObserv()
	{
		if (m_observe != null)
		{
			int x = 0;
			FrameLayout.LayoutParams lParams = (FrameLayout.LayoutParams) m_view.getLayoutParams();
			int left = lParams.leftMargin;
			// With m_base 100 and left -250, x = 250-100 = 150 and the observer margin is 50+150 =
			// 200; while left stays at or above -100, the margin stays 50.
			if (left < -m_base)
				x = -left - m_base;
			RelativeLayout.LayoutParams l_param = (RelativeLayout.LayoutParams) m_observe.getLayoutParams();
			l_param.leftMargin = m_base/2 + x;
			m_observe.requestLayout();
		}
	}
	
	private void size(int p_direct, float p_time)
	{
		// Works with any LayoutParams type. For example, a width from 100 to 300 at t=0.25 gives
		// 150.
		ViewGroup.LayoutParams lParams = m_view.getLayoutParams();
		if ((p_direct & DIR_HORIZENTAL) == DIR_HORIZENTAL)
			lParams.width = (int) (m_fromW + ((m_toW - m_fromW) * p_time));
		if ((p_direct & DIR_VERTICAL) == DIR_VERTICAL)
			lParams.height = (int) (m_fromH + ((m_toH - m_fromH) * p_time));
		m_view.requestLayout();
	}
	
	private void alpha()
	{
	}
	
	private void rotate()
	{
	}
}
