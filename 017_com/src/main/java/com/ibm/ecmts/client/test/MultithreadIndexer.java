/*
 * Drives a load test where two indexers, each set up from its own property file, run on separate
 * threads against collections named from a base name plus the cycle number. Each indexer wraps
 * every file of its input folder once per loop repetition as a streamed document and submits the
 * whole array as one batch. It then polls until that batch id shows up in the inherited
 * _terminatedTasks, runs a query, and prints timing and throughput. main creates fresh indexers
 * for each cycle, connects both before starting either thread, and waits for both threads before
 * the next cycle.
 */
package com.ibm.ecmts.client.test;

import com.ibm.ecmts.client.api.IndexableDocumentStream;
import com.ibm.ecmts.client.api.Query;
import com.ibm.ecmts.client.api.SearchResult;
import com.ibm.ecmts.client.api.ServerInspection;
import com.ibm.ecmts.common.ContentTypes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

// The MultithreadIndexer Class
// Runs two copies of BaseCascadeTest in different threads in parallel, each thread will
// index the files of its input folder into its collection. The test runs in cycles,
// each cycle using a different collection name.

public class MultithreadIndexer extends BaseCascadeTest implements Runnable {

	/**
	 * Folder whose entries become documents, read from the "input" property.
	 */
	private String _pathToInputFolder = "";
	private String _mimeType = "";
	/**
	 * How many times each file is submitted within one batch; stays -1 until initParameters parses
	 * the "loop" property.
	 */
	private int _loop = -1;
	private Query _query = null;
			
	/**
	 * Private, so instances come only from main, which builds a new pair each cycle.
	 */
	private MultithreadIndexer()
	{
		super();
	}

	
	/**
	 * Returns false without connecting when initParameters fails. A missing or non-numeric "loop"
	 * property instead throws NumberFormatException out of this method, and main does not catch
	 * it.
	 */
	public boolean connectToServer(Properties props) 
	{
		if (!initParameters(props))
		{
			return false;
		}
		
		if (!connect())
		{
			return false;
		}	
		
		return true;
	}
	
	/**
	 * Thread body. A failed run calls System.exit(2), which ends the whole process, including the
	 * other indexer's thread.
	 */
	public void run()
	{
		if (!startTesting())
		{
			System.out.println("MultithreadIndexer::run Error in run");
			System.out.println("MultithreadIndexer::run Exiting...");
			System.exit(2);
		}
		System.out.println("MultithreadIndexer::main Test completed successfully!!!");
		printTestSummary();
	}

