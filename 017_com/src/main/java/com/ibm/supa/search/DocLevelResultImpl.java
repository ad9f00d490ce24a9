/*
 * Search result whose description, title and highlighted URI can be set after it is built, and
 * which keeps the Lucene Document it came from.
 */
package com.ibm.supa.search;

import com.ibm.es.nuvo.search.ResultImpl;
import com.ibm.es.nuvo.api.search.Query;

import org.apache.lucene.document.Document;

public class DocLevelResultImpl extends ResultImpl
{
    private static final long serialVersionUID = -2583612368865680567L;

    private String description;
    private String highlightedDocumentURI;
    private String title;
    private Document doc;

    public DocLevelResultImpl(Document doc, int docId, double score, Query query, String collectionId)
    {
        super(doc, docId, score, query, collectionId);
        this.doc = doc;
    }

    @Override
    public String getDescription()
    {
        // An unset description falls back to the one ResultImpl derives.
        if (description == null)
        {
            return super.getDescription();
        }
        else
        {
            return description;
        }
    }

    @Override
    public String getHighlightedDocumentURI()
    {
        // Returns null until set; unlike the description there is no fallback.
        return highlightedDocumentURI;
    }

    @Override
    public String getTitle()
    {
        // Returns null until setTitle is called; the ResultImpl title is not consulted.
        return title;
    }

    @Override
    public String getClickThroughTrackingURL(String resultURL)
    {
        // The search context path is rewritten both in the URL passed in and in the URL ResultImpl
        // builds from it, so neither form keeps the original path.
        resultURL = SearchUtils.replaceSearchContextPath(resultURL);

        resultURL = super.getClickThroughTrackingURL(resultURL);

        resultURL = SearchUtils.replaceSearchContextPath(resultURL);

        return resultURL;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setHighlightedDocumentURI(String highlightedDocumentURI)
    {
        this.highlightedDocumentURI = highlightedDocumentURI;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public Document getDocument()
    {
        return doc;
    }
}
