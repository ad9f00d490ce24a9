/*
 * Streams DictionaryWord objects back from a file of length-prefixed UTF strings, one record per
 * readUTF call, each parsed by the DictionaryWord(String) constructor. hasNext reads one record
 * ahead and caches it, and next hands that record over. Reaching the end of the file closes the
 * stream.
 */
package com.ibm.es.nuvo.spell.querylog;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Iterator;

	/**
	 * DictionaryWordFileIterator is the iterator into a file of serialized DictionaryWord objects,
	 * reading one DictionaryWord at a time.
	 *
	 */
	
	public class DictionaryWordFileIterator implements Iterator<DictionaryWord>
	{
		private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published " +
		"or otherwise divested of its trade secrets, irrespective of what " +
		"has been deposited with the U.S. Copyright Office.";
	
		private DataInputStream dis = null;
	
		private DictionaryWord nextWord = null;
	
		/**
		 * Constructor for an iterator into the file of serialized dictionary words
		 */
		DictionaryWordFileIterator(File file) throws FileNotFoundException   {
				
			
			FileInputStream fis = new FileInputStream(file);
			BufferedInputStream bis = new BufferedInputStream(fis);    
			dis = new DataInputStream(bis);   
		}
	
		/**
		 * Repeated calls without next return the cached word and read nothing more. On end of file
		 * or any read error the stream is closed and dis is set to null, so every later call
		 * returns false.
		 */
		public boolean hasNext() {
	
			if(null != nextWord) {
				return true;
			}
	
			if(null != dis) {
				
				try {
					String simpleSerialize = dis.readUTF();
					// A record that does not split into exactly seven newline-separated fields
					// throws IllegalArgumentException here, and it propagates out of hasNext.
					nextWord = new DictionaryWord(simpleSerialize);
				}				
				catch(EOFException ex) {
					// Not an error condition...
					nextWord = null;
	
					try {
						dis.close();						
					}
					catch (IOException ex2) {
						// ignore
					}
					dis = null;					
				}
				catch (IOException ex) {
					nextWord = null;
	
					try {
						dis.close();						
					}
					catch (IOException ex2) {
						// ignore
					}
					dis = null;					
				}				
			}
			
			return null != nextWord;
		}
	
		/**
		 * Calling next without a preceding hasNext returns null rather than throwing, because this
		 * method reads nothing itself.
		 */
		public DictionaryWord next() {
			DictionaryWord temp = nextWord;
			nextWord = null;
			return temp;
		}
	
		/**
		 * Does nothing, so the underlying file is never changed.
		 */
		public void remove() {
			
		}
	}
