package com.ibm.es.nuvo.dataio.export;

import com.ibm.es.nuvo.common.ExtendedException;

import java.util.List;

/**
 * One implementation per container type. ExportManager creates these lazily, reuses them, and
 * calls term on each at shutdown.
 */
public interface ExportHandler {

	/**
	 * Exports sub-contents of an item within a container.
	 * 
	 * @param uriEntryIds Encoded URIs containing both the source parent file and the entry id(s) to export.
	 * 
	 * @param targetDirectory The fully qualified absolute path where the extracted contents are to be placed within.
	 * 
	 * @param recursive if true it will recursively export all sub contents.
	 */

	public abstract ExportResult exportSubContents(List<String> uriEntryIds, String targetDirectory, boolean recursive)
			throws ExportException;

	/**
	 * Terminates an export handler.
	 */

	public abstract void term() throws ExtendedException;

}
