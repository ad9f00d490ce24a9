package com.ibm.supa.notes.db;

import com.ibm.es.nuvo.dataio.server.NotesAccessorException;
import com.ibm.es.nuvo.dataio.server.NotesDocument;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import lotus.domino.Database;
import lotus.domino.DateTime;
import lotus.domino.Document;
import lotus.domino.DocumentCollection;
import lotus.domino.EmbeddedObject;
import lotus.domino.Item;
import lotus.domino.NotesException;
import lotus.domino.NotesFactory;
import lotus.domino.NotesThread;
import lotus.domino.Registration;
import lotus.domino.Session;

/**
 * Helper class to extract all URLs from a Notes DB
 * 
 * Normally called by NotesDBPreCrawlInfo
 * 
 */
public class ExtractDBPreCrawlInfo {

	public static final int NO_ERROR = 0;
	public static final int EXTRACTION_ERROR = 1;
	// watchdog timeouts for connecting (4 minutes) and for DB iteration finishing (1 hour)
	private final static int TIMEOUT_FOR_CONNECTION = 240000;
	private final static int TIMEOUT_FOR_DB_ITERATION = 3600000;

	Map<String, String> urlsModifiedDate = null;
	Long lastDBModifiedDate = null;
	
	Session     session  = null;
	Database    database = null;
	String	dbPath = "";
	NotesDocument			document				= null;
	DocumentCollection	allDocs					= null;
	private boolean isNotesThreadInitialized = false;
	private static Timer connectionTimer = new Timer();
	
	public static void main(String[] args) {
		// WATCHDOG
		// start the watchdog
		connectionTimer.schedule(new TimerTask() {
			public void run() {
				// kill the JVM
				System.exit(1);
			}
		}, TIMEOUT_FOR_CONNECTION);
		
		ObjectOutputStream dos = null;
		Socket clientSocket = null;
		String LOCAL_HOST = "127.0.0.1";
		if(args.length != 4)
			System.exit(1);
		
		// 1. get args from command line, and the password (null without one) from the standard input
		String databasePath = args[0];
		String userIdPath = args[1];
		String decryptedUserPass = null;
		Integer portNumber = Integer.parseInt(args[2]);		
		Boolean onlyDBModifiedDate = Boolean.parseBoolean(args[3]);
		
		try {
			decryptedUserPass = new BufferedReader(new InputStreamReader(System.in, "UTF-8")).readLine();
			// 2. create socket for signaling the start
		    clientSocket = new Socket(LOCAL_HOST, portNumber);
		    dos = new ObjectOutputStream(clientSocket.getOutputStream());
		    dos.writeObject("Starting");
		} catch (UnknownHostException e1) {
			// cannot create a socket, return error to caller
			System.exit(1);
		} catch (IOException e1) {
			// cannot create a socket, return error to caller
			System.exit(1);
		}
		
		// 3. connect to db
		ExtractDBPreCrawlInfo eri = new ExtractDBPreCrawlInfo();
		
		try {
			int error = eri.connect(databasePath, userIdPath, decryptedUserPass);
			
			// create the list of docs to export
			if(onlyDBModifiedDate == false)
				eri.createAllDocsList();
			
			// 4. serialize data to socket
			try {
				dos.writeObject(eri.getLastDBModifiedDate());
				if(onlyDBModifiedDate == false) {
					dos.writeObject(eri.getUrlsModifiedDate());
				}
				dos.flush();
				dos.close();
				clientSocket.close();
			} catch(IOException e) {
				System.exit(1);
			}
			
			// 5. disconnect from db
			eri.disconnect();
			
			// 6. return no errors
			if(error == NO_ERROR)
				System.exit(0);
			else
				System.exit(1);
		} catch (Exception e) {
			// disocnnect from db
			eri.disconnect();
			// return error
			System.exit(1);
		} finally {
			// disconnect from DB
			eri.disconnect();
		}
		
		// disconnect from db
		eri.disconnect();
		
		// return no error to caller if everything went fine
		System.exit(0);
	}
	
