package com.ibm.es.nuvo.crawler.runtime;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.common.ACL;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.crawler.adapter.Acl;
import com.ibm.es.nuvo.crawler.adapter.AclEntry;
import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.Content;
import com.ibm.es.nuvo.crawler.adapter.ContentAttachment;
import com.ibm.es.nuvo.crawler.adapter.ContentBody;
import com.ibm.es.nuvo.crawler.adapter.Field;
import com.ibm.es.nuvo.crawler.adapter.FieldIterator;
import com.ibm.es.nuvo.crawler.adapter.SimpleContent;
import com.ibm.es.nuvo.crawler.cdsr.FlushDocumentNotifier;
import com.ibm.es.nuvo.documentqueue.BaseDocument;
import com.ibm.es.nuvo.documentqueue.DataBufferStreamDocument;
import com.ibm.es.nuvo.documentqueue.DeleteCrawlerDocument;
import com.ibm.es.nuvo.documentqueue.DeleteDocument;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInterface;
import com.ibm.es.nuvo.documentqueue.DocumentStreamCreateException;
import com.ibm.es.nuvo.documentqueue.FlushIndexDocument;
import com.ibm.es.nuvo.documentqueue.QueuedDocument;
import com.ibm.es.nuvo.documentqueue.StreamedDocument;
import com.ibm.es.nuvo.documentqueue.UpdateIndexDocument;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.util.databuffer.DataBufferOutputStream;
import com.ibm.es.nuvo.util.url.URLEncoderDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

/** 
Helper class for writing content to a document queue. This class builds queue documents from the
document information provided.
  */
public class QueueWriter {
	
	private static final String COPYRIGHT =  "Example Confidential Source Materials " +
											"Program Number: 5724-V36 " +
											"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
											"The source code for this program is not published " +
											"or otherwise divested of its trade secrets, " +
											"irrespective of what has been deposited with the U.S. Copyright Office.";
	
	private static final String className = QueueWriter.class.getName();

	private static final ExtendedLogger logger = ExtendedLogger.getLogger("com.ibm.es.nuvo."+className);
	private static final ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer."+className);
	
    public enum QueueType {
        SYSTEM,
        STDOUT,
        NULL
    }

	private final DocumentQueueInterface documentQueue;
	
	private final String collectionId;
	
	private final boolean aclNormalization;
	
	
	// Encoding used to decode document URLs.
	private static final String URL_ENCODING = "UTF-8";

	
	/** 
	Create a queue writer for a collection with a queue type of either system, std out, or null.
	 * 
	 * @param collectionId Collection ID to associate with the queued stream
	 * @param aclNormalization true or false (should acls be normalized or not)
	 * @param queueType One of system, std out, or null
	 */
	public QueueWriter(String collectionId, boolean aclNormalization, QueueType queueType) {
		this.collectionId = collectionId;
		this.aclNormalization = aclNormalization;
        
        switch (queueType) {
            case STDOUT: {
                // STDOUT prints one summary line per queued document instead of indexing.
                documentQueue = new PrintStreamDocumentQueue(System.out);
                break;
            }
            case NULL: {
                // NULL still counts documents in getTotalDocsProcessed but prints nothing.
                documentQueue = new PrintStreamDocumentQueue(null);
                break;
            }
            case SYSTEM:
            default: {
                
                // Any other queue type also gets the process-wide system queue.
                documentQueue = GlobalSystem.getSingleInstance().getDocumentQueue();
                break;
            }
        }        
	}

