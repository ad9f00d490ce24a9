package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.util.SizedIOBuffers;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Gloss of a word that is an element of multi-word units: lists the units ({@link MWUGloss}) in
 * which the word stands at this element's place, and the element's flags (as given by
 * {@link com.ibm.dltj.Dictionary.MWUElement}). Element glosses are compared by identity.
 */
public class MWElementGloss extends Gloss {

	/** the multi-word units this element belongs to */
	public MWUGloss[] element;

	private int flags;

	public MWElementGloss() {
		element = new MWUGloss[0];
	}

	public MWElementGloss(int flags) {
		this();
		this.flags = flags;
	}

	public int getFlags() {
		return flags;
	}

	/** Records that this element belongs to mwu. */
	public void addUnit(MWUGloss mwu) {
		MWUGloss[] e = new MWUGloss[element.length + 1];
		System.arraycopy(element, 0, e, 0, element.length);
		e[element.length] = mwu;
		element = e;
	}

	public int getType() {
		return 53;
	}

	public void read(DataInputStream in, int gloss_len) throws IOException {
		DataInput din = SizedIOBuffers.allocateInput(in);
		try {
			flags = din.readInt();
			int n = din.readInt();
			element = new MWUGloss[n];
			indices = new int[n];
			for (int i = 0; i < n; i++)
				indices[i] = din.readInt();
		} finally {
			SizedIOBuffers.finalizeInput();
		}
	}

	/** table indices read, until recalcPointers */
	private int[] indices;

	public void write(DataOutputStream out, GlossMapper gmapper) throws IOException, DLTException {
		out.writeInt(gmapper.getGlossIndex(this));
		DataOutput dout = SizedIOBuffers.allocateOutput();
		try {
			dout.writeInt(flags);
			dout.writeInt(element.length);
			for (MWUGloss g : element)
				dout.writeInt(gmapper.getGlossIndex(g));
		} finally {
			SizedIOBuffers.finalizeOutput(out);
		}
	}

	public void recalcPointers(Gloss[] table) {
		if (indices == null)
			return;
		for (int i = 0; i < indices.length; i++)
			element[i] = (MWUGloss) table[indices[i]];
		indices = null;
	}

	public String toString() {
		return "MWElement(" + element.length + " units, flags " + Integer.toHexString(flags) + ")";
	}
}
