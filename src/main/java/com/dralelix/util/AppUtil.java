package com.dralelix.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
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
		int labelRes = pkgInfo.applicationInfo.labelRes;
		return context.getResources().getString(labelRes);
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
				channel = ACache.get(context).getAsString("app_channel");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return channel;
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
		boolean flag = false;
		try {
			pi = context.getPackageManager().getPackageInfo(appPkgName, 0);
		} catch (Exception e) {
		}
		flag = (pi != null);
		return flag;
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
			InputStream in = null;

			process = builder.start();
			in = process.getInputStream();
			InputStreamReader inReader = new InputStreamReader(in);
			BufferedReader bufferReader = new BufferedReader(inReader, 8192);

			// get the result msg
			String line = "";
			while ((line = bufferReader.readLine()) != null) {
				result += line;
			}

			in.close();
		} catch (Exception e) {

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
