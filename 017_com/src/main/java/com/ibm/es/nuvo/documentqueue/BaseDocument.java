/*
 * Declares what a document must supply: a URI, XML output through a tagger, and release of its
 * resources.
 */
package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.util.XMLTagger;

import java.io.IOException;

public interface BaseDocument
{
    static final String CommandPrefix = "command://";

    String getUri();

    void writeTo(XMLTagger tagger) throws IOException;

    void dispose();
}
