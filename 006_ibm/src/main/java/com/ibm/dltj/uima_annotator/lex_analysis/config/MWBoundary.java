package com.ibm.dltj.uima_annotator.lex_analysis.config;

/**
 * Boundaries that a multi-word match may span, each carrying its span flag.
 */
public enum MWBoundary {

	/**
	 * Flags run 1 to 3 in declaration order, from sentence up to document.
	 */
	SENTENCE(1), 
    PARAGRAPH(2), 
    DOCUMENT(3);

	private int spanFlag;

	MWBoundary(int spanFlag) {
		this.spanFlag = spanFlag;
	}

	public int getSpanFlag() {
		return this.spanFlag;
	}
	
	public static String getCopyright(){
		return "\n\n(C) Copyright Example Software Ltd. 2003, 2009.\n\n";
	}
}
