package com.ibm.es.nuvo.markup.query;

import com.ibm.es.nuvo.markup.search.MarkupScorer;
import com.ibm.es.nuvo.markup.search.ScoreParameters;
import com.ibm.es.nuvo.markup.search.targetelement.TargetElementCollector;
import com.ibm.es.nuvo.markup.util.BooleanQueryToString;

import java.io.IOException;
import java.util.HashMap;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Explanation;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.Scorer;
import org.apache.lucene.search.Searcher;
import org.apache.lucene.search.Similarity;
import org.apache.lucene.search.Weight;

/** 
 * <p> A query that extends boolean query by adding a context and a root query. The context defines
 * the constraints on the parent for this level of boolean query. </p> 
 *
 */
public class MarkupContainsQuery extends MarkupBooleanQuery
{
    /**
     * Every field below is serialized with the query apart from the static text.
     */
    private static final long serialVersionUID = -1827760388593554411L;
    private MarkupContextQuery context;
    private int depth;
    //root Query
    private Query rootQuery;
    /**
     * Query that owns the per-thread collector map used when scorers are created; set once,
     * together with rootQuery, by setTargetElementHandlerAndRoot.
     */
    private MarkupContainsQuery targetElementHandler;
    /**
     * Keys are Thread objects and values are TargetElementCollector instances; each query holds at
     * most one entry per thread.
     */
    private HashMap targetElementMap;
    	
    private ScoreParameters scoreParameters;
	       
	private static final String COPYRIGHT = 
	    "Example Vendor Confidential "+
	    "OCO Source Materials "+
	    "Program Number: 5724-V36 "+
	    "(c) Copyright Example Vendor Corp. 2006, 2008. All Rights Reserved." +
	    "The source code for this program is not published or otherwise " +
	    "divested of its trade secrets, irrespective of what has been " + 
	    "deposited with the U.S. Copyright Office.";

	/**
	 * Markup parent query constructor
	 * 
	 * @param context_ context of markup parent query (MarkupContextQuery object)
	 */
    public MarkupContainsQuery(BooleanClause.Occur defaultOccur_, MarkupContextQuery context_, int depth_ )
    {    
        // Minimum should match is forced to 0 and the contains flag is set for every instance,
        // whatever the context.
        super(defaultOccur_);
        context = context_;
        depth = depth_;
        super.setMinimumNumberShouldMatch(0);
        super.setContainsQuery();
        // force depth = -1 in the case of attribute
        if (context_ instanceof MarkupAttributeQuery)
	    {
	    super.setAttributeQuery();
	    // Attribute contexts keep depth 0 or -1; any other value, say 3, becomes -1 with a warning
	    // rather than an exception.
	    if (!( depth_ == 0 || depth_ == -1))
	    {
		depth = -1;
		System.err.println("We do not allow depth constraint on attributes.");
	    }
	    }
	// force depth = -1 in the case of annotation query only
        if (context_ instanceof MarkupConcatQuery || context_ instanceof MarkupIntersectQuery)
	    {
	    super.setAnnotationQuery();
	    // Annotation contexts (concat or intersect) keep only -1; even 0 is turned into -1.
	    if ( depth_ != -1)
	    {
		depth = -1;
		System.err.println("We do not allow depth constraint on annotations constraints.");
	    }
	    }
	    // state variables
	    targetElementMap = new HashMap();
    }

    /**
     * get markup parent query's depth (to the parent)
     * 
     * @return int markup parent query's depth
     */
    public int getDepth()
    {
	return depth;
    }

    /**
     * get context of markup parent query
     * @see com.ibm.es.nuvo.markup.query.MarkupContextQuery
     * @return markup context query 
     */
    public MarkupContextQuery getMarkupContext()
    {
        return context;
    }

    /* (non-Javadoc)
     * @see org.apache.lucene.search.Query#createWeight(org.apache.lucene.search.Searcher)
     */
    public Weight createWeight(Searcher searcher) throws IOException
    {
	return new MarkupWeight(searcher);
    }
      
