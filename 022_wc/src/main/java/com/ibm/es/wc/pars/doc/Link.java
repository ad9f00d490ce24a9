/*
 * Holds one link from a page: its address as written, its anchor text and a follow flag; the flag
 * is the only field with a public setter, so callers can change the follow decision after the link
 * is built.
 */
package com.ibm.es.wc.pars.doc;

/**
 * A link representation.  Includes the relative URL and anchor text.
 *
 */
public class Link 
{
    String relativeAddress;
    String anchorText;
    private boolean isFollowed;
    
    public Link(String relativeAddress,
                String anchorText,
                boolean isFollowed)
    {
        super();
        this.relativeAddress = relativeAddress;
        this.anchorText = anchorText;
        this.isFollowed = isFollowed;
    }

    public String getAnchorText()
    {
        return anchorText;
    }

    public String getRelativeAddress()
    {
        return relativeAddress;
    }
    
    public boolean isFollowed()
    {
        return isFollowed;
    }
    
    public void setFollowed(boolean followed)
    {
        isFollowed = followed;
    }
}
