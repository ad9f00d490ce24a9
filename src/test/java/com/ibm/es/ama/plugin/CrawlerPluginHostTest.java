/*
 * Runs a crawler plug-in the way a host does: it calls init with a configuration, updateDocument
 * on one in-memory document and then term, in that order. MemoryContent and MemoryDocument keep
 * everything in memory, and UpperCasePlugin reads the content, records its length, marks the
 * document as excluded when the datasource's stop word appears and replaces the content with an
 * upper-cased copy.
 */
package com.ibm.es.ama.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Runs the README's example: the host's part of the crawler plug-in contract. */
public class CrawlerPluginHostTest {

    // --- README example: start ---
    /** Content held in memory: what the plug-in writes replaces what it reads. */
    static class MemoryContent implements CrawlerPluginContent {
        /**
         * Starts empty; only the stream from getOutputStream replaces it, and only when that
         * stream is closed.
         */
        byte[] bytes = new byte[0];
        Charset charset = StandardCharsets.UTF_8;
        String contentType = "text/plain";
        public Charset getCharset() { return charset; }
        public void setCharset(Charset charset) { this.charset = charset; }
        public String getContentType() { return contentType; }
        public void setContentType(String contentType) { this.contentType = contentType; }
        /**
         * Each call opens a new stream over the bytes stored at that moment, so earlier reads do
         * not affect later ones.
         */
        public InputStream getInputStream() { return new ByteArrayInputStream(bytes); }
        public OutputStream getOutputStream() {
            return new ByteArrayOutputStream() {
                // Closing the stream stores its bytes, so writes become readable only after close;
                // this is why the writers use try-with-resources.
                public void close() { bytes = toByteArray(); }
            };
        }
    }

    /**
     * Fields, exclusion and notices are stored as they are set, so the test reads back whatever
     * the plug-in set.
     */
    static class MemoryDocument implements CrawlerPluginDocument {
        final String url;
        Map<String, Object> fields = new HashMap<String, Object>();
        CrawlerPluginContent content;
        boolean exclude;
        List<String> notices = new ArrayList<String>();
        MemoryDocument(String url, CrawlerPluginContent content) { this.url = url; this.content = content; }
        public String getCrawlUrl() { return url; }
        public Map<String, Object> getFields() { return fields; }
        public void setFields(Map<String, Object> fields) { this.fields = fields; }
        public CrawlerPluginContent getContent() { return content; }
        /**
         * New content is empty, UTF-8 and text/plain, and it stays separate from the document
         * until setContent is called.
         */
        public CrawlerPluginContent newContent() { return new MemoryContent(); }
        public void setContent(CrawlerPluginContent content) { this.content = content; }
        public boolean isExclude() { return exclude; }
        public void setExclude(boolean exclude) { this.exclude = exclude; }
        public List<String> getNoticeMessages() { return notices; }
        public void setNoticeMessages(List<String> noticeMessages) { notices = noticeMessages; }
    }

    /** The host: hands the plug-in its configuration, one document, then ends it. */
    static CrawlerPluginDocument crawl(CrawlerPlugin plugin, final Map<String, Object> datasource,
            String url, String text) throws CrawlerPluginException, IOException {
        // Only the datasource settings come from the caller; every other setting is fixed or
        // empty.
        plugin.init(new CrawlerPluginConfiguration() {
            public String getDatasetId() { return "dataset1"; }
            public String getCrawlerId() { return "crawler1"; }
            public String getCrawlerType() { return "web"; }
            public Map<String, Object> getGeneralSettings() { return Collections.emptyMap(); }
            public Map<String, Object> getDatasourceSettings() { return datasource; }
            public List<Map<String, Object>> getCrawlspaceSettings() { return Collections.emptyList(); }
        });
        MemoryContent content = new MemoryContent();
        // The stream must be closed before the document is built, or the plug-in would read empty
        // content.
        try (OutputStream out = content.getOutputStream()) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        CrawlerPluginDocument doc = new MemoryDocument(url, content);
        plugin.updateDocument(doc);
        plugin.term();
        return doc;
    }
    // --- README example: end ---

    /** A customer plug-in: upper-cases the content, excludes documents with the datasource's stop word. */
    static class UpperCasePlugin implements CrawlerPlugin {
        String stopWord;
        public void init(CrawlerPluginConfiguration config) {
            // The stop word is read once in init and used for every document that follows.
            stopWord = (String) config.getDatasourceSettings().get("stopWord");
        }
        public void updateDocument(CrawlerPluginDocument doc) throws CrawlerPluginException {
            try (InputStream in = doc.getContent().getInputStream()) {
                // Decodes the bytes with the content's own charset, which is UTF-8 here.
                String text = new String(in.readAllBytes(), doc.getContent().getCharset());
                doc.setExclude(text.contains(stopWord));
                // Counts characters: "hello world" gives 11.
                doc.getFields().put("length", text.length());
                CrawlerPluginContent upper = doc.newContent();
                try (OutputStream out = upper.getOutputStream()) {
                    // Encodes with the new content's charset, and closing the stream stores the
                    // bytes before setContent.
                    out.write(text.toUpperCase().getBytes(upper.getCharset()));
                }
                doc.setContent(upper);
                doc.getNoticeMessages().add("upper-cased " + doc.getCrawlUrl());
            } catch (IOException e) {
                // A read or write failure is passed on as CrawlerPluginException, with the URL in
                // the message.
                throw new CrawlerPluginException("cannot read " + doc.getCrawlUrl(), e);
            }
        }
        public void term() {
        }
    }

    @Test
    public void hostRunsPluginOverOneDocument() throws Exception {
        Map<String, Object> datasource = new HashMap<String, Object>();
        datasource.put("stopWord", "secret");
        CrawlerPluginDocument doc = crawl(new UpperCasePlugin(), datasource, "http://host/a.txt", "hello world");
        try (InputStream in = doc.getContent().getInputStream()) {
            assertEquals("HELLO WORLD", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        assertEquals(11, doc.getFields().get("length"));
        // "hello world" does not contain "secret", so the document is not excluded.
        assertEquals(false, doc.isExclude());
        assertEquals("[upper-cased http://host/a.txt]", doc.getNoticeMessages().toString());

        // A fresh plug-in instance is initialized again; "a secret" contains the stop word, so
        // that document is excluded.
        assertTrue(crawl(new UpperCasePlugin(), datasource, "http://host/b.txt", "a secret").isExclude());
    }
}
