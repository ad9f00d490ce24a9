package com.ibm.es.nuvo.facet.taxi.l2o;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.facet.taxi.LabelToOrdinal;
import com.ibm.es.nuvo.facet.taxi.TaxonomyConstants;
import com.ibm.es.nuvo.facet.taxi.TaxonomyIndexerException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * A label to ordinal map that keeps all labels in one character array and finds them through
 * several open-addressing hash arrays of ordinals, instead of a Hashtable of strings. A label
 * goes into the first array whose slot for it is free; a label that finds all its slots taken
 * goes into a small overflow map. The arrays grow once the labels exceed loadFactor of their
 * slots.
 * <p>
 * The map is read from the previous generation's directory (its "CompactL2O" file, or the
 * "LabelToOrdinal" file of the plain map, which has the same layout) and written to the new
 * generation's directory by flush: a long count, the delimiter (UTF), then each label (UTF)
 * with its ordinal (int).
 */
public class CompactLabelToOrdinal extends LabelToOrdinal {

	public static final String fileName = "CompactL2O";

	private final File newDir;
	private String delimiter;
	private int occupancy;
	private final float loadFactor;

	private int[][] hashArrays; // slot value: ordinal + 1, 0 is free
	private int labelCount;
	private char[] chars = new char[1024];
	private int charsUsed;
	private int[] offsets = new int[64]; // by ordinal; -1 when the ordinal has no label
	private int[] lengths = new int[64];
	private final HashMap<String, Integer> overflow = new HashMap<String, Integer>();

	/**
	 * Opens the map for a writer: loads the labels of oldDir (null for a new taxonomy), and
	 * writes to newDir on flush.
	 */
	public CompactLabelToOrdinal(int initialSize, float loadFactor, int numHashArrays, File oldDir, File newDir,
			String delimiter, boolean doTiming) throws TaxonomyIndexerException {
		LabelToOrdinal.doTiming = doTiming;
		this.newDir = newDir;
		this.delimiter = delimiter;
		this.loadFactor = loadFactor > 0 ? loadFactor : 0.15f;
		int n = Math.max(1, numHashArrays);
		int size = Math.max(16, (int) (initialSize / this.loadFactor / n));
		hashArrays = new int[n][size];
		java.util.Arrays.fill(offsets, -1);
		if (oldDir != null) {
			read(oldDir, true);
		}
	}

	/**
	 * Opens the map of a generation only to learn its size and delimiter.
	 */
	public CompactLabelToOrdinal(File dir, boolean doTiming) throws TaxonomyIndexerException {
		LabelToOrdinal.doTiming = doTiming;
		this.newDir = null;
		this.loadFactor = 0.15f;
		read(dir, false);
	}