	/**
	 * Create a list of all docs in the DB
	 * 
	 * @throws NotesException
	 */
	private void createAllDocsList() throws NotesException {
		urlsModifiedDate = new HashMap<String, String>();
		
		// remove watchdog for opening connection
		connectionTimer.cancel();
		connectionTimer.purge();
		// start the new watchdog for the DB iteration
		Timer dbIterationTimer = new Timer();
		dbIterationTimer.schedule(new TimerTask() {
			public void run() {
				// kill the JVM
				System.exit(1);
			}
		}, TIMEOUT_FOR_DB_ITERATION);
		
		String replicaID = database.getReplicaID();
		
	        Document doc = allDocs.getFirstDocument();
		    
		    if(doc != null) {
		    	String curUrl = "";
		    	curUrl = replicaID + "/0/" + doc.getUniversalID();
		    	curUrl = curUrl.trim();
		    	urlsModifiedDate.put(curUrl, new Long(doc.getLastModified().toJavaDate().getTime()).toString());
		    	addAllDocAttachments(doc, curUrl);	    	
		    }
			
	    	while(doc != null) {
	    		doc = allDocs.getNextDocument(doc);
	    		if(doc == null)
	    			break;
	    		String curUrl = "";
	    		curUrl = replicaID + "/0/" + doc.getUniversalID();
	    		curUrl = curUrl.trim();
	    		urlsModifiedDate.put(curUrl, new Long(doc.getLastModified().toJavaDate().getTime()).toString());
	    		addAllDocAttachments(doc, replicaID + "/0/" + doc.getUniversalID());
	    	}
	}
	
	/**
	 * Add the URLs of the attachments in a document (if present)
	 *
	 * @param   doc				Notes document
	 * @param   preUrl			Prefix to be added to URL
	 * 
	 * @throws  NotesException
	 * 
	 */
	private void addAllDocAttachments(Document doc, String preUrl) throws NotesException {
	    // all items of the notes doc
	    Vector items = doc.getItems(); 
	    // iterator on all items in a notes doc
	    Iterator iter = items.iterator();
	    // loop on all attachment items
	    while (iter.hasNext())
	    {
	    	// get item
	    	Item item = (Item)iter.next();
	    	if(item.getType() == Item.ATTACHMENT) {
	    		String filename = item.getValueString();
		    	if (filename!=null) {
		    		EmbeddedObject attachment = doc.getAttachment(filename);
		    		if (attachment!=null) {
		    			if (attachment.getType() == EmbeddedObject.EMBED_ATTACHMENT) {
		    		  		filename = attachment.getName();
		    		  		String encFileName = null;
		    		  		try {
		    		  			encFileName = URLEncoder.encode(filename, "utf-8");
		    		  		} catch (UnsupportedEncodingException e) {
		    		  			encFileName = filename;
		    		  		}    		  		
		    		  		
		    		  		String curUrl = preUrl + "/?NotesEntry=" + encFileName;
		    		  		curUrl = curUrl.trim();
		    		  		
		    		  		// get item modified date, falling back to the document's
		    		  		DateTime dt = null;
		    		  		dt = item.getLastModified();
		    		  		if(dt == null)
		    		  			dt = doc.getLastModified();
		    		  		urlsModifiedDate.put(curUrl, new Long(dt.toJavaDate().getTime()).toString());
		    			}
		    		}
		    	}	
	    	}
	    }
	}
	
	/**
     *
     * Get the Urls with respective modified dates
     * 
     */
	public Map<String, String> getUrlsModifiedDate() {
		return this.urlsModifiedDate;
	}
	
	public Long getLastDBModifiedDate() {
		return this.lastDBModifiedDate;
	}
	
