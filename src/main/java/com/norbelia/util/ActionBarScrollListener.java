/*
 * Shows or hides an action bar as a finger drags on a view; the drag start point and the hidden
 * and collapse flags live in static ActivityHelper fields.
 */
package com.norbelia.util;

import android.support.v7.app.ActionBar;
import android.view.MotionEvent;
import android.view.View;

final class ActionBarScrollListener implements View.OnTouchListener
{
	private final ActionBar actionBar;

	ActionBarScrollListener(ActionBar actionBar)
	{
		this.actionBar = actionBar;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
		case MotionEvent.ACTION_MOVE:
			// Both checks measure from the ACTION_DOWN point: a drag of more than 10 pixels
			// downward shows the bar, and more than 10 upward hides it only if collapse is
			// enabled.
			if (ActivityHelper.actionBarHidden && event.getRawY() - ActivityHelper.touchStartY > 10)
			{
				actionBar.show();
				ActivityHelper.actionBarHidden = false;
			}
			if (!ActivityHelper.actionBarHidden && (ActivityHelper.touchStartY - event.getRawY() > 10) && ActivityHelper.actionCollapse)
			{
				actionBar.hide();
				ActivityHelper.actionBarHidden = true;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			ActivityHelper.touchStartY = event.getRawY();
			break;
		}
		return false;
	}
}
