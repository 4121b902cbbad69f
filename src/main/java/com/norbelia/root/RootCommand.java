package com.norbelia.root;

import android.content.ComponentName;
import android.os.Build;
import android.text.TextUtils;

import com.norbelia.util.PackageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * RootTools根命令集合
 *
 */
public final class RootCommand {
	private ShellExecutor executor;
	/**
	 * Holds command strings. sh() and su() empty it after each run.
	 */
	private ArrayList commands;

	/**
	 * 函数功能:根命令集合构造函数
	 */
	public RootCommand() {
		commands = new ArrayList();
		executor = ShellExecutor.getInstance();
	}

	/**
	 * 函数功能:根命令集合构造函数
	 */
	public RootCommand(String... commands) {
		if (commands == null) {
			throw new NullPointerException();
		} else {
			// The varargs are copied into a new ArrayList because Arrays.asList is fixed-size.
			// Without the copy, a later add() would throw UnsupportedOperationException.
			this.commands = new ArrayList(Arrays.asList(commands));
			executor = ShellExecutor.getInstance();
			return;
		}
	}

	// ==========================PRIVATE
	/**
	 * 函数功能:挂载文件mode,读写文件
	 *
	 * @param mode:
	 *            读写模式
	 * @param filePath:
	 *            文件路径
	 * @return 对象本身
	 */
	private RootCommand mountWithMode(MountMode mode, String filePath) {
		StringBuilder cmd = new StringBuilder("mount -o remount");
		// The option is joined differently above SDK 18. For example, remountRW("/system") gives
		// "mount -o remount,rw '/system'" on 19 and "mount -o remount rw '/system'" on 18.
		cmd.append(Build.VERSION.SDK_INT > 18 ? "," : " ");
		cmd.append(mode.name().toLowerCase(Locale.getDefault())).append(" ").append(quote(filePath));
		commands.add(cmd.toString());
		return this;
	}

	/**
	 * 函数功能:转化文件路径
	 *
	 * @param file:
	 *            文件路径
	 * @return 文件路径
	 */
	private static String escapePath(File file) {
		String path = file.getAbsolutePath();
		// An empty path gives an empty string rather than '', so the argument drops out of the
		// command. A null file throws NullPointerException.
		return TextUtils.isEmpty(path) ? "" : quote(path);
	}

	/**
	 * 函数功能:将参数以单引号包裹，作为shell的单个参数
	 *
	 * @param arg:
	 *            参数
	 * @return 包裹后的参数
	 */
	private static String quote(String arg) {
		// Each ' is replaced by '\'' (close the quote, an escaped quote, reopen the quote). For
		// example, it's becomes 'it'\''s'. A null argument becomes 'null' through String.valueOf.
		return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
	}

	// ==========================PUBLIC

	/**
	 * 函数功能:将相应的命令添加到命令集合
	 *
	 * @param command:命令
	 * @return 对象本身
	 */
	public final RootCommand add(String command) {
		// The command is added as given, not quoted, so the caller owns its shell syntax.
		commands.add(command);
		return this;
	}

	/**
	 * 函数功能:将文件src拷贝到dest
	 *
	 * @param src:源目录
	 * @param dest:目标目录
	 * @return 对象本身
	 */
	public final RootCommand cat(File src, File dest) {
		commands.add("cat " + escapePath(src) + " > " + escapePath(dest));
		return this;
	}

	/**
	 * 函数功能:改变文件路径为path的文件权限
	 *
	 * @param mode:
	 *            相应权限代码
	 * @param file:文件路径
	 * @return 对象本身
	 */
	public final RootCommand chmod(String mode, File file) {
		commands.add("chmod " + quote(mode) + " " + escapePath(file));
		return this;
	}

	/**
	 * 函数功能:将文件file变成全局可以读写的权限
	 *
	 * @param file:文件路径
	 */
	public final RootCommand chmod777(File file) {
		return chmod("777", file);
	}

	/**
	 * 函数功能:清空命令集合
	 *
	 */
	public final RootCommand clear() {
		commands.clear();
		return this;
	}

	/**
	 * 函数功能:添加一组命令到命令集合
	 *
	 * @param commands                接收变长参数列表
	 * @return 对象本身
	 */
	public final RootCommand command(String... commands) {
		// A null array throws NullPointerException from Arrays.asList.
		this.commands.addAll(Arrays.asList(commands));
		return this;
	}

	/**
	 * 函数功能:将文件in复制到out中
	 *
	 * @param in:输入文件
	 * @param out:输出文件
	 * @return 对象本身
	 */
	public final RootCommand dd(File in, File out) {
		commands.add("dd if=" + escapePath(in) + " of=" + escapePath(out));
		return this;
	}

	/**
	 * 函数功能:命令集合添加grant权限检查命令
	 *
	 */
	public final RootCommand grant() {
		commands.add("id");
		return this;
	}

