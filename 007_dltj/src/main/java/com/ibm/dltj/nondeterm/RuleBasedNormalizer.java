package com.ibm.dltj.nondeterm;

import com.ibm.dltj.CharacterBufferPool;
import com.ibm.dltj.DLTException;
import com.ibm.dltj.Messages;

/**
 * Class RuleBasedNormalizer is an ApproximateMatcher that only applies the
 * rules of the rule dictionary.
 */
public class RuleBasedNormalizer extends ApproximateMatcher {
    static String getCopyright() {
      return "\n\n(C) Copyright Example Corp. 2003, 2006.\n\n";
    }
    
    public RuleBasedNormalizer(CharacterBufferPool characterBufferPool,
            Pool wordSetPool, Pool optionsPool) {
      super(characterBufferPool, wordSetPool, optionsPool);
    }

    public RuleBasedNormalizer(CharacterBufferPool characterBufferPool) {
      super(characterBufferPool);
    }

    /**
     * Method assignIncrements() leaves the increments as they are.
     */
    public void assignIncrements() {
    }

   /**
     * Allows only rule operations; all other edit operations are skipped.
     * @throws DLTException if no rule dictionary is set
     */
    public void assignOperations(AppmWalkerOptions cOptions) throws DLTException {
	// Only rules stay enabled; every other operation gets the value 127.
	if (rDict != null) {
	    cOptions.skipRules = 0;
	    cOptions.skipInsertion = 127;
	    cOptions.skipSubstitution = 127;
	    cOptions.skipRemoval = 127;
	    cOptions.skipTransposition = 127;
	} else {
	    // Without a rule dictionary this matcher has nothing to apply, so setup fails.
	    throw new DLTException(Messages.getString("error.dict.rule"));
	}
    }
    
    /**
     * 
     * @param n
     * @return tolerance for spread of suggestions retrieved
     */
    public int getTolerance(int n) {
	// Words longer than five characters get tolerance 2, all others 1.
	if (n > 5)
	    return 2;
	else
	    return 1;
    }
}
