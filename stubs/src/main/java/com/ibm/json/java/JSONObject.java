package com.ibm.json.java;

import java.util.HashMap;

import org.json.simple.JSONValue;

/**
 * STAND-IN for the JSON object of another maker's JSON library (com.ibm.json.java), which no
 * registry serves. Only the members the program calls: a map of names to values, written as JSON
 * text by toString (json-simple writes it).
 */
public class JSONObject extends HashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		return JSONValue.toJSONString(this);
	}
}
