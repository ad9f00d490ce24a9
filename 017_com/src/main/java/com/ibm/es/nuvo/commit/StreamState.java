package com.ibm.es.nuvo.commit;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.ReliableFileInputStream;
import com.ibm.es.nuvo.util.ReliableFileOutputStream;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

/**
 * Persistent record of the progress of all currently active export operations.
 * This provides mechanisms to add, read and update each operations progress
 */
public class StreamState extends ExportDiskState {

	/**
	 * Constructor that initializes a state object given a Collection Reference name
	 * @param collectionReference Reference to collection under progress
	 * @throws ExtendedException Error
	 */
	StreamState(String collectionReference) throws ExtendedException {
		collectionName = collectionReference;
		initializeState();
	}
	
	/**
	 * Add a new export request to our state
	 */
	@Override
	void configCreateState(String folderName, String QueryString)
	throws IOException, ExtendedException {

		/*
		 * Update the events file to note that we have received a new request
		 */
		// TODO// Should be have a seperate file just to track state of export requests
		//TODO// Note we will get multiple associations when comptb is run. Does it make sense to 
		// have multiple states associated.
		addMetaDataState(folderName, QueryString);
		/*
		 * Add an entry for the query into the state file with the skipToDocId set to 0
		 */
		addQueryState(folderName, "0");
	}
	
	/**
	 * Retrieve the Export Info from the disk. Note if the last major change to the index was a merge operation
	 * (and the export criteria are not compatible with the current state) then we ask the client to start from
	 * scratch.
	 * @return returns an EXport Info based on the current state.
	 */
	/*
	 * TODO// If the changes to the index contain a merge operation or a forDeletion operation of the documents the
	 * list of documents that have been read is invalidated (or even reordered). This 
	 */
	@Override
	List<ExportInformation> getExportStateFromDisk() 
	throws ExtendedException, IOException {
		List<ExportInformation> exportInfoList = new ArrayList<ExportInformation>();

		/*
		 * Read the files
		 */
		File localFile = new File(this.basePath + File.separator + "localStateFile");
		File queryFile = new File(this.basePath + File.separator + "queryStateFile");
		// Both files must exist, or no exports are restored; configRemoveStateInfo deletes each
		// one once it is empty.
		if (localFile.exists() && queryFile.exists()) {
			Properties localStateProperties = new Properties();
			
			//TODO// Do we need to use a reliable file system
			ReliableFileInputStream localFileIn = new ReliableFileInputStream(basePath + File.separator + "localStateFile");
			// Plain properties format here, while StreamExportState writes XML, so the two file
			// layouts are not interchangeable.
			localStateProperties.load(localFileIn);
			localFileIn.close();
			
			Properties queryStateProperties = new Properties();
			ReliableFileInputStream queryFileIn = new ReliableFileInputStream(basePath + File.separator + "queryStateFile");
			queryStateProperties.load(queryFileIn);
			queryFileIn.close();

			/*
			 * Construct an export state from the properites read
			 */
			Enumeration folderNames = queryStateProperties.propertyNames();
			
			while (folderNames.hasMoreElements()) {
				String folderName = (String) folderNames.nextElement();
				String queryString = localStateProperties.getProperty(folderName);
				try {
					// Each export object gets this state so its commits and removal write back
					// through it. The stored id is the resume point, 0 for a fresh export.
					exportInfoList.add((ExportInformation) new StreamExportInformation(this,
							folderName, queryString, Integer.parseInt(queryStateProperties.getProperty(folderName))));
				} catch (NumberFormatException nfe) {
					System.err.println("Error: " + nfe.getLocalizedMessage());
					// One unparsable id aborts the whole restore, and no export objects are
					// returned.
					throw new ExtendedException(nfe.getCause());
				}
			}			
		}

		return exportInfoList;
	}
	
	/**
	 * Debug use only. Does nothing for stream state.
	 * @throws IOException
	 * @throws ExtendedException
	 */
	@Override
	public void debugPrint(String parseString)
			throws IOException, ExtendedException {

	}

	/**
	 * Prints only a header line; a null name prints nothing.
	 */
	public void printFile(String fileName) throws IOException {

		if (null == fileName) {
			return;
		}

		System.out.println("Debug: ");

	}

	@Override
	void configRemoveStateInfo(String folderName) throws IOException {

		/*
		 * Read the localStateFile 
		 */
		Properties localStateProperties = new Properties();
		// Expects both state files to exist. Each is stripped of folderName and rewritten, or
		// deleted once empty, after which getExportStateFromDisk restores nothing.
		ReliableFileInputStream in = new ReliableFileInputStream(basePath + File.separator +"localStateFile");
		localStateProperties.load(in);
		in.close();
		//TODO// do we need to put a check to the existence of batch again here

		/*
		 * Remove the association between the folderName and the query sring
		 */
		localStateProperties.remove(folderName);

		/*
		 * Write back the info
		 */		
		if (localStateProperties.size() == 0) {
			/*
			 * If no elements are left, then delete the file
			 */
			ExportState.deleteWithRetry(new File(basePath + File.separator + "localStateFile"));
		} else {
			ReliableFileOutputStream out = new ReliableFileOutputStream(basePath + File.separator + "localStateFile");
			localStateProperties.store(out, null);
			out.close();		
		}

		/*
		 * Read in the queryStateFile
		 */
		Properties queryStateProperties = new Properties();
		in = new ReliableFileInputStream(basePath + File.separator + "queryStateFile");
		queryStateProperties.load(in);
		in.close();
		/*
		 * Remove the association between the folderName and the last document that was read
		 */
		queryStateProperties.remove(folderName);

		/*
		 * Write back the info
		 */	
		if (queryStateProperties.size() == 0) {
			/*
			 * If no elements are left, then delete the file
			 */
			ExportState.deleteWithRetry(new File(basePath + File.separator + "queryStateFile"));
		} else {
			ReliableFileOutputStream out = new ReliableFileOutputStream(basePath + File.separator + "queryStateFile");

			queryStateProperties.store(out, null);

			out.close();
		}
	}

	@Override
	void configUpdateBatchState(String folderName, String luceneDocId)
			throws IOException, ExtendedException {
		// Overwrites this folder's resume id with the last committed Lucene doc id, stored as a
		// decimal string.
		addQueryState(folderName, luceneDocId);
		
	}
}
