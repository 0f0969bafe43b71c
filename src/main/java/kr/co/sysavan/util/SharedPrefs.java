/*
 * Typed static get and put wrappers over one SharedPreferences file, named by prefsName and opened
 * in private mode from the Application that AppUtils holds. Before AppUtils.setApplication runs,
 * getters return their default and putters do nothing; dumpPrefs has no such check. Each put opens
 * an editor, writes one key and commits synchronously.
 */
package kr.co.sysavan.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import java.util.Map;

public final class SharedPrefs {

	/**
	 * Every method reads and writes the file with this name; changing it points them all at a
	 * different file.
	 */
	private static String prefsName = "SSPreferrence";

	/**
	 * @param key
	 * @param defval
	 * @return either default value or a value corresponding to the key has been stored before. 
	 */
	public static float getFloat(String key, Float defval) {
		// The Float default is unboxed on every path, so a null defval throws
		// NullPointerException.
		if (AppUtils.getApplication() == null) {
			return defval;
		} else {
			SharedPreferences prefs = AppUtils.getApplication()
					.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			if (prefs == null) {
				return defval;
			} else {
				return prefs.getFloat(key, defval);
			}
		}
	}

	/**
	 * @param key
	 * @param defval
	 * @return either default value or the value corresponding to given key has been stored before.
	 */
	public static int getInt(String key, int defval) {
		int r = defval;
		if (AppUtils.getApplication() != null) {
			SharedPreferences prefs = AppUtils.getApplication()
					.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			if (prefs != null) {
				r = prefs.getInt(key, defval);
			}
		}
		return r;
	}

	public static Boolean getBoolean(String key, Boolean defval) {
		Boolean r = defval;
		if (AppUtils.getApplication() != null) {
			SharedPreferences prefs = AppUtils.getApplication()
					.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			if (prefs != null) {
				r = prefs.getBoolean(key, defval);
			}
		}
		return r;
	}

	public static String getString(String key, String defval) {
		String r = defval;
		if (AppUtils.getApplication() != null) {
			SharedPreferences prefs = AppUtils.getApplication()
					.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			if (prefs != null) {
				// A value stored under the same key with another type makes the platform getter
				// throw ClassCastException.
				r = prefs.getString(key, defval);
			}
		}
		return r;
	}
	
	/**
	 * Writes every stored preference with its value and type to the debug log.
	 */
	public static void dumpPrefs() {
		
        // No null check here, so calling this before AppUtils.setApplication throws
        // NullPointerException.
        SharedPreferences pref = AppUtils.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        Map<String, ?> allEntries = pref.getAll();
        StringBuilder builder = new StringBuilder();
        builder.append("Dumping shared preferences...\n");
        for (Map.Entry<String, ?> entry: allEntries.entrySet()) {
        	Object value = entry.getValue();
        	// Null values use their own format because getClass cannot be called on them; others
        	// print as (key)=(value)(type), for example (score)=(10)(Integer).
        	if (value == null)
        		builder.append(String.format("(%s)=(null)%n", entry.getKey()));
        	else
        		builder.append(String.format("(%s)=(%s)(%s)%n", entry.getKey(), String.valueOf(value), value.getClass().getSimpleName()));
        }
        
        builder.append("Dump complete\n");
        
        // The whole dump is written as a single debug log entry.
        Log.d("SSPreference", builder.toString());
	}

	public static void putInt(String key, int value) {
		if (AppUtils.getApplication() != null) {
			SharedPreferences prefs = AppUtils.getApplication()
					.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			if (prefs != null) {
				Editor editor = prefs.edit();
				if (editor != null) {
					editor.putInt(key, value);
					// commit writes synchronously on the calling thread, and its boolean success
					// result is ignored.
					editor.commit();
				}
			}
		}
	}

	public static void putBoolean(String key, Boolean value) {
		if (AppUtils.getApplication() != null) {
			SharedPreferences prefs = AppUtils.getApplication()
					.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			if (prefs != null) {
				Editor editor = prefs.edit();
				if (editor != null) {
					// A null Boolean value is unboxed here and throws NullPointerException.
					editor.putBoolean(key, value);
					editor.commit();
				}
			}
		}
	}

	public static void putFloat(String key, Float value) {
		if (AppUtils.getApplication() != null) {
			SharedPreferences prefs = AppUtils.getApplication()
					.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			if (prefs != null) {
				Editor editor = prefs.edit();
				if (editor != null) {
					// A null Float value is unboxed here and throws NullPointerException.
					editor.putFloat(key, value);
					editor.commit();
				}
			}
		}
	}

	public static void putString(String key, String value) {
		if (AppUtils.getApplication() != null) {
			SharedPreferences prefs = AppUtils.getApplication()
					.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
			if (prefs != null) {
				Editor editor = prefs.edit();
				if (editor != null) {
					editor.putString(key, value);
					editor.commit();
				}
			}
		}
	}
}
