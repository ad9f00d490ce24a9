/*
 * Runs one constructor-based indexing check driven entirely from main. It parses options,
 * connects, removes synonyms and deletes the collection, ignoring failures of either step, then
 * recreates the collection, optionally with a default constructor name. Every file in the --dir
 * directory is submitted as a document whose constructed data is its own absolute path, tagged
 * with the --constructor name. main waits until getIndexingMessages records the batch's EndTask in
 * the shared terminatedTasks set; when --search is given, it runs one query and prints each hit's
 * rank, score and key.
 */
package com.ibm.ecmts.client.test;

import com.ibm.ecmts.client.api.Collection;
import com.ibm.ecmts.client.api.CollectionConfiguration;
import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.client.api.IndexableDocument;
import com.ibm.ecmts.client.api.IndexingOutputMessage;
import com.ibm.ecmts.client.api.Query;
import com.ibm.ecmts.client.api.SearchResult;
import com.ibm.ecmts.client.api.TextSearchServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashSet;

public class FSConstructorTest {
	
	private static final String copyright = "Sample Vendor Confidential OCO Source Materials 5724-R21 "+
	"\u00c2\u00a9 Copyright Sample Vendor Corp. 2006, 2007.  "+
	" All Rights Reserved. The source code for this program is not published or otherwise "+
	"divested of its trade secrets, irrespective of what has been deposited with the "+
	"U.S. Copyright Office.";
	
	/**
	 * Filled by getIndexingMessages and polled by main; main creates it before subscribing.
	 */
	private static HashSet<Integer> terminatedTasks;

