/*
 * Maps a collection id to linker folders under the directory ConfigurationLoader gives for that
 * collection, and prepares or checks the Lucene index folder there. Both path helpers return null
 * when the collection has no directory, and clearOrMakeAnEmptyIndexFolder and indexExists build on
 * collectionToIndexPath.
 */
package com.ibm.supa.linker.util;

import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.supa.config.ConfigurationLoader;

import java.io.File;

import org.apache.lucene.index.IndexReader;

public class DirectoryManager {
    public final static String LUCENE_LINKER_BASE_PATH = "linker";
    public static final String LUCENE_LINKER_INDEX_PATH = LUCENE_LINKER_BASE_PATH + "/index";
    /**
     * Resolved once when the class loads, from the global install path, so a later change to that
     * path is not picked up.
     */
    public static final String COMMON_WORDS = GlobalConfiguration.getConfiguration().getInstallPath()
	+ "/lib/linker/common_words/common_words";
    public static String collectionToLinkerBasePath(String collectionId) {
	String ret = ConfigurationLoader.getSupaDirectoryPath(collectionId);
	if (ret != null) {
	    ret = new File(ret, LUCENE_LINKER_BASE_PATH).getPath();
	}
	return ret;
    }
    
    public static String collectionToIndexPath(String collectionId) {
	String ret = ConfigurationLoader.getSupaDirectoryPath(collectionId);
	if (ret != null) {
	    ret = new File(ret, LUCENE_LINKER_INDEX_PATH).getPath();
	}
	return ret;
    }

    /**
     * Deletes each direct entry of the index folder but keeps the folder itself for a new index;
     * when the folder is absent, it is created along with any missing parents.
     */
    public static void clearOrMakeAnEmptyIndexFolder(String collectionId) {
        // Deleting the existed index files(if there are any)
        String indexPath = collectionToIndexPath(collectionId);
        File indexExistedFolder = new File(indexPath);
        if (indexExistedFolder.exists()) {
            String[] filesPathList = indexExistedFolder.list();
            for (int i = 0; i < filesPathList.length; i++) {
        	File file = new File(indexExistedFolder, filesPathList[i]);
        	file.delete();
            }
        } else {
            File dir = new File(indexPath);
            dir.mkdirs();
        }
    }

    
    public static boolean indexExists(String collectionId) {
    	String path = collectionToIndexPath(collectionId);
    	return IndexReader.indexExists(path);
    }
}
