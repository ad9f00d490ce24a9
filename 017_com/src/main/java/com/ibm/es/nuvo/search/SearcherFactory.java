/*
 * Opens a Lucene IndexSearcher over an index directory and chooses the searcher class from the
 * index type. A missing directory raises an ExtendedException with G0189E and the path.
 */
package com.ibm.es.nuvo.search;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ExcludedTextsManager;
import com.ibm.es.nuvo.configuration.IndexDescriptor.IndexType;
import com.ibm.es.nuvo.overlayindex.OverlayIndexReader;
import com.ibm.es.nuvo.search.cache.CacheSearcher;

import java.io.File;
import java.io.IOException;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.IndexSearcher;

public class SearcherFactory {
	
	private static final String copyright = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	


	/**
	 * Returns null for the Anchor type. Cache gets a CacheSearcher, Text gets a TextSearcher over
	 * an OverlayIndexReader, and any other type gets a plain IndexSearcher on the path.
	 */
	public static IndexSearcher getInstance(IndexType type, String indexPath, CollectionConfiguration config) throws IOException, ExtendedException {
		// Read access to the text index goes through the OverlayIndexReader,
		// which combines the main index with the current overlay directory
		// (if one is configured) taken from the excluded texts subdirectory.
		IndexSearcher searcher = null;
		File dir = new File(indexPath);
		if (dir.exists()) {

			if (type == IndexType.Cache) {
				searcher = new CacheSearcher(indexPath);
			} else if (type == IndexType.Anchor) {
				// no searcher is created for the anchor index
			} else if (type == IndexType.Text) {
				// An overlay is used only when the TextOverlay path is configured and the
				// ExcludedTextsManager reports a current subdirectory for this collection. For
				// example, overlay "/idx/ovl" with subdirectory "s2" gives "/idx/ovl/s2" where the
				// separator is '/', while a null subdirectory makes the overlay path null.
				String overlayIndexPath = config.getIndexPath(IndexType.TextOverlay);
				if (overlayIndexPath != null) {
					ExcludedTextsManager manager = ExcludedTextsManager.getInstance();
					String subDnameToUse = manager.getCurrentExcludeTextSubdirectory(config.getId());
					if (subDnameToUse != null) {
						overlayIndexPath = overlayIndexPath + File.separator + subDnameToUse;
					}
					else {
						overlayIndexPath = null;
					}
				}
				IndexReader reader = OverlayIndexReader.getReader(indexPath, overlayIndexPath);
				searcher = new TextSearcher(reader, config);				
			} else {
				searcher = new IndexSearcher(indexPath);
			}

			return searcher;
		} else {

			Message message = new Message("G0189E.DIRECTORY_NOT_EXIST", indexPath);
			throw new ExtendedException(message);

		}
	}
}
