package com.ibm.es.crawler.utilities.htmlparser.html;

import com.ibm.es.wc.pars.html.EncodingException;
import com.ibm.es.wc.pars.html.HTMLEntities;

import com.ibm.es.crawler.utilities.htmlparser.doc.Field;
import com.ibm.es.crawler.utilities.htmlparser.doc.Fragment;
import com.ibm.es.crawler.utilities.htmlparser.doc.Link;
import com.ibm.es.wc.pars.util.ReusableString;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * Parses an html document
 */
public class HTMLParse {
  
  /**
   * There are 4 fragment types
   */
  public static final int REG_TYPE    = 0;   // regular text
  /**
   * MID_TYPE marks inline text: parse never treats a boundary as sentence-ending when either side
   * of it is MID_TYPE.
   */
  public static final int MID_TYPE    = 1;   // inline text, does not break a sentence
  public static final int STRONG_TYPE = 2;   // major headings
  public static final int TITLE_TYPE  = 3;   // title
  /**
   * N_TYPES is one past the highest type value, so it must grow if a type is added.
   */
  public static final int N_TYPES     = 4;   // Total number of types

  /**
   * Status values
   */
  public static final int STATUS_OK = 0;
  public static final int STATUS_ERROR = 1;
  /**
   * Indexed by status, so entries must stay in STATUS_* order. Any other status value makes
   * getStatusString throw.
   */
  private static final String[] statusString = { "STATUS_OK", "STATUS_ERROR" };

  /**
   * Title as a string
   */
  String title;
  
  /**
   * Redirect URL
   */
  String redirectURL;

  /**
   * All the links
   */
  ArrayList links;
  
  /**
   * All the frames
   */
  ArrayList frames;
  
  /**
   * All the text fragments
   */
  ArrayList fragments;
  
  /**
   * the base field
   */
  String base;
  
  /**
   * meta fields
   */
  ArrayList fields;

  /**
   * Encoding
   */
  String encoding;
  
  /**
   * The vector of attributes reused
   */
  Vector attributeVec;
  
  /**
   * Date
   */
  long date;

  /**
   * Text after allowed tags determined.
   */
  HTMLParsingResult result;
  
  /**
   * Status
   */
  int status = STATUS_OK;

  /**
   * Message list
   */
  MessageList messageList = null;
  
  /**
   * Single message to be filled
   */
  Message message;
  
  /**
   * URL
   */
  String url;

  /**
   * Parser
   */
  private HTMLParser parser;

  /**
   * Initial encoding
   */
  private String initialEncoding;
  
  /**
   * True if encoding in HTML contents must be extracted and compared to the initial encoding.
   */
  boolean checkEncoding;

  //  Character type for String manipulation
  static int[] typeDic = new int[256];

  /**
   * These are the character classes stored in typeDic. parse treats any class >= ENDTAG
   * (whitespace, '>', '"', '#', '!') as the end of a tag name. ENDREF and ENDTAG share the value
   * 3, so the same characters end both.
   */
  static final int NOTAG   = 0;
  static final int ESC     = 1;
  static final int TAG     = 2;
  static final int ENDREF  = 3;
  static final int ENDTAG  = 3;
  static final int COMMENT = 4;

  static {
    // Only chars below 256 get a class. parse treats anything above 255 as NOTAG itself, so the
    // table never needs more entries.
    for (char c = 0; c < 256; c++) {
      if (Character.isWhitespace(c)) {
    	  // Whitespace gets class 3 (ENDTAG), so a space ends the name "a" in "<a href=...>".
    	  typeDic[c] = 3;
      } else {
    	  typeDic[c] = 0;
      }
    }
    // These overrides run after the whitespace pass, so they win for their characters.
    typeDic[(int) '&'] = ESC;
    typeDic[(int) '#'] = ENDREF;
    typeDic[(int) '>'] = ENDREF;
    typeDic[(int) '"'] = ENDREF;
    typeDic[(int) '<'] = TAG;
    // '!' gets class 4, above ENDTAG, so the tag name scan stops on it and "<!--" and "<!DOCTYPE"
    // are examined at the '!'.
    typeDic[(int) '!'] = COMMENT;
  }
  
  /**
   * Constructor: parse the string
   * @param doc		The string to be parsed
   * @throws EncodingException
   */
  public HTMLParse(String doc, String url, HTMLParser parser, String initialEncoding, boolean checkEncoding) 
  	throws EncodingException {
       
	// With no message list, addMessage records nothing.
	this(doc, url, parser, initialEncoding, checkEncoding, null);
  }
  
