/*
 * Decides when the old default file crawl space can be dropped during migration. On first use, a
 * single shared instance counts the crawl spaces in the crawler's space tree whose IDs start with
 * "mig_". Each dropR1CrawlSpace call for such a space under the file crawler type adds one to a
 * counter. When the counter equals the count, the old space's documents are removed from the
 * queue, its cloudscape directory is deleted, and a flag stops any further drop. The static
 * methods are synchronized, so these steps run one caller at a time.
 */
package com.ibm.es.nuvo.crawler.util.migration;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.runtime.QueueWriter;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.util.FileUtils;

import java.io.File;
import java.util.Iterator;

public class CrawlerMigrationUtil {
    private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    private static final String R1_CRAWLSPACE = "Default_file_cs";
    private static final String MIGRATED_SPACE_PREFIX = "mig_";
    private static final String FILE_TYPE = "com.ibm.es.nuvo.crawler.adapter.file";
    private static final String COL_ID = "Default";
    /**
     * The cloudscape_file directory inside the Default collection's path; it is fixed when the
     * instance is built.
     */
    private final String collectionLocation;
    private static final String CDSR_DIRECTORY = "cloudscape_file";
    private boolean isAlreadyDropped = false;
    // number of crawl space which needs to be migrate
    private int numOfCrawlSpace = 0;
    // increase once dropR1CrawlSpace() is called
    private int calledCount = 0;
    /**
     * Built from the rootSpaceConf of the first call; later arguments do not change the count.
     */
    private static CrawlerMigrationUtil instance = null;

    private CrawlerMigrationUtil(SpaceConfiguration rootSpaceConf) throws CrawlerConfigurationException {
        String cln = CollectionConfiguration.buildCollectionPath(CrawlerMigrationUtil.COL_ID);
        this.collectionLocation = cln + File.separator + CrawlerMigrationUtil.CDSR_DIRECTORY;
        // count how many crawl space we have
        countCrawlSpace(rootSpaceConf.getCrawler());
    }

    private synchronized static CrawlerMigrationUtil getInstance(SpaceConfiguration rootSpaceConf) throws CrawlerConfigurationException {
        if (instance == null) {
            instance = new CrawlerMigrationUtil(rootSpaceConf);
        }
        return instance;
    }

    /**
     * Calls are not tracked by ID, so repeated calls for one space each count. With three migrated
     * spaces, the third qualifying call does the drop, and any later call does nothing. If no
     * space was counted, the equality never holds and nothing is dropped.
     */
    public synchronized static void dropR1CrawlSpace(SpaceConfiguration rootSpaceConf, String crawlSpaceId, QueueWriter qw) throws DocumentQueueInsertException, CrawlerConfigurationException {
        // only check for migrated crawl space, and R1 file crawl space
        if (crawlSpaceId.startsWith(CrawlerMigrationUtil.MIGRATED_SPACE_PREFIX) && rootSpaceConf.getCrawler().getType().getName().equals(CrawlerMigrationUtil.FILE_TYPE)) {
            CrawlerMigrationUtil cmu = CrawlerMigrationUtil.getInstance(rootSpaceConf);
            synchronized (cmu) {
                // if R1 crawl space has not been dropped
                if (!cmu.isAlreadyDropped) {
                    cmu.calledCount++;
                    // if all crawl space have been migrated
                    if (cmu.calledCount == cmu.numOfCrawlSpace) {
                        // remove R1 file crawl space
                        qw.removeByCrawlSpace(CrawlerMigrationUtil.R1_CRAWLSPACE);
                        // remove cloudscape directory
                        removeClowdscapeDir(cmu.collectionLocation);
                        cmu.isAlreadyDropped = true;
                    }
                }
            }
        }
    }

    /**
     * Empties the directory, then deletes it; any error, such as the directory being absent, is
     * swallowed.
     */
    private static void removeClowdscapeDir(String location) {
        File ddir = new File(location);
        try {
            FileUtils.cleanDirectory(ddir);
            FileUtils.deleteFile(ddir.getCanonicalPath());
        }
        catch (Exception e) {
        }
    }

    @SuppressWarnings("unchecked")
    private void countCrawlSpace(SpaceConfiguration conf) throws CrawlerConfigurationException {
        Iterator<SpaceConfiguration> iter = conf.getSubSpaces();
        while (iter.hasNext()) {
            SpaceConfiguration child = iter.next();
            // A matching subspace is counted and its children are not visited; any other subspace
            // is searched below recursively.
            if (child.isSetAsCrawlSpace() && child.getID().startsWith(CrawlerMigrationUtil.MIGRATED_SPACE_PREFIX)) {
                numOfCrawlSpace++;
            }
            else {
                countCrawlSpace(child);
            }
        }
    }
}
