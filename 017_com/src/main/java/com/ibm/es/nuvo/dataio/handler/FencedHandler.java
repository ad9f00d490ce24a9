/*
 * Base for handlers that hand PST or NSF ingest and export work to a separate fenced process, a
 * MessageFencedTask obtained from ProcessManager and built for the subclass's ExtType.
 * prepareFencedProcess must run before fencedProcess is used. It decides whether the source is
 * read in place or, for a streamed document, first copied into a cached temp file whose encoded
 * URI is kept in newURI with isPushAPI set. The fenced process is created lazily, reused by later
 * calls, and cleared by term. release disposes it, hands this handler back to ingestManager, then
 * calls term.
 */
package com.ibm.es.nuvo.dataio.handler;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.dataio.DataIOType;
import com.ibm.es.nuvo.dataio.export.ExportException;
import com.ibm.es.nuvo.dataio.export.ExportHandler;
import com.ibm.es.nuvo.dataio.export.ExportResult;
import com.ibm.es.nuvo.dataio.ingest.IngestException;
import com.ibm.es.nuvo.dataio.ingest.IngestHandler;
import com.ibm.es.nuvo.dataio.ingest.IngestManager;
import com.ibm.es.nuvo.dataio.util.fenced.FencedProcessException;
import com.ibm.es.nuvo.dataio.util.fenced.ProcessManager;
import com.ibm.es.nuvo.dataio.util.fenced.msg.MessageFencedTask;
import com.ibm.es.nuvo.documentqueue.BaseDocument;
import com.ibm.es.nuvo.documentqueue.DataBufferStreamDocument;
import com.ibm.es.nuvo.documentqueue.DocumentImpl;
import com.ibm.es.nuvo.documentqueue.FilenameDocument;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.util.uri.FSURIUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;

public abstract class FencedHandler implements IngestHandler, ExportHandler{
	
	private static final String COPYRIGHT = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";
	private final static String className = FencedHandler.class.getName();
	private static final ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo." + className);
	protected IngestManager ingestManager;
	protected MessageFencedTask fencedProcess;
	protected ProcessManager processManager = ProcessManager.getInstance();
	protected boolean isPushAPI;
	// set when isPushAPI is true. Holds the uri of the cached push-ingested document.
	protected String newURI;
	
	public FencedHandler()
	{
		super();
	}
	
	public FencedHandler(IngestManager ingestManager)
	{
		super();
		this.ingestManager = ingestManager;
	}

	protected abstract DataIOType.ExtType getExtType();

	protected void prepareFencedProcess(BaseDocument document)
		throws FencedProcessException
	{

		// A null document marks an export call, where the entry URIs already name files on disk,
		// so nothing is cached.
		if (document == null) {
			// called from exportSubContents routine
			setPushAPI(false);
			
		} else if (document instanceof FilenameDocument
				|| document instanceof DataBufferStreamDocument) {
			setPushAPI(false);
			
		} 
		else { // streamed document
			// Streamed documents have no file to point at, so their content is written to a local
			// cached file and later work uses newURI instead of the document's own location.
			setPushAPI(true);
			try {
				setNewURI(FSURIUtil.getEncodedUri("localhost", generateCachedFile(document, this.getExtType())));
			} catch (IngestException e) {
				throw new FencedProcessException(e);
			}
		} 


		// Only the first call creates the task; after term sets the field back to null, the next
		// call creates a fresh one.
		if (fencedProcess == null) {
			Class<?>[] paramTypes = { DataIOType.ExtType.class };
			Object[] params = { this.getExtType() };
			// The parameter types and values tell ProcessManager which constructor to use, here
			// one taking this handler's ExtType.
			fencedProcess = (MessageFencedTask)processManager.getProcesses( MessageFencedTask.class, paramTypes, params );
		}
		
	}
	
	/**
	 * Exports sub-contents of a file to a target directory within the file system.
	 * 
	 * @param uriEntryIds A list of strings of entry ids that identify the sub-items of the file to be exported out.
	 * 
	 * @param targetDirectory The fully qualified absolute path where the extracted contents are to be placed within.
	 * 
	 * @param recursive if true it will recursively export all sub contents.
	 */	
	public ExportResult exportSubContents(List<String> uriEntryIds, String targetDirectory, boolean recursive)
		throws ExportException
	{	    
		try {   
			prepareFencedProcess(null);
			
	        // The list is copied into a String array for the fenced task; a FencedProcessException
	        // from preparing or exporting is wrapped in an ExportException.
	        fencedProcess.exportFile(uriEntryIds.toArray(new String[0]), targetDirectory, recursive);
	        fencedProcess.getExportResult();
	        return null;
		} 
		catch (FencedProcessException fpe) {
			throw new ExportException(fpe);
		}
	}

	
	/**
	 * Releases an ingest handler.
	 */	
	public void release() throws IngestException {
		// The process is only disposed if one was prepared; term runs last and still terminates
		// and clears fencedProcess.
		if (processManager != null && fencedProcess != null)
			processManager.disposeProcess(fencedProcess);
		
		ingestManager.release(this);
		term();
	}
 