	/**
	 * Prints the option summary to standard error; main calls it when fewer than twelve arguments
	 * are given.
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
			+ " \n"
			+ "                    --search / -s  <search term> \n"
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
		String searchTerm = null;
		
		terminatedTasks = new HashSet<Integer>();

		// Counts raw slots only; twelve slots fit six name/value options, without checking which
		// options are present.
		if (args.length < 12) {
			usage();
			return;
		}

		// options are read as name/value pairs; --error has no value
		for (int i = 0; i < args.length; i += 2) {
			// An unrecognised token is skipped along with the token after it, because the loop
			// steps by two.
			if (args[i].equalsIgnoreCase("--host")
					|| args[i].equalsIgnoreCase("-h")) {
				host = args[i + 1];
			} else if (args[i].equalsIgnoreCase("--port")
					|| args[i].equalsIgnoreCase("-p")) {
				port = Integer.parseInt(args[i + 1]);
			} else if (args[i].equalsIgnoreCase("--auth")
					|| args[i].equalsIgnoreCase("-a")) {
				token = args[i + 1];
			} else if (args[i].equalsIgnoreCase("--error")
					|| args[i].equalsIgnoreCase("-e")) {
				reportErrors = true;
				// --error has no value, so stepping back one makes the next i += 2 read the very
				// next token as an option.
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
			else if (args[i].equalsIgnoreCase("--search")
					|| args[i].equalsIgnoreCase("-s")) {
				searchTerm = args[i + 1] ;
			}
		}
		
		
		try {
			System.out.println("Start Constructor test.");
			
			Collection index = null;
			TextSearchServer server = null;
			
			CollectionConfiguration collConfig = new CollectionConfiguration(col);
			// A failure to connect or to get the index is printed in formatted form and ends main,
			// so server and index are both set past this point.
			try {
				server = new TextSearchServer(host, port, null, token);
				index = server.getIndexInstance(collConfig);
				
			}
			catch (GeneralClientException ex) {
				System.out.println(ex.getFormattedText());
				return;
			}
			
			System.out.println("Try to delete colletion ["+collConfig.getCollectionName()+"] if it exists.");
			// Synonyms are removed before the collection is deleted; both failures are swallowed
			// silently, so a collection that does not yet exist does not stop the run.
			try {
				index.removeSynonyms();
			}
			catch (GeneralClientException ex) {
			}
			try {
				server.deleteCollection(collConfig);
			}
			catch (GeneralClientException ex) {
			}
			System.out.println("clean up is done.");
			
			
			// The default constructor name is set only when -dctor was given, and it must be set
			// before createCollection to reach the new collection.
			if (default_ctor_name!=null){
				System.out.println("Created collection with default constructor "+default_ctor_name);
				collConfig.setDefaultConstructorName(default_ctor_name);
			}
			System.out.println("Try to create colletion ["+collConfig.getCollectionName()+"]");
			server.createCollection(collConfig);
			System.out.println("colletion ["+collConfig.getCollectionName()+"] created");
						
			
			// The subscription starts before the directory check, so an invalid --dir returns with
			// it still active.
			index.subscribeToMessages(FSConstructorTest.class, "getIndexingMessages");
			File testDataDir = new File(directory);
			if (!testDataDir.isDirectory())
			{
				System.out.println("--dir parameter must be valid directory path!");
				return;
			}
			
			final File[] testDataList = testDataDir.listFiles();
			final IndexableDocument[] cnstr_documents = new IndexableDocument[testDataList.length];
			
			for (int j = 0; j<testDataList.length;j++) {
				final String filePath = testDataList[j].getAbsolutePath();
				// The document id is the absolute path in default-charset bytes, with locale
				// strings "en_us" and "en_US".
				IndexableDocument ctrDoc = new IndexableDocument(filePath.getBytes(), "en_us","en_US");
				ctrDoc.setConstructorName(ctor_name);
				// The constructed data is the path bytes, not the file contents, and the
				// constructor name from -ctor may be null when the option was not given.
				ctrDoc.setConstructedDocumentData(filePath.getBytes());
				cnstr_documents[j]=ctrDoc;
			}
			
			final long time = System.currentTimeMillis();
			final int batchId = index.addOrReplaceDocuments(cnstr_documents);
			System.out.println("Start indexing process "+ batchId);
			// Waits in 2-second steps with no upper bound until the callback has recorded this
			// batch id.
			while (!terminatedTasks.contains(batchId ) ) {
				Thread.sleep(2000);
			}
			System.out.println("Total elapsed time is " + (System.currentTimeMillis() - time));
			System.out.println("Indexing with constructor terminated!");
			index.cancelMessagingSubscription();
			
			System.out.println("Start index verification ...");
			// Without --search, verification only prints a notice, and the run still ends
			// normally.
			if (searchTerm==null) {System.out.println("The search term wasn't sepcified.");}
			else{
				// The query language "en_US" matches the second locale string given to each
				// document.
				Query query = server.getQueryInstance(collConfig, "en_US",searchTerm);
				query.setSortbyScore(100, 1);
				ArrayList<?> results = null;
				results = (ArrayList<?>) query.execute();
				ArrayList<byte[]> docIds = new ArrayList<byte[]>(); 
				byte[] docId = null;
				// Ranks are printed from 1; each key is the stored document id decoded with the
				// default charset, which here is the indexed file's path.
				for (int i = 0; i < results.size(); i++) {
					docId = ((SearchResult)results.get(i)).getDocId();
					System.out.println("Result:" + (i + 1) + "  Score:"
							+ ((SearchResult) results.get(i)).getScore() + "  Key:"
							+ new String(docId));
					docIds.add(docId);
								}
								if (results.size() == 0) {
									System.out.println("No results were found");
								}
							}
			
			System.out.println("End Constructor test.");
			
			return;
		} catch (Exception ex) {
			// Any exception after connection, including interruption of the wait, is reported by
			// message only.
			System.err.println("Message Text "+ex.getLocalizedMessage());
			return;
		} 
	}
	
	
	public static String convertStreamToString(InputStream is)
	     throws IOException {
	    if (is != null) {
	        StringBuilder sb = new StringBuilder();
	        String line;

	        try {
	            BufferedReader reader = new BufferedReader(new InputStreamReader(
	                    is, "UTF-8"));
	            while ((line = reader.readLine()) != null) {
	                sb.append(line).append("\n");
	            }
	        } finally {
	            is.close();
	        }
	        return sb.toString();
	    } else {
	        return "";
	    }
	}
	
	public static byte[] fileToBytes(String fileName) {
		File file = new File(fileName);
		try {
			FileInputStream fin = null;
			fin = new FileInputStream(file);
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
	 * Callback function to receive the updates of the
	 * asynchronous indexing process. When the task termination notification
	 * (message type EndTask) gets arrived task id is added into the set
	 * whose content is checked by the main method. The caller of the addOrReplaceDocuments knows
	 * from the return value of the call the unique identification for the whole
	 * batch assigned to it. So, upon receiving the EndTask notification carrying that assigned id
	 * the client knows that documents indexing is complete. 
	 *
	 * @param doc
	 *            the indexing message
	 */
	static public void getIndexingMessages(IndexingOutputMessage doc) {
		
		// EndTask adds the batch id to terminatedTasks, which ends main's wait loop; Error prints
		// the batch id, the document id and the message text; all other message types are ignored.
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
