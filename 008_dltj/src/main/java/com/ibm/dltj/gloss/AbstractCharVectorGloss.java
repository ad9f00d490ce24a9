package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base of the glosses whose content is one string, {@link #value}. The plain format
 * ({@link #read_}/{@link #write_}) is: index, number of characters, run-time data, characters.
 */
public abstract class AbstractCharVectorGloss extends Gloss {

	/** the string content */
	public String value;

	protected AbstractCharVectorGloss() {
		value = "";
	}

	protected AbstractCharVectorGloss(String value) {
		this.value = value == null ? "" : value;
	}

	public String getValue() {
		return value;
	}

	protected void read_(DataInputStream in, int gloss_len) throws IOException {
		rtData = in.readInt();
		StringBuilder sb = new StringBuilder(gloss_len);
		for (int i = 0; i < gloss_len; i++)
			sb.append(in.readChar());
		value = sb.toString().intern();
	}

	protected void write_(DataOutputStream out, GlossMapper gmapper) throws IOException, DLTException {
		out.writeInt(gmapper.getGlossIndex(this));
		out.writeInt(value.length());
		out.writeInt(rtData);
		out.writeChars(value);
	}

	/** Same class and same string. */
	public boolean equals(Object o) {
		return o != null && o.getClass() == getClass() && value.equals(((AbstractCharVectorGloss) o).value);
	}

	public int hashCode() {
		return hashCode_();
	}

	protected int hashCode_() {
		return 31 * getType() + value.hashCode();
	}

	/** Orders by the string. */
	public int compareTo(Object other) {
		return value.compareTo(((AbstractCharVectorGloss) other).value);
	}

	public String toString() {
		return value;
	}
}