	/**
	 * Runs the base class setup first, then reads this class's settings from the inherited _prop
	 * rather than the prop argument. Always returns true unless parseInt throws.
	 */
	protected boolean initParameters(Properties prop)
	{
		super.initParameters(prop);

		_pathToInputFolder = _prop.getProperty("input");
		_mimeType = _prop.getProperty("type");
		_loop = Integer.parseInt(_prop.getProperty("loop"));
		String skip = _prop.getProperty("reset");
		// Only an explicit "false", in any case, turns the reset off; a missing or different value
		// leaves _resetCollection as it was.
		if (null != skip && "false".equalsIgnoreCase(skip))
		{
			_resetCollection = false;
		}
		
		return true;
	}

	
	private boolean startTesting()
	{
		try { 
				String status = null;
	
				// get server status
				ServerInspection servInspection =  new ServerInspection(_server);
				status = servInspection.getCollectionsStatus();
				
				System.out.println("======================= Collection Status before test\n"+ status +"\n=======================");
	
			//	 Get list of files in dir.
				File f = new File(_pathToInputFolder);
				// listFiles returns null when the path is not a readable directory, so the loop
				// below throws and the catch turns that into a false result.
				File[] files = f.listFiles();
		
				// get total size
				long totalSize=0;
				System.out.println("Searching for file path ...");
				
				for (int i=0; i<files.length; i++) {
					System.out.println("file :" + files[i].toString());					
	
					f= new File(files[i].toString());
					
					// Only regular files add to totalSize, which feeds the throughput figure;
					// every entry still becomes a document below.
					if (f.isFile())
						totalSize += f.length();
				}
				System.out.println("finish for Searching for file path");	
					
				ContentTypes.ContentType contentType = ContentTypes.ContentType.PlainText;
				if (_mimeType != null)
				{
					// Only the first character counts, and case matters: "B..." gives BINARY,
					// "X..." gives XML, and anything else keeps PlainText. An empty type string
					// throws here and fails the run.
					switch (_mimeType.charAt(0))
					{
						case 'B':
							contentType = ContentTypes.ContentType.BINARY;
							break;
						case 'X':
							contentType = ContentTypes.ContentType.XML;
							break;
						default:
							break;
					}
				}
				System.out.println("finish setting content type");
			
	 		// measure time
	 			
			System.out.println("number of files in directory:" +files.length + "\ntotal size in byts:" + totalSize+" total size in MB:"+(totalSize/1048576.0) );
			// The timer starts only after all streams are opened below; the MB figure just printed
			// divides by 1048576, which is 2^20 bytes.
			System.out.println("Starting time measurement.");
	
			int maxLoop =_loop;
			// One slot per file per repetition, so 3 files with loop 2 give 6 documents.
			IndexableDocumentStream[] documents = new IndexableDocumentStream[files.length*maxLoop];
			
			for (int j=0; j< maxLoop; j++){
				for (int i=0; i< files.length; i++) {
					// Slots fill repetition by repetition: with 3 files, j=1 and i=2 give 1*3+2 =
					// 5, so each slot is written exactly once.
					int indexLoop =files.length*j+i;
					// Keys join the slot index, this indexer's port and the file name, so repeated
					// copies of one file get distinct keys, and the two indexers' keys differ
					// whenever their ports differ.
					String sDocName = Integer.toString(indexLoop) + "-" + _port+"b-" + files[i].getName();
					byte[] docName = sDocName.getBytes();
	
					System.out.println("indexing Key:" + sDocName);
						
					// A new stream is opened for every copy, so all of them stay open until the
					// batch is sent. A directory entry makes this constructor throw, which ends
					// the run with false.
					InputStream inputStream = new FileInputStream(files[i].toString());			
					 
					documents[indexLoop] = new IndexableDocumentStream(docName, inputStream, (int)files[i].length(), "en_us");
					documents[indexLoop].setContentType(contentType);
					documents[indexLoop].setDataChunkSize(1400);
				}
			}
	
			// Timing covers batch submission, the wait for its task and the query, but not file
			// listing or stream creation.
			double time = System.currentTimeMillis();
			int batchId = 0;
	System.out.println("addOrReplaceDocuments ...");			
	
				// The whole array is sent as one batch; the returned id is what the wait loop
				// below looks for.
				batchId = _collection.addOrReplaceDocuments(documents);
				
	System.out.println("batchid : " + batchId);	
	// wait until the indexing task of this batch has terminated
	while (batchId != -1 && !_terminatedTasks.contains(batchId)) 
	{			
		// Polls every two seconds until the inherited _terminatedTasks contains this batch id; an
		// id of -1 skips the wait. There is no timeout.
		Thread.sleep(2000);
	}
	
	System.out.println("batchid : " + batchId + " task finished.");	
	
				// get server status
				
				status = null;
				servInspection =  new ServerInspection(_server);
				status = servInspection.getCollectionsStatus();
				
				System.out.println("=======================\n"+ status +"\n=======================");
	
				// query
				
				_query = _server.getQueryInstance(_collectionConfig, null, "test");			
				_query.setUnsorted(0);
		

				List results = null;
				
					// Searches this indexer's collection for "test" with a null language argument,
					// and each hit's score and key are printed.
					results = _query.execute();
	
				for (int i=0; i < results.size(); i++){
					System.out.println("Result:" + (i +1 ) + " score:" + ((SearchResult)results.get(i)).getScore() + " Key:"+ new String(((SearchResult)results.get(i)).getDocId()));
				}
				
				time = System.currentTimeMillis() - time;
	
				// Throughput counts every copy: 10485760 bytes with loop 2 is 20480 KB, and over
				// 20 seconds that prints 1024 kb/sec. The KB division is on longs and truncates.
				System.out.println("Stopped Timer after " + (time / 1000.0) + " Seconds" +
						"\nThe throughput is: " + ((totalSize * maxLoop) / 1024) / (time / 1000.0) + " kb/sec");
	
				// Reached only on success; an exception anywhere above skips the cancel.
				_collection.cancelMessagingSubscription();
				status = servInspection.getCollectionsStatus();
				System.out.println("======\n"+ status +"\n=====");
				
				System.out.println("Performance test run successfully!");
			} 
		
		catch (Exception ex) { System.err.println("Message Text " + ex.getLocalizedMessage()); return false; }
	 
		return true;
				
	}
	
	
	/**
	 * Needs two property files, one per indexer. Exit codes 1 to 5 mark usage, missing file, read
	 * and connection failures, and code 2 is also used by a failed run.
	 */
	public static void main(String[] args)
	{	
		if(args.length <  2)
		{
			System.out.println("Usage: MultithreadIndexer propertyFile1 propertyFile2");
			System.exit(1);
		}
		
		Properties props1 = new Properties(), props2 = new Properties();
		try
		{
			props1.load(new FileInputStream(args[0]));
			props2.load(new FileInputStream(args[1]));
		}
		catch(FileNotFoundException e)
		{
			System.out.println("Error in initParameters " + e.getMessage());
			e.printStackTrace();
			System.exit(2);
		}
		catch(IOException e)
		{
			System.out.println("Error in initParameters " + e.getMessage());
			e.printStackTrace();
			System.exit(3);
		}
		
		// The base collection name and the cycle count come from the first file only; a missing
		// numberOfCycles makes parseInt throw.
		String col = props1.getProperty("col");
		String numberOfCycles = props1.getProperty("numberOfCycles");
		
		int cycles = Integer.parseInt(numberOfCycles);
		
		for (int i = 0 ; i < cycles; i++)
		{
			MultithreadIndexer indexer1 = new MultithreadIndexer();
			MultithreadIndexer indexer2 = new MultithreadIndexer();
			
			// Both files get the same name for cycle i, so a base of "docs" gives "docs0" and then
			// "docs1". Both indexers of a cycle share a name, and each cycle uses a new one.
			props1.setProperty("col", col + i);
			// Both indexers connect before either thread starts, so a connection failure exits
			// before any indexing in that cycle.
			if(!indexer1.connectToServer(props1))
			{
				System.out.println("Error in connect to server 1 ");
				System.exit(4);
			}
	
			props2.setProperty("col", col + i);
			if(!indexer2.connectToServer(props2))
			{
				System.out.println("Error in connect to server 2 ");
				System.exit(5);
			}		
			
			Thread thread1 = new Thread(indexer1);
			thread1.start();
			
			Thread thread2  = new Thread(indexer2);
			thread2.start();
			
			try
			{
				// Both threads are joined before the next cycle builds new indexers. An interrupt
				// only prints a message and moves on without waiting for that thread.
				thread1.join();
			}
			catch(InterruptedException e)
			{
				System.out.println("thread 1 completed");
			}
			try {
				Thread.sleep(1200);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			try
			{
				thread2.join();
			}
			catch(InterruptedException e)
			{
				System.out.println("thread 2 completed");
			}
		}
		
	}
	
}
