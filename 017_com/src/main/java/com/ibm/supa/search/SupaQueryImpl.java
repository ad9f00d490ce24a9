package com.ibm.supa.search;

import com.ibm.es.nuvo.search.QueryImpl;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.supa.search.queries.DocLevelQueryUtilities;

import java.util.List;

public class SupaQueryImpl extends QueryImpl implements SupaQuery {
	private static final long serialVersionUID = 2660708775238582721L;
	private final String[] collectionIds;
	private SearchSnapshot searchSnapshot;
	private String documentQueryString;
	private String spanQueryString;
	private String text;
	List<DocLevelQueryUtilities.QueryElement> inclusiveQueryElements;

	public SupaQueryImpl(String... collectionIds) throws ExtendedException {
		// Stores the caller's array without copying, so later changes by the caller show through.
		this.collectionIds = collectionIds;
	}
	
	/**
	 * The text is kept as given, code included: the executors parse it themselves into their span
	 * and document query strings, so it does not go through the server's query syntax (which
	 * rejects text such as "#include <stdio.h>" and escapes the "@@" divider).
	 */
	@Override
	public void setText(String text) {
		this.text = text;
	}

	@Override
	public String getText() {
		return text;
	}

	public String[] getCollectionIds() {
		return collectionIds;
	}
	
	public SearchSnapshot getSearchSnapshot() {
		return searchSnapshot;
	}
	
	public void setSearchSnapshot(SearchSnapshot searchSnapshot) {
		this.searchSnapshot = searchSnapshot;
	}
	
	public String getDocumentQueryString() {
		return documentQueryString;
	}
	
	public void setDocumentQueryString(String documentQueryString) {
		this.documentQueryString = documentQueryString;
	}
	
	public void setSpanQueryString(String spanQueryString) {
		this.spanQueryString = spanQueryString;
	}

	@Override
	public String getSpanQueryString() {
		return spanQueryString;
	}
	
	@Override
	public SupaQuery.Type getType() {
		// The span string wins when both are set. Null, empty and whitespace-only strings count as
		// unset, and the result is null when neither is set.
		if(getSpanQueryString() != null && !getSpanQueryString().trim().equals("")) {
			return SupaQuery.Type.SPAN;
		}
		
		if(getDocumentQueryString() != null && !getDocumentQueryString().trim().equals("")) {
			return SupaQuery.Type.DOC;
		}
		
		return null;
	}
}
