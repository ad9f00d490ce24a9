/*
 * Carries two flags that decide what a score counts: legal twigs, on by default, and target
 * elements, off by default. setQueryParameters hands this same object to every MarkupContainsQuery
 * it finds in a query tree, so all of them share one set of flags.
 */
package com.ibm.es.nuvo.markup.search;

import com.ibm.es.nuvo.markup.query.MarkupContainsQuery;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;

/**
 * 
 * A small class for conveying scoring-parameter information 
 * to a MarkupScorer.
 */

public class ScoreParameters {
    private boolean countLegalTwigs = true;
    private boolean countTargetElements = false;
    private static ScoreParameters defaultParameters = null;
    
	private static final String COPYRIGHT = 
	    "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 "
        + "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";

    /**
     * Lazily creates a single shared instance with twigs on and target elements off. The setters
     * change that shared object, so a change made through it affects every later caller of this
     * method.
     */
    public static ScoreParameters getDefaultParameters() {
        if(defaultParameters==null){
            defaultParameters=new ScoreParameters( true, false);
        }
        return defaultParameters;
    }
    
	public ScoreParameters(boolean countLegalTwigsInScore, boolean countTargetElementsInScore) {
  		countLegalTwigs= countLegalTwigsInScore;
   		countTargetElements=countTargetElementsInScore;
    }
	
    public boolean isCountLegalTwigs(){return countLegalTwigs;}

    public void setCountLegalTwigs(boolean countLegalTwigsInScore){
        countLegalTwigs= countLegalTwigsInScore;
    }
    
    public boolean isCountTargetElements() {return countTargetElements;}
    
    public void setCountTargetElements(boolean countTargetElementsInScore) {
        countTargetElements=countTargetElementsInScore;
    }
    
    /**
     * Walks down through BooleanQuery clauses recursively. A MarkupContainsQuery is checked first
     * and stops the walk at that node, and any other query type is left unchanged.
     */
    public void setQueryParameters( Query query){
        if(query instanceof MarkupContainsQuery){
        ((MarkupContainsQuery)query).setScoreParameters( this);
        } else if(query instanceof BooleanQuery){
            BooleanClause[] clauses=((BooleanQuery)query).getClauses();
            for(int i=0; i<clauses.length; i++){
                setQueryParameters( clauses[i].getQuery()) ;
            }
        }

    }
}
