package com.norbelia.common;

/**
 * 通用工具类
 *
 */
public final class CommonHelper {// 定义类
}
