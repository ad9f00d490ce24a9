package com.ibm.es.nuvo.search.prefs;

/**
 * One search preference kept in the preferences cookie: its name, and its value, which starts as
 * the default and is replaced by what {@link #parse(String)} reads from the cookie. SearchPreferences
 * hands the value to the setter of the same name.
 */
public abstract class Preference {

	private final String name;
	private Object value;

	protected Preference(String name, Object defaultValue) {
		this.name = name;
		this.value = defaultValue;
	}

	/** Reads the value from its cookie text. */
	public abstract void parse(String value);

	public String getName() {
		return name;
	}

	public Object getValue() {
		return value;
	}

	protected void setValue(Object value) {
		this.value = value;
	}
}
