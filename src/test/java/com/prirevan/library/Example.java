/*
 * Runs the library end to end under Robolectric. It marks external storage as mounted, initialises
 * LogFileUtil with the application Context and writes one line. It then rebuilds the path of
 * today's log file (the log folder, a year-month subfolder and a year-month-day ".txt" name) and
 * prints the file's contents. Last, it formats the current time and parses the text back through
 * TimeUtil.
 */
package com.prirevan.library;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Shows the library at work: Robolectric plays the host app and hands in its Context. Run it with
 * {@code mvn -q test -Dtest=Example}.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
	@Test
	public void run() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Set before init and before any path is built, so FileUtil roots its paths in external
		// storage instead of the download-cache fallback that FileUtilTest shows for an unmounted
		// state.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		LogFileUtil.init(context);
		LogFileUtil.writeLog("Example started");

		Date now = new Date();
		String logFolder = FileUtil.getLogFilesPath(context) + TimeUtil.date2String(now, TimeUtil.YYYY_MM) + File.separator;
		File logFile = new File(logFolder, TimeUtil.date2String(now, TimeUtil.YYYY_MM_DD) + ".txt");
		System.out.println("Log folder: " + logFolder);
		System.out.println("Today's log file " + logFile.getName() + ":");
		System.out.print(new String(Files.readAllBytes(logFile.toPath())));

		String text = TimeUtil.date2String(now, TimeUtil.YYYY_MM_DD_HH_MM_SS);
		System.out.println("Now formatted: " + text + ", parsed back: " + TimeUtil.string2Date(text));
	}
}
