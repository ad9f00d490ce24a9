package com.ibm.es.nuvo.commit;

import com.ibm.es.nuvo.api.search.Searchable;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.search.SearchServiceImpl;
import com.ibm.es.nuvo.search.SearchableImpl;
import com.ibm.es.nuvo.util.ReliableFileInputStream;
import com.ibm.es.nuvo.util.ReliableFileOutputStream;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

/**
 * This class maintains state information for local files.
 * This class maintain state information in two files localStateFile, queryStateFile.
 * The format of this two files is as below:
 * 1. localStateFile:
 * <FolderName>=<QueryString>
 * 2. queryStateFile:
 * <FolderName>=<Position in the file>
 */
public class LocalState extends ExportDiskState {
	private static final String COPYRIGHT = "Confidential Source " +
			"Materials (c) Copyright Example Corp. " +
			"All Rights Reserved.";
	private File queryResultStateFile = null;
	private RandomAccessFile randomAccessFile = null;

	/**
	 * collectionName is assigned before initializeState() runs, so anything that method reads
	 * already sees it set.
	 */
	LocalState(String collectionName) throws ExtendedException {
		this.collectionName=collectionName;
		this.initializeState();
	}

	/**
	 * Creates the state for the folder: records it in the meta data and dumps
	 * the document IDs of the query to disk.
	 * 
	 * @throws IOException
	 * @throws ExtendedException
	 * 
	 */
	@Override
	void configCreateState(String folderName,String queryString) throws IOException,
			ExtendedException {
		// Check environment, this should ensure that we can write to this
		// file.
		//We will be keeping one queryResult file on one folder
		checkSetEnvironment(folderName);
		//add state info in meta data first
		addMetaDataState(folderName, queryString);
		
		//For each query string on disk, We will have one queryFile which will have doctID(s) dumped from server.
		SearchServiceImpl searchService = SearchServiceImpl.getInstance();
		Searchable searchable = null;
		try {
			// The searchable is borrowed from the shared search service and is handed back in the
			// finally block, even when the search throws.
			searchable = searchService.getSearchable(null, collectionName);
			DiskBasedStateHitCollector hitCollector = new DiskBasedStateHitCollector(this);
			// The result file must be open before the search starts: writeDocumentId only logs,
			// and drops the ID, when no file is open.
			startQuery(folderName);
	        ((SearchableImpl) searchable).search(ExportState.getQueryFromString(queryString), hitCollector);
	        // The query state "0" is recorded only after the search finished and the file was
	        // closed, so a folder listed in queryStateFile has a complete ID file that is read
	        // from its start.
	        doneQuery();
			//Will keep track of query execution info, add it to meta data state
	        addQueryState(folderName,"0");
		} finally {
			if (searchable != null) {
				searchService.putSearchable((SearchableImpl) searchable);
			}
		}		
	}


