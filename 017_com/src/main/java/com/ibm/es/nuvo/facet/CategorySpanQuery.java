/*
 * Matches every position of one category term, by default in the _categories field, as a span. The
 * span's length is decoded as a Vint8 number from that position's payload, or is 1 when there is
 * no payload. CategorySpans walks the term's postings document by document, reading one position
 * per call. It moves to the next document once the current document's frequency is used up.
 */
package com.ibm.es.nuvo.facet;

import com.ibm.es.nuvo.util.Vint8;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.Spans;

/**
 * A SpanQuery over a category term; the span length of each
 * position is read from its payload (1 if there is none)
 * <br> used for facet navigation code
 */
public 	class CategorySpanQuery extends SpanQuery {
  
  private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Co. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private static final long serialVersionUID = 1L;

  private Term term;

  public CategorySpanQuery(String s) {
    this(new Term("_categories",s)); 
  }

  public CategorySpanQuery(Term term) {
    this.term = term;
  }

  public String getField() { 
    return term.field();
  }
      
  public Spans getSpans(IndexReader reader) throws IOException {
    return new CategorySpans(reader.termPositions(term), term);
  }
  
  public Collection getTerms() {
    Collection terms = new ArrayList();
    terms.add(term);
    return terms;
  }

  public void extractTerms(Set terms) {
    terms.add(term);
  }

  public String toString(String field) {
    return null;
  }
  
  private static class CategorySpans implements Spans {
    private TermPositions tp;
    private Term term;
    /**
     * Is -1 before the first call and Integer.MAX_VALUE once the postings are exhausted; toString
     * shows these as START and END.
     */
    private int doc;
    private int freq;
    private int start;
    private int length;
    private byte buffer[];
    private Vint8.Position pos;
    
    public CategorySpans(TermPositions tp, Term term) {
      this.tp = tp;
      this.term = term;
      buffer = new byte[5];
      pos = new Vint8.Position(0);
      doc = -1;
    }

    public int doc() {  return doc; }
    /**
     * Example: a position of 7 with a payload length of 3 gives a span from 7 to 10.
     */
    public int end() {  return start+length; }
    public boolean next()
    throws IOException
    {
      // freq holds the positions still unread in the current document, so the first call, with
      // freq 0, moves to the first document.
      if (freq>0) {
        readPosition();
        return true;
      }
      if (!tp.next()) {
        doc = Integer.MAX_VALUE;
        return false;
      }
      doc = tp.doc();
      freq = tp.freq();
      readPosition();
      return true;
    }
    public boolean skipTo(int target)
    throws IOException
    {
      // When already at or past the target, returns true without reading another position.
      if (doc>=target) {
        return true;
      }
      if (!tp.skipTo(target)) {
        doc = Integer.MAX_VALUE;
        return false;
      }
      doc = tp.doc();
      freq = tp.freq();
      readPosition();
      return true;
    }
    private void readPosition()
    throws IOException
    {
      start = tp.nextPosition();
      if (tp.isPayloadAvailable()) {
        // The payload is copied into the 5-byte buffer, the decode cursor is reset to 0, and the
        // length is decoded from the start.
        tp.getPayload(buffer, 0);
        pos.pos = 0;
        length = Vint8.decode(buffer, pos);
      }
      else {
        length = 1;
      }
      freq--;
    }
    public int start() { 
      return start; 
    }
    public String toString() {
      return "category_spans("+term.toString()+")@"+
        (doc==-1?"START":doc==Integer.MAX_VALUE?"END":(doc+"-"+start+"-"+(start+length)));
    }
  }
  
}