	/**
	    Create a queue writer wrapping the given document queue.

	    @param collectionId Collection ID to associate with the queued stream
	    @param aclNormalization true or false (should acls be normalized or not)
	 	@param documentQueue Document queue to write to
		
	*/
	public QueueWriter(String collectionId, boolean aclNormalization, DocumentQueueInterface documentQueue) {
		this.collectionId = collectionId;
		this.aclNormalization = aclNormalization;
		this.documentQueue = documentQueue;
	}
	
	
	/** 
	Write a document to the document queue.
	
	1. "URL" metadata field will be the decoded version of the given path.
	2. Set the "Date" metadata to the content date, or the current time if none is given.
	
		
	@param crawlSpaceId Crawl space ID
	@param path ("remote") path of resource (filename, URI, etc.)
	@param metadataHolder Metadata holder
	@param fields Field map
	@param content Content to write
	@param maxLength Maximum content length to allow for a crawled document
	@throws DocumentStreamCreateException
	@throws DocumentQueueInsertException
	@throws AdapterException
	*/
	public void writeDocument(String crawlSpaceId, String path, CommonMetadata metadataHolder, FieldMap fields, Content content, long maxLength) 
     throws DocumentStreamCreateException, DocumentQueueInsertException, AdapterException {
		// Entry and exit tracing is checked with isLoggable so the argument array is only built
		// when FINER tracing is on.
		if (tracer.isLoggable(Level.FINER)) {
			tracer.entering(className, "writeDocument", new Object[] {collectionId, crawlSpaceId, path});
		}
		
		// A null content queues nothing at all, not even a delete, so the index entry for this
		// path is left as it was.
		if (content==null) {
			// Nothing to write
			return;
		}	
		
		// Only the copy path below uses this budget; the buffer-sharing path never truncates.
		long amountLeft = maxLength;// For truncation.
		
		// Create the metadata object
		Metadata metadata = new Metadata();	
	
	    Acl acl = content.getAcl();
    	if (acl!=null) {
    		
    		// The domain ID is passed as-is, and the ACL is attached only when the content
    		// supplies one.
    		String domainId = acl.getDomianID();
    		
    		ACL mdAcl = new ACL(domainId);
    		
	    	Iterator<AclEntry> iterator = acl.getEntries();
	    	while (iterator.hasNext()) {
	    		AclEntry entry = iterator.next();
	    		
		    	// The constructor flag picks the principal form for every entry of every document
		    	// this writer sends.
		    	if (aclNormalization) {
		    		mdAcl.addACLToken(entry.getNormalizedPrincipal(), entry.getLevel(), entry.isPartial());
		    	} else {
		    		mdAcl.addACLToken(entry.getPrincipal(), entry.getLevel(), entry.isPartial());
		    	}
	    	}
	    	
	    	metadata.setACL(mdAcl);
	    }
	    	
		FieldIterator fieldIterator = content.getFields();	
		while (fieldIterator.hasNext()) {
			Field field = fieldIterator.next(); 
			
			String attName = fields.map(field.getName());
						
			// Fields with a null value, or whose mapped name is null or empty, are dropped, so
			// mapping a field to "" is how it is turned off.
			if (field.isNull() || attName==null || attName.length()<=0) {
				// Ignore. This field is not used
				continue;
			}
			
			// The field definition is looked up by the source name, not the mapped one. System
			// fields become CrawlerImplicit, all others CrawlerFields.
			addMetadata(fields.getFieldDefinition(field.getName()).isSystemField()?Metadata.Type.CrawlerImplicit:Metadata.Type.CrawlerFields, attName, metadata, field, path);
		} 

		DataBufferStreamDocument baseDocument = null;
		
		if (content.hasBody()) {
			// Stream the content body into the queue.
			// Bodies that may exceed maxLength are copied into a new buffer and truncated.
			
			ContentBody body = content.getBody();
			
			// A SimpleContent body shorter than maxLength shares its data buffer with the document
			// and is never copied. Every other body goes through the copy loop, which enforces
			// maxLength.
			if (body instanceof SimpleContent.ContentBodyImpl && content.getBody().getLength()<maxLength) {
				// Slightly faster copy.
				SimpleContent.ContentBodyImpl simpleBody = (SimpleContent.ContentBodyImpl)body;
				
				baseDocument = new DataBufferStreamDocument(path, simpleBody.getDataBuffer());
			}
			else {
			
		        InputStream is = null;
		        DataBufferOutputStream os = null;
		        
				try {
					is = content.getBody().getStream();
					
					os = new DataBufferOutputStream();
					
					byte [] data = new byte[4096]; // 4kb
					int cnt = 0;
					// A chunk that would overrun the budget is dropped whole, so the kept size is
					// cut back to the last whole read that fit. Example: with maxLength 10000 and
					// full 4096-byte reads, two reads leave 1808, the third takes it to -2288, and
					// 8192 bytes are kept.
					while ((cnt=is.read(data))>0) {
						amountLeft-=cnt;
						
						if (amountLeft<0) {
							// not all of this chunk will be used.
							
		                    if (logger.isLoggable(Level.WARNING)) {
		                        Message message = new Message("C3510W.CFW_CONTENT_TRUNCATED");
		                        // The path is decoded only for the warning text, and the warning
		                        // is logged once per document.
		                        message.addArgument(URLEncoderDecoder.decode(path));
		                        message.addArgument(maxLength);
		                        
		                        logger.log(Level.WARNING, message);
		                    }
		                    
							break;
						}
	
						os.write(data, 0, cnt);
					}
					
					os.flush();
					
			        os.close();
					
					baseDocument = new DataBufferStreamDocument(path, os);
				} 
				catch (IOException ioe) {
					// On a read failure no document is queued, and the adapter sees an
					// AdapterException.
					throw new AdapterException(ioe);
				} 
				finally {
					if (is!=null) {
						try { 
							is.close();
						} 
						catch (IOException e) {
							//ignored
						}
					}

			        // This close also runs after the close on the success path, and its
			        // IOException is ignored so it cannot hide an earlier exception.
			        if (os!=null) {
			            try {
			                os.close();
			            }
			            catch (IOException e) {
			                //ignore
			            }
			        }       
				}
			}
			
			// Attachments are added only when the content has a body; without one they are not
			// queued.
			if (baseDocument!=null && content.hasAttachment()) {
				List<ContentAttachment> attachments = content.getAttachments();
				for (ContentAttachment attachment : attachments) {
					
					DataBufferStreamDocument baseParentDocument = new DataBufferStreamDocument(attachment.getFilename(), attachment.getDataBuffer());
					Metadata metadata2 = new Metadata();
					List<Field> fields2 = attachment.getMetadata();
					if (fields2!=null) {
						for (Field field2 : fields2) {
							String fieldName = field2.getName();
							
							// Attachment fields keep their own names and are always
							// CrawlerImplicit; they bypass the FieldMap.
							addMetadata(Metadata.Type.CrawlerImplicit, fieldName, metadata2, field2, path);
							
							// An attachment whose metadata list is null or empty never gets
							// metadata set.
							baseParentDocument.setMetadata(metadata2);
						}
					}							
					
					baseParentDocument.setUri(attachment.getFilename());

					//  ADD IT!
					baseDocument.addPart(baseParentDocument);
				}
			}
			
			
			// Add mime, length, and charsets to metadata stream.

			if (body.getMimetype()!=null) {
				// The "Known" prefix tells the queue whether the adapter was sure of the MIME
				// type; only one of the two keys is set.
				metadata.set(body.isKnownMimetype()?"KnownContentType":"ContentType", body.getMimetype());
			}
			
			if (body.getEncoding()!=null) {
				metadata.set(body.isKnownEncoding()?"KnownCharset":"Charset", body.getEncoding());
			}
			
			if (body.getFilename()!=null) {
				metadata.set("Filename", body.getFilename());
			}
			
			// This records the length the body reports, not the bytes kept after truncation. A
			// negative length leaves the key out.
			if (body.getLength()>=0) {
				metadata.set("Length", Long.toString(body.getLength()));
			}
			
			
		} 
		else {
			// no stream
			baseDocument = new DataBufferStreamDocument(path, null);
		}		
		
		// Set the crawlspace id
		metadata.set("CrawlSpaceID", crawlSpaceId);

        // Add Decoded URL into metadata
        String url = path;
        try {
            // '+' becomes a space here. A malformed escape such as a lone '%' makes URLDecoder
            // throw IllegalArgumentException, and the path is then kept as given.
            url = URLDecoder.decode(url, URL_ENCODING);
        }
        catch (UnsupportedEncodingException ignore) {
        }
        catch (IllegalArgumentException ignore) {
        }
        metadata.set("URL", url);
        
        // Date in milliseconds; defaults to the current time.
		Date contentDate = content.getDate();
        if (contentDate==null) {
            contentDate = new Date(System.currentTimeMillis());
        }
		// Stored as epoch milliseconds in decimal text.
		metadata.set("Date", Long.toString(contentDate.getTime()));
		
		// metadataHolder is dereferenced unconditionally, so it must not be null.
		if (metadataHolder.getLanguage()!=null) {
			metadata.set(metadataHolder.isKnownLanguage()?"KnownLanguage":"Language", metadataHolder.getLanguage());		
		}
		
        if (metadataHolder.getCharset()!=null) {
            // This charset is set after any charset taken from the body, so for the same key it is
            // the later of the two.
            metadata.set(metadataHolder.isKnownCharset()?"KnownCharset":"Charset", metadataHolder.getCharset());        
        }        

		
		if (baseDocument!=null) {
			baseDocument.setMetadata(metadata);
			
		    documentQueue.addDocument(collectionId, baseDocument);		
		}
		
		if (tracer.isLoggable(Level.FINER)) {
			tracer.exiting(className, "writeDocument");
		}
	}
	
	
	/**
	 * READER fields are read through getString. A DATE field with a null date adds nothing. If a
	 * value cannot be read, the field is skipped and only traced at FINE; writeDocument goes on.
	 */
	private void addMetadata(Metadata.Type type, String name, Metadata metadata, Field field, String path) {
	    try {
	        switch (field.getType()) {
	        case READER:
	        case STRING:
	            metadata.add(type, name, field.getString());
	            break;
	        case LONG:
	            metadata.add(type, name, field.getLong(), field.getString());
	            break;
	        case DOUBLE:
	            metadata.add(type, name, field.getDouble(), field.getString());
	            break;
	        case DATE:
	            Date date = field.getDate();            
	            if (date!=null) {
	                metadata.add(type, name, date, field.getString());
	            }
	            break;
	                    
	        case BOOLEAN:
	            metadata.add(type, name, field.getBoolean(), field.getString());
	            break;
	        }                               
	    }
	    catch (AdapterException ex) {
	        if (tracer.isLoggable(Level.FINE)) {
	            tracer.fine("Cannot get '" + field.getName() + "' field value of " + path);
	        }
	    }
	}
	
	
	
