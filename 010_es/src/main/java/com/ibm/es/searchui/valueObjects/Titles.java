package com.ibm.es.searchui.valueObjects;

import java.io.Serializable;
import java.util.Locale;

public class Titles  implements  Serializable{

	private static final long serialVersionUID = -6639330617030590586L;

	
	protected String[] titlePatterns;
	protected String[] prefixPatterns;
	


	/**
	 * Constructs a Titles object with given Title and Prefix Patterns
	 * 
	 * @param titles
	 * @param prefixes
	 */
	public Titles(String[] titles, String[] prefixes) {
		titlePatterns = titles;
		prefixPatterns = prefixes;
	}

	/**
	 * Method to check if  string is in  given list of  titles
	 */
	public boolean isInListOfTitles(String abbreviationString) {

		// IF the word is in the list of TITLEs then we return true, otherwise false
		for (int i = 0; i < titlePatterns.length; i++) {
			// Exact whole-string match, ignoring case. Patterns are not treated as regular
			// expressions.
			if (abbreviationString.equalsIgnoreCase(titlePatterns[i]))
				return true;
		}
		return false;
	}

	/**
	 * Method to check if  string is in  given list of  prefixes

	 * @param wordParameter
	 * @param languageLocale
	 * @return wordParameter without matching prefix as Substring form start to end
	 */
	public String  checkPrefixes(String wordParameter, Locale languageLocale){
		String matchingPrefix = "";
		
		// IF the word is in the list of Prefixes then get rid of the prefix and return word
		for (int i = 0; i < prefixPatterns.length; i++) {
			// Only the word is lower-cased, so prefix patterns must be lower-case to match. Only
			// the first match in array order is removed.
			if (wordParameter.toLowerCase(languageLocale).startsWith(prefixPatterns[i]) == true) {
				matchingPrefix = prefixPatterns[i];
				// Cuts from the original word, keeping its case. For example, prefix "re" turns
				// "Rebuild" into "build".
				wordParameter = wordParameter.substring(matchingPrefix.length(), wordParameter.length());
				break;
			}
		}
		return  wordParameter;
		
	}
	/**
	 * Retrieve the titles List Array
	 * 
	 * @return titlePatterns
	 */
	public String[] getTPatterns() {
		return titlePatterns;
	}

	
	public String[] getTitlePatterns() {
		return titlePatterns;
	}

	public void setTitlePatterns(String[] titlePatterns) {
		this.titlePatterns = titlePatterns;
	}

	public String[] getPrefixPatterns() {
		return prefixPatterns;
	}

	public void setPrefixPatterns(String[] prefixPatterns) {
		this.prefixPatterns = prefixPatterns;
	}





}
