/*
 * Copies two drawer row layout keys from R.layout; as compile-time constants they are inlined into
 * every caller.
 */
package com.norbelia.common;

import com.norbelia.uninstallmaster.R;

/**
 * 全局布局ID统一管理类
 */
public final class LayoutIds {
	public static final int drawer_group_item = R.layout.drawer_group_item;
	public static final int drawer_list_item = R.layout.drawer_list_item;
}
