package com.uc.animation.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Interface for abstract accessing to wheel items.
 */
public interface WheelViewAdapter 
{
	/**
	 * Register an observer that is called when changes happen to the data used
	 * by this adapter.
	 * 
	 * @param observer
	 *            the object that gets notified when the adapter changes.
	 */
	void registerDataSetObserver(DataSetObserver observer);
	
	/**
	 * Unregister an observer that has previously been registered with this
	 * adapter.
	 * 
	 * @param observer
	 *            the object to unregister.
	 */
	void unregisterDataSetObserver(DataSetObserver observer);
	
    /**
     * Get a View that displays the data at the specified position in the data
     * set.
     *
     * @param index
     *            The index of the item for which a View is required.
     * @param convertView
     *            The View to recycle, if not null.
     * @param parent
     *            The ViewGroup to which the new View is attached to.
     * @return A View displaying the data at the specified position in the data set.
     */
    View getItem(int index, View convertView, ViewGroup parent);
    
    /**
     * Get the count of views this adapter provides.
     * @return the number of views
     */
    int getItemsCount();
    
    /**
     * Get a View for an empty wheel item.
     *
     * @param oldWheelItem
     *            The View to recycle, if not null.
     * @param parent
     *            The ViewGroup to which the new View is attached to.
     * @return A View for an empty item.
     */
    public View getEmptyItem(View oldWheelItem, ViewGroup parent);
}
