/*
 * Pairs a name and value with a flag recording whether the value is encrypted; the flag is only
 * stored, never applied to the value.
 */
package com.ibm.es.wc.ds;

public class EncNVPair extends NVPair {
	
	private boolean encrypted = false;
	
	public EncNVPair(String name, String value) {
		// Pairs built without a flag start out marked as not encrypted.
		this(name, value, false);
	}
	
	public EncNVPair(String name, String value, boolean engflag) {
		super(name, value);
		setEncrypted(engflag);
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public void setEncrypted(boolean engflag) {
		this.encrypted = engflag;
	}

}
