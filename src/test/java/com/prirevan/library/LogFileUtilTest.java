/*
 * Checks that LogFileUtil appends lines to one file per day, under the log files path, in a
 * year-month folder, with a year-month-day ".txt" name. Each line is a bracketed timestamp with
 * milliseconds, a tab and the message, and ends in CRLF. Every test starts from a fresh
 * LogFileUtil instance, reset through reflection, so no stream stays open on a previous test's
 * folder.
 */
package com.prirevan.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogFileUtilTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// Each test has its own temp folder, while the one LogFileUtil keeps its stream open on
		// the day's file: start every test from a fresh instance, as a new process would.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		restartLog();
	}

	/**
	 * Clears the private static sInstance so the next init builds a new instance. The field name
	 * must match LogFileUtil's, or getDeclaredField throws NoSuchFieldException.
	 */
	private void restartLog() throws Exception {
		Field instance = LogFileUtil.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, null);
		LogFileUtil.init(context);
	}

	private String[] todaysLines() throws Exception {
		Date now = new Date();
		File file = new File(FileUtil.getLogFilesPath(context) + TimeUtil.date2String(now, TimeUtil.YYYY_MM)
				+ File.separator + TimeUtil.date2String(now, TimeUtil.YYYY_MM_DD) + ".txt");
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// The text must end in CRLF. The check comes before split because split drops the trailing
		// empty string, so the array length equals the number of lines written.
		assertTrue(text.endsWith("\r\n"));
		return text.split("\r\n");
	}

	@Test
	public void writeLogAppendsTimestampedLinesToTheDaysFile() throws Exception {
		LogFileUtil.writeLog("first");
		// A restart between the writes shows that a new instance appends to the existing day file
		// instead of truncating it, which is why two lines are expected.
		restartLog();
		LogFileUtil.writeLog("second");
		String[] lines = todaysLines();
		assertEquals(2, lines.length);
		assertTrue(lines[0], lines[0].matches("\\[\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3}]\tfirst"));
		assertTrue(lines[1], lines[1].endsWith("]\tsecond"));
	}

	@Test
	public void dWritesTheClassNameAndTextAsOneLine() throws Exception {
		// d writes the class name and the text on one line, separated by a tab.
		LogFileUtil.d("MainActivity", "onCreate");
		LogFileUtil.d("MainActivity", "onResume");
		String[] lines = todaysLines();
		assertEquals(2, lines.length);
		assertTrue(lines[0], lines[0].endsWith("]\tMainActivity\tonCreate"));
		assertTrue(lines[1], lines[1].endsWith("]\tMainActivity\tonResume"));
	}
}
