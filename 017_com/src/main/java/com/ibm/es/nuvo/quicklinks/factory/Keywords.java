/*
 * Holds an optional language and a list of keywords. serialize writes a keywords element, with a
 * language attribute when one is set, that contains each keyword's own serialized XML in list
 * order. getReader exposes the keyword values as one continuous character stream through the inner
 * KeywordReader, which reads this list live.
 */
package com.ibm.es.nuvo.quicklinks.factory;

import com.ibm.es.nuvo.util.XMLTagger;

import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class Keywords
  implements IKeywords
{
  private static final String copyright = "Confidential Source Materials. (c) Copyright Example Vendor Corp. All Rights Reserved.";
  public static final String Element_keywords = "keywords";
  public static final String Attribute_language = "language";
  private List<IKeyword> keywords;
  private String language;

  /**
   * Stores the caller's list itself, so later addKeyword calls append to that same list.
   */
  public void setKeywords(List<IKeyword> keywords)
  {
    this.keywords = keywords;
  }

  public IKeyword[] getKeywords()
  {
    // Returns null rather than an empty array when there are no keywords.
    return ((this.keywords == null) || (0 == this.keywords.size())) ? null : this.keywords.toArray(new IKeyword[this.keywords.size()]);
  }

  public Reader getReader()
  {
    return new KeywordReader();
  }

  public void addKeyword(IKeyword keyword)
  {
    if (this.keywords == null) {
      // The list is created on first add, so a fresh instance serializes with no children.
      this.keywords = new ArrayList();
    }

    this.keywords.add(keyword);
  }

  public String serialize()
  {
    XMLTagger tagger = new XMLTagger(true);
    serialize(tagger);
    return tagger.getXML();
  }

  /**
   * Writes into the given tagger. The language attribute must go between openStartElement and
   * closeTag.
   */
  public void serialize(XMLTagger tagger)
  {
    tagger.openStartElement("keywords");
    if (getLanguage() != null) {
      tagger.writeAttr("language", getLanguage());
    }
    tagger.closeTag();
    if ((this.keywords != null) && (this.keywords.size() > 0)) {
      for (IKeyword keyword : this.keywords) {
        tagger.writeText(keyword.serialize(), false);
      }

      tagger.writeEndline();
    }
    tagger.endElement("keywords");
  }

  public String getLanguage()
  {
    return this.language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  /**
   * Each getReader call gets its own position, kept across read calls in the index and offset
   * fields.
   */
  private class KeywordReader extends Reader
  {
    private int currentKeywordIndex;
    private int currentKeywordOffset;

    public KeywordReader()
    {
      this.currentKeywordIndex = 0;
      this.currentKeywordOffset = 0;
    }

    public void close()
    {
    }

    // Reads the keyword values one after another as a single character stream.
    public int read(char[] cbuf, int off, int len)
    {
      // Values are concatenated with no separator, and empty values contribute nothing. For
      // keywords "ab" and "c", read with len 2 returns 2 ('a','b'). The next read moves past "ab",
      // copies 'c', reaches the end and returns 1; after that it returns -1.
      int pos = off;
      if ((Keywords.this.keywords == null) || (Keywords.this.keywords.size() == 0)) {
        return -1;
      }

      int count = 0;
      int loadedIndex = -1;
      String nextKeyword = null;
      while ((count < len) && (this.currentKeywordIndex != Keywords.this.keywords.size())) {
        // Fetches a keyword's value once per call instead of once per character.
        if (loadedIndex != this.currentKeywordIndex) {
          nextKeyword = Keywords.this.keywords.get(this.currentKeywordIndex).getValue();
          loadedIndex = this.currentKeywordIndex;
        }

        if (this.currentKeywordOffset < nextKeyword.length()) {
          cbuf[(pos++)] = nextKeyword.charAt(this.currentKeywordOffset++);
          count++;
        }
        else {
          // When a value is used up, the reader moves to the next keyword at offset 0; this step
          // copies nothing.
          this.currentKeywordOffset = 0;
          this.currentKeywordIndex += 1;
        }
      }

      // Returns -1 only when nothing was copied although characters were asked for; len 0 returns
      // 0.
      return ((count == 0) && (len > 0)) ? -1 : count;
    }
  }
}
