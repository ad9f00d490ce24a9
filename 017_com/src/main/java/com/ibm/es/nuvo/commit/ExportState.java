package com.ibm.es.nuvo.commit;

import com.ibm.es.nuvo.api.search.Query;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.search.QueryImpl;
import com.ibm.es.nuvo.search.query.tree.util.QueryNodeUtil;

import java.io.File;
import java.util.logging.Level;

/**
 * The export state of one collection, as ExportManager holds it: the directory of the collection's
 * ExportState index, where the state of the export operations is kept, and a count of its users.
 */
public class ExportState {

	/**
	 * The collection whose documents are exported.
	 */
	String collectionName;

	/**
	 * The directory holding the state files, set by initializeState.
	 */
	String basePath;

	/**
	 * Number of times ExportManager handed this state out.
	 */
	public int useCount = 0;

	public ExportState(String collectionName) {
		this.collectionName = collectionName;
	}

	/**
	 * For the disk states, which set collectionName themselves before calling initializeState.
	 */
	ExportState() {
	}

	/**
	 * Resolves the collection's ExportState index directory and creates it when missing.
	 */
	public void initializeState() throws ExtendedException {
		CollectionConfiguration collection =
			ConfigurationManager.getConfigurationManager().getCollection(collectionName);
		String path = collection.getIndexDescriptorFor(IndexDescriptor.IndexType.ExportState).getAbsolutePath();
		File dir = new File(path);
		if (!dir.isDirectory() && !dir.mkdirs()) {
			throw new ExtendedException(new Message("G0149E.COULD_NOT_CREATE_DIRECTORY", path));
		}
		basePath = dir.getAbsolutePath();
	}

	public boolean isInUse() {
		return useCount > 0;
	}

	/**
	 * Tries the delete at most 7 times, yielding between tries; a file that is not there counts as
	 * deleted. After that it logs a warning and returns without throwing.
	 */
	static void deleteWithRetry(File f) {
		int i = 0;
		while (f.exists() && !f.delete()) {
			Thread.yield();
			if (i++ > 5) {
				Loggers.logger.log(Level.WARNING, "Unable to remove the file, " + f.getName());
				break;
			}
		}
	}

	/**
	 * Parses a query string of the search syntax into a query that a searchable runs.
	 */
	static Query getQueryFromString(String queryString) throws ExtendedException {
		QueryImpl query = new QueryImpl();
		query.setQueryTree(QueryNodeUtil.toQueryTree(null, queryString));
		return query;
	}
}
