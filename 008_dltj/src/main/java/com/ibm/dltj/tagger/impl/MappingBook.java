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
 * Maps dictionary tags to the tag they are always tagged as: one "dictionary-tag TAB tag" line
 * each (UTF-8); the input handler writes dictionary tags, the output handler reads the tags.
 */
class MappingBook<G, T> extends DefaultResource {

	private final Map<String, String> book = new TreeMap<String, String>();
	private TagHandler<G> input;
	private TagHandler<T> output;

	MappingBook(String id) {
		super(id);
	}

	public void setInputHandler(TagHandler<G> handler) {
		input = handler;
	}

	public void setOutputHandler(TagHandler<T> handler) {
		output = handler;
	}

	/** The tag the dictionary tag maps to, or null. */
	public T get(G gloss) {
		if (gloss == null || input == null || output == null)
			return null;
		String tag = book.get(input.toString(gloss));
		return tag == null ? null : output.parse(tag);
	}

	public void load(DataInputStream in) throws IOException {
		BufferedReader r = new BufferedReader(new InputStreamReader(in, "utf-8"));
		for (String line; (line = r.readLine()) != null;) {
			if (line.length() > 0 && line.charAt(0) == '\ufeff')
				line = line.substring(1);
			int tab = line.indexOf('\t');
			if (tab > 0)
				book.put(line.substring(0, tab), line.substring(tab + 1).trim());
		}
	}

	public void save(DataOutputStream out) throws IOException {
		PrintWriter w = new PrintWriter(new OutputStreamWriter(out, "utf-8"));
		for (Map.Entry<String, String> e : book.entrySet())
			w.println(e.getKey() + '\t' + e.getValue());
		w.flush();
		if (w.checkError())
			throw new IOException("Error writing mappings");
	}
}
