/*
 * Command-line tool that loads the search system from a config folder, then feeds documents into
 * one collection through an asynchronous handler. With -f each line of a file becomes a document;
 * with -d every regular file below a directory becomes one. main runs the steps in a fixed order:
 * construct (init and pipeline start), open the collection, start a thread that drains async
 * results, ingest, rebuild the index, shut down. The result thread, updateIndex and shutDown share
 * a static lock, so once the drain thread holds it, the index build and shutdown wait until the
 * results stop.
 */
package com.ibm.es.nuvo.inyo.ingest;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.index.IndexFactory;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.Metadata;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.documentqueue.DocumentImpl;
import com.ibm.es.nuvo.indexer.IndexFactoryImpl;
import com.ibm.es.nuvo.inyo.util.InyoDocument;
import com.ibm.es.nuvo.inyo.util.InyoException;
import com.ibm.es.nuvo.inyo.util.InyoLogger;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Locale;

/**
 * Document ingest. Either a directory or a file.
 */
public class InyoDocIngester {

	private static IndexFactory indexFactory = new IndexFactoryImpl();
	private String colId;
	private boolean ingestDir;
	private String sourceToIngest;

	private InyoAsyncDocHandler docHandler;
	
	
	private long startTime;
	private long count=0;
	
	private final static Object lock = new Object();
	
	private static final String USAGE = " Usage:\n InyoDocIngester -c value -f|-d value -p value\n\n" +
			" Where:\n" +
			" -c value\n" +
			"     The name of the collection to which docs are ingested\n" +
			" -f value\n" +
			"     The file from which each line is ingested as a document.\n" +
			" -d value\n" +
			"     The directory to ingest recursively\n" +
			" -p value\n" +
			"     Absolute path to the config folder";
 
	/**
	 * If config.xml is absent, the constructor prints usage and returns early with docHandler
	 * still null, which main detects and exits with status 2. A failure while initializing or
	 * starting the pipeline exits with status 1 instead.
	 */
	public InyoDocIngester(String configPath, String colId, boolean ingestDir, String sourceToIngest) {
		this.colId = colId;
		this.ingestDir = ingestDir;
		this.sourceToIngest = sourceToIngest;
		
		//init
		
		String configFile;
		try {
			File configXmlFile = new File(configPath + File.separator + "config.xml");
			if(!configXmlFile.exists()){
				Message configErroMsg = new Message("G0045E.GLOBAL_CONFIG_FILE_MISSING", configXmlFile.getAbsolutePath());
				System.err.println(configErroMsg.getFormattedTextWithDisplayKey());
				printUsage();
				return;
			}
			configFile = (configXmlFile).getAbsolutePath();
			
		} catch (Exception e1) {
			e1.printStackTrace();
			return;
		}
		
		try{
			GlobalSystem gbl = GlobalSystem.getSingleInstance();
			gbl.initialize(configFile, false,false,false);
			gbl.startDocumentPipeline(true,true,true);
		}
		catch(Exception e){
			Message errorMsg = new Message("G0026E.CONFIG_FILE_ERROR");
			errorMsg.addArgument(configFile);
			System.err.println(errorMsg.getFormattedText());
	    	System.exit(1);
		}
		docHandler = new InyoAsyncDocHandler(this.colId);
		docHandler.setTimeOut(100000);
	}

	

	/**
	 * Method to ingest a directory recursively.
	 * @param file
	 */
	private void ingestFile(File file) {

		// Recurses depth-first. listFiles returns null when a directory cannot be listed, and that
		// directory is then skipped without a message.
		if (file.isDirectory()) {
			File files[] = file.listFiles();
			if (files == null) {
				return;
			}
			for (int i = 0 ; i < files.length ; i++) {
				ingestFile(files[i]);
			}
		} else {
			DocumentImpl doc;
			Metadata md = new Metadata();
			md.set("KnownContentType", "text/plain");
			md.set("KnownLanguage", "en");
			md.set("KnownCharset", "UTF-8");
			try {
				// Each file is read whole and becomes one document whose id is its canonical path.
				// Any error is printed and only this file is skipped, because the return leaves
				// just this call and the caller goes on to the siblings.
				doc = (DocumentImpl)indexFactory.createDocument(file.getCanonicalPath(), new ByteArrayInputStream(readTextFile(file.getCanonicalPath()).getBytes()), "", "");
				doc.setMetadata(md);
				doc.setCaching(false);
				System.out.println("ingesting "+file.getCanonicalPath());
				count++;
				docHandler.addDocument(new InyoDocument(doc));
				// count is bumped before this test, so the progress numbers print at the 100th,
				// 200th and later files.
				if((count%100)==0){
					System.out.print(count+ " ");
				}
			}
			
			catch (Exception e1) {
				e1.printStackTrace();
				return;
			}
		}
	}


