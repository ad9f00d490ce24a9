package com.ibm.es.nuvo.markup.search;

/** The status of the query on the document
 * is YES, if it it completely matched
 * NO if for sure it does not match 
 * POSSIBLY if there is still a possibility.
 */

class MarkupDocumentReporter {
	
	private static final int ILLEGAL_VALUE=-1;
	static final int NO=0, POSSIBLY=1, YES=2;
	private static final String YES_STRING="YES", NO_STRING="NO", POSSIBLY_STRING="POSSIBLY";
	/** status always holds the status of the MarkupDocumentReporter. It can be one of the constants above. */
	private int status = ILLEGAL_VALUE; 
	/** leafToMove is a PossibleEvent MarkupLeafNode that can only be moved to become satisfied. */
	private MarkupLeafNode leafToMove;
	/** df is the df measure of the PossibleEvent that must be moved to happen. */
	private int df;
	private int firstPossible;
	
	
	public MarkupDocumentReporter() {}
	
	void setYesStatus() {
		status=YES;
	}

	void setNoStatus(int firstPossibleValue) {
		status=NO;
		firstPossible=firstPossibleValue;
	}

	boolean isYesStatus() {
		return (status==YES);
	}
	
	boolean isNoStatus() {
		return (status==NO);
	}

	boolean isPossiblyStatus() {
		return (status==POSSIBLY);
	}

	void setPossiblyStatus(int df1, MarkupLeafNode leafToMove1) {
		status=POSSIBLY;
		df=df1;
		leafToMove=leafToMove1;
	}

	int getDf() throws ReporterException {
		if (status!=POSSIBLY)
			throw new ReporterException("We have not Df in status = "+getStatusString());
		return df;
	}
	
	MarkupLeafNode getLeafToMove() throws ReporterException {
		if (status!=POSSIBLY)
			throw new ReporterException("We have not leafToMove in status = "+getStatusString());
		return leafToMove;
	}
	
	int getFirstPossible() throws ReporterException {
		if (status!=NO)
			throw new ReporterException("We have not firstPossible in status = "+getStatusString());
		return firstPossible;
	}
	
	private String getStatusString () {
		if (status==YES)
			return YES_STRING;
		else
			if (status==NO)
				return NO_STRING;
			else 
					return POSSIBLY_STRING;
	}

}
