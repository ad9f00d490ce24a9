package com.ibm.es.api.imc.prefs;

import java.beans.XMLEncoder;
import java.io.OutputStream;

/**
 * Creates the XMLEncoder that stores a user's preferences (the search application's
 * SearchAppXMLEncoderFactory registers the persistence delegates of its beans).
 */
public interface XMLEncoderFactory {
	XMLEncoder createXMLEncoder(OutputStream out);
}
