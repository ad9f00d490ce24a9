package com.ibm.es.nuvo.common.admin.beans;

/**
 * Interface for classes that define a bean that (perhaps only by method call) can return a name for itself.
 *
 */
public interface IName {

	/**
	 * Returns a name to retrieve this information.
	 * @return The name
	 */
	public String getName();
}
