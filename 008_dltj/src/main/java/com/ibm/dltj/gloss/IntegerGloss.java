/*
 * Wraps one int weight, saved as its table index, the payload length 4 and the weight, and read
 * back with a single readInt.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A number attached to a word: a weight (ranking of suggestions, boost of query terms).
 */
public class IntegerGloss extends Gloss {

	public int weight;

	public IntegerGloss() {
	}

	public IntegerGloss(int weight) {
		this.weight = weight;
	}

	public int getType() {
		return 18;
	}

	public void read(DataInputStream in, int gloss_len) throws IOException {
		weight = in.readInt();
	}

	public void write(DataOutputStream out, GlossMapper gmapper) throws IOException, DLTException {
		out.writeInt(gmapper.getGlossIndex(this));
		// The payload length in bytes: one int takes 4.
		out.writeInt(4);
		out.writeInt(weight);
	}

	public boolean equals(Object o) {
		return o instanceof IntegerGloss && ((IntegerGloss) o).weight == weight;
	}

	public int hashCode() {
		// Mixes in the type number 18, so weight 5 hashes to 18 * 31 + 5 = 563.
		return 18 * 31 + weight;
	}

	public String toString() {
		return "Int(" + weight + ")";
	}
}
