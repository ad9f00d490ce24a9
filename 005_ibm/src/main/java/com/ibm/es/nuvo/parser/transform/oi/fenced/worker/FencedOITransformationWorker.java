/*
 * Runs document conversions in a separate worker subprocess, one document per call, with a time
 * limit on each. process() turns the "format" property into a Format and hands a TransformTask to
 * the inherited executor, then waits up to the timeout. On the executor thread, transformActual()
 * sends a command code, then streams the input as size-prefixed chunks over the inherited os
 * stream, and sends a 0 to mark the end. It then reads size-prefixed chunks back from is, followed
 * by a return code. Output is held in memory until it passes the cache threshold, and after that
 * it is written to a temporary file. A private counter of completed documents makes isAvailable()
 * refuse work once the configured maximum is reached, and clean() deletes files in tempFileDir
 * whose names start with tempFilePrefix.
 */
package com.ibm.es.nuvo.parser.transform.oi.fenced.worker;

import com.ibm.es.nuvo.logging.LoggerAdapter;
import com.ibm.es.nuvo.parser.transform.oi.Format;
import com.ibm.es.nuvo.parser.transform.oi.HandledStellentErrorCodes;
import com.ibm.es.nuvo.parser.transform.oi.OutsideInClientException;
import com.ibm.es.nuvo.util.remoteprocess.Message;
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
import java.util.logging.Logger;

/**
 * An implementation class for OI transformation in fenced mode.
 *
 */
public class FencedOITransformationWorker extends AbstractFencedWorker {
    private static final String COPYRIGHT =
    	"Licensed Materials - Property of IBM 5724-V36 (c) Copyright IBM Corp. 2008, 2010 US Government Users Restricted Rights - "
    	+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
    /**
     * Class name passed to every tracer entering/exiting call.
     */
    private static final String className = FencedOITransformationWorker.class.getName();
    private static final Logger tracer = LoggerAdapter.getTracer(FencedOITransformationWorker.class);
    
    /**
     * Default limit on documents per worker; the "MaxProcessableDocuments" property overrides it
     * for each instance.
     */
    private static int MAX_PROCESSABLE_DOCUMENTS = 2000;
    public static final String MAX_PROCESSABLE_DOCUMENTS_PROPS = "MaxProcessableDocuments";
	
    private static final String TRACE_MESSAGE = "G0002I.TRACE_MESSAGE";
    
    /**
     * Returned in place of an error when the subprocess reports an empty input file.
     */
    private static final String DUMMY_EMPTY_SEARCHML = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><searchml/>";

	private int maxProcessableDocuments = MAX_PROCESSABLE_DOCUMENTS;
	/**
	 * Private and only ever incremented, in process(), so once it reaches the limit this worker
	 * stays unavailable.
	 */
	private int numberOfProcessedDocuments;
    private final String tempFileDir;
    private final String tempFilePrefix;
    
	/**
	 * Constructor
	 * @param process the worker subprocess.
	 * @param tempFileDir directory holding the temporary files.
	 * @param tempFilePrefix prefix of the temporary files.
	 * @throws RemoteProcessException if a remote process failed.
	 */
	FencedOITransformationWorker(Process process, String tempFileDir, String tempFilePrefix) throws RemoteProcessException {
		// Delegates with empty Properties, so every buffer, cache and limit setting keeps its
		// default.
		this(process, tempFileDir, tempFilePrefix, new Properties());
	
		final String methodName = "<init (process)>";
	    tracer.entering(className, methodName);
		tracer.exiting(className, methodName);
	}
	
