package com.ibm.es.nuvo.tokenizer.uima;

import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.MidGloss;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Comparator class for Gloss, capable of
 * comparing MidGloss as well as FeatureSetGloss.
 *
 */
public class GlossComparator implements Comparator<Object>, Serializable {

	private static final long serialVersionUID = 6604294472286990006L;
	
	private static final String copyright =
        "Examplesoft Confidential "
        + "OCO Source Materials "
        + "Program Number: 5724-V36 "
        + "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or otherwise "
        + "divested of its trade secrets, irrespective of what has been "
        + "deposited with the U.S. Copyright Office.";
	
	/** map from part-of-speech feature value to its sort rank */ 
    private static final int[] ORDER_MAP = {8, 7, 3, 2, 5, 6, 0, 4, 1};


    /**
     * Compare two gloss features (FeatureSetGloss) by
     * their indexing part-of-speech. 
     * 
     * @param obj1, obj2
     * 			The FeatureSetGloss objects to compare, 
     * 			it can be MidGloss instances as well.
     * @return	a negative integer, zero, 
     * 			or a positive integer as 
     * 			the first argument is less than, 
     * 			equal to, or greater than the second.
     */

    public int compare(Object obj1, Object obj2) {
    	
    	MidGloss mg1 = null, mg2 = null;
    	FeatureSetGloss fsg1 = null, fsg2 = null;
    	
    	// Both arguments must be MidGloss, and their feature glosses are compared.
    	if(obj1 instanceof MidGloss && obj2 instanceof MidGloss) {
    		mg1 = (MidGloss) obj1;
    		mg2 = (MidGloss) obj2;
    		fsg1 = mg1.getFeatureGloss();
    		fsg2 = mg2.getFeatureGloss();
    	}
    	else {
    		// A mixed pair of types leaves both fsg values null.
    		if(obj1 instanceof FeatureSetGloss && obj2 instanceof FeatureSetGloss) {
    			fsg1 = (FeatureSetGloss) obj1;
    			fsg2 = (FeatureSetGloss) obj2;	
    		}
    	}

    	
    	if(fsg1 != null && fsg2 != null) {
    		 int pos1 = fsg1.getPOS();
    		 int pos2 = fsg2.getPOS();
    		 
    		 int ppos1 = pos1;
    		 int ppos2 = pos2;
    		 
    		 // POS values outside 0..8 are compared raw. POS 6 ranks 0, while POS 9 stays 9 and
    		 // sorts after every mapped value.
    		 if(pos1 >= 0 && pos1 < ORDER_MAP.length) {
    			 ppos1 = ORDER_MAP[pos1];
    		 }
    		 if(pos2 >= 0 && pos2 < ORDER_MAP.length) {
    			 ppos2 = ORDER_MAP[pos2];
    		 }

    		 return ppos1-ppos2;
    	}  
    	else {
    		// Mixed types or missing feature glosses compare as equal.
    		return 0;
    	}
    }
}
