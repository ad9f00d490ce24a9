/*
 * Assigns a replacement status code to a fetched page when its URL, title and buffered body all
 * match the wildcard rules of a configured entry. add compiles each entry, and getReplacementCode
 * tests the entries in the order they were added, returning the first match's code or 0 when none
 * match. toXML publishes the valid entries, and clear empties the list.
 */
package com.ibm.es.nuvo.crawler.web.configuration.space;

import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.rule.WildcardRule;
import com.ibm.es.nuvo.crawler.web.util.StreamUtils;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.databuffer.DataBufferException;
import com.ibm.es.nuvo.util.databuffer.DataBufferOutputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SoftErrorConfig implements PublishableConfig {

    private List<SoftErrorPage> pages = new ArrayList<SoftErrorPage>();

    public short getReplacementCode(CURL curl, String title, DataBufferOutputStream dbos, String charsetName) throws IOException, DataBufferException {
        short code = 0;
        String urlString = curl.toString();
        for(SoftErrorPage softPage: pages) {
            InputStream is = null;
            // Each entry gets its own stream from dbos, closed in finally even when matching
            // throws.
            try {
                is = dbos.getInputStream();
                if (softPage.matches(urlString, title, is, charsetName) ) {
                    code = softPage.getCode();
                    break;
                }
            } finally {
                StreamUtils.safeClose(is);
            }
        }

        return code;
    }

    public void add(String url, String title, String body, short code) {
        SoftErrorPage softPage = new SoftErrorPage(url, title, body, code);
        pages.add(softPage);
    }

    public void toXML(XMLTagger tagger) {
        tagger.openStartElement("SoftErrorPages");
        tagger.closeTag();
        for(SoftErrorPage page: pages) {
            page.toXML(tagger);
        }
        tagger.endElement("SoftErrorPages");
    }

    /**
     * RuleConfig.getHash never calls this, so it is not reached from there.
     */
    public long getHash(HashType htype) {
        throw new UnsupportedOperationException("Not implemented.");
    }

    private static class SoftErrorPage implements PublishableConfig {
        private WildcardRule urlRule;
        private WildcardRule titleRule;
        private WildcardRule contentRule;
        private short code;

        /**
         * If any of the three patterns compiles to null, the entry is kept, but it never matches
         * and is left out of the XML.
         */
        public SoftErrorPage(String url, String title, String html, short c) {
            urlRule = WildcardRule.compile(url, true);
            titleRule = WildcardRule.compile(title, true);
            contentRule = WildcardRule.compile(html, true);
            code = c;
            if (urlRule == null || titleRule == null || contentRule == null) {
                // Invalid rule
            }
        }

        /**
         * The cheap string tests run first, so the body stream is read only when both the URL and
         * the title match.
         */
        public boolean matches(String urlString, String title, InputStream in, String charsetName) throws IOException {
            if (urlRule == null || titleRule == null || contentRule == null) {
                return false;
            }
            if (! urlRule.matches(urlString)) {
                return false;
            }
            if (! titleRule.matches(title)) {
                return false;
            }
            return contentRule.matches(in, charsetName);
        }

        public short getCode() {
            return code;
        }

        public void toXML(XMLTagger tagger) {
            if (urlRule == null || titleRule == null || contentRule == null) {
                return;
            }
            tagger.openStartElement("SoftErrorPage");
            tagger.writeAttr("Code", code);
            tagger.writeAttr("URL", urlRule.toString());
            tagger.writeAttr("Title", titleRule.toString());
            tagger.writeAttr("Body", contentRule.toString());
            tagger.closeEndElementTag();
        }

        public long getHash(HashType htype) {
            return 0;
        }
    }

    public void clear() {
        pages.clear();
    }
}
