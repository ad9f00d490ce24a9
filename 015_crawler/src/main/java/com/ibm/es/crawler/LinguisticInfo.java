/*
 * Immutable holder of a charset and a language, each with a flag saying whether that value is
 * known. hashCode combines all four fields and equals relies on it.
 */
package com.ibm.es.crawler;

public final class LinguisticInfo {
    private String charset             = null;
    private String language            = null;
    private boolean isKnownCharset     = false;
    private boolean isKnownLanguage    = false;

    public LinguisticInfo(String charset, boolean isKnownCharset, String language, boolean isKnownLanguage) {
        this.charset          = charset;
        this.language         = language;
        this.isKnownCharset   = isKnownCharset;
        this.isKnownLanguage  = isKnownLanguage;
    }
    
    /**
     * Marks both values as not known, even when they are non-null.
     */
    public LinguisticInfo(String charset, String language) {
        this(charset, false, language, false);
    }

    public String getCharset() {
        return this.charset;
    }

    public String getLanguage() {
        return this.language;
    }

    public boolean isKnownCharset() {
        return isKnownCharset;
    }
    
    public boolean isKnownLanguage() {
        return isKnownLanguage;
    }
    
    public String toString() {
         StringBuffer result = new StringBuffer(100);
         result.append("Charset:").append(this.charset).append("(known=").append(this.isKnownCharset).append("), ")
               .append("Language:").append(this.language).append("(known=").append(this.isKnownLanguage).append(")");
         return result.toString();
    }
    
    /**
     * 31-based rolling hash over isKnownLanguage, isKnownCharset, language and charset in that
     * order, with null strings adding 0. Booleans hash to 1231 (true) or 1237 (false), so
     * all-false and all-null gives 1, 1268, 40545, 1256895 and finally 38963745.
     */
    public final int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + (new Boolean(isKnownLanguage)).hashCode();
        result = PRIME * result + (new Boolean(isKnownCharset)).hashCode();
        result = PRIME * result + ((language == null) ? 0 : language.hashCode());
        return PRIME * result + ((charset == null) ? 0 : charset.hashCode());
    }

    /**
     * Returns early on identity and on anything that is not a LinguisticInfo, including null since
     * instanceof is false for null, then compares hash codes.
     */
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        else if (!(obj instanceof LinguisticInfo))
            return false;
        else
            return (this.hashCode() == obj.hashCode());
    }
}
