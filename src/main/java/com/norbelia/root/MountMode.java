/*
 * RootCommand lowercases these names into the remount option, which gives rw or ro.
 */
package com.norbelia.root;

/**
 * 文件挂载模式
 */
public enum MountMode {
	RW, RO

}
