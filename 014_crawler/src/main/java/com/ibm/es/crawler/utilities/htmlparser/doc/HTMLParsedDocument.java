package com.ibm.es.crawler.utilities.htmlparser.doc;

import com.ibm.es.wc.pars.html.EncodingException;
import com.ibm.es.crawler.utilities.htmlparser.html.HTMLParse;
import com.ibm.es.crawler.utilities.htmlparser.html.HTMLParser;
import com.ibm.es.wc.pars.util.MimeTypeNormalizer;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import com.ibm.es.oss.message.Codes;

/**
 * ParsedDocument built from an HTML page.
 */
public class HTMLParsedDocument extends AbstractParsedDocument
{
   
  /**
   * These lists are never null after construction. Without a parse they are empty.
   */
  ArrayList      fragments,
    links,
    frames,
    fields;

  HashMap        extraFields;

  String         base, encoding, redirectURL;
  int            htmlParsingResult;     
  String         pageString;

  /**
   * Contructor that wraps the HTMLParse constructor and extracts
   * the parsed information.
   * @param page the page as a byte array
   * @param lengthInBytes the length of the array
   * @param url the url of the document.
   * @param inputEncoding the encoding if known from the transport layer (i.e. HTTP)
   * @param htmlParser the DOM or regex parser for HTML
   * @param mimeType MIME type of the document
   * @param messageList a MessageList (not used)
   */
  public HTMLParsedDocument(byte[] page, int lengthInBytes, 
        String url, String inputEncoding, HTMLParser htmlParser, 
        String mimeType, MessageList messageList)
  {
      // Fragment parsing is on in this overload.
      this(page, lengthInBytes, url, inputEncoding, htmlParser, 
	   true, mimeType, messageList);
  }

  /**
   * Contructor that wraps the HTMLParse constructor and extracts
   * the parsed information.
   * @param page the page as a byte array
   * @param lengthInBytes the length of the array
   * @param url the url of the document.
   * @param inputEncoding the encoding if known from the transport layer (i.e. HTTP)
   * @param htmlParser the DOM or regex parser for HTML
   * @param messageList a MessageList (not used)
   */
  public HTMLParsedDocument(byte[] page, int lengthInBytes, 
        String url, String inputEncoding, HTMLParser htmlParser, 
        MessageList messageList)
  {
      this(page, lengthInBytes, url, inputEncoding, htmlParser, 
	   true, "html", messageList);
  }

  /**
   * Contructor that wraps the HTMLParse constructor and extracts
   * the parsed information. Always uses the MIME type "html".
   * @param page the page as a byte array
   * @param lengthInBytes the length of the array
   * @param url the url of the document.
   * @param inputEncoding the encoding if known (from the transport layer, i.e. HTTP)
   * @param htmlParser the DOM or regex parser for HTML
   * @param parseFragments if true, parses out text fragments, if false then parses out only links, fields etc.
   * @param messageList a MessageList (not used)
   */
  public HTMLParsedDocument(byte[] page, int lengthInBytes, 
        String url, String inputEncoding, HTMLParser htmlParser, 
        boolean parseFragments, MessageList messageList)
  {
    this(page, lengthInBytes, url, inputEncoding, htmlParser, parseFragments, "html", messageList);
  }

