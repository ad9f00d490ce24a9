package com.ibm.es.nuvo.markup.search.spans;

import com.ibm.es.nuvo.common.Constants;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;
import org.apache.lucene.search.MultiPhraseQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.Spans;
import org.apache.lucene.util.ToStringUtils;

/**
 * A SpanQuery that matches the phrase of a MultiPhraseQuery as spans.
 * A match is rejected when one of the phrase separators lies inside
 * the matched span.
 */
public class SpanMultiPhraseQuery extends SpanQuery  {

  /**
   * Each delimiter is looked up as a term in this query's field; a phrase match is dropped when
   * one of their positions falls inside the matched span.
   */
  private static final String[] separators = Constants.PHRASE_DELIMITERS; 

  private MultiPhraseQuery multiPhraseQuery;
  private String fieldName;
  private static final long serialVersionUID = 1L;
  
  /**
   * Creates a span query for the given multi-phrase query.
   * 
   * @param multiPhraseQuery
   */
  public SpanMultiPhraseQuery(MultiPhraseQuery multiPhraseQuery) {
	  this.multiPhraseQuery = multiPhraseQuery;
  }

  
  /*
   * @see org.apache.lucene.search.spans.SpanQuery#extractTerms(java.util.Set)
   */
  public void extractTerms(Set terms) {
	  multiPhraseQuery.extractTerms(terms);
  }
  
  /*
   * @see org.apache.lucene.search.spans.SpanQuery#getField()
   */
  public String getField() {
	  // The field is taken from the first term of the first group and cached. With no term groups
	  // it stays null and is looked up again on each call.
	  if (fieldName == null) {
		  List<Term[]> termArrays = multiPhraseQuery.getTermArrays();
		  if (termArrays != null && termArrays.size() > 0) {
			  Term[] termArray = termArrays.get(0); 
			  fieldName = termArray[0].field();
		  }
	  }
	  return fieldName; 
  }

  /*
   * The terms of the wrapped MultiPhraseQuery (abstract in the SpanQuery of Lucene 2.4).
   */
  public Collection getTerms() {
	  Set terms = new java.util.HashSet();
	  multiPhraseQuery.extractTerms(terms);
	  return terms;
  }

  /*
   * Returns the wrapped MultiPhraseQuery.
   */
  public Query getQuery() {
	    return multiPhraseQuery;
  }

  /*
   * @see org.apache.lucene.search.spans.SpanQuery#getSpans(org.apache.lucene.index.IndexReader)
   */
  public Spans getSpans(IndexReader reader) throws IOException {
	  
	  /*
	   * null terms (or empty MultiPhraseQuery) means that no matches can occur
	   */
	  if ((multiPhraseQuery.getTermArrays().size() == 0)) {
		  // Callers get null rather than an empty Spans, so they must handle a null result.
		  return null;
	  }
	  
	  return new SpansImpl(reader);
  }

  /*
   * @see org.apache.lucene.search.spans.SpanQuery#toString(java.lang.String)
   */
  public String toString(String field) {
    // Output looks like "<spanmultiphrasequery [0,1,3] >(inner query)" followed by the boost
    // suffix.
    StringBuilder strBuilder = new StringBuilder("<");
    strBuilder.append(this.getClass().getSimpleName().toLowerCase()).append(" [");
    
    if (multiPhraseQuery.getPositions() != null) {
	    for (int i = 0; i < multiPhraseQuery.getPositions().length; i++) {
	    	strBuilder.append(multiPhraseQuery.getPositions()[i]);
	    	if (i != multiPhraseQuery.getPositions().length-1) {
	    		strBuilder.append(",");
	    	}
	    }
    }
	strBuilder.append("]");
    
    strBuilder.append(" >").append("(").append(multiPhraseQuery.toString(field)).append(")");
    strBuilder.append(ToStringUtils.boost(getBoost()));
    return strBuilder.toString();
  }
  
  
  
  /*********************************************************/
  /******************* PROTECTED METHODS *******************/
  /*********************************************************/
  
