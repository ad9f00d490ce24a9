/*
 * Contract for a security token: a validity check, serialized bytes, an expiration, a version,
 * multi-valued named attributes and a public clone.
 */
package com.ibm.es.security.ltpa;

import java.util.Enumeration;

/**
 * This interface represents a security token.
 */
public interface Token extends Cloneable {
	
	public boolean isValid () throws LTPATokenException;
	public byte[] getBytes() throws Exception;
	public long getExpiration();
	public short getVersion();
	
	public String[] getAttributes(String name);
	public String[] addAttribute(String name, String value);
	public Enumeration getAttributeNames();
	
	public Object clone();
}
