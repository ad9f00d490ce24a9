package com.ibm.es.nuvo.crawler.admin;

/**
 * Thrown when a crawler configuration item is changed while it belongs to a configuration that
 * may not be changed (one that has a parent). Unchecked: the setters of the configuration model do
 * not declare it.
 */
public class ModificationNotAllowedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ModificationNotAllowedException() {
		super("The configuration may not be modified");
	}
}