  protected int calculateSpan(int id, TermPositions tp) throws IOException {
    // Number of positions one matched term covers; the default is one. Overriding it moves the
    // expected position of the next group and widens end, e.g. a span of 3 at position 5 puts a
    // next group with delta 2 at position 9.
    return 1;
  }

  
  /*********************************************************/
  /*********************** INNER CLASS *********************/
  /*********************************************************/
  
  /**
   * 
   * Spans over the phrase matches of the wrapped MultiPhraseQuery.
   *
   */
  protected class SpansImpl implements Spans {
    private final Term[] sepTerms;
    private final TermPositions[] sepPositions;
    private SeparatorPositionIterator[] sepIters;
    
	protected TermGroupIterator[] tgIterators;
	int[] termArrayDeltas;
	
	/**
	 * doc is -1 before the first next() and Integer.MAX_VALUE once exhausted; start is inclusive
	 * and end exclusive.
	 */
	int doc = -1;
	int start;
	int end;
	
    
	public SpansImpl(IndexReader reader) throws IOException {
		
	    List<Term[]> termArrays = multiPhraseQuery.getTermArrays(); // lucene MultiPhraseQuery
	    
	    // One group iterator per phrase position, in query order; the group index is the id passed
	    // to calculateSpan.
	    tgIterators = new TermGroupIterator[termArrays.size()];
	    int counter = 0;
	      
	    for (Term[] terms : termArrays) {   
		  tgIterators[counter] = new TermGroupIterator(counter, terms, reader);
		  counter += 1;
	    }
		  
	    // Compute relative positions of clauses.
	    if (termArrays.size() > 1) {
	      int[] termArrayPositions = multiPhraseQuery.getPositions();
	      // Gaps between consecutive groups: positions [0,2,3] give deltas [2,1].
	      termArrayDeltas = new int[termArrayPositions.length - 1];
	        
	      for (int j = 1; j < termArrayPositions.length; j++) {
	      	termArrayDeltas[j - 1] = termArrayPositions[j] - termArrayPositions[j - 1];
	      }
	    } else {
	      termArrayDeltas = new int[0];
	    }
	    
	    
	    // Separator postings are opened once for the life of these spans; sepIters is filled
	    // lazily in align and isSeparatorInserted.
	    sepTerms = new Term[separators.length];
	    sepPositions = new TermPositions[separators.length];
	    sepIters = new SeparatorPositionIterator[sepPositions.length];
	    for (int i = 0; i < sepPositions.length; i++) {
	    	sepTerms[i] = new Term(getField(), separators[i]);
	    	sepPositions[i] = reader.termPositions(sepTerms[i]);
	    }
	  }
	
	  /*
	   * @see org.apache.lucene.search.spans.Spans#doc()
	   */
	  public int doc() { return doc; }
	  
	  /*
	   * @see org.apache.lucene.search.spans.Spans#start()
	   */
	  public int start() { return start; }
	  
	  /*
	   * @see org.apache.lucene.search.spans.Spans#end()
	   */
	  public int end() { return end; }
	  
	  /*
	   * @see org.apache.lucene.search.spans.Spans#next()
	   */
	  public boolean next() throws IOException {
	    // No groups, or already exhausted.
	    if (tgIterators.length == 0 || doc == Integer.MAX_VALUE) {
	      return false;
	    }
	    
	    try {
	      // The doc that we next want to check
	      int maxDoc = Integer.MIN_VALUE;
	      
		  // Every call moves every group one position ahead, then realigns on the largest doc.
		  // When a match is rejected for a separator, next() recurses and so moves all groups
		  // again.
		  for (int j = 0; j < tgIterators.length; j++) {
		      tgIterators[j].next();
		      maxDoc = Math.max(maxDoc, tgIterators[j].doc);
		  }
		  
	      if (!align(maxDoc)) {
	    	  return false;
	      }
	      
	      // The match is only valid if no separator lies under a term in the phrase.
	      if (!isSeparatorInserted(start, end-1)) {
	    	  return true;
	      }

	      // A separator is under one of the terms, so
	      // we advance the iterators and try again.
	      return next();
	    } catch (NoMatchException nme) {
	      // Any exhausted group means no further phrase match is possible.
	      doc = Integer.MAX_VALUE;
	      return false;
	    }
	  }
	  