	/**
	 * Returns an empty list unless both state files exist. Folders are taken from queryStateFile;
	 * the query string is null for a folder with no localStateFile entry. One non-numeric position
	 * aborts the whole load with an ExtendedException.
	 */
	@Override
	List<ExportInformation> getExportStateFromDisk() throws ExtendedException, IOException {
		List<ExportInformation> list = new ArrayList<ExportInformation>();
		File fileLocalState = new File(basePath+File.separator+"localStateFile");
		File fileQueryState = new File(basePath+File.separator+"queryStateFile");
		if (fileLocalState.exists() && fileQueryState.exists()) {
			Properties localProps = new Properties();
			ReliableFileInputStream in = new ReliableFileInputStream(basePath+File.separator+"localStateFile");
			localProps.load(in);
			in.close();
			Properties queryProps = new Properties();
			in = new ReliableFileInputStream(basePath+File.separator+"queryStateFile");
			queryProps.load(in);
			in.close();
			Enumeration<?> names = queryProps.propertyNames();
			while(names.hasMoreElements()) {
				String folder = (String)names.nextElement();
				String queryString = localProps.getProperty(folder);
				long filePointer = -1;
				
				try{
					filePointer = Long.parseLong((String)queryProps.get(folder));
					list.add(new SimpleExportInformation(this,this.basePath,folder,filePointer, queryString));
				}catch (NumberFormatException nfe) {
					Loggers.logger.log(Level.SEVERE,this.getClass()+"Unable to parse the number, from state file.",nfe);
					throw new ExtendedException(nfe);
				}
			}
		}
		return list;
	}

	
	/**
	 * Checks for the environment and sets it.
	 * @throws ExtendedException
	 * @throws IOException
	 */
	void checkSetEnvironment(String stateFile) throws ExtendedException, IOException{
		// getting handle to the file. We would be creating the file if it doen't exist.
		queryResultStateFile = new File(basePath, stateFile);

		// false here means the file already existed; that case is logged only at INFO level.
		if (!queryResultStateFile.createNewFile()) {
			if (Loggers.logger.getLevel()==Level.INFO)
				Loggers.logger
					.log(Level.INFO, this.getClass()+ "Cann't write to the file" + stateFile);
			}
		if (!queryResultStateFile.canRead()) {
			Loggers.logger.log(Level.SEVERE, this.getClass()+ "Cann't read the file" + stateFile);
		}
		if (!queryResultStateFile.canWrite()) {
			Loggers
					.logger.log(Level.SEVERE, this.getClass() + "Cann't write to the file" + stateFile);
		}
		// Opening in "rw" throws IOException when the file cannot be opened for writing, so this
		// is the check that stops the call; the canRead and canWrite results above are only
		// logged. The probe file is then deleted because "rw" does not truncate, and a fresh dump
		// must not keep bytes from an older one.
		randomAccessFile = new RandomAccessFile(queryResultStateFile, "rw");	
		randomAccessFile.close();
		randomAccessFile=null;
		if(!queryResultStateFile.delete()) {
			if (Loggers.logger.getLevel()==Level.INFO)
				Loggers
					.logger.log(Level.INFO, this.getClass() + "Cann't remove the file" + stateFile);
		}		
	}
	
	/**
	 * queryName is used only when checkSetEnvironment has not already set the result file.
	 */
	private void startQuery(String queryName) throws IOException{
		if(queryResultStateFile==null){
			// getting handle to the file. We would be creating the file if it doen't exist.
			queryResultStateFile = new File(basePath, queryName);
		}
			
		// Preparing file output and input stream on the same file.
		randomAccessFile = new RandomAccessFile(queryResultStateFile, "rw");
		
	}

	/**
	 * writeUTF writes a 2-byte length and then modified UTF-8, so "doc42" takes 7 bytes. An ID
	 * whose encoding is longer than 65535 bytes fails with an IOException and is rethrown as an
	 * ExtendedException.
	 */
	public void writeDocumentId(String documentId) throws ExtendedException{
		if(randomAccessFile!=null){
			try {
				randomAccessFile.writeUTF(documentId);
			} catch (IOException e) {
				Loggers.logger.log(Level.SEVERE, this.getClass()+ "Cann't write to the file" + "queryStateFile",e);
				throw new ExtendedException("Error: "+e.getMessage());
			}
		}else{
			Loggers.logger.log(Level.SEVERE,this.getClass()+"queryStateFile"+", is not open, invalid use of APIs.");
		}
	}
	
	/**
	 * The field keeps pointing at the closed file after this call.
	 */
	private void doneQuery() throws IOException{
		if(randomAccessFile!=null)randomAccessFile.close();		
	}

