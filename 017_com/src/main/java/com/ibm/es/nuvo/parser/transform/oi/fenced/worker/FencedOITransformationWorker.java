package com.ibm.es.nuvo.parser.transform.oi.fenced.worker;

import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.parser.transform.oi.Format;
import com.ibm.es.nuvo.parser.transform.oi.HandledStellentErrorCodes;
import com.ibm.es.nuvo.parser.transform.oi.OutsideInClientException;
import com.ibm.es.nuvo.parser.transform.oi.fenced.communication.TransformMessages;
import com.ibm.es.nuvo.util.remoteprocess.RemoteProcessException;
import com.ibm.es.nuvo.util.remoteprocess.worker.WorkerTimeoutException;
import com.ibm.es.nuvo.util.remoteprocess.worker.fenced.AbstractFencedWorker;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;

/**
 * Transformation worker implementation using Stellent technology.
 */
public class FencedOITransformationWorker extends AbstractFencedWorker
{
    private static final String COPYRIGHT
        = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
            + "The source code for this program is not published or otherwise divested of its trade secrets, "
            + "irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * Used as the source class name in every tracer entering and exiting call.
     */
    private static final String className = FencedOITransformationWorker.class.getName();

    /** Tracer */
    private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + className);

    /** Default value of the maximum number of processable documents per process */
    private static int MAX_PROCESSABLE_DOCUMENTS = 2000;
    
    /** The property key indicating the maximum number of processable documents per process */
    public static final String MAX_PROCESSABLE_DOCUMENTS_PROPS = "MaxProcessableDocuments";

    /**
     * The dummy XML document used when there is an empty document content submitted
     * for transformation.
     */
    private static final String DUMMY_EMPTY_SEARCHML = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><searchml/>";

    /** The maximum number of documents the worker can process before the worker is marked not available */
    private int maxProcessableDocuments = MAX_PROCESSABLE_DOCUMENTS;
    
    /** The count of the number of documents processed so far by this worker process */
    private int numberOfProcessedDocuments;

    /** The directory where temporary files are stored */
    private final String tempFileDir;
    
    /** The name prefix of the temporary files in tempFileDir */
    private final String tempFilePrefix;
    
    /**
     * Default Constructor
     *
     * @param process
     * @param tempFileDir
     * @param tempFilePrefix
     * @throws RemoteProcessException
     */
    FencedOITransformationWorker(Process process, String tempFileDir, String tempFilePrefix)
    throws RemoteProcessException
    {
    	// Passing empty Properties keeps the buffer and cache sizes inherited from the base class
    	// and the limit of 2000 documents.
    	this(process, tempFileDir, tempFilePrefix, new Properties());
        tracer.entering(className, "<init (process)>");
        tracer.exiting(className, "<init (process)>");
    }
    
    /**
     * Constructor
     *
     * @param process
     * @param tempFileDir
     * @param tempFilePrefix
     * @param props
     * @throws RemoteProcessException
     */
    FencedOITransformationWorker(Process process, String tempFileDir, String tempFilePrefix, Properties props)
        throws RemoteProcessException
    {
        super(process);
        this.tempFileDir = tempFileDir;
        this.tempFilePrefix = tempFilePrefix;
        tracer.entering(className, "<init (process,props)>");
        // Each override is parsed on its own. A non-numeric value is silently skipped and leaves
        // the previous value in place.
        if (props.containsKey("BufferSize")) {
        	try{
        		bufferSize = Integer.parseInt(props.getProperty("BufferSize"));
        		Message msg;
	        	if (tracer.isLoggable(Level.FINE)) { msg = new Message("G0002I.TRACE_MESSAGE"); msg.addArgument("Buffer size is overwritten with "+bufferSize); tracer.log(Level.FINE, msg); }
        	}catch(NumberFormatException e){// if format is wrong, ignored
        		
        	}
        }
        if (props.containsKey("CacheInitSize")) {
        	try{
	        	initCacheSize = Integer.parseInt(props.getProperty("CacheInitSize"));
	        	if (tracer.isLoggable(Level.FINE)) { tracer.log(Level.FINE, "Cache init size is overwritten with "+initCacheSize); }
        	}catch(NumberFormatException e){// if format is wrong, ignored
        		
        	}
        }
        // The key is matched with exactly this spelling.
        if (props.containsKey("ChacheThreshold")) {
        	try{
        		thresholdCasheSize = Integer.parseInt(props.getProperty("ChacheThreshold"));
        		Message msg;
	        	if (tracer.isLoggable(Level.FINE)) { msg = new Message("G0002I.TRACE_MESSAGE"); msg.addArgument("Cache threshold size is overwritten with "+thresholdCasheSize); tracer.log(Level.FINE, msg); }
        	}catch(NumberFormatException e){// if format is wrong, ignored
        		
        	}
        }
        // A value of 0 or less makes isAvailable return false before any document is processed.
        if (props.containsKey(MAX_PROCESSABLE_DOCUMENTS_PROPS)) {
            Message msg;
            try {
                maxProcessableDocuments = Integer.parseInt(props.getProperty(MAX_PROCESSABLE_DOCUMENTS_PROPS));
                if (tracer.isLoggable(Level.FINE)) {
                    msg = new Message("G0002I.TRACE_MESSAGE"); msg.addArgument("Max processable document is overwritten with "+maxProcessableDocuments); tracer.log(Level.FINE, msg);
                }
            }catch(NumberFormatException e){
                // if format is wrong, ignored
            }
        }
        // This check runs after all overrides, so an init size from one property is validated
        // against a threshold from another. Equal sizes pass.
        if (initCacheSize > thresholdCasheSize) {
        	throw new IllegalStateException("Cache threshold must be larger than Cache init size.");
        }

        numberOfProcessedDocuments = 0;
        
        tracer.exiting(className, "<init (process,props)>");
    }
    
    /**
     * Transforms the input stream in the subprocess and returns a stream
     * over the transformed document.
     *
     * @throws RemoteProcessException
     */
    public InputStream process(InputStream srcInput, Map<String, String> props, long timeout)
        throws WorkerTimeoutException, RemoteProcessException
    {
        tracer.entering(className, "process");

        InputStream result = null;
        
        // Only the key's presence is checked. A null value still reaches getFormat and falls back
        // to SEARCH_ML3.
        if (!props.containsKey("format")) {
            throw new IllegalArgumentException("An property \"format\" is required.");
        }
        Format format = getFormat(props.get("format"));

        Message msg;

        //  Initialize the worker thread

        if (tracer.isLoggable(Level.FINE)) {
            msg = new Message("G0002I.TRACE_MESSAGE");
            msg.addArgument("Initializing Transformation task...");
            tracer.log(Level.FINE, msg);
        }

        TransformTask task = new TransformTask(srcInput, format);

        //  Process the task

        if (tracer.isLoggable(Level.FINE)) {
            msg = new Message("G0002I.TRACE_MESSAGE");
            msg.addArgument("Submitting the Transformation task to the Executor...");
            tracer.log(Level.FINE, msg);
        }
        // The task runs on the executor so the wait on the subprocess can be bounded by timeout,
        // given in milliseconds.
        Future<InputStream> future = executorService.submit(task);
        try {
            result = future.get(timeout, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException e) {
            throw new RemoteProcessException(e);
        }
        catch (ExecutionException e) {
            // An empty input document comes back as SCCERR_EMPTYFILE. It is replaced by a minimal
            // searchml document instead of an error, whatever format was requested.
            if (e.getCause() instanceof OutsideInClientException) {
            	OutsideInClientException oiException = (OutsideInClientException)e.getCause();
                if(oiException.getCode() == HandledStellentErrorCodes.SCCERR_EMPTYFILE.getCode())
                {
                    try
                    {
                        result = new ByteArrayInputStream(DUMMY_EMPTY_SEARCHML.getBytes("UTF-8"));
                    }
                    catch (UnsupportedEncodingException encoding)
                    {
                        // this can never happen
                    }
                }
                else
                {
                    // Every other subprocess error code reaches the caller unchanged.
                    throw oiException;
                }
            }
            else {
                throw new RemoteProcessException(e);
            }
        }
        catch (TimeoutException e) {
        	// This requests interruption of the task thread. The timeout is reported to the caller
        	// whether or not the task stops.
        	future.cancel(true);
        	throw new WorkerTimeoutException(e);
        }

        if (tracer.isLoggable(Level.FINE)) {
            msg = new Message("G0002I.TRACE_MESSAGE");
        	msg.addArgument("The submitted Transformation task completed.");
        	tracer.log(Level.FINE, msg);
        }

		// Reached only when a result is returned, including the empty-document substitute.
		// Failures and timeouts leave the processed-document count unchanged.
		numberOfProcessedDocuments++;
		
        tracer.exiting(className, "process");

        return result;
    }

    /**
     * Sends requests to the subprocess to perform the actual transformation
     * and reads the processed document content from its response.
     * 
     * <br>
     * 
     * The client may request different modes of transformation:
     * SEARCHML3_TRANSFORM,
     * SEARCHHTML_TRANSFORM or
     * HTML_TRANSFORM.
     * 
     * The document is sent as a byte stream to the subprocess.
     * The transformed document is collected as an byte stream
     * from the subprocess response.
     * 
     * <br>
     * 
     * The processed document content is cached in memory unless its size
     * exceeds the cache threshold. In that case, the content
     * is cached in a temporary file.
     * 
     * @param srcInput the document content
     * @param format the requested output format
     * 
     * @return  InputStream Stream over the processed output document 
     * @throws OutsideInClientException if the subprocess returns an error code.
     * @throws RemoteProcessException is thrown if any error occurs during the
     *         communication with the subprocess.
     */
    private InputStream transformActual(InputStream srcInput, Format format)
    throws OutsideInClientException, RemoteProcessException
    {
        tracer.entering(className, "transformActual");
        
        // Stores the error code returned from the subprocess.
        long result = HandledStellentErrorCodes.SCCERR_OK.getCode();
        
        if (tracer.isLoggable(Level.FINE)) {
            Message msg = new Message("G0002I.TRACE_MESSAGE");
            msg.addArgument("Sending a command to process documents against the subprocess. Format: " + format.getName());
            tracer.log(Level.FINE, msg);
        }
        // The request code must go out before any content frame.
        switch(format) {
            case SEARCH_ML3:      sendMessage(TransformMessages.SEARCHML3_TRANSFORM);       break;
            case SEARCH_HTML:     sendMessage(TransformMessages.SEARCHHTML_TRANSFORM);      break;
            case HTML:            sendMessage(TransformMessages.HTML_TRANSFORM);            break;
            default:              sendMessage(TransformMessages.SEARCHML3_TRANSFORM);       break;
        }

        //  Send the input to the subprocess
        if (tracer.isLoggable(Level.FINE)) {
            Message msg = new Message("G0002I.TRACE_MESSAGE");
            msg.addArgument("Sending the document content to the subprocess.");
            tracer.log(Level.FINE, msg);
        }
        // The same buffer is used for sending the content and later for receiving the reply.
        byte[] readBuff = new byte[bufferSize];
        
        try{
            // write down document contents to the subprocess. 
            int readSize;
            int offset = 0;

            // Reads are accumulated until the buffer is full, and each chunk is preceded by its
            // size. Every chunk except the last is therefore exactly bufferSize bytes. For
            // example, bufferSize 4096 and 10000 input bytes give chunks of 4096, 4096 and 1808.
            while ((readSize = srcInput.read(readBuff, offset, bufferSize - offset)) > -1)
            {
                offset += readSize;
                if (offset == bufferSize) {
                    sendDataSize(bufferSize);
                    os.write(readBuff, 0, bufferSize);
                    offset = 0;
                }
            }

            // Empty input sends no chunk at all, only the terminating 0.
            if (offset > 0) {
                sendDataSize(offset);
                os.write(readBuff, 0, offset);
                os.flush();
            }
            
            if (tracer.isLoggable(Level.FINE)) {
                Message msg = new Message("G0002I.TRACE_MESSAGE");
                msg.addArgument("Sending the document content completed. Sending the completion message to the subprocess.");
                tracer.log(Level.FINE, msg);
            }
            
            // Send the number 0 to denote the end.
            sendMessage(0);
        } catch (IOException e1) {
            throw new RemoteProcessException(e1);
        }
        
        
        //  Read the processed results from the subprocess
        
        if (tracer.isLoggable(Level.FINE)) {
            Message msg = new Message("G0002I.TRACE_MESSAGE");
            msg.addArgument("Reading the processed document content from the subprocess.");
            tracer.log(Level.FINE, msg);
        }
        
        BufferedInputStream bis;
        try{
            // This method stores the incoming document in a tempFile
            // if the size of the document is larger than a threshold.
            File tempFile = null;

            // Once use ByteArrayOutputStream to allocate the buffer when unknown size data are sent from the subprocess.
            ByteArrayOutputStream baos = new ByteArrayOutputStream(initCacheSize);
            
            // This local os shadows the field os used for sending. From here on, writes go to the
            // cache, not to the subprocess.
            OutputStream os = baos;
            boolean writeToTempFile = false;
            try{
                int count = 0;
                int offset, writeSize;
                int total = 0;

                // Loop until all the data are read.
                while( (writeSize = readMessage())  > 0){
                    // Each reply frame is preceded by its byte count. A count of 0 or less ends
                    // the content.
                    offset = 0;
                    while(offset < writeSize ){
                        count = writeSize - offset;
                        // Each read is capped to fit readBuff. is.read may return fewer bytes, so
                        // the inner loop repeats until the whole frame is consumed.
                        if( count > bufferSize) count = bufferSize; 
                        count = is.read(readBuff, 0, count);
                        // The reply stream ended before the announced frame size arrived.
                        if (count == -1) {
                            Message msg = new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED");
                            throw new RemoteProcessException(msg);
                        }
                        // The spill happens once, the first time the running total would exceed
                        // thresholdCasheSize. Bytes already cached are copied to the file first,
                        // so order is kept. For example, with threshold 1000, total 900 and count
                        // 200, the file is created before these 200 bytes are written.
                        if( !writeToTempFile && total + count > thresholdCasheSize){
                            // Move the content cached in baos into a temporary file.

                            if (tracer.isLoggable(Level.FINE)) {
                                Message msg = new Message("G0002I.TRACE_MESSAGE");
                                msg.addArgument("The size of the processed document exceeded max cache size ("+thresholdCasheSize+"). A temporary files is created.");
                                tracer.log(Level.FINE, msg);
                            }

                            // Closing the ByteArrayOutputStream does not discard its content, so
                            // toByteArray below still returns everything cached.
                            os.flush();
                            os.close();
                            tempFile = createTempFile();
                            os = new BufferedOutputStream(new FileOutputStream(tempFile));
                            os.write(baos.toByteArray(), 0, baos.size());
                            writeToTempFile = true;
                        }
                        os.write(readBuff, 0, count);
                        total += count; 
                        offset += count;
                    }
                }
            } finally{
                // This closes whichever stream is current, memory or file, also when reading
                // fails.
                os.flush();
                os.close();
            }
            // In the file case, the returned stream owns the temporary file, and closing it
            // deletes the file.
            if( writeToTempFile == false){
                bis = new BufferedInputStream(new ByteArrayInputStream(baos.toByteArray()));                                            
            }else{
                // Reopen tempFile, not delete tempFile just now because tempFile must be kept until close bis
                bis = new BufferedInputStream(new TemporaryFileInputStream(tempFile));                    
            }

            // The return code follows the content terminator, so it can only be read after the
            // content loop has finished.
            if (tracer.isLoggable(Level.FINE)) {
                Message msg = new Message("G0002I.TRACE_MESSAGE");
                msg.addArgument("Reading the processed document content completed.");
                tracer.log(Level.FINE, msg);
            }

            // Identify the result from Stellent OI Textifier.
            result = readMessage();

            if (tracer.isLoggable(Level.FINE)) {
                Message msg = new Message("G0002I.TRACE_MESSAGE");
                msg.addArgument("Return code (" + result + ") was received from the subprocess.");
                tracer.log(Level.FINE, msg);
            }
            
        }
        catch(FileNotFoundException fe){
            throw new RemoteProcessException(fe);                        
        }
        catch(IOException e){
            Message msg = new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED");
            throw new RemoteProcessException(msg, e);            
        }
        catch(Throwable e){
            // Any other failure, including runtime errors, is reported as a
            // RemoteProcessException.
            throw new RemoteProcessException(e);
        }
        
        // A non-OK code takes precedence over content already received. The caller gets the
        // exception instead of the stream.
        if (result != HandledStellentErrorCodes.SCCERR_OK.getCode()) {
            // The result is one of the SCCERR error codes.
            throw new OutsideInClientException(result);
        }

        tracer.exiting(className, "transformActual");

        return bis;
    }

    /**
     * Creates a temporary file in the default temporary directory and 
     * marks it as "delete on exit".
     * 
     * @throws IOException is thrown if an error occurs during file creation.
     */
    private File createTempFile() throws IOException
    {
        tracer.entering(className, "createTempFile");
        
        // The file goes into the JVM default temporary directory with prefix "tsc_", not into
        // tempFileDir. deleteOnExit covers a stream that is never closed.
        File tempFile = File.createTempFile("tsc_", ".tmp");
        tempFile.deleteOnExit();
        
        tracer.exiting(className, "createTempFile");
        
        return tempFile;
    }

	/**
	 * 
	 * @param format name of format
	 * @return format object corresponding to format, SEARCH_ML3 if none matches
	 */
	private Format getFormat(String format) {
	    // Names are matched exactly and case-sensitively. An unknown or null name yields
	    // SEARCH_ML3.
	    for (Format f : Format.values()) {
	        if (f.getName().equals(format)) { return f; }
	    }
	    return Format.SEARCH_ML3;
	}
	
   /**
     * Returns whether this worker is available or not.
     * <p>
     * If numberOfProcessedDocuments exceeded the maxProcessableDocuments,
     * return false to restart this FencedOITransformationWorker.
     *
     * @return worker availability.
     * @throws RemoteProcessException is thrown when there is an internal error.
     *         If a RemoteProcessException is thrown, the Worker framework can do nothing,
     *         therefore such error should be throw it to the user application.
     */
    @Override
    public boolean isAvailable() throws RemoteProcessException
    {
        tracer.entering(className, "isAvailable");

        // This is checked before the base class, so a worker at its limit reports unavailable
        // regardless of process state. With the default of 2000, the worker turns unavailable once
        // the 2000th document has been counted.
        if ( numberOfProcessedDocuments >= maxProcessableDocuments ) {
            if (tracer.isLoggable(Level.FINE)) {
                Message msg = new Message("G0002I.TRACE_MESSAGE");
                msg.addArgument("Processed documents exceeded number of max processable documents." + " Max processable documents:" + maxProcessableDocuments);
                tracer.log(Level.FINE, msg);
            }
            tracer.exiting(className, "isAvailable", false);
            return false;
        }

        boolean isAvailable = super.isAvailable();
        
        tracer.exiting(className, "isAvailable", isAvailable);
        return isAvailable;
    }

    private String getTempFilePrefix() {
        return tempFilePrefix;
    }

	/**
	 * Cleans up tempfiles for this worker.
	 * Removes all Stellent temp files for this worker in specified temp directory.
	 * 
	 * @throws RemoteProcessException
	 */
    @Override
    public void clean() throws RemoteProcessException {
    	super.clean();
        tracer.entering(className, "clean");
        
        Message msg;
        if (tracer.isLoggable(Level.FINE)) {
        	msg = new Message("G0002I.TRACE_MESSAGE");
        	msg.addArgument("Cleaning temporary files TemporaryDir:" + tempFileDir +
        			        " TempFilePrefix:" + this.getTempFilePrefix());
        	tracer.log(Level.FINE, msg);
        }
        
        // A missing or non-directory tempFileDir is only traced, not treated as an error.
        File f = new File(tempFileDir);
        if (!(f.exists() && f.isDirectory())) {
        	if (tracer.isLoggable(Level.FINE)) {
        		msg = new Message("G0002I.TRACE_MESSAGE");
        		msg.addArgument("The temporary directory " + tempFileDir + " does not exist or is not a directory.");
        		tracer.log(Level.FINE, msg);
        	}
        } else {
        	// Any entry whose name starts with tempFilePrefix is deleted. Failed deletions are
        	// only traced.
        	File[] temp_files = f.listFiles(new FilenameFilter() {
        		/**
        		 * the name of temporary files is started by this.getTempFilePrefix()
        		 */
        		public boolean accept(File dir, String name) {
        			if (name != null && 
        				name.startsWith(getTempFilePrefix()))
        				return true;
        			return false;
        		}
        	});
        	// listFiles returns null on an I/O error, in which case nothing is deleted.
        	if (temp_files != null) {
        		for (int i = 0; i < temp_files.length; i++) {
                    boolean result = temp_files[i].delete();
                    if (tracer.isLoggable(Level.FINE)) {
                        msg = new Message("G0002I.TRACE_MESSAGE");
                        msg.addArgument("Attempted to delete a temporary file " + temp_files[i].getName() + ". Result:" + result);
                        tracer.log(Level.FINE, msg);
        			}
        		}
        	}
        }
        tracer.exiting(className, "clean");
    }

    /**
     * A custom FileInputStream implementation which removes the temporary
     * file after reading its contents.
     * 
     * <br>
     * 
     * It tries to delete the file during invocation of
     * the close() and finalize() method.
     * <br>
     * If the temporary file could not be deleted on finalize(),
     * deleteOnExit() is called on the file to ensure the file
     * will be deleted eventually.
     */
    private static class TemporaryFileInputStream extends FileInputStream {
    	
    	private final File tempFile;
    	
    	public TemporaryFileInputStream(File tempFile) throws FileNotFoundException {
    		super(tempFile);
    	    this.tempFile = tempFile;
    	}
    	/**
    	 * A failed delete from close() is ignored. Only finalize() schedules a retry at JVM exit.
    	 */
    	private void removeTemporaryFile(boolean isFinalize) {
    	    if (tempFile != null && tempFile.exists() && tempFile.isFile()) {
    	        if (!tempFile.delete()) {
    	            if (isFinalize) {
    	                tempFile.deleteOnExit();
    	            }
    	        }
    	    }
        }
        @Override
        public void close() throws IOException {
    	    // The file handle is closed first, since an open handle can prevent deletion on some
    	    // platforms.
    	    super.close();
    	    removeTemporaryFile(false);
    	}
        @Override
        protected void finalize() throws Throwable {
            super.finalize();
            removeTemporaryFile(true);
        }
    }

	/**
	 * lightweight task. all it does is call the transformActual() method.
	 *
	 */
	private class TransformTask implements Callable<InputStream>
	{
		/**
		 * The task holds only what transformActual needs, so the call runs on the executor thread
		 * while process() waits with a timeout.
		 */
		private final InputStream srcInput;
        private final Format format;

		private TransformTask(InputStream srcInput, Format format)
		{
			this.srcInput = srcInput;
			this.format = format;
		}

		public InputStream call() throws RemoteProcessException
		{
			InputStream zipfile = null;
            
			zipfile = transformActual(srcInput, format);
            
			return zipfile;
		}
	}
}
