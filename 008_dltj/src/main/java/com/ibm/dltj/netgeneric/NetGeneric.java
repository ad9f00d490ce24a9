package com.ibm.dltj.netgeneric;

import com.ibm.dltj.DLTException;

/**
 * A network of numbered nodes. Each node has transitions at indices 1 to {@link #getMaxIndex()}-1:
 * the indices below {@link #getFirstLinkIndex()} carry payload values (combined by the index's
 * {@link PayloadManipulator}), the others link to other nodes. Node -1 is the empty node, without
 * transitions. {@link #first_base()} is the entry node of the whole net.
 */
public interface NetGeneric extends NetGenericReadOnly, Statistics {

	/** A sequence of transition indices, the path to an entry of the net. */
	public static interface IndexIterator {
		/** True when another index follows. */
		boolean hasNext();

		/** The next index of the path. */
		int next() throws DLTException;
	}

	/** A change applied to the node at the end of a path by {@link NetGenericFullAccess#modifyEntry}. */
	public static interface ChangeEncapsulator {
		/** Returns the node that replaces node (-1 for empty). */
		int Apply(int node) throws DLTException;
	}

	/** The entry node of the net, -1 when the net is empty. */
	int first_base();

	boolean isEmpty();

	/** One more than the highest index a transition may have. */
	int getMaxIndex();

	void setMaxIndex(int maxIndex);

	/** The lowest link index; lower indices are payloads. */
	int getFirstLinkIndex();

	/** The number of node numbers in use (allocated or freed). */
	int getSize();

	/** The target of index from node, or def when node has no such transition. */
	int takeTransition(int node, int index, int def);

	/** The link indices of node, ascending. */
	int[] gatherNodeLinks(int node);

	/** The object behind the payload at index of node (its manipulator's getObject), or def. */
	Object getPayload(int node, int index, Object def) throws DLTException;

	PayloadManipulator getPayloadManipulator(int index);

	/** Sets the manipulator of a payload index; returns the previous one. */
	PayloadManipulator setPayloadManipulator(int index, PayloadManipulator pm);

	/** A reader for lookups. */
	NetGenericReadOnly getReader();

	/** Adds to the entry at the end of the path the words described by node. */
	void attachFSA(IndexIterator path, BuildNode node) throws DLTException;

	/** Adds to the entry at the end of the path the words described by node. */
	void attachFSA(IndexIterator path, Merger.MergerNode node) throws DLTException;
}
