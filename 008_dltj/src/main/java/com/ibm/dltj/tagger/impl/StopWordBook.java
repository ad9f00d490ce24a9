/*
 * Holds stop words read from and written to a plain UTF-8 list with one word per line; save writes
 * the words back sorted.
 */
package com.ibm.dltj.tagger.impl;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

class StopWordBook extends DefaultResource {

	static String getCopyright() {
        return
            "\n" +
            "\n(C) Copyright Sample Works 2003, 2009.\n" +
            "\n";
    }

	/**
	 * Duplicate lines collapse into one entry, and lookups are exact, case-sensitive string
	 * matches.
	 */
	private final Set<String> book;

	public static final String ID = "stop-word.lst";

	public StopWordBook() {
		this(ID);
	}

	public StopWordBook(String id) {
		super(id);
		this.book = new HashSet<String>();
	}

	@Override
	public void load(DataInputStream in) throws IOException {
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// ignore BOM if contained.
				if (line.length() > 0 && line.charAt(0) == '\ufeff')
					line = line.substring(1);
				// Empty lines are added too, as the empty string. Lines are read to end of stream,
				// and closing the reader also closes in.
				book.add(line);
			}
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage());
		} finally {
			if (reader != null)
				reader.close();
		}
	}

	@Override
	public void save(DataOutputStream out) throws IOException {
		PrintWriter writer = null;
		try {
			writer = new PrintWriter(new OutputStreamWriter(out, "utf-8"));
			ArrayList<String> vocaburary = new ArrayList<String>(book);
			Collections.sort(vocaburary);
			for (String word : vocaburary)
				writer.println(word);			
			// PrintWriter does not throw on write errors, so checkError is how they surface. The
			// finally block only flushes, which leaves out open for the caller.
			if (writer.checkError())
				throw new IOException("Error writing stop words");
		} finally {
            if (writer != null)
                writer.flush();
		}
	}

	public void close() throws IOException {
		book.clear();
	}

	public void clear() {
		book.clear();
	}

	public void add(String word) {
		book.add(word);
	}

	public boolean contains(String word) {
		return book.contains(word);
	}

	public int size() {
		return book.size();
	}
}
