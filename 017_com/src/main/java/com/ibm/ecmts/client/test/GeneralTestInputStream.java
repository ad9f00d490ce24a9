/*
 * Measures indexing throughput by submitting every entry of an input folder as a stream. startTest
 * reads connection, collection, folder and content-type settings from a properties file and
 * recreates the collection. It wraps each file in an IndexableDocumentStream, submits one batch,
 * waits for it and runs one query, then prints elapsed time and kilobytes per second. Settings
 * live in static fields filled by initParameters. The getIndexingMessages callback adds finished
 * batch ids to the static set that the wait loop polls. main builds an instance and passes its
 * arguments to startTest, where args[0] must be the properties file path.
 */
package com.ibm.ecmts.client.test;

import com.ibm.ecmts.client.api.Collection;
import com.ibm.ecmts.client.api.CollectionConfiguration;
import com.ibm.ecmts.client.api.GeneralClientException;
import com.ibm.ecmts.client.api.IndexableDocumentStream;
import com.ibm.ecmts.client.api.IndexingOutputMessage;
import com.ibm.ecmts.client.api.Query;
import com.ibm.ecmts.client.api.SearchResult;
import com.ibm.ecmts.client.api.TextSearchServer;
import com.ibm.ecmts.common.ContentTypes;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;

///////////////////////////////////////////////////////////////////////////////////
// 							GeneralTestInputStream() 
///////////////////////////////////////////////////////////////////////////////////
public class GeneralTestInputStream {
	
	/* Holds the indexing tasks that has terminated */
	private static HashSet<Integer> _terminatedTasks;

	/**
	 * These defaults hold only until initParameters runs; a key missing from the file then sets
	 * its string field to null.
	 */
	private static String _host = "";
	private static int _port = -1;
	private static String _token = "";
	private static String _col = "";
	private static String _pathToInputFolder="";
	private static String _mimeType ="";
	
