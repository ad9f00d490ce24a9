package com.ibm.es.nuvo.crawler.plugin;

import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;

/**
 * Default implementation of Content Repository, it uses temporary file repository for intermediate storage.
 * 
 * Plugins can process Content Stream using following workflow 
 * 1. Get New/Existing InputStream object from Content object. This can be either original content 
 *    input stream or stream for new content created from one of Plugins.
 * 2. Process the content from the input stream and write it through output stream.
 * 3. Submit the content to make it permanent.
 * 
 * On submit the old input file is replaced with the new output file; on clean
 * all streams and partially created content are thrown away.
 * Streams and the output file are created only when first requested by the get methods.
 *
 */
public class TemporaryFileContentRepository implements ContentRepository {
private static final String COPYRIGHT = "Acme Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	/**
	 * Serial version id
	 */
	private static final long serialVersionUID = -5477317417561228029L;
	
	private static final String className = TemporaryFileContentRepository.class.getName();
	private static final ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo."+className);
	private String tempDir;
	private String tempInputFilePath;
	private String tempOutputFilePath;
	/**
	 * Streams are transient and come back null after deserialization; only the paths, and so the
	 * files, survive serialization.
	 */
	private transient InputStream inputStream;
	private transient OutputStream outputStream;
	
	protected TemporaryFileContentRepository(){
		// Output files are created in the JVM's default temporary directory.
		tempDir = System.getProperty("java.io.tmpdir");
		tempInputFilePath = null;
		tempOutputFilePath = null;
		inputStream = null;
		outputStream = null;
	}
	
	protected TemporaryFileContentRepository(String tempInputFilePath){
		tempDir = System.getProperty("java.io.tmpdir");
		this.tempInputFilePath = tempInputFilePath; 
		tempOutputFilePath = null;
		inputStream = null;
		outputStream = null;
	}
	
	public void clean(){
		try{
			// An error while closing skips the remaining closes silently, but the files below are
			// still deleted.
			if(inputStream != null){
				inputStream.close();
			}
		
			if(outputStream != null){
				outputStream.flush();
				outputStream.close();
			}
		}
		catch(IOException ie){
		}
		
		// A failed delete is only logged at WARNING; clean never throws.
		if(tempInputFilePath != null){
			File file = new File(tempInputFilePath);
			if(file.exists()){
				if(!file.delete()){
					if(logger.isLoggable(Level.WARNING)){
                        try {
                            logger.log(Level.WARNING, file.getCanonicalPath() + "was not deleted.");
                        } catch (IOException e) {
                        }
                    }
				}
			}
		}
		
		if(tempOutputFilePath != null){
			File file = new File(tempOutputFilePath);
			if(file.exists()){
				if(!file.delete()){
					if(logger.isLoggable(Level.WARNING)){
                        try {
                            logger.log(Level.WARNING, file.getCanonicalPath() + "was not deleted.");
                        } catch (IOException e) {
                        }
                    }
				}
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.plugin.ContentRepository#getInputStream()
	 */
	public InputStream getInputStream() throws CrawlerPluginException {
		// Opened once and cached: every call returns the same stream, and null while there is no
		// input file.
		if(inputStream == null && tempInputFilePath != null){
			try{
				inputStream = new FileInputStream(tempInputFilePath);
			}
			catch(FileNotFoundException fe){
				throw new CrawlerPluginException(fe);
			}
		}
		return inputStream;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.plugin.ContentRepository#getOutputStream()
	 */
	public OutputStream getOutputStream() throws CrawlerPluginException {
			if(outputStream == null){
			try{
				// The path is kept across calls, so one file is created per revision; submit
				// resets it and the next call makes a new file.
				if(tempOutputFilePath == null){
					tempOutputFilePath = getTempFile(tempDir).getAbsolutePath();
				}
				outputStream = new FileOutputStream(tempOutputFilePath);
			}
			catch(FileNotFoundException fe){
				throw new CrawlerPluginException(fe);
			}
			catch(IOException ioe){
				throw new CrawlerPluginException(ioe);
			}
		}
		return outputStream;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.es.nuvo.crawler.plugin.ContentRepository#submit()
	 */
	public void submit(){
		// submit the content
		// close the streams
		try{
			if(inputStream != null){
				inputStream.close();
			}
		
			if(outputStream != null){
				outputStream.flush();
				outputStream.close();
			}
		}
		catch(IOException ie){
			throw new IllegalStateException("The content could not be written completely.", ie);
		}
		
		// Cleared before the swap so that the next get calls open fresh streams on the new input.
		inputStream = null;
		outputStream = null;
		
		/* swap file names
		 * input file = output file
		 * output file = null
		 * delete old input file
		 */
		if(tempOutputFilePath != null && new File(tempOutputFilePath).length()!= 0){
			if(tempInputFilePath != null){
				File file = new File(tempInputFilePath);
				if(file.exists()){
					if(!file.delete()){
						if(logger.isLoggable(Level.WARNING)){
                            try {
                                logger.log(Level.WARNING, file.getCanonicalPath() + "was not deleted.");
                            } catch (IOException e) {
                            }
                        }
					}
				}
			}			
			// The output file becomes the input of the next revision once the old input is
			// deleted.
			tempInputFilePath = tempOutputFilePath;
			tempOutputFilePath = null;
		} else {
				throw new IllegalStateException("The empty content is submitted. If you don't want to index "
						 + " the content of this document, please use \"CrawledData#submitContent(null)\" instead. ");
		}
	}
	
	private File getTempFile(String tempDir) throws IOException
	{
		// createTempFile makes a new empty file with a unique name in the given directory and
		// throws IOException if it cannot.
		return File.createTempFile("~iiof", ".tmp", new File(tempDir));
	}
}