	/**
	 * 函数功能:命令集合添加一条安装命令
	 *
	 * @param apkFile:安装文件
	 * @param type:
	 *            安装模式类型
	 * @return 对象本身
	 */
	public final RootCommand install(File apkFile, int type) {
		StringBuilder cmd = new StringBuilder("pm install -r ");
		// Type 2 adds -s and type 1 adds -f. Any other value adds no flag, and -r is always
		// present. For example, install(f, 1) gives "pm install -r -f '/path/a.apk'".
		switch (type) {
			case PackageUtils.APP_INSTALL_EXTERNAL:
				cmd.append("-s ");
				break;

			case PackageUtils.APP_INSTALL_INTERNAL:
				cmd.append("-f ");
				break;

			default:
				break;
		}
		cmd.append(quote(apkFile.getAbsolutePath()));
		commands.add(cmd.toString());
		return this;
	}

	/**
	 * 函数功能:添加杀掉进程的命令
	 *
	 * @param processName:
	 *            进程名
	 * @return 命令对象自身
	 */
	public final RootCommand kill(String processName) {
		commands.add("service call activity 79 s16 " + quote(processName));
		return this;
	}

	/**
	 * 函数功能:添加路径path的目录显示
	 *
	 * @param path:
	 *            路径
	 * @return 对象本身
	 */
	public final RootCommand ls(String path) {
		commands.add("ls " + quote(path));
		return this;
	}

	/**
	 * 函数功能:命令集合添加挂载目录点
	 *
	 * @param mountPoint:目录点
	 * @return 对象本身
	 */
	public final RootCommand mount(String mountPoint) {
		commands.add("mount " + quote(mountPoint));
		return this;
	}

	/**
	 * 函数功能:禁用或启用组件或者应用
	 *
	 * @param componentName:组件限定名/应用包名
	 * @param state:
	 *            状态标志
	 * @return 对象本身
	 */
	public final RootCommand pm(ComponentName componentName, boolean state) {
		String componentOrPack = "";
		if (TextUtils.isEmpty(componentName.getClassName())) {
			componentOrPack = componentName.getPackageName();
		} else {
			// Package and class are quoted together as one argument. For example, enabling
			// com.a/com.a.B gives "pm enable 'com.a/com.a.B'".
			componentOrPack = componentName.getPackageName() + "/" + componentName.getClassName();
		}
		componentOrPack = quote(componentOrPack);
		StringBuilder sb = new StringBuilder("pm ");
		commands.add(sb.append(state ? "enable " : "disable ").append(componentOrPack).toString());
		return this;
	}

	/**
	 * 函数功能:命令添加重启命令
	 *
	 */
	public final RootCommand reboot() {
		commands.add("reboot");
		return this;
	}

	/**
	 * 函数功能:命令添加重启recovery命令
	 *
	 */
	public final RootCommand recovery() {
		commands.add("reboot recovery");
		return this;
	}

	/**
	 * 函数功能:挂载文件，以只读形式挂载
	 *
	 * @param filePath:
	 *            文件路径
	 * @return 对象本身
	 */
	public final RootCommand remountRO(String filePath) {
		return mountWithMode(MountMode.RO, filePath);
	}

	/**
	 * 函数功能:挂载文件，以读写形式挂载
	 *
	 * @param filePath:
	 *            文件路径
	 * @return 对象本身
	 */
	public final RootCommand remountRW(String filePath) {
		return mountWithMode(MountMode.RW, filePath);
	}

	/**
	 * 函数功能:添加rm删除文件命令
	 *
	 * @param file:文件
	 * @return 命令集合本身
	 */

	public final RootCommand rm(File file) {
		commands.add("rm " + escapePath(file));
		return this;
	}

	/**
	 * 函数功能:添加设置LD_LIBRARY_PATH的命令
	 * LD_LIBRARY_PATH="$LD_LIBRARY_PATH:/system/lib"
	 *
	 */
	public final RootCommand setLibPath() {

		// The value is left unquoted so the shell expands the current $LD_LIBRARY_PATH. All queued
		// commands go to one shell, so the assignment holds only for the rest of that batch.
		commands.add("LD_LIBRARY_PATH=\"$LD_LIBRARY_PATH:/system/lib\"");
		return this;
	}

	/**
	 * 函数功能:在shell中执行命令集合并返回执行结果
	 *
	 * @return 执行结果(执行码，执行结果，错误信息)
	 */
	public final ShellResult sh() {
		ShellResult result = executor.exec(commands);
		// The list is cleared after running so the same builder starts the next chain empty.
		clear();
		return result;
	}

	/**
	 * 函数功能:命令添加关机命令
	 *
	 */
	public final RootCommand shutdown() {
		commands.add("reboot -p");
		return this;
	}

	/**
	 * 函数功能:获得roots权限的shell执行roots命令
	 *
	 */
	public final ShellResult su() {
		ShellResult result = executor.execSU(commands);
		clear();
		return result;
	}

	/**
	 * 函数功能:命令添加卸载命令
	 *
	 * @param pkg 应用包名
	 *
	 */
	public final RootCommand uninstall(String pkg) {
		commands.add("pm uninstall " + quote(pkg));
		return this;
	}
}
