/*
 * Holds what one shell run returned: the exit code, standard output and error output. success
 * looks only at the exit code, while outSuccess looks only at the text of standard output.
 */
package com.norbelia.root;

import java.util.Locale;

/**
 * shell执行返回结果实体(退出码,标准输出,错误输出)
 */
public final class ShellResult {
	public int exit;
	public String out;
	public String err;
	// 权限是否被授予(输出中含有uid=0)
	public boolean accessGiven;

	public ShellResult(int exit, String out, String err) {
		setResult(exit, out, err);
	}

	public final void setResult(int exit, String out, String err) {
		this.exit = exit;
		this.out = out;
		this.err = err;
	}

	/**
	 * The shell, that is its last command, exited with 0.
	 */
	public final boolean success() {
		return exit == 0;
	}

	/**
	 * pm prints "Success" for each package it handled and "Failure [...]" for one it could not.
	 */
	public final boolean outSuccess() {
		// Lower-casing with a fixed locale makes "Success" and "FAILURE" match the same way on
		// every device. One failure line outweighs any number of successes.
		String text = out.toLowerCase(Locale.US);
		return text.contains("success") && !text.contains("failure");
	}

	@Override
	public String toString() {
		return "ShellResult [exit=" + exit + ", accessGiven=" + accessGiven + ", out=" + out + ", err=" + err + "]";
	}
}