	private void read(File dir, boolean loadEntries) throws TaxonomyIndexerException {
		long startTime = System.currentTimeMillis();
		File file = new File(dir, fileName);
		if (!file.exists()) {
			file = new File(dir, LabelToOrdinal.fileName);
		}
		if (!file.exists()) {
			return;
		}
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(new BufferedInputStream(new FileInputStream(file), 40960));
			int count = (int) dis.readLong();
			delimiter = dis.readUTF();
			occupancy = count;
			if (!loadEntries) {
				return;
			}
			for (int i = 0; i < count; i++) {
				String label = dis.readUTF();
				int ordinal = dis.readInt();
				occupancy = Math.max(occupancy, ordinal + 1);
				put(label, ordinal);
			}
		} catch (IOException ioe) {
			Message message = new Message("I0027E.TAXONOMY_INTERNAL_ERROR");
			message.addArgument("Reading label entries from " + file.getAbsolutePath());
			throw new TaxonomyIndexerException(message, ioe);
		} finally {
			try {
				if (dis != null) dis.close();
			} catch (IOException ignore) {
			}
			if (doTiming) accumFileTime += System.currentTimeMillis() - startTime;
		}
	}

	@Override
	public synchronized int getNextOrdinal() {
		return occupancy++;
	}

	@Override
	public synchronized void addLabel(String path, int id) throws TaxonomyIndexerException {
		int prev = find(path);
		if (prev != TaxonomyConstants.INVALID_ORDINAL) {
			Message message = new Message("I0027E.TAXONOMY_INTERNAL_ERROR");
			message.addArgument("Label already exists: " + path + " prev ordinal " + prev);
			throw new TaxonomyIndexerException(message);
		}
		put(path, id);
	}

	@Override
	public synchronized int getOrdinal(String path) {
		if (path == null || hashArrays == null) return TaxonomyConstants.INVALID_ORDINAL;
		return find(path);
	}

	@Override
	public int getMaxOrdinal() {
		return occupancy;
	}

	@Override
	public String getDelimiter() {
		return delimiter;
	}

	@Override
	public String getFileName() {
		return fileName;
	}

	@Override
	public synchronized void flush() throws IOException {
		if (newDir == null || hashArrays == null) return;
		long startTime = System.currentTimeMillis();
		File file = new File(newDir, fileName);
		if (file.exists() && !file.delete()) {
			throw new IOException("Cannot write to " + file.getAbsolutePath());
		}
		DataOutputStream dos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
		try {
			dos.writeLong(labelCount);
			dos.writeUTF(delimiter);
			for (int ordinal = 0; ordinal < offsets.length; ordinal++) {
				if (offsets[ordinal] < 0) continue;
				dos.writeUTF(new String(chars, offsets[ordinal], lengths[ordinal]));
				dos.writeInt(ordinal);
			}
		} finally {
			dos.close();
			accumFileTime += System.currentTimeMillis() - startTime;
		}
	}

	// ---- the hash structure

	private static int slot(String label, int array, int size) {
		int h = label.hashCode() + array * 0x9E3779B9;
		h ^= (h >>> 16);
		h *= 0x85EBCA6B;
		h ^= (h >>> 13);
		return (h & 0x7fffffff) % size;
	}

	private boolean matches(int ordinal, String label) {
		if (lengths[ordinal] != label.length()) return false;
		int off = offsets[ordinal];
		for (int i = 0; i < lengths[ordinal]; i++) {
			if (chars[off + i] != label.charAt(i)) return false;
		}
		return true;
	}

	/**
	 * Labels are never removed, so a free slot in an array means the label is in no later
	 * array either.
	 */
	private int find(String label) {
		for (int a = 0; a < hashArrays.length; a++) {
			int v = hashArrays[a][slot(label, a, hashArrays[a].length)];
			if (v == 0) return TaxonomyConstants.INVALID_ORDINAL;
			if (matches(v - 1, label)) return v - 1;
		}
		Integer o = overflow.get(label);
		return o == null ? TaxonomyConstants.INVALID_ORDINAL : o.intValue();
	}

	private void put(String label, int ordinal) {
		if (ordinal >= offsets.length) {
			int n = Math.max(offsets.length * 2, ordinal + 1);
			int[] o = new int[n];
			java.util.Arrays.fill(o, -1);
			System.arraycopy(offsets, 0, o, 0, offsets.length);
			offsets = o;
			lengths = java.util.Arrays.copyOf(lengths, n);
		}
		if (charsUsed + label.length() > chars.length) {
			chars = java.util.Arrays.copyOf(chars, Math.max(chars.length * 2, charsUsed + label.length()));
		}
		label.getChars(0, label.length(), chars, charsUsed);
		offsets[ordinal] = charsUsed;
		lengths[ordinal] = label.length();
		charsUsed += label.length();
		labelCount++;
		insert(label, ordinal);
		if (labelCount > loadFactor * hashArrays.length * hashArrays[0].length) {
			grow();
		}
	}

	private void insert(String label, int ordinal) {
		for (int a = 0; a < hashArrays.length; a++) {
			int s = slot(label, a, hashArrays[a].length);
			if (hashArrays[a][s] == 0) {
				hashArrays[a][s] = ordinal + 1;
				return;
			}
		}
		overflow.put(label, Integer.valueOf(ordinal));
	}

	private void grow() {
		hashArrays = new int[hashArrays.length][hashArrays[0].length * 2];
		overflow.clear();
		for (int ordinal = 0; ordinal < offsets.length; ordinal++) {
			if (offsets[ordinal] >= 0) {
				insert(new String(chars, offsets[ordinal], lengths[ordinal]), ordinal);
			}
		}
	}
}