  /**
   * Constructor: parse the string
   * @param doc		The string to be parsed
   * @param url       The document URL
   * @param parser    The HTML parser
   * @param initialEncoding	The initial encoding of the document
   * @param checkEncoding  Whether the encoding must be extracted and compared to the initial encoding.
   * @param messageList	The message list where information must be recorded
   * @throws EncodingException
   */
  public HTMLParse(String doc, String url, HTMLParser parser, String initialEncoding, boolean checkEncoding,
      MessageList messageList) throws EncodingException {
	  
	  this.parser = parser;
	  this.url    = url;
    this.initialEncoding = initialEncoding;
    this.checkEncoding   = checkEncoding;
    this.messageList     = messageList;
    title      = null;
    links      = new ArrayList();
    frames     = new ArrayList();
    fragments  = new ArrayList();
    fields     = new ArrayList();
    base       = null;
    attributeVec = new Vector(32, 32);
    // The output buffer starts with the input length as its capacity.
    result       = new HTMLParsingResult(doc.length());
    
    // With checking on, encoding stays null unless setEncoding is called while parsing.
    if (!checkEncoding) encoding = initialEncoding;

    // The trailing '>' stops the tag name scan at the end of the document
	  parse(doc+">");
  }
  
  /**
   * Parse the html string
   * @param doc
   * @throws EncodingException
   */
  private void parse(String doc) throws EncodingException {
      
      int i = 0;
      int lastType = 0, tagStart;
      HTMLTag ht;
      // lastIndex is the appended '>' sentinel. The loop stops before it, so the sentinel is never
      // copied into the text.
      int lastIndex = doc.length() - 1;
      // l is the length of the output text so far, and fragmentStart is where the current fragment
      // began in it.
      int fragmentStart = 0, l=0;

      try {
      	while (i < lastIndex) {
	      // Characters above 255 have no typeDic entry and are copied as plain text.
	      switch (doc.charAt(i) > 255 ? NOTAG : typeDic[doc.charAt(i)]) {
	      case ESC:
		    // The entity helper returns the index after the entity. l counts the entity as one
		    // output character until it is resynchronised after the next tag.
		    i = HTMLEntities.replaceOneEntity(doc, i, lastIndex, result);
		    l++;
		    break;
	          
          case TAG:
            // This default is kept when the tag name is empty, as in "<>" or "< p>".
            ht = parser.defaultTagAction;
            
            // Find the index of the next 'space'
            tagStart = ++i;
            while (doc.charAt(i) > 255 || typeDic[doc.charAt(i)] < ENDTAG) i++;  // watch for <a name...> tags
        
            // For comments and doctype, skip the potential whitespace and the DOCTYPE
            if (doc.charAt(i) == '!') {
              i++;
              // "<!--" becomes the key "!--", and any other "<!..." gives "!".
              if (doc.charAt(i) == '-' && doc.charAt(i+1) == '-') i += 2;
            }
            
            // Determine tag type
            if (i > tagStart) {
              // Keys are lower case, so the lookup ignores case. Closing tags keep their slash,
              // e.g. "/a".
              ht = parser.get(doc.substring(tagStart, i).toLowerCase());
              if (ht == null) ht = parser.defaultTagAction;
            }
            
            // Call the handler
            i = ht.perform(this, i, doc, result);
            
            // Current string type
            if (ht.newEchoType != COMMENT) {
              // The fragment ends at l, the length before the handler ran, so text the handler
              // appended belongs to the next fragment.
              if (l > fragmentStart) {
                // A boundary ends a sentence only if neither side is MID_TYPE, so a "<b>" inside a
                // sentence does not split it.
                boolean sentenceBefore = lastType != MID_TYPE && ht.newEchoType != MID_TYPE;
				fragments.add(new Fragment(result.getValue(), fragmentStart, l, lastType, sentenceBefore));
				fragmentStart = l;
              }
              // Tags whose type is COMMENT neither close a fragment nor change its type.
              lastType = ht.newEchoType;
            }       
			
            // Handlers may append text, so l is resynchronised with the real length here.
            l = result.length();
			break; 
          
	      default:
		    result.append(doc.charAt(i));
			l++;
	        i++;
	      }
	    }

      	// Last fragment
	    if (l > fragmentStart) {
      		// The final fragment is always marked as sentence-ended.
      		fragments.add(new Fragment(result.getValue(), fragmentStart, l, lastType, true));
      	}
	      
     } catch (EncodingException e) {
      // EncodingException propagates so the caller can decode the bytes again with the encoding it
      // carries and reparse.
      throw e;
    } catch (Exception e) {
      // Any other failure is logged with the URL and the constructor still returns. Whatever was
      // parsed before the failure is kept, and status is not changed.
      Message message = new Message(Message.LevelError, 0, Codes.ES_ERR_HTMLPARSE_ERR, null, 0);
      message.addArgument(e.getMessage());
      message.addArgument(url);
      Logger.log(message);
    }
  }

