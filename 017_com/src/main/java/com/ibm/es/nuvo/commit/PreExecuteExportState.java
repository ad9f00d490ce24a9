package com.ibm.es.nuvo.commit;

import com.ibm.es.nuvo.api.search.Searchable;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.search.QueryImpl;
import com.ibm.es.nuvo.search.SearchServiceImpl;
import com.ibm.es.nuvo.search.SearchableImpl;
import com.ibm.es.nuvo.search.query.tree.QueryNode;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;
import com.ibm.es.nuvo.util.ReliableFileInputStream;
import com.ibm.es.nuvo.util.ReliableFileOutputStream;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

/**
 * This class maintain state information for local files.
 * This class maintain state information in two files localStateFile, queryStateFile.
 * The format of this two files is as below:
 * 1. localStateFile:
 * <FolderName>=<QueryString>
 * 2. queryStateFile:
 * <FolderName>=<Position in the file>
 */
public class PreExecuteExportState extends ExportDiskState {
	private static final String COPYRIGHT = "Confidential Source " +
			"Materials (c) Copyright Example Corp. " +
			"All Rights Reserved.";
	private File queryResultStateFile = null;
	private RandomAccessFile randomAccessFile = null;

	/**
	 * collectionName is assigned before initializeState() runs, so anything that method reads
	 * already sees it set.
	 */
	PreExecuteExportState(String collectionName) throws ExtendedException {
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
		
        (new SimpleExportInformation(folderName, queryString)).createStateOnDisk();
	}


	/**
	 * Returns an empty list unless both state files exist. Folders are taken from queryStateFile;
	 * the query string is null when localStateFile has no entry. One bad position aborts the whole
	 * load.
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
					list.add(new SimpleExportInformation(folder, filePointer, queryString));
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
		// Opening in "rw" throws IOException when the file cannot be opened for writing; the
		// canRead and canWrite results are only logged. The file is then deleted because "rw" does
		// not truncate, and a fresh dump must start empty.
		randomAccessFile = new RandomAccessFile(queryResultStateFile, "rw");	
		randomAccessFile.close();
		randomAccessFile=null;
		ExportState.deleteWithRetry(queryResultStateFile);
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
	 * Each ID is a 2-byte length followed by modified UTF-8, so "doc42" takes 7 bytes. With no
	 * open file, the ID is dropped after logging.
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
		// Deleting the emptied file makes getExportStateFromDisk report no state.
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
	 * Only folders listed in queryStateFile are deleted; the superclass then removes the state
	 * files.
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


	@Override
	public void debugPrint(String folderName) throws IOException, ExtendedException{
		List<ExportInformation> localStateInfoList = this.getExportStateFromDisk();
		if(folderName!=null){
			boolean found = false;
			for(ExportInformation localStateInfo : localStateInfoList){
				// Suffix match: "abc" also matches "xabc".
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
	 * With a null filter, the file is reread from position 0. Otherwise, reading continues from
	 * the current position. Any IOException ends the loop.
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


	/**
	 * An implementation of ExportInformation. It represent the current state of
	 * a batch source
	 * 
	 */
	public class SimpleExportInformation implements ExportInformation {

		/**
		 * This instance reads its batches through its own queryResultStateFile and
		 * randomAccessFile, so each instance keeps the handle for its own folder.
		 */
		private static final int DEF_BATCH_SIZE = 2000;
		private File queryResultStateFile = null;
		private RandomAccessFile randomAccessFile = null;
		private int batchSize = DEF_BATCH_SIZE;
		private boolean isDone=false;
		private String folderName;
		private String queryString;

		SimpleExportInformation(String folder, long filePosition, String queryString) throws IOException {
			this.folderName=folder;
			this.queryString=queryString;
			// If the file is missing or unreadable, an IOException is thrown.
			queryResultStateFile = new File(basePath + File.separator + folder);
			
			if(queryResultStateFile.exists() && queryResultStateFile.canRead()){
				// Seek to the file position and get further Document ID(s).
				randomAccessFile = new RandomAccessFile(queryResultStateFile, "rw");
				randomAccessFile.seek(filePosition);
			}else{
				throw new IOException("Query File doesn't exist or cann't read.");
			}
		}

