package com.ibm.es.api.search;

import com.ibm.siapi.search.SortKey;

import java.util.Locale;

/** A sort key of RemoteSearchFactory: a name ("relevance", "date" or a field), an order (1 ascending, -1 descending) and a locale. */
public class RemoteSortKey implements SortKey {

	private final String name;
	private int order = -1;
	private Locale locale;

	public RemoteSortKey(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	Locale getLocale() {
		return locale;
	}
}
