/*
 * Tests SharedPrefs: each typed put and get goes through the one preferences file "SSPreferrence",
 * and dumpPrefs logs every entry under the tag "SSPreference". Both names are checked as literal
 * strings, so renaming either one breaks these tests. When no application is registered, gets
 * return the caller's default and puts leave the file untouched.
 */
package kr.co.sysavan.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Writes one key of each of the four supported types. The assertions below depend on these
	 * exact keys and values.
	 */
	private static void putOneOfEachType() {
		SharedPrefs.putInt("stage", 3);
		SharedPrefs.putFloat("volume", 0.5f);
		SharedPrefs.putBoolean("music", true);
		SharedPrefs.putString("name", "kim");
	}

	@Test
	public void typedValuesGoThroughTheOneFileAndAreDumped() {
		AppUtils.setApplication(app);
		putOneOfEachType();

		assertEquals(3, SharedPrefs.getInt("stage", 1));
		assertEquals(0.5f, SharedPrefs.getFloat("volume", 1f), 0f);
		assertTrue(SharedPrefs.getBoolean("music", false));
		assertEquals("kim", SharedPrefs.getString("name", null));
		// Four entries, one per put, shows that every typed value landed in the same file.
		assertEquals(4, app.getSharedPreferences("SSPreferrence", 0).getAll().size());

		SharedPrefs.dumpPrefs();
		// Only the first log entry under the tag is read, so the whole dump must arrive as a
		// single message.
		String dump = ShadowLog.getLogsForTag("SSPreference").get(0).msg;
		// Each entry is written as (key)=(value)(type), with the simple class name of the stored
		// value as its type.
		assertTrue(dump, dump.contains("(stage)=(3)(Integer)"));
		assertTrue(dump, dump.contains("(volume)=(0.5)(Float)"));
		assertTrue(dump, dump.contains("(music)=(true)(Boolean)"));
		assertTrue(dump, dump.contains("(name)=(kim)(String)"));
	}

	@Test
	public void withoutAnApplicationGetsGiveDefaultsAndPutsWriteNothing() {
		AppUtils.setApplication(null);
		putOneOfEachType();

		// Each default differs from the value put above (1 against 3), so a stored value could not
		// pass for the default.
		assertEquals(1, SharedPrefs.getInt("stage", 1));
		assertEquals(1f, SharedPrefs.getFloat("volume", 1f), 0f);
		assertFalse(SharedPrefs.getBoolean("music", false));
		assertEquals("none", SharedPrefs.getString("name", "none"));
		SharedPreferences file = app.getSharedPreferences("SSPreferrence", 0);
		// An empty file shows that the puts were dropped, not merely hidden by the gets.
		assertTrue(file.getAll().isEmpty());
	}
}
