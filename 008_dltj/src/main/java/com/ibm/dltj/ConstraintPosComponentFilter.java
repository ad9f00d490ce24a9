/*
 * Checks adjacent decomposition components using part-of-speech values in place of constraint
 * codes, through the parent's two-level map lookup. Each part of speech is turned into a single
 * digit character, and that character is used as the map key. Unlike the parent, this filter adds
 * no start or end markers, and a chain of one component returns 0.
 */
package com.ibm.dltj;

import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.MidGloss;

import java.util.Map;

/**
 * Component filter used in Decomposition.
 * Apply filter using Constraint POS.
 */
class ConstraintPosComponentFilter extends ConstraintCodeComponentFilter {

    private static final char DUMMY_CHAR = (char) Integer.MAX_VALUE;

    static String getCopyright() {
        return "\n\nLicensed Materials - Property of Example Corp.\nASW16ZZ\n(C) Copyright Example Corp. 2003, 2009. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
     * Constructor for Decomposition
     */
    public ConstraintPosComponentFilter(Map<Character, Map<Character,Integer>> twoKeyMap) {
	super(twoKeyMap);
    }

    /**
     * Filter processing
     *
     * @param firstComponent the head component
     * @return the acceptance flags; non-zero if the constraint is OK.
     */
    @Override
    public int doFilter(Decomposer.Component firstComponent) {
		if (firstComponent == null) return 0;

		if (firstComponent.next == null) {
	  	// single gloss, skip
	  	return 0;
		}

		// Starting at 1 and ANDing means the result keeps only bit 0, so it is 1 only when every
		// adjacent pair's value is odd.
		int result = 1;
		while (firstComponent != null) {
			if (firstComponent.next != null) {
				result &= checkConstraintPOS(((GlossCollection)firstComponent.element).first,
											 ((GlossCollection)firstComponent.next.element).first);
			}
			firstComponent = firstComponent.next;
		}

		return result;
    }

	/**
	 * Checks the POS constraint between two gloss lists.
	 */
	private int checkConstraintPOS (GlossListElement leftGlossElement,
									GlossListElement rightGlossElement) {

	int acceptanceCriteria;

	FeatureSetGloss fsg;
	char posLeft, posRight;
	while (leftGlossElement != null) {
	    posLeft = DUMMY_CHAR;

	    if (leftGlossElement.gloss instanceof MidGloss) {
					fsg = (FeatureSetGloss) ((MidGloss)leftGlossElement.gloss).getFeatureGloss();
					// Character.forDigit with radix 10 maps a POS value of 3 to '3'; values
					// outside 0 to 9 become '\0'.
					if (fsg != null)
			      		posLeft = Character.forDigit(fsg.getPOS(), 10);
					
		      // Every gloss on the right is tried against this left POS, and the first positive
		      // map value wins.
		      GlossListElement theLLE2 = rightGlossElement;
		      while (theLLE2 != null) {
						// The value is reset for each right gloss, so a gloss without features
						// does not reuse the previous gloss's POS.
						posRight = DUMMY_CHAR;
						if (theLLE2.gloss instanceof MidGloss) {
					    fsg = (FeatureSetGloss) ((MidGloss) theLLE2.gloss).getFeatureGloss();
					    if (fsg != null) 
								posRight = Character.forDigit(fsg.getPOS(), 10);

							acceptanceCriteria = getConstraintCodeFeature(posLeft, posRight);
							if (acceptanceCriteria > 0)
								return acceptanceCriteria;
	      		}
	      		theLLE2 = theLLE2.next;
  	    	}
	    }
	    leftGlossElement = leftGlossElement.next;
		}
	// No combination gave a positive value, so this pair, and therefore the whole chain, is
	// rejected.
	return 0;
	}

}
