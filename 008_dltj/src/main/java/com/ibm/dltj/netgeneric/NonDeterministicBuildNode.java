package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;

/**
 * A node of a non-deterministic build graph: besides indexed transitions (whose children are
 * NonDeterministicBuildNodes, BuildNodes or Integers of assigned nodes) it may have epsilon
 * transitions. {@link NonDeterministicNodeAdapter} makes deterministic BuildNodes of them.
 */
public interface NonDeterministicBuildNode {

	/** Starts the epsilon transitions; false when there are none. */
	boolean startEpsilonEnumeration() throws DLTException;

	/** The next epsilon target, or null at the end. */
	NonDeterministicBuildNode nextEpsilonTransition();

	void startEnumeration() throws DLTException;

	boolean nextTransition();

	int getIndex();

	Object getChild() throws DLTException;

	void endEnumeration();
}
