package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;

/**
 * Placeholder for a gloss reference read from a file: holds the table index until
 * {@link Gloss#recalcPointers(Gloss[])} replaces it by the gloss itself.
 */
public class MapperGloss extends Gloss {

	/** index in the gloss table */
	public final int map;

	public MapperGloss(int map) {
		this.map = map;
	}

	public int getType() {
		return -1;
	}

	public void read(DataInputStream in, int gloss_len) {
		throw new UnsupportedOperationException();
	}

	public void write(DataOutputStream out, GlossMapper gmapper) throws DLTException {
		throw new DLTException(com.ibm.dltj.Messages.getString("error.gloss.illegalref"));
	}

	public int hashCode() {
		return map;
	}

	public boolean equals(Object o) {
		return o instanceof MapperGloss && ((MapperGloss) o).map == map;
	}

	public String toString() {
		return "#" + map;
	}
}
