/*
 * Value holder for one hyperlink: its address and anchor text as given at construction, plus a
 * followed flag that, unlike them, can be changed later through setFollowed.
 */
package com.ibm.es.crawler.utilities.htmlparser.doc;

public class Link
  {
    String relativeAddress, anchorText;
    private boolean isFollowed;
    public Link (String rAddress, String anchorText, boolean isFollowed) 
      {
	this.relativeAddress = rAddress;
	this.anchorText = anchorText;
	this.isFollowed = isFollowed;
      }
    public  String getAnchorText()
      {
	return anchorText;
      }
    public  String getRelativeAddress()
      {
	return relativeAddress;
      }
    public  boolean isFollowed()
      {
	return isFollowed;
      }
    public void setFollowed(boolean isFollowed)
      {
	this.isFollowed = isFollowed;
      }

  }