	FencedOITransformationWorker(Process process, String tempFileDir, String tempFilePrefix, Properties props) throws RemoteProcessException {
		super(process);

		this.tempFileDir = tempFileDir;
		this.tempFilePrefix = tempFilePrefix;
		
		final String methodName = "<init (process,props)>";
	    tracer.entering(className, methodName);
		
		// Each override below is optional; a value that fails to parse is ignored and the field
		// keeps whatever value it held before.
		if (props.containsKey("BufferSize")) {
			try {
				this.bufferSize = Integer.parseInt(props.getProperty("BufferSize"));
				if (tracer.isLoggable(Level.FINE)) {
					tracer.log(Level.FINE, TRACE_MESSAGE, "Buffer size is overwritten with " + this.bufferSize);
				}
				
				
			} catch (NumberFormatException nfe) {
				// Ignore the exception.
			}
		}
		
		if (props.containsKey("CacheInitSize")) {
			try {
				initCacheSize = Integer.parseInt(props.getProperty("CacheInitSize"));
				if (tracer.isLoggable(Level.FINE)) {
					tracer.log(Level.FINE, "Cache init size is overwritten with " + this.initCacheSize);
				}
				
			} catch (NumberFormatException nfe) {
				// Ignore the exception.
			}
		}
		// The key is read exactly as spelled here, so the configuration must use the same
		// spelling.
		if (props.containsKey("ChacheThreshold")) {
			try {
				this.thresholdCasheSize = Integer.parseInt(props.getProperty("ChacheThreshold"));
				if (tracer.isLoggable(Level.FINE)) {
					tracer.log(Level.FINE, TRACE_MESSAGE, "Cache threshold size is overwritten with " + this.thresholdCasheSize);
				}
			} catch (NumberFormatException nfe) {
				// Ignore the exception.
			}
		}
		
		if (props.containsKey(MAX_PROCESSABLE_DOCUMENTS_PROPS)) {
			try {
				this.maxProcessableDocuments = Integer.parseInt(props.getProperty(MAX_PROCESSABLE_DOCUMENTS_PROPS));
				if (tracer.isLoggable(Level.FINE)) {
					tracer.log(Level.FINE, TRACE_MESSAGE, "Max processable document is overwritten with " + this.maxProcessableDocuments);
				}
			} catch (NumberFormatException nfe) {
				// Ignore the exception.
			}
		}
		
		// Checked after all overrides are applied. For example, an init size of 1024 with a
		// threshold of 512 makes construction fail.
		if (this.initCacheSize > this.thresholdCasheSize) {
			throw new IllegalStateException("Cache threshold must be larger than Cache init size.");
		}
		
		this.numberOfProcessedDocuments = 0;
		
		tracer.exiting(className, methodName);
	}
	
