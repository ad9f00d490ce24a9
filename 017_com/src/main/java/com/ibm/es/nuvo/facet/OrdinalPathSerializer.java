/*
 * Collects ordinal paths in insertion order, taking single paths or arrays. serialize returns an
 * empty byte array when no path was added, and otherwise sorts a copy of the paths by
 * OrdinalPath.compareTo.
 */
package com.ibm.es.nuvo.facet;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Vector;

public class OrdinalPathSerializer implements Serializable{
	private static final long	serialVersionUID	= -5032468617594576781L;

	Vector<OrdinalPath> deweys;

	public OrdinalPathSerializer() {
		deweys = new Vector<OrdinalPath>();
	}

	public void add(OrdinalPath dewey) {
		deweys.add(dewey);
	}

	public void add(OrdinalPath[] ords) {
		for (int i=0; i<ords.length; i++) {
			deweys.add(ords[i]);
		}
	}

	public byte[] serialize() {
		if (deweys.size() == 0) {
			return new byte[0];
		}
		OrdinalPath[] sorted = new OrdinalPath[deweys.size()];
		sorted = deweys.toArray(sorted);
		Arrays.sort(sorted);
		throw new RuntimeException("This code DOES NOT WORK and needs to be REWRITTEN");
	}
}
