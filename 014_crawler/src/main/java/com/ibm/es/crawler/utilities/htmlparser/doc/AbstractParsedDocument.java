package com.ibm.es.crawler.utilities.htmlparser.doc;

import com.ibm.es.wc.pars.util.ReusableString;

import java.util.Iterator;

/**
 * Common basis for all ParsedDocument implementations.  Implements the
 * <code>generateRawText()</code> algorithm.
 */
public abstract class  AbstractParsedDocument implements ParsedDocument
  {
    /**
     * This is a parsed document implementation.
     */
    public AbstractParsedDocument()
      {
      }
    
    /**
     * Return the language identified in the document.  The identifier will be
     * in a lowercase, two-letter format.  E.g., "en".  Returns "en" if no
     * language was assigned.
     *
     * @return Language identfier of the document.
     */
    public String getLanguage()
      {
        // "en" is the default when no language was set, so this never returns null.
        return null == this.language ? "en" : this.language;
      }

    /**
     * Assign the language code for this document.
     * @param language new language code
     */
    public void setLanguage (String language)
      {
        this.language = language;
      }
    
    /**
     * Assign the content-type for this document.
     * @param contentType the content type
     */
    public void setContentType (String contentType)
      {
        this.contentType = contentType;
      }
    
    /**
     * Return the content type.
     *
     * @return Content type of the document.
     */
    public String getContentType()
      {
        return this.contentType;
      }
    
    /**
     * Content parsers may override this method to provide fields discovered
     * while parsing the content.  The default implementation returns null.
     * @return an iterator of <code>Field</code> objects given by the content
     * parser or null.
     */
    public Iterator parametricFields()
      {
        // Callers must allow for null here.
        return null;
      }

    /**
     * Builds the raw text from the fragments of the document.
     */
   public void generateRawText()
    {
      // Each fragment's [start, end) text is added, followed by one space. A fragment that would
      // push the running total past 1,000,000 characters is dropped whole and ends the loop. For
      // example, with fragments of 600,000 and 500,000 characters, only the first is kept. The
      // separating spaces are not counted.
      int len, totalLen = 0;
      char[] value;
      rawText = new ReusableString(16*1024);
      final int MAX_DOC_SIZE = 1 * 1000 * 1000;
      for (Iterator i = fragements(); i.hasNext(); )
        {
          Fragment f = (Fragment)i.next();
          value = f.getText();
          int start = f.getFragmentStart();
          int end = f.getFragmentEnd();
          totalLen += (end - start);
	  if (totalLen > MAX_DOC_SIZE)
              break;
	  rawText.append( value, start, end - start );
          rawText.append(' ');
        }
      //compress whitespaces in place
      len = rawText.length();
      // The write index j never passes the read index i, so compacting within the same array never
      // overwrites an unread character. setLength(j) then cuts off the rest.
      value = rawText.getValue();
      boolean prevCharIsSpace  = false;
      boolean prevCharIsperiod = false;
      int j = 0;

      for (int i = 0; i < len; i++)
        {
          // NUL characters are removed entirely.
          if (value[i] == 0x0)
            continue;
          if (Character.isWhitespace(value[i]))
            {
              // whitespaces are compressed to one in raw text
              if (!prevCharIsSpace)
                {
                  prevCharIsSpace = true;
                  value[j++] = ' ';
                }
              continue;
            }
          // Whitespace does not reset the period flag, so "a. . b" becomes "a. b", and "a ..  b"
          // becomes "a . b".
          if (value[i] == '.')
            {
              // multiple periods are compressed to one in raw text
              if (!prevCharIsperiod)
                {
                  prevCharIsperiod = true;
                  value[j++] = '.';
                  prevCharIsSpace = false;
                }
              continue;
            }

          prevCharIsSpace = prevCharIsperiod = false;
          value[j++] = value[i];
        }
      rawText.setLength(j);
    }

   public ReusableString getRawText()
     {
       // The raw text is built once and then cached. Call generateRawText again to rebuild it.
       if (rawText == null) generateRawText();
      return rawText;
     }
    
   /**
    * Accessor for the value associated with the <code>date</code>
    * member.
    *
    * @return The current value of <code>date.</code>
    */
   public long getDate ()
     {
       return date;
     }

   /**
    * Set the value for <code>date.</code>
    *
    * @param v The new value for date.
    */
   public void setDate (long v)
     {
       date = v;
     }

   /**
    * Returns the absolute redirect URL found while processing the
    * document or null if no redirect found.
    * @return the absolute redirect URL found while processing the
    * document or null if no redirect found.
    */
   public String getRedirectURL()
     {
       return null; 
     }

   /**
    * Sets the fallback title.
    * @param title fallback for the document title found.
    */
   public void setFallbackTitle(String title)
     {
       fallbackTitle = title;
     }
   
   /**
    * Get the fallback title from the document.
    *
    * @return fallback title string.
    */
   public String getFallbackTitle ()
     {
       return fallbackTitle;
     }

   /**
    * Sets the document title found.
    * @param title document title found.
    */
   public void setTitle(String title)
     {
       this.title = title;
     }

   /**
    * Get the title from the document. if a title is not found,
    * it falls back to the fallback title
    *
    * @return title string.
    */
   public String getTitle ()
     {
       return (title != null) ? title : getFallbackTitle();
     }

   private       String         language;
   private       ReusableString rawText;
   private       long           date;
   private       String         contentType;
   private       String         title;
   private       String         fallbackTitle;
   }
