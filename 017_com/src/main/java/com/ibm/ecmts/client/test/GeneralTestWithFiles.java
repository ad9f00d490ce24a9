/*
 * Measures indexing throughput by submitting the files of an input folder as IndexableDocumentFile
 * objects. main loads connection, collection and folder settings from the properties file named by
 * args[0] and recreates the collection. It submits every folder entry in one batch, waits for the
 * callback to report that the batch ended, and searches for "word". It then prints elapsed time
 * and kilobytes per second. Settings live in static fields filled by initParameters, and
 * getIndexingMessages adds finished batch ids to the static set that main polls.
 */
package com.ibm.ecmts.client.test;

import com.ibm.ecmts.client.api.Collection;
import com.ibm.ecmts.client.api.CollectionConfiguration;
import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.client.api.IndexingOutputMessage;
import com.ibm.ecmts.client.api.Query;
import com.ibm.ecmts.client.api.SearchResult;
import com.ibm.ecmts.client.api.TextSearchServer;
import com.ibm.ecmts.common.ContentTypes;
import com.ibm.ecmts.common.Metadata;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

/**
 * This class tests the Retrieval APIs  
 */
public class GeneralTestWithFiles {
	/**
	 * These defaults stay in effect when the properties file cannot be loaded, because
	 * initParameters then never runs.
	 */
	private static String host = "";
	private static int port = -1;
	private static String token = "";
	private static String col = "";
	private static String input = "";
	/* Holds the indexing tasks that has terminated */
	private static HashSet<Integer> terminatedTasks;
	
	/**
	 * Set all the parameters for running the test.
	 * @param prop - properties loaded from the parameters file
	 */
	private static void initParameters(Properties prop){
		
		// A missing key sets its string field to null. A missing or non-numeric port makes
		// parseInt throw, and main reports that and exits with status 1.
		host = prop.getProperty("host");
		port = Integer.parseInt(prop.getProperty("port"));
		token = prop.getProperty("token");
		col = prop.getProperty("col");
		input = prop.getProperty("input");
	}

	

