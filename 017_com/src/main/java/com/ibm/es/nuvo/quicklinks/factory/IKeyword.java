/*
 * One keyword value that can render itself as an XML string.
 */
package com.ibm.es.nuvo.quicklinks.factory;

public interface IKeyword {
	public String getValue();

	public void setValue(String value);

	public String serialize();
}