	/**
	 * Terminates the fenced process of this handler.
	 */
	public void term() throws IngestException{
		try {
			if (fencedProcess != null)
				fencedProcess.terminate();
		} 
		catch (FencedProcessException fpe) {
			// An interruption during termination is dropped silently; any other cause is rethrown
			// as an IngestException, while the finally block clears the field either way.
			Throwable t = fpe.getCause();
			if (t instanceof InterruptedException) 
				return;
			throw new IngestException(fpe);
		} 
		finally {
			fencedProcess = null;
		}
	}

	protected String getCrawlSpaceId(BaseDocument document) {
		String crawlSpaceId = "";
		// Returns "" for any other document type; for these two types it is whatever the metadata
		// holds for "CrawlSpaceID".
		if (document instanceof FilenameDocument) {
			crawlSpaceId = ((FilenameDocument)document).getMetadata().get(
				"CrawlSpaceID");
		} else if (document instanceof StreamedDocument) {
			crawlSpaceId = ((StreamedDocument)document).getMetadata().get(
				"CrawlSpaceID");			
		}
		return crawlSpaceId;
	}
	
	public boolean isPushAPI() {
		return isPushAPI;
	}

	public void setPushAPI(boolean isPushAPI) {
		this.isPushAPI = isPushAPI;
	}


	private File generateCachedFile(BaseDocument document, DataIOType.ExtType extType) throws IngestException {
	    File cachedFile;
		DocumentImpl doc = (DocumentImpl)document;
		// Cached files go under the configuration path, e.g.
		// "<configPath>/export_cache/~ing123.pst".
		String tmpDir = GlobalConfiguration.getConfiguration().getConfigPath()
			+ File.separator +"export_cache";

		File tmp = new File(tmpDir);
		FencedHandler.mkTmpDirs(tmp);
		
	    BufferedOutputStream bos = null;
	    try {
	    	if (extType == DataIOType.ExtType.PST) {
	    		// The suffix keeps the cached file's extension matching the handler's type, so
	    		// checkType classifies it the same way.
	    		cachedFile = File.createTempFile("~ing", DataIOType.EXT_PST, tmp);
	    	}
	    	else if (extType == DataIOType.ExtType.NSF) {
	    		cachedFile = File.createTempFile("~ing", DataIOType.EXT_NSF, tmp);
	    	}
	    	else {
	    		// NONE or any other type has no cache suffix, so it fails here before any file is
	    		// created.
	    		throw new IngestException("", new RuntimeException("unsupported type"));
	    	}
	        bos = new BufferedOutputStream(new FileOutputStream(cachedFile));
	        BufferedInputStream bis = new BufferedInputStream(doc.getInputStream());
	        
	        byte[] buf = new byte[8192];
	        int nBytes = 0;
	        // Copies in 8 KB chunks until read reports end of stream with -1.
	        while((nBytes = bis.read(buf, 0, buf.length)) > 0) {
	            bos.write(buf, 0, nBytes);
	        }
	        // flush buffered output before any further action
	        bos.close();
	        bis.close();
	        
	        return cachedFile;
	        
	    } catch(IOException e) {
			throw new IngestException("", e);
		}
	}



	public String getNewURI() {
		return newURI;
	}


	public void setNewURI(String newURI) {
		this.newURI = newURI;
	}


	/**
	 * A failure to create the directory is only logged, not thrown; createTempFile then fails with
	 * an IOException, which reaches the caller as an IngestException.
	 */
	public static void mkTmpDirs(File tmp) {
		if(tmp.isDirectory()){
			return;
		}else{
			boolean result = tmp.mkdirs();
			if(!result){
				try {
					Message msg = new Message("C3026E.CRAWL_NOT_CREATE_TEMPDIRECTORY");
					// The canonical path is logged when it can be resolved; otherwise just the
					// directory's own name.
					msg.addArgument(tmp.getCanonicalPath());
					logger.log(Level.SEVERE, msg);
				} catch (IOException ioe) {
					Message msg = new Message("C3026E.CRAWL_NOT_CREATE_TEMPDIRECTORY");
					msg.addArgument(tmp.getName());
					logger.log(Level.SEVERE, msg);
				}
			}
		}
	}	


}