    /* (non-Javadoc)
     * @see org.apache.lucene.search.Query#rewrite(org.apache.lucene.index.IndexReader)
     */
    public Query rewrite(IndexReader reader) throws IOException
    {
        // Default occur, context, depth, boost, score parameters, root query, target element
        // handler and the rewritten clauses carry over to the clone.
        MarkupContainsQuery clone = new MarkupContainsQuery(super.defaultOccur, context, depth);
        clone.scoreParameters = scoreParameters;
        clone.rootQuery = rootQuery;
        clone.targetElementHandler = targetElementHandler;
        clone.setBoost(getBoost());
        boolean isChanged = false;
        BooleanClause[] clauses = getClauses();
        for(int i=0; i< clauses.length; i++)
        {
            BooleanClause c = clauses[i];
            Query query = c.getQuery().rewrite(reader);
                        
            //rewrite each subquery
            clone.add( query, c.getOccur() );
            
            // Reference comparison: a subquery that rewrites to itself counts as unchanged, so
            // this is returned when nothing changed.
            if( query != c.getQuery() ) isChanged = true;
        }
        
        if( isChanged ) return clone;
        else return this;
    }

    /* (non-Javadoc)
     * @see org.apache.lucene.search.Query#toString()
     */
    public String toString(){
        return toString( 0 );
    }

    public String toString(String field)
    {
	return toString(0);
    }

