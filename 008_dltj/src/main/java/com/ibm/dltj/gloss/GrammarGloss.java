/*
 * Holds a reading's morphological bit masks as an int array and saves it as its table index
 * followed by a buffered payload of the mask count and then each mask. read rebuilds the array
 * from that payload, and equals and hashCode compare array contents, so two glosses with the same
 * masks in the same order are equal.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.util.SizedIOBuffers;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Morphological information of a reading as a list of bit masks.
 */
public class GrammarGloss extends Gloss {

	/** the morphological bit masks */
	public int[] mask;

	public GrammarGloss() {
		mask = new int[0];
	}

	public GrammarGloss(int[] mask) {
		// The argument is cloned, so later changes to the caller's array do not alter this gloss.
		this.mask = mask.clone();
	}

	public int getMaskN() {
		return mask.length;
	}

	public int getMask(int i) {
		return mask[i];
	}

	public int getType() {
		return 13;
	}

	public void read(DataInputStream in, int gloss_len) throws IOException {
		DataInput din = SizedIOBuffers.allocateInput(in);
		try {
			// The count comes first and then that many ints; a count of 0 gives an empty mask
			// array.
			mask = new int[din.readInt()];
			for (int i = 0; i < mask.length; i++)
				mask[i] = din.readInt();
		} finally {
			SizedIOBuffers.finalizeInput();
		}
	}

	public void write(DataOutputStream out, GlossMapper gmapper) throws IOException, DLTException {
		out.writeInt(gmapper.getGlossIndex(this));
		DataOutput dout = SizedIOBuffers.allocateOutput();
		try {
			dout.writeInt(mask.length);
			for (int m : mask)
				dout.writeInt(m);
		} finally {
			SizedIOBuffers.finalizeOutput(out);
		}
	}

	public boolean equals(Object o) {
		return o instanceof GrammarGloss && Arrays.equals(mask, ((GrammarGloss) o).mask);
	}

	public int hashCode() {
		return Arrays.hashCode(mask);
	}

	public String toString() {
		return "Grammar" + Arrays.toString(mask);
	}
}
