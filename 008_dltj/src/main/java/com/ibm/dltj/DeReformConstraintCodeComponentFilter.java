package com.ibm.dltj;

import com.ibm.dltj.gloss.FeatureSetGloss;
import com.ibm.dltj.gloss.FeatureSetGloss.FeatureTags;
import com.ibm.dltj.gloss.MidGloss;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * Component filter used in Decomposition;
 * Apply filter using ConstraintCode first, then use a POS test if needed
 */
class DeReformConstraintCodeComponentFilter extends ConstraintCodeComponentFilter {

    static String getCopyright() {
        return "\n\nLicensed Materials - Property of Example Corp.\nASW16ZZ\n(C) Copyright Example Corp. 2003, 2009. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    /**
     * Constructor for Decomposition
     */
    public DeReformConstraintCodeComponentFilter(Map<Character, Map<Character,Integer>> twoKeyMap) {
	super(twoKeyMap);
    }

    /**
     * Filter processing
     * 
     * @param firstComponent	the first morpheme component
     * @return the acceptance flags; non-zero if the constraint is OK.
     */
    @Override
    public int doFilter (Decomposer.Component firstComponent) {

	if (firstComponent == null) return 0;

	// The constraint-code filter runs first. Its bit 4 survives only if every pair was accepted
	// without constraint codes.
	int result = super.doFilter(firstComponent);

	// components accepted without constraint codes get the POS test
	if ((result & NON_CONSTRAINT_ACCEPTANCE) != 0) {
	    // In that case the POS result (0 or 1) replaces the constraint-code result.
	    return doPosFiliter(firstComponent);
	}

	return result;
    }

	/**
	 * POS filter for the components
	 * 
	 * @param firstComponent	the first morpheme component
	 * @return 1 if the constraint is OK, 0 otherwise.
	 */
	private int doPosFiliter (Decomposer.Component firstComponent) {
		int pos = 0;
		boolean hasnoun = false;

		int mCount = 0;
		while (firstComponent != null) {
			// validity must hold one Boolean per POS-bearing gloss, in iteration order. index
			// advances only for those glosses.
			ArrayList arrayList = (ArrayList) firstComponent.validity;
			int index = -1;
			boolean prevHasnoun = hasnoun;
			hasnoun = false;
			boolean hasShiftProof = true, hasmore0 = false;

			// the last component cannot be shift proof without a noun before it
			if (firstComponent.next == null && !prevHasnoun)
				hasShiftProof = false;

			Iterator glosses = ((GlossCollection) firstComponent.element).iterator();
			while (glosses.hasNext()) {
					Gloss gloss = (Gloss) glosses.next();
					if (gloss instanceof MidGloss)
				      if (((MidGloss) gloss).getFeatureGloss() != null)
				        pos = ((FeatureSetGloss)((MidGloss)gloss).getFeatureGloss()).getPOS();
				      else continue;
				    else if (gloss.getType() == 15)
				      pos = ((FeatureSetGloss) gloss).getPOS();
				    else continue;

					index++;
					// Glosses already marked invalid take no part in the tests below.
					if (!((Boolean)arrayList.get(index)).booleanValue()) continue;
					hasmore0 = true;

					// After the first component, when the previous one had a gloss with POS 2-5: a
					// non-verb valid gloss clears shift proof, and a verb is marked invalid in the
					// caller's validity list.
					if (mCount != 0 && prevHasnoun) {
					  // pos == 2 the gloss is verb
					  if (pos != FeatureTags.POS_VERB)
					    hasShiftProof = false;
					  else
					    // the component must be wrong morpheme
					    arrayList.set(index, Boolean.valueOf(false));
					}

			      // The gloss is noun or verb or adjective or adverb
			      if (pos==FeatureTags.POS_NOUN || pos==FeatureTags.POS_VERB || pos==FeatureTags.POS_ADJECTIVE || pos ==FeatureTags.POS_ADVERB) {
			      hasnoun = true;
				  }

			}

			// A component with no valid POS gloss rejects the whole decomposition.
			if (!hasmore0) return 0;

			// Any non-first component that is still shift proof rejects the decomposition.
			if (mCount != 0 && hasShiftProof) return 0;

			mCount++;
			firstComponent = firstComponent.next;
		}

		return 1;

	}

}
