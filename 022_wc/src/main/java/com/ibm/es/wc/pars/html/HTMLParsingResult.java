/*
 * Text buffer that tag handlers append page text to, plus the state they share across tags: an
 * opening anchor stores its href, rel and the buffer length, and the closing anchor adds the link
 * over the text from that offset to the current length, then clears it.
 */
package com.ibm.es.wc.pars.html;

import com.ibm.es.wc.pars.util.ReusableString;

public class HTMLParsingResult extends ReusableString {

	String linkStr;
	int anchorBeginOffset;
	int titleBeginOffset;		
	int rssBeginOffset;
	RSSItem rssItem;
	private String relationAttr;
	
	
	public HTMLParsingResult(int capacity) {
		super(capacity);
	}
	
	public HTMLParsingResult() {
		super(64);
	}
	
	public HTMLParsingResult(String s) {
		super(s);
	}
	
	public void setLinkStr(String lnk) {
		linkStr = lnk;
	}
	
	public String getLinkStr() {
		return linkStr;
	}
	
	public void setAnchorBeginOffset(int index) {
		anchorBeginOffset = index;
	}

	public int getAnchorBeginOffset() {
		return anchorBeginOffset;
	}
	
	public void setTitleBegin(int i) {
		titleBeginOffset = i;
	}
	
	public int getTitleBegin() {
		return titleBeginOffset;
	}
	
	public String getRelationAttr() {
		return relationAttr;
	}
	
	public void setRelationAttr(String relationAttr){
		this.relationAttr = relationAttr;
	}
	
	/**
	 * True unless rel is exactly "nofollow" in any case; null is followed, and so is "nofollow
	 * noopener".
	 */
	public boolean isFollowed(){
		if (relationAttr != null && relationAttr.equalsIgnoreCase("nofollow")){
			return false;
		}
		else{
			return true;
		}
	}

	public void setRSSBeginOffset(int index) {
		rssBeginOffset = index;
	}

	public int getRSSBeginOffset() {
		return rssBeginOffset;
	}

	public void setRssItem(RSSItem rssItem) {
		this.rssItem = rssItem;
	}

}
