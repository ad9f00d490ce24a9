/*
 * One-shot step that turns its documents into index output.
 */
package com.ibm.supa.linker.index;

import java.io.IOException;

public interface IndexCreator {

	public abstract void execute() throws IOException;

}
