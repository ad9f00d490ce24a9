/*
 * Immutable description of one page link in a pager: its result offset, its page number and
 * whether it is the page being shown. The constructor is package-private, so only classes in this
 * package create instances. toString prints, for example, "page[2] = {offset=10,
 * isCurrent=false}".
 */
package com.ibm.es.oze.searchui.common;

import java.io.Serializable;

public class PageDescriptorBean implements Serializable {
	private int offset;

	private int pageNumber;

	private boolean isCurrent;

	PageDescriptorBean(int offset, int pageNumber, boolean isCurrent) {
		this.offset = offset;
		this.pageNumber = pageNumber;
		this.isCurrent = isCurrent;
	}

	public int getOffset() {
		return offset;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public boolean isCurrent() {
		return isCurrent;
	}

	public String toString() {
		return new StringBuilder().append("page[").append(getPageNumber())
				.append("] = {").append("offset=").append(getOffset())
				.append(", isCurrent=").append(isCurrent()).append("}")
				.toString();
	}
}
