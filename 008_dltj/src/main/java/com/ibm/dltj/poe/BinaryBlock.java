package com.ibm.dltj.poe;

/**
 * A block of bytes with numbers at given offsets, in big- or little-endian byte order.
 */
public class BinaryBlock {

	protected final byte[] data;
	protected final boolean bigEndian;

	public BinaryBlock(byte[] data, boolean bigEndian) {
		this.data = data;
		this.bigEndian = bigEndian;
	}

	private long get(int offset, int length) {
		long v = 0;
		for (int i = 0; i < length; i++) {
			int b = data[offset + (bigEndian ? i : length - 1 - i)] & 0xff;
			v = (v << 8) | b;
		}
		return v;
	}

	private void set(int offset, int length, long value) {
		for (int i = 0; i < length; i++) {
			int shift = 8 * (length - 1 - i);
			data[offset + (bigEndian ? i : length - 1 - i)] = (byte) (value >>> shift);
		}
	}

	public short getShort(short offset) {
		return (short) get(offset, 2);
	}

	public void setInt(short offset, int value) {
		set(offset, 4, value);
	}

	/** Writes value as an 8 byte number. */
	public void setLong8(short offset, int value) {
		set(offset, 8, value);
	}
}
