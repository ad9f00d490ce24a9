package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossProcessor;
import com.ibm.dltj.util.SizedIOBuffers;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * A gloss made of other glosses (its elements), for example the lemma, features and grammar of
 * one reading of a word. Saved as the number of elements and their table indices.
 */
public class MidGloss extends Gloss {

	/** the parts of this gloss */
	public Gloss[] element;

	public MidGloss() {
		element = new Gloss[0];
	}

	public MidGloss(Gloss[] elements) {
		element = elements;
	}

	public int getType() {
		return 1;
	}

	public int numChildren() {
		return element.length;
	}

	public Gloss getChild(int i) {
		return element[i];
	}

	/** The first element of the given class, or null. */
	public <T> T getGloss(Class<T> c) {
		for (Gloss g : element)
			if (c.isInstance(g))
				return c.cast(g);
		return null;
	}

	/** The first element of the given type number, or null. */
	public Gloss getGloss(int type) {
		for (Gloss g : element)
			if (g.getType() == type)
				return g;
		return null;
	}

	/** The element that generates the lemma, or null. */
	public LemmaGenerator getLemmaGloss() {
		return getGloss(LemmaGenerator.class);
	}

	public FeatureSetGloss getFeatureGloss() {
		return getGloss(FeatureSetGloss.class);
	}

	public GrammarGloss getGrammarGloss() {
		return getGloss(GrammarGloss.class);
	}

	public void read(DataInputStream in, int gloss_len) throws IOException, DLTException {
		DataInput din = SizedIOBuffers.allocateInput(in);
		try {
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
			dout.writeInt(element.length);
			for (Gloss g : element)
				dout.writeInt(gmapper.getGlossIndex(g));
		} finally {
			SizedIOBuffers.finalizeOutput(out);
		}
	}

	public void recalcPointers(Gloss[] table) {
		for (int i = 0; i < element.length; i++)
			if (element[i] instanceof MapperGloss)
				element[i] = table[((MapperGloss) element[i]).map];
	}

	/**
	 * Applies the processor to every element; returns the element array itself when no element
	 * changed, else a new array.
	 */
	protected Gloss[] applyProcessorToElements(GlossProcessor p) throws DLTException {
		Gloss[] ret = element;
		for (int i = 0; i < element.length; i++) {
			Gloss g = element[i].applyGlossProcessor(p);
			if (g != element[i]) {
				if (ret == element)
					ret = element.clone();
				ret[i] = g;
			}
		}
		return ret;
	}

	public Gloss applyGlossProcessor(GlossProcessor p) throws DLTException {
		Gloss[] e = applyProcessorToElements(p);
		return p.process(e == element ? this : new MidGloss(e));
	}

	public int hashCode() {
		return Arrays.hashCode(element);
	}

	public boolean equals(Object o) {
		return o instanceof MidGloss && Arrays.equals(element, ((MidGloss) o).element);
	}

	public String toString() {
		return Arrays.toString(element);
	}
}
