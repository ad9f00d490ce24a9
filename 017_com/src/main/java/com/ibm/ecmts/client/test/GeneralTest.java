/*
 * Runs indexing and search end to end against one collection named on the command line. The
 * collection is deleted and recreated, four fixed text documents are indexed, and a search for
 * "test" runs. The same query then runs through executeScalar on the ids found, those documents
 * are removed, and the search runs again. Adds and removes are asynchronous: each returns a batch
 * id, and main polls the static terminatedTasks set, which getIndexingMessages fills when an
 * EndTask message arrives. The subscription is set up before the first batch and cancelled at the
 * end.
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

import java.util.ArrayList;
import java.util.HashSet;

/**
 * This class tests the Retrieval APIs  
 */
public class GeneralTest {

	private static final String copyright = "Acme Confidential OCO Source Materials 5724-R21 \u00c2\u00a9 Copyright Acme Corp. 2006, 2007.   All Rights Reserved. The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	

	/* Holds the indexing tasks that has terminated */
	private static HashSet<Integer> terminatedTasks;
	
	/**
	 * Prints the usage of the general test.  
	 *
	 */
	public static void usage(){
		String use =  "CollectionTest [options] [command] \n" +
				"  where options are  --host / -h  <hostname> \n" + 
				"                    --port / -p  <port>     \n" + 
				"                    --auth / -a  <authtoken> \n" +
				"                    --col / -c  <collection id> \n" +
				"                    --error / -e  \n" +
				"                    --file/ -f  < file> \n" +									
				"                    --replace / -r  <replace> \n \n";
		System.err.println(use);

	}

