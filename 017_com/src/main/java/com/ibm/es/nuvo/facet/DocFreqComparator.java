package com.ibm.es.nuvo.facet;

import java.util.Comparator;

/**
 * <code> DocFreqComparator </code> orders <code> TakmiCounter </code> objects by increasing doc frequency.
 */
 public class DocFreqComparator implements Comparator<TakmiCounter>  {
    
	/* (non-Javadoc)
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 */
	public int compare( TakmiCounter t1, TakmiCounter t2 ) {
		// A lower docFreq sorts first. Equal frequencies compare as 0 and keep their order under a
		// stable sort.
		if ( t1.numDocsContainingFacet < t2.numDocsContainingFacet )
		{
			return -1;
		}
		else
			if ( t1.numDocsContainingFacet > t2.numDocsContainingFacet )
			{
				return 1;
			}
		
		return 0;
	}

}
