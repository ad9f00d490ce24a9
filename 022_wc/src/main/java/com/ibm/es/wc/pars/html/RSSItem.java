package com.ibm.es.wc.pars.html;

import com.ibm.es.wc.pars.doc.Link;

/**
 * One item of an RSS feed: its link and its publication date in Unix seconds (0 if none).
 */
public class RSSItem
{
    private Link link;
    private int pubDate;

    public RSSItem()
    {
    }

    public Link getLink()
    {
        return link;
    }

    public void setLink(Link link)
    {
        this.link = link;
    }

    public int getPubDate()
    {
        return pubDate;
    }

    public void setPubDate(int pubDate)
    {
        this.pubDate = pubDate;
    }
}
