/*
 * Contract for extra record data that writes itself to object streams and reads back by version
 * number.
 */
package com.ibm.es.crawler;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

public interface DSOptionalData {

	public void serialize(ObjectOutputStream os) throws IOException;

	public void deserialize(int version, ObjectInputStream is) throws IOException;

	public int getCurrentVersion();
	
	public Map dump();
}
