/*
 * Tests AppUtils under Robolectric. isDebuggable reads the debuggable flag of the application
 * registered through setApplication, and gives false when none is registered. isLeanbackDevice
 * asks the package manager for the leanback feature. The text helpers need no application. Each
 * test that needs an application registers it first, because setApplication is a static call whose
 * effect outlives a single test.
 */
package kr.co.sysavan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void isDebuggableFollowsTheFlagAndIsFalseWithoutAnApplication() {
		AppUtils.setApplication(null);
		assertFalse(AppUtils.isDebuggable());
		AppUtils.setApplication(app);
		// The test edits the live ApplicationInfo, so the next assertion passes only if AppUtils
		// reads the flag at each call rather than caching it.
		app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		assertTrue(AppUtils.isDebuggable());
		app.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
		assertFalse(AppUtils.isDebuggable());
	}

	@Test
	public void isLeanbackDeviceAsksForTheFeature() {
		AppUtils.setApplication(app);
		// Robolectric's package manager reports no leanback feature until a test grants it.
		assertFalse(AppUtils.isLeanbackDevice());
		shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
		assertTrue(AppUtils.isLeanbackDevice());
	}

	@Test
	public void textHelpers() {
		assertTrue(AppUtils.isBlank(null));
		assertTrue(AppUtils.isBlank(" \t\n"));
		// Any non-whitespace character makes the text non-blank, even with spaces around it.
		assertFalse(AppUtils.isBlank(" a "));

		String trace = AppUtils.stackTraceToString(new IllegalStateException("boom"));
		// The trace begins with the throwable's class name and message, as printStackTrace writes
		// them. The trace is also the failure message.
		assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: boom"));
		assertTrue(trace, trace.contains("at kr.co.sysavan.util.AppUtilsTest.textHelpers"));
		// A null throwable gives an empty string, not "null" and not an exception.
		assertEquals("", AppUtils.stackTraceToString(null));
	}
}
