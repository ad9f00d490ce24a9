/*
 * Decides whether a chain of decomposition components may sit next to each other by looking up
 * pairs of constraint codes in a two-level map. doFilter walks the linked components and checks
 * three kinds of pair: a start marker with the first component, each component with the next one,
 * and the last component with an end marker. Each pair is checked by checkConstraintCode, which
 * gets its value from getConstraintCodeFeature, and the pair results are ANDed into one set of
 * flags. The marker elements are static, so every constructor call replaces the pair shared by all
 * instances.
 */
package com.ibm.dltj;

import com.ibm.dltj.gloss.ConstraintCodeGloss;
import com.ibm.dltj.gloss.MidGloss;

import java.util.Map;

/**
 * Component filter used in Decomposition.
 * Apply filter using ConstraintCode.
 */
class ConstraintCodeComponentFilter implements Decomposer.ComponentFilter {

    /** Start Gloss Element */
    private static GlossListElement startElement;

    /** End Gloss Element */
    private static GlossListElement endElement;

    /** First ConstraintCode */
    private static final char FIRST_TRANSITION_CODE  = '^';

    /** Last ConstraintCode */
    private static final char LAST_TRANSITION_CODE  = '$';

    /** No non_constraint acceptance */
    protected static final int NON_CONSTRAINT_ACCEPTANCE = 4;

    /** Two key map of ConstraintCode and features */
    private Map<Character,Map<Character,Integer>> twoKeyMap;

    static String getCopyright() {
        return "\n\nLicensed Materials - Property of Example Corp.\nASW16ZZ\n(C) Copyright Example Corp. 2003, 2009. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
     * Constructor for Decomposition
     */
    public ConstraintCodeComponentFilter(Map<Character,Map<Character,Integer>> twoKeyMap) {
	// Building the marker glosses can throw a checked DLTException; it is turned into an Error so
	// the constructor needs no throws clause.
	try {
	    startElement = new GlossListElement(new MidGloss(new Gloss[]{new ConstraintCodeGloss(FIRST_TRANSITION_CODE)}), null);
	    endElement = new GlossListElement(new MidGloss(new Gloss[]{new ConstraintCodeGloss(LAST_TRANSITION_CODE)}), null);
	} catch (DLTException ex) {
	    throw new Error(Messages.getString("error.internal"));
	}
	this.twoKeyMap = twoKeyMap;
    }

    /**
     * Filter processing
     * <p>
     * @param firstComponent the head component
     * @return the acceptance flags; non-zero if the constraint is OK.
     */
    public int doFilter(Decomposer.Component firstComponent) {
	if (firstComponent == null) return 0;


	// The first component is paired with the start marker, so the map must allow the code '^'
	// followed by that component's code.
	int result = checkConstraintCode(startElement,((GlossCollection)firstComponent.element).first);

	while (firstComponent != null) {
	    if (firstComponent.next != null) {
		result &= checkConstraintCode(((GlossCollection)firstComponent.element).first,
												    ((GlossCollection)firstComponent.next.element).first);
	    }
	    else {
		// The last component has no successor, so it is paired with the end marker; the map must
		// allow its code followed by '$'.
		result &= checkConstraintCode(((GlossCollection)firstComponent.element).first, endElement);
	    }
	    firstComponent = firstComponent.next;
	}

	// Pair results are combined with bitwise AND, so a single 0 rejects the whole chain. A bit
	// survives only if every pair set it: for example, 5 & 1 gives 1, which drops the
	// NON_CONSTRAINT_ACCEPTANCE bit.
	return result;
    }

    /**
     * Check Constraint Code
     */
    private int checkConstraintCode(GlossListElement leftGlossElement,
									GlossListElement rightGlossElement) {
	boolean foundLeftEnd = false, foundRightStart = false;

	int acceptanceCriteria = Integer.MIN_VALUE;

	ConstraintCodeGloss constraintCode1 = null,
							constraintCode2 = null;

	GlossListElement theLLE2;
	while (leftGlossElement != null) {
	    if (leftGlossElement.gloss instanceof MidGloss) {
		// Only the constraint-code gloss inside each MidGloss is used; its other glosses are
		// ignored.
		constraintCode1 = (ConstraintCodeGloss) ((MidGloss)leftGlossElement.gloss).getGloss(ConstraintCodeGloss.class);
		if (constraintCode1 == null) {
		  // a morpheme without a constraint code is assumed to attach to anything
		  leftGlossElement = leftGlossElement.next;
		  continue;
		}

		// The start marker itself does not count as a real code, so a left side holding only '^'
		// leaves foundLeftEnd false.
		if (constraintCode1.getCode() != FIRST_TRANSITION_CODE) {
		  foundLeftEnd = true;
		}

		// The right list is scanned again from its head for each constraint code found on the
		// left, which tries every left/right code combination.
		theLLE2 = rightGlossElement;
		while (theLLE2 != null) {
		    if (theLLE2.gloss instanceof MidGloss) {
			constraintCode2 = (ConstraintCodeGloss) ((MidGloss) theLLE2.gloss).getGloss(ConstraintCodeGloss.class);
			if (constraintCode2 == null) {
			  theLLE2 = theLLE2.next;
			  continue;
			}

			if (constraintCode2.getCode() != LAST_TRANSITION_CODE) {
			  foundRightStart = true;
			} 

			acceptanceCriteria = getConstraintCodeFeature(constraintCode1.getCode(),
															constraintCode2.getCode());
			// The first combination whose map value is positive decides the pair; values of zero
			// or below just move the search on.
			if (acceptanceCriteria > 0) {
				return acceptanceCriteria;
			}
		    }
		    theLLE2 = theLLE2.next;
		}
	    }
	    leftGlossElement = leftGlossElement.next;
	}

	// When neither side had a real code, meaning only markers or no codes at all, the pair is
	// accepted with 4|1 = 5. When real codes were present but no combination matched, the result
	// is 0.
	if (! foundLeftEnd && ! foundRightStart) return NON_CONSTRAINT_ACCEPTANCE | 1;

	return 0;
    }

    /**
     * Get feature structure.
     */
    protected int getConstraintCodeFeature(char constraintCode1, char constraintCode2) {

	// get feature list for constraint1
	Map iTFeatureConstraint = twoKeyMap.get(Character.valueOf(constraintCode1));
	// If the left code has no row in the map, the pair gets 0 and is rejected.
	if (iTFeatureConstraint == null) return 0;

	// get feature for constraint2
	Integer feature = (Integer)iTFeatureConstraint.get(Character.valueOf(constraintCode2));
	// If the row has no entry for the right code, the result is likewise 0.
	if (feature == null) return 0;

	// there's a feature, so return it
	return feature.intValue();
    }

}
