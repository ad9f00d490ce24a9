/*
 * Holds the tagger resources in a map keyed by name, filled from a zip archive read from the URL
 * and written back to that same location as a file. open discards what is held, then builds a
 * resource for each entry whose name it recognizes, loads that entry's bytes into it, and stores
 * it under its id. save writes one entry per held resource, in map order.
 */
package com.ibm.dltj.tagger.impl;

import com.ibm.dltj.tagger.TaggerDictionary;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * A tagger dictionary stored as a zip archive at a URL, one entry per resource: rule-book.xml,
 * stop-word.lst, pretag.lst and mapping.lst.
 */
class DLTTaggerDictionary implements TaggerDictionary {

	private final URL url;
	/**
	 * LinkedHashMap keeps insertion order, so save writes the entries in the order they were
	 * loaded or added.
	 */
	private final Map<String, Object> resources = new LinkedHashMap<String, Object>();

	DLTTaggerDictionary(URL url) {
		this.url = url;
	}

	/**
	 * Returns null for unrecognized entry names, which open then skips.
	 */
	private static DefaultResource create(String name) {
		if (name.equals(UnsupervisedRuleBook.ID))
			return new UnsupervisedRuleBook<Object>(name);
		if (name.equals(StopWordBook.ID))
			return new StopWordBook(name);
		if (name.equals("pretag.lst"))
			return new PretagBook<Object>(name);
		if (name.equals("mapping.lst"))
			return new MappingBook<Object, Object>(name);
		return null;
	}

	public void open() throws IOException {
		resources.clear();
		try (InputStream raw = url.openStream(); ZipInputStream zip = new ZipInputStream(raw)) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
				DefaultResource r = create(e.getName());
				if (r == null)
					continue;
				// The entry is copied to a byte array first, so the resource's load reads only
				// this entry's bytes.
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				zip.transferTo(b);
				r.load(new DataInputStream(new ByteArrayInputStream(b.toByteArray())));
				resources.put(r.getId(), r);
			}
		}
	}

	/** Writes the resources back to the archive (the URL must be a file). */
	public void save() throws IOException {
		File f;
		try {
			f = new File(url.toURI());
		} catch (URISyntaxException | IllegalArgumentException e) {
			throw new IOException(url.toString(), e);
		}
		// Replaces the file's contents; every held value must be a DefaultResource, or the cast
		// below throws ClassCastException, since addResource accepts any Object.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(f))) {
			for (Map.Entry<String, Object> e : resources.entrySet()) {
				zip.putNextEntry(new ZipEntry(e.getKey()));
				DataOutputStream out = new DataOutputStream(zip);
				((DefaultResource) e.getValue()).save(out);
				// The DataOutputStream is flushed but not closed, because closing it would close
				// the zip stream before the remaining entries are written.
				out.flush();
				zip.closeEntry();
			}
		}
	}

	public void close() {
		resources.clear();
	}

	public Object getResource(String name) {
		return resources.get(name);
	}

	public void addResource(String name, Object resource) {
		resources.put(name, resource);
	}
}
