package com.norbelia.root;

/**
 * shell执行返回结果实体
 */
public final class CommandResult {
	// 是否成功
	public boolean ret;

	// 异常信息
	public String exception;
	// 是否成功改变状态
	public boolean forceChangeSuccess;
	// 权限是否被授予
	public boolean accessGiven;
}
