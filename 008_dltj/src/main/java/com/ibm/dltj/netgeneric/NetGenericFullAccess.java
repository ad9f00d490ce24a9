package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;

/**
 * The building side of a net: nodes are made, shared and reference counted here.
 */
public interface NetGenericFullAccess extends NetGeneric {

	/** Begins a modification, when none is running. */
	void ensureModifyStarted() throws DLTException;

	/**
	 * The node equal to base (-1: the empty node) with the transition at index set to value
	 * (-1 removes it).
	 */
	int modifyNode(int base, int index, int value) throws DLTException;

	/** Replaces the node at the end of the path by what change makes of it. */
	void modifyEntry(IndexIterator path, ChangeEncapsulator change) throws DLTException;

	/** The node as the build engine of this net takes it. */
	BuildNode adaptBuildNode(BuildNode node) throws DLTException;

	/** A build engine that adds nodes to this net. */
	BuildEngine getInPlaceMerger();

	/** A node with the transitions indices[0..len) all leading to link. */
	int addNode(int[] indices, int link, int len) throws DLTException;

	LoopReferenceCounter getReferences();
}