	private void initParameters(String filePath){
		
		Properties prop = new Properties();
		
		
		try {
			// A load failure is only printed, and parsing goes on with an empty Properties, so
			// every getProperty below returns null.
			prop.load(new FileInputStream(filePath));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		_host = prop.getProperty("host");
		// Integer.parseInt throws NumberFormatException when the port key is absent or not a
		// number. This method is called before startTest's try block, so that exception propagates
		// out of startTest.
		_port = Integer.parseInt(prop.getProperty("port"));
		_token = prop.getProperty("token");
		_col = prop.getProperty("col");
		_pathToInputFolder = prop.getProperty("input");
		_mimeType = prop.getProperty("type");
			

	}
	///////////////////////////////////////////////////////////////////////////////////
	// 							getIndexingMessages() 
	///////////////////////////////////////////////////////////////////////////////////
	/* Report that a task has terminated */
	public static void getIndexingMessages(IndexingOutputMessage doc){
		
		// EndTask adds the batch id that startTest waits for. Error prints batch, document id and
		// message. Any other type is printed as unexpected.
		switch(doc.getMessageType()){
		case EndTask:
			System.out.println("Task id " + doc.getBatchId() + " has terminated");
			_terminatedTasks.add(doc.getBatchId());
			break;
		case Error:
			System.out.println("Task id: "+doc.getBatchId() + " docId:" +new String(doc.getDocId(),0,doc.getDocId().length)+ " Message : " +doc.getMsgTxt());
			break;
		default:
			System.out.println("Task id: "+doc.getBatchId()+" not suppose to be here");
			break;
		}
	}

	///////////////////////////////////////////////////////////////////////////////////
	// 							startTest()
	///////////////////////////////////////////////////////////////////////////////////
	public void startTest(String[] args){
		
		// The set is created before the subscription so the callback always has a set to add to.
		_terminatedTasks = new HashSet<Integer>();
		//Retrieve parameters (from the properties file):
		initParameters(args[0]);
		
		try{
			Collection index = null;
			TextSearchServer server = null;
			Query query = null;
			CollectionConfiguration collConfig = new CollectionConfiguration(_col);
	
			
		////////////////////////////////////////////////////////////////
		// Create the server instance & a collection
		////////////////////////////////////////////////////////////////
			try {
				server = new TextSearchServer(_host, _port, null, _token);
				server.setTimeout(3000000);
				index = server.getIndexInstance(collConfig);
			}
			
			catch (GeneralClientException ex) {			
				System.out.println(ex.getLocalizedMessage());
			}
	
			try{
				// A failure with the sub-error code checked below ends the run; any other failure
				// is printed, and the run goes on to create the collection.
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
				 // A failed create is only printed, and the run continues to the subscription.
				 System.err.println("Can't creat collection - Message Text " + ex.getLocalizedMessage());
			}		
			
			index.subscribeToMessages(GeneralTestInputStream.class, "getIndexingMessages");

			//////////////////////////////////////////////////////////////// 
			// Collect the input files and their total size
			////////////////////////////////////////////////////////////////
			File f = new File(_pathToInputFolder);

			// listFiles returns every entry in the folder, so files.length counts subfolders too,
			// while totalSize adds only regular files.
			File[] files = f.listFiles();
			long totalSize = 0L;


			for(int i =0;i<files.length;i++){
				 f = new File(files[i].toString());
				if(f.isFile()){
					totalSize+=f.length();
				}
			}
			// The content type comes from the case-sensitive first character of the type property.
			// "XML" gives XML and "Binary" gives BINARY; "xml", an empty value or a missing key
			// keeps PlainText.
			ContentTypes.ContentType contentType = ContentTypes.ContentType.PlainText;
			if(_mimeType != null && _mimeType.length() > 0) {
				switch(_mimeType.charAt(0)){
					case 'X':
						contentType = ContentTypes.ContentType.XML;
						break;
					case 'B':
						contentType = ContentTypes.ContentType.BINARY;
						break;	
				}
			}
			System.out.println("number of files in directory:"+files.length+"\ntotal size in byts:"+totalSize+" total size in MB:"  + 
					(totalSize/(1024.0 * 1024.0)));
			System.out.println("Starting time measurement.");			

			
			IndexableDocumentStream[] documents = new IndexableDocumentStream[files.length];
			InputStream inputStream;
			for(int i=0; i<files.length;i++){
		        // Each stream is opened here and handed to its document; this method never closes
		        // it.
		        inputStream = new FileInputStream(files[i].toString());

				// The first argument is the UTF-8 bytes of the file name, and the file length is
				// cast to int as the stream length.
				documents[i]= new IndexableDocumentStream(files[i].getName().getBytes("UTF-8"),inputStream, (int)files[i].length(),"en_us");
				documents[i].setContentType(contentType);
				documents[i].setSummaryLength(50);
				
			}
			// Timing starts after all documents are prepared, so listing files and opening streams
			// are not counted. The timed span covers submission, the wait and the query.
			double time = System.currentTimeMillis();
			System.out.println("indexing...");

			// A returned id of -1 skips the wait below. Any other id is polled every two seconds
			// until the callback has recorded it.
			int batchId = index.addOrReplaceDocuments(documents);
		
			//////////////////////////////////////////////////////////////////////////
			// Loop until the documents are added to the index or empty batch
			///////////////////////////////////////////////////////////////////////////
			while (batchId!=-1 &&(!_terminatedTasks.contains(batchId)))
				Thread.sleep(2000);
			
			
			query = server.getQueryInstance(collConfig,null,"test");
			query.setUnsorted(0);

			List results = null;
			results=query.execute();
			for(int i=0; i<results.size();i++){
				System.out.println("Result:"+(i+1)+" score:"+((SearchResult)results.get(i)).getScore()+" Key:" + new String(((SearchResult)results.get(i)).getDocId()));
			}

			time = System.currentTimeMillis()-time;
			// totalSize/1024 is long integer division, so whole kilobytes are divided by seconds.
			// Example: 3,145,728 bytes give 3072 KB, and 6000 ms give 6.0 s, so 512 kb/sec is
			// printed.
			System.out.println("Stopped Timer after " + (time/1000.0) + " Seconds\nThe throughput is: " + ((totalSize/1024)/(time/1000.0)) + " kb/sec");
			index.cancelMessagingSubscription();

			System.out.println("Performance test run successfully!");
		 }
		 catch(Exception ex){
			 System.err.println("Message Text " + ex.getLocalizedMessage());
		 }
	}
	
	///////////////////////////////////////////////////////////////////////////////////
	// 							main()
	///////////////////////////////////////////////////////////////////////////////////
	public static void main (String[] args){

		// startTest is an instance method, so main builds an instance even though all the state it
		// uses is static.
		GeneralTestInputStream test = new GeneralTestInputStream(); 
		test.startTest(args);
	}
}