	/**
	 * Deletes the state information from disk, for the folderName specified.
	 * 
	 * @throws IOException
	 */
	@Override
	void configRemoveStateInfo(String folderName) throws IOException {
		// delete the folder
		ExportState.deleteWithRetry(new File(basePath
				+ File.separator + folderName));

		// Remove the folderName entry from localStateFile

		Properties wProps = new Properties();
		ReliableFileInputStream in = new ReliableFileInputStream(basePath
				+ File.separator + "localStateFile");
		wProps.load(in);
		in.close();
		// It removes the property with the key!
		wProps.remove(folderName);
		// An empty map deletes the file instead of storing an empty one, so getExportStateFromDisk
		// then finds no state.
		if (wProps.size() == 0) {
			ExportState.deleteWithRetry(new File(basePath + File.separator
					+ "localStateFile"));
		} else {
			ReliableFileOutputStream out = new ReliableFileOutputStream(
					basePath + File.separator + "localStateFile");
			wProps.store(out, null);
			out.close();
		}
		// remove the folderName=position in queryStateFile

		wProps = new Properties();
		in = new ReliableFileInputStream(basePath + File.separator
				+ "queryStateFile");
		wProps.load(in);
		in.close();
		// It removes the property with the key!
		wProps.remove(folderName);
		if (wProps.size() == 0) {
			ExportState.deleteWithRetry(new File(basePath + File.separator
					+ "queryStateFile"));
		} else {
			ReliableFileOutputStream out = new ReliableFileOutputStream(
					basePath + File.separator + "queryStateFile");
			wProps.store(out, null);
			out.close();
		}
	}
	
        /**
         * Adds the state for get the next batch.
         * 
         * @param folderName
         * @param value
         * @throws IOException
         * @throws ExtendedException
         */
	@Override
	void configUpdateBatchState(String folderName,String value)
			throws IOException, ExtendedException {
		// update querystate file
		addQueryState(folderName, value);
	}
	
	/**
	 * Only folders listed in queryStateFile are deleted here; the state files themselves are
	 * removed by the superclass afterwards.
	 */
	@Override
	void cleanUpMetaDataState() throws IOException{
		// Read the query state file and, for each of the folder names in it, give a delete request
		// Delete all the files from the disk, which is created for this tool's state maintenance
		File queryStateFile = new File(basePath + File.separator + "queryStateFile" );
		Properties queryProps = null;
		
		if (queryStateFile.exists()){ 
			queryProps = new Properties();
			ReliableFileInputStream in = new ReliableFileInputStream(basePath + File.separator + "queryStateFile");
			queryProps.load(in);
			in.close();			
				
			//iterate over all the properties in queryProps file, and delete those folders created.
			Enumeration<?> names = queryProps.propertyNames();
			while(names.hasMoreElements()) {
				String folderName = (String)names.nextElement();
				//delete the disk structure for this queryName
				ExportState.deleteWithRetry(new File(basePath + File.separator + folderName));
			}					
		}		

		// delete query and local StateFile
		super.cleanUpMetaDataState();
	}


	/**
	 * Folders are matched by suffix, so "abc" also matches "xabc".
	 */
	@Override
	public void debugPrint(String folderName) throws IOException, ExtendedException{
		List<ExportInformation> localStateInfoList = this.getExportStateFromDisk();
		if(folderName!=null){
			boolean found = false;
			for(ExportInformation localStateInfo : localStateInfoList){
				if(localStateInfo.getFolderName().endsWith(folderName))found=true;			
			}
			if (!found) System.out.println(folderName+ "doesn't exist in export state");
			else System.out.println(folderName+ "Present in export state");
		}else{
			System.out.println("Printing all the folders in export state");
			for(ExportInformation localStateInfo : localStateInfoList){
				System.out.println("folderName: "+localStateInfo.getFolderName());
			}
		}
	}
	
	/**
	 * With a null filter, the result file is reopened and read from position 0. Otherwise, reading
	 * continues from the current handle position. Any IOException is taken as the end of the file,
	 * and the handle is closed and cleared afterwards.
	 */
	public void printFile(String filter) throws IOException{
		if(filter==null){					
			// reopen the query result file
			randomAccessFile = new RandomAccessFile(queryResultStateFile, "rw");
		}
		while(true){
			String docID="";
			try {
				docID = randomAccessFile.readUTF();
				System.out.println("DebugDocID: "+docID);
			}catch (IOException eof) {
				break;
			}
		}
		randomAccessFile.close();
		randomAccessFile=null;
	}
}
