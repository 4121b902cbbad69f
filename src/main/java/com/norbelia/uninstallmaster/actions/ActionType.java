package com.norbelia.uninstallmaster.actions;

public enum ActionType {
	/**
	 * 卸载
	 */
	UNINSTALL,
	/**
	 * 冻结/激活
	 */
	FREEZE,
	/**
	 * 应用详细
	 */
	APP_DETAIL,
	/**
	 * 在应用市场中查看应用详情
	 */
	MARKET_DETAIL,
	/**
	 * 搜索该应用
	 */
	SEARCH,
	/**
	 * 分享
	 */
	SHARE,
	/**
	 * 删除安装包
	 */
	DELETE,
	/**
	 * CUSTOM and SEND_HOME have no case in AppActions.execute, so nothing happens there for them.
	 */
	CUSTOM,
	/**
	 * 还原已卸载app
	 */
	RESTORE,
	/**
	 * 启动软件
	 */
	LAUNCH,
	/**
	 * 移动到SD卡/手机
	 */
	MOVE,
	/**
	 * 开机自启动应用管理
	 */
	AUTO_START, SEND_HOME
}
