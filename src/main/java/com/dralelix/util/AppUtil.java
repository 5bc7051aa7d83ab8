package com.dralelix.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.dralelix.AppConstant;
import com.dralelix.ads.SdkConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppUtil {

	/**
	 * 获取App的PackageInfo对象
	 */
	public static PackageInfo getAppPkgInfo(Context context) {
		PackageInfo packageInfo = null;
		if (context != null) {
			PackageManager manager = context.getPackageManager();
			try {
				packageInfo = manager.getPackageInfo(context.getPackageName(),
						0);
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return packageInfo;
	}

	/**
	 * 获取App的包名
	 */
	public static String getAppPackName(Context context) {
		PackageInfo pkgInfo = getAppPkgInfo(context);
		return pkgInfo != null ? pkgInfo.packageName : null;
	}

	/**
	 * 获取App的应用名称
	 */
	public static String getAppName(Context context) {
		PackageInfo pkgInfo = getAppPkgInfo(context);
		if (pkgInfo == null) {
			return null;
		}
		return pkgInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
	}

	/**
	 * 获取App的版本数据String
	 */
	public static String getAppVersion(Context context) {
		PackageInfo pkgInfo = getAppPkgInfo(context);
		return pkgInfo == null ? null : pkgInfo.versionName;
	}

	/**
	 * 获取App的版本数据整型
	 */
	public static int getAppVersionCode(Context context) {
		PackageInfo pkgInfo = getAppPkgInfo(context);
		return pkgInfo == null ? 0 : pkgInfo.versionCode;
	}

	/**
	 * 获取App的渠道数据
	 */
	public static String getAppChannel(Context context) {
		String channel = "";
		if (context != null) {
			try {
				channel = ACache.get(context).getAsString(AppConstant.FLAG_APP_CHANNEL);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return channel;
	}

	/**
	 * 保存App的渠道数据，由getAppChannel读取
	 */
	public static void setChannel(Context context, String channel) {
		ACache.get(context).put(AppConstant.FLAG_APP_CHANNEL, channel);
	}

	/**
	 * 读取AndroidManifest中application的meta-data
	 *
	 * @return meta-data的值（数字等类型转为字符串），不存在时返回null
	 */
	public static String getConfigValue(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle metaData = info.metaData;
			if (metaData != null) {
				Object value = metaData.get(key);
				return value != null ? String.valueOf(value) : null;
			}
		} catch (Exception e) {
		}
		return null;
	}

	private static final int DEX_CONNECT_TIMEOUT_MS = 10000;
	private static final int DEX_READ_TIMEOUT_MS = 30000;

	/**
	 * 准备平台的dex文件：filesDir/config.dexFile 的md5与config.dexMd5一致时直接使用，
	 * 否则从config.dexLink下载并校验md5，校验失败时删除文件
	 *
	 * @return 文件可用时返回true，不抛异常
	 */
	public static boolean prepareDexFile(Context context, SdkConfig.PlatformConfig config) {
		if (TextUtils.isEmpty(config.dexFile) || TextUtils.isEmpty(config.dexMd5)) {
			return false;
		}
		File tmp = null;
		try {
			File dir = context.getFilesDir();
			File dexFile = new File(dir, config.dexFile);
			if (config.dexMd5.equalsIgnoreCase(String.valueOf(MD5Util.md5(dexFile)))) {
				dexFile.setReadOnly();
				return true;
			}
			// 旧文件与配置的md5不一致，不能再使用
			if (dexFile.exists()) {
				dexFile.delete();
			}
			if (TextUtils.isEmpty(config.dexLink)) {
				return false;
			}
			tmp = new File(dir, config.dexFile + ".download");
			if (!download(config.dexLink, tmp)
					|| !config.dexMd5.equalsIgnoreCase(String.valueOf(MD5Util.md5(tmp)))) {
				return false;
			}
			if (!tmp.renameTo(dexFile)) {
				return false;
			}
			// Android 14起动态加载的dex文件必须是只读的
			dexFile.setReadOnly();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (tmp != null && tmp.exists()) {
				tmp.delete();
			}
		}
	}

	/**
	 * GET下载到文件，2xx时返回true
	 */
	private static boolean download(String link, File target) throws IOException {
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(link).openConnection();
			conn.setConnectTimeout(DEX_CONNECT_TIMEOUT_MS);
			conn.setReadTimeout(DEX_READ_TIMEOUT_MS);
			conn.setRequestMethod("GET");
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				return false;
			}
			in = conn.getInputStream();
			out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			out.flush();
			return true;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}


	/**
	 * 从PackageManager中扫描所有应用，排除一部分应用
	 */
	public static List<String> scanLocalInstallAppList(PackageManager pm) {
		List<String> packageList = new ArrayList<String>();
		try {
			List<PackageInfo> packageInfo = pm.getInstalledPackages(0);
			for (int i = 0; i < packageInfo.size(); i++) {
				PackageInfo pak = packageInfo.get(i);
				if (!TextUtils.isEmpty(pak.packageName)
						&& !pak.packageName.contains("com.google")
						&& !pak.packageName.contains("com.android")) {
					packageList.add(pak.packageName);
				}
			}
		} catch (Exception e) {
		}
		return packageList;
	}

	/**
	 * 检查包名对应的App是否安装
	 */
	public static boolean checkMySelfAPP(Context context, String appPkgName) {
		PackageInfo pi = null;
		try {
			pi = context.getPackageManager().getPackageInfo(appPkgName, 0);
		} catch (Exception e) {
		}
		return pi != null;
	}

	/**
	 * 获取Linux内核信息
	 */
	public static String getLinuxKernalInfoEx() {
		String result = "";
		String[] command = { "/system/bin/cat", "/proc/version" };
		Process process = null;
		try {
			ProcessBuilder builder = new ProcessBuilder(command);
			builder.directory(new File("/system/bin/"));
			builder.redirectErrorStream(true);
			process = builder.start();
			InputStream in = process.getInputStream();
			InputStreamReader inReader = new InputStreamReader(in);
			BufferedReader bufferReader = new BufferedReader(inReader, 8192);

			// get the result msg
			String line;
			while ((line = bufferReader.readLine()) != null) {
				result += line;
			}

			in.close();
		} catch (Exception e) {

		} finally {
			if (process != null) {
				process.destroy();
			}
		}

		return result;
	}

	/**
	 * 获取系统的当前语言
	 */
	public static String getCurrentLanguage() {
		return Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
	}

	private static String gCacheDirPath = "";

	public static synchronized File getCacheDir(Context context) {
		File diskCacheFile = null;
		if (!TextUtils.isEmpty(gCacheDirPath)) {
			diskCacheFile = new File(gCacheDirPath);
		} else {
			diskCacheFile = context.getCacheDir();
			//内部缓存目录不可用时改用外部缓存目录
			if (diskCacheFile == null
					&& (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
							|| !Environment.isExternalStorageRemovable())) {
				diskCacheFile = context.getExternalCacheDir();
			}
			try {
				gCacheDirPath = diskCacheFile.getAbsolutePath();
				File cacheFile = new File(diskCacheFile, "hippo_cache");
				if (cacheFile.exists()) {
					return diskCacheFile;
				}
				if (!cacheFile.exists() && cacheFile.mkdirs()) {
					return diskCacheFile;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			diskCacheFile = new File(context.getFilesDir(), ".cache");
			gCacheDirPath = diskCacheFile.getAbsolutePath();
			try {
				if (diskCacheFile.exists()) {
					return diskCacheFile;
				}

				if (!diskCacheFile.exists() && diskCacheFile.mkdirs()) {
					return diskCacheFile;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			gCacheDirPath = "";
			diskCacheFile = null;
		}

		return diskCacheFile;
	}
}
