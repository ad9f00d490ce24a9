package com.ibm.es.admin.xmls.quicklinks;

/**
 * The contents of quicklinks.xml.
 */
public interface IQuickLinks {
	public IQuickLink[] getQuicklinks();
}
