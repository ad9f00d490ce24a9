/*
 * An immutable span: start and end positions within the document identified by docNum.
 */
package com.ibm.supa.search;

public class Span {
    private int start;
    private int end;
    private int docNum;

    public Span(int start, int end, int docNum) {
        this.start = start;
        this.end = end;
        this.docNum = docNum;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getDocNum() {
        return docNum;
    }
}
