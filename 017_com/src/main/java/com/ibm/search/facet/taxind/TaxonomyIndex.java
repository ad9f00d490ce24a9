package com.ibm.search.facet.taxind;

import com.ibm.es.nuvo.facet.taxi.LabelToOrdinalWithCache;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * A taxonomy kept in one directory: the label to ordinal hash of {@link LabelToOrdinalWithCache}
 * and the "Categories" file, which holds each category's father ordinal (int) and full label
 * (UTF) in ordinal order. The root, ordinal 0, has the empty label. Labels are full paths whose
 * components are joined by the delimiter. Opened through {@link TaxonomyIndexFactory}.
 */
public class TaxonomyIndex {

	/** How an index is opened. */
	public enum createStatus { READ_ONLY, CREATE_READ_WRITE }

	/** The result of {@link TaxonomyIndex#addCategory(String)}. */
	public static class Category {
		private final int ordinal;

		Category(int ordinal) {
			this.ordinal = ordinal;
		}

		public int getOrdinal() {
			return ordinal;
		}
	}

	static final String CATEGORIES_FILE = "Categories";
	private static final int CACHE_SIZE = 10000;

	private final File dir;
	private final String delimiter;
	private final createStatus status;
	private final LabelToOrdinalWithCache l2o;
	private final ArrayList<String> labels = new ArrayList<String>();
	private int[] fathers = new int[1024];
	private DataOutputStream out;

	TaxonomyIndex(File dir, String delimiter, createStatus status) throws IOException {
		this.dir = dir;
		this.delimiter = delimiter;
		this.status = status;
		if (status == createStatus.CREATE_READ_WRITE) {
			dir.mkdirs();
		}
		l2o = new LabelToOrdinalWithCache(dir, delimiter, status, CACHE_SIZE);
		File file = new File(dir, CATEGORIES_FILE);
		if (file.exists()) {
			DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)));
			try {
				for (;;) {
					int father = in.readInt();
					record(father, in.readUTF());
				}
			} catch (EOFException end) {
				// all categories read
			} finally {
				in.close();
			}
		}
		if (status == createStatus.CREATE_READ_WRITE) {
			out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(file, true)));
			if (labels.isEmpty()) {
				add("", -1);
			}
		}
	}

	private void record(int father, String label) {
		if (labels.size() == fathers.length) {
			fathers = java.util.Arrays.copyOf(fathers, fathers.length * 2);
		}
		fathers[labels.size()] = father;
		labels.add(label);
	}

	private int add(String label, int father) throws IOException {
		int ordinal = l2o.getNextOrdinal();
		if (ordinal != labels.size()) {
			throw new IOException("Taxonomy index " + dir + " is inconsistent: ordinal " + ordinal
					+ " given to category number " + labels.size());
		}
		out.writeInt(father);
		out.writeUTF(label);
		out.flush();
		record(father, label);
		l2o.addLabel(label, ordinal);
		return ordinal;
	}

	/**
	 * Adds the category and any missing ancestor; a category already there keeps its ordinal.
	 */
	public synchronized Category addCategory(String label) throws IOException {
		if (out == null) {
			throw new IOException("Taxonomy index " + dir + " is open read-only");
		}
		int ordinal = l2o.getOrdinal(label);
		if (ordinal < 0) {
			int last = label.lastIndexOf(delimiter);
			int father = last > 0 ? addCategory(label.substring(0, last)).getOrdinal() : 0;
			ordinal = add(label, father);
		}
		return new Category(ordinal);
	}

	/**
	 * The ordinal of the category, or -2 if it is not in the index.
	 */
	public synchronized int getOrdinal(String label) throws TaxonomyIndexerException {
		try {
			return l2o.getOrdinal(label);
		} catch (IOException e) {
			throw new TaxonomyIndexerException("Cannot look up " + label + " in " + dir, e);
		}
	}

	public synchronized String getLabel(int ordinal) throws IOException {
		if (ordinal < 0 || ordinal >= labels.size()) {
			throw new IOException("No category with ordinal " + ordinal + " in " + dir);
		}
		return labels.get(ordinal);
	}

	public synchronized SonFatherMap getSonFatherMap() {
		return new SonFatherMap(java.util.Arrays.copyOf(fathers, labels.size()));
	}

	File getDirectory() {
		return dir;
	}

	createStatus getStatus() {
		return status;
	}

	synchronized void close() throws IOException {
		if (out != null) {
			out.close();
			out = null;
		}
		l2o.close();
	}
}
