/*
 * Wraps another Lucene Similarity and delegates all scoring to it except length normalization for
 * the _links, _urldepth and _plain fields, which always get a norm of 1.0 so their length cannot
 * change scores. It also offers sweetSpotLengthNorm, a separate curve that lengthNorm does not
 * call.
 */
package com.ibm.es.nuvo.indexer;

import org.apache.lucene.search.Similarity;
import org.apache.lucene.search.SimilarityDelegator;

/**
 * Overrides the lengthNorm method of SimilarityDelegator
 * for anchor text, depth and plain.
 */
public class SpecialSimilarity extends SimilarityDelegator
{	
	private static final String copyright = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	public static final int DEFAULT_SWEET_SPOT_LENGTH = 50;
	public static final float DEFAULT_SWEET_SPOT_MIN_VALUE = 0.02f;
	public static final float DEFAULT_SWEET_SPOT_MAX_VALUE = 0.5f;

	private int sweetSpotLength;
	private float sweetSpotMinValue;
	private float sweetSpotMaxValue;

	private static final long serialVersionUID = 1L;

	public SpecialSimilarity(Similarity sim)
	{
		this(sim, DEFAULT_SWEET_SPOT_LENGTH, DEFAULT_SWEET_SPOT_MIN_VALUE, DEFAULT_SWEET_SPOT_MAX_VALUE);
	}

	public SpecialSimilarity(Similarity sim, int sweetSpotLength, float sweetSpotMinValue, float sweetSpotMaxValue)
	{
		super(sim);
		this.sweetSpotLength = sweetSpotLength;
		this.sweetSpotMinValue = sweetSpotMinValue;
		this.sweetSpotMaxValue = sweetSpotMaxValue;
	}

	@Override
	public float lengthNorm(String fieldName, int numTerms)
	{
		// Names are compared exactly; any other name, including null, falls through to the wrapped
		// Similarity.
		if ("_links".equals(fieldName) || 
			"_urldepth".equals(fieldName) || 
			"_plain".equals(fieldName))
		{
			return 1.0f;
		}
	    return super.lengthNorm(fieldName, numTerms);
	}
	
	public float sweetSpotLengthNorm(int numTerms)
	{
		// With the defaults, 20 terms gives 0.02; 50 terms gives 1/sqrt(1)=1, capped to 0.5; 149
		// terms gives 1/sqrt(100)=0.1.
		if (numTerms < sweetSpotLength)
			return sweetSpotMinValue;
		else
			return Math.min(sweetSpotMaxValue, 1.0f / (float)Math.sqrt(numTerms - sweetSpotLength + 1));
	}
}