	@Override
	public InputStream process(
			InputStream srcInput, Map<String, String> props, long timeout)
	throws WorkerTimeoutException, RemoteProcessException {
	    final String methodName = "process";
        tracer.entering(className, methodName);
        
		String formatStr = null;
		Format format = null;
		// A missing key fails at once, but an unrecognised value does not, because getFormat falls
		// back to SEARCH_ML3.
		if (props.containsKey("format")) {
			formatStr = props.get("format");
			format = getFormat(formatStr);
		} else {
			throw new IllegalArgumentException("An property \"format\" is required.");
		}
		
        InputStream retVal = null;
        if (tracer.isLoggable(Level.FINE)) {
        	tracer.log(Level.FINE, TRACE_MESSAGE, "Initializing Transformation task...");
        }
		
		TransformTask transformTask = new TransformTask(srcInput, format);
		
        if (tracer.isLoggable(Level.FINE)) {
        	tracer.log(Level.FINE, TRACE_MESSAGE,"Submitting the Transformation task to the Executor..." );
        }
		
		// The transformation runs on the inherited executor so that this thread can stop waiting
		// when the timeout passes.
		Future<InputStream> f = executorService.submit(transformTask);
		try {
            retVal = f.get(timeout, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			throw new RemoteProcessException(e);
		} catch (ExecutionException e) {
			// Only an empty-file code is turned into a normal result; every other client error
			// code is rethrown to the caller unchanged.
			if (e.getCause() instanceof OutsideInClientException) {
				OutsideInClientException ce = (OutsideInClientException) e.getCause();
				if (ce.getCode() == HandledStellentErrorCodes.SCCERR_EMPTYFILE.getCode()) {
					// An empty document yields an empty SearchML document instead of an error.
					try {
						retVal = new ByteArrayInputStream(DUMMY_EMPTY_SEARCHML.getBytes("UTF-8"));
					} catch (UnsupportedEncodingException uee) {
						// Ignore the exception.
					}
				} else {
					throw ce;
				} 
			} else {
				throw new RemoteProcessException(e);	
			}
			
		} catch (TimeoutException e) {
			// Cancel this task
			f.cancel(true);
			WorkerTimeoutException wte = new WorkerTimeoutException(e);
			throw wte;
		}
		
        if (tracer.isLoggable(Level.FINE)) {
        	tracer.log(Level.FINE, TRACE_MESSAGE,"The submitted Transformation task completed." );
        }
        
        // Counted only when a result is returned, including the empty-document case; a timeout or
        // an error throws before this line.
        ++this.numberOfProcessedDocuments;

        tracer.exiting(className, methodName);
		return retVal;
	}
	
	private InputStream transformActual(
			final InputStream srcInput, final Format format)
	throws OutsideInClientException, RemoteProcessException {
	    final String methodName = "transformActual";
        tracer.entering(className, methodName);
	    long retCode = HandledStellentErrorCodes.SCCERR_OK.getCode();
		InputStream retVal = null;

		if (tracer.isLoggable(Level.FINE)) {
        	tracer.log(Level.FINE, TRACE_MESSAGE,"Sending a command to process documents against the subprocess. Format: " + format.getName() );
        }
		
		
		// Command codes understood by the subprocess: 3 = SearchML3, 4 = SearchHTML, 5 = HTML.
		switch (format) {
	        case SEARCH_ML3:
	            sendMessage(3);
	            break;
	        case SEARCH_HTML:
	            sendMessage(4);
	            break;
	        case HTML:
	            sendMessage(5);
	            break;
	        default:
	            sendMessage(3);
		}
		
		if (tracer.isLoggable(Level.FINE)) {
        	tracer.log(Level.FINE, TRACE_MESSAGE,"Sending the document content to the subprocess." );
        }
		
		byte[] buf = new byte[this.bufferSize];
		try {
			int len = 0;
			int alreadyRead = 0;
			// Each read fills the buffer from offset alreadyRead, so a chunk is sent only when the
			// buffer is full. With a bufferSize of 4096 and 10000 input bytes, chunks of 4096 and
			// 4096 are sent here, and 1808 bytes are left for the remainder step.
			while((len = srcInput.read(buf, alreadyRead, this.bufferSize - alreadyRead)) > -1) {
				alreadyRead += len;
				
				if (alreadyRead == this.bufferSize) {
                    // Every chunk is preceded by its length, which tells the subprocess how many
                    // bytes to read next.
                    sendDataSize(this.bufferSize);
					
					os.write(buf, 0, this.bufferSize);
					alreadyRead = 0;
				}
			}
			
			// Sends the final partial chunk, if any; when the input length is an exact multiple of
			// bufferSize, nothing is sent here.
			if (alreadyRead > 0) {
                sendDataSize(alreadyRead);
				
				os.write(buf, 0, alreadyRead);
				os.flush();
			}
			
			if (tracer.isLoggable(Level.FINE)) {
	        	tracer.log(Level.FINE, TRACE_MESSAGE,"Sending the document content completed. Sending the completion message to the subprocess." );
	        }
            // Completion message
            sendMessage(0);
		} catch (IOException ioe) {
			throw new RemoteProcessException(ioe);
		}
		
		if (tracer.isLoggable(Level.FINE)) {
        	tracer.log(Level.FINE, TRACE_MESSAGE,"Reading the processed document content from the subprocess." );
        }
		
		try {
		    File tempFile = null;
		    ByteArrayOutputStream baos = new ByteArrayOutputStream(this.initCacheSize);
            OutputStream bos = baos;
            boolean isExceeded = false;
			try {
			    int totalLength = 0;
				// Each message gives the length of the next output chunk, and a value of zero or
				// less ends the content.
				int contentSize = this.readMessage();
				for ( ; contentSize > 0; contentSize = this.readMessage()) {
					int alreadyReadSize = 0;
					while (alreadyReadSize < contentSize) {
						int restSize = contentSize - alreadyReadSize;
						// Reads at most one buffer at a time, so a chunk larger than bufferSize is
						// consumed over several reads.
						int dataSize = restSize > this.bufferSize ? this.bufferSize : restSize;
						
						int actualRead = this.is.read(buf, 0, dataSize);
						// End of stream in the middle of a chunk means the subprocess stopped
						// before sending all the bytes it announced.
						if (actualRead == -1) {
						    Message message = new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED");
							throw new RemoteProcessException(message);
						}
						// Spills to disk at most once, when the total would pass the threshold.
						// For example, with a threshold of 1000, a total of 900 and a read of 200,
						// 1100 is over the limit, so the 900 buffered bytes are copied to a temp
						// file and the 200 follow them.
						if (!isExceeded && actualRead + totalLength > this.thresholdCasheSize) {
							if (tracer.isLoggable(Level.FINE)) {
					        	tracer.log(Level.FINE, TRACE_MESSAGE,"The size of the processed document exceeded max cache size (" + this.thresholdCasheSize + "). A temporary files is created." );
					        }
							
                            bos.flush();
							// Closing a ByteArrayOutputStream has no effect, so baos.toByteArray()
							// on the next lines still returns the buffered bytes.
							bos.close();

							cleanPastTempFile();
							tempFile = createTempFile();
                            bos = new BufferedOutputStream(new FileOutputStream(tempFile));
							bos.write(baos.toByteArray(), 0, baos.size());
							isExceeded = true;
						}
						bos.write(buf, 0, actualRead);
						alreadyReadSize += actualRead;
						totalLength += actualRead;
					}
				}
			} finally {
				// Runs even on failure, so the temp file stream is not left open.
				bos.flush();
				bos.close();
			}

			if (!isExceeded) {
				retVal = new BufferedInputStream(new ByteArrayInputStream(baos.toByteArray()));
			} else {
				// The temp file is removed when the caller closes this stream.
				retVal = new BufferedInputStream(new TemporaryFileInputStream(tempFile));
			}
			
			if (tracer.isLoggable(Level.FINE)) {
	        	tracer.log(Level.FINE, TRACE_MESSAGE,"Reading the processed document content completed." );
	        }
            // The return code comes after the content, so it can only be checked once all output
            // has been read.
            retCode = this.readMessage();
			
			if (tracer.isLoggable(Level.FINE)) {
	        	tracer.log(Level.FINE, TRACE_MESSAGE,"Return code (" + retCode + ") was received from the subprocess.");
	        }
		} catch (FileNotFoundException e) {
			throw new RemoteProcessException(e);
		} catch (IOException ioe) {
		    Message message = new Message("G0147E.WORKERPROCESS_COMMUNICATION_FAILED");
		    throw new RemoteProcessException(message, ioe);
		} catch (Throwable t) {
			throw new RemoteProcessException(t);
		}
		
		// A failing code discards the stream that was just built and raises an exception created
		// from that code.
		if(retCode != HandledStellentErrorCodes.SCCERR_OK.getCode()) {
				throw OutsideInClientException.newException(retCode);
		}
		tracer.exiting(className, methodName);
		return retVal;
	}
	
    /**
     * Clean past temporary files which are unnecessary.
     */
    private void cleanPastTempFile() {
        // Scans the default temporary directory, the one createTempFile uses, and not tempFileDir.
        // Any error is swallowed, so cleanup never stops a transformation.
        try {
            // Get path of temporary directory.
            File tmpDirectory = new File(System.getProperty("java.io.tmpdir"));
            // Get list of files in temporary directory.
            File[] files = tmpDirectory.listFiles();
            if (files == null) {
                return;
            }

            for (File file : files) {
                if (file.isFile()
                        && file.getName().startsWith("tsc_")
                        && file.getName().endsWith(".tmp")) {
                    long lastModTime = file.lastModified();
                    long currentTime = System.currentTimeMillis();
                    // 900000 ms divided by 60000 ms per minute gives 15 minutes; only "tsc_*.tmp"
                    // files older than that are deleted.
                    long NOWORK_15MIN = 900000;
                    if (currentTime > lastModTime + NOWORK_15MIN) {
                        file.delete();
                    }
                }
            }
        } catch (Throwable t) {
        }
    }
    
    private File createTempFile() throws IOException {
        final String methodName = "createTempFile";
        tracer.entering(className, methodName);
        // No directory is given, so the file goes to the default temporary directory, which is
        // where cleanPastTempFile looks for old files.
        File tempFile = File.createTempFile("tsc_", ".tmp");
        tracer.exiting(className, methodName);
        return tempFile;
    }
	
	/**
	 * Case-sensitive match on getName(); a null or unknown name falls back to SEARCH_ML3.
	 */
	private Format getFormat(String formatStr) {
		Format[] values = Format.values();
		for (Format format : values) {
			if (format.getName().equals(formatStr)) {
				return format;
			}
		}
		return Format.SEARCH_ML3;
	}
	
	// Overridden to add checking the number of processed documents.
	@Override
	public boolean isAvailable() throws RemoteProcessException {
	 	final String methodName = "isAvailable";
	    tracer.entering(className, methodName);
	    
		// Checked before the inherited availability test, so a worker at the limit reports false
		// without asking the superclass.
		if (this.numberOfProcessedDocuments >= this.maxProcessableDocuments) {
		    if (tracer.isLoggable(Level.FINE)) {
		    	tracer.log(Level.FINE, TRACE_MESSAGE, "Processed documents exceeded number of max processable documents. Max processable documents:" + this.maxProcessableDocuments);
		    }
			tracer.exiting(className, methodName, false);
			return false;
		}
		boolean retVal = super.isAvailable();
		tracer.exiting(className, methodName, retVal);
		return retVal;
	}
	
	/**
	 * Runs on an executor thread; exceptions from transformActual reach process() wrapped in an
	 * ExecutionException.
	 */
	private class TransformTask implements Callable<InputStream> {
		private final InputStream srcInput;
		private final Format format;
		
		private TransformTask(InputStream srcInput, Format format) {
			this.srcInput = srcInput;
			this.format = format;
		}
		
		@Override
		public InputStream call() throws RemoteProcessException {
			InputStream retVal = null;
			retVal = FencedOITransformationWorker.this.transformActual(this.srcInput, this.format);
			return retVal;
		}
	}
	
	/**
	 * A file stream that deletes its backing file once the stream is closed or garbage-collected.
	 */
	private static class TemporaryFileInputStream extends FileInputStream {
		private final File tempFile;
		
		@Override
		public void close() throws IOException {
			super.close();
			// Deletes without force, so if the delete fails the file is simply left in place.
			this.removeTemporaryFile(false);
		}
		
		@Override
		protected void finalize() throws IOException {
			super.finalize();
			// During finalization a failed delete falls back to deleteOnExit, so the file is
			// removed no later than JVM shutdown.
			this.removeTemporaryFile(true);
		}
		
		public TemporaryFileInputStream(File file) throws FileNotFoundException {
			super(file);
			this.tempFile = file;
		}
		
		private void removeTemporaryFile(boolean force) {
			if (this.tempFile != null && this.tempFile.exists() && this.tempFile.isFile()) {
				if (!this.tempFile.delete() && force) {
					this.tempFile.deleteOnExit();
				}
			}
		}
	}
	
	private String getTempFilePrefix() {
		return tempFilePrefix;
	}
	
    @Override
    public void clean() throws RemoteProcessException {
        // The inherited cleanup runs before this class deletes its temporary files.
        super.clean();
        final String methodName = "clean";
        tracer.entering(className, methodName);
        if (tracer.isLoggable(Level.FINE)) {
        	tracer.log(Level.FINE, TRACE_MESSAGE, "Cleaning temporary files TemporaryDir:" + tempFileDir + " TempFilePrefix:" + getTempFilePrefix());
        }
		
        File tempDir = new File(tempFileDir);
        if ((tempDir.exists()) && (tempDir.isDirectory())) {
	        // Selects any entry whose name starts with the prefix; since files[i].delete() does
	        // not remove a non-empty directory, such entries may remain.
	        File[] files = tempDir.listFiles(new FilenameFilter() {

				@Override
				public boolean accept(File dir, String name) {
					if( name != null && name.startsWith(getTempFilePrefix())) {
						return true;
					}
					return false;
				}});
	        if(files != null) {
	        	for (int i = 0 ; i < files.length ; i++) {
	        		// The result of each delete is only logged; a failure does not raise an
	        		// exception.
	        		boolean isDeleted = files[i].delete();
	        		if(tracer.isLoggable(Level.FINE)) {
	                	tracer.log(Level.FINE, TRACE_MESSAGE, "Attempted to delete a temporary file " + files[i].getName() + ". Result:" + isDeleted);
	                }
	        	}
	        }
        } else {
			if (tracer.isLoggable(Level.FINE)) {
				tracer.log(Level.FINE, TRACE_MESSAGE, "The temporary directory " + tempFileDir + " does not exist or is not a directory.");
			}
		}
        
        tracer.exiting(className, methodName);
    }

	/**
	 * Left empty, so this worker does no tracer setup of its own.
	 */
	@Override
	protected void initializeTracer() throws RemoteProcessException, IOException {
	}
}
