/*
 * Implements the multi-byte encodings of ByteBuffer on top of the single-byte get and set that
 * subclasses supply. Fixed ints take four bytes, big-endian. Variable-length ints store 7 bits per
 * byte, lowest group first, and the high bit set means another byte follows, up to five bytes. The
 * array forms encode values back to back and return the bytes used, and the Diff forms store each
 * value minus the previous one.
 */
package com.ibm.es.takmi.trie.impl;

import com.ibm.es.takmi.trie.ByteBuffer;

public abstract class AbstractByteBuffer implements ByteBuffer {
	
	/**
	 * Compares every byte of s from offset to its end with the buffer starting at index; an empty
	 * remainder compares equal.
	 */
	public boolean equalToBytes(int index, byte[] s, int offset) {
		for (int i = 0; i < s.length - offset; i++) {
			if (get(i+index)!=s[offset+i]) {
				return false;
			}
		}
		return true;
	}

	public int getInt(int pos) {
		return (get(pos)&0xff)<<24
				| (get(pos+1)&0xff)<<16
				| (get(pos+2)&0xff)<<8
				| (get(pos+3)&0xff);
	}

	public void setInt(int pos, int value) {
		set(pos, (byte)(value>>>24));
		set(pos+1, (byte)(value>>>16));
		set(pos+2, (byte)(value>>>8));
		set(pos+3, (byte)value);
	}

	/**
	 * Bytes 0xAC, 0x02 decode as 0x2C | (2 << 7) = 300. Masking with 0x7f and 0x80 works even
	 * though get returns a sign-extended byte.
	 */
	public int getVarInt(int pos) {
		int v = 0;
		for (int i = 0; i < 5; i++) {
			int c = get(pos+i);
			v |= ((c&0x7f)<<(7*i));
			if ((c&0x80)==0) {
				return v;
			}
		}
		return v;
	}

	/**
	 * The unsigned shift makes negative values always take five bytes; 0 writes a single 0 byte.
	 * 300 writes 0xAC, 0x02 and returns 2.
	 */
	public int setVarInt(int pos, int value) {
		for (int i = 0; i < 5; i++) {
			int c = value&0x7f;
			value >>>= 7;
			if (value==0) {
				set(pos+i, (byte)c);
				return i + 1;
			}
			set(pos+i, (byte)(c|0x80));
		}
		return 5;
	}

	public int getVarInt(int pos, int[] values) {
		return getVarInt(pos, values, 0, values.length);
	}

	/**
	 * size is an end index, not a count: values[offset..size-1] are filled. The return value is
	 * the number of bytes read.
	 */
	public int getVarInt(int pos, int[] values, int offset, int size) {
		int len = 0;
		for (int j = offset; j < size; j++) {
			int v = 0;
			for (int i = 0; i < 5; i++) {
				int c = get(pos+len++);
				v |= ((c&0x7f)<<(7*i));
				if ((c&0x80)==0) {
					break;
				}
			}
			values[j] = v;
		}
		return len;
	}

	public int setVarInt(int pos, int[] values) {
		return setVarInt(pos, values, 0, values.length);
	}

	public int setVarInt(int pos, int[] values, int offset, int size) {
		int len = 0;
		for (int i = offset; i < size; i++) {
			len += setVarInt(pos+len, values[i]);
		}
		return len;
	}

	/**
	 * Mirrors setVarInt by testing for bits above 7, 14, 21 and 28; a negative value needs 5
	 * bytes.
	 */
	public int getVarIntLength(int value) {
		if ((value&(~0x7f))==0) {
			return 1;
		}
		if ((value&(~0x3fff))==0) {
			return 2;
		}
		if ((value&(~0x1fffff))==0) {
			return 3;
		}
		if ((value&(0xf0000000))==0) {
			return 4;
		}
		return 5;
	}

	public int getVarIntLength(int[] values) {
		return getVarIntLength(values, 0, values.length);
	}

	public int getVarIntLength(int[] values, int offset, int size) {
        int len = 0;
		for (int i = offset; i < size; i++) {
			len += getVarIntLength(values[i]);
		}
		return len;
	}
	
	/**
	 * Keeps a running sum, so deltas 3, 2, 5 decode to 3, 5, 10.
	 */
	public int getDiffVarInt(int pos, int[] values, int offset, int size) {
		int len = 0;
		int prev = 0;
		for (int j = offset; j < size; j++) {
			int v = 0;
			for (int i = 0; i < 5; i++) {
				int c = get(pos+len++);
				v |= ((c&0x7f)<<(7*i));
				if ((c&0x80)==0) {
					break;
				}
			}
			values[j] = v + prev;
			prev = values[j];
		}
		return len;
	}
	
	/**
	 * The first value is stored as is; a value smaller than its predecessor gives a negative
	 * delta, which takes five bytes.
	 */
	public int setDiffVarInt(int pos, int[] values, int offset, int size) {
		int len = 0;
		int prev = 0;
		for (int i = offset; i < size; i++) {
			len += setVarInt(pos+len, values[i]-prev);
			prev = values[i];
		}
		return len;
	}
	
	public int getDiffVarIntLength(int[] values) {
		return getDiffVarIntLength(values, 0, values.length);
	}
	
	public int getDiffVarIntLength(int[] values, int offset, int size) {
		int len = 0;
		int prev = 0;
		for (int i = offset; i < size; i++) {
			len += getVarIntLength(values[i] - prev);
			prev = values[i];
		}
		return len;
	}

}
