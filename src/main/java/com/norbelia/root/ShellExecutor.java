package com.norbelia.root;

import com.norbelia.util.EncodingUtil;
import com.norbelia.util.Logger;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * 根权限命令执行shell
 *
 */
public final class ShellExecutor {
	private static ShellExecutor instance;
	private ShellResult result;

	private ShellExecutor() {
		// An exit code of -1 means no command has finished yet.
		result = new ShellResult(-1, "", "");
	}

	/**
	 * 函数功能:执行commands中的命令
	 *
	 * @param where:要启动的shell
	 * @param commands:命令集合
	 * @return 执行结果
	 */
	private ShellResult runCommands(String where, List commands) {
		Process process = null;
		DataOutputStream dos;
		// A fresh result per run, held by this call alone: a shell that cannot start, or a run on
		// another thread, must not report some other run.
		final ShellResult result = new ShellResult(-1, "", "");
		try {
			// 打开一个进程
			process = new ProcessBuilder().command(where).start();
			dos = new DataOutputStream(process.getOutputStream());
			// 将命令写入进程的输出流,最后一条命令以exec执行
			int size = commands.size();
			// An empty list writes nothing and prefixes nothing, so the shell only ends when its
			// input reaches end of stream.
			for (int i = 0; i < size; i++) {
				StringBuilder sb = new StringBuilder((String) commands.get(i));
				if (i == size - 1) {
					// The last command is prefixed with exec so the shell process becomes that
					// command and ends when it does. The input stream is never closed, so without
					// this the shell would keep waiting for more input and waitFor would not
					// return. The exit code from waitFor is then that last command's own code.
					sb.insert(0, "exec ");
				}
				sb.append(EncodingUtil.LINE_SEPARATOR);
				dos.writeBytes(sb.toString());
				Logger.d(this, "writeBytes command:" + sb.toString());

			}
			dos.flush();
			// 获得错误信息流和结果流: both pipes are drained while the shell runs (the error stream
			// on its own thread), so a command that fills a pipe buffer cannot block the shell.
			final InputStream errStream = process.getErrorStream();
			Thread errReader = new Thread() {
				@Override
				public void run() {
					result.err = readStream(errStream);
				}
			};
			errReader.start();
			String strResult = readStream(process.getInputStream());
			errReader.join();
			// 等待进程结束
			int flag = process.waitFor();
			result.setResult(flag, strResult, result.err);
			// Root is detected from standard output only, from the output of the id command that
			// grant() queues. It is true only when that output contains "uid=0".
			result.accessGiven = strResult.contains("uid=0");
			Logger.d(this, "execute:" + result.toString());
		} catch (Exception e) {
			e.printStackTrace();
			// The exit code stays -1, and the error output tells why the run failed.
			result.err = e.toString();
		} finally {
			// 关闭进程
			if (process != null) {
				// The process is destroyed in finally, so the child never outlives this call, even
				// when writing or reading throws.
				process.destroy();
			}
		}

		return result;
	}

	private static String readStream(InputStream is) {
		StringBuilder sb = new StringBuilder();
		BufferedReader br = new BufferedReader(new InputStreamReader(is));
		try {
			for (String line; (line = br.readLine()) != null;) {
				// Lines are joined with the separator and no trailing separator is added. An empty
				// stream gives "".
				if (sb.length() > 0) {
					sb.append(EncodingUtil.LINE_SEPARATOR);
				}
				sb.append(line);
			}
			br.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	public static ShellExecutor getInstance() {
		if (instance == null) {
			instance = new ShellExecutor();
		}
		return instance;
	}

	/**
	 * 函数功能:在shell中执行命令
	 *
	 * @param commands:命令数组
	 * @return 执行结果
	 */
	public final ShellResult exec(List commands) {
		return runCommands("sh", commands);
	}

	/**
	 * 函数功能:赋予root权限shell执行命令
	 *
	 * @param commands:命令数组
	 * @return 执行结果
	 */

	public final ShellResult execSU(List commands) {
		// Same as exec, but the commands are fed to su instead of sh.
		return runCommands("su", commands);
	}
}
