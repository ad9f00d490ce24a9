package com.ibm.dltj.netgeneric;

/**
 * Read access to the transitions of a net, for lookups that run beside a writer (see
 * {@link NetGeneric#getReader()}).
 */
public interface NetGenericReadOnly {

	/** True when node has a transition (a link or a payload) at index; false for node -1. */
	boolean transitionPresent(int node, int index);

	/** The target node of a link index, or the payload value of a payload index; -1 when absent. */
	int transitionValue(int node, int index);
}
