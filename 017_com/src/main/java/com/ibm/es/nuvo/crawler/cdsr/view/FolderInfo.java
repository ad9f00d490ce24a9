package com.ibm.es.nuvo.crawler.cdsr.view;

import com.ibm.es.nuvo.crawler.util.hash.HashUtil;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;

/**
 * FolderInfo holds all of the information to know about a given folder and its
 * status for view crawling
 * 
 * 
 */
public class FolderInfo {
	private static final String COPYRIGHT = "Example Corp Confidential Source Materials. All Rights Reserved.";
	
	/*
	 * A tag we can use to identify that we are looking for folders instead of
	 * documents when we look at metadata. We do not store anything under this
	 * tag.
	 */
	public static final String KEY_CRAWLSPACEID_FOLDER = "_for_folder";
	/*
	 * Indicates if the item changed since the last crawler run. This is not stored.
	 */
	private boolean isChanged;
	private String crawlSpaceId;
	private String docId;
	private String name;
	private Long folderHash; 
	private long lastModified;
	private long startTime; 
	private long compTime;
	private long total;
	private long errorNumber;

	public FolderInfo(String name, long lastModified, long startTime) {
		this(name, lastModified, startTime, 0);
	}

	public FolderInfo(String name, long lastModified, long startTime, long total) {
		this.name = name;
		// The hash depends only on the name, so two FolderInfo objects with the same name get the
		// same folderHash.
		this.folderHash = HashUtil.hashCode64(name);
		// Placeholder until setCrawlSpaceId runs; only recalcInternalData replaces it with the
		// real id.
		this.docId = "The crawl space id has not been set yet.";
		this.lastModified = lastModified;
		setTotal(total);
		setErrorNumber(0l);
		setStartTime(startTime);
		// With compTime 0, a folder counts as completed only if startTime is also 0 or less.
		setCompTime(0);
		setChanged(false);
	}

	/*
	 * Sets the primary ID of the folder info, setting the initial CrawlSpace
	 * creates the associated docid, which is unique across the database.
	 * 
	 * @param crawlSpaceId
	 */
	public void setCrawlSpaceId(String crawlSpaceId) {
		this.crawlSpaceId = crawlSpaceId;
		recalcInternalData();
	}

	/*
	 * Called internally to set any new data after a key is created for the
	 * FolderInfo.
	 */
	private void recalcInternalData() {
		// Plain concatenation, e.g. crawl space "cs1" and hash 42 give "cs142".
		docId = getCrawlSpaceId() + folderHash;
	}

	/*
	 * For use in loading document into Lucene. @return The complete Document.
	 */
	Document toDocument() {
		Document d = new Document();
		d.add(new Field(KEY_CRAWLSPACEID_FOLDER, "", Field.Store.NO, Field.Index.NO_NORMS));
		d.add(new Field(FIELD_TYPE.crawlspaceid.toString(), getCrawlSpaceId(), Field.Store.YES,
				Field.Index.NO_NORMS));
		d.add(new Field(FIELD_TYPE.folder.toString(), name, Field.Store.YES, Field.Index.NO_NORMS));
		d.add(new Field(FIELD_TYPE.folderhash.toString(), String.valueOf(folderHash), Field.Store.YES, Field.Index.NO_NORMS));
		// Start and completion times are stored but not indexed, so they can be read back but not
		// searched.
		d.add(new Field(FIELD_TYPE.starttime.toString(), String.valueOf(getStartTime()), Field.Store.YES, Field.Index.NO));
		d.add(new Field(FIELD_TYPE.comptime.toString(), String.valueOf(getCompTime()), Field.Store.YES, Field.Index.NO));
		d.add(new Field(FIELD_TYPE.lastmodified.toString(), String.valueOf(lastModified), Field.Store.YES, Field.Index.NO_NORMS));
		d.add(new Field(FIELD_TYPE.total.toString(), String.valueOf(getTotal()), Field.Store.YES, Field.Index.NO_NORMS));
		d.add(new Field(FIELD_TYPE.errnumber.toString(), String.valueOf(getErrorNumber()), Field.Store.YES, Field.Index.NO_NORMS));
		d.add(new Field(FIELD_TYPE.docid.toString(), docId, Field.Store.YES, Field.Index.NO_NORMS));
		return d;

	}

	public enum FIELD_TYPE {
		infotype, crawlspaceid, docid, folder, folderhash, lastmodified, starttime, comptime, total, errnumber;
	}

	/**
	 * The crawl space id is read last, after folderhash, so setCrawlSpaceId rebuilds docId from
	 * the stored hash and overrides key. If that field is missing, docId stays equal to key.
	 */
	public void load(String key, Document h) {
		this.docId = key;

		Field f = h.getField(FIELD_TYPE.folder.toString());
		if (f != null)
			name = f.stringValue();

		f = h.getField(FIELD_TYPE.folderhash.toString());
		if (f != null)
			folderHash = Long.parseLong(f.stringValue());

		f = h.getField(FIELD_TYPE.starttime.toString());
		if (f != null)
			setStartTime(Long.parseLong(f.stringValue()));

		f = h.getField(FIELD_TYPE.comptime.toString());
		if (f != null)
			setCompTime(Long.parseLong(f.stringValue()));

		f = h.getField(FIELD_TYPE.lastmodified.toString());
		if (f != null)
			lastModified = Long.parseLong(f.stringValue());
		
		f = h.getField(FIELD_TYPE.total.toString());
		if (f != null)
			setTotal(Long.parseLong(f.stringValue()));

		f = h.getField(FIELD_TYPE.errnumber.toString());
		if (f != null)
			setErrorNumber(Long.parseLong(f.stringValue()));
		
		f = h.getField(FIELD_TYPE.crawlspaceid.toString());
		if (f != null)
			setCrawlSpaceId(f.stringValue());

	}

	public String getName() {
		return name;
	}

	public String getDocId() {
		return docId;
	}

	public long getLastModified() {
		return lastModified;
	}

	public Long getFolderHash() {
		return folderHash;
	}

	public String getCrawlSpaceId() {
		return crawlSpaceId;
	}

	public long getTotal() {
		return total;
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getCompTime() {
		return compTime;
	}

	public void setCompTime(long endTime) {
		this.compTime = endTime;
	}

	public long getErrorNumber() {
		return errorNumber;
	}

	public void setErrorNumber(long errorNumber) {
		this.errorNumber = errorNumber;
	}

	public void incError() {
		this.errorNumber++;
	}

	private void setTotal(long total) {
		this.total = total;
	}

	public boolean isChanged() {
		return isChanged;
	}

	public void setChanged(boolean isChanged) {
		this.isChanged = isChanged;
	}

	/**
	 * Completed means the last completion is no earlier than the last start, e.g. start 100 and
	 * comp 150 is complete, while start 200 and comp 150 is not.
	 */
	public boolean isCompleted() {		
		if (this.getStartTime() <= this.getCompTime())
			return true;
		return false;
	}

	/**
	 * Any difference counts as an update, including an earlier timestamp.
	 */
	public boolean isUpdatedFromLastStart(long lastModified) {
		if (lastModified == this.getLastModified())
			return false;
		return true;
	}
}
