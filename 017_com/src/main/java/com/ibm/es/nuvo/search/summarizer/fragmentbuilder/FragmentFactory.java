package com.ibm.es.nuvo.search.summarizer.fragmentbuilder;

/**
 * Hands out fragment objects and takes back those no longer used, so that they can be reused.
 */
public interface FragmentFactory {

	/** @return a fragment reset to the given tokens */
	FragmentImpl getFragment(int startToken, int endToken);

	/** takes back a fragment that is no longer referenced */
	void releaseFragment(FragmentImpl fragment);
}
