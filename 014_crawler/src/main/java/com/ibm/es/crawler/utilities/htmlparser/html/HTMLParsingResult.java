package com.ibm.es.crawler.utilities.htmlparser.html;

import com.ibm.es.wc.pars.util.ReusableString;

/**
 * Needed to keep track of link and anchor text.
 */
public class HTMLParsingResult extends ReusableString {
  /**
   * Besides the output text, this holds state kept for tag handlers: the current link, its rel
   * value, and where the anchor and title text began in the output.
   */
  String linkStr;
  int anchorBeginOffset;
  int titleBeginOffset;
  private String relationAttr;

  /**
   * HTMLParsingResult constructor.
   * @param size initial size of the String
   */
  public HTMLParsingResult(int size) {
     super(size);
  }
  /**
   * HTMLParsingResult constructor with an initial size of 64.
   */
  public HTMLParsingResult() {
	 super(64);
  }

  /**
   * HTMLParsingResult constructor.
   * @param s value of the String
   */
  public HTMLParsingResult(String s) {
    super(s);
  }

  /**
   * Set linkStr value
   * @param linkStr  new value for linkStr
   */
  public void setLinkStr(String linkStr) { this.linkStr = linkStr; }

  /**
   * Get linkStr value
   * @return value of linkStr
   */
  public String getLinkStr() { return linkStr; }

  /**
   * Set anchorBeginOffset value
   * @param anchorBeginOffset  anchorBeginOffset
   */
  public void setAnchorBeginOffset(int anchorBeginOffset) {
    this.anchorBeginOffset = anchorBeginOffset;
  }

  /**
   * Get anchorBeginOffset value
   * @return anchorBeginOffset
   */
  public int getAnchorBeginOffset() { return anchorBeginOffset; }

  /**
   * Set the beginning of the title.
   * @param titleBeginOffset integer
   */
  public void setTitleBegin(int titleBeginOffset) {
    this.titleBeginOffset = titleBeginOffset;
  }
  
  /**
   * Get the beginning of the title.
   * @return integer
   */
  public int getTitleBegin()  { return titleBeginOffset; }
  
  /**
   * Get the relation attribute of a link
   * @return the relation attribute as a String
   */
  public String getRelationAttr() { return relationAttr; }
  
  /**
   * Sets the relation attribute of a link
   * @param relationAttr
   */
  public void setRelationAttr(String relationAttr) { this.relationAttr = relationAttr; }

  /**
   * Returns true if the link is followable according to the value of the relation
   * attribute. Currently only nofollow type links are not followable.
   * @return true if the link is followable, false otherwise
   */
  public boolean isFollowed() {
	// Only a rel value equal to "nofollow", in any case, blocks following. "nofollow noopener"
	// still counts as followed, as does a missing attribute.
	if (relationAttr==null) return true; // no relation defined. Followable
	if (!relationAttr.equalsIgnoreCase("nofollow")) return true;
	else return false;
  }
}