  /**
   * Contructor that wraps the HTMLParse constructor and extracts
   * the parsed information. 
   * @param page the page as a byte array
   * @param lengthInBytes the length of the array
   * @param url the url of the document.
   * @param inputEncoding the encoding if known (from the transport layer, i.e. HTTP)
   * @param htmlParser the DOM or regex parser for HTML
   * @param parseFragments if true, parses out text fragments, if false then parses out only links, fields etc. 
   * @param mimeType MIME type, e.g. "text/html", "text/rtf", "application/pdf"
   * @param messageList a MessageList (not used)
   */
  public HTMLParsedDocument(byte[] page, int lengthInBytes, 
        String url, String inputEncoding, HTMLParser htmlParser, 
        boolean parseFragments, String mimeType, MessageList messageList)
  {
    HTMLParse parse = null;
    // The result is never null. An unusable or missing encoding falls back to the default.
    String parseResultString = determineInitialEncoding (inputEncoding, url);
    encoding = parseResultString;
    boolean parseFlag = parseFragments;
    pageString = null;
    // With zero or negative length nothing is decoded or parsed. The document then gets empty
    // lists and status 1.
    if (lengthInBytes > 0)
    {
       try
       {
          pageString = new String(page, 0, lengthInBytes, encoding);
       } 
       catch (UnsupportedEncodingException e)
       {
          // The bytes are decoded with the platform default charset when the named one is
          // unsupported.
          pageString = new String(page, 0, lengthInBytes);
       }
       try
       {
          // HTMLParse may report another encoding through EncodingException. The page is then
          // decoded again with it and parsed one more time.
          parse = new HTMLParse(pageString, url, 
                                htmlParser, 
                                encoding,
                                parseFlag);
       }
       catch (EncodingException e)
       {        
          // retry with the encoding reported by the parser
          encoding = e.getEncoding();
          try
          {
             pageString = new String(page, 0, lengthInBytes, encoding);
          } 
          catch (UnsupportedEncodingException e2)
          {
             // If the reported encoding cannot decode, pageString keeps the first decoding. The
             // initial encoding is restored, and the retry parses without fragments.
             encoding = parseResultString;
             parseFlag = false;
          }

          try
          {
             parse = new HTMLParse(pageString, url, 
                                   htmlParser, 
                                   encoding,
                                   parseFlag);
          }
          catch (EncodingException e3)
          {
             Message msg = new Message(Message.LevelWarning,
                                       0,
                                       Codes.ES_WARN_ENCODING_EXCEPT,
                                       null,
                                       0);
             msg.addArgument(e3.getMessage());
             msg.addArgument(url);
             Logger.log(msg);
          }
       }
    }

    if (null != parse)
    {
      fragments = parse.getFragments();
      links = parse.getLinks();
      frames = parse.getFrames();
      fields = parse.getFields();
      setTitle(parse.getTitle()); 
      redirectURL = parse.getRedirectURL();
      base = parse.getBase();
      htmlParsingResult = parse.getStatus();
      setDate(parse.getDate());      
      processMapping(fields);
    }
    else
    {
      fragments = new ArrayList();
      links = new ArrayList();
      frames = new ArrayList();
      fields = new ArrayList();
      // Status 1 is what this class sets when no parse result exists. Otherwise the status comes
      // from HTMLParse.
      htmlParsingResult = 1;
    }

    // The content type is set only when the normalizer returns a value. Otherwise it stays null.
    if (mimeType != null)
    {
      String normalizedMimeType = MimeTypeNormalizer.getInstance().getNormalizedMimeType(mimeType);
      if (normalizedMimeType != null)
      {
         setContentType(normalizedMimeType);
      }
    }
  }

  // ParsedDocument accessors

  public Iterator fragements()
  {
    return fragments.iterator();
  }

  public Iterator fields()
  {
    return fields.iterator();
  }

  public Iterator links()
  {
    return links.iterator();
  }

  public Iterator frames()
  {
    return frames.iterator();
  }

  public String getBase()
  {
    return base;
  }

  public String getEncoding()
  {
    return encoding;
  }

  private void processMapping(ArrayList fieldList)
  {
    // this method does nothing.
  }
  
  public String getRedirectURL()
  {
    return redirectURL;
  }

  /**
   * This method determines what the initial encoding should be set to.
   * A supported detected encoding is used as is; otherwise a warning is
   * logged (if an encoding was given) and the default encoding is used.
   */
  private String determineInitialEncoding (String detectedEncoding, String url)
  {
    // A null encoding falls back to the default without a warning.
    String parseEncoding = null;

    try 
    {        
      if ((null != detectedEncoding) && Charset.isSupported(detectedEncoding))
      {
        parseEncoding = detectedEncoding;
      }
      else
      {
        if (null != detectedEncoding)
        {
          Message msg;
          msg = new Message(Message.LevelWarning,
                            0,
                            Codes.ES_WARN_UNSUPPORTED_CHARSET,
                            null,
                            0);
          msg.addArgument(detectedEncoding);
          msg.addArgument(url);
          Logger.log(msg);
        }
        parseEncoding = getDefaultEncoding();
      }
    } 
    catch (IllegalCharsetNameException e) 
    {
        Message msg;
        msg = new Message(Message.LevelWarning,
                          0,
                          Codes.ES_WARN_UNSUPPORTED_CHARSET,
                          null,
                          0);
        msg.addArgument(detectedEncoding);
        msg.addArgument(url);                
        Logger.log(msg);
        parseEncoding = getDefaultEncoding();
    }
    
    return parseEncoding;
  }

  //  Default encoding, configurable through the trevi.default.encoding
  //  system property; ISO8859_1 if not set.
  String DEFAULT_ENCODING = 
      System.getProperty("trevi.default.encoding", "ISO8859_1");
    
    private String getDefaultEncoding()
    {
        String result = DEFAULT_ENCODING;
        
        // If not supported, fall back to ISO8859_1.
        try
        {
            // A malformed property value makes isSupported throw, which is caught below.
            if (!Charset.isSupported(DEFAULT_ENCODING))
            {
                try
                {
                    // displayName() gives the canonical charset name, such as "ISO-8859-1", rather
                    // than the alias passed in.
                    result = Charset.forName("ISO8859_1").displayName();
                } 
                catch (Exception e)
                {
                    result = "ISO8859_1"; // If it isn't available, return something ...
                }
            }
        } 
        catch (IllegalCharsetNameException e)
        {
            result = "ISO8859_1";   // If it isn't available, return something ...
        }
        
        return result;
    }
}
