/*
 * A BucketManager that reports itself as not persistent and creates TmpBucket instances, so the
 * robots and crawl-result steps that check isPersistent skip the database.
 */
package com.ibm.es.nuvo.crawler.web.bucket;

import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.crawler.web.net.CURL;

/**
 * <p>
 * TmpBucketManager is related to {@link TmpBucket}, it doesn't persist anything.
 */
public class TmpBucketManager extends BucketManager {

	private static final String copyright = "Exampleco Confidential " +
	"OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Exampleco Corp. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or " +
	"otherwise divested of its trade secrets, " +
	"irrespective of what has been deposited with "+
	"the U.S. Copyright Office.";
	
    public TmpBucketManager(CrawlSpaceConfig config) throws WCException{
        super(config);
    }

    /**
     * Every new bucket of this manager is a TmpBucket.
     */
    protected Bucket createNewBucket(CURL neworigcurl) {
        return new TmpBucket(neworigcurl, this);
    }

    public boolean isPersistent() {return false;}
 
 	/**
 	 * Each bucket found for a URL is configured again before it is returned; a null lookup result
 	 * is returned unchanged.
 	 */
 	public Bucket bucketForURL(final CURL cURL){
		Bucket b= super.bucketForURL(cURL);
		if (b != null) b.configure();
		return b;
	}
}
