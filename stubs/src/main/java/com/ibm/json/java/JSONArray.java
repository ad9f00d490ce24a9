package com.ibm.json.java;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import org.json.simple.JSONValue;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * STAND-IN for the JSON array of another maker's JSON library (com.ibm.json.java), which no
 * registry serves. Only the members the program calls: a list of values (String, JSONObject,
 * JSONArray), written as JSON text by toString and read back by parse. The JSON text is written
 * and read by json-simple (com.googlecode.json-simple:json-simple).
 */
public class JSONArray extends ArrayList<Object> {

	private static final long serialVersionUID = 1L;

	/** Reads a JSON array; nested arrays and objects become JSONArray and JSONObject. */
	public static JSONArray parse(String text) throws IOException {
		Object value;
		try {
			value = new JSONParser().parse(text);
		} catch (ParseException e) {
			throw new IOException("Not JSON: " + e);
		}
		if (!(value instanceof java.util.List)) {
			throw new IOException("Not a JSON array: " + text);
		}
		return (JSONArray) convert(value);
	}

	static Object convert(Object value) {
		if (value instanceof java.util.List) {
			JSONArray array = new JSONArray();
			for (Object o : (java.util.List<?>) value) array.add(convert(o));
			return array;
		}
		if (value instanceof Map) {
			JSONObject object = new JSONObject();
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				object.put(String.valueOf(e.getKey()), convert(e.getValue()));
			}
			return object;
		}
		return value;
	}

	@Override
	public String toString() {
		return JSONValue.toJSONString(this);
	}
}