	/**
	 * Method to read a text file.
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	private static String readTextFile(String fileName) throws IOException{
		StringBuffer buffer = new StringBuffer(1024);
		BufferedReader fr = new BufferedReader(new FileReader(fileName));
		char[] chars = new char[1024];
		int read;
		// read returns -1 at end of file. Only the first read chars of each chunk are appended,
		// since the last chunk is usually shorter than 1024.
		while((read = fr.read(chars)) > -1) {
			buffer.append(chars, 0, read);
		}
		fr.close();
		return buffer.toString();
	}

	private void startAsyncResultThread(){

		if(docHandler == null){
			System.err.println("Error : InyoAsyncDocHandler object not instantiated");
			System.exit(2);
		}

		Thread asyncRsltThread = new Thread(new Runnable(){

			public void run() {
				int resultCount = 0;
				// The whole drain runs under lock, so updateIndex and shutDown, which take the
				// same lock, cannot start while results are still being counted. The loop ends
				// only on a null result; an InyoException is printed and the loop keeps going.
				synchronized(lock){
					while(true){
						try{
							if(docHandler.getNextAsyncResult() == null){
								break;
							}
							resultCount++;
						}
						catch(InyoException ie){
							System.out.println(ie.getFormattedText());
						}
					}
				}
				System.out.println("Results returned : " + Integer.toString(resultCount));
			}
		});
		asyncRsltThread.setName("AsyncResultThread");
		asyncRsltThread.start();	
	}

	/**
	 * Start ingesting.
	 * @throws InyoException 
	 */
	private void ingest() throws InyoException {

		File f = new File(sourceToIngest);


		startTimer();
		if (!ingestDir) {
			FileReader fr =null;
			try {
				fr = new FileReader(f);
			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
				System.exit(1);
			}
			BufferedReader br = new BufferedReader(fr);

			String line=null;
			DocumentImpl doc = null;
			Metadata md = new Metadata();
			md.set("KnownContentType", "text/plain");
			md.set("KnownLanguage", "en");
			md.set("KnownCharset", "UTF-8");
			
			try {
				while((line = br.readLine()) != null){
					// Ids are the file's canonical path with the running count appended, so the
					// lines of /data/a.txt become /data/a.txt0, /data/a.txt1 and so on. count
					// rises after the add, so the first id ends in 0.
					doc = (DocumentImpl)indexFactory.createDocument(f.getCanonicalPath()+ count, new ByteArrayInputStream(line.getBytes()), "", "");
					doc.setMetadata(md);
					doc.setCaching(false);
					docHandler.addDocument(new InyoDocument(doc));
					count++;
				}
				// A null document is queued after the last line, as it is after directory ingest,
				// before the elapsed time is logged.
				docHandler.addDocument(null);
				printTimeSnapshot();
			} catch (Exception e) {
				e.printStackTrace();
				return;
			} finally {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} else {
			ingestFile(f);           // if directory start recursion...
			docHandler.addDocument(null);
			printTimeSnapshot();
		}
	}

	
	/**
    *
    * method that starts the timer.
    */
   private void startTimer(){
       // Only the first call records a start time, so later calls do not reset the measured
       // interval.
       if(this.startTime > 0){
           return;
       }
       else{
           this.startTime = System.currentTimeMillis();
       }
   }
   
   /**
    *
    * Log the elapsed time.
    */
   private void printTimeSnapshot(){

       	// The elapsed time covers ingest only, not the index build or shutdown that follow in
       	// main.
       	long elapsedTime = System.currentTimeMillis() - this.startTime;
		InyoLogger.println("Cummulative Time Spent for " + this.count + " docs " + elapsedTime + " ms");
   }
   
   
   private void printUsage() {
	   System.out.println(USAGE);
   }


	/**
	 * When ingestion completes shutdown the servers.
	 * @throws InterruptedException 
	 */
	private void shutDown() throws InterruptedException {
		synchronized(lock){
			GlobalSystem.getSingleInstance().shutdown(true, true, null, Locale.getDefault(),true,true);
		}
	}

	/**
	 * Update the index after ingestion is complete.
	 * @throws InyoException 
	 */
	private void updateIndex() throws InyoException {
		synchronized(lock){
			try {
				// Rebuilds the collection's index, then bumps its backup generation. An
				// ExtendedException becomes a cannot-get-index-service error, and anything else
				// becomes an update-index error naming the collection.
				indexFactory.getIndexService(null).getIndex(null, colId).build();
				ConfigurationManager.getConfigurationManager().getCollection(colId).incrementBackupGeneration();
			} catch (ExtendedException e) {
				throw new InyoException(new Message("R0003E.CANNOT_GET_INDEX_SERVICE"),e);
			}catch (Exception e) {
				throw new InyoException(new Message("R0005E.UPDATE_INDEX_ERROR",colId),e);
			}
		}
	}


	public static void main(String[] args) throws InterruptedException, InyoException {

		String colId = null ;
		boolean ingestDir = false;
		String sourceToIngest = null;
		String configPath = null;

		// -c, one of -f or -d, and -p each need a value, so a full command has at least six
		// arguments.
		if (args.length < 6) {
			System.err.println("Argument missing");
			System.err.println(USAGE);
			System.exit(1);
		}

		// Each flag consumes the argument after it. If both -f and -d appear, the later one sets
		// the mode and the source. An unrecognized argument is reported, but parsing continues.
		for (int i = 0 ; i < args.length ; i++) {
			if (args[i].equals("-c")) {
				i++;
				colId = args[i];
			} else if (args[i].equals("-f")) {
				i++;
				ingestDir = false;
				sourceToIngest = args[i];
			} else if (args[i].equals("-d")) {
				i++;
				ingestDir = true;
				sourceToIngest = args[i];
			} else if (args[i].equals("-p")) {
				i++;
				configPath = args[i];
			} else {
				System.err.println("Bad argument"+args[i]);
				System.err.println(USAGE);
			}
		}

		InyoDocIngester ingester = new InyoDocIngester(configPath, colId, ingestDir, sourceToIngest);
		if (ingester.docHandler == null) {
			System.err.println("Error : InyoAsyncDocHandler object not instantiated");
			System.exit(2);
		}
		// The collection is opened and the drain thread started before ingest, so results are
		// consumed while documents are still being added.
		ingester.docHandler.openCollection(null);
		ingester.startAsyncResultThread();
		System.out.println("Starting Ingestion.Please wait for the ingestion to complete for performance nos");
		ingester.ingest();
		ingester.updateIndex();
		ingester.shutDown();
		System.exit(0);
	}
}
