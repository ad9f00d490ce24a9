/*
 * A Bucket whose store, saveAsNew and startCrawling are empty, so a bucket created by
 * TmpBucketManager keeps its state in memory only and starting a crawl session on it does nothing.
 */
package com.ibm.es.nuvo.crawler.web.bucket;

import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.net.CURL;

import java.sql.SQLException;

/**
 * <p>
 * TmpBucket is a bucket which does not persist itself. 
 * <p>
 * @see BucketManager#createNewBucket(com.ibm.es.nuvo.crawler.web.net.CURL)
 */
public class TmpBucket extends Bucket {

	private static final String copyright = "Exampleco Confidential " +
	"OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Exampleco Corp. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or " +
	"otherwise divested of its trade secrets, " +
	"irrespective of what has been deposited with "+
	"the U.S. Copyright Office.";

	/**
	 * Package-private, so buckets of this type are created from this package, as TmpBucketManager
	 * does.
	 */
	TmpBucket(CURL hostname, BucketManager manager) {
		super(hostname, manager);
	}
	
	protected void store() {
	}

	public void startCrawling(final int sessionid) {
	}

	protected void saveAsNew() throws WCException, SQLException {
	}
}
