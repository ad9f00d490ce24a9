/*
 * Keeps up to three Japanese morphology ints (extended POS, phrase start, JKOM) in one array,
 * saved unbuffered as table index, element count and the ints. read takes the count from
 * gloss_len, and each getter returns 0 for a position the array lacks.
 */
package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Japanese morphology of a reading: extended part of speech, phrase start and JKOM code.
 */
public class JaMorphGloss extends Gloss {

	/** {extended POS, phrase start, JKOM} */
	public int[] value;

	public JaMorphGloss() {
		value = new int[0];
	}

	public JaMorphGloss(int[] value) {
		this.value = value.clone();
	}

	public int getJPOS() {
		// With value {7}, getJPOS gives 7 while getPhraseStart and getJKOM give 0.
		return value.length > 0 ? value[0] : 0;
	}

	public int getPhraseStart() {
		return value.length > 1 ? value[1] : 0;
	}

	public int getJKOM() {
		return value.length > 2 ? value[2] : 0;
	}

	public int getType() {
		return 32;
	}

	public void read(DataInputStream in, int gloss_len) throws IOException {
		// Here gloss_len counts ints, not bytes.
		value = new int[gloss_len];
		for (int i = 0; i < gloss_len; i++)
			value[i] = in.readInt();
	}

	public void write(DataOutputStream out, GlossMapper gmapper) throws IOException, DLTException {
		out.writeInt(gmapper.getGlossIndex(this));
		out.writeInt(value.length);
		for (int v : value)
			out.writeInt(v);
	}

	public boolean equals(Object o) {
		return o instanceof JaMorphGloss && Arrays.equals(value, ((JaMorphGloss) o).value);
	}

	public int hashCode() {
		return 32 * 31 + Arrays.hashCode(value);
	}

	public String toString() {
		return "JaMorph" + Arrays.toString(value);
	}
}