	  /*
	   * @see org.apache.lucene.search.spans.Spans#skipTo(int)
	   */
	  public boolean skipTo(int target) throws IOException {
	    // Does not move when already at or past target; reports false only once exhausted.
	    if (doc >= target) {
	      return doc != Integer.MAX_VALUE;
	    }
	    if (!align(target)) {
	      return false;
	    }
	    // Same separator check as next(); a rejected match moves on to the next one.
	    return !isSeparatorInserted(start, end-1) || next();
	  }
	  
	  /**
	   * Brings all groups to one doc and to positions that fit the phrase gaps. targetDoc can grow
	   * while doing so, and the match doc is whatever it ends at.
	   */
	  protected boolean align(int targetDoc) throws IOException {
		  // Cache the separator positions for the target doc.  The TermPositions are not random access by doc
		  // so multiple traversals will not work.
		  
	      for (int i = 0; i < sepPositions.length; i++) {
              // TermPositions only move forward, so an iterator is rebuilt only when its doc is
              // behind the target. A null entry means that separator has no doc at or after any
              // target seen so far.
              if ((sepIters[i] == null) ||(sepIters[i].doc < targetDoc)) {
                  if (sepPositions[i].skipTo(targetDoc)) {
                      // Create separator pos iter for current doc.
                      sepIters[i] = new SeparatorPositionIterator(sepPositions[i].doc(), sepPositions[i]);
                  }
              }
	      }
		  // else, iter is at the right doc already

		  try {
		      // One time through all iterators is needed to align.  The loop is over the doc parameter.
		      int numRightDoc = 0;
		      
    // Leaves only by returning true for a match, or through NoMatchException when a group runs
    // out.
    main:    while (true) {
		        // Loop thru the term iterators looking for a doc that matches the target doc, until the match is found
		    	// or a no-match is signalled.
              if (numRightDoc < tgIterators.length) {
	        	  // haven't synced yet
				  for (int j = 0; j < tgIterators.length; j++) {
					TermGroupIterator tgi = tgIterators[j];
					// A false result leaves the group on a doc past the target; that doc becomes
					// the new target for every group.
					if (tgi.skipTo(targetDoc)) {
			            // This iterator is on the target doc; check the next one.
	                    numRightDoc++;
	                    continue;
					}
						
					// Found a cur doc > target doc.  We just set the new target doc for all the iterators.
					targetDoc = tgi.doc;
					// Set numRightDoc so that a new loop through the iterators can check for new matches at the
					// new doc.
					numRightDoc = 0;
					
					// Restart the outer loop to check for a match at the new doc.
					continue main;					
				}
	          }
	          
	          /*
		       * All iterators are on the same doc. The firstPos: start of the first term.
		       * The prevPos is the current pos (end) of the prior term.
		       * The currPos is the current pos of the current term under consideration.
		       * The spanOffset is the prior term's span - 1.
		       */
	          int firstPos = tgIterators[0].position;
	          // Worked example: positions [0,2], first group at 5 with span 1, so spanOffset is 0
	          // and the second group must be at 5 + 2 + 0 = 7. With span 3 it must be at 9.
	          int currPos = firstPos;
	          int prevPos = firstPos;
	          int spanOffset = tgIterators[0].span - 1;
	          
	  		  // The first iterator is in position by definition.
	          int numRightPos = 1;
	          
	          /**
	           * Check the positions on this doc.
	           * 
	           * computed as, currPos:current - prevPos:previous end - termArrayDeltas[j] - spanOffset
	           */
	          positions:
	          while(true) {
	              // end is exclusive and includes the last term's extra span: the last group at 7
	              // with span 1 gives end 8.
	              if(numRightPos >= tgIterators.length) {
	      			// All iterators are in position now, so we have synced.
	      	        doc = targetDoc;
	      	        start = firstPos;
	      	        end = (currPos + 1) + spanOffset;
	      	        
	      	        // Exit the method here as we found a valid match doc+start+end triple.
	      	        return true;
	              }

	        	  // Each group is checked against the end of the group before it, using its own
	        	  // delta and the previous span.
	        	  for (int j = 1; j < tgIterators.length; j++) {
	      			TermGroupIterator tgi = tgIterators[j];
	      			
	      	        // Set this iter's current position for the next loop.
	      			currPos = tgi.position;
			        
	      			// Keep calling next until delta will be 0.					
	      			for(int deltaDiff = ((currPos - prevPos) - termArrayDeltas[j - 1] - spanOffset);
	      				deltaDiff != 0;
	      				deltaDiff = ((currPos - prevPos) - termArrayDeltas[j - 1] - spanOffset)) {
	      			  	// A negative deltaDiff advances this lagging group and rechecks. A
	      			  	// positive one advances group 0 instead, and the whole position check
	      			  	// restarts. Either advance leaves positions when the group moves to
	      			  	// another doc, which becomes the target.
	      			  	try {					
					        if(deltaDiff <= 0) {
					        	// This term lags behind; advance it and check again.
						        continue;
					        }
					        // This term is ahead; advance the first term and restart the alignment.
					    	tgi = tgIterators[0];
					    	targetDoc = tgi.doc;
					    } finally {
	                        if (!tgi.next()) {
						      targetDoc = tgi.doc;
	                		  break positions;
						    }
	      				    currPos = tgi.position;
	                    }
	      			  	// Reached only after group 0 has moved, so the realignment starts again
	      			  	// from its new position.
	      			  	break positions;
	      			}
	      			
	      			numRightPos++;
			        // Setup to check the next iter's query pos differential.
	                prevPos = currPos;
	                // The span of the chosen term sets the offset for the next group's gap.
	                spanOffset = tgi.span - 1;
	        	  }
	          }
	          
	          // Realign all iterators on the new target doc.
	          numRightDoc = 0;
	        }
		      
	      } catch (NoMatchException nme) {
		      doc = Integer.MAX_VALUE;
		      return false;
	      }
	  }
	  	  
	  
	  /**
	   * Called with the span end minus one. A separator at position p counts when start <= p < end
	   * - 1: for span [5,8) positions 5 and 6 reject, 7 does not. The separator iterators never
	   * move back within a doc, so start must not decrease between calls for the same doc.
	   */
	  private boolean isSeparatorInserted(int start, int end) throws IOException { 
		  int targetDoc = doc;
	      for (int i = 0; i < sepPositions.length; i++) {
              // Repeats the caching from align because the match doc can lie past the doc align
              // cached for.
              if ((sepIters[i] == null) ||(sepIters[i].doc < targetDoc)) {
                  if (sepPositions[i].skipTo(targetDoc)) {
                      // Create separator pos iter for current doc.
                      sepIters[i] = new SeparatorPositionIterator(sepPositions[i].doc(), sepPositions[i]);
                  }
              }
	      }

	      // Check whether any separator falls inside the span.
	      for (SeparatorPositionIterator iter : sepIters) {
	    	  // A separator whose postings are not on this doc cannot fall inside the span.
	    	  if ((iter == null) || (iter.doc != targetDoc)) {
	        	  continue;
	          }
			  if (iter.skipTo(start)) {
				  if (iter.currentPos < end) {
					  return true;
				  }
			  }
	    }
	    	  
	    return false;
	  }
	  
