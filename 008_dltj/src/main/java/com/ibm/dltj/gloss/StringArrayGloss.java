/*
 * Holds a list of strings, saved as its table index and a buffered payload of the count and each
 * string in modified UTF-8 via writeUTF. equals and hashCode use the array contents, so order
 * matters.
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
 * A list of strings (synonyms, feature names).
 */
public class StringArrayGloss extends Gloss {

	private String[] strings;

	public StringArrayGloss() {
		strings = new String[0];
	}

	public StringArrayGloss(String[] strings) {
		// Cloned on entry, but getStrings hands out the internal array itself, so changing it
		// alters this gloss and its hash.
		this.strings = strings.clone();
	}

	public String[] getStrings() {
		return strings;
	}

	public int getType() {
		return 30;
	}

	public void read(DataInputStream in, int gloss_len) throws IOException {
		DataInput din = SizedIOBuffers.allocateInput(in);
		try {
			strings = new String[din.readInt()];
			for (int i = 0; i < strings.length; i++)
				strings[i] = din.readUTF();
		} finally {
			SizedIOBuffers.finalizeInput();
		}
	}

	public void write(DataOutputStream out, GlossMapper gmapper) throws IOException, DLTException {
		out.writeInt(gmapper.getGlossIndex(this));
		DataOutput dout = SizedIOBuffers.allocateOutput();
		try {
			dout.writeInt(strings.length);
			// writeUTF throws UTFDataFormatException for a string whose encoding exceeds 65535
			// bytes, and a null element throws NullPointerException.
			for (String s : strings)
				dout.writeUTF(s);
		} finally {
			SizedIOBuffers.finalizeOutput(out);
		}
	}

	public boolean equals(Object o) {
		return o instanceof StringArrayGloss && Arrays.equals(strings, ((StringArrayGloss) o).strings);
	}

	public int hashCode() {
		return Arrays.hashCode(strings);
	}

	public String toString() {
		return Arrays.toString(strings);
	}
}