  /**
   * Return the reusable Vector of attributes
   * @return the reusable Vector of attributes
   */
  Vector getAttributeVector() {
    return attributeVec;
  }

  /**
   * Return the parser object
   * @return the parser object
   */
  HTMLParser getParser() {
    return parser;
  }
  
  /**
   * Add message if message list set
   * @param category
   * @param code
   */
  void addMessage(int category, int code) {
    // Without a message list, warnings are dropped.
    if (messageList == null) return;
    // One Message instance is created on first use and reused for every warning.
    if (message == null) message = new Message();
    message.setMessage(Message.LevelWarning, category, code);
    message.addArgument(url);
    messageList.addMessage(message);
  }

  /**
   * Return the title
   * @return the title
   */
  public String getTitle() { return title; }
  /**
   * Return the stuff between tags
   * @return the stuff between tags
   */
  public String getText()  { return result.toString(); }
  
  /**
   * Return the stuff between tags
   * @return the stuff between tags
   */
  public ReusableString getAsReusableString()  { return result; }
  /**
   * Return all the links found in it. Contains Link objects.
   * @return all the links found in it
   */
  public ArrayList getLinks()  { return links; }
  /**
   * Return the frames found in it. Contains String objects.
   * @return the frames found in it.
   */
  public ArrayList getFrames()  { return frames; }
  /**
   * Return a vector of fragments. Contains Fragment objects.
   * @return a vector of fragments.
   */
  public ArrayList getFragments() { return fragments; }
  /**
   * setBase ... the base attribute
   */
  public void setBase(String base) {
    if (base != null) {
      // Everything from the last '#' is dropped, e.g. "dir/page.html#top" becomes "dir/page.html".
      // A null argument clears the base.
      int index = base.lastIndexOf('#');
      if (index == -1) this.base = base;
      else this.base = base.substring(0, index);
    }
    else  this.base = null;
  }
  /**
   * getBase The Parsers base attribute
   */
  public String getBase() { return base; }

  /**
   * Add a meta-attribute
   * @param attribute
   */
  public void addField(Field attribute) { fields.add(attribute); }

  /**
   * Return the meta attributes as a list of fields
   * @return the meta attributes
  **/
  public ArrayList getFields() { return fields; }
  /**	
   *
   * @return   Conversion encoding in the HTML file
   */
  public String getEncoding() { return encoding; }

  public void setEncoding(String encoding) {
	  this.encoding = encoding;
  }
  
  /**
   * Get the initial encoding.
   * @return the initial encoding given to the constructor
   */
  protected String getInitialEncoding() { return initialEncoding; }
  
  /**
   *	
   *	Redirect URL field 
   */
  public void setRedirectURL(String redirectURL) { this.redirectURL=redirectURL; }
  public String getRedirectURL() {return redirectURL; }
  
  /**
   *	
   *	Date field 
   */
  public void setDate(long date) { this.date = date; }
  public long getDate() { return date; }
  
  /**
   * Get URL
   */
  public String getURL() { return url; }
  
