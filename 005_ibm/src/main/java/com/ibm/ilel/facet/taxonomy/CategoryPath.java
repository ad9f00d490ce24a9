package com.ibm.ilel.facet.taxonomy;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * A category as the list of its path components, from the dimension (component 0) down.
 * The stream form written by serializeToStreamWriter is self-delimiting: the number of
 * components, then each component's length and characters, every number written in decimal
 * and ended by ':'. For example, a/bc is written as 2:1:a2:bc.
 */
public class CategoryPath {

	private final ArrayList<String> components = new ArrayList<String>();

	public CategoryPath() {
	}

	public CategoryPath(CharSequence... components) {
		for (CharSequence c : components) {
			this.components.add(c.toString());
		}
	}

	public int length() {
		return components.size();
	}

	public String getComponent(int i) {
		return components.get(i);
	}

	public void add(String component) {
		components.add(component);
	}

	public void clear() {
		components.clear();
	}

	public void serializeToStreamWriter(OutputStreamWriter osw) throws IOException {
		osw.write(components.size() + ":");
		for (String c : components) {
			osw.write(c.length() + ":");
			osw.write(c);
		}
	}

	/**
	 * Replaces the components of this path with the next path read from the reader.
	 */
	public void deserializeFromStreamReader(InputStreamReader isr) throws IOException {
		components.clear();
		int n = readNumber(isr);
		for (int i = 0; i < n; i++) {
			char[] buf = new char[readNumber(isr)];
			int off = 0;
			while (off < buf.length) {
				int r = isr.read(buf, off, buf.length - off);
				if (r < 0) {
					throw new IOException("Truncated category path");
				}
				off += r;
			}
			components.add(new String(buf));
		}
	}

	private static int readNumber(InputStreamReader isr) throws IOException {
		int n = 0;
		for (int c = isr.read(); c != ':'; c = isr.read()) {
			if (c < '0' || c > '9') {
				throw new IOException("Malformed category path");
			}
			n = n * 10 + (c - '0');
		}
		return n;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof CategoryPath && components.equals(((CategoryPath) other).components);
	}

	@Override
	public int hashCode() {
		return components.hashCode();
	}

	/**
	 * The components joined by '/'.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < components.size(); i++) {
			if (i > 0) {
				sb.append('/');
			}
			sb.append(components.get(i));
		}
		return sb.toString();
	}
}
