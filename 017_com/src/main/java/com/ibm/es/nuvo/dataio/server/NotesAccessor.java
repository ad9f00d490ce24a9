package com.ibm.es.nuvo.dataio.server;

import com.ibm.es.nuvo.dataio.util.fenced.ProcessConstants;

import java.io.InputStream;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import lotus.domino.Database;
import lotus.domino.Document;
import lotus.domino.DocumentCollection;
import lotus.domino.NotesException;
import lotus.domino.NotesFactory;
import lotus.domino.NotesThread;
import lotus.domino.Session;

/**
 * This class implements Domino native access functions except attachment
 */
public class NotesAccessor implements ProcessConstants{
	
	private static final String COPYRIGHT = 
		"Acme Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved." +
		"The source code for this program is not published or " +
		"otherwise divested of its trade secrets, irrespective of " +
		"what has been deposited with the U.S. Copyright Office.";

	// internal instance vars for main structures
	// no need to have any of these public since they can only be maanged
	// through the accessor functions
	Session session = null;
	Database database = null;
	NotesDocument document = null;
	DocumentCollection allDocs = null;
	
	/**
	 * Set only while a sinitThread call is unmatched; disconnect checks it so stermThread is
	 * called only after a matching sinitThread.
	 */
	private boolean isNotesThreadInitialized;
		
	/**
	 * Recycle iterator for documents
	 */
	private void recycleAllDocs() {
		try {
			if (allDocs != null)
				allDocs.recycle();
		} catch (NotesException e) {
			// some exception has occured - probably recycled already?
		} finally {
			allDocs = null;
		}
	}

	/**
	 * Recycle current document
	 */
	private void recycleDocument() {
		// Clearing the field matters: nextDocument treats a null document as "start from the first
		// document of the collection".
		if (document != null) {
			document.recycle();
			document = null;
		}
	}

	/**
	 * Recycle current database
	 */
	private void recycleDatabase() {
		try {
			if (database != null)
				database.recycle();
		} catch (NotesException e) {
			// some exception has occured - probably recycled already?
		} finally {
			database = null;
		}
	}

	/**
	 * Recycle current notes session
	 */
	private void recycleSession() {
		try {
			if (session != null)
				session.recycle();
		} catch (NotesException e) {
			// some exception has occured - probably recycled already?
		} finally {
			session = null;
		}
	}
	
	/**
	 * Recycle iterator (allDocs), document, DB connections and NotesAccessor session
	 */
	public void recycleAll() {
		// Objects are released in the reverse order to how they were obtained: document, then
		// collection, then database, then session.
		recycleDocument();
		recycleAllDocs();
		recycleDatabase();
		recycleSession();
	}

	/**
	 * Open a Notes session and the given database and get a collection of all its documents.
	 * 
	 * @param dbPath path of the Notes database
	 * @return 0 if success, other status if failure
	 * @throws NotesAccessorException if the session, database or document collection cannot be obtained
	 */
	public int connect(String dbPath) throws NotesAccessorException {
		// Init Domino runtime (required for Notes API, no-op if not required)
		// And note that thread is initialized
		// Note: this method is not allowed to be executed by multiple threads concurrently
		synchronized(this.getClass()) {
			// Locking on the class serializes thread init, session creation and thread termination
			// across all instances, not just this one.
			NotesThread.sinitThread();
			isNotesThreadInitialized = true;
		}
		String errMsg = "No error"; // assume no error, change if error does occur
		int errId = 0;
			
		try {
			// Open Domino session via the NotesFactory method (class method)
			synchronized(this.getClass()) {
				session = NotesFactory.createSession();
			}
			
			// Each step needs the one before it, so the first null object decides the error id and
			// message thrown at the end.
			if (session != null) {
				// Open Notes database via Session method
				database = session.getDatabase(null, dbPath, false);
				if (database != null) {
					allDocs = database.getAllDocuments();
					if (allDocs != null) {
						// success
						return 0;
					}
					else {
						// integrity error 
						errId = NotesAccessorException.GENERIC_ERROR;
						errMsg = "No documents in DB";
					}
				} 
				else {
					// cannot get database
					errId = NotesAccessorException.CANNOT_ACCESS_DB;
					errMsg = "Cannot access DB";
				}
			} else {
				// cannot get session
				errId = NotesAccessorException.CANNOT_CONNECT;
				errMsg = "Cannot connect to DB";
			}
		} catch (NotesException e) {
			// For some reason an exception has occured - cleanup and throw
			recycleAll();
			synchronized(this.getClass()) {
				NotesThread.stermThread();
				isNotesThreadInitialized = false;
			}
			// rethrow as NotesAccessorException
			throw new NotesAccessorException(NotesAccessorException.CANNOT_CONNECT,e);
		}
		// no exception occured, but some problem happened - cleanup and throw
		recycleAll();
		synchronized(this.getClass()) {
			NotesThread.stermThread();
			isNotesThreadInitialized = false;
		}
		throw new NotesAccessorException(errId,errMsg);
	}

	/**
	 * Recycle all Domino objects and terminate NotesThread since we are 
	 * not going to use it any more
	 */
	public void disconnect() {
		// Repeated calls do nothing because the flag is cleared below. After a failed connect the
		// flag is already false.
		if (isNotesThreadInitialized) {
			recycleAll();
			synchronized(this.getClass()) {
				NotesThread.stermThread();
				isNotesThreadInitialized = false;
			}
		}
	}

