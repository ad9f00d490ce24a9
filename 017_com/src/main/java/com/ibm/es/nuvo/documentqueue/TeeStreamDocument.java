package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.util.TeeInputStream;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.databuffer.DataBufferException;
import com.ibm.es.nuvo.util.databuffer.DataBufferOutputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * TeeStreamDoc is a stream document that includes a caching TeeStream allowing
 * the content stream that has been read to be re-played from the cache.
 * 
 */
public class TeeStreamDocument implements StreamedDocument
{

	private static final String copyright =
		"Acme Confidential OCO Source Materials Program Number: 5724-V36 "
			+ "(c) Copyright Acme Corp. 2006, 2008. All Rights Reserved.The source "
			+ "code for this program is not published or otherwise divested of its "
			+ "trade secrets, irrespective of what has been deposited with the U.S. "
			+ "Copyright Office.";

	
	
	/**
	 * 1024 * 1024 = 1,048,576; passed as the size argument to each cache buffer created in
	 * getInputStream.
	 */
	private static int MaxMemoryDocSize = 1024 * 1024;

	private String uri;

	private InputStream inputStream;
	private DataBufferOutputStream cacheStream;
	private TeeInputStream teeStream;
		
	private boolean cachingOn;


	private Metadata metadata;
	
	
	/**
	 * Construct document with a stream and uri
	 * @param uri The (possibly null) uri making this input
	 * @param inputStream the content stream of the document
	 */
	public TeeStreamDocument(String uri, InputStream inputStream){
		this.uri =uri;
		this.inputStream = inputStream;
		// Caching starts on, so getInputStream returns a tee unless setCaching(false) is called
		// before the first read.
		cachingOn = true; 
	}
	
		
	/**
	 * Returns the raw input stream when caching is off, otherwise a tee stream
	 * that copies everything read into the cache
	 */
	public InputStream getInputStream(){
		if(! cachingOn)
			return inputStream;
		
		// The tee and its cache are built once, on the first call while caching is on. Later calls
		// return the same tee, so the cache keeps growing across callers.
		if(teeStream == null){
			cacheStream = new DataBufferOutputStream(MaxMemoryDocSize);
			teeStream = new TeeInputStream(inputStream, cacheStream);
		}
		
		return teeStream;
	}

	public String getUri()
	{
		return uri;
	}
	
	/**
	 * Replays the bytes the tee has copied so far. Returns null when caching is off or the buffer
	 * cannot supply a stream.
	 */
	public InputStream getCacheStream(){
		if(!cachingOn)
			return null;
		
		try {
			return cacheStream.getInputStream();
		}
		catch (DataBufferException e) {
			e.printStackTrace();
			return null;
		}
	}
	

	public void dispose()
	{
		try {
			if(inputStream != null)
				inputStream.close();
			if(cacheStream != null)
				cacheStream.dispose();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		
		
	}


	/**
	 * @param cachingOn the cachingOn to set
	 */
	public void setCaching(boolean cachingOn)
	{
		this.cachingOn = cachingOn;
	}


	public Metadata getMetadata()
	{
		// Created on first use, so this never returns null, even after setMetadata(null).
		if(metadata == null)
			metadata = new Metadata();
		return metadata;
	}


	public void setMetadata(Metadata metadata)
	{
		this.metadata = metadata;
	}


	public void writeTo(XMLTagger xmlOut)
	{
		System.out.println("Warning, persistance in writeTo() for "+this.getClass()+" not done");
		
	}

	
	
}