	/** 
	Send a flush document for the collection
	*/
	public void flushDocument() throws DocumentQueueInsertException {
	  // A plain index update. Use flushDocumentWithNotification when the caller has to learn when
	  // the flush is done.
	  UpdateIndexDocument flushDocument = new UpdateIndexDocument();
	  documentQueue.addDocument(collectionId, flushDocument);
	}

    public void flushDocumentWithNotification(FlushDocumentNotifier notify) throws DocumentQueueInsertException {
      FlushIndexDocument flushDocument = new FlushIndexDocument(notify);
      documentQueue.addDocument(collectionId, flushDocument);
    }
	
	
	/** 
	Remove by hash. Only traces the call; nothing is sent to the queue.
	
	@param crawlSpaceId Crawl space ID
	@param hash Hash code
	*/
	public void removeByHash(String crawlSpaceId, Long hash) {
		if (tracer.isLoggable(Level.FINER)) {
			tracer.entering(className, "removeByHash", new Object[] {collectionId, crawlSpaceId, hash});
		}
		
		// NOTE: System does not support this call at all.
		
		if (tracer.isLoggable(Level.FINER)) {
			tracer.exiting(className, "removeByHash");
		}
	}
	
	
	/** 
	Send a remove by URI query to the queue.
	
	@param crawlSpaceId Crawl space ID
	@param uri Path name of document to remove
	@throws DocumentQueueInsertException
	 */
	public void removeByURI(String crawlSpaceId, String uri) throws DocumentQueueInsertException {
		if (tracer.isLoggable(Level.FINER)) {
			tracer.entering(className, "removeByURI", new Object[] {collectionId, crawlSpaceId, uri});
		}
			
	  	DeleteDocument deleteDocument = new DeleteDocument(uri);

      	documentQueue.addDocument(collectionId, deleteDocument);
		if (tracer.isLoggable(Level.FINER)) {
			tracer.exiting(className, "removeByURI");
		}
	}

