package kr.co.sysavan.player;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A meta value of the player service: one JSON object.
 */
public final class MetaValue {
	private final JSONObject json;

	private MetaValue(JSONObject json) {
		this.json = json;
	}

	/**
	 * Throws JSONException when text is not a JSON object.
	 */
	public static MetaValue parse(String text) throws JSONException {
		return new MetaValue(new JSONObject(text));
	}

	public final JSONObject toJSONObject() {
		return json;
	}

	public final String toJsonString() {
		return json.toString();
	}
}
