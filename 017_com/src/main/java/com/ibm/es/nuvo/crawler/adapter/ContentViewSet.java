/*
 * Abstract ContentSet whose subclasses fetch contents by URI, list folders as FolderInfo values,
 * open and close a URI list for one folder at a time, and hand results out as ContentResult
 * holders. A URIStore with URI ids, a crawl space id and a DocumentSender are injected through
 * setters. Progress is reported through isCompleted, isQueueAvailabe, waitStatus and
 * getInternalStatus.
 */
package com.ibm.es.nuvo.crawler.adapter;

import com.ibm.es.nuvo.crawler.adapter.inquire.internal.CrawlMetaInfoList;
import com.ibm.es.nuvo.crawler.cdsr.view.FolderInfo;
import com.ibm.es.nuvo.crawler.cdsr.view.URIInfo;
import com.ibm.es.nuvo.crawler.cdsr.view.URIStore;
import com.ibm.es.nuvo.crawler.runtime.DocumentSender;

import java.util.List;

/**
 * {@link ContentSet} which provides contents folder by folder through a URI store.
 */
public abstract class ContentViewSet extends ContentSet {

    // Copyright
    private static final String COPYRIGHT = "Examplesoft Confidential OCO Source Materials Program Number: 5724-V36 "
        + "(c) Copyright Examplesoft Ltd. 2006, 2008. All Rights Reserved."
        + "The source code for this program is not published or "
        + "otherwise divested of its trade secrets, irrespective "
        + "of what has been deposited with the U.S. Copyright Office.";

    /**
     * The four states that waitStatus can return.
     */
    public enum ASYNCHRONOUS_INTERNAL_STATUS {
        RUNNING, COMPLETED, STOPPED, ERROR;
    }

    public abstract void initialize() throws AdapterException;

    public abstract void terminalize() throws AdapterException;

    public abstract List<FolderInfo> getAllFolders() throws AdapterException;

    public abstract void openURIList(final FolderInfo groupInfo) throws AdapterException;

    public abstract void closeURIList() throws AdapterException;

    public abstract Content getContent(String uri) throws AdapterException;

    /**
     * Pairs a URIInfo with its Content, or marks the end of results. The boolean-only constructor
     * leaves both fields null and is the only way to make isLast true, because isLast is final and
     * the two-argument constructor fixes it to false.
     */
    public static class ContentResult {
        /**
         * These fields are package-private and mutable, so code in this package can replace them
         * without going through the setters.
         */
        URIInfo uriInfo;
        Content content;
        final boolean isLast;

        public ContentResult(final boolean isLast) {
            this.isLast = isLast;
        }

        /**
         * SimpleContent is accepted here, but setContent takes any Content, so the content can be
         * swapped for another subtype later.
         */
        public ContentResult(final URIInfo uriInfo, final SimpleContent content) {
            setUriInfo(uriInfo);
            setContent(content);
            this.isLast = false;
        }

        public URIInfo getUriInfo() {
            return this.uriInfo;
        }

        public void setUriInfo(final URIInfo uriInfo) {
            this.uriInfo = uriInfo;
        }

        public Content getContent() {
            return this.content;
        }

        public void setContent(final Content item) {
            this.content = item;
        }

        public boolean isLast() {
            return this.isLast;
        }

    }

    public abstract void setCrawlSpaceId(final String crawlSpaceId);

    public abstract void setURIStore(final URIStore uriStore, Long[] uriIds) throws AdapterException;

    public abstract ContentResult getContentResult() throws AdapterException;

    public abstract void setDocumentSender(final DocumentSender documentSender);

    public abstract boolean isCompleted(final long timeout) throws InterruptedException;

    public abstract boolean isQueueAvailabe();

    /**
     * Waits up to timeout and throws InterruptedException if the waiting thread is interrupted.
     */
    public abstract ASYNCHRONOUS_INTERNAL_STATUS waitStatus(final long timeout) throws InterruptedException;

    public abstract void checkUpdatedFolders(final CrawlMetaInfoList checkFolders) throws AdapterException;

    public abstract List<String> getInternalStatus() throws AdapterException;

}
