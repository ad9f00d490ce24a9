/*
 * Static helpers that write values and lists of wrapper types to a DataOutputStream and read them
 * back from a DataInputStream, plus hashing and ordering helpers for lists and booleans. Each list
 * is written as a 4-byte int count followed by its elements in order. Each list reader clears the
 * target list and then reads that many elements, so a read lines up only when it uses the same
 * element type as the matching write.
 */
package com.ibm.dltj;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

public class AutoGlossSupport {

	/**
	 * Builds the notice text by concatenating the three local strings in order.
	 */
	static String getCopyright() {
		@SuppressWarnings("hiding")
		String COPYRIGHT_1 = "\n\n";
		@SuppressWarnings("hiding")
		String COPYRIGHT_2 = "(C) Copyright Example Vendor 2003, 2009.";
		@SuppressWarnings("hiding")
		String COPYRIGHT_3 = "\n\n";
		
		return COPYRIGHT_1 + COPYRIGHT_2 + COPYRIGHT_3;
	}

	/**
	 * Private, so the class is used only through its static methods.
	 */
	private AutoGlossSupport() {
	}

	/**
	 * Folds the element hash codes as 37*h + e starting from 17, so element order changes the
	 * result. A null or empty list gives 17, and a one-element list whose element hashes to 5
	 * gives 37*17+5 = 634.
	 */
	public static int getHashCode(List list) {
		int hashCode = 17;

		if (list == null) {
			return hashCode;
		}

		for (Object obj : list) {
			hashCode = 37 * hashCode + obj.hashCode();
		}
		return hashCode;
	}

	public static void readStringList(DataInputStream dis, List list)
			throws IOException {
		// Clearing first means the list ends up holding only what was read. A zero or negative
		// count leaves it empty.
		list.clear();

		int count = dis.readInt();

		while (count-- > 0)
			list.add(dis.readUTF());
	}

	public static void writeStringList(DataOutputStream dos, List list)
			throws IOException {
		// The count prefix tells readStringList how many strings follow. writeUTF throws
		// UTFDataFormatException for a string whose encoded form exceeds 65535 bytes.
		dos.writeInt(list.size());

		for (String s : (List<String>) list)
			dos.writeUTF(s);
	}

	public static void readBooleanList(DataInputStream dis,
			List list) throws IOException {
		list.clear();

		int count = dis.readInt();

		while (count-- > 0)
			list.add(readBoolean(dis));
	}

	public static void writeBooleanList(DataOutputStream dos,
			List list) throws IOException {
		dos.writeInt(list.size());

		for (Boolean b : (List<Boolean>) list)
			dos.writeBoolean(b);
	}

	public static void readByteList(DataInputStream dis,
			List list) throws IOException {
		list.clear();

		int count = dis.readInt();

		while (count-- > 0)
			list.add(dis.readByte());
	}

	public static void writeByteList(DataOutputStream dos,
			List list) throws IOException {
		dos.writeInt(list.size());

		for (Byte b : (List<Byte>) list)
			dos.writeByte(b);
	}

	public static void readIntegerList(DataInputStream dis,
			List list) throws IOException {
		list.clear();

		int count = dis.readInt();

		while (count-- > 0)
			list.add(dis.readInt());
	}

	public static void writeIntegerList(DataOutputStream dos,
			List list) throws IOException {
		dos.writeInt(list.size());

		for (Integer i : (List<Integer>) list)
			dos.writeInt(i);
	}

	public static void readShortList(DataInputStream dis, List list)
			throws IOException {
		list.clear();

		int count = dis.readInt();

		while (count-- > 0)
			list.add(dis.readShort());
	}

	public static void writeShortList(DataOutputStream dos,
			List list) throws IOException {
		dos.writeInt(list.size());

		for (Short i : (List<Short>) list)
			dos.writeShort(i);
	}

	/**
	 * Orders by size first, so the shorter list sorts first whatever its contents: sizes 2 and 5
	 * give -3. Equal-sized lists are compared element by element through Comparable, and the first
	 * nonzero result decides, so paired elements must be comparable with each other.
	 */
	public static int compareList(List o1, List o2) {
		if (o1.size() != o2.size())
			return o1.size() - o2.size();

		Iterator i1 = o1.iterator();
		Iterator i2 = o2.iterator();

		while (i1.hasNext()) {
			int diff = ((Comparable) i1.next()).compareTo((Comparable) i2
					.next());

			if (diff != 0)
				return diff;
		}

		return 0;
	}

	/**
	 * Orders false before true: (false, true) gives -1, (true, false) gives 1, and equal values
	 * give 0.
	 */
	public static int compareBoolean(Boolean o1, Boolean o2) {
		if (o1.equals(o2))
			return 0;
		else if (o1.booleanValue() == false)
			return -1;
		else
			return 1;
	}

	public static String readString(DataInputStream dis) throws IOException {
		return dis.readUTF();
	}

	public static void writeString(DataOutputStream dos, String value)
			throws IOException {
		dos.writeUTF(value);
	}

	/**
	 * Returns the shared Boolean constants rather than new instances.
	 */
	public static Boolean readBoolean(DataInputStream dis) throws IOException {
		return dis.readBoolean() ? Boolean.TRUE : Boolean.FALSE;
	}

	public static void writeBoolean(DataOutputStream dos, Boolean value)
			throws IOException {
		dos.writeBoolean(value.booleanValue());
	}

	public static Byte readByte(DataInputStream dis) throws IOException {
		return dis.readByte();
	}

	public static void writeByte(DataOutputStream dos, Byte value)
			throws IOException {
		dos.writeByte(value.byteValue());
	}

	public static Integer readInteger(DataInputStream dis) throws IOException {
		return dis.readInt();
	}

	public static void writeInteger(DataOutputStream dos, Integer value)
			throws IOException {
		dos.writeInt(value.intValue());
	}

	public static Short readShort(DataInputStream dis) throws IOException {
		return dis.readShort();
	}

	public static void writeShort(DataOutputStream dos, Short value)
			throws IOException {
		dos.writeShort(value.shortValue());
	}

	public static Long readLong(DataInputStream dis) throws IOException {
		return dis.readLong();
	}

	public static void writeLong(DataOutputStream dos, Long value)
			throws IOException {
		dos.writeLong(value.longValue());
	}

	public static Float readFloat(DataInputStream dis) throws IOException {
		return new Float(dis.readFloat());
	}

	public static void writeFloat(DataOutputStream dos, Float value)
			throws IOException {
		dos.writeFloat(value.floatValue());
	}

	public static Double readDouble(DataInputStream dis) throws IOException {
		return new Double(dis.readDouble());
	}

	public static void writeDouble(DataOutputStream dos, Double value)
			throws IOException {
		dos.writeDouble(value.doubleValue());
	}
}
