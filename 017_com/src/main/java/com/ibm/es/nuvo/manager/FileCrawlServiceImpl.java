package com.ibm.es.nuvo.manager;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.FileCrawlService;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.ShutdownInProgessException;
import com.ibm.es.nuvo.crawler.admin.CrawlMode;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.indexer.Indexer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class FileCrawlServiceImpl extends CrawlServiceImpl implements FileCrawlService {
    private final static String COPYRIGHT = "Example Corp Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private final static String FileSystemCrawlerType = "com.ibm.es.nuvo.crawler.adapter.file";
    
    private static final String CRAWLER_NAME = "KisoFileCrawler";

    /**
     * One manager per collection id. The map itself is the lock for creating, removing and
     * shutting down managers.
     */
    private static Hashtable<String, FileCrawlServiceImpl> managers = new Hashtable<String, FileCrawlServiceImpl>();

    
    /**
     * Double-checked lookup. The re-check under the managers lock means two callers never create
     * two managers for one collection id. A manager created while shutdown is in progress is shut
     * down before it is published.
     */
    public static FileCrawlServiceImpl getFileCrawlManagerFor(String collectionId) {
        FileCrawlServiceImpl mgr = managers.get(collectionId);
        if (mgr == null) {
            synchronized (managers) {
                mgr = managers.get(collectionId);
                if (mgr == null) {
                    mgr = new FileCrawlServiceImpl(collectionId);

                    if (GlobalSystem.getSingleInstance().isShutdownInProgress())
                        mgr.shutdown();

                    managers.put(collectionId, mgr);
                }
            }
        }

        return mgr;
    }

    /**
     * Iterating under the lock keeps puts and removes, which also lock the map, from changing it
     * mid-walk.
     */
    public static void shutdownAllMgrs() {
        synchronized (managers) {
            Collection<FileCrawlServiceImpl> mgrs = managers.values();
            Iterator<FileCrawlServiceImpl> mgrsItr = mgrs.iterator();
            while (mgrsItr.hasNext()) {
                CrawlServiceImpl mgr = mgrsItr.next();
                mgr.shutdown();
            }
        }
    }

    /**
     * This only drops the map entry; the manager is not shut down.
     */
    public static void removeMgrFor(String collectionId) {
        synchronized (managers) {
            managers.remove(collectionId);
        }
    }

    public static void freeAllManagers() {
        synchronized (managers) {
            managers.clear();
        }
    }

    private FileCrawlServiceImpl(String collectionId) {
        super(collectionId);
    }

    
    /**
     * The configuration is opened for read/write before the lookup because that lookup is allowed
     * to create subspaces for the directory.
     */
    public synchronized void addDirectory(String directoryName) throws ExtendedException, IOException {
        if (isShutdown()) {
            Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
            throw new ShutdownInProgessException(msg);
        }
        
        CrawlerConfiguration crawlerConfig = getCrawlerConfiguration(FileSystemCrawlerType, true, CRAWLER_NAME);
        if (!crawlerConfig.isOpen())
            // open the crawler configuration for read/write
            crawlerConfig.open(); 

        boolean foundMatch = false; // True if an entry was found in the configuration.
        
        // Determine whether or not a subspace already exists in the configuration for this directory,
        // or if one can be created for it
        SpaceConfiguration spaceConfig = getDirectorySpaceConfiguration(crawlerConfig, directoryName, true);
        
        if (spaceConfig != null) {
            foundMatch = true; // The directory name was found in the configuration of the crawler.
        }

        if (foundMatch) {
            // Submission happens even when the space cannot be flagged, so subspaces created by
            // the lookup are still saved.
            if (spaceConfig.isAvailableAsCrawlSpace()) {
                spaceConfig.setAsCrawlSpace(true);
                closeSpace(spaceConfig);
            }
            submitChanges(crawlerConfig);
        } else {
            // This is reached only when no space could be found or created for the directory.
            Message msg = new Message("G0189E.DIRECTORY_NOT_EXIST", directoryName);
            throw new ExtendedException(msg);
        }        
    }

   
    /**
     * The list is empty when no crawler configuration exists.
     */
    public List<String> getDirectories() throws ExtendedException {
        CrawlerConfiguration crawlerConfig = getCrawlerConfiguration(FileSystemCrawlerType, false, CRAWLER_NAME);
        Vector<String> directories = new Vector<String>();
        Vector<String> tempPath = new Vector<String>();
        
        if (crawlerConfig != null){        
            // Get all available crawl spaces
            Iterator<SpaceConfiguration> directoryiterator = crawlerConfig.getSubSpaces();
            while (directoryiterator.hasNext()){
                // Walk each subspace of the crawler configuration
                SpaceConfiguration spaceConfig = directoryiterator.next();
                listDirectories(directories, tempPath, spaceConfig);
            }
        }
        return directories;
    }
    
    
    /**
     * Depth-first walk in which tempPath is a stack of space names from the root to the current
     * space. Children are listed before their parent. Example: spaces "/" > "home" > "docs" join
     * to "//home/docs" on Unix, and canonicalizing turns that into "/home/docs".
     */
    private void listDirectories(Vector<String> directories, Vector<String> tempPath, SpaceConfiguration spaceConfig) throws CrawlerConfigurationException {
        
        tempPath.add(spaceConfig.getName());
        Iterator<SpaceConfiguration> directoryiterator = spaceConfig.getSubSpaces();
        while (directoryiterator.hasNext()){
            SpaceConfiguration childConfig = directoryiterator.next();
            listDirectories(directories, tempPath, childConfig);
        }
        
        // Only directories set as crawl spaces are listed
        if (spaceConfig.isSetAsCrawlSpace()){
            // The paths in tempPath need to be collated into a complete directory path
            StringBuilder buff = new StringBuilder();
            for (int i = 0; i < tempPath.size(); i ++){
                buff.append(tempPath.get(i));
                if (i < tempPath.size() - 1)
                    buff.append(File.separator);
            }
            
            // Create a file using the path
            File dir = new File(buff.toString());
            
            // If the directory can be canonicalized then add it to the list of directories,
            // otherwise use the collated path string
            try {
                // If canonicalization throws IOException, the raw joined string is listed instead,
                // so every crawl space still yields one entry.
                directories.add(dir.getCanonicalPath());
            } catch (IOException e) {
                directories.add(buff.toString());
            }
        }
        // This pop must run on every call, including for spaces that are not crawl spaces.
        // Otherwise later siblings would be joined under stale names.
        tempPath.remove(tempPath.size() - 1);
    }


   
    /**
     * A space that has children keeps them and is only unflagged as a crawl space. A leaf space is
     * disabled instead. An unknown directory or a missing configuration is a silent no-op.
     */
    public synchronized void removeDirectory(String directoryName) throws ExtendedException, IOException {        
        if (isShutdown()) {
            Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
            throw new ShutdownInProgessException(msg);
        }

        CrawlerConfiguration crawlerConfig = getCrawlerConfiguration(FileSystemCrawlerType, false, CRAWLER_NAME);
        
        if (crawlerConfig != null){

            SpaceConfiguration spaceConfig = getDirectorySpaceConfiguration(crawlerConfig, directoryName, false);
            
            if (spaceConfig != null){
            
                if (spaceConfig.hasSubSpaces()){
                    spaceConfig.open();
                    spaceConfig.setAsCrawlSpace(false);
                    spaceConfig.close();
                } else {
                    spaceConfig.setEnabled(false);
                }
                submitChanges(crawlerConfig);
            }
        }
    }

  
    
    public synchronized void startCrawl(boolean forceMode) throws ExtendedException {
        if (isShutdown()) {
            Message msg = new Message("G0114E.SHUTDOWN_IN_PROGRESS");
            throw new ShutdownInProgessException(msg);
        }

        if (forceMode) {
            // start force
            manageCrawler(CrawlMode.FORCE, FileSystemCrawlerType);
        } else {
            // normal mode
            manageCrawler(CrawlMode.NORMAL, FileSystemCrawlerType);
        }
        
        // The indexer flush rate for this collection is reset after the crawler is started, in
        // either mode.
        Indexer.resetFlushRateFor(getCollectionId());
    }

    
    /**
     * A null mode tells manageCrawler to stop. There is no shutdown check, so stopping still works
     * during shutdown.
     */
    public synchronized void stopCrawl() throws ExtendedException {
        manageCrawler(null, FileSystemCrawlerType);
    }

    
    public boolean isCrawling() throws ExtendedException {
        return isCrawling(FileSystemCrawlerType);
    }

    
    public HashMap<String, Object> getStatus() throws ExtendedException {
        HashMap<String, Object> ret = new HashMap<String, Object>();
        populateStatus(ret, FileSystemCrawlerType);
        return ret;
    }

  
    
    
    /**
     * Helper function to get the SpaceConfiguration object which corresponds to the directory name.  If no SpaceConfiguration
     * exists in the CrawlerConfiguration which corresponds to the directory name, one will be created if the create
     * parameter is set to true.
     * @param crawlerConfig the CrawlerConfiguration object for the crawler from which to find the SpaceConfiguration.
     * @param directory the directory name for which a SpaceConfiguration object needs to be found.
     * @param create true if a new SpaceConfiguration should be created and added to the crawler configuration if it does
     * not exist for the directory name
     * @return the SpaceConfiguration for the directory name, or null if it does not exist and create is false.
     * @throws ExtendedException 
     * @throws IOException 
     */
    private static SpaceConfiguration getDirectorySpaceConfiguration(CrawlerConfiguration crawlerConfig, String directory, boolean create) throws ExtendedException, IOException{
        
        SpaceConfiguration spaceConfig = null;
        
        // Create the tokens for the spaces from the directory name
        File dirFile = new File(directory);
        // Use the canonical file
        dirFile = dirFile.getCanonicalFile();
        // Tokens run from the root down. Example: "/home/user/docs" gives ["/", "home", "user",
        // "docs"]. The root has an empty name, so its path is used in its place.
        ArrayList<String> tokens = new ArrayList<String>();
        while (dirFile != null){
            // Order of insertion is we start with the top level directory of the file path and go down.
            tokens.add(0, dirFile.getName() != null && dirFile.getName().length() != 0 ? dirFile.getName() : dirFile.getPath());
            dirFile = dirFile.getParentFile();
        }
        
        spaceConfig = getDirectorySpaceConfiguration(crawlerConfig, tokens, create);
        
        return spaceConfig;
    }
    
    
  
}
