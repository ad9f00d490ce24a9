package com.ibm.es.nuvo.search.query.lucene;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.markup.util.MarkupPayload;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.index.TermPositions;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Weight;
import org.apache.lucene.search.spans.SpanNearQuery;
import org.apache.lucene.search.spans.SpanQuery;
import org.apache.lucene.search.spans.Spans;
import org.apache.lucene.search.spans.TermSpans;

public class SpanWithinQuery extends SpanQuery
{
	private SubspanRange lexicalRange; // null if not set
	private final boolean termOrderMatters;
	private int integerRange;//If > 0, just a simple int range is set.
	private SpanQuery spanQuery; // null when a lexical range is used
	private ArrayList<SpanQuery> clauses = null; // null when an integer range is used
	private String fieldName = null; // null if not set
	private WithinSpans spans;

	private static final Term BODY_TERM = new Term(
			"_xmltags", "body");
	private static final Term ATTACHMENT_TERM = new Term(
			"_xmltags", "attachment");
	private static final Term PARAGRAPH_TERM = new Term(
			"_plain", "p\u0002");
	private static final Term SENTENCE_TERM = new Term(
			"_plain", "s\u0002");
	
	private static final long serialVersionUID= 1L;
	private static final String copyright = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Corp. 2006, 2008. All Rights Reserved." +
	         "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public static final class SubspanOrder{
		private SubspanOrder() { };
		public static final SubspanOrder ANY = new SubspanOrder();
		public static final SubspanOrder STRICT = new SubspanOrder();
	}
	
	public static final class SubspanRange{
		private SubspanRange() { };
		public static final SubspanRange SENTENCE = new SubspanRange();
		public static final SubspanRange PARAGRAPH = new SubspanRange();
	}

	  private class BATermSpans extends TermSpans 
	  {
	    private MarkupPayload payload = new MarkupPayload();
	    private int endPos;
	    public BATermSpans(TermPositions positions, Term term) throws IOException 
	    {
	      super(positions, term);
	    }
		public boolean next() throws IOException 
		{
			boolean result = super.next();
			updateEnd();
			return result;
		}
	      
	    public boolean skipTo(int target) throws IOException 
	    {
			if (doc >= target) {
				return true;
			}

			boolean result = super.skipTo(target);
			updateEnd();
			return result;
	    }

	    public int end() {
	      return endPos;
	    }
	    
	    private void updateEnd() throws IOException
	    {
	    	if (positions.isPayloadAvailable()) 
	        {
	          payload.loadFromTermPositions(positions);
	          endPos = position + payload.getNumberOfTokensSpanned();
	        } 
	        else
	          endPos = -1;
	    }
	  }

	  public class Boundaries 
	  {
		  private boolean valid;
		  private BATermSpans bodySpans;
		  private boolean bodySpansValid;
		  private BATermSpans attachmentSpans;
		  private boolean attachmentSpansValid;
		  private TermSpans spSpans;
		  private boolean spSpansValid;
		  
		  public Boundaries(IndexReader reader) throws IOException { 
			  bodySpans = new BATermSpans(reader.termPositions(BODY_TERM), BODY_TERM);
			  bodySpansValid = bodySpans.next();
			  attachmentSpans = new BATermSpans(reader.termPositions(ATTACHMENT_TERM), ATTACHMENT_TERM);
			  attachmentSpansValid = attachmentSpans.next();  
			  if(isWithinParagraph()) {
				spSpans = new TermSpans(reader.termPositions(PARAGRAPH_TERM), PARAGRAPH_TERM);
				spSpansValid = spSpans.next();
			  } else {
				if(isWithinSentence()) {
					spSpans = new TermSpans(reader.termPositions(SENTENCE_TERM), SENTENCE_TERM);
					spSpansValid = spSpans.next();
				}
			  }
			  valid = (bodySpansValid | attachmentSpansValid | spSpansValid);
		  }

		  public boolean intersects(int doc, int start, int end) throws IOException
		  {
			  if (!valid)
				return false;
			 
			  if(spSpansValid) {
			    if(spSpans.doc() < doc) {
			    	spSpansValid = spSpans.skipTo(doc);
			    }
			    while(spSpansValid && spSpans.doc() == doc) {
			    	if(start <= spSpans.start()) {
			    		//snq hit is before the beginning of a paragraph or sentence
			    		if(end > spSpans.start() + 1) {
			    			//snq hit extends beyond the paragraph or sentence and also into the next one
			    			return true;
			    		}
			    		break; //we've found a snq hit that fits within the paragraph or sentence
			    	}
			    	spSpansValid = spSpans.next();
			    }
			  }
			  
			  if ( !bodySpansValid && !attachmentSpansValid)
			    return false;

			  boolean fits = false;
			  
			  // Does snq sub-hit lie within a body hit?
			  if (bodySpansValid) 
			  {
			    if (bodySpans.doc() < doc)
			      bodySpansValid = bodySpans.skipTo(doc);
			    
			    if (bodySpansValid) 
			    {
			      if (bodySpans.doc() == doc) 
			      {
			        if (start < bodySpans.endPos)
			        {
			          if (end <= bodySpans.endPos)
			        	fits = true;
			          else
			        	  return true;
			        }
			        else
			          bodySpansValid = bodySpans.next();
			      }
			    }
			  }
			  
			  // See if snq sub-hit lies within an attachment hit.
			  if (!fits && attachmentSpansValid) 
			  {
			    if (attachmentSpans.doc() < doc)
			      attachmentSpansValid = attachmentSpans.skipTo(doc);

			    while (attachmentSpansValid) 
			    {
			      if (attachmentSpans.doc() == doc) {
			        if (start < attachmentSpans.start())
			          break;
			        else 
			        {
			          if (start < attachmentSpans.endPos) 
			          {
			            if (end <= attachmentSpans.endPos)
			              fits = true;
			            else
			            	return true;				            
			            break;
			          }
			          else
			            attachmentSpansValid = attachmentSpans.next();
			        }
			      }
			      else
			        break;
			    }
			  }

			  return !fits;
		  }
	  }

	  public interface WithinSpans extends Spans {
		  public Spans[] getSubspans();
	  }

	  public class WithinSpansNear implements WithinSpans {
		  private Spans snqSpans;
		  private Boundaries boundaries; 
		  
		  public WithinSpansNear(IndexReader reader) throws IOException { 
			// use near spans to match subqueries and discard those that are not within range
			snqSpans =
					spanQuery.getSpans(reader);
			boundaries = new Boundaries(reader);
		  }
		  
		public int doc() {
			return snqSpans.doc();
		} 
		  
		public int end() {
			return snqSpans.end();
		}
		  
		public boolean next() throws IOException {
			while (snqSpans.next()) {
				// filter-out-snq-hits-that-are-outside-of-lexical-ranges
				if(!boundaries.intersects(snqSpans.doc(), 
					  					   snqSpans.start(),
					   					   snqSpans.end())) {
					return true;
				}
			}
			return false;
		}
		  
        public boolean skipTo(int target) throws IOException {
			if (snqSpans.skipTo(target)) {
				while (boundaries.intersects(snqSpans.doc(), 
  										  snqSpans.start(), 
  										  snqSpans.end())) {
					if (!snqSpans.next()) {
						return false;
					}
				}
				return true;
			}
			return false; 
		}
		  
		public int start() {
			return snqSpans.start();
		}

		public Spans[] getSubspans() {
			// near matching keeps no separate subspans
			return null;
		}
	  }
	  
	  public SpanWithinQuery(SpanQuery[] subspans, int irange, SubspanOrder order)
	    throws ExtendedException {
		  if (irange < 1)
		    throw new ExtendedException(new Message("X0063W.QRY", irange));
		  termOrderMatters = (order == SubspanOrder.STRICT);
		  spanQuery = new SpanNearQuery(subspans, irange - subspans.length, termOrderMatters);
		  integerRange = irange; // integerRange > 0 => just simple range
	  }

	  public SpanWithinQuery(SpanQuery[] subspans, SubspanRange lrange, SubspanOrder order) 
	    throws ExtendedException {
	   if (subspans != null && subspans.length >= 2) {
	     ArrayList<SpanQuery> tempList = new ArrayList<SpanQuery>(subspans.length);
	     int len = subspans.length;
	     for (int i = 0; i < len; ++i) {
	       SpanQuery spanQuery = subspans[i];
	       if (spanQuery == null)
	         break;
	       
	       if (i == 0)
	         fieldName = spanQuery.getField();
	       else {
	         if (spanQuery.getField().equals(fieldName))
	           fieldName = spanQuery.getField();
	         else
	           break;
	       }
	       
	       tempList.add(spanQuery);
	     }
	     
	     if (tempList.size() == subspans.length) {
	       clauses = tempList;
	     }
	   }
	   
	   if (clauses == null)
	     throw new ExtendedException(new Message("X0064W.QRY"));
	   
		  termOrderMatters = (order == SubspanOrder.STRICT);
		  lexicalRange = lrange;
	  }

	public void extractTerms(Set terms) {
		if (spanQuery != null)
		  spanQuery.extractTerms(terms);
		else {
      int limit = clauses.size();
      for (int i = 0; i < limit; ++i) {
        SpanQuery spanQuery = clauses.get(i);
        spanQuery.extractTerms(terms);
      }
		}
  }

	public SpanQuery[] getClauses() {
		if (spanQuery != null)
		  return ((SpanNearQuery)spanQuery).getClauses();
		else
		  return clauses.toArray(new SpanQuery[clauses.size()]);
  }

	Boundaries getDisqualifiers(IndexReader reader) throws IOException {
		return new Boundaries(reader);
	}
	  
	public String getField() {
	  if (spanQuery != null)
	    return spanQuery.getField();
	  else
	    return fieldName;
  }

	public int getIntegerRange()
	{
		return integerRange;
	}
	
	public SpanQuery getSpanQuery()
	{
	  return spanQuery;
	}
	
	public Spans getSpans(IndexReader reader) throws IOException
	{
		if (spanQuery != null)
		  spans = new WithinSpansNear(reader);
		else
		  spans = termOrderMatters ? new WithinSpansOrdered(this, reader) : new WithinSpansUnordered(this, reader);
		return spans;
	}

	public Spans[] getSubspans() {
		  return spans.getSubspans();
	}
	
	public Collection getTerms()
	{
    if (spanQuery != null)
      return spanQuery.getTerms();
    else {
      HashSet<Term> terms = new HashSet<Term>();
      extractTerms(terms);
      return terms;
    }
	}
	
	public boolean isWithinIntegerRange() {
		return (integerRange > 0);
	}

	public boolean isWithinParagraph() {
		return (lexicalRange == SubspanRange.PARAGRAPH);
	}

	public boolean isWithinSentence() {
		return (lexicalRange == SubspanRange.SENTENCE);
	}

	public boolean termOrderMatters()
	{
		return termOrderMatters;
	}

	public String toString(String field)
	{
    StringBuilder buffer = new StringBuilder();
    buffer.append(termOrderMatters ? "\"" : "(");
	if (spanQuery != null)
	  buffer.append(spanQuery.toString(field));
	else {
      int limit = clauses.size();
      for (int i = 0;i < limit;i++) {
        buffer.append(" ");
        SpanQuery clause = clauses.get(i);
        buffer.append(clause.toString(field));
      }
	}
		
	buffer.append(termOrderMatters ? " \"" : " )");
	buffer.append(" WITHIN ");
	if(isWithinIntegerRange()) {
		buffer.append(integerRange);
	} else {
		if (isWithinParagraph()) {
			buffer.append("PARAGRAPH");
		} else { 
			buffer.append("SENTENCE");
		}
	}
	
    return buffer.toString();
  }
	
	protected Weight createWeight(IndexSearcher searcher) throws IOException {
	  if (spanQuery == null)
	    return super.createWeight(searcher);

	  return spanQuery.weight(searcher);
  }
}
