package com.ibm.es.nuvo.parser.transform.oi;

/**
 * Possible formats for output of the HTML, which Stellent
 * performs.
 *
 */
public enum Format {

	/**
	 * Nuvo legacy "search ml 3 tokenized format". HTML with some very basic
	 * markup (&lt;p&gt;,&lt;div&gt; etc) to make paragraph tokenization
	 * easier.
	 */
	SEARCH_ML3("search-ml-3"),

	/**
	 * A format with decent HTML markup, but not too heavy on it (some tags
	 * are still stripped out, like &lt;img&gt;).
	 */
	SEARCH_HTML("search-html"),

	/**
	 * A format stripped of all styles and tags, but somewhat more
	 * tokenization markup than {@link #SEARCH_HTML}: the tags like &lt;p&gt;
	 * and &lt;div&gt; are inserted, so you can tokenize paragraphs later.
	 */
	HTML("html");

    private static final String COPYRIGHT = "IBM Confidential OCO Source " +
    "Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008." +
    " All Rights Reserved." +
    "The source code for this program is not published " +
    "or otherwise divested of its trade secrets, irrespective of what has " +
    "been deposited with the U.S. Copyright Office.";  
    
    /**
     * Format string handed to the transformation manager as the requested output format.
     * OutsideInParser asks for SEARCH_ML3 by this value, so editing a string changes what the
     * worker is asked to produce.
     */
    private final String name;
    
    /**
	 * @return name of the format 
	 */
    public String getName() {
		return name;
	}

	Format(String name){
    	this.name = name;
    }
    
}