	  public Collection<byte[]> getPayload() throws IOException {
		  return null;
	  }
	  
	  public boolean isPayloadAvailable() {
		  return false;
	  }
	  
	  
	  /*********************************************************/
	  /********************** INNER CLASS **********************/
	  /*********************************************************/
	  
	  private final class SeparatorPositionIterator {
		  /**
		   * Reads the positions of one separator term within one doc, forward only; freq counts
		   * the positions not yet read.
		   */
		  int doc;
	      TermPositions pos;
	      int currentPos;
	      int freq;
	      
	      SeparatorPositionIterator(int doc, TermPositions termPositions) throws IOException {
	          this.doc = doc;
	          pos = termPositions;
	          freq = pos.freq();
	          // MIN_VALUE makes the first skipTo always read a position.
	          currentPos = Integer.MIN_VALUE;
	      }
	      
	      
	      /**
	       * Skip forward to a target position in the current doc.
	       * 
	       * Note: The skip wants to get to the first position greater than or equal to 
	       * target. So equality needs to be handled for advancing when a valid end 
	       * position is already captured.
	       * 
	       * @param target The start position of the phrase.
	       * @return true if the current position is greater than or equal to the target.
	       * 
	       * @throws IOException
	       */
	      public boolean skipTo(int target) throws IOException {
	          // Reuses the position already read, so repeated calls with the same start consume
	          // nothing.
	          if(target <= currentPos) {
	              return true;
	          }
	          
	          while(freq > 0) {
	              currentPos = pos.nextPosition();
	              freq--;
	              if (pos.isPayloadAvailable()) { // payload tells you if it's start or end
	                 currentPos--; // start
	              }
    	          if(target <= currentPos) {
                  return true;
    	          }
	            }
	          // Positions are used up; currentPos keeps the last value read.
	          return false;
	      }
	  }
  }
  
  
  /***********************************************************/
  /*********************** INNER CLASS ***********************/
  /***********************************************************/
  
