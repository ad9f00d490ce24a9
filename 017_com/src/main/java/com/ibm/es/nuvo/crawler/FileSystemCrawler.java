package com.ibm.es.nuvo.crawler;

import com.ibm.es.nuvo.documentqueue.DataBufferStreamDocument;
import com.ibm.es.nuvo.documentqueue.DocumentQueue;
import com.ibm.es.nuvo.documentqueue.DocumentQueueInsertException;
import com.ibm.es.nuvo.documentqueue.DocumentStreamCreateException;
import com.ibm.es.nuvo.util.databuffer.DataBufferOutputStream;
import com.ibm.es.nuvo.util.threadpool.Task;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * This class crawls on a directory to find documents and send them back on a DocumentQueue
 */
public class FileSystemCrawler extends Task {

    private static final String COPYRIGHT = "IBM Confidential "
            + "OCO Source Materials "
            + "Program Number: 5724-V36 "
            + "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."
            + "The source code for this program is not published or "
            + "otherwise divested of its trade secrets, irrespective of what has been "
            + "deposited with the U.S. Copyright Office.";

    private String collectionId;
    private String path;

    private DocumentQueue documentQueue;
    private long documentCounter = 0;

    private FileSystemCrawlerFilter filter;

    /**
     * Volatile so a stop requested from another thread is seen by the crawling thread. Each file
     * and directory checks it, so a stop takes effect at the next entry, not mid-file.
     */
    private volatile boolean stopCrawl;

    private static final String fileProtocol = "file";
    private static final String hostname = "localhost";

    /**
     * Constructor
     * @param collectionId The collection Id where to send documents
     * @param path The starting point to crawl in the directory
     * @param documentQueue The documentQueue where to send the documents found
     */
    public FileSystemCrawler(String collectionId, String path, DocumentQueue documentQueue) {
        this.collectionId = collectionId;
        this.path = path;
        this.documentQueue = documentQueue;

        this.filter = null;
        stopCrawl = false;
    }

    /**
     * Set the filter used to select files and build their URIs.
     * If no filter is set, every file is sent with its path as the URI.
     */
    public void setFilter(FileSystemCrawlerFilter filter) {
        this.filter = filter;
    }

    /**
     * This method looks for all the documents to send back to the document queue
     * @param path The location where the path will be looked for
     */
    private void sendDocumentsFromDirectory(String path) {

        if (stopCrawl) {
            return;
        }

        File file = new File(path);
        if (file.isDirectory()) {
            String[] children = file.list();

            // Recurses depth-first; every entry is visited before the call returns unless a stop
            // is requested.
            for (int i = 0; children != null && i < children.length; i++) {
                sendDocumentsFromDirectory(path + File.separator + children[i]);
            }

        } else {
            try {
                // With a filter, files it rejects are skipped without being sent or counted.
                if (filter != null && filter.accept(path)) {
                    //File has passed the filter

                    //replacing '\' by '/' because a URI is needed, in case of windows paths.
                    String filePath = filter.getURI(path).replace('\\', '/').replace(" ", "%20");
                    String uriStr = fileProtocol + "://" + hostname + "/" + filePath;
                    //Send the document only if it has passed the filter
                    documentQueue.addDocumentStream(collectionId, createDataBufferStreamDocument(uriStr, path));
                    // Counted only after the queue accepted the document; failed files are not
                    // counted.
                    documentCounter++;

                } else if (filter == null) {
                    //replacing '\' by '/' because a URI is needed, in case of windows paths.
                    String uriStr = path.replace('\\', '/');
                    //Send the document
                    documentQueue.addDocumentStream(collectionId, createDataBufferStreamDocument(uriStr, path));
                    documentCounter++;
                }
            } catch (FileNotFoundException fnfe) {
                // Once a stop has been requested these failures are no longer printed; the crawl
                // continues with the next entry either way.
                if (!stopCrawl) {
                    //this is not a fatal error in this context.
                    fnfe.printStackTrace();
                }
            } catch (DocumentQueueInsertException dqie) {
                if (!stopCrawl) {
                    //this is not a fatal error in this context.
                    dqie.printStackTrace();
                }
            } catch (DocumentStreamCreateException dsce) {
                dsce.printStackTrace();
            }
        }
    }

    /**
     * Method called to execute the Task
     * @see com.ibm.es.nuvo.util.threadpool.Task#executeTask()
     */
    public void executeTask() {
        sendDocumentsFromDirectory(path);
    }

    /**
     * Method to get the completion event
     * @see com.ibm.es.nuvo.util.threadpool.Task#getEvent()
     */
    public Object getEvent() {
        return new FinishedCrawling(path);
    }

    public void setStopCrawl(boolean b) {
        stopCrawl = b;
    }

    /**
     * The whole file is copied into memory in 1024-byte chunks before the document is built.
     */
    private DataBufferStreamDocument createDataBufferStreamDocument(String uri, String path)
            throws FileNotFoundException, DocumentStreamCreateException {
        //read the file and write it into an OutputStream
        FileInputStream fis = new FileInputStream(path);
        DataBufferOutputStream baos = new DataBufferOutputStream();
        byte[] buf = new byte[1024];
        int i = 0;
        try {
            while ((i = fis.read(buf)) != -1) {
                baos.write(buf, 0, i);
            }
            fis.close();
            baos.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return new DataBufferStreamDocument(uri, baos);
    }

    /**
     * @return counter for documents
     */
    public long getDocumentCounter() {
        return documentCounter;
    }

}
