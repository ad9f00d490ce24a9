package com.ibm.es.nuvo.markup.search.spans;

import com.ibm.es.nuvo.util.decimal.DecimalCondition;
import com.ibm.es.nuvo.util.decimal.DecimalTermPositions;

import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.spans.SpanTermQuery;
import org.apache.lucene.search.spans.Spans;

/**
 *
 * This Span query is designed to be used to 
 * match numeric values.  It only makes sense
 * if the value begins with a numeric value otherwise
 * the condition will not make sense
 */
public class SpanNumericQuery extends SpanTermQuery {

	private static final long serialVersionUID = 1L;
	private DecimalCondition condition;
	
	/**
	 * Constructor
	 * <p>
	 * 
	 * @param value		the value to match, must be numeric, decimal point optional
	 * @param condition DecimalCondition to apply to the indexed values
	 */
	public SpanNumericQuery(String value, DecimalCondition condition)  {
		// Numeric values are matched in the _numvals field; getSpans applies the condition through
		// DecimalTermPositions.
		super(new Term("_numvals", value));
		this.condition = condition;
	}
	
    public boolean equals(Object o) {
        if ( o instanceof SpanNumericQuery ) {
        	SpanNumericQuery q = (SpanNumericQuery) o;
            // The condition must not be null here, or this throws NullPointerException.
            return this.term.equals(q.term) 
            && this.condition.equals(q.condition);
        }
        return false;
    }

	public Spans getSpans(IndexReader reader) throws IOException {
		DecimalTermPositions termPositions = 
			new DecimalTermPositions(reader, getTerm(), condition);
	    return new SNQSpans(termPositions);
	}
	
    /**
     * start() and end() both return pos, so every match is an empty span at a single position.
     */
    private class SNQSpans implements Spans {
    	private DecimalTermPositions decimalPositions;
    	private int freq;
    	private int count;
    	private int pos;
    	
    	public SNQSpans(DecimalTermPositions decimalPositions)  {
    		this.decimalPositions = decimalPositions;
    	}
    	
		public int doc()    { return decimalPositions.doc(); }
		public int end()    { return pos; }
		public int start()  { return pos; }

		public boolean next() throws IOException {
    		// freq and count start at 0, so the first call moves to the first document; all its
    		// positions are returned before moving on.
    		if ( count >= freq ) {
    			if ( !decimalPositions.next() ) 
    				return false;
    			count = 0;
    			freq = decimalPositions.freq();
    		}
			count++;
			pos = decimalPositions.nextPosition();
    		return true;
    	}

		public boolean skipTo(int doc) throws IOException {
    		if ( decimalPositions.skipTo(doc) ) {
    			freq = decimalPositions.freq();
    			pos = decimalPositions.nextPosition();
    			// The first position of the reached document is already consumed.
    			count = 1;
    			return true;
    		}
    		return false;
    	}

    }



}
