package com.ibm.es.nuvo.util;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

/**
 * 
 * When you use this OutputStream, it will add the extension '.ofbk' to the name
 * that is in the constructor. When you call close(), it will rename the 
 * output file, that has the '.ofbk' appended onto the name, back to the name that was 
 * originally specified in the constructor.
 * 
 *
 */
public class ReliableFileOutputStream extends OutputStream {
	public final static String reliableFileSuffix = ".ofbk";
	private String originalFilePath = null;
	boolean ioexceptionHappened = false;
	FileOutputStream fos = null;
	
	/**
	 * 
	 *  If the filename specified doesn't have a path, then the file is just stored locally in the current
	 *  working directory.
	 *  
	 * @param pathname The file to get renamed and open for output
	 * @throws FileNotFoundException If the file can't be created
	 */
	public ReliableFileOutputStream(String pathname) throws FileNotFoundException{
		// All output goes to pathname + ".ofbk". The file at pathname is left alone until close()
		// moves the temp file over it.
		fos = new FileOutputStream(pathname+reliableFileSuffix);
		originalFilePath = pathname;
	}
	
	/**
	 * A stream that is never closed is still renamed into place when it is collected.
	 */
	protected void finalize() throws IOException {
		close();
	}
	
	public void close() throws IOException {
		
		if (this.fos == null)
			return;
		
		Message msg = null;
		
		File originalFile = null;
		File tempFile = null;
		
		// Close the FileOutputStream
		fos.close();
		// Cleared before the rename, so a second close(), including the one from finalize(),
		// returns at once even if the rename below throws.
		fos = null;
		
		// Get the original filename out of the temp filename
		try {
			originalFile = new File(originalFilePath);
			tempFile = new File(originalFilePath + reliableFileSuffix);
		} catch (Throwable t) {
		}
		
		// If the IOException happened because of a problem that was beyond our control...
		if (ioexceptionHappened) {
			
			// If we haven't been able to figure out what our temp file is, then give up.
			if ( null != tempFile) {
				// Then try to delete the temp file.
				tempFile.delete();  // Don't care if delete works or not.
			}
			// After a failed write or flush, the temp file is dropped, the original stays as it
			// was, and close() reports nothing.
			return;
		}
		
		// If the temp file is missing, nothing happens. Otherwise a failed rename is retried after
		// deleting the original, so no file exists at the original path between the delete and the
		// second rename.
		try {
			// Check to see if the temp file exists
			if ((tempFile.exists()) && (!tempFile.renameTo(originalFile))) {
	
				// Could not rename the file, so now try a hard delete
				if ((originalFile.exists()) && (!originalFile.delete())){
					// The original file could not be replaced, so drop the
					// temp file and signal the user.
					tempFile.delete(); // Don't care if this worked or not.
					msg = new Message("G0119E.FILE_DELETE_ERROR",originalFile.getAbsolutePath());
					throw new ExtendedException(msg);
				}
	
				// So now that the file was deleted, try the rename again
				if (!tempFile.renameTo(originalFile)){
					msg = new Message("G0166E.RENAME_FAILED", tempFile.getAbsolutePath(),originalFile.getAbsolutePath()); 
					throw new ExtendedException(msg);
				}
			} 
		} catch (ExtendedException ee) {
			// Wrap the real problem in a write error and throw it
			// as an IOException.
			msg = new Message("G0169E.RELIABLE_FILE_WRITE_ERROR", originalFile.getAbsolutePath());
			// Both failures reach the caller as an IOException whose cause is a G0169E
			// ExtendedException wrapping the specific message.
			throw chainToIOException(new ExtendedException(msg,ee));
		}
	}
	
	/**
	 *	Marks this stream as failed, so that close() discards the temp file
	 *  instead of replacing the original file.
	 */
	protected void setIOExceptionHappened(){
		ioexceptionHappened = true;
	}
	
	/**
	 * 
	 * @param e - Exception to chain into a new IOException
	 * @return IOException that has a cause of param 'e'
	 */
	private IOException chainToIOException(Exception e) {
		IOException ie = new IOException();
		ie.initCause(e);
		return ie;
	}

	/**
	 * Every write or flush failure marks the stream so that close() discards the temp file; the
	 * exception is rethrown unchanged.
	 */
	public void write(byte[] b) throws IOException {
		try {
			fos.write(b);
		} catch (IOException e) {
			ioexceptionHappened = true;
			throw e;
		}
	}
	public void write(byte[] b, int off, int len) throws IOException {
		try {
			fos.write(b, off, len);
		} catch (IOException e) {
			ioexceptionHappened = true;
			throw e;
		}
	}
	public void write(int b) throws IOException {
		try {
			fos.write(b);
		} catch (IOException e) {
			ioexceptionHappened = true;
			throw e;
		}
	}

	/* 
	 * Flushing does nothing once the stream has been closed, so that callers
	 * invoking this method on a closed stream don't get an exception.
	 */
	public void flush() throws IOException {
		if (this.fos == null)
			return;
		
		try {
			fos.flush();
		}
		catch (IOException e) {
			ioexceptionHappened = true;
			throw e;
		}
	}
	
	/**
	 * Both accessors refer to the temp file and work only before close(), because fos is null
	 * afterwards.
	 */
	public FileChannel getChannel() {
	    return fos.getChannel();
	}
	
	public final FileDescriptor getFD() throws IOException {
	    return fos.getFD();
	}

}
