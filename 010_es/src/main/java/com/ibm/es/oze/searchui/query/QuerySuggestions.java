/*
 * Holds the synonym expansion mode and user feedback strings for a query, and turns a SIAPI
 * ResultSet's spell corrections and synonym expansions into JSON fragments for the UI. The
 * fragments are built as "name:[...]" pieces that a caller embeds in a larger object. The synonym
 * builder also appends the feedback fields held by the QuerySuggestions instance passed to it.
 */
package com.ibm.es.oze.searchui.query;

import com.ibm.es.oze.searchui.common.JsonBuilder;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.siapi.search.ResultSet;
import com.ibm.siapi.search.SpellCorrection;
import com.ibm.siapi.search.SynonymExpansion;

import java.io.Serializable;

/**
 * A wrapper class delegating to SIAPI Synonym expansions and Spell corrections results. 
 */
public class QuerySuggestions implements Serializable {
	private static final long serialVersionUID = -3398035421261302329L;
	/**
	 * Only the exact, case-sensitive value "Semantic" enables the synonym lookup in
	 * getSynonymExpansion.
	 */
	private String synonymExpansionType;
	private String userFeedBack;
	private String userFeedBackConcepts;
	
	public QuerySuggestions(String synonymExpansionType) {
		this.synonymExpansionType = synonymExpansionType;
	}

	public String getSynonymExpansionType() {
		return synonymExpansionType;
	}
	
	/**
	 * Copies the expansion type and both feedback strings into a new instance.
	 */
	public Object clone() {
		QuerySuggestions n, o = this;
		n = new QuerySuggestions(o.getSynonymExpansionType());
		n.setUserFeedBack(o.getUserFeedBack());
		n.setUserFeedBackConcepts(o.getUserFeedBackConcepts());
		return n;		
	}
	
	public SynonymExpansion[] getSynonymExpansion( SiapiHelper helper, String queryString ) {
		SynonymExpansion[] synonymExpansion = null;
		// For any other type, including null, no lookup is made and null is returned, so callers
		// must handle a null array.
		if ("Semantic".equals(synonymExpansionType)) {
			synonymExpansion = helper.getSynonymExpansions(queryString);
		}
		return synonymExpansion;
	}	
	
	/**
	 * Null and empty strings both count as no feedback, so the field is then left out of the
	 * synonym JSON.
	 */
	public boolean hasUserFeedBack() {
		return (userFeedBack != null) && (userFeedBack.length() != 0);
	}

	public boolean hasUserFeedBackConcepts() {
		return (userFeedBackConcepts != null) && (userFeedBackConcepts.length() != 0);
	}
	
	public String getUserFeedBack() {
		return userFeedBack;
	}
	
	public String getUserFeedBackConcepts() {
		return userFeedBackConcepts;
	}

	public void setUserFeedBack(String userFeedBack) {
		this.userFeedBack = userFeedBack;
	}
	
	public void setUserFeedBackConcepts(String userFeedBackConcepts) {
		this.userFeedBackConcepts = userFeedBackConcepts;
	}
	
	/**
	 * Emits spellCorrections:[...] with one object per correction, each holding the escaped query
	 * substring and its escaped suggestions, with commas only between items. Example: one
	 * correction "teh" with suggestions "the" and "tea" gives
	 * spellCorrections:[{"qSubstr":"teh","data":["the","tea"]}]; no corrections give
	 * spellCorrections:[].
	 */
	public static String buildSpellCorrectionsJsonForUI(ResultSet results) {
		StringBuffer sb = new StringBuffer();
		SpellCorrection[] corrections = results.getSpellCorrections();
		sb.append(("spellCorrections:["));
		for(int i=0; i<corrections.length; ++i){
			sb.append(("{\"qSubstr\":\"")+JsonBuilder.normalize(corrections[i].getQuerySubstring())+"\",\"data\":");
			sb.append("[");
			String[] suggestions = corrections[i].getSuggestions();
			for (int j =0; j<suggestions.length; j++) {
				sb.append("\"").append(JsonBuilder.normalize(suggestions[j])).append("\"");
				if ( j != suggestions.length-1) {
					sb.append(",");
				}
			}
			sb.append("]");
			sb.append("}");
			if(i!=corrections.length-1)
				sb.append(",");		
		}				
		sb.append(("]"));			
		return sb.toString();
	}
	

	public static String buildSynonymExpansionsJsonForUI(ResultSet results, QuerySuggestions suggestions) {
		
		StringBuffer sb = new StringBuffer();
		SynonymExpansion[] expansions = results.getSynonymExpansions();
		
		sb.append(("synonymExpansions:["));
		
		// The first object opens with "{" and later ones with ",{", so no trailing comma is
		// produced.
		for (int i=0; i<expansions.length; i++) {
			sb.append((i==0)?"{":",{");
			
			String value="";
			String values[] = expansions[i].getSuggestions();
			// Suggestions are joined with ", ", e.g. "car" and "auto" become "car, auto"; an empty
			// suggestion array gives "".
			for (int j=0; j<values.length; j++){
				value += (j==0)? values[j] : ", "+values[j];
			}			
			sb.append( JsonBuilder.buildJsonField("expandedQuery", value, false, true ));
			sb.append( JsonBuilder.buildJsonField("querySubstring", expansions[i].getQuerySubstring(), true, true ));
			sb.append("}");
		}
		sb.append("]");
		// Each feedback field follows the array, prefixed by a comma, and only when it is
		// non-empty.
		if ( suggestions.hasUserFeedBack() ) {
			sb.append(",").append(JsonBuilder.buildJsonField("userFeedBack", suggestions.getUserFeedBack(), true));			
		}
		
		if ( suggestions.hasUserFeedBackConcepts() ) {
			sb.append(",").append(JsonBuilder.buildJsonField("userFeedBackConcepts", suggestions.getUserFeedBackConcepts(), true));			
		}
		return sb.toString();
	}
}
