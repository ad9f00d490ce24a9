package com.ibm.dltj.util;

import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;

/**
 * Buffers for gloss bodies whose size is written before them. A writer takes a buffer with
 * {@link #allocateOutput()}, writes the body into it, and {@link #finalizeOutput} writes the body's
 * byte count and the body to the real stream. On reading, the dictionary has already consumed the
 * count (it is handed to the gloss as its length), so {@link #allocateInput} reads the stream
 * itself. Buffers are per thread and may nest.
 */
public final class SizedIOBuffers {

	private static final ThreadLocal<ArrayDeque<ByteArrayOutputStream>> OUT = new ThreadLocal<ArrayDeque<ByteArrayOutputStream>>() {
		protected ArrayDeque<ByteArrayOutputStream> initialValue() {
			return new ArrayDeque<ByteArrayOutputStream>();
		}
	};

	private SizedIOBuffers() {
	}

	public static DataOutput allocateOutput() {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		OUT.get().push(b);
		return new DataOutputStream(b);
	}

	public static void finalizeOutput(DataOutputStream out) throws IOException {
		ByteArrayOutputStream b = OUT.get().pop();
		out.writeInt(b.size());
		b.writeTo(out);
	}

	public static DataInput allocateInput(DataInputStream in) {
		return in;
	}

	public static void finalizeInput() {
	}
}