  protected class TermGroupIterator {
	  /**
	   * Merges the postings of all alternative terms at one phrase position and exposes the
	   * smallest (doc, position) among them, with that term's span.
	   */
	  int doc = -1;
	  int position;
	  int span;
	  private Term[] terms;
	  private TermPositionIterator[] tpIterators;

	  public TermGroupIterator(final int id, Term[] terms, IndexReader reader) throws IOException {
	      if (terms == null) {
	          throw new IllegalArgumentException("null term group");
	        }
	        this.terms = terms;
	        tpIterators = new TermPositionIterator[terms.length];
	        for (int j = 0; j < this.terms.length; j++) {
	          tpIterators[j] = new TermPositionIterator(id, reader.termPositions(this.terms[j]));
	        }
	      }

	  /**
	   * Returns true when already at or past target, or when the smallest doc after skipping
	   * equals target. It throws NoMatchException when exhausted.
	   */
	  public boolean skipTo(int target) throws IOException {
		  // Already at or past the target.
	      if (doc >= target) {
	          if (doc == Integer.MAX_VALUE) {
	            throw new NoMatchException();
	          }
	          return true;
	      }
	      
	      // Skip-to all not on the target doc, then choose the first.
	      for (int j = 0; j < tpIterators.length; j++) {
	    	  // Iterators already past the target are left alone, since they cannot move back.
	    	  if (tpIterators[j].doc < target) {
	    		  tpIterators[j].skipTo(target);
	    	  }
	      }
	      
	      return chooseFirstMatch(target);
	    }
	  
