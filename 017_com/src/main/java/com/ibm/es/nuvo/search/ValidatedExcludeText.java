package com.ibm.es.nuvo.search;

/**
 * <p>Represents a validated exclude text.</p>
 */
public class ValidatedExcludeText {
    /**
     * the copyright.
     */
    private static final String COPYRIGHT = "Confidential source materials. (c) Copyright Example Vendor. All Rights Reserved.";

    /**
     * the exclude text.
     */
    private String excludeText;
    
    /**
     * is valid flag.
     */
    private boolean isValid;

    /**
     * flag indicating if the exclude text has been autoexpanded.
     */
    private boolean isAutoExpanded;
    
    /**
     * <p>Returns the exclude text.</p>
     * 
     * @return the exclude text.
     */
    public String getExcludeText() {
        // Null until set.
        return excludeText;
    }
    
    /**
     * <p>Sets the exclude text.</p>
     * 
     * @param excludeText the exclude text.
     */
    public void setExcludeText(String excludeText) {
        this.excludeText = excludeText;
    }
    
    /**
     * <p>Is valid.</p>
     * 
     * @return true if the exclude text is valid.
     */
    public boolean isValid() {
        return isValid;
    }
    
    /**
     * <p>Sets valid.</p>
     * 
     * @param isValid true if the exclude text is valid.
     */
    public void setValid(boolean isValid) {
        // No check is done here; the flag holds whatever the caller decided.
        this.isValid = isValid;
    }
    
    /**
     * <p>Is the exclude text auto expanded?</p>
     * 
     * @return true if exclude text is an expansion for an ignored term, false otherwise.
     */
    public boolean isAutoExpanded() {
        return isAutoExpanded;
    }
    
    /**
     * <p>Sets if exclude text is an expansion.</p>
     * 
     * @param isAutoExpanded true if exclude text is an expansion for an ignored term, false otherwise. 
     */
    public void setAutoExpanded(boolean isAutoExpanded) {
        this.isAutoExpanded = isAutoExpanded;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        // The result looks like "ValidatedExcludeText[isValid=true,autoExpanded=false]:text", and
        // the last part reads "null" when no text was set.
        return "ValidatedExcludeText[isValid=" + isValid 
                              + ",autoExpanded=" + isAutoExpanded + "]"
                              + ":" + excludeText;
    }

}
