package com.norbelia.root;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.norbelia.util.Logger;
import com.norbelia.util.PackageUtils;
import com.norbelia.util.StorageHelper;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.LineNumberReader;

/**
 * @desc 执行ROOT权限的类
 *
 */
public final class RootTools {
	public static final String FILE_PACKAGES_XML = "/packages.xml";
	// 系统中文件包的配置路径
	private static final String systemPackagesXml = StorageHelper.PATH_DATA_SYSTEM + FILE_PACKAGES_XML;
	private static final String localPackagesXml = StorageHelper.PATH_DATA_LOCAL + FILE_PACKAGES_XML;
	private static final String tempPackagesXml = StorageHelper.PATH_DATA_LOCAL + "/packages_temp.xml";
	/**
	 * null means not checked yet.
	 */
	private static Boolean grantCache = null;// 是否有ROOT权限缓存

	/**
	 * 函数功能:查找系统中的包信息并返回包信息文件
	 *
	 * @return 返回包信息文件
	 */
	private static File findPackagesXml() {
		// 新建文件
		File file = new File(systemPackagesXml);
		// 判断file是否存在
		if (!file.exists()) {
			// 如果系统目录中不存在packages.xml文件，改用/dbdata下的路径
			file = new File("/dbdata/system/packages.xml");
		}

		// Returns null when neither location exists.
		return file.exists() ? file : null;
	}

	/**
	 * 函数功能:取得RootCommand对象
	 *
	 * @return 新的命令集合
	 */
	public static RootCommand command() {
		return new RootCommand();
	}

	/**
	 * 函数功能:在普通shell中执行命令
	 *
	 * @param commands
	 * @return 执行结果
	 */
	public static ShellResult exec(String... commands) {
		return new RootCommand(commands).sh();
	}

	/**
	 * 函数功能:获得提权的shell执行命令
	 *
	 * @param commands
	 * @return 执行结果
	 */
	public static ShellResult execSU(String... commands) {
		return new RootCommand(commands).su();
	}

	/**
	 * 函数功能:安装apk文件
	 *
	 * @param apkFile:
	 *            apk文件
	 * @return 是否安装成功
	 */
	public static boolean install(File apkFile) {
		// APP_INSTALL_INTERNAL adds the -f flag.
		return command().install(apkFile, PackageUtils.APP_INSTALL_INTERNAL).su().success();
	}

	/**
	 * 函数功能:检查是否有root权限
	 *
	 * @return 是否有root权限
	 */
	public static boolean isGrant() {
		return isGrant(false);
	}

	/**
	 * 函数功能:检查root权限是否有效
	 *
	 * @param doCheck:
	 *            是否需要检查
	 * @return 是否有root权限
	 */
	public static boolean isGrant(boolean doCheck) {
		// 当doCheck为false并且缓存不是空时，返回grantCache值
		if (!doCheck && grantCache != null) {
			return grantCache.booleanValue();
		} else {
			// A false result is cached too. Later isGrant() calls return it without asking su
			// again until doCheck is true or onDestory resets it.
			grantCache = command().grant().su().accessGiven;
			return grantCache.booleanValue();
		}
	}

	/**
	 * 函数功能:杀掉appname的进程
	 *
	 * @param appname:
	 *            进程名
	 * @return 是否成功
	 */
	public static boolean kill(String appname) {
		return command().kill(appname).su().success();
	}

	/**
	 * 函数功能:执行完毕时释放对象
	 *
	 */
	public static void onDestory() {
		// 置空
		grantCache = null;
	}

	/**
	 * 函数功能:重启设备
	 *
	 */
	public static void reboot() {
		command().reboot().su();
	}

	/**
	 * 函数功能:重启进入recovery模式
	 *
	 */
	public static void recovery() {
		command().recovery().su();
	}