	/**
	 * Execute the indexing and retrieval APIs.  
	 * The host, port, auth-token and collection are passed on the command line.
	 * The collection is recreated, a few predefined text documents are indexed,
	 * searched and removed again.
	 */
	public static void main(String[] args){

		String host = null;

		int port = -1;
		String token = null;
		String col = null;

		// Reset on each run; it is shared between this method's polling loops and the indexing
		// callback.
		terminatedTasks = new HashSet<Integer>();
		
		// Fewer than seven tokens prints the usage text and stops; host, port, auth and collection
		// together take eight.
		if (args.length < 7){
			usage();
			return;
		}
		
		else{
			// Names and values are read in pairs, stepping by two. Only host, port, auth and col
			// are recognised here; any other name is skipped along with the token after it.
			for (int i=0; i < args.length; i=i+2){			
				if ( args[i].equalsIgnoreCase("--host") || args[i].equalsIgnoreCase("-h"))
					host = args[i+1];
				else if ( args[i].equalsIgnoreCase("--port") || args[i].equalsIgnoreCase("-p"))
					port = Integer.parseInt(args[i+1]);
				else if ( args[i].equalsIgnoreCase("--auth") || args[i].equalsIgnoreCase("-a"))
					token = args[i+1];
				else if ( args[i].equalsIgnoreCase("--col") || args[i].equalsIgnoreCase("-c"))
					col =new String(args[i+1]);
			}
		}
		try{
			
			// Two of these four texts contain the word "test" that is used as the query term
			// below.
			String[] indexedText = new String[]{"nature","botanic", "test 1","test 2"};
			
			Collection index = null;
			TextSearchServer server = null;
			Query query = null;
			CollectionConfiguration collConfig = new CollectionConfiguration(col);

			////////////////////////////////////////////////////////////// 
			// 			 Create Instance
			////////////////////////////////////////////////////////////////
			try {
				server = new TextSearchServer(host, port, null, token);
				index = server.getIndexInstance(collConfig);
			}
			catch (GeneralClientException ex) {			
				System.out.println(ex.getLocalizedMessage());
			}

			try{
				// Deleting first gives the run a fresh collection. If the failure carries the
				// sub-error code checked below, the message is printed and the run ends. Any other
				// failure is printed, and the run goes on to create the collection.
				server.deleteCollection(collConfig);
			}
			catch (GeneralClientException ex) {			
				System.out.println(ex.getLocalizedMessage());
				if(ex.getSubErrorCode().equals("IQQG0032E")){
					System.out.println("execution was stopped - collection is open");
					return;
				}
			}
			
			server.createCollection(collConfig);
			
			// The callback is named as a string, so renaming getIndexingMessages means changing
			// this string too. Subscribing before any batch is submitted lets the callback record
			// each batch's end, which both wait loops rely on.
			index.subscribeToMessages(GeneralTest.class, "getIndexingMessages");

			////////////////////////////////////////////////////////////// 
			// 		Convert text from String to an array of bytes
			////////////////////////////////////////////////////////////////
			IndexableDocument[] documents = null;
			documents= new IndexableDocument[indexedText.length];
			for (int i = 0; i < indexedText.length; i++ ){
				// The UTF-8 bytes of each text are passed both to the constructor and as textual
				// data, with the encoding named.
				documents[i]= new IndexableDocument(indexedText[i].getBytes("UTF-8"), "en_us", "en_GB");
				documents[i].setTextualData(indexedText[i].getBytes("UTF-8"), "UTF-8");
			}

			// Returns the id of an asynchronous batch; its completion is reported later through
			// getIndexingMessages.
			int batchId = index.addOrReplaceDocuments(documents);		

			boolean isPending = index.areDocumentsPending();
			System.out.println("document pending = "+isPending);
		

			// The loop ends only once the callback has added this batch id to terminatedTasks,
			// checking every two seconds.
			while (!terminatedTasks.contains(batchId))
				Thread.sleep(2000);
			
			query = server.getQueryInstance(collConfig,"en_US","test");
			query.setSortbyScore(100,1);

			ArrayList<?> results = null;
			results=(ArrayList<?>)query.execute();
			byte[] docId = null;
			ArrayList<byte[]> docIds = new ArrayList<byte[]>();
			// Prints each hit's rank, score and id, with the id decoded in the platform charset.
			// The ids are kept for the scalar search and the removal below.
			for(int i=0; i<results.size();i++){
				docId = ((SearchResult)results.get(i)).getDocId();
				System.out.println("Result:"+(i+1)+"  Score:"+((SearchResult)results.get(i)).getScore()+"  Key:"+ new String(docId));
				docIds.add(docId);
			}
			
			// Runs the query again through executeScalar with the collected ids. If nothing is
			// returned, the line after the loop reports it.
			results = (ArrayList<?>)query.executeScalar(docIds);
			for (int i = 0; i < results.size(); i++){
				docId = ((SearchResult)results.get(i)).getDocId();
				System.out.println("Scalar Search found a result with key :"+new String(docId));
			}
			if (results.size() <1) System.out.println("Scalar Search did not find a result");
			
			
			// Removal is also asynchronous and returns a new batch id, which the loop below waits
			// for before the query runs again.
			batchId = index.removeDocuments(docIds);
			System.out.println("After removeDocuments");

			////////////////////////////////////////////////////////////////////////// 
			// 		loop until the documents are removed from the index
			////////////////////////////////////////////////////////////////////////// 
			while (!terminatedTasks.contains(batchId))
				Thread.sleep(2000);
			
			// The same query object runs after the removal batch has ended, so this result
			// reflects the collection after removal.
			results=(ArrayList<?>)query.execute();
			docIds = new ArrayList<byte[]>();
			docId = null;
			for(int i=0; i<results.size();i++){

				docId = ((SearchResult)results.get(i)).getDocId();
				System.out.println("Result:"+(i+1)+" score:"+((SearchResult)results.get(i)).getScore()+" Key:" + new String(docId));
				docIds.add(docId);
			}
			index.cancelMessagingSubscription();

			System.out.println("General test run successfully");

		}
		catch(Exception ex){
		
			System.err.println("Message Text " + ex.getLocalizedMessage());
		}
	}
	
	public static void getIndexingMessages(IndexingOutputMessage doc) {
		
		// EndTask records the batch id that main is waiting for. Error prints the batch, the
		// document id decoded in the platform charset, and the message text. Every other message
		// type is ignored.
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