		/**
		 * Used to create the state on disk; no query file is opened.
		 * @param folder
		 * @param queryString
		 */
                SimpleExportInformation(String folder, String queryString) throws IOException {
                        this.folderName=folder;
                        this.queryString=queryString;
                }

                /**
                 * The current file pointer becomes the resume position that the constructor seeks
                 * to. For example, 2000 IDs of 3 ASCII characters each (5 bytes) give 10000.
                 */
                public void commitBatch() throws IOException, ExtendedException {
                        updateBatchState(folderName,Long.toString(randomAccessFile.getFilePointer()));
                        
                }

                /**
                 * The batch state is removed before the ID file is closed and deleted.
                 */
                public void done() throws IOException, ExtendedException {
                        //delete the folder
                        removeBatch(folderName);
                        randomAccessFile.close();
                        ExportState.deleteWithRetry(queryResultStateFile);
                }

                /**
                 * Returns up to batchSize IDs and sets isDone once a read reaches the end of the
                 * file. With 4500 IDs and a batch size of 2000, calls return 2000, 2000 and 500.
                 * With exactly 4000 IDs, the third call returns an empty list.
                 */
                public List<String> getBatchOfDocumentIDs() throws IOException {
                        List<String> docStateInfoList = new ArrayList<String>();
                        try {
                                for (int batchCounter = 0; batchCounter < batchSize; batchCounter++) {
                                        docStateInfoList.add(randomAccessFile.readUTF());
                                }
                                
                        } catch (EOFException eof) {
                                this.isDone=true;
                        }
                        return docStateInfoList;
                }

                public String getFolderName() {
                        return this.folderName;
                }

                /**
                 * This is true only after a read has hit the end of the file, not merely because
                 * the last full batch was taken.
                 */
                public boolean isEmpty() {
                        return this.isDone;
                }

                public void setBatchSize(int batchSize) {
                        this.batchSize = batchSize;
                }

                public String getQuery() {
                        return queryString;
                }
                
                /**
                 * Parses queryString and returns every "flags" term found in its tree.
                 */
                public List<String> getFlagsForTheQuery() throws ExtendedException{
                        //Parse the current query and return the flags associated
                QueryNode node = QueryNodeUtil.toQueryTree(null,this.queryString);
                QueryImpl queryImpl = new QueryImpl();
                queryImpl.setQueryTree(node);
                //process the querytree and get the flags noted.
                ParseFlagQueryTerm parseFlagQueryTerm = new ParseFlagQueryTerm();
                parseFlagQueryTerm.process(node);
                                return parseFlagQueryTerm.getFlags();
                }

                public void collectCallBack(int docNum,String docId) throws ExtendedException{
                        //put it in the file.
                        writeDocumentId(docId);
                }

                /**
                 * This always throws.
                 */
                public float getPercentageProgress(){
                        throw new UnsupportedOperationException("For now no one uses this implementation,Add this function if there is a comsumer.");
                }
                
                /**
                 * IDs reach the file through writeDocumentId while it is open between startQuery
                 * and doneQuery. Position "0" is recorded only after the search completes. The
                 * searchable is returned in the finally block even if the search throws.
                 */
                void createStateOnDisk() throws ExtendedException, IOException {
                    SearchServiceImpl searchService = SearchServiceImpl.getInstance();
                    Searchable searchable = null;
                    try {
                            searchable = searchService.getSearchable(null, collectionName);
                            ExportStreamHitCollector hitCollector = new ExportStreamHitCollector(this);
                            startQuery(folderName);
                        ((SearchableImpl) searchable).search(ExportState.getQueryFromString(this.getQuery()), hitCollector);
                        doneQuery();
                        addQueryState(this.folderName,"0");  
                    } finally {
                            if (searchable != null) {
                                    searchService.putSearchable((SearchableImpl) searchable);
                            }
                    }
            }
        }
}
