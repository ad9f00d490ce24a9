package com.ibm.search.facet.taxind;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

/**
 * Opens and closes taxonomy indexes. An index that is open is shared: it is closed when every
 * getTaxonomyIndex has been matched by a closeTaxonomyIndex.
 */
public class TaxonomyIndexFactory {

	private static final TaxonomyIndexFactory instance = new TaxonomyIndexFactory();

	private final HashMap<File, TaxonomyIndex> open = new HashMap<File, TaxonomyIndex>();
	private final HashMap<TaxonomyIndex, Integer> users = new HashMap<TaxonomyIndex, Integer>();

	private TaxonomyIndexFactory() {
	}

	public static TaxonomyIndexFactory getInstance() {
		return instance;
	}

	/**
	 * @param path the index directory
	 * @param name a sub-directory of path holding the index, or "" for path itself
	 * @param delimiter the separator of label components
	 * @param create whether the index is to be created (it must then be opened CREATE_READ_WRITE)
	 * @param status READ_ONLY needs an existing index
	 */
	public synchronized TaxonomyIndex getTaxonomyIndex(String path, String name, String delimiter, boolean create,
			TaxonomyIndex.createStatus status) throws TaxonomyIndexerException {
		if (create && status != TaxonomyIndex.createStatus.CREATE_READ_WRITE) {
			throw new TaxonomyIndexerException("Cannot create taxonomy index " + path + " read-only");
		}
		File dir = (name == null || name.length() == 0) ? new File(path) : new File(path, name);
		dir = dir.getAbsoluteFile();
		TaxonomyIndex ti = open.get(dir);
		if (ti != null && ti.getStatus() == TaxonomyIndex.createStatus.READ_ONLY
				&& status == TaxonomyIndex.createStatus.CREATE_READ_WRITE) {
			throw new TaxonomyIndexerException("Taxonomy index " + dir + " is already open read-only");
		}
		if (ti == null) {
			try {
				ti = new TaxonomyIndex(dir, delimiter, status);
			} catch (IOException e) {
				throw new TaxonomyIndexerException("Cannot open taxonomy index " + dir, e);
			}
			open.put(dir, ti);
			users.put(ti, Integer.valueOf(0));
		}
		users.put(ti, Integer.valueOf(users.get(ti).intValue() + 1));
		return ti;
	}

	public synchronized void closeTaxonomyIndex(TaxonomyIndex ti) throws IOException {
		Integer n = users.get(ti);
		if (n == null) {
			return;
		}
		if (n.intValue() > 1) {
			users.put(ti, Integer.valueOf(n.intValue() - 1));
			return;
		}
		users.remove(ti);
		open.remove(ti.getDirectory());
		ti.close();
	}
}