  /**
   * @param writer
   */
  public void print(BufferedWriter writer) {
    int i;
    try {
      writer.write("printing the title");
      writer.newLine();
      if (getTitle() == null) {
        writer.write("");
        writer.newLine();
      } else {
       writer.write(getTitle());
       writer.newLine();
      }
      if (getBase() == null) {
        writer.write("printing the base: ");
        writer.newLine();
      } else {
        writer.write("printing the base: " + getBase());
        writer.newLine();
      }
      writer.newLine();
      writer.newLine();
      writer.write("Printing the text:");
      writer.newLine();
      writer.newLine();
      writer.write(getText());
      writer.newLine();
      writer.newLine();
      writer.write("Printing the Links:");
      writer.newLine();
      writer.newLine();
      ArrayList links = getLinks();
      Link link;
      for (i = 0; i < links.size(); i++) {
	    link = (Link) links.get(i);
	    writer.write(link.getRelativeAddress()+" : \""+link.getAnchorText()+"\"");
	    writer.newLine();
	  }
      writer.newLine();
      writer.newLine();
      writer.write("Printing the Frames:");
      writer.newLine();
      writer.newLine();
      ArrayList frames = getFrames();
      for (i=0; i < frames.size(); i++) {
        writer.write((String)frames.get(i));
        writer.newLine();
      }
      writer.newLine();
      writer.newLine();
      writer.write("Printing the metas:");
      writer.newLine();
      writer.newLine();
      ArrayList fields = getFields();
      for (i=0; i < fields.size(); i++) {
        writer.write(((Field)fields.get(i)).toString());
        writer.newLine();
      }
  	  writer.newLine();
  	  writer.newLine();
  	  writer.write("Printing the fragments:");
  	  writer.newLine();
  	  writer.newLine();
  	  Fragment fragment;
  	  int start, end;
  	  char[] text;
  	  String cont;
  	  ArrayList fragments =  getFragments();
  	  for (i=0; i < fragments.size(); i++) {
	    fragment =  (Fragment) fragments.get(i);
        start    =  fragment.getFragmentStart();
        end      =  fragment.getFragmentEnd();
		text     =  fragment.getText();
	    // Empty fragments are not printed.
	    if (end > start) {
		  cont = new String(text, start, end - start);
          writer.write("("+start+":"+end+") "+cont+" "+fragment.getType()+" "+fragment.isSentenceEnded());
          writer.newLine();
	    }
	  }
      writer.newLine();
    } catch (Exception e) {
      System.err.println("Exception in html parse url = " + url);
      System.err.println(e);
      // Any write failure ends the whole process.
      System.exit(1);
    }
  }

  /**
   * Status accessors
   */
  public int getStatus() { return status; }
  /**
   * Only STATUS_OK and STATUS_ERROR are valid indexes here.
   */
  public String getStatusString() { return statusString[status]; }
  void setStatus(int status) { this.status = status; }
  
  /**
   * Test driver: parses one file, or the ".htm" files of a directory, optionally several times for
   * timing, and prints the results. Flags are -in, -out, -num, -noprint and -log.
   */
  public static void main(String args[]) {
    // Each file is read with a single read into this buffer, and the decoded text is cut to 200000
    // characters.
    byte[] buffer = new byte[200000];
    String[] fileNames = null;
    int bufferLength = 0;
    String str;
    String encoding;
    String inputDirectoryOrFile;
    String outputDirectory;
    int    numberOfTimes = 1;
    HTMLParse parse = null;
    File f;
    String fileName;
    String fN;
    long startTime;
    long totalTime = 0;
    BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(System.out));
    FileOutputStream fOS;
    
    inputDirectoryOrFile = null;
    outputDirectory = null;
    numberOfTimes = 1;
    boolean noprint = false;
    boolean logMessages   = false;
    MessageList messageList = null;
    
    String usageBase = 
      "-in input directory or file\n" + 
      "-out output directory (System.out if not defined)\n"
      ;
    String usageWithNoprint = usageBase+"-noprint \n";
    String usage = usageWithNoprint+"-num number of times to run each file for time measurement\n";
    if (args.length < 1) {
	  System.err.println(usage);
      return;
    }
    for (int i=0; i < args.length; i++) {
      if (args[i].equals("-in")) {
        if (i == (args.length - 1)) {
          System.err.println(usage);
	      return;
        }
        i++;
        inputDirectoryOrFile = args[i];
      } else if (args[i].equals("-out")) {
        if (i == (args.length - 1)) {
          System.err.println(usage);
	      return;
	    }
        i++;
        outputDirectory = args[i];
      } else if (args[i].equals("-num")) {
        if (i == (args.length - 1)) {
          System.err.println(usage);
	      return;
        }
        i++;
        numberOfTimes = Integer.parseInt(args[i]);
      } else if (args[i].equals("-noprint")) {
         noprint = true;
      } else if (args[i].equals("-log")) {
         logMessages = true;
      } else {
        System.err.println("Found "+args[i]);
        System.err.println(usage);
	    return;
      }
    }
    if (inputDirectoryOrFile==null) {
	  System.err.println(usage);
      return;
    }
    System.err.println("inputDirectoryOrFile = " + inputDirectoryOrFile);
    System.err.println("outputDirectory = "+outputDirectory);
    System.err.println("noprint = "+noprint);
    System.err.println("numberOfTimes = "+numberOfTimes);
    System.err.println("log = "+logMessages);
    