	  /**
	   * Returns false when the smallest entry has moved to another doc. On the first call doc -1
	   * and position 0 match every fresh term iterator, so all of them load their first position.
	   */
	  public boolean next() throws IOException {
	      if (doc == Integer.MAX_VALUE) {
	        throw new NoMatchException(); // Return at end!!
	      }
	      
	      // Advance the iterators that are on the current doc and position.
		  for (int j = 0; j < tpIterators.length; j++) {
			  TermPositionIterator tpi = tpIterators[j];
			  // Every term sitting at the same doc and position advances together, so a position
			  // shared by two terms is not returned twice.
			  if ((tpi.doc == doc) && (tpi.position == position)) {
				  tpi.next();
		      }
		  }
		  
	      return chooseFirstMatch(doc);
	    }

	  
	  /**
	   * A tie on doc is broken by the smaller position, and a tie on both keeps the lower index.
	   * minIndex is left unset only when every term is exhausted, or the group has no terms.
	   */
	  private boolean chooseFirstMatch(int target) throws IOException {
		  int minIndex = Integer.MAX_VALUE;
	      int minDoc = Integer.MAX_VALUE; 
	      int minPos = Integer.MAX_VALUE; 

	      // Find the smallest doc,pos of all the term pos iterators.
		  for (int j = 0; j < tpIterators.length; j++) {
			  TermPositionIterator tpi = tpIterators[j];
			  if (tpi.doc < minDoc) {
				  minDoc = tpi.doc;
				  minPos = tpi.position;
				  minIndex = j;
			  } else if ((tpi.doc == minDoc) && (tpi.position < minPos)) {
				  minPos = tpi.position;
				  minIndex = j;
			  }
		  }
		  
		  if (minIndex == Integer.MAX_VALUE) {
  		    throw new NoMatchException();
  		  }
		  
		  // Found a smallest
		  doc = minDoc;
		  position = minPos;
		  span = tpIterators[minIndex].getSpan();
		  
		  // target -1 comes from the first next(), where any doc is accepted.
		  if ((doc == target) || (target == -1)) {
			  return true;
		  }
		  // The smallest doc is not the target doc.
		  return false;
	  }

	 
	  
  }
  
  
  
  /***********************************************************/
  /*********************** INNER CLASS ***********************/
  /***********************************************************/
  private class TermPositionIterator {
	  int id;
	  /**
	   * Both doc and position become Integer.MAX_VALUE when exhausted, so an exhausted term sorts
	   * last in chooseFirstMatch.
	   */
	  int doc = -1;
	  int position;
	  
	  private TermPositions termPositions;
	  private int freq;
	  private int count;

	  public TermPositionIterator(int id, TermPositions termPositions) {
	      this.id = id;
	      this.termPositions = termPositions;
	  }
	  
	  /**
	   * Get next position for current term, moving to the next doc when the
	   * positions of the current doc are used up.
	   * 
	   * @return true if have next position for term false otherwise (when done)
	   * @throws IOException
	   */
	  public boolean next() throws IOException {
	    // count and freq both start at 0, so the first call loads the first doc.
	    if (count == freq) {
	          if (!termPositions.next()) {
	            doc = Integer.MAX_VALUE;
	            position = Integer.MAX_VALUE;
	            return false;
	          }
	          doc = termPositions.doc();
	          freq = termPositions.freq();
	          count = 0;
	    }
	    	    
	    position = termPositions.nextPosition();
	    count++;
	    return true;
	  }
	  
	  /**
	   * Called when we cannot advance one-by-one, e.g, when doc not aligned. This
	   * never advances incrementally within the same doc.
	   * 
	   * @param target The target doc in a aligned approach
	   * @return true if the iter is at the target or greater.
	   */
	  public boolean skipTo(int target) throws IOException {
		  if (doc >= target) {  
			  return (doc != Integer.MAX_VALUE);
		  }
		  
		  if (!termPositions.skipTo(target)) {  
			  doc = Integer.MAX_VALUE;
			  position = Integer.MAX_VALUE;
			  return false;
		  }
		  
		  doc = termPositions.doc();
		  freq = termPositions.freq();
		  // The first position of the new doc is read at once, hence count 1.
		  position = termPositions.nextPosition();
		  count = 1;
		  
		  return true;
	  }
	  
	  int getSpan() throws IOException { 
	  	  return SpanMultiPhraseQuery.this.calculateSpan(id, termPositions); 
	  }
	  
  }

  
  
  /*********************************************************/
  /*********************** CLASS ***************************/
  /*********************************************************/
  
  /**
   * Signals that an iterator is exhausted, so no further match is possible.
   *
   */
  protected class NoMatchException extends IOException {
	/**
	 * Extends IOException so it can pass through the iterators' IOException signatures up to
	 * next() and align.
	 */
	public static final long serialVersionUID = 1L;
	  
  }

  
}
