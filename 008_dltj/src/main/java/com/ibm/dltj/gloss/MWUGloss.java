/*
 * A multi-word unit refers to its definition gloss and its element glosses, saved as table
 * indices: the definition's index (-1 for none), the element count and each element's index. read
 * fills both with MapperGloss placeholders holding those indices, so recalcPointers must run with
 * the loaded gloss table before the references are used.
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

/**
 * A multi-word unit: its elements ({@link MWElementGloss}, in text order) and the gloss that
 * defines the unit (a lemma, or a {@link MidGloss}). Compared by identity.
 */
public class MWUGloss extends Gloss {

	/** the elements of the unit, in text order */
	public Gloss[] element;

	private Gloss definition;

	public MWUGloss() {
		element = new Gloss[0];
	}

	public MWUGloss(MWElementGloss[] elements, Gloss definition) {
		// The array is kept, not copied, so the caller and this unit share it.
		this.element = elements;
		this.definition = definition;
	}

	public Gloss getDefinitionGloss() {
		return definition;
	}

	public int getType() {
		return 54;
	}

	public void read(DataInputStream in, int gloss_len) throws IOException {
		DataInput din = SizedIOBuffers.allocateInput(in);
		try {
			definition = new MapperGloss(din.readInt());
			element = new Gloss[din.readInt()];
			for (int i = 0; i < element.length; i++)
				element[i] = new MapperGloss(din.readInt());
		} finally {
			SizedIOBuffers.finalizeInput();
		}
	}

	public void write(DataOutputStream out, GlossMapper gmapper) throws IOException, DLTException {
		out.writeInt(gmapper.getGlossIndex(this));
		DataOutput dout = SizedIOBuffers.allocateOutput();
		try {
			// A null definition is saved as -1, which recalcPointers turns back into null.
			dout.writeInt(definition == null ? -1 : gmapper.getGlossIndex(definition));
			dout.writeInt(element.length);
			for (Gloss g : element)
				dout.writeInt(gmapper.getGlossIndex(g));
		} finally {
			SizedIOBuffers.finalizeOutput(out);
		}
	}

	public void recalcPointers(Gloss[] table) {
		if (definition instanceof MapperGloss)
			definition = ((MapperGloss) definition).map < 0 ? null : table[((MapperGloss) definition).map];
		for (int i = 0; i < element.length; i++)
			if (element[i] instanceof MapperGloss)
				element[i] = table[((MapperGloss) element[i]).map];
	}

	public String toString() {
		return "MWU(" + element.length + " words; " + definition + ")";
	}
}
