package com.ibm.es.nuvo.documentqueue;

import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

/**
 * The DeleteCrawlerDocument class requests removal of all the documents
 * under a particular crawlspace.
 */
public class DeleteCrawlerDocument implements BaseDocument
{
    private static final String copyright = "Confidential Source Materials. (c) Copyright Example Corp. All Rights Reserved.";
    // XML Elements
    public static final String DeleteCrawlerDocumentElement = "deleteCrawlerDoc";

    private static final String CrawlspaceElement = "crawlspace";

    // member data
    private String crawlspace;

    /**
     * Requests removal of every document under the given crawlspace; it holds no data buffer.
     */
    public DeleteCrawlerDocument(String crawlspace)
    {
        this.crawlspace = crawlspace;
    }

    /**
     * @return the crawlspace
     */
    public String getCrawlspace()
    {
        return crawlspace;
    }

    /*
     * Returns a fixed placeholder URI
     */
    public String getUri()
    {
        // Same URI for every instance, so two crawlspace deletions cannot be told apart by URI;
        // the crawlspace carries the identity.
        return "makeup://DeleteCrawlerDocument";
    }

    /**
     * @see com.ibm.es.nuvo.documentqueue.BaseDocument#writeTo(com.ibm.es.nuvo.util.XMLTagger)
     */
    public void writeTo(XMLTagger tagger)
    {

        tagger.startElement(DeleteCrawlerDocumentElement);

        tagger.startElement(CrawlspaceElement);
        tagger.writeText(crawlspace);
        tagger.endElement(CrawlspaceElement);

        tagger.endElement(DeleteCrawlerDocumentElement);
    }

    /**
     * Prepare parse tree for parsing XML
     * 
     * @param docKey
     *            the docKey for the document
     * @param parseTree
     *            the parse tree
     */
    public static void prepareParseTree(String docKey, ParseTree parseTree)
    {
        // For example, a key "queue" maps the crawlspace element to
        // "queue/deleteCrawlerDoc/crawlspace".
        if (!docKey.endsWith("/")) docKey += "/";
        docKey += DeleteCrawlerDocumentElement + "/";

        // Document crawlspace
        parseTree.addCallMethod(docKey + CrawlspaceElement, "setCrawlspace");
    }

    /**
     * Called by name from the parse tree callback registered in prepareParseTree.
     */
    public void setCrawlspace(String value){
        this.crawlspace=value;
    }
    
    /**
     * Does nothing for now
     */
    public void dispose()
    {
    }
}
