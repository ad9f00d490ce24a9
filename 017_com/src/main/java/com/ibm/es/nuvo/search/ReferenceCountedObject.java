/*
 * Package-private contract pairing open and close, both able to throw IOException, with a long
 * reference count.
 */
package com.ibm.es.nuvo.search;

import java.io.IOException;

interface ReferenceCountedObject {

	public abstract void open() throws IOException;

	public abstract void close() throws IOException;

	public abstract long getReferenceCount();

}
