/*
 * Writes a CrawlSpaceConfig to a caller-supplied stream as a UTF-8 XML document: XMLTagger first
 * gets an XML declaration, the config then appends its own elements, and the collected text is
 * encoded and written in one call.
 */
package com.ibm.es.nuvo.crawler.web.configuration.publisher;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.crawler.CrawlerConfigPublisher;
import com.ibm.es.nuvo.crawler.web.configuration.space.CrawlSpaceConfig;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class WebCrawlSpaceConfigPublisher implements CrawlerConfigPublisher {

    private static final String copyright = "Example Confidential OCO Source Materials "
            + "Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All "
            + "Rights Reserved.The source code for this program is not published "
            + "or otherwise divested of its trade secrets, irrespective of what "
            + "has been deposited with the U.S. Copyright Office.";

    private CrawlSpaceConfig config;

    /**
     * A null argument is replaced with a CrawlSpaceConfig built from an empty string, so publish
     * always has an object to serialize.
     */
    public WebCrawlSpaceConfigPublisher(CrawlSpaceConfig config) {

        if (config == null) {

            this.config = new CrawlSpaceConfig("");

        } else {

            this.config = config;

        }

    }

    public void publish(OutputStream out) throws ExtendedException {

        XMLTagger tag = new XMLTagger(true);

        tag.startPI("xml");

        tag.writeAttr("version", "1.0");

        // The declaration announces UTF-8, so the bytes below are encoded as UTF-8 to match it.
        tag.writeAttr("encoding", "UTF-8");

        tag.endPI();

        config.toXML(tag);

        String ret = tag.getXML();

        byte[] bytes = null;

        try {

            // Every Java platform is required to support UTF-8, so the default-charset fallback is
            // not reached in practice.
            bytes = ret.getBytes("utf-8");

        } catch (UnsupportedEncodingException e) {

            // unlikely to happen

            bytes = ret.getBytes();

        }

        try {

            // The stream is flushed but not closed; the caller keeps ownership. A write failure
            // surfaces as an ExtendedException wrapping the IOException.
            out.write(bytes);

            out.flush();

        } catch (IOException e) {

            throw new ExtendedException(e);

        }

    }

}
