package com.ibm.es.nuvo.crawler.runtime;

/**
 * CommonMetadata is a container for common metadata that crawler processes such as
 * language and character set detection.
 */
public final class CommonMetadata {
	private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or otherwise divested of its trade secrets, " +
		"irrespective of what has been deposited with the U.S. Copyright Office.";
    /**
     * Both values start as null with their known flags false until a setter runs.
     */
    private String charset = null;
    private String language = null;
    private boolean isKnownCharset = false;
    private boolean isKnownLanguage = false;

    /**
     * Package-private, so only code in this package creates instances.
     */
    CommonMetadata()	{} 

    /**
     * Returns the language.
     * @return String
     */
    public String getLanguage() {
        return language;
    }

    /**
     * Returns the charset.
     * @return String
     */
    public String getCharset() {
        return charset;
    }

    /**
     * Returns the isKnownLanguage.
     * @return boolean
     */
    public boolean isKnownLanguage() {
        return isKnownLanguage;
    }

    /**
     * Returns the isKnownCharset.
     * @return boolean
     */
    public boolean isKnownCharset() {
        return isKnownCharset;
    }

    /**
     * Sets the language.
     * @param language The language to set
     */
    public void setLanguage(String language, boolean isKnown) {
        // Value and flag are always set together. The flag is stored as given, even for a null
        // language.
        this.language = language;
        this.isKnownLanguage = isKnown;
    }

    /**
     * Sets the charset.
     * @param charset The charset to set
     */
    public void setCharset(String charset, boolean isKnown) {
        this.charset = charset;
        this.isKnownCharset = isKnown;
    }
}
