package com.ibm.es.takmi.document;

import com.ibm.es.takmi.InternalMilneException;

/**
 * <p>This interface can be used to serialize {@link com.ibm.es.takmi.document.Document} under its storage.</p>
 */
public interface DocumentSerializer {


	/**
	 * Serializes the specified {@link com.ibm.es.takmi.document.Document}.
	 * 
	 * @param doc		a {@link Document} you want to serialize.
	 * @throws InternalMilneException		thrown if it fails to serialize a {@link Document} object
	 * due to an internal library bug, or any resource error.
	 */
	public abstract void serialize(final Document doc) throws InternalMilneException;


}
