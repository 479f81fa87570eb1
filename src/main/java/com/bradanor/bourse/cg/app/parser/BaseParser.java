/*
 * Static helpers that read one typed value from an org.json object and fall back instead of
 * failing. A missing key or a lookup error gives the caller's default for ints, false for booleans
 * and null for objects and arrays. The string helper differs: it lets exceptions reach the caller,
 * and it maps a missing key, a null value or the literal text "null" to an empty string.
 */
package com.bradanor.bourse.cg.app.parser;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseParser {
	/**
	 * A null json or a value that cannot be read as an int also ends in defaultValue, because the
	 * exception is caught and dropped.
	 */
	public static int optInt(String key, JSONObject json, int defaultValue) {
		int result;
		try {
			boolean has = json.has(key);
			if (has) {
				result = json.getInt(key);
				return result;
			} else {
				return defaultValue;
			}
		} catch (Exception e) {
		}
		return defaultValue;
	}

	public static String optString(String key, JSONObject json) throws Exception {
		String result = "";
		if (json.has(key)) {
			if (key == null) {
				return "";
			}
			result = json.getString(key);
		}

		if (result == null || "null".equals(result)) {
			result = "";
		}
		return result;
	}

	public static boolean optBoolean(String key, JSONObject json) {
		try {
			boolean has = json.has(key);
			if (has) {
				boolean result = json.getBoolean(key);
				return result;
			} else {
				return false;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public static JSONObject optJSONObject(String key, JSONObject json) {
		try {
			boolean has = json.has(key);
			if (has) {
				JSONObject result = json.getJSONObject(key);
				return result;
			} else {
				return null;
			}
		} catch (Exception e) {
		}
		return null;
	}

	public static JSONArray optJSONArray(String key, JSONObject json) {
		try {
			boolean has = json.has(key);
			if (has) {
				JSONArray result = json.getJSONArray(key);
				return result;
			} else {
				return null;
			}
		} catch (Exception e) {
		}
		return null;
	}
}
