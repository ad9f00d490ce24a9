/*
 * Writes a searchables XML element with one entry per live searchable from the weakly referenced
 * list kept by SearchableImpl. For each, it reports the id, collection id, age, and whether the
 * search service holds it in its active or drop list. Entries whose referent has been garbage
 * collected are skipped, so the number written can be lower than the list size.
 */
package com.ibm.es.nuvo.status;

import com.ibm.es.nuvo.search.SearchServiceImpl;
import com.ibm.es.nuvo.search.SearchableImpl;
import com.ibm.es.nuvo.util.XMLTagger;

import java.lang.ref.WeakReference;
import java.util.List;

public class SearchableStatus {
	private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";

	private static final String SearchablesElement = "searchables";
	private static final String SearchableElement = "searchable";
	private static final String SearchableAgeElement = "age";
	private static final String SearchableCollectionElement = "collection";
	private static final String SearchableWarmupListElement = "warmup";
	private static final String SearchableActiveListElement = "active";
	private static final String SearchableDeletingListElement = "delete";
	private static final String SearchableIDElement = "id";

	/**
	 * The list is raw, so the casts to WeakReference and SearchableImpl are unchecked.
	 */
	@SuppressWarnings("unchecked")
	public static void getStatus(XMLTagger tagger) {
		SearchServiceImpl ssi = SearchServiceImpl.getInstance();
		List searchableList = SearchableImpl.getSearchableList();			
		long currentTime = System.currentTimeMillis();
		
		tagger.startElement(SearchablesElement);
		
		// With no list at all, an empty searchables element is still written.
		if (searchableList != null) {					
			for(int i = 0; i < searchableList.size(); i++) {
				WeakReference wr = (WeakReference)searchableList.get(i);
				SearchableImpl si = (SearchableImpl)wr.get(); 
				
				// only show ones with a real searchable behind it
				if (si != null) {
					tagger.startElement(SearchableElement);
					
					tagger.startElement(SearchableIDElement);
					tagger.writeText(si.getID());
					tagger.endElement(SearchableIDElement);
					
					tagger.startElement(SearchableCollectionElement);
					tagger.writeText(si.getCollectionInfo().getID());
					tagger.endElement(SearchableCollectionElement);
					
					tagger.startElement(SearchableAgeElement);
					// Age is currentTime minus the searchable's create time; currentTime is read
					// once before the loop, so every entry is measured against the same reference
					// point.
					tagger.writeText(String.valueOf(currentTime - si.getCreateTime()));
					tagger.endElement(SearchableAgeElement);
					
					// the warmup state is not reported yet
					tagger.startElement(SearchableWarmupListElement);
					tagger.writeText("TBD");
					tagger.endElement(SearchableWarmupListElement);
					
					tagger.startElement(SearchableActiveListElement);
					// Both flags are written as the text "true" or "false".
					tagger.writeText(String.valueOf(ssi.isSearchableInActiveList(si)));
					tagger.endElement(SearchableActiveListElement);
					
					tagger.startElement(SearchableDeletingListElement);
					tagger.writeText(String.valueOf(ssi.isSearchableInDropList(si)));
					tagger.endElement(SearchableDeletingListElement);
					
					tagger.endElement(SearchableElement);
				}
			}
		}
		
		tagger.endElement(SearchablesElement);
	}
}
