/*
 * Wraps another IntBuffer and passes get, set, size and close straight through. Along the way it
 * tallies each written value by whether it fits in a Java short and by its sign. toString reports
 * those tallies as counts and as integer percentages of the total.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.IntBuffer;

public class StatIntBuffer implements IntBuffer
{
    private IntBuffer buf;
    /**
     * Counts are kept per set call, so rewriting the same index counts it again.
     */
    private int positiveInt;
    private int positiveShort;
    private int zero;
    private int negativeShort;
    private int negativeInt;

    public StatIntBuffer(IntBuffer buf) {
	this.buf = buf;
	this.positiveInt    = 0;
	this.positiveShort = 0;
	this.zero           = 0;
	this.negativeShort = 0;
	this.negativeInt   = 0;
    }

    public String toString() {
	StringBuilder b = new StringBuilder();
	int positive = positiveInt  + positiveShort;
	int negative = negativeShort + negativeInt;
	int total    = positive + zero + negative;
	int shortval = positiveShort + zero + negativeShort;
	int intval   = positiveInt+ negativeInt;
	// Percentages are truncated. With no set calls, total is 0 and these divisions throw
	// ArithmeticException.
	int positivePercent      = positive      * 100 / total;
	int negativePercent      = negative      * 100 / total;
	int shortvalPercent      = shortval      * 100 / total;
	int intvalPercent        = intval        * 100 / total;
	int positiveShortPercent = positiveShort * 100 / total;
	int negativeShortPercent = negativeShort * 100 / total;
	b.append("positive=")     .append(positive)     .append("(").append(positivePercent)     .append("),");
	b.append("negative=")     .append(negative)     .append("(").append(negativePercent)     .append("),");
	b.append("short=")        .append(shortval)     .append("(").append(shortvalPercent)      .append("),");
	b.append("int=")          .append(intval)       .append("(").append(intvalPercent)          .append("),");
	b.append("positiveShort=").append(positiveShort).append("(").append(positiveShortPercent).append("),");
	b.append("negativeShort=").append(negativeShort).append("(").append(negativeShortPercent).append("),");
	b.append("total=")        .append(total);
	return b.toString();
    }

    public void close() {
	buf.close();
    }

    public int get(int index) {
	return buf.get(index);
    }

    public void set (int index, int value) {
	int v = value;
	// Example: 40000 exceeds Short.MAX_VALUE and counts as positiveInt, -5 counts as
	// negativeShort, and exactly 32767 still counts as a short.
	if (v > Short.MAX_VALUE) positiveInt++;
	else if (v < Short.MIN_VALUE) negativeInt++;
	else if (v > 0) positiveShort++;
	else if (v < 0) negativeShort++;
	else zero++;
	buf.set(index, value);
    }

    public int size() {
	return buf.size();
    }
}
