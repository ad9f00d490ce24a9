/*
 * Carries a document-level verdict from query nodes to their callers: YES; NO with the first
 * document that could still match; or POSSIBLY with the df and the leaf to advance.
 */
package com.ibm.es.nuvo.markup.search;

class MarkupDocumentReporter {
    
    private static final int ILLEGAL_VALUE = -1;
    static final int NO = 0;
    static final int POSSIBLY = 1;
    static final int YES = 2;
    private static final String YES_STRING = "YES";
    private static final String NO_STRING = "NO";
    private static final String POSSIBLY_STRING = "POSSIBLY";
    
    /**
     * Holds an illegal value until a setter runs, so every getter rejects it.
     */
    private int status = ILLEGAL_VALUE;
    private MarkupLeafNode leafToMove;
    private int df;
    private int firstPossible;
    
    public MarkupDocumentReporter() {
    }
    
    void setYesStatus() {
        this.status = YES;
    }
    
    void setNoStatus(int firstPossible) {
        this.status = NO;
        this.firstPossible = firstPossible;
    }
    
    boolean isYesStatus() {
        return this.status==YES;
    }
    
    boolean isNoStatus() {
        return this.status==NO;
    }
    
    boolean isPossiblyStatus() {
        return this.status==POSSIBLY;
    }
    
    void setPossiblyStatus(int df, MarkupLeafNode leafToMove) {
        this.status = POSSIBLY;
        this.df = df;
        this.leafToMove = leafToMove;
    }
    
    /**
     * Each getter checks the status first: df and leafToMove exist only under POSSIBLY,
     * firstPossible only under NO; any other status throws ReporterException.
     */
    int getDf() throws ReporterException {
        if (this.status != POSSIBLY) {
            throw new ReporterException("We have not Df in status = "+getStatusString());
        }
        return this.df;
    }
    
    MarkupLeafNode getLeafToMove() throws ReporterException {
        if (this.status != POSSIBLY) {
            throw new ReporterException("We have not leafToMove in status = "+getStatusString());
        }
        return this.leafToMove;
    }
    
    int getFirstPossible() throws ReporterException {
        if (this.status != NO) {
            throw new ReporterException("We have not firstPossible in status = "+getStatusString());
        }
        return this.firstPossible;
    }
    
    /**
     * Any status other than YES or NO, the initial one included, prints as POSSIBLY.
     */
    private String getStatusString() {
        if (this.status == YES) return YES_STRING;
        if (this.status == NO) return NO_STRING;
        return POSSIBLY_STRING;
    }
}
