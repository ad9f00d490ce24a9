package com.ibm.portal.identification;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;

/** Stand-in for the portal server's API (portal host, not served by any registry): called members only. Turns object identifiers into strings. */
public interface Identification {
	String serialize(ObjectID id) throws SerializationException;
}
