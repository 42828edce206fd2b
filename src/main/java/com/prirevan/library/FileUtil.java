/*
 * Builds directory path strings for shared files: a root under external storage when it is mounted
 * (otherwise the download cache directory), then a "gooddriver" folder holding a "Common" folder
 * and one folder per app named from its package. Each getter appends to the one above it, so
 * changing a lower method moves every path built on it. Every result ends in File.separator, so
 * callers can append a file name directly. Nothing here creates directories; the log writer calls
 * mkdirs itself.
 */
package com.prirevan.library;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.Locale;

public class FileUtil {
	/**
	 * Cached capitalized package segment, filled on the first call with a non-null context and
	 * reused for every later call, whatever context is passed then.
	 */
	private static String appName;

	/**
	 * sdcard是否可用
	 */
	public static boolean isSDKEnable(){
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	private static String getBootPath() {
		return isSDKEnable() ? Environment.getExternalStorageDirectory().getPath() : Environment.getDownloadCacheDirectory().getPath();
	}

	private static String _getGooddriverBootPath(){
		return getBootPath() + File.separator + "gooddriver" + File.separator;
	}

	private static String _getPackageLastName(Context context){
		// A null context yields the fixed name without filling the cache, so a later call with a
		// context still computes the real one.
		if(context == null){
			return "Gooddriver";
		}
		if(appName == null){
			String packageName = context.getPackageName();
			// For example, "com.prirevan.demo" gives "Demo". With no dot, lastIndexOf returns -1 and
			// the whole package name is used.
			int index = packageName.lastIndexOf(".");
			String lastName = packageName.substring(index+1);
			appName = lastName.substring(0,1).toUpperCase(Locale.US)+lastName.substring(1);
		}
		return appName;
	}
	
	public static String getGooddriverCommmonPath(){
		return _getGooddriverBootPath() + "Common" + File.separator;
	}
	
	public static String getAppBootPath(Context context){
		return _getGooddriverBootPath() + _getPackageLastName(context) + File.separator;
	}

	public static String getDatabasesPath(Context context){
		return getAppBootPath(context) + "data" + File.separator + "databases" + File.separator;
	}
	
	public static String getFilesPath(Context context){
		return getAppBootPath(context) + "data" + File.separator + "files" + File.separator;
	}
	
	public static String getLogFilesPath(Context context){
		return getFilesPath(context) + "log" + File.separator;
	}
	
	public static String getTempRootPath(Context context){
		return _getTempRootPath(context);
	}
	
	private static String _getDownloadRootPath(Context context){
		return getAppBootPath(context) + "Download" + File.separator;
	}
	
	private static String _getTempRootPath(Context context){
		return getAppBootPath(context) + "Temp" + File.separator;
	}
	
	public static String getDownloadPicturePath(Context context){
		return _getDownloadRootPath(context) + "Picture" + File.separator;
	}
	
	public static String getDownloadFilePath(Context context){
		return _getDownloadRootPath(context) + "File" + File.separator;
	}
	
	public static String getTempPicturePath(Context context){
		return _getTempRootPath(context) + "Picture" + File.separator;
	}
}
