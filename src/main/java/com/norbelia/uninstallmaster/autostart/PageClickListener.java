/*
 * Click listener held by each AutoStartPage; its onClick does nothing.
 */
package com.norbelia.uninstallmaster.autostart;

import android.view.View;

final class PageClickListener implements View.OnClickListener
{
	final AutoStartPage	page;

	PageClickListener(AutoStartPage page)
	{
		this.page = page;
	}

	@Override
	public final void onClick(View v)
	{
	}
}
