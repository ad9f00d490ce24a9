/*
 * Holds the search configuration as arrays of ESCollection entries (collections, faceted
 * collections, scopes, document sources, types, languages), plus flags for faceted search and for
 * "all" selection of sources, types and languages. The getters turn an array into a String array
 * of IDs through toArray, holding either every entry or only the selected ones. For sources, types
 * and languages, the matching all-flag overrides each entry's own selection.
 * setSelectionOnCollectionChanged resets entry selections and flags together.
 * getSelectedCollectionIds builds the collection value from either the faceted or the plain list,
 * depending on isFacetedSearch.
 */
package com.ibm.es.oze.searchui.query;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*
 *
 * This class holds the values of the search configuration.
 * 
 */

public class SearchOptionsBean implements Serializable {

	/**
	 * Arrays are stored as passed in, not copied; each entry carries its own selected state
	 * through setSelected and isSelected.
	 */
	private ESCollection[] collections		    = null;
	private ESCollection[] facetedCollections	= null;
	private ESCollection[] scopes 			    = null;
	private ESCollection[] documentSources 	= null;
	private ESCollection[] documentTypes 		= null;
	private ESCollection[] languages 			= null;
	/**
	 * When true, getSelectedCollectionIds reads facetedCollections instead of collections.
	 */
	private boolean isFacetedSearch			= false;
	/**
	 * Each all-flag makes the matching getSelected method return every ID, whatever the entries'
	 * own selection.
	 */
	private boolean allDocumentSources			= false;
	private boolean allDocumentTypes			= false;
	private boolean allLanguages				= false;


	/**
	 * With exactly one document source, that entry is marked selected, which also changes the
	 * caller's object, since the array is kept by reference.
	 */
	public SearchOptionsBean(	ESCollection[] collections, 
								ESCollection[] facetedCollections, 
								ESCollection[] scopes, 
								ESCollection[] documentSources, 
								ESCollection[] documentTypes, 
								ESCollection[] languages,
								boolean isFacetedSearch, 
								boolean allDocumentSources, 
								boolean allDocumentTypes, 
								boolean allLanguages) {

		this.collections		 = collections;
		this.facetedCollections  = facetedCollections;
		this.scopes 			 = scopes;
		this.documentSources 	 = documentSources;
		this.documentTypes 	 = documentTypes;
		this.languages 		 = languages;
		this.isFacetedSearch	 = isFacetedSearch;
		this.allDocumentSources  = allDocumentSources;
		this.allDocumentTypes	 = allDocumentTypes;
		this.allLanguages		 = allLanguages;

		// a single document source is always selected
		if (this.documentSources != null && this.documentSources.length==1)
			this.documentSources[0].setSelected(true);
		
		
	}


	public boolean getIsFascetedSearch() { return this.isFacetedSearch; }
	public boolean getAllDocumentSources() { return this.allDocumentSources; }
	public boolean getAllDocumentTypes() { return this.allDocumentTypes; }
	public boolean getAllLanguages() { return this.allLanguages; }


	public String[] getCollections() {
		return this.toArray(this.collections, true);
	} 


	public String[] getFacetedCollections() {

		return this.toArray(this.facetedCollections, true);
	} 


	public String[] getScopes() {
		return this.toArray(this.scopes, true);
	} 


	public String[] getDocumentSources() {
		return this.toArray(this.documentSources, true);
	} 


	public String[] getDocumentTypes() {
		return this.toArray(this.documentTypes, true);
	} 


	public String[] getLanguages() {
		return this.toArray(this.languages,true);
	} 


	public String[] getSelectedCollections() {
		return this.toArray(this.collections, false);
	} 


	public String[] getSelectedFacetedCollections() {
		return this.toArray(this.facetedCollections, false);
	} 


	public String[] getSelectedScopes() {
		return this.toArray(this.scopes, false);
	} 


	/**
	 * With allDocumentSources set, every source ID is returned even if some entries are
	 * unselected; e.g. sources a (selected) and b (unselected) give [a, b] with the flag and [a]
	 * without it.
	 */
	public String[] getSelectedDocumentSources() {
		if (this.allDocumentSources)
			return toArray(this.documentSources, true);
		else
			return toArray(this.documentSources, false);
	} 


	public String[] getSelectedDocumentTypes() {
		if (this.allDocumentTypes)
			return toArray(this.documentTypes, true);
		else
			return toArray(this.documentTypes, false);
	} 


