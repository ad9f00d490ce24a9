package com.ibm.dltj.tagger;

import java.io.IOException;

/**
 * The data of a tagger: named resources (rule book, pretagged words, tag mapping, stop words)
 * kept together in one archive.
 */
public interface TaggerDictionary {

	void open() throws IOException;

	void save() throws IOException;

	void close() throws IOException;

	/** The resource of that name, or null. */
	Object getResource(String name);

	void addResource(String name, Object resource);
}
