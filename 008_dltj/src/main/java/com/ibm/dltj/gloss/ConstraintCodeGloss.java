package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * The constraint code of a compound part: a character that the constraint map pairs with the
 * codes of the neighbouring parts.
 */
public class ConstraintCodeGloss extends Gloss {

	private char code;

	public ConstraintCodeGloss() {
	}

	public ConstraintCodeGloss(char code) throws DLTException {
		this.code = code;
	}

	public char getCode() {
		return code;
	}

	public int getType() {
		return 27;
	}

	public void read(DataInputStream in, int gloss_len) throws IOException {
		code = in.readChar();
	}

	public void write(DataOutputStream out, GlossMapper gmapper) throws IOException, DLTException {
		out.writeInt(gmapper.getGlossIndex(this));
		out.writeInt(1);
		out.writeChar(code);
	}

	public boolean equals(Object o) {
		return o instanceof ConstraintCodeGloss && ((ConstraintCodeGloss) o).code == code;
	}

	public int hashCode() {
		return 27 * 31 + code;
	}

	public String toString() {
		return "Constraint(" + code + ")";
	}
}
