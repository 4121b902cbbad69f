/*
 * Re-exports three R.array IDs as static constants, so other code can read them here without
 * importing R.
 */
package com.norbelia.common;

import com.norbelia.uninstallmaster.R;

/**
 * 全局StringID统一管理类
 *
 */
public final class StringIds {// 定义类
	public static final int share_ways = R.array.share_ways;

	public static final int byte_units = R.array.byte_units;// 定义字节单位
	/**
	 * 字节单位
	 */
	public static final int byte_units_short = R.array.byte_units_short;// 定义字节单位
}
