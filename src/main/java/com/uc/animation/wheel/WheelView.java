/*
 * Shows a window of three adapter rows around the current index and turns touches into changes of
 * that index. setViewAdapter hooks a data observer, so any adapter change, like any setCurrentItem
 * change, goes through rebuildItems, which removes every row and asks the adapter for three new
 * ones. onTouchEvent uses the touch slop to split a gesture into a tap or a drag. A tap clicks the
 * row under the finger; a drag moves the current index, on release, by the whole rows travelled.
 * Listeners are called in the order they were added, and changed listeners only from
 * setCurrentItem.
 */
package com.uc.animation.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.uc.animation.wheel.adapters.WheelViewAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel that shows VISIBLE_ITEMS item views of its adapter, the current item in the
 * middle. A vertical drag scrolls it by whole items; a tap clicks the item under it.
 */
public class WheelView extends LinearLayout
{
	/**
	 * Also sets the row height, as the view height divided by this count, and puts the current
	 * item in row VISIBLE_ITEMS / 2, which is 1.
	 */
	private static final int VISIBLE_ITEMS = 3;

	private WheelViewAdapter m_adapter = null;
	/**
	 * Starts at 0 and is kept within the adapter's range only by setCurrentItem; with no adapter
	 * or no items it stays where it is.
	 */
	private int m_current = 0;

	private final int m_touchSlop;
	/**
	 * Y of the last ACTION_DOWN; both the slop test and the final drag distance are measured from
	 * it.
	 */
	private float m_downY;
	/**
	 * Set once a move passes the slop, so the started listeners run once per drag and ACTION_UP
	 * can tell a drag from a tap.
	 */
	private boolean m_bScrolling = false;

	private final List<OnWheelChangedListener> m_changingListeners = new LinkedList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> m_scrollingListeners = new LinkedList<OnWheelScrollListener>();
	private final List<OnWheelClickedListener> m_clickingListeners = new LinkedList<OnWheelClickedListener>();

	private final DataSetObserver m_dataObserver = new DataSetObserver()
	{
		@Override
		public void onChanged()
		{
			rebuildItems();
		}
	};

	public WheelView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		m_touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setViewAdapter(WheelViewAdapter p_adapter)
	{
		// The old adapter is unhooked first, so its later changes no longer rebuild this wheel.
		if (m_adapter != null)
			m_adapter.unregisterDataSetObserver(m_dataObserver);
		m_adapter = p_adapter;
		if (m_adapter != null)
			m_adapter.registerDataSetObserver(m_dataObserver);
		rebuildItems();
	}

	public int getCurrentItem()
	{
		return m_current;
	}

	/**
	 * The index is clamped to the adapter's items. A change shows the new items and calls each
	 * changed listener with the old and new values.
	 */
	public void setCurrentItem(int p_index)
	{
		if (m_adapter == null || m_adapter.getItemsCount() == 0)
			return;
		// Clamp example with ten items: 12 gives 9, and -3 gives 0.
		int index = Math.max(0, Math.min(p_index, m_adapter.getItemsCount() - 1));
		// Returning here means an unchanged index calls no listener and keeps the current rows.
		if (index == m_current)
			return;

		int old = m_current;
		m_current = index;
		rebuildItems();
		for (OnWheelChangedListener listener : m_changingListeners)
			listener.onChanged(this, old, m_current);
	}

	/**
	 * Rows above the first item or below the last show the adapter's empty item.
	 */
	private void rebuildItems()
	{
		removeAllViews();
		if (m_adapter == null)
			return;
		// With current 0 the rows are -1, 0 and 1, so the top row is the empty item.
		int first = m_current - VISIBLE_ITEMS / 2;
		for (int i = first; i < first + VISIBLE_ITEMS; i++)
		{
			View item = (i >= 0 && i < m_adapter.getItemsCount())
					? m_adapter.getItem(i, null, this)
					: m_adapter.getEmptyItem(null, this);
			// Height 0 with weight 1 splits the wheel's height evenly among the three rows.
			addView(item, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (m_adapter == null)
			return super.onTouchEvent(event);

		// For a 300 px wheel this is 100 px, matching the weighted rows.
		int itemHeight = getHeight() / VISIBLE_ITEMS;
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				m_downY = event.getY();
				m_bScrolling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!m_bScrolling && Math.abs(event.getY() - m_downY) > m_touchSlop)
				{
					m_bScrolling = true;
					for (OnWheelScrollListener listener : m_scrollingListeners)
						listener.onScrollingStarted(this);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (m_bScrolling)
				{
					m_bScrolling = false;
					// Dragging up brings the later items to the middle.
					if (itemHeight > 0)
						setCurrentItem(m_current + Math.round((m_downY - event.getY()) / itemHeight));
					for (OnWheelScrollListener listener : m_scrollingListeners)
						listener.onScrollingFinished(this);
				}
				else if (itemHeight > 0)
				{
					// Row under the finger: a tap at y 250 with 100 px rows is row 2, so with
					// current 4 it clicks 4 - 1 + 2 = 5.
					int index = m_current - VISIBLE_ITEMS / 2 + (int) (event.getY() / itemHeight);
					// Taps on an empty row above the first item or below the last click nothing.
					if (index >= 0 && index < m_adapter.getItemsCount())
						for (OnWheelClickedListener listener : m_clickingListeners)
							listener.onItemClicked(this, index);
				}
				break;
			default:
				break;
		}
		// Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
		// coming to this view.
		return true;
	}

	public void addChangingListener(OnWheelChangedListener listener)
	{
		m_changingListeners.add(listener);
	}

	public void removeChangingListener(OnWheelChangedListener listener)
	{
		m_changingListeners.remove(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener)
	{
		m_scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener)
	{
		m_scrollingListeners.remove(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener)
	{
		m_clickingListeners.add(listener);
	}

	public void removeClickingListener(OnWheelClickedListener listener)
	{
		m_clickingListeners.remove(listener);
	}
}
