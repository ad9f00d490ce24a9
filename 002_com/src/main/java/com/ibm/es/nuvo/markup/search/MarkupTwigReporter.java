/*
 * Holds one outcome of checking a twig against a candidate document: a single status code from six
 * fixed values, plus a document-frequency value and a leaf node that matter only for the POSSIBLY
 * outcome. Each setter overwrites the one status field, so the reporter reflects only the latest
 * report. The df and leaf getters guard on status, so callers read them only right after a
 * POSSIBLY report.
 */
package com.ibm.es.nuvo.markup.search;

/**
 * Holds the status reported while checking a twig against a candidate document.
 */
class  MarkupTwigReporter {
    /**
     * Because status is an int field with no initializer, a freshly built reporter reads as NO
     * until a setter runs.
     */
    static final  int NO=0;
    static final  int POSSIBLY=1;
    static final  int YES=2;
    static final  int PENDING_SPAN=3;
    static final  int IRRELEVANT=4;
    static final  int NEVER_IN_THIS_DOC=5; // applies to children or/and sibling or/and downstream nodes
    private static final  String YES_STRING = "YES";
    private static final  String NO_STRING = "NO";
    private static final  String POSSIBLY_STRING = "POSSIBLY";
    private static final  String PENDING_SPAN_STRING = "PENDING_SPAN";
    private static final  String IRRELEVANT_STRING = "IRRELEVANT";
    private static final  String NEVER_IN_THIS_DOC_STRING = "NEVER_IN_THIS_DOC";
    private int status;
    private  MarkupLeafNode leafToMove;
    private  int df;
	private static final String COPYRIGHT = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 "
        + "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";

 	void setYesStatus() {status = YES;}; 	
    void setNoStatus(){status = NO;};
    void setNeverStatus(){status = NEVER_IN_THIS_DOC;};
 	boolean isYesStatus() {return status == YES;}; 	
    boolean isNoStatus(){return status == NO;};
    boolean isNeverStatus(){return status == NEVER_IN_THIS_DOC;};
    boolean isPossiblyStatus(){return status == POSSIBLY;};
   	boolean isPendingSpanStatus(){return status == PENDING_SPAN;};

  
	MarkupTwigReporter() {};
	
	boolean isIrrelevantStatus(){return status == IRRELEVANT;};
	
    /**
     * This is the only setter that stores df and leafToMove. The other setters leave the old
     * values in place, but the getters below refuse to return them unless the status is POSSIBLY.
     */
    void setPossiblyStatus( int df, MarkupLeafNode leafToMove) {
		    status = POSSIBLY;
			this.df = df;
			this.leafToMove = leafToMove;
	}

    void setPendingSpanStatus( ) { 
	            status = PENDING_SPAN;
                } 
	
    void setIrrelevantStatus() { 
            	status = IRRELEVANT;
                       } 
	
	/**
	 * Throws ReporterException in any status other than POSSIBLY, so a df left over from an
	 * earlier POSSIBLY report cannot be read after the status has changed.
	 */
	int getDf() throws ReporterException { 
					 if(status != POSSIBLY) throw 
					     new ReporterException("We have not Df in status = "+getStatusString());
					     return df;
				 }
	
	MarkupLeafNode getLeafToMove() throws ReporterException { 
		        if(status != POSSIBLY) throw 
		                new ReporterException("We have not leafToMove in status = "+getStatusString());
				return leafToMove;
			}
	
	/**
	 * Any status value not matched above, including POSSIBLY itself, falls through to
	 * POSSIBLY_STRING. The text is used only in the exception messages of the two guarded getters.
	 */
	private String getStatusString() {	
		if (status == YES ) 
			return  YES_STRING;
		else if (status == NO) 
			return NO_STRING;
		else if (status == PENDING_SPAN) 
			return  PENDING_SPAN_STRING;
		else if (status == IRRELEVANT) 
			return  IRRELEVANT_STRING;
		else if (status == NEVER_IN_THIS_DOC) 
			return  NEVER_IN_THIS_DOC_STRING;
		else 
			return  POSSIBLY_STRING ;
   }

}