    // Initialize the list of file names
    try {
      f = new File(inputDirectoryOrFile);
      if (f.isDirectory()) {
	    String[] list = f.list();
	    fileNames = new String[list.length];
	    for (int i=0; i < list.length;i++) {
	      if (list[i].indexOf(".htm") != -1) {
	   	    fileNames[i] = inputDirectoryOrFile+File.separator+list[i];
		  }
	    }
        Arrays.sort(fileNames);
      } else {
	    fileNames = new String[1];
	    fileNames[0] = inputDirectoryOrFile;
      }
    } catch (Exception e) { System.err.println(e); }
    if (logMessages) messageList = new MessageList();
    
    for (int i=0; i < fileNames.length; i++) {
      // Reset for each file, so every file starts with encoding detection on.
      boolean checkEncoding = true;
      // Load the HTML file
      try {
	    FileInputStream fIS = new FileInputStream(fileNames[i]);
        bufferLength = fIS.read(buffer);
        fIS.close();
      } catch (Exception e) { System.err.println(e); }

      // ISO-8859-1 maps every byte to one char, so the first pass can read any file and find the
      // declared encoding.
      encoding = "ISO-8859-1";
      try { str= new String(buffer, 0, bufferLength, encoding); } catch (UnsupportedEncodingException e) {
    	  str= new String(buffer, 0, bufferLength);
      }
      if (str.length() > 200000) str=str.substring(0,200000);
      String stringToLoad = new String(str);
      for (int j=0; j < numberOfTimes; j++) {
        // Parse the HTML file
        startTime = System.currentTimeMillis();
        try {
          // With checkEncoding true, the parser may throw EncodingException carrying the
          // document's encoding.
          parse = new HTMLParse(stringToLoad, fileNames[i], new HTMLParser(), encoding, checkEncoding, messageList);
        } catch (EncodingException ee) {
          // The same bytes are decoded again with the reported encoding and reparsed. If the JVM
          // does not support that encoding, it falls back to ISO-8859-1 with checking turned off.
          encoding = ee.getEncoding();
          try { str= new String(buffer, 0, bufferLength, encoding); } catch (UnsupportedEncodingException ue) {
        	  encoding = "ISO-8859-1";
        	  checkEncoding = false;
        	  str= new String(buffer, 0, bufferLength);
          }
          if (str.length() > 200000) str=str.substring(0,200000);
          try {
            stringToLoad = new String(str);
            parse = new HTMLParse(stringToLoad, "url not known", new HTMLParser(), encoding, checkEncoding, messageList);
          } catch (EncodingException e) {}
        }
        // The measured time includes the reparse after an encoding change.
        totalTime += (System.currentTimeMillis()-startTime);
		System.out.println("Status = "+parse.getStatusString());
      }

      // Print the result
      if (fileNames[i] != null) {
        int beginIndex = fileNames[i].lastIndexOf(File.separator);
        if (beginIndex == -1) beginIndex = 0;
        int end = fileNames[i].indexOf(".htm");
        fN = fileNames[i].substring(beginIndex, end == -1 ? fileNames[i].length() : end);
        fOS = null;
		// Output is written in the encoding the parse ended with, so the text round-trips.
		if (parse.getEncoding()!=null) encoding = parse.getEncoding();
        if (!noprint) {
          try {
            if (outputDirectory != null) {
          	  fileName = outputDirectory+File.separator+
          	     fN + ".txt";
              System.out.println("Write to "+fileName);
              fOS =new FileOutputStream(new File(fileName));
              writer = new BufferedWriter(new OutputStreamWriter(fOS, encoding));
            } else {
       	      writer = new BufferedWriter(new OutputStreamWriter(System.out, encoding));
            }
            writer.newLine();
            writer.write("Parsing "+fileNames[i]);
            writer.newLine();
            writer.newLine();
            parse.print(writer);
            writer.flush();
            if (fOS != null) fOS.close();
          } catch (Exception e) { System.err.println(e); e.printStackTrace(); System.exit(1); }
        }
      }
    }
    if (logMessages) {
    	Iterator iter = messageList.getMessages();
        while (iter.hasNext()) System.err.println(iter.next());
    }
  	System.err.println("Total time = "+totalTime);
  }
}
