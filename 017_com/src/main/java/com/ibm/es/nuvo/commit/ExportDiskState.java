package com.ibm.es.nuvo.commit;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.ReliableFileInputStream;
import com.ibm.es.nuvo.util.ReliableFileOutputStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

/**
 * Export state kept on disk in the collection's export state directory, in two property files:
 * localStateFile maps each export folder to its query string, queryStateFile maps each folder to
 * the position its export has reached. The subclasses decide what a position is and how the
 * documents of an export are collected.
 */
public abstract class ExportDiskState extends ExportState {

	static final String LOCAL_STATE_FILE = "localStateFile";

	static final String QUERY_STATE_FILE = "queryStateFile";

	/**
	 * Records a new export of the documents that queryString selects into folderName.
	 */
	abstract void configCreateState(String folderName, String queryString)
		throws IOException, ExtendedException;

	/**
	 * The export operations recorded on disk.
	 */
	abstract List<ExportInformation> getExportStateFromDisk() throws ExtendedException, IOException;

	abstract void configRemoveStateInfo(String folderName) throws IOException;

	abstract void configUpdateBatchState(String folderName, String value)
		throws IOException, ExtendedException;

	public abstract void debugPrint(String folderName) throws IOException, ExtendedException;

	/**
	 * Whether the state files are stored in the XML properties format instead of the plain one.
	 */
	boolean isXMLFormat() {
		return false;
	}

	/**
	 * Records the query string of an export folder in localStateFile.
	 */
	void addMetaDataState(String folderName, String queryString) throws IOException {
		setStateProperty(LOCAL_STATE_FILE, folderName, queryString);
	}

	/**
	 * Records the position of an export folder in queryStateFile.
	 */
	void addQueryState(String folderName, String value) throws IOException {
		setStateProperty(QUERY_STATE_FILE, folderName, value);
	}

	/**
	 * Records that the export into folderName has reached value.
	 */
	void updateBatchState(String folderName, String value) throws IOException, ExtendedException {
		configUpdateBatchState(folderName, value);
	}

	/**
	 * Removes the export into folderName from the state.
	 */
	void removeBatch(String folderName) throws IOException, ExtendedException {
		configRemoveStateInfo(folderName);
	}

	/**
	 * Deletes both state files.
	 */
	void cleanUpMetaDataState() throws IOException {
		ExportState.deleteWithRetry(new File(basePath + File.separator + LOCAL_STATE_FILE));
		ExportState.deleteWithRetry(new File(basePath + File.separator + QUERY_STATE_FILE));
	}

	private void setStateProperty(String fileName, String key, String value) throws IOException {
		String path = basePath + File.separator + fileName;
		Properties properties = new Properties();
		ReliableFileInputStream in = null;
		try {
			in = new ReliableFileInputStream(path);
		} catch (FileNotFoundException e) {
			// no state recorded in this file yet
		}
		if (in != null) {
			try {
				if (isXMLFormat()) {
					properties.loadFromXML(in);
				} else {
					properties.load(in);
				}
			} finally {
				in.close();
			}
		}
		properties.setProperty(key, value);
		ReliableFileOutputStream out = new ReliableFileOutputStream(path);
		try {
			if (isXMLFormat()) {
				properties.storeToXML(out, null);
			} else {
				properties.store(out, null);
			}
		} finally {
			out.close();
		}
	}
}