	public String[] getSelectedLanguages() {
		return toArray(this.languages,this.allLanguages);

	} 


	/**
	 * The underscore getters hand out the stored arrays themselves, so changes to their entries
	 * show up in this bean's ID lists.
	 */
	public ESCollection[] _getCollections() {
		return collections;
	} 


	public ESCollection[] _getFacetedCollections() {
		return facetedCollections;
	} 


	public ESCollection[] _getScopes() {
		return scopes;
	} 


	public ESCollection[] _getDocumentSources() {
		return documentSources;
	} 


	public ESCollection[] _getDocumentTypes() {
		return documentTypes;
	} 


	public ESCollection[] _getLanguages() {
		return languages;
	} 


	/**
	 * Only marks the entries; allDocumentSources stays unchanged.
	 */
	public void selectAllDocumentSources() {
		if (this.documentSources == null)
			return;
		for (ESCollection source : this.documentSources)
			source.setSelected(true);
	}


	/**
	 * Returns the IDs of all entries, or only of the selected ones unless selectAll is set.
	 */
	private String[] toArray(ESCollection[] coll, boolean selectAll) {
		// The result keeps the order of coll; with no match, an empty array is returned.
		List<String> lArray = new ArrayList<String>();
		for (int n=0; n<coll.length; n++)
			if (selectAll || coll[n].isSelected())
				lArray.add(coll[n].getID());
		return lArray.toArray(new String[0]);
	}


	public String getSelectedCollectionIds() {
		String result = "";
		
		// Faceted search uses only the first selected faceted collection; plain search joins all
		// selected IDs with commas, e.g. a and b give "a,b"; with none selected, the result stays
		// empty.
		if (isFacetedSearch) {
			String[] col = getSelectedFacetedCollections();
			if ((col != null) && (col.length != 0))
				result = col[0];
		} else {
			String[] cols = getSelectedCollections();
			if ((cols != null) && (cols.length != 0)) {
				for (int i = 0; i < cols.length; ++i) {
					if (i != 0)
						result += ",";

					result += cols[i];
				}
			}
		}

		return result;
	}


	/**
	 * Afterwards no type or language entry is selected, but the all-flags are true, so
	 * getSelectedDocumentTypes and getSelectedLanguages still return every ID.
	 */
	public void setSelectionOnCollectionChanged() {
		for (int i = 0; i < collections.length; i++)
			collections[i].setSelected(true);
		for (int i = 0; i < documentSources.length; i++)
			documentSources[i].setSelected(true);
		for (int i = 0; i < documentTypes.length; i++)
			documentTypes[i].setSelected(false);
		for (int i = 0; i < languages.length; i++)
			languages[i].setSelected(false);
		
		this.allDocumentSources = true;
		this.allDocumentTypes 	= true;
		this.allLanguages 		= true;
	}


	/**
	 * Array clone copies only the arrays; the ESCollection entries are shared with this bean, so
	 * selecting an entry in one copy affects the other.
	 */
	public Object clone() {
		return new SearchOptionsBean(	
				this._getCollections().clone(),
				this._getFacetedCollections().clone(),
				this._getScopes().clone(),
				this._getDocumentSources().clone(),
				this._getDocumentTypes().clone(),
				this._getLanguages().clone(),
				this.getIsFascetedSearch(),
				this.getAllDocumentSources(),
				this.getAllDocumentTypes(),
				this.getAllLanguages());

	}
	
	public String toString() {
		return "{\n" +
			"FederatorCollections:" + ESCollection.toString(collections) + "\n" +
			"FacetedCollections:" + ESCollection.toString(facetedCollections) + "\n" +
			"Scopes:" + ESCollection.toString(scopes) + "\n" +
			"Sources:" + ESCollection.toString(documentSources) + "\n" +
			"Types:" + ESCollection.toString(documentTypes)  + "\n" +
			"Languages:" + ESCollection.toString(languages)  + "\n" +
			"isFacetedSearch:" + this.isFacetedSearch  + "\n" +
			"AllSource:" + this.allDocumentSources  + "\n" +
			"AllTypes:" + this.allDocumentTypes  + "\n" +
			"AllLangs:" + this.allLanguages  + "\n" +
			"}\n"; 
	}
	
	
}
