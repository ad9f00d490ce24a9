/*
 * Serializable base for pagers; subclasses supply the page links through getPages.
 */
package com.ibm.es.oze.searchui.common;

import java.io.Serializable;

public abstract class ResultPagingBean implements Serializable {
	private static final String copyright = "Licensed Materials - Property of Example Corp.";

	public abstract PageDescriptorBean[] getPages();
}
