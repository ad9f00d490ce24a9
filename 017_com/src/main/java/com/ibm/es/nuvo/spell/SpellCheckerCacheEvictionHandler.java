package com.ibm.es.nuvo.spell;

import com.ibm.es.nuvo.cache.CacheEvictionHandler;

/**
 * Releases the dictionary of a spell checker that the spell checker cache evicts.
 */
public class SpellCheckerCacheEvictionHandler implements CacheEvictionHandler<SpellChecker> {

	public void handle(SpellChecker spellChecker) {
		if (spellChecker != null) {
			spellChecker.close();
		}
	}
}
