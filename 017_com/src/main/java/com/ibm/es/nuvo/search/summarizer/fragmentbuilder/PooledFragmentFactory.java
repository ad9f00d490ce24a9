package com.ibm.es.nuvo.search.summarizer.fragmentbuilder;

import java.util.ArrayList;

/**
 * A {@link FragmentFactory} that keeps released fragments in a bounded pool, shared by all
 * summarizers.
 */
public class PooledFragmentFactory implements FragmentFactory {

	private static final int MAX_POOL_SIZE = 1024;

	private static final PooledFragmentFactory INSTANCE = new PooledFragmentFactory();

	private final ArrayList<FragmentImpl> pool = new ArrayList<FragmentImpl>();

	private PooledFragmentFactory() {
	}

	public static PooledFragmentFactory instance() {
		return INSTANCE;
	}

	public synchronized FragmentImpl getFragment(int startToken, int endToken) {
		if (pool.isEmpty()) {
			return new FragmentImpl(startToken, endToken);
		}
		FragmentImpl fragment = pool.remove(pool.size() - 1);
		fragment.reset(startToken, endToken);
		return fragment;
	}

	public synchronized void releaseFragment(FragmentImpl fragment) {
		if (fragment != null && pool.size() < MAX_POOL_SIZE) {
			pool.add(fragment);
		}
	}
}
