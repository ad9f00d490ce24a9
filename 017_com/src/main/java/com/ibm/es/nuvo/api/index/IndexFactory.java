/*
 * Entry point for indexing: an IndexService from configuration properties, and Documents made from
 * URI, content, arguments and metadata.
 */
package com.ibm.es.nuvo.api.index;

import java.io.InputStream;
import java.util.Properties;
import com.ibm.es.nuvo.common.ExtendedException;

public interface IndexFactory
{
    IndexService getIndexService(Properties config) throws ExtendedException;
    Document createDocument(String uri, InputStream contentStream, String contentArgs, String metadata) throws ExtendedException;
}