	/**
	 * Returns 0 both when not connected and when the count cannot be read, so 0 does not prove the
	 * database is empty.
	 */
	public int getDocumentCount() {
		int dc = 0;
		if (allDocs != null) {
			try {
				dc = allDocs.getCount();
			} catch (NotesException e) {
			}
		}
		return dc;
	}

	/**
	 * This and the attachment methods below need a current document, so call them only after
	 * nextDocument returned true.
	 */
	public String getContent() {
		return document.getContent();
			
	}

	public boolean nextDocument() {
		// if iterator does not exist then try creating it
		if (allDocs == null) {
			if (database == null) {
				return false;
			}
			try {
				allDocs = database.getAllDocuments();
				if (allDocs != null) {
					// take first document
					Document currDoc = allDocs.getFirstDocument(); // Returns null if no mor documents found
					if (currDoc == null) {
						return false;
					}
					document  = new NotesDocument(currDoc,session);
					return true;
				} else {
					return false;
				}
			} catch (NotesException e) {
				// Dropping the collection makes the next call rebuild it from the database.
				recycleAllDocs();
				return false;
			}
		}
		// iterator exists
		else {
			if (allDocs != null) {
				Document tmpDoc = null; // stores doc if found
				// A collection with no current document means iteration has not started yet, for
				// example right after connect.
				if (document == null) {
					// take first document
					try {
						tmpDoc = allDocs.getFirstDocument(); // Returns null if no mor documents found
					} catch (NotesException e) {
						recycleAllDocs();
						return false;
					}
					if (tmpDoc == null) {
						// no more docs
						return false;
					}
					document  = new NotesDocument(tmpDoc,session);
					return true;
				} else {
					// Notes: free up current document once the next one (if any) has been fetched
					try {
						// getNextDocument needs the current native document, so the current one is
						// recycled only in the finally, after the fetch, and also when the fetch
						// fails.
						tmpDoc = allDocs.getNextDocument(document.getDocument()); // Returns null if no mor documents found
					} catch (NotesException e) {
						return false;
					} finally {
						recycleDocument();
					}
					if (tmpDoc == null) {
						// no more docs
						return false;
					}
					document  = new NotesDocument(tmpDoc,session);
					if (document != null)
						return true;
					else
						return false;
				}
			} else {
				return false;
			}
		}
	}

	public boolean nextAttachment() {
		return document.nextAttachment();
	}


	public int getAttachmentCount() {
		return document.getAttachmentCount();
	}


	public boolean hasMoreAttachments() {
		return document.hasMoreAttachments();
	}
	
	public InputStream getAttachmentStream() {
		return document.getAttachmentStream();
	}

	public Hashtable<String,String> getAttachmentMetadata() {
		return document.getAttachmentMetadata();
	}


	public int getAttachmentFilesize() {
		return document.getAttachmentFilesize();
	}
	
	/**
	 * Get metadata for current document (document fields such as To:, CC:, Title:, etc.)
	 * @return field names mapped to their values
	 */
	public Hashtable<String,String> getDocumentFields() {
		return document.getFields();
	}
	
	/** Fetch document unique ID
	 * @return Document ID or "null" if problems
	 */
	public String getDocumentUnid() {
		// On failure this returns the four-letter text "null", not a null reference.
		String unid = "";
		try {
			unid = document.getDocument().getUniversalID();
		} catch (NotesException e) {
			unid = "null";
		}
		return unid;
	}

	// to be used as test
	public static void main(String[] args) {
		// Manual test driver: lists fields, attachment names and content of every document, or
		// only the UNIDs with -idonly.
		if (args.length < 1) {
			System.out.println("NotesAccessor <input nsf> [-idonly]");
			System.exit(0);
			return;
		}
		String dbPath = args[0];
		NotesAccessor accessor = new NotesAccessor();
		boolean idOnly = false;
		if ( (args.length > 1) && (args[1].equalsIgnoreCase("-idonly")) )
			idOnly = true;
		
		// get database
		int res = 0;
		try {
			res = accessor.connect(dbPath);
			if (res != 0) {
				accessor.disconnect();
				System.err.println("Could not connect to db "+dbPath);
				System.exit(0);
			}
		} catch (NotesAccessorException e1) {
			e1.printStackTrace();
			System.exit(1);
		}
		System.out.println("Number of documents: "+ accessor.getDocumentCount());

		// for each document in data base... print out fields, attachments and content
		int docCounter = 1;
		// The document fetched by nextDocument stays current until the next call, which recycles
		// it.
		while(accessor.nextDocument()) {
			System.out.print("Document "+docCounter+++": ");
			if (idOnly) {
				// print the unique ID of this document and skip processing of the 
				// rest of document
				System.out.println(accessor.getDocumentUnid());
				continue;
			}
			// print the document fields
			System.out.println("Document Fields: " + accessor.getDocumentFields().size());
			Set<Map.Entry<String,String>> mdSet = accessor.getDocumentFields().entrySet();
			Iterator<Map.Entry<String,String>> it = mdSet.iterator();
			while (it.hasNext()) {
				Map.Entry<String,String> me = it.next();
				System.out.print("Field: ");
				System.out.print(me.getKey());
				System.out.print(": ");
				System.out.println(me.getValue());
			}

			System.out.println("Attachments: " + accessor.getAttachmentCount());

			while (accessor.nextAttachment()) {
				System.out.println("Attachment filename: " + accessor.getAttachmentMetadata().get("filename"));
			}
			System.out.println("Content:" + accessor.getContent());
		}
		accessor.disconnect();
		System.exit(0);
	}
}
