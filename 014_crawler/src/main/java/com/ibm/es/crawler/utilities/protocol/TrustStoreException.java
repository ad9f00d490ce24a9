package com.ibm.es.crawler.utilities.protocol;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.Message;

/**
	Exception raised on trust store errors.
**/
public class TrustStoreException extends CrawlerException
{
    /**
	  Constructs a new TrustStore exception with a text description.

	  @param message structured message (text and associated details).
	  **/
    TrustStoreException (Message message) { super (message); }

    /**
	  Constructs a new TrustStore exception with a text description and
	  reference to an encapsulated exception.

	  @param message structured message (text and associated details).
	  @param excep encapsulated exception.
	  **/
    TrustStoreException (Message message, Throwable excep) 
    { 
		// Constructors are package-private, so only classes in this package raise it. The cause is
		// handed to CrawlerException along with the message.
		super (message, excep); 
    }
}
