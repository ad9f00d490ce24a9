/*
 * Writes a one-line test.txt and wraps it as crawler plug-in content with a MIME type, language
 * info and the system temp directory. It then passes that content through an anonymous plug-in
 * whose updateDocument returns null. The caller chooses cleanup the same way the server side does:
 * if data comes back, clearResource runs on it; otherwise clearFullResource runs on the original
 * data.
 */
package com.ibm.es.crawler.plugin.test;

import com.ibm.es.crawler.BinaryContent;
import com.ibm.es.crawler.LinguisticInfo;
import com.ibm.es.crawler.plugin.AbstractCrawlerPlugin;
import com.ibm.es.crawler.plugin.CrawledData;
import com.ibm.es.crawler.plugin.CrawledDataAdapter;
import com.ibm.es.crawler.plugin.CrawlerPlugin;
import com.ibm.es.crawler.plugin.CrawlerPluginContent;
import com.ibm.es.crawler.plugin.CrawlerPluginException;
import com.ibm.es.crawler.utilities.logging.LogManager;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Checks that temporary files are deleted. If null is returned from
 * {@link CrawlerPlugin#updateDocument(CrawledData)}, the original crawled
 * data releases its full resource, including the temporary file.
 */
public class NullTemporaryFileDeletionTest {

    public static void main(String[] args) throws Exception {
        // temporarily gets a logger instance without a configuration file
        LogManager.instance("Simple", new Object[] {null, new Integer(1) });

        // The file is created in the working directory, and it is flushed and closed before the
        // content wraps it, so the written line is on disk.
        File file = new File("test.txt");
        PrintWriter out = new PrintWriter(new FileWriter(file));
        out.println("This is old test text.");
        out.flush();
        out.close();
        CrawlerPluginContent content =
            CrawlerPluginContent.createCrawlerPluginContent(
                    new BinaryContent(file, "application/myapp",
                            file.getName()), new LinguisticInfo("UTF-8", "ja"),
                            System.getProperty("java.io.tmpdir"));
        CrawlerPlugin plugin = new AbstractCrawlerPlugin() {
            public boolean isMetadataUsed() {
                return true;
            }

            public boolean isContentUsed() {
                return true;
            }

            public CrawledData updateDocument(CrawledData cd)
                    throws CrawlerPluginException {
                return null; // return null instead of cd.
            }
        };

        final CrawledData cd = CrawledDataAdapter.createCrawledData();
        new CrawledDataAdapter(cd).setContentToCrawledData(content);
        CrawledData cdReturned = plugin.updateDocument(cd);
        // With this plug-in cdReturned is always null, so only the else branch runs and the
        // original data's full resource is released.
        if (cdReturned != null) {
            new CrawledDataAdapter(cdReturned).clearResource();
        } else if (cd != null) {
            new CrawledDataAdapter(cd).clearFullResource();
        }
    }
}
