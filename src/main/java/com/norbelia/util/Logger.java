/*
 * Static logging entry points by level (d, e, i) take a tag as an Object or a String, with a
 * message, a Throwable or both. reportError turns a message and an optional throwable into one
 * text report for the Umeng MobclickAgent analytics SDK.
 */
package com.norbelia.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public final class Logger {

	public static void d(Object tag, String info) {
	}

	public static void d(Object tag, String info, Throwable throwable) {
	}

	public static void d(String tag, String info) {
	}

	public static void d(String tag, Throwable throwable) {
	}

	public static void e(Object tag, String info) {
	}

	public static void e(Object tag, String info, Throwable throwable) {
	}

	public static void e(String tag, String info) {
	}

	public static void e(String tag, String info, Throwable throwable) {
	}

	public static void e(String tag, Throwable throwable) {
	}

	public static void i(Object tag, String info) {
	}

	public static void i(Object tag, String info, Throwable throwable) {
	}

	public static void i(String tag, String info) {
	}

	public static void i(String tag, String info, Throwable throwable) {
	}

	public static void i(String tag, Throwable throwable) {
	}

	/**
	 * Builds "D:" plus msg, then, when throwable is non-null, its class name, its message and one
	 * stack frame per line, and passes the text to MobclickAgent.reportError. A null throwable yields only
	 * the first line.
	 */
	public static void reportError(Context context, String msg,
			Throwable throwable) {
		StringBuilder reportMsg = new StringBuilder();
		// The prefix and the newline are written even for a null msg, which StringBuilder appends
		// as the text null.
		reportMsg.append("D:").append(msg).append("\n");
		if (throwable != null) {
			reportMsg.append("exception:").append(throwable.getClass().getName())
			.append("\n");
			// getMessage() may be null; it is then appended as the text null rather than skipped.
			reportMsg.append("message:").append(throwable.getMessage())
					.append("\n");
			StackTraceElement[] trace = throwable.getStackTrace();
			// The trace header is written only when at least one frame exists, so an empty stack
			// adds no trace line.
			if (trace != null && trace.length > 0) {
				reportMsg.append("trace:\n");
				for (StackTraceElement element : trace) {
					// Frames keep getStackTrace order, innermost call first; the throwable's
					// causes are not added.
					reportMsg.append(element.toString()).append("\n");
				}
			}
		}
		MobclickAgent.reportError(context, reportMsg.toString());
	}
}
