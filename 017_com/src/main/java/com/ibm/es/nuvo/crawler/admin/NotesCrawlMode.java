package com.ibm.es.nuvo.crawler.admin;

/**
 * Each mode narrows the item types crawled. Only NORMAL covers every type.
 */
public enum NotesCrawlMode {
	/** crawls items of all types */
	NORMAL,
	/** only 'Rich text' , 'Attachment', and 'Mime' items are crawled */
	QUICK,
	/** only 'Rich text' item are crawled */
	VERY_QUICK;	
}