	/** 
	 * Delete all documents in a crawlspace.
	 * 
	 * @param crawlSpaceId Crawl space ID
	 * @throws DocumentQueueInsertException
	 */
	public void removeByCrawlSpace(String crawlSpaceId) throws DocumentQueueInsertException {
		if (tracer.isLoggable(Level.FINER)) {
			tracer.entering(className, "removeByCrawlSpace", new Object[] {collectionId, crawlSpaceId});
		}
			
	  	DeleteCrawlerDocument deleteCrawlerDocument = new DeleteCrawlerDocument(crawlSpaceId);

      	documentQueue.addDocument(collectionId, deleteCrawlerDocument);
		if (tracer.isLoggable(Level.FINER)) {
			tracer.exiting(className, "removeByCrawlSpace");
		}
	}
	
	private final static class PrintStreamDocumentQueue implements DocumentQueueInterface {

	    private final PrintStream out;
	    private long totalDocs = 0;
	    

        private PrintStreamDocumentQueue(PrintStream out) {
            this.out = out;
            this.totalDocs = 0;
        }	    

        public void getAllCollections(Vector<String> collections) {
        }
	    
        public void addDocument(String collection, BaseDocument document) throws DocumentQueueInsertException {
            // The count rises even when out is null.
            totalDocs++;

            if (out!=null) {
                // StreamedDocument is tested first, so a document of more than one of these types
                // is printed as crawled.
                if (document instanceof StreamedDocument) {
                    StreamedDocument streamedDocument = (StreamedDocument)document;
                    
                    out.println(totalDocs+" : Crawled "+collection+" "+streamedDocument.getUri());
                    out.println("        Metadata "+streamedDocument.getMetadata());
                    // This queue is the last holder of the streamed document, so it is disposed
                    // once printed.
                    streamedDocument.dispose();
                }
                else if (document instanceof DeleteDocument) {
                    out.println(totalDocs+" : Crawled(Removed) "+collection+" "+document.getUri());
                }
                else if (document instanceof DeleteCrawlerDocument) {
                    out.println(totalDocs+" : CrawlSpace(Removed) "+collection+" "+((DeleteCrawlerDocument)document).getCrawlspace());                    
                }
                else {
                    out.println(totalDocs+" : Crawled(Other) "+collection+" "+document.getUri());
                }
                
                out.flush();
            }
        }

        public void addDocumentStream(String collection, BaseDocument document) throws DocumentQueueInsertException {
            addDocument(collection, document);
        }

        /**
         * The remaining methods are no-ops, so a reader of this queue never gets any documents
         * back.
         */
        public int getCounter() {
            return 0;
        }
	    
        public long getTotalDocsProcessed() {
            return totalDocs;
        }
	    
        public boolean doDocumentsExistForCollection(String collection) {
            return false;
        }

        public void removeDocuments(String collection, LinkedList<QueuedDocument> selected) {
        }

        public void getDocuments(String collection, LinkedList<QueuedDocument> result, int max) {
        }

        public void drainTo(Hashtable<String, LinkedList<QueuedDocument>> fetchedCollectionQueueEntries) {
        }
        
        public void returnDocuments(String collection, LinkedList<QueuedDocument> result) {
            
        }

        public void getStatus(Vector<String> collections, Vector<Boolean> readableCol, Vector<String> readableGuard, Vector<String> writableCol, Vector<String> writableGuard) {
        }
        
        public void renameCollection(String oldCollection, String newCollection) {         
        }
    }
}
