/*
 * Declares a key/value pair that a schedule carries as a parameter.
 */
package com.ibm.es.control.scheduler.common;

public interface IParam {
	public String getKey();

	public void setKey(String key);

	public String getValue();

	public void setValue(String value);

}
