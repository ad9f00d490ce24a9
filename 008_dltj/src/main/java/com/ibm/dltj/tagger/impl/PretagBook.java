/*
 * Keeps a sorted map from word to tag text, read from and written as tab-separated UTF-8 lines.
 * get converts the stored text to a tag through the handler passed to setHandler, and returns null
 * until a handler is set.
 */
package com.ibm.dltj.tagger.impl;

import com.ibm.dltj.tagger.TagHandler;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Map;
import java.util.TreeMap;

/**
 * Words whose tag is fixed: one "word TAB tag" line each (UTF-8); tags are read by the handler.
 */
class PretagBook<T> extends DefaultResource {

	private final Map<String, String> book = new TreeMap<String, String>();
	private TagHandler<T> handler;

	PretagBook(String id) {
		super(id);
	}

	public void setHandler(TagHandler<T> handler) {
		this.handler = handler;
	}

	/** The fixed tag of the word, or null. */
	public T get(String word) {
		String tag = book.get(word);
		return tag == null || handler == null ? null : handler.parse(tag);
	}

	public void load(DataInputStream in) throws IOException {
		BufferedReader r = new BufferedReader(new InputStreamReader(in, "utf-8"));
		for (String line; (line = r.readLine()) != null;) {
			// Drops a leading byte order mark, so the first word is not stored with it.
			if (line.length() > 0 && line.charAt(0) == '\ufeff')
				line = line.substring(1);
			int tab = line.indexOf('\t');
			// Requiring tab > 0 skips lines without a tab and lines that start with one; when a
			// word repeats, the later line wins.
			if (tab > 0)
				book.put(line.substring(0, tab), line.substring(tab + 1).trim());
		}
	}

	public void save(DataOutputStream out) throws IOException {
		PrintWriter w = new PrintWriter(new OutputStreamWriter(out, "utf-8"));
		for (Map.Entry<String, String> e : book.entrySet())
			w.println(e.getKey() + '\t' + e.getValue());
		// PrintWriter swallows write errors, so checkError after flush is what turns a failure
		// into an IOException.
		w.flush();
		if (w.checkError())
			throw new IOException("Error writing pretags");
	}
}
