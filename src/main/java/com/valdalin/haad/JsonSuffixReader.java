/*
 * Looks up JSON values by key, trying key + "_" + suffix first, then the plain key, then a caller
 * default, or null for arrays and objects. For example, with suffix "ko", getInt(json, "count", 0)
 * returns "count_ko" if it is present, else "count", else 0.
 */
package com.valdalin.haad;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads values from a JSON object, preferring the key with "_" and the suffix
 * appended over the plain key.
 */
final public class JsonSuffixReader {
	/**
	 * Appended after an underscore to every key; a null suffix is concatenated as the text "null".
	 */
	final String suffix;

	public JsonSuffixReader( String suffix) {
		this.suffix = suffix;
	}
	
	public final int getInt(JSONObject json, String key, int defVal) {
		// The plain-key lookup is evaluated first as the argument, so its value, or defVal,
		// becomes the fallback of the suffixed lookup.
		return json.optInt(key+"_"+this.suffix, json.optInt(key, defVal));
	}
	public final long getLong(JSONObject json, String key, long defVal) {
		return json.optLong(key+"_"+this.suffix, json.optLong(key, defVal));
	}
	public final String getString(JSONObject json, String key, String defVal) {
		return json.optString(key+"_"+this.suffix, json.optString(key, defVal));
	}
	public final JSONArray getJsonArray(JSONObject json, String key) {
		JSONArray ja = json.optJSONArray(key+"_"+this.suffix);
		// Also used when the suffixed key holds something other than an array; the result is null
		// if neither key holds one.
		if (ja == null)
			ja = json.optJSONArray(key);
		
		return ja;

	}
	public final boolean getBoolean(JSONObject json, String key, boolean defVal) {
		return json.optBoolean(key+"_"+this.suffix, json.optBoolean(key, defVal));
	}
	public final JSONObject getJsonObject(JSONObject json, String key) {
		JSONObject jo = json.optJSONObject(key+"_"+this.suffix);
		// Same fallback as getJsonArray: null when neither key holds an object.
		if (jo == null)
			jo = json.optJSONObject(key);
		
		return jo;
	}
}
