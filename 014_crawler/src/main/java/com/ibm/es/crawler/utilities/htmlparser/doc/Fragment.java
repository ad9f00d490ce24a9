package com.ibm.es.crawler.utilities.htmlparser.doc;

/**
 *
 * Fragment represents an element of text writen in
 * a natural language. Each Document is composed of these text
 * elements.
 *
 * Each Fragment can also be tagged with a set of searchable fields that are
 * associated with its content.
 *
 */
public class Fragment
{

  /**
   * Constructor without searchable fields.
   */
  public Fragment(
                  char[] text,   // txt array includes
                  int start,      // Starting offset in which to grab from txt array
                  int end,        // Ending offset in which to grab from txtArr
                  int type,       // fragment type
                  boolean usedEof // false if truncated end while parsing
                 )
  {
    // no searchable fields

    this(text, start, end, type, usedEof, null);
  }

  /**
   * The text array is stored by reference and the offsets are not checked. usedEof becomes the
   * sentence-ended flag.
   */
  public Fragment(
                  char[] text,   // txt array includes
                  int start,      // Starting offset in which to grab from txt array
                  int end,        // Ending offset in which to grab from txtArr
                  int type,       // fragment type
                  boolean usedEof,// false if truncated end while parsing
                  String[] searchableFields
                 )
  {
    this.text = text;
    this.start = start;
    this.end = end;
    this.type = type;
    this.sentenceEnded = usedEof;
    this.searchableFields = searchableFields;
  }

  public char[] getText()
  {
    return text;
  }


  public int getFragmentStart()
  {
    return start;
  }

  public int getFragmentEnd()
  {
    return end;
  }


  /** Return the fragment type */
  public int getType()
  {
    return type;
  }


  /** Return the sentence ended flag given at construction. */
  public boolean isSentenceEnded()
  {
    return sentenceEnded;
  }

  /**
   * getting an array of searchable fields
   */
  public String[] getSearchableFields()
  {
    return searchableFields;
  }

  /*
   * Lists the searchable fields as "[field] ," entries.
   */
  public String searchableFieldsToString()
  {
    String ans = "";
    // Null and empty field lists both give "".
    if (searchableFields == null)
      return ans;
    if (searchableFields.length == 0)
      return ans;
    int len = searchableFields.length;
    for (int i=0; i<len; i++)
    {
      // For {"title", "body"} this gives "[title] ,[body] ," with a trailing separator.
      ans += "[" + searchableFields[i] + "] ,";
    }

    return ans;
  }

  /**
   * Return a description of the Fragment including its text content.
   */
  public String toString()
  {
    // This needs 0 <= start <= end <= text.length. Otherwise building the substring throws.
    String textSubstring 
      = new String(this.text, this.start, this.end - this.start);
    if ((searchableFields == null) || searchableFields.length == 0)
    {
      return 
        "start: " + this.start 
        + " end: " + this.end
        + " type: " + this.type
        + " ended: " +  this.sentenceEnded
        + " (searchableFields NONE)"
        + " value: <<" +  escape(textSubstring.trim()) + ">>"
        ;
    }
    else
    {
      return 
        "start: " + this.start 
        + " end: " + this.end
        + " type: " + this.type
        + " ended: " +  this.sentenceEnded
        + " searchableFields[len=" + searchableFields.length + "]:" 
                   + searchableFieldsToString() 
        + " value: <<" +  escape(textSubstring.trim()) + ">>"
        ;
    }
  }

  /**
   * Escape anything not in ISO-8859-1 for printing. Such a character is
   * replaced with # followed by its numeric value.
   */
  public static String escape(String str)
  {
     StringBuffer sb = new StringBuffer();
     char a[] = str.toCharArray();
     for (int i=0; i<a.length; i++)
     {
       char c = a[i];
       // Characters below 0x100 are kept. For example, 'é' (0xE9) stays as is and '€' (U+20AC)
       // becomes "#8364".
       if (c < '\u0100')
       {
         sb.append(c);
       } 
       else
       {
         sb.append('#');
         sb.append((int)c);
       }
     }
     return sb.toString();
  }

  /**
   * The text array holding the fragment text.
   */
  private              char[] text;

  /**
   * Start and end offsets of the fragment in the text array.
   */
  private              int start;
  private              int end;

  /**
   * Fragment type, set by the creator.
   */
  private              int type;

  /**
   * Tells if the end of the Fragment is a sentence end.
   */
  private              boolean sentenceEnded;

  /**
   * Searchable fields this fragment is tagged with.
   */
  private              String[] searchableFields;

}
