/*
 * Shared resource that reads a dictionary file as UTF-8 through DictionaryImpl.load and hands the
 * result out through get. load must run before get, and get returns null if the file held no
 * usable entries.
 */
package com.ibm.es.nuvo.tokenizer.annotators.ngram;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.uima.resource.DataResource;
import org.apache.uima.resource.ResourceInitializationException;
import org.apache.uima.resource.SharedResourceObject;

public class DictionaryResourceImpl implements SharedResourceObject, DictionaryResource {
	// @formatter:off
	private Dictionary dic;

	/* (non-Javadoc)
	 * @see org.apache.uima.resource.SharedResourceObject#load(org.apache.uima.resource.DataResource)
	 */
	public void load(DataResource dataResource) throws ResourceInitializationException {
		try {
			InputStream is = dataResource.getInputStream(); 
			try {
				InputStreamReader reader = new InputStreamReader(is, "UTF-8");
				try {
					this.dic = DictionaryImpl.load(reader);
				} finally {
					reader.close();
				}
			} finally {
				is.close();
			}
		} catch (IOException e) {
			// Read errors are wrapped so that initialising the resource fails instead of leaving
			// it empty.
			throw new ResourceInitializationException(e);
		}
	}

	public Dictionary get() {
		return dic;
	}
	//@formatter:on
}
