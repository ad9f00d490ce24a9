/*
 * Wraps an ExtendedIndexWriter so that each add, update and delete is first applied to the local
 * index and then, when NodeManager reports that this node distributes, packed into an
 * IndexerReadyDocument and sent through DocumentQueueXmitServices. The constructors only build the
 * wrapped writer. setServiceName stores the name and registers this container in IndexerRegistry,
 * and every forwarded item carries that name, so a distributing node sends a null name until it is
 * set. Lifecycle and similarity calls go straight to the wrapped writer.
 */
package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.documentqueue.DocumentQueueXmitServices;
import com.ibm.es.nuvo.documentqueue.IndexerReadyDocument;
import com.ibm.es.nuvo.documentqueue.SerializableDocument;
import com.ibm.es.nuvo.network.NodeManager;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.Similarity;
import org.apache.lucene.store.Directory;

/**
 * Container for the org.apache.lucene.index.IndexWriter class and added context for the doclist centric component
 */
public class IndexWriterContainer
{
	private String serviceName = null;
	private ExtendedIndexWriter localIndexWriter = null;
    /**
     * Names the queue that forwarded items are sent to; nothing in this class changes it, so it
     * stays "Default".
     */
    private String collectionName = "Default";

	/**
	 * Each constructor only creates the wrapped writer with the same arguments; serviceName stays
	 * null and the container is unregistered until setServiceName is called.
	 */
	public IndexWriterContainer(  Directory directory, Analyzer analyzer ) throws IOException
	{
		localIndexWriter = new ExtendedIndexWriter( directory, analyzer );		
	}
	
    public IndexWriterContainer(  Directory directory, Analyzer analyzer, boolean create ) throws IOException
    {
        localIndexWriter = new ExtendedIndexWriter( directory, analyzer, create );       
    }
	
    public IndexWriterContainer(  File path, Analyzer analyzer, boolean create ) throws IOException
    {
        localIndexWriter = new ExtendedIndexWriter( path, analyzer, create );      
    }
    
	public IndexWriterContainer(  File path, Analyzer analyzer ) throws IOException
	{
		localIndexWriter = new ExtendedIndexWriter( path, analyzer );		
	}

	public IndexWriterContainer(  String path, Analyzer analyzer, boolean create ) throws IOException
	{
		localIndexWriter = new ExtendedIndexWriter( path, analyzer, create );						
	}

    public IndexWriterContainer(  String path, Analyzer analyzer) throws IOException       
	{
		localIndexWriter = new ExtendedIndexWriter( path, analyzer );						
	}
	//Lucene methods that also forward each change when this node distributes.
	public void addDocument(Document document) throws IOException
	{
		// If the local write throws, nothing is forwarded. If forwarding fails, an unchecked
		// exception reaches the caller after the local write has succeeded.
		localIndexWriter.addDocument( document );
		processDocument(document);
	}
	
	public void addDocument( Document document, Analyzer analyzer ) throws IOException
	{
		localIndexWriter.addDocument(document, analyzer);
		processDocument(document);
	}
	
	public void updateDocument ( Term term, Document document ) throws IOException
	{
		localIndexWriter.updateDocument(term, document);
		// The forwarded item carries both the new document and the term that chose which documents
		// it replaced locally.
		processDocument(document, term);
	}
	
	public void updateDocument( Term term, Document document, Analyzer analyzer ) throws IOException
	{
		localIndexWriter.updateDocument(term, document, analyzer);
		processDocument(document, term); 
	}
	
	public void deleteDocuments(Term term) throws IOException
	{
		localIndexWriter.deleteDocuments(term);
		// Deletes forward only the term or terms, with no document attached.
		processDocument(term);
	}
	
	public void deleteDocuments(Term[] terms) throws IOException
	{
		localIndexWriter.deleteDocuments(terms);
		processDocument(terms);
	}
    
    public String getServiceName()
    {
		return serviceName;
	}

	public void setServiceName(String serviceName)
	{
		this.serviceName = serviceName;
		// The container is registered under the new name on every call, so calling twice with
		// different names registers it under both.
		IndexerRegistry ir = IndexerRegistry.getIndexerRegistry();
		ir.addIndexWriterContainer(this.serviceName, this);
	}
	
	public ExtendedIndexWriter getLocalIndexWriter()
	{
		return localIndexWriter;
	}
	
	//Methods added for doclist.
	private void processDocument(Term[] terms)
	{
		// The node's role is checked on every write, so a change in whether this node distributes
		// applies from the next write onward.
		if (isReplication())
		{
			IndexerReadyDocument doc = new IndexerReadyDocument(serviceName);
			doc.setTerms(terms);
			sendDocument(doc);
		}	
	}

	private void processDocument(Document document)
	{
		if (isReplication())
		{
			IndexerReadyDocument doc = new IndexerReadyDocument(serviceName,document);
			sendDocument(doc);
		}	
	}
	
	private void processDocument(Document document, Term term)
	{
		if (isReplication())
		{
			IndexerReadyDocument doc = new IndexerReadyDocument(serviceName,document);
			doc.setTerm(term);
			sendDocument(doc);
		}	
	}

	private void processDocument(Term term)
	{
		if (isReplication())
		{
			IndexerReadyDocument doc = new IndexerReadyDocument(serviceName);
			doc.setTerm(term);
			sendDocument(doc);
		}	
	}
	
    /**
     * Each write sends a one-element list, so a batch of writes makes one remote send per
     * document.
     */
    private int sendDocument(SerializableDocument doc)
    {
		int rc = 0;
		try {
			List<SerializableDocument> docs = new Vector<SerializableDocument>();
			docs.add(doc);
			System.out.println("sending the document");
			// A send that throws, or one that returns anything but 200, leaves the local index
			// already changed.
			rc = DocumentQueueXmitServices.send(collectionName, docs);
			System.out.println("Back from send: "+ rc);
			// Only 200 counts as success. Other codes, and exceptions, are printed and then
			// passed to the caller as an unchecked exception.
			if(200 != rc)
			{
				System.err.println( "Error inserting document to remote queue " + rc);
				throw new IllegalStateException("Error inserting document to remote queue " + rc);
			}						
		}
		catch(Exception e)
		{
			e.printStackTrace();
			System.err.println("Error in inserting the document ");
			throw new IllegalStateException("Error in inserting the document", e);
		}
		
		// Callers in this class ignore the result.
		return rc;
	}
    
    private boolean isReplication()
    {
		// This is read fresh on each call; no result is cached in this class.
		return NodeManager.getInstance().isDistributingNode();
	}

	//Pass through methods
    
    public void shutdown() throws IOException
    {
    	// Lifecycle calls act only on the local writer and send nothing to the remote queue.
    	localIndexWriter.shutdown();
    }
    
    public Similarity getSimilarity()
    {
    	return localIndexWriter.getSimilarity();
    }
    
    public void setSimilarity(SpecialSimilarity similarity)
    {
    	// Only a SpecialSimilarity is accepted here, though getSimilarity returns the general
    	// Similarity type.
    	localIndexWriter.setSimilarity(similarity);
    }
    
    public void close() throws IOException
    {
    	localIndexWriter.close();
    }

    public void optimize() throws IOException
    {
    	localIndexWriter.optimize();
    }
    
    public void abort() throws IOException
    {
    	localIndexWriter.abort();
    }

}
