/*
 * The root of a quick-links document. serialize writes an XML declaration with version 1.0 and
 * UTF-8 encoding, then a quickLinks element with a version attribute, then each quick link's
 * serialized XML in list order. It is the only class here that writes a declaration; the nested
 * classes produce fragments.
 */
package com.ibm.es.nuvo.quicklinks.factory;

import com.ibm.es.nuvo.util.XMLTagger;

import java.util.ArrayList;
import java.util.List;

public class QuickLinks implements IQuickLinks
{
  private static final String copyright = "Confidential Source Materials. (c) Copyright Example Vendor Corp. All Rights Reserved.";
  public static final String Element_quicklinks = "quickLinks";
  /**
   * Stays null until the first add or set; getQuicklinks and serialize both handle that case.
   */
  private List<IQuickLink> quicklinks = null;

  public IQuickLink[] getQuicklinks()
  {
    // Returns null rather than an empty array when there are no links.
    return ((this.quicklinks == null) || (0 == this.quicklinks.size())) ? null : this.quicklinks.toArray(new IQuickLink[this.quicklinks.size()]);
  }

  public void addQuickLink(IQuickLink quicklink)
  {
    if (this.quicklinks == null) {
      this.quicklinks = new ArrayList();
    }

    this.quicklinks.add(quicklink);
  }

  public String serialize()
  {
    XMLTagger tagger = new XMLTagger(true);

    tagger.startPI("xml");
    tagger.writeAttr("version", "1.0");
    tagger.writeAttr("encoding", "UTF-8");
    tagger.endPI();

    tagger.openStartElement("quickLinks");
    tagger.writeAttr("version", "1.0");
    tagger.closeTag();
    // The end-of-line is written only after at least one link; an empty collection yields just the
    // root tags.
    if ((this.quicklinks != null) && (this.quicklinks.size() > 0)) {
      for(IQuickLink ql : quicklinks){
    	  tagger.writeText(ql.serialize(), false);
      }

      tagger.writeEndline();
    }
    tagger.endElement("quickLinks");
    return tagger.getXML();
  }

  /**
   * Stores the caller's list itself, not a copy.
   */
  public void setQuicklinks(List<IQuickLink> Quicklinks) {
    this.quicklinks = Quicklinks;
  }
}