    /**
     *
     * Creates a Session and Database objects
     *
     * @param    databasePath        full path of the DB
     * @param	userIdPath			full path of the user id file
     * @param	decryptedUserPass	NSF password
     *
     * @return   0 if succeeded
     * 
     * @throws NotesAccessorException if the DB cannot be opened
     * 
     */
    private int connect(String databasePath, String userIdPath, String decryptedUserPass) throws NotesAccessorException {
	int      errCode     = 0;
	String   description = "No error";

	try {
	  synchronized(getClass()) {
		NotesThread.sinitThread();
		isNotesThreadInitialized = true;
		
	    /* open a local Notes session, switching to the given user id */
		session = NotesFactory.createSession();
		if (userIdPath != null && decryptedUserPass != null) {
			Registration notesReg = session.createRegistration();
			notesReg.switchToID(userIdPath, decryptedUserPass);
		}
	  }
	  
	  if (session != null) {
	      database = session.getDatabase(null, databasePath, false);

	      if (database != null) {
		  lastDBModifiedDate = database.getLastModified().toJavaDate().getTime();
		  allDocs = database.getAllDocuments();
		  
		  dbPath = databasePath;
		  
		  if (allDocs != null) {
		      return errCode; // no error, connection suceeded
		  }
		  else {
		      /* no documents in the DB */
		      errCode     = 1000;
		      description = "No documents in DB";
		  }
	      }
	      else {
		/* connected to the Notes server, but db not available */
		errCode     = 1062;
		description = "Cannot access DB";
		}
	    }
	  else {
	    /* couldn't even connect to the Notes server */
	      errCode     = 1060;
	      description = "Cannot connect to DB";
	  }
	}
	catch (NotesException e) {
		e.printStackTrace();
		recycleAll();
		// terminate Notes thread if it has been initialized
		synchronized (getClass()) {
			NotesThread.stermThread();
			isNotesThreadInitialized = false;
		}
		NotesAccessorException nae = new NotesAccessorException(1060, e);
		throw nae;
	}

	recycleAll();
	// terminate Notes thread if it has been initialized
	synchronized (getClass()) {
		NotesThread.stermThread();
		isNotesThreadInitialized = false;
	}
	// generate the new exception with a correct message
	NotesAccessorException nae = new NotesAccessorException(errCode, description);
	// throw the exception
	throw nae;
    }

    private void disconnect() {
    	// terminate Notes thread if it has been initialized
		if (isNotesThreadInitialized) {
			recycleAll();
			synchronized (getClass()) {
				NotesThread.stermThread();
			isNotesThreadInitialized = false;
		}
	    dbPath = null;
		}
    }
    
	/**
   	 * recycle the all documents
   	 * 
   	 */
    private void recycleAllDocs() {
    	try {
    		if(allDocs != null)
    			allDocs.recycle();
    	} catch (NotesException e) {
    	} finally {
	    	allDocs = null;
    	}
    }
    
    /**
     * recycle the document
     * 
     */
    private void recycleDocument() {
    	if(document != null) {
    		document.recycle();
    		document = null;
    	}
    }
    
    /**
     * recycle the database
     * 
     */
    private void recycleDatabase() {
    	try {
    		if(database != null)
    			database.recycle();
    	} catch (NotesException e) {
    	} finally {
        	database = null;
    	}
    }
    
    /**
     * recycle the session
     * 
     */
    private void  recycleSession() {
    	try {
    		if(session != null)
    			session.recycle();
    	} catch (NotesException e) {
    	} finally {
        	session = null;
    	}
    }
    
    /**
     * recycle the all items
     * 
     * 
     */
    private void recycleAll() {
    	recycleDocument();
    	recycleAllDocs();
    	recycleDatabase();
    	recycleSession();
    }
    
    @SuppressWarnings ("unused")
	private static void debugLog(String msg) {
		PrintWriter pw = null;
        try {
        	// append the message to the debug log file
        	String debugFile = "extractAllUrls.log";
        	pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(debugFile, true)));
        	pw.println(msg);
  		} catch (IOException e) {
  	    } finally {
  	    	try {if (pw  != null) pw.close();}  catch (Throwable ignore) {}
  	    }
    }
	
}
