/*
 * Walks a target folder and its subfolders during connect, building a sorted list of files, and
 * then returns one file per nextRecord call. setDataInfo must come before connect; the list and
 * the index into it last until disconnect. A file whose modification time matches the stored one
 * returns before metadata and content are set; other files get name, folder and size metadata and
 * their bytes as separate content.
 */
package com.ibm.es.crawler.unixfs;

import com.ibm.es.crawler.AbstractFetcher;
import com.ibm.es.crawler.BinaryContentCreator;
import com.ibm.es.crawler.DSDataInfo;
import com.ibm.es.crawler.DSDataRecord;
import com.ibm.es.crawler.FetchOperationException;
import com.ibm.es.crawler.Metadata;
import com.ibm.es.crawler.cds.CDSRepositoryException;
import com.ibm.es.crawler.cds.CDSRepositoryManager;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.ibm.es.oss.message.Codes;

/**
 * Fetches the files of one target folder and its subfolders, in name order. A file whose
 * modification time is the one the crawled-data store holds is reported as not changed.
 */
public class UnixFSFetcher extends AbstractFetcher {

    private static Logger logger = LogManager.instance().getLogger(UnixFSFetcher.class);

    private File folder;
    /**
     * Built by connect; null before connect and after disconnect.
     */
    private List files;
    /**
     * Index in files of the next file nextRecord returns.
     */
    private int next;
    private boolean connected = false;
    private int maxPageLength;

    public void setDataInfo(DSDataInfo dataInfo, int crawlType, long startTime)
            throws FetchOperationException, CDSRepositoryException {
        super.setDataInfo(dataInfo, crawlType, startTime);
        folder = new File(dataInfo.getTargetName());
        maxPageLength = dataInfo.getMaxPageLength();
        files = null;
        next = 0;
    }

    public void connect() throws FetchOperationException {
        // A missing target or a plain file fails at once instead of giving an empty crawl.
        if (folder == null || !folder.isDirectory()) {
            Message msg = new Message(603981055, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, "Not a folder: " + folder);
            throw new FetchOperationException(msg);
        }
        files = new ArrayList();
        collect(folder, files);
        next = 0;
        connected = true;
    }

    private void collect(File dir, List result) {
        File[] children = dir.listFiles();
        // listFiles returns null for a folder that cannot be listed; its contents are skipped
        // without an error.
        if (children == null) {
            return;
        }
        // Files sort by pathname, and a subfolder's files appear at the subfolder's place.
        // Example: a.txt, b/ and c.txt give a.txt, then b's files, then c.txt.
        Arrays.sort(children);
        for (int i = 0; i < children.length; i++) {
            if (children[i].isDirectory()) {
                collect(children[i], result);
            } else if (!isExcludibleType(extension(children[i].getName()))) {
                result.add(children[i]);
            }
        }
    }

    private static String extension(String name) {
        // Example: "report.tar.gz" gives "gz", "README" gives "", ".profile" gives "profile".
        int dot = name.lastIndexOf('.');
        return (dot < 0) ? "" : name.substring(dot + 1);
    }

    public void disconnect() {
        files = null;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean hasMoreRecord() {
        // False before connect and after disconnect, because files is then null.
        return files != null && next < files.size();
    }

    public int nextRecord(DSDataRecord dsdr) throws FetchOperationException,
            CDSRepositoryException {
        // next moves before anything can fail, so a file that throws is not returned again.
        File file = (File) files.get(next++);
        dsdr.setURI(file.toURI().toString());
        // Change detection uses only the modification time.
        if (isChangedSoft(dsdr, new Long(file.lastModified()), null)
                == CDSRepositoryManager.RECORD_NOT_CHANGED) {
            return FETCH_NOT_CHANGED;
        }
        dsdr.setDocumentModifiedDate(file.lastModified());
        dsdr.getCommonMetadata().setDate(file.lastModified());
        Metadata metadata = new Metadata();
        metadata.add("Title", file.getName());
        metadata.add("Directory", file.getParent());
        metadata.add("Size", String.valueOf(file.length()));
        dsdr.setDataSourceMetadata(metadata);
        try {
            // Guessed from the file name alone; an unknown name falls back to
            // "application/octet-stream".
            String type = URLConnection.guessContentTypeFromName(file.getName());
            dsdr.setSeparateContent(getBinaryContentCreator().create(file, maxPageLength,
                    (type != null) ? type : "application/octet-stream"));
        }
        catch (BinaryContentCreator.SizeOverflowException e) {
            // The file is larger than maxPageLength: the record is kept without its content.
            dsdr.setContentExcluded(true);
            return FETCH_CONTENT_TRUNCATED;
        }
        catch (IOException e) {
            // The read failure is both logged here and passed to the caller.
            Message msg = new Message(603981061, Codes.ES_INFO_CRWL_GENERAL_AUDIT_MESSAGE, "Cannot read " + file + ": " + e);
            logger.warn(msg);
            throw new FetchOperationException(msg, e);
        }
        return FETCH_NORMAL;
    }
}
