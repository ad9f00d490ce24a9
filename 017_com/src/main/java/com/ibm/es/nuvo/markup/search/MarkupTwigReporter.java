package com.ibm.es.nuvo.markup.search;

/** 
 * This class is a light wrapper to wrap the response of a node
 * to the effect that we check if the candidate has a match.
 * 
 */
class MarkupTwigReporter {
	
	/** status NO meaning the question of the reporter is answered NO. no chance of a match. */
	static final int NO = 0;
	/** status POSSIBLY, in which case we should know the leaf that dabbles in all this */
	static final int POSSIBLY = 1;
	/** status YES, in which case we are sure we have a legal twig */
	static final int YES = 2;
	/** status PENDING_SPAN, in which case we should move the spans */
	static final int PENDING_SPAN = 3;
	/** status IRRELEVANT */
	static final int IRRELEVANT = 4;
	/** status NEVER_IN_THIS_DOC,  in which case we should label this node as death in this doc */
	static final int NEVER_IN_THIS_DOC = 5;
	
	/** Print status strings */
	private static final String YES_STRING = "YES";
	private static final String NO_STRING = "NO";
	private static final String POSSIBLY_STRING = "POSSIBLY";
	private static final String PENDING_SPAN_STRING = "PENDING_SPAN";
	private static final String IRRELEVANT_STRING = "IRRELEVANT";	
	private static final String NEVER_IN_THIS_DOC_STRING = "NEVER_IN_THIS_DOC";
	
	/** status */
	private int status;

	/** leaf */
	private MarkupLeafNode leafToMove;
	
	/** the df on the leaf */
	private int df;
	
	/** copyright */ 
	private static final String COPYRIGHT = "Northwind Confidential OCO Source Materials "
		+ "Program Number: 5724-V36 (c) Copyright Northwind Ltd. 2006, 2008. "
		+ "All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested "
		+ "of its trade secrets, irrespective of what has been deposited with the "
		+ "U.S. Copyright Office.";
	
	/** set the YES status */
	void setYesStatus() {status = YES; return;}
	
	/** set the NO status */
	void setNoStatus() {status = NO; return;}
	
	/** set the NEVER_IN_THIS_DOC status */
	void setNeverStatus() {status = NEVER_IN_THIS_DOC; return;}
	
	/** is yes status */
	boolean isYesStatus() {return status == YES;}

	/** is no status */
	boolean isNoStatus() {return status == NO;}

	/** is NEVER_IN_THIS_DOC status */
	boolean isNeverStatus() {return status == NEVER_IN_THIS_DOC;}

	/** is possibly status */
	boolean isPossiblyStatus() {return status == POSSIBLY;}

	/** is PENDING_SPAN status */
	boolean isPendingSpanStatus() {return status == PENDING_SPAN;}	
	
	/** is IRRELEVANT status */
	boolean isIrrelevantStatus() {return status == IRRELEVANT;}	
	
	/**
	 * Sets the POSSIBLY status and the df and leaf
	 * @param df - the number we move the leaf by
	 * @param leafToMove - the leaf to really move
	 */
	void setPossiblyStatus(int df, MarkupLeafNode leafToMove) {
		// df and leafToMove are only readable while the status stays POSSIBLY; after any other
		// setter runs, the getters throw.
		status = POSSIBLY;
		this.df = df;
		this.leafToMove = leafToMove;
	}
	
	/** Sets the PENDING_SPAN status */
	void setPendingSpanStatus() {status = PENDING_SPAN;}
	
	/** Sets the IRRELEVANT status */
	void setIrrelevantStatus() {status = IRRELEVANT;}
	
	/** 
	 * Gets the df - the number of times we need to move the leaf by. 
	 * throws ReporterException if called when status is not POSSIBLY! 
	 */
	int getDf() throws ReporterException {
		// Asking for df under any other status is an error, not a default value.
		if (status != POSSIBLY) {
			throw new ReporterException("We have not Df in status = " + getStatusString());
		} else {
			return df;
		}
	}
	
	/** 
	 * Gets the leaf to move. 
	 * throws ReporterException if called when status is not POSSIBLY!  
	 */
	MarkupLeafNode getLeafToMove() throws ReporterException {
		if (status != POSSIBLY) {
			throw new ReporterException("We have not leafToMove in status = " + getStatusString());
		} else {
			return leafToMove;
		}
	}
	
	/** 
	 * This returns the status string .
	 *  
	 */
	private String getStatusString() {
		// A new reporter reads as NO because the status field starts at 0. Any value that matches
		// none of these branches, POSSIBLY included, is printed as POSSIBLY.
		if (status == YES) {
			return YES_STRING;
		} else if (status == NO) {
			return NO_STRING;
		} else if (status == PENDING_SPAN) {
			return PENDING_SPAN_STRING;
		} else if (status == IRRELEVANT) {
			return IRRELEVANT_STRING;
		} else if (status == NEVER_IN_THIS_DOC) {
			return NEVER_IN_THIS_DOC_STRING; 
		} else { // any other status is reported as POSSIBLY
			return POSSIBLY_STRING;
		}
	}
}