	/**
	 * Execute the indexing and retrieval APIs.  
	 * All parameters are read from the properties file passed as the first argument.
	 * Every file of the input folder is indexed into a freshly created collection,
	 * which is then searched.
	 */
	public static void main(String[] args){

		// The set is created before the subscription so the callback always has a set to record
		// into.
		terminatedTasks = new HashSet<Integer>();
		
		//Retrieve parameters (from the properties file):
		try{
			
			Properties prop = new Properties();
			// If loading fails, initParameters is skipped and the outer catch only prints the
			// trace, so the run continues with the field defaults.
			prop.load(new FileInputStream(args[0]));	
			
			try{
				initParameters(prop);
			}
			catch(Exception e){
				System.out.println("Error in initParameters " + e.getMessage());
				// Exits with status 1 before any server work, while only the fields assigned
				// before the failing key hold values from the file.
				System.exit(1);
			}
		}
		catch (Exception e){
			e.printStackTrace();
		}
		try{
			Collection index = null;
			TextSearchServer server = null;
			Query query = null;
			CollectionConfiguration collConfig = new CollectionConfiguration(col);
			
			/////////////////////////////////////////////////////////////// 
			// Create the server instance & a collection
			////////////////////////////////////////////////////////////////
			try {
				server = new TextSearchServer(host, port, null, token);
				server.setTimeout(3000000);
				index = server.getIndexInstance(collConfig);
			}
			catch (GeneralClientException ex) {			
				System.out.println(ex.getLocalizedMessage());
			}

			try{
				// A failure with the sub-error code checked below ends the run; any other failure
				// is printed, and the collection is then created.
				server.deleteCollection(collConfig);
			}
			catch (GeneralClientException ex) {			
				System.out.println(ex.getLocalizedMessage());
				if(ex.getSubErrorCode().equals("IQQG0032E")){
					System.out.println("execution was stopped - collection is open");
					return;
				}
			}		

			try{
				server.createCollection(collConfig);
			}
			catch (GeneralClientException ex) {			
				 System.err.println("Can't creat collection - Message Text " + ex.getLocalizedMessage());
			}		
			
			index.subscribeToMessages(GeneralTestWithFiles.class, "getIndexingMessages");
		
			////////////////////////////////////////////////////////////////////////// 
			// Collect the input files and their total size
			////////////////////////////////////////////////////////////////////////// 
			File f = new File(input);
			ContentTypes.ContentType mimeType = ContentTypes.ContentType.PlainText; 
			if(input.endsWith("forStellent"))
				mimeType =ContentTypes.ContentType.BINARY; 
			
			// listFiles returns every folder entry, so files.length counts subfolders too, while
			// totalSize adds only regular files.
			File[] files = f.listFiles();
			long totalSize = 0L;

			for(int i =0;i<files.length;i++){
				 f = new File(files[i].toString());
				if(f.isFile()){
					totalSize+=f.length();
					
				}
			}
			List<Metadata> metadata = new ArrayList<Metadata>();
			System.out.println("number of files in directory:"+files.length+"\ntotal size in byts:"+totalSize+" total size in MB:"  + 
					(totalSize/(1024.0 * 1024.0)));
	
			
			System.out.println("Starting time measurement.");
		
			IndexableDocumentFile[] documents = new IndexableDocumentFile[files.length];
				for(int i=0; i<files.length;i++){
					
				f = new File(files[i].toString());
				Metadata meta = new Metadata("meta","1");
			
				// No encoding is passed, so IndexableDocumentFile.getNextData returns the file's
				// bytes as read, not re-encoded text.
				documents[i]= new IndexableDocumentFile(f,"en_us");
				documents[i].setTextualData(new byte[0],  null);
				// Each Metadata starts with value "1" and is then given the file's index as a
				// string, for example "0" for the first file.
				meta.setValue(new Integer(i).toString());				
				metadata.add(meta);
				
				}
			// Timing starts after documents are prepared and covers submission, the wait and the
			// query.
			double time = System.currentTimeMillis();
			System.out.println("indexing...");
			// The returned batch id is polled below every two seconds until the callback has
			// recorded it.
			int batchId = index.addOrReplaceDocuments(documents);


			////////////////////////////////////////////////////////////////////////// 
			//		loop until the documents are added to the index 
			////////////////////////////////////////////////////////////////////////// 
			while (!terminatedTasks.contains(batchId))
				Thread.sleep(2000);

			// Searches for "word" in the collection; the null argument sits where GeneralTest
			// passes a locale.
			query = server.getQueryInstance(collConfig,null,"word");

			List results = null;
			results=query.execute();
			for(int i=0; i<results.size();i++){
				System.out.println("Result:"+(i+1)+"\nscore:"+((SearchResult)results.get(i)).getScore()+"\nKey:" + new String(((SearchResult)results.get(i)).getDocId()));
			}

			time = System.currentTimeMillis()-time;
			// totalSize/1024 is long integer division. Example: 2,097,152 bytes give 2048 KB, and
			// 4000 ms give 4.0 s, so 512 kb/sec is printed.
			System.out.println("Stopped Timer after " + (time/1000.0) + " Seconds\nThe throughput is: " + ((totalSize/1024)/(time/1000.0)) + " kb/sec");
			index.cancelMessagingSubscription();

			System.out.println("Performance test run successfully!");
		}
		catch(Exception ex){
			System.err.println("Message Text " + ex.getLocalizedMessage());
		}
	}
	public static void getIndexingMessages(IndexingOutputMessage doc){
		
		// EndTask records the batch id that main waits for. Error prints the batch, the document
		// id decoded in the platform charset, and the message. Other types are ignored.
		switch(doc.getMessageType()){
		case EndTask:
			System.out.println("Task id " + doc.getBatchId() + " has terminated");
			terminatedTasks.add(doc.getBatchId());
			break;
		case Error:
			System.out.println("Task id: "+doc.getBatchId() + " docId:" +new String(doc.getDocId(),0,doc.getDocId().length)+ " Message : " +doc.getMsgTxt());
			break;
		default:
			break;
		}
	}
}