    public String toString(int indent)
    {
	String str = "[depth to parent = "+ depth +"] - ContainsQuery (";
	// add markup parent query context
	str += "Context : "+ context.toString() +")";
	str += "minShouldMatch : "+getMinimumNumberShouldMatch()+"\n";
	BooleanClause[] clauses = getClauses();
	for( int i = 0; i < clauses.length ; i++)
	{
	    // Every clause must be a MarkupQuery here, otherwise the cast throws ClassCastException.
	    str += indentToStr(indent+4)+ 
	    	BooleanQueryToString.OccurToString(clauses[i].getOccur())+ 
	    	" - " + ((MarkupQuery) clauses[i].getQuery()).toString(indent+4)+"\n";
	}
	return str;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object other) 
    {
	if (other instanceof MarkupContainsQuery)
	{
	    MarkupContainsQuery otherContains = (MarkupContainsQuery) other;
	    // Depth and context are compared before the clause comparison in the parent class.
	    if (otherContains.getDepth() == this.getDepth() &&
	        otherContains.getMarkupContext().equals(this.getMarkupContext()))
	    {
		return super.equals(other);
	    }
	}
	return false;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.es.nuvo.markup.query.MarkupBooleanQuery#setContainsNOTInItsPath()
     */
    protected void setContainsNOTInItsPath()
    {
        super.setContainsNOTInItsPath();
	// A NOT above this query drops the target element flag of the context; the flag is only stored
	// by contexts that override setTargetElement.
	if (context.isTargetElement())
	    {
		// shall we throw an exception
		context.setTargetElement(false);
		System.err.println("Target Element removed because a NOT occurs in the path");
	    }
    }

    /**
	 * 
	 * Get the inner BooleanQuery for the given occurrence, adding the context
	 * with that occurrence when requested; null when it has no clause.
	 */
    public BooleanQuery getBooleanQuery(boolean useContext, BooleanClause.Occur occur)
    {
	// When useContext is true the context is added with the same occur as requested, so a MUST
	// call adds the context as MUST as well.
	BooleanQuery result = super.getBooleanQuery(useContext, occur);
	if (useContext)
	result.add(context.getBooleanQuery(), occur);
	// A query with no clause at all gives null, not an empty BooleanQuery.
	if (result.getClauses().length == 0)
	{
	    return null;
	}
        return result;
    }

    /**
     * Stays null until set, or until the first scorer call stores the defaults.
     */
    public ScoreParameters getScoreParameters()
    {
	return scoreParameters;
    }

    public void setScoreParameters(ScoreParameters scoreParameters_)
    {
	scoreParameters = scoreParameters_;
    }

    /**
     * Value, normalization and sum of squared weights all come from the weight of the flattened
     * boolean query; only the scorer is markup specific.
     */
    public class MarkupWeight extends Weight
    {

        private static final long serialVersionUID = -1951260489736065493L;
        private Similarity similarity;
        private Weight booleanWeight = null;
        
        /**
         * Construct a MarkupWeight.
         * 
         * @param searcher Searcher object
         * @throws IOException internal error
         */
        public MarkupWeight(Searcher searcher) throws IOException
        {
            this.similarity = searcher.getSimilarity();
            // The flattened query, context included as MUST, is rewritten by the searcher before
            // its weight is created.
            Query rewrittenMarkupBooleanQuery = searcher.rewrite(((MarkupBooleanQuery)getQuery()).getBooleanQuery(true, BooleanClause.Occur.MUST));
            booleanWeight = rewrittenMarkupBooleanQuery.createWeight( searcher );
        }

        /* (non-Javadoc)
         * @see org.apache.lucene.search.Weight#explain(org.apache.lucene.index.IndexReader, int)
         */
        public Explanation explain(IndexReader reader, int doc) throws IOException
        {
            // no explanation given, present for compatibility with lucene
            if(reader == null)
            {
                throw new IOException("Empty reader in explain method");
            }
            return null;
        }

        /* (non-Javadoc)
         * @see org.apache.lucene.search.Weight#getQuery()
         */
        @Override
        public Query getQuery()
        {
            return MarkupContainsQuery.this;
        }

        /* (non-Javadoc)
         * @see org.apache.lucene.search.Weight#getValue()
         */
        public float getValue()
        {
            return booleanWeight.getValue();
        }

        /* (non-Javadoc)
         * @see org.apache.lucene.search.Weight#normalize(float)
         */
        public void normalize(float norm)
        {
            booleanWeight.normalize(norm);
        }

        /* (non-Javadoc)
         * @see org.apache.lucene.search.Weight#scorer(org.apache.lucene.index.IndexReader, boolean, boolean)
         */
        public Scorer scorer(IndexReader reader, boolean scoreDocsInOrder, boolean topScorer) throws IOException
        {
	    // The defaults are written into the enclosing query, so later scorers and
	    // getScoreParameters see the same object.
	    if (scoreParameters == null)
	    {
		scoreParameters = ScoreParameters.getDefaultParameters();
	    }
            MarkupScorer markupScorer = new MarkupScorer(
                reader, this, similarity, scoreParameters);

	    // register the scorer in the target element handler if necessary
	    if ( targetElementHandler != null )
	    {
		MarkupContainsQuery handler = targetElementHandler;
		synchronized (handler)
		{
		Thread thread = Thread.currentThread();
		TargetElementCollector collector = (TargetElementCollector)handler.targetElementMap.get(thread);
		if ( collector == null )
		    {
			// every markup query handlers should have been assigned a collector in this thread
			throw new IOException(
				    "TargetElementCollector missing for thread "+thread.toString());
		    }
		collector.addMarkupScorer(markupScorer);
		// Only the handler's own scorer removes the entry, so other queries with the same handler
		// must get their scorers earlier in that thread or they hit the missing-collector error.
		if ( selfHandler() ) handler.targetElementMap.remove(thread);
		}
		}
            
            return markupScorer;
        }

        /* (non-Javadoc)
         * @see org.apache.lucene.search.Weight#sumOfSquaredWeights()
         */
        public float sumOfSquaredWeights() throws IOException
        {
            return booleanWeight.sumOfSquaredWeights();
        }
        
    }

	@Override
	public boolean hasTargetElements() {
		if (context.isTargetElement()) return true;
		else return super.hasTargetElements();
	}

	/**
	 * A second call from the same thread throws until the handler's scorer has removed the entry.
	 */
	public synchronized void setTargetElementCollector(TargetElementCollector targetElementCollector) throws InterruptedException, MarkupQueryException {
	    Thread thread = Thread.currentThread();
	    if ( this.targetElementMap.containsKey(thread) )
	    {
		throw new MarkupQueryException("MarkupContainsQuery "+this.toString()+"already assigned to a TargetElementCollector in thread "+thread.toString());
	    }
	    this.targetElementMap.put(thread, targetElementCollector);
	}

    public synchronized void setTargetElementHandlerAndRoot(MarkupContainsQuery handlerQuery, Query rootQuery_) throws MarkupQueryException {
	// The first call binds root and handler; later calls with the same root object are ignored,
	// even with another handler; a different root object throws.
	if ( rootQuery == null )
	{	
	    rootQuery = rootQuery_;
	    targetElementHandler = handlerQuery;
	}
	else
	{
	    if ( rootQuery != rootQuery_ )
	    {
		throw new MarkupQueryException("MarkupContains Query already assigned to query "+rootQuery.toString()+", cannot be assigned to query "+rootQuery_.toString());
	    }
	}
    }

    /**
     * True when this query is its own target element handler.
     */
    protected boolean selfHandler() {
	return (this == targetElementHandler);
    }
}
