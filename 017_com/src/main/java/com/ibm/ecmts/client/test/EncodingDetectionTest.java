/*
 * Runs an index-then-search check against a text search server. main reads name/value options,
 * connects, gets an index handle for one collection, and calls testTextual on the "wildcard"
 * subdirectory with a single query. Each test routine (test, testBinary, testTextual, testXML)
 * works the same way: recreate the collection through setup, subscribe getIndexingMessages, wrap
 * every file of directory/name as an IndexableDocument, and submit them as one batch. It then
 * polls terminatedTasks until that batch's EndTask arrives and runs one query per searchText
 * entry, printing OK or FAILED. terminatedTasks links the asynchronous callback to the polling
 * loops, so main must create it before any routine runs.
 */
package com.ibm.ecmts.client.test;

import com.ibm.ecmts.client.api.Collection;
import com.ibm.ecmts.client.api.CollectionConfiguration;
import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.client.api.IndexableDocument;
import com.ibm.ecmts.client.api.IndexingOutputMessage;
import com.ibm.ecmts.client.api.Query;
import com.ibm.ecmts.client.api.TextSearchServer;
import com.ibm.ecmts.common.Metadata;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class EncodingDetectionTest {
	
	private static final String copyright = "Sample Vendor Confidential OCO Source Materials 5724-R21 "+
	"\u00c2\u00a9 Copyright Sample Vendor Corp. 2006, 2007.  "+
	" All Rights Reserved. The source code for this program is not published or otherwise "+
	"divested of its trade secrets, irrespective of what has been deposited with the "+
	"U.S. Copyright Office.";
	
	
	private static final String BIT_ASCII_7 = "7-bit ascii";
	private static final String ASCII = "ASCII";
	private static final String UCS_2_Big_Endian = "UCS-2 (Big-Endian)";	
	private static final String UTF8 = "UTF8";
	private static final String UTF8_withBOM = "UTF8-withBOM";
	private static final String UTF16 = "UTF16";
	private static final String UTF16_withBOM = "UTF16-withBOM";
	
	private static final String PDF = "pdf";
	private static final String DOCX = "docx";
	private static final String RTF = "rtf";
	private static final String ZIP = "zip";
	private static final String DOC = "doc";
	private static final String PPT = "ppt";
	
	/**
	 * Batch ids whose EndTask message has arrived; written only by getIndexingMessages and read by
	 * the wait loops, which spin until their own batch id shows up here.
	 */
	private static HashSet<Integer> terminatedTasks;

	/**
	 * Prints the option summary to standard error; main calls it and returns when there are too
	 * few arguments.
	 */
	public static void usage()
	{
		String use = "CollectionTest [options] [command] \n" 
			+ "  where options are  --host  / -h  <hostname> \n"
			+ "                    --port  / -p  <port>     \n"
			+ "                    --auth  / -a  <authtoken> \n"
			+ "                    --col   / -c  <collection id> \n" 
			+ "                    --error / -e  \n"
			+ "                    --dir   / -d  <directory> \n" 
			+ "                    --constructor / -ctor  <constructor_name> \n" 
			+ "                    --default_cosntructor / -dctor  <constructor_name> \n" 
			+ " \n";
		System.err.println(use);
 
	}


	/**
	 * @param args
	 *            command line arguments
	 */
	public static void main(String[] args) {

		// now check the parameters
		String host = null;
		int port = -1;
		String token = null;
		String col = null;
		boolean reportErrors = false;
		String directory = null;
		String ctor_name = null;
		String default_ctor_name=null;
		String config_dir=null;
		
		terminatedTasks = new HashSet<Integer>();

		// Only raw slots are counted: twelve slots fit six name/value options, but no particular
		// option is required to be among them.
		if (args.length < 12) {
			usage();
			return;
		}

		// options are read as name/value pairs; --error has no value
		for (int i = 0; i < args.length; i += 2) {
			// A token that matches no branch is skipped together with the token after it, because
			// the loop always steps by two.
			if (args[i].equalsIgnoreCase("--host")
					|| args[i].equalsIgnoreCase("-h")) {
				host = args[i + 1];
			} else if (args[i].equalsIgnoreCase("--port")
					|| args[i].equalsIgnoreCase("-p")) {
				// A non-numeric port throws NumberFormatException here, outside the try blocks, so
				// it ends main with a stack trace.
				port = Integer.parseInt(args[i + 1]);
			} else if (args[i].equalsIgnoreCase("--auth")
					|| args[i].equalsIgnoreCase("-a")) {
				token = args[i + 1];
			} else if (args[i].equalsIgnoreCase("--error")
					|| args[i].equalsIgnoreCase("-e")) {
				reportErrors = true;
				// --error takes no value, so stepping back one makes the next i += 2 land on the
				// very next token; for "-e -h host" i goes 0, -1, 1 and "-h" is read.
				i--;
			} else if (args[i].equalsIgnoreCase("--col")
					|| args[i].equalsIgnoreCase("-c")) {
				col = args[i + 1];
			} else if (args[i].equalsIgnoreCase("--dir")
					|| args[i].equalsIgnoreCase("-d")) {
				directory = args[i + 1];
			} else if (args[i].equalsIgnoreCase("--constructor")
					|| args[i].equalsIgnoreCase("-ctor")) {
				ctor_name = args[i + 1];
			} else if (args[i].equalsIgnoreCase("--default_cosntructor")
					|| args[i].equalsIgnoreCase("-dctor")) {
				default_ctor_name = args[i + 1];}
			  else if (args[i].equalsIgnoreCase("-config")) {
				config_dir = args[i + 1] ;
			}
		}
		
		
		try {
			// The -config value is replaced by the whole text of a fixed file, taken verbatim
			// including any trailing newline; if reading fails, the stack trace is printed and
			// config_dir keeps the parsed value or null.
			config_dir = readFileAsString("C:\\WorkSpaces\\SampleClient\\BugHunt\\config.txt");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		Collection index = null;
		try {
			TextSearchServer server = null;
			CollectionConfiguration collConfig = new CollectionConfiguration(col);
			// The physical path is set only when a value exists; otherwise the configuration is
			// used as constructed from the collection id.
			if (config_dir!=null){
				collConfig.setPhysicalPath(config_dir);}
			// A GeneralClientException from connecting or from getting the index is printed and
			// execution continues, so server or index may still be null afterwards.
			try {
				server = new TextSearchServer(host, port, null, token);
				index = server.getIndexInstance(collConfig);
			}
			catch (GeneralClientException ex) {
				System.out.println(ex.getLocalizedMessage());
			}
			server.isServerUp();
			System.out.println("The server is up");
			
			// The base directory is checked here; the routines read files from directory + "//" +
			// name, which is not checked.
			File testDataDir = new File(directory);
			if (!testDataDir.isDirectory())
			{
				System.out.println("--dir parameter must be valid directory path!");
				return;
			}

			// Each entry maps a label, printed with OK or FAILED, to the query text sent to the
			// server; "*a*" is sent as the query for the label RELEASE.
			Hashtable<String, String> input1 = new Hashtable<String, String>();
			input1.put("RELEASE","*a*");
			
			// "wildcard" names the subdirectory to index, and the null encoding is passed to
			// setTextualData for every file.
			testTextual(server, index, col, directory, "wildcard", input1, null, collConfig);
			return;

		} catch (Exception e) {
			// Any exception reaching here is reported by message only and main ends.
			System.err.println("Message Text "+e.getLocalizedMessage());
			return;
		} 
	}
	
	/**
	 * Indexes each file's raw bytes through setData with language "ar", then checks every
	 * searchText query for at least one hit. The document id is the file's absolute path, encoded
	 * with the platform default charset.
	 */
	public static void test(TextSearchServer server, Collection index, String col, String directory,  String name,  Hashtable<String, String> searchText, String mimetype, CollectionConfiguration collConfig){
		try {
			// The collection is deleted and recreated first, so each run starts from an empty
			// index.
			setup(server, col, collConfig);
			System.out.println(name);
			File filesDir = new File(directory+"//"+name);
			index.subscribeToMessages(EncodingDetectionTest.class, "getIndexingMessages");
			// If directory/name is not a directory, listFiles returns null; the exception that
			// follows is caught below and printed.
			final File[] files = filesDir.listFiles(); 
			final IndexableDocument[] cnstr_documents = new IndexableDocument[files.length];
			
			for (int j = 0; j<files.length;j++) {
				final String filePath = files[j].getAbsolutePath();
				IndexableDocument ctrDoc = new IndexableDocument(filePath.getBytes(), "ar","ar");
				 ctrDoc.setData(fileToBytes(filePath));
				List<Metadata> metaData = new ArrayList<Metadata>();
				metaData.add(new Metadata("fileName",files[j].getName()));
				
				cnstr_documents[j]=ctrDoc;
			}
			
			// The clock starts after the documents are built, so the reported time covers
			// submission, indexing and all queries.
			final long time = System.currentTimeMillis();
			final int batchId = index.addOrReplaceDocuments(cnstr_documents);			
			// Waits in 2-second steps with no upper bound until the callback has recorded this
			// batch id.
			while (!terminatedTasks.contains(batchId ) ) {
				Thread.sleep(2000);
			}
			final Set<String> languages = searchText.keySet();
			for (final String lang: languages){
				Query query = server.getQueryInstance(collConfig,"ar",searchText.get(lang));
				query.setSortbyScore(100, 1);
				ArrayList<?> results = null;
				// Only the size of the returned list is examined; an empty list counts as FAILED
				// for that label.
				results = (ArrayList<?>) query.execute();
				if (results.size()>0)
					System.out.println(lang+ " OK");
				else {
					System.err.println(lang+ " FAILED");
				}
			}
			
			System.out.println("Total elapsed time is " + (System.currentTimeMillis() - time));
			System.out.println("");
			// Reached only when nothing above threw; on an exception the subscription is left
			// active.
			index.cancelMessagingSubscription();
		} catch (Exception e) {
				System.err.println("Message Text "+e.getLocalizedMessage());
			}
	}
	
	/**
	 * Like test, but each file is passed through setBinaryData with the given mimetype, and the
	 * byte total of all files is summed for a throughput figure.
	 */
	public static void testBinary(TextSearchServer server, Collection index, String col, String directory,  String name,  Hashtable<String, String> searchText, String mimetype, CollectionConfiguration collConfig){
		try {
			setup(server, col, collConfig);
			System.out.println(name);
			File filesDir = new File(directory+"//"+name);
			final IndexableDocument[] cnstr_documents;
			long dataSize =0;
			index.subscribeToMessages(EncodingDetectionTest.class, "getIndexingMessages");
			final File[] files = filesDir.listFiles(); 
			cnstr_documents = new IndexableDocument[files.length];
			
			for (int j = 0; j<files.length;j++) {
				final String filePath = files[j].getAbsolutePath();
				final IndexableDocument ctrDoc = new IndexableDocument(filePath.getBytes(), "ar","ar");
				byte[] data = fileToBytes(filePath);
				// A file that fileToBytes cannot read yields null, and reading its length throws;
				// that exception ends this routine through the catch below.
				dataSize+=data.length;
				ctrDoc.setBinaryData(data,mimetype,null);
				cnstr_documents[j]=ctrDoc;
			}
			final long time = System.currentTimeMillis();
			final int batchId = index.addOrReplaceDocuments(cnstr_documents);
			// Polls every 500 ms until this batch's EndTask has been recorded.
			while (!terminatedTasks.contains(batchId ) ) {
				Thread.sleep(500);
			}
			
			final Set<String> languages = searchText.keySet();
			for (final String lang: languages){
				Query query = server.getQueryInstance(collConfig,"ar",searchText.get(lang));
				query.setSortbyScore(100, 1);
				ArrayList<?> results = null;
				results = (ArrayList<?>) query.execute();
				if (results.size()>0)
					System.out.println(lang+ " OK");
				else {
					System.err.println(lang+ " FAILED");
				}
			}
			
			// Throughput is integer division of the total bytes by elapsed milliseconds; for
			// example, 1,000,000 bytes over 4,000 ms prints 250.
			System.out.println("Total elapsed time is " + (System.currentTimeMillis() - time)+" throughput="+dataSize/(System.currentTimeMillis() - time) + " bytes/sek");
			System.out.println("");
			index.cancelMessagingSubscription();
			
		} catch (Exception e) {
				System.err.println("Message Text "+e.getLocalizedMessage());
			}
	}

	/**
	 * Runs one query in language "en" against the existing collection, with no indexing, and
	 * prints the query text itself with OK or FAILED.
	 */
	public static void search(TextSearchServer server, Collection index, String searchText, CollectionConfiguration collConfig){
		try {
			Query query = server.getQueryInstance(collConfig,"en",searchText);
			ArrayList<?> results = null;
			query.setSortbyScore(100, 1);
			results = (ArrayList<?>) query.execute();
			if (results.size()>0)
				System.out.println(searchText+ " OK");
			else {
				System.err.println(searchText+ " FAILED");
			}
		} catch (Exception e) {
			System.err.println("Message Text "+e.getLocalizedMessage());
		}
	}
	
	/**
	 * Indexes each file as text in the given encoding with language "en", attaching one fixed
	 * metadata field and a summary length of 200 to every document. It waits for the batch in 500
	 * ms steps and then checks each searchText query for at least one hit.
	 */
	public static void testTextual(TextSearchServer server,  Collection index, String col, String directory,  String name,  Hashtable<String, String> searchText, String encoding,CollectionConfiguration collConfig){
		
		try {
			setup(server, col, collConfig);
			System.out.println(name);
			index.subscribeToMessages(EncodingDetectionTest.class, "getIndexingMessages");
			File filesDir = new File(directory+"//"+name);
			
			
			final File[] files = filesDir.listFiles(); 
			final IndexableDocument[] cnstr_documents = new IndexableDocument[files.length];
			
			for (int j = 0; j<files.length;j++) {
				final String filePath = files[j].getAbsolutePath();
				final IndexableDocument ctrDoc = new IndexableDocument(filePath.getBytes(), "en","en");
				 ctrDoc.setTextualData(fileToBytes(filePath),encoding);
				 
				 
				 List<Metadata> md = new LinkedList<Metadata>();
				 md.add(new Metadata("name1","Value of metadata field!!!"));
				 ctrDoc.setMetadata(md);
				 ctrDoc.setSummaryLength(200);
				 
				 
				 
				 cnstr_documents[j]=ctrDoc;
			}
			
			final long time = System.currentTimeMillis();
			
			final int batchId = index.addOrReplaceDocuments(cnstr_documents);
			while (!terminatedTasks.contains(batchId ) ) {
				Thread.sleep(500);
			}
			
			final Set<String> languages = searchText.keySet();
			for (final String lang: languages){
				Query query = server.getQueryInstance(collConfig,"en",searchText.get(lang));
				ArrayList<?> results = null;
				query.setSortbyScore(100, 1);
				
				results = (ArrayList<?>) query.execute();
				if (results.size()>0)
					System.out.println(lang+ " OK");
				else {
					System.err.println(lang+ " FAILED");
				}
			}
			
			System.out.println("Total elapsed time is " + (System.currentTimeMillis() - time));
			System.out.println("");
			index.cancelMessagingSubscription();
			
		} catch (Exception e) {
				System.err.println("Message Text "+e.getLocalizedMessage());
			}
	}
	
	/**
	 * Indexes each file through setXMLData, using the two-argument document constructor with a
	 * null language. Queries are also issued with a null language, and the wait polls every 2
	 * seconds.
	 */
	public static void testXML(TextSearchServer server,  Collection index, String col, String directory,  String name,  Hashtable<String, String> searchText,String encoding,CollectionConfiguration collConfig){
		
		try {
			setup(server, col, collConfig);
			System.out.println(name);
			index.subscribeToMessages(EncodingDetectionTest.class, "getIndexingMessages");
			File filesDir = new File(directory+"//"+name);

			final File[] files = filesDir.listFiles(); 
			final IndexableDocument[] cnstr_documents = new IndexableDocument[files.length];
			
			for (int j = 0; j<files.length;j++) {
				final String filePath = files[j].getAbsolutePath();
				final IndexableDocument ctrDoc = new IndexableDocument(filePath.getBytes(), null);
				 ctrDoc.setXMLData(fileToBytes(filePath));
				 cnstr_documents[j]=ctrDoc;
			}
			
			final long time = System.currentTimeMillis();
			
			final int batchId = index.addOrReplaceDocuments(cnstr_documents);
			while (!terminatedTasks.contains(batchId ) ) {
				Thread.sleep(2000);
			}
			
			final Set<String> languages = searchText.keySet();
			for (final String lang: languages){
				Query query = server.getQueryInstance(collConfig,null,searchText.get(lang));
				ArrayList<?> results = null;
				query.setSortbyScore(100, 1);
				results = (ArrayList<?>) query.execute();
				if (results.size()>0)
					System.out.println(lang+ " OK");
				else {
					System.err.println(lang+ " FAILED");
				}
			}
			
			System.out.println("Total elapsed time is " + (System.currentTimeMillis() - time));
			System.out.println("");
			index.cancelMessagingSubscription();
			
		} catch (Exception e) {
				System.err.println("Message Text "+e.getLocalizedMessage());
			}
	}
	
	/**
	 * Deletes and recreates the collection described by collConfig and returns that same object. A
	 * GeneralClientException from the delete, such as when there is nothing to delete, is only
	 * printed. A failure in createCollection propagates to the caller.
	 */
	public static CollectionConfiguration setup(TextSearchServer server,String col,CollectionConfiguration collConfig) throws GeneralClientException{
		try {
			server.deleteCollection(collConfig);
		}
		catch (GeneralClientException ex) {
			System.out.println(ex.getLocalizedMessage());
		}
		server.createCollection(collConfig);
		return collConfig;
	}
	
	public static String convertStreamToString(InputStream is)
	     throws IOException {
	    // A null stream yields an empty string rather than an exception.
	    if (is != null) {
	        StringBuilder sb = new StringBuilder();
	        String line;

	        try {
	            // Decodes as UTF-8 line by line and appends "\n" after every line, so CRLF endings
	            // become LF and a final newline is always present; "a\r\nb" returns "a\nb\n".
	            BufferedReader reader = new BufferedReader(new InputStreamReader(
	                    is, "UTF-8"));
	            while ((line = reader.readLine()) != null) {
	                sb.append(line).append("\n");
	            }
	        } finally {
	            // The stream is closed even when reading fails, and the exception still
	            // propagates.
	            is.close();
	        }
	        return sb.toString();
	    } else {
	        return "";
	    }
	}
	
	/**
	 * Returns the whole file as bytes, or null after printing a message when the file is missing
	 * or an IOException occurs.
	 */
	public static byte[] fileToBytes(String fileName) {
		File file = new File(fileName);
		try {
			FileInputStream fin = null;
			fin = new FileInputStream(file);
			// The buffer is sized from file.length() cast to int and filled by one read call,
			// whose return count is not checked.
			byte[] fileContent = new byte[(int) file.length()];
			fin.read(fileContent);
			fin.close();
			return fileContent;
		} catch (FileNotFoundException e) {
			System.out.println("File not found" + e);
		} catch (IOException ioe) {
			System.out.println("Exception while reading the file " + ioe);
		}

		return null;
	}
	
	/**
	 * Helper method that reads a file into a String using the platform
	 * default charset
	 * 
	 * @param filePath
	 * @return String
	 * @throws IOException
	 */
	public static String readFileAsString(String filePath) throws IOException {
		// The capacity of 1000 is only a starting size; the buffer grows as chunks are appended.
		StringBuffer fileData = new StringBuffer(1000);
		BufferedReader reader = new BufferedReader(new FileReader(filePath));
		char[] buf = new char[1024];
		int numRead = 0;
		// Reads in chunks of up to 1024 chars until read returns -1, appending only the numRead
		// chars actually filled.
		while ((numRead = reader.read(buf)) != -1) {
			String readData = String.valueOf(buf, 0, numRead);
			fileData.append(readData);
			buf = new char[1024];
		}
		reader.close();
		return fileData.toString();
	}
	
	/**
	 * Callback function to receive the updates of the
	 * asynchronous indexing process. When the task termination notification
	 * (message type EndTask) gets arrived task id is added into the set
	 * whose content is checked by the test methods. The caller of the addOrReplaceDocuments knows
	 * from the return value of the call the unique identification for the whole
	 * batch assigned to it. So, upon receiving the EndTask notification carrying that assigned id
	 * the client knows that documents indexing is complete. 
	 *
	 * @param doc
	 *            the indexing message
	 */
	static public void getIndexingMessages(IndexingOutputMessage doc) {
		// EndTask records the batch id, which releases the matching wait loop; Error prints the
		// batch id, the document id decoded with the default charset, and the message; every other
		// type is ignored.
		switch (doc.getMessageType()) {
		case EndTask:
			System.out.println("Task id " + doc.getBatchId() + " has terminated");
			terminatedTasks.add(doc.getBatchId());
			break;
		case Error:
			System.out.println("Task id: " + doc.getBatchId() + " docId:" +
					new String(doc.getDocId(), 0, doc.getDocId().length)+
					" Message : " + doc.getMsgTxt());
			break;
		default:
			break;
		}
	}

}
