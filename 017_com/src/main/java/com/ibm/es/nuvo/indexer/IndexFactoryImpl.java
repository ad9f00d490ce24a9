/*
 * Entry point that hands out index services and documents. Both getIndexService overloads ignore
 * their configuration and return a new IndexServiceImpl on each call, so callers share no state
 * through the factory. Both createDocument overloads ignore contentArgs and metadata and wrap only
 * the URI and content stream in a DocumentImpl.
 */
package com.ibm.es.nuvo.indexer;

import com.ibm.es.nuvo.api.index.Document;
import com.ibm.es.nuvo.api.index.IndexFactory;
import com.ibm.es.nuvo.api.index.IndexService;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.documentqueue.DocumentImpl;

import java.io.InputStream;
import java.util.Properties;

import javax.servlet.ServletInputStream;

public class IndexFactoryImpl implements IndexFactory {
	
	private static final String copyright = "Example Vendor Confidential" +
	" OCO Source Materials" +
	" Program Number: 5724-V36" +
	" (c) Copyright Example Vendor 2006, 2008." +
	" All Rights Reserved." +
	"The source code for this program is not published or otherwise" +
	" divested of its trade secrets, irrespective of what has" +
	" been deposited with the U.S. Copyright Office.";


    public IndexFactoryImpl() {
        
    }

    public IndexService getIndexService(Properties config) throws ExtendedException {
        return new IndexServiceImpl();
    }
    
    /**
     * Java picks an overload by the argument's static type, so a ServletInputStream held as an
     * InputStream comes here rather than to the servlet overload.
     */
    public Document createDocument(String uri, InputStream contentStream, String contentArgs, String metadata) throws ExtendedException {
        return new DocumentImpl(uri, contentStream);
    }
    /**
     * Unlike its InputStream twin, this overload declares no checked exception, so servlet callers
     * need no ExtendedException handler.
     */
    public Document createDocument(String uri, ServletInputStream contentStream, String contentArgs, String metadata) {
        return new DocumentImpl(uri, contentStream);
    }
    
    public IndexService getIndexService(Object config) throws ExtendedException {
        return new IndexServiceImpl();
    }

}
