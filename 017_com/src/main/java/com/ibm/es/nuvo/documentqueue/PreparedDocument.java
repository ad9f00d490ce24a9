/*
 * Holds one retrieved and parsed document on its way to the index: its URI, the IndexableDocument
 * with its content, a status code, any exception met while preparing it, and the task and batch it
 * belongs to. documentSize starts at a fixed base of 4000 and grows by the size of each
 * IndexableDocument passed to setIndexableDocumet; nothing ever lowers it.
 */
package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.tokenizer.IndexableDocument;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

//-----------------------------------------------------------------------------------
//Class:  PreparedDocument
	
	/**
	 * Instances of this class represent documents that have been retrieved and parsed. 
	 * They contain the metadata and text fields, ready to be fed into the index.
	 * 
	 */
	public class PreparedDocument implements SerializableDocument {
		private static final long serialVersionUID = 1L;
		private static final String copyright = "Examplesoft Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Examplesoft Corp. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	   
	    public static final String PreparedDocumentElement = "preparedDoc";

		private String uri = null;
		/**
		 * Base counted even when the document has no indexable content.
		 */
		private int documentSize = 4000;   

		private Throwable excp;
		/**
		 * Stays 0 until setStatus is called.
		 */
		private int status;
	 	
	 	private Long taskId = null;    
		/**
		 * -1 means no batch has been assigned; taskId uses null for the same purpose.
		 */
		private int batchId = -1;
		
	    private IndexableDocument indexableDocumet;
	    
		public IndexableDocument getIndexableDocumet() {
			return indexableDocumet;
		}
		/**
		 * Sizes add up rather than replace: setting a document of size 1000 and then one of size
		 * 500 gives 5500, not 4500. Passing null clears the reference but leaves the size as it
		 * was.
		 */
		public void setIndexableDocumet(IndexableDocument indexableDocumet) {
			this.indexableDocumet = indexableDocumet;
			if ( indexableDocumet != null)
				documentSize += indexableDocumet.getSize();
		}
		
		/**
		 * Starts with no indexable content and no exception, so status is 0, batchId is -1 and
		 * documentSize is the base 4000.
		 */
		public PreparedDocument(String _uri) {
			super();
			uri = _uri;
			indexableDocumet = null;
			excp = null;
		}
		public Throwable getExcption() {
			return excp;
		}
		public void setException(Throwable _excp) {
			excp = _excp;
		}
		public int getStatus() {
			return status;
		}
		public void setStatus(int _status) {
			status = _status;
		}
		public String getUri() {
	   		return uri;
	    }
		
	    public void writeTo( XMLTagger tagger) {
	    	
	    }
	    
	    public static void prepareParseTree( String parentPath, ParseTree tree) {
	    	
	    }
	    
		public void setUri(String _uri) {
			uri = _uri;
		}
		public void dispose() {
			
		}
		public int getDocumentSize() {
			return documentSize;
		}
		public Long getTaskId() {
			return taskId;
		}
		public void setTaskId(Long _taskId) {
			taskId = _taskId;
		}
		public int getBatchId() {
			return batchId;
		}
		public void setBatchId(int _batchId) {
			batchId = _batchId;
		}

	}
