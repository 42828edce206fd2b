/*
 * Checks that FileUtil builds every directory from one root chosen by the external storage state.
 * When storage is mounted the root is the external storage directory, otherwise the download cache
 * directory, each followed by "gooddriver/". App paths add a per-app folder, "Default/" for the
 * Robolectric application and "Gooddriver/" for a null Context, and then fixed subfolders that
 * each end in a separator. Each test sets the shadow storage state first, because the results
 * depend on it.
 */
package com.prirevan.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void sdkEnableFollowsTheStorageState() {
		// The same process flips the state and gets a different answer: mounted gives true,
		// unmounted gives false.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(FileUtil.isSDKEnable());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertFalse(FileUtil.isSDKEnable());
	}

	@Test
	public void pathsLieUnderExternalStorageWhenMounted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The expected root comes from the same Environment call, so the assertions don't depend
		// on the directory Robolectric happens to report.
		String root = Environment.getExternalStorageDirectory().getPath() + "/gooddriver/";
		String app = root + "Default/";
		assertEquals(root + "Common/", FileUtil.getGooddriverCommmonPath());
		assertEquals(app, FileUtil.getAppBootPath(context));
		assertEquals(app + "data/databases/", FileUtil.getDatabasesPath(context));
		assertEquals(app + "data/files/", FileUtil.getFilesPath(context));
		assertEquals(app + "data/files/log/", FileUtil.getLogFilesPath(context));
		assertEquals(app + "Temp/", FileUtil.getTempRootPath(context));
		assertEquals(app + "Temp/Picture/", FileUtil.getTempPicturePath(context));
		assertEquals(app + "Download/Picture/", FileUtil.getDownloadPicturePath(context));
		assertEquals(app + "Download/File/", FileUtil.getDownloadFilePath(context));
	}

	@Test
	public void pathsFallBackToTheDownloadCacheWhenNotMounted() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// When storage is not mounted, the root moves to the download cache directory, and app
		// paths such as Temp follow it.
		String root = Environment.getDownloadCacheDirectory().getPath() + "/gooddriver/";
		assertEquals(root + "Common/", FileUtil.getGooddriverCommmonPath());
		assertEquals(root + "Default/Temp/", FileUtil.getTempRootPath(context));
	}

	@Test
	public void nullContextGivesAFixedNameThatIsNotCached() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		String root = Environment.getExternalStorageDirectory().getPath() + "/gooddriver/";
		// Order matters here: the null call comes first, and the later call with a real Context
		// still gives "Default/". So the fixed null-context name isn't kept for later calls.
		assertEquals(root + "Gooddriver/", FileUtil.getAppBootPath(null));
		assertEquals(root + "Default/", FileUtil.getAppBootPath(context));
	}
}
