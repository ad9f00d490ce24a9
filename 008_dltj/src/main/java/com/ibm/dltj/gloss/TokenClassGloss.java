package com.ibm.dltj.gloss;

import com.ibm.dltj.DLTException;
import com.ibm.dltj.Gloss;
import com.ibm.dltj.GlossCollection;
import com.ibm.dltj.util.SizedIOBuffers;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A break rule's result for the text it matches: the class of the token (a word break category,
 * {@link com.ibm.dltj.parser.RBBICategory}), flags (for example 16: a possible break, 32: a
 * definite break), how many of the matched characters are trailing context that stays after the
 * break, and optional glosses for the token.
 */
public class TokenClassGloss extends Gloss {

	private int bestClass;
	private int flags;
	private int trail;
	private GlossCollection postGloss;

	public TokenClassGloss() {
	}

	public TokenClassGloss(int bestClass, int flags, int trail) {
		this.bestClass = bestClass;
		this.flags = flags;
		this.trail = trail;
	}

	public int getBestClass() {
		return bestClass;
	}

	/** Whether value is one of the flags (a single bit) or the token's class. */
	public boolean is(int value) {
		if (Integer.bitCount(value) == 1 && (flags & value) != 0)
			return true;
		return value == bestClass;
	}

	/** Where the token ends for a match [start, end): before the trailing context. */
	public int getMatchEnd(int start, int end) {
		return Math.max(start, end - trail);
	}

	public GlossCollection getPostGloss() {
		return postGloss;
	}

	public int getType() {
		return 40;
	}

	public void read(DataInputStream in, int gloss_len) throws IOException {
		DataInput din = SizedIOBuffers.allocateInput(in);
		try {
			bestClass = din.readInt();
			flags = din.readInt();
			trail = din.readInt();
		} finally {
			SizedIOBuffers.finalizeInput();
		}
	}

	public void write(DataOutputStream out, GlossMapper gmapper) throws IOException, DLTException {
		out.writeInt(gmapper.getGlossIndex(this));
		DataOutput dout = SizedIOBuffers.allocateOutput();
		try {
			dout.writeInt(bestClass);
			dout.writeInt(flags);
			dout.writeInt(trail);
		} finally {
			SizedIOBuffers.finalizeOutput(out);
		}
	}

	public boolean equals(Object o) {
		if (!(o instanceof TokenClassGloss))
			return false;
		TokenClassGloss t = (TokenClassGloss) o;
		return t.bestClass == bestClass && t.flags == flags && t.trail == trail;
	}

	public int hashCode() {
		return (bestClass * 31 + flags) * 31 + trail;
	}

	public String toString() {
		return "TokenClass(" + bestClass + ", flags " + flags + ", trail " + trail + ")";
	}
}
