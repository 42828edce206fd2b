/*
 * Appends timestamped lines to a per-day text file through one lazily created instance. Each write
 * checks the current date; on a change it closes the old stream and opens
 * log/yyyy-MM/yyyy-MM-dd.txt in append mode under the app's files path. init should run before the
 * first write, because without a context the path falls back to the fixed "Gooddriver" folder.
 */
package com.prirevan.library;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;

public class LogFileUtil {
	private static final boolean DEBUG = false;
	
	/**
	 * Zero never matches a real year, so the first write always opens a file.
	 */
	private int mYear = 0;
	private int mMonth = 0;
	private int mDay = 0;
	private OutputStream mOut = null;
	
	private Context mContext = null;
	private void setContext(Context context){
		mContext = context.getApplicationContext();
	}
	
	public static void init(Context context){
		getInstance().setContext(context);
	}
	
	private LogFileUtil(){
	}
	
	private static LogFileUtil sInstance = null;
	private static LogFileUtil getInstance(){
		if(sInstance == null){
			synchronized (LogFileUtil.class) {
				if(sInstance == null){
					sInstance = new LogFileUtil();
				}
			}
		}
		return sInstance;
	}
	
	public static void writeLog(String msg){
		getInstance()._writeLog(msg);
	}
	
	/**
	 * Synchronized so that the date check, any file switch and the write happen as one step for
	 * concurrent callers.
	 */
	private synchronized void _writeLog(String message){
		Calendar calendar = Calendar.getInstance();
		createFileIfNeed(calendar);
		if(mOut != null){
			try {
				mOut.write(("[" + TimeUtil.date2String(calendar.getTime(), "MM-dd HH:mm:ss.SSS") + "]\t" + message + "\r\n").getBytes());
			} catch (IOException e) {
				e.printStackTrace();
				// After a failed write, no further lines are written until the date changes and
				// createFileIfNeed reopens the stream.
				mOut = null;
			}
		}
	}
	
	private void createFileIfNeed(Calendar calendar) {
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		if(mYear != year || mMonth != month || mDay != day){
			mYear = year;
			mMonth = month;
			mDay = day;
			if(mOut != null){
				try {
					mOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				mOut = null;
			}
			boolean pathExist = false;
			File path = new File(FileUtil.getLogFilesPath(mContext) + TimeUtil.date2String(calendar.getTime(), TimeUtil.YYYY_MM) + File.separator);
			if(path.exists() == false){
				if(path.mkdirs()){
					pathExist = true;
				}
			}else{
				pathExist = true;
			}
			if(pathExist){
				File file = new File(path, TimeUtil.date2String(calendar.getTime(), TimeUtil.YYYY_MM_DD)+ ".txt");
				try {
					mOut = new FileOutputStream(file,true);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}
	public static void d(String cls,String text){
		writeLog(cls + "\t" + text);
	}
}
