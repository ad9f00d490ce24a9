package com.ibm.es.nuvo.dataio.export;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.dataio.DataIOType;
import com.ibm.es.nuvo.dataio.handler.nsf.NSFHandler;
import com.ibm.es.nuvo.dataio.handler.pst.PSTHandler;
import com.ibm.es.nuvo.util.uri.FSURIUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * Lazily created singleton. Each handler type is created on first use and kept until shutdown.
 */
public class ExportManager {
	private static final String COPYRIGHT = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";
	private static ExportManager instance = null;
	private HashMap<DataIOType.ExtType,ExportHandler> handlers = new HashMap<DataIOType.ExtType,ExportHandler> ();
	
	public static synchronized ExportManager getInstance() throws ExportException
	{
		if(instance == null){
			instance = new ExportManager();
		}
		return instance;
	}
	private ExportManager()
	{}

	/**
	 * Exports sub-contents of a certain specified encoded URI containing items to a specific target directory.
	 * 
	 * @param uriEntryIds Encoded URIs containing both the source parent file and the entry id(s) to export.
	 * 
	 * @param targetDirectory The fully qualified absolute path where the extracted contents are to be placed within.
	 * 
	 * @param recursive if true it will recursively export all sub contents.
	 */
	
	public void exportSubContents(List<String> uriEntryIds, String targetDirectory, boolean recursive)
	    throws ExportException{	
		
		// Only the first URI picks the handler, so all entries must share a container type. A list
		// of neither type does nothing, and an empty list throws IndexOutOfBoundsException.
		if (DataIOType.isExtPST(uriEntryIds.get(0))) {
			ExportHandler exportHandler = instance.getExportHandler(DataIOType.ExtType.PST);
			exportHandler.exportSubContents(uriEntryIds, targetDirectory, recursive);
		}
		else if (DataIOType.isExtNSF(uriEntryIds.get(0))) {
			ExportHandler exportHandler = instance.getExportHandler(DataIOType.ExtType.NSF);
			exportHandler.exportSubContents(uriEntryIds, targetDirectory, recursive);
		}
	}
	
	/**
	 * Deletes a cached source file given by an encoded URI.
	 * 
	 * @param uri Encoded URI containing both the source parent file and the entry id(s).
	 */
	
	public void deleteCachedFile(String uri) throws ExportException {
		String idSep = "?id=";
		int start = uri.lastIndexOf(idSep);
		File file = null;

		if (start < 0)
			throw new ExportException("C8202E.EXPORT_DELETE_ERR", uri);

		String filename = uri.substring(0, start);
		file = FSURIUtil.getFileObject(filename);

		// Only .pst or .nsf files are deleted. Any other file, or a failed delete, throws the same
		// message id.
		if (DataIOType.isExtPST(filename) || DataIOType.isExtNSF(filename)) {
			if (!file.delete())
				throw new ExportException("C8202E.EXPORT_DELETE_ERR", uri);
		} 
		else {
			throw new ExportException("C8202E.EXPORT_DELETE_ERR", uri);
		}
	}
	
	/**
	 * Callers pass only PST or NSF. Any other type yields null.
	 */
	synchronized ExportHandler getExportHandler(DataIOType.ExtType type)
	{
		ExportHandler handler = handlers.get(type);
		if(handler == null)
		{

            if (type == DataIOType.ExtType.PST) 
            	handler = new PSTHandler();
        	else if (type == DataIOType.ExtType.NSF)
        		handler = new NSFHandler();
			
			handlers.put(type,handler);
		}
		return handler;
	}
	
	/**
	 * Stops at the first term() that throws. The handlers stay in the map either way.
	 */
	public synchronized void shutdown() throws ExtendedException
	{
		for(ExportHandler handle:handlers.values())
		{
			handle.term();
		}
	}
}