	/**
	 * 函数功能:设置组件状态
	 *
	 * @param context:应用上下文
	 * @param flag:
	 *            目标状态标志
	 * @param component:组件
	 * @return 设置结果
	 */
	public static CommandResult setComponentState(Context context, boolean flag, ComponentName component) {
		PackageManager pm = context.getPackageManager();
		CommandResult cr = new CommandResult();
		String className = component.getClassName();
		String packageName = component.getPackageName();

		try {
			RootCommand rootShell = command();

			// grant, library path and pm run in one su batch, so accessGiven comes from this same
			// call.
			ShellResult result = rootShell.grant().setLibPath().pm(component, flag).su();
			cr.accessGiven = result.accessGiven;
			// 查询组件或应用当前的启用状态
			int enabledSetting;

			// The state query matches what pm targeted: the whole package when the class name is
			// empty, otherwise the component.
			if (TextUtils.isEmpty(className)) {
				enabledSetting = pm.getApplicationEnabledSetting(packageName);
			} else {
				enabledSetting = pm.getComponentEnabledSetting(component);
			}
			if (flag) {

				cr.ret = enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;

				// 启用失败,用第二种参数来设置
				if (!cr.ret) {
					File tempPackagesXmlFile = new File(tempPackagesXml);
					File localPackagesXmlFile = new File(localPackagesXml);

					// The copies run as root now, so the temp file is there to be read below.
					rootShell.dd(findPackagesXml(), tempPackagesXmlFile)
							.dd(findPackagesXml(), localPackagesXmlFile)
							.chmod777(tempPackagesXmlFile)
							.chmod777(localPackagesXmlFile).su();

					if (tempPackagesXmlFile.exists()) {
						LineNumberReader reader = null;
						FileWriter fw = null;
						try {
							// 从文件中获取流
							reader = new LineNumberReader(new FileReader(tempPackagesXml));
							fw = new FileWriter(localPackagesXml);
							// 逐行读取文件中的信息
							for (String line; (line = reader.readLine()) != null;) {
								// 如果该行含有packageName包，去掉其中的禁用标志
								if (line.contains("name=\"" + packageName + "\"")) {
									// Only the line naming exactly this package is edited, so
									// longer names that share that text keep their flags.
									// For example, <package name="com.a" enabled="2"> becomes
									// <package name="com.a" >.
									line = line
											.replace("enabled=\"false\"", "")
											.replace("enabled=\"2\"", "");
									// Every line is written back ending in "\n", whatever its
									// original line ending was.
									fw.write(line + "\n");
								} else {
									fw.write(line + "\n");
								}
							}
						} catch (IOException e1) {
							cr.exception = "修改" + localPackagesXml + "文件异常：" + e1.toString();
						} finally {
							try {
								if (fw != null)
									fw.close();
								if (reader != null)
									reader.close();
							} catch (IOException e1) {
								cr.exception = "修改" + localPackagesXml + "文件异常：" + e1.toString();
							}
						}

						try {
							// 拷贝文件
							rootShell.dd(localPackagesXmlFile, findPackagesXml()).su();
							// A fresh builder retries the enable, and result is replaced, so
							// accessGiven below reflects this retry.
							result = new RootCommand().grant().setLibPath().pm(component, flag).su();
							// 删除文件
							rootShell.rm(localPackagesXmlFile).su();
						} catch (Exception e) {
							cr.exception += "还原" + localPackagesXml + "到系统异常:" + e.toString();
						}

					}
					// The recheck reads the same state as the first check: the component's when a
					// class name was given.
					cr.ret = (TextUtils.isEmpty(className) ? pm.getApplicationEnabledSetting(packageName)
							: pm.getComponentEnabledSetting(component)) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
				}
			} else {

				// Disabling counts as success only for exactly COMPONENT_ENABLED_STATE_DISABLED.
				cr.ret = enabledSetting == PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
			}
			Logger.d("RootShell", "setComponentState rootResult:" + result.toString());
			cr.accessGiven = result.accessGiven;
			if (!result.success()) {
				Logger.d("RootShell", "setComponentState fail:" + result.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			cr.exception = "setPackState Exception" + e.toString();

		}
		return cr;
	}

	/**
	 * 函数功能:关闭设备
	 *
	 */
	public static void shutdown() {
		command().shutdown().su();
	}

	/**
	 * 函数功能:卸载应用
	 *
	 * @param pkg:包名
	 * @return 是否成功
	 */
	public static boolean uninstall(String pkg) {
		return command().uninstall(pkg).su().success();
	}

}
