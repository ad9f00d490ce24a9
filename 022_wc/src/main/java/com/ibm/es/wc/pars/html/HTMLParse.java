package com.ibm.es.wc.pars.html;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.wc.pars.doc.Field;
import com.ibm.es.wc.pars.doc.Fragment;
import com.ibm.es.wc.pars.doc.Link;
import com.ibm.es.wc.pars.util.ReusableString;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * This is the HTML Document parser used to parse the HTML pages
 */
public class HTMLParse {

	private static Logger logger = LogManager.instance().getLogger(HTMLParse.class);
	
    public static final int REG_TYPE           =   0;
    public static final int MID_TYPE           =   1;
    public static final int STRONG_TYPE        =   2;
    public static final int TITLE_TYPE          =   3;
    public static final int N_TYPES             =   4;

    public static final int STATUS_OK = 0;
    public static final int STATUS_ERROR = 1;

    private static final String statusString [] = { "STATUS_OK", "STATUS_ERROR" };

    String title;
    String redirectURL;
    ArrayList<Link> links;
    ArrayList<String> frames;
    ArrayList<Fragment> fragments;
    String base;
    ArrayList<Field> fields;
    String encoding;
    Vector<String> attributeVec;
    long date;
    HTMLParsingResult result;
    int status = STATUS_OK;
    MessageList messageList = null;
    Message message;

    String url;

    private HTMLParser parser;

    private String initialEncoding;
    boolean checkEncoding;

    /**
     * Character classes used by parse. Whitespace gets TITLE_TYPE (3), which is also ENDTAG, so
     * whitespace ends a tag name.
     */
    static int typeDic[] = new int[256];
    static final int NOTAG  = 0;
    static final int ESC    = 1;
    static final int TAG    = 2;
    static final int ENDREF = 3;
    /**
     * ENDREF and ENDTAG share 3. The tag-name scan relies on whitespace (3) and COMMENT (4) both
     * being at least ENDTAG.
     */
    static final int ENDTAG = 3;
    static final int COMMENT = 4;

    static final String ATOM_TAG = "Atom";
    static final String RSS_TAG = "RSS";
    static final String FEED_TAG = "FEED";
    static final String RSS_IMAGE_START_TAG = "image";
    static final String RSS_IMAGE_END_TAG = "/image";

    public static final int RSS_TAG_ITEM = 1;
    static final String ATOM_ENTRY = "entry" + ATOM_TAG;
    static final String RSS_ITEM = "item" + RSS_TAG;

    private enum DocType { NONE, HTML, RSS };
    private double rssVersion = -1;
    String updatePeriod = "daily";  // how often to recrawl and update RSS feed items
    ArrayList<RSSItem> rssItems;
    int updateFrequency = 1;   // multiple of updatePeriod how often to recrawl and update RSS feed items

    int m_ttl;

    // how often to poll server for updated RSS feed (based on feed updatePeriod)
    int baseUpdate = 0;

    private int tagType = 0;

    // update period names mapped to their length in seconds
    Hashtable <String, Integer> updatePeriods = new Hashtable <String, Integer> ();

    String s_skipDays ="";
    String s_skipHours="";

    static {
        // definition for HTML tags
        int i;
        for (i = 0; i < 256; i++)
	        if (Character.isWhitespace((char)i))
	            typeDic[i] = TITLE_TYPE;
	        else
	            typeDic[i] = REG_TYPE;
        // These assignments must follow the loop so they override the default classes.
        typeDic['&'] = ESC;
        typeDic['#'] = typeDic['>'] = typeDic['"'] = ENDREF;
        typeDic['<'] = TAG;
        typeDic['!'] = COMMENT;
    }

    public HTMLParse(String file, String url, HTMLParser parser, String encoding, boolean checkEncoding)
    throws EncodingException {
        // Without a message list, addMessage does nothing.
        this(file, url, parser, encoding, checkEncoding, null);
    }

    public HTMLParse(String file, String url, HTMLParser parser, String encoding, boolean checkEncoding, MessageList messageList) throws EncodingException {
        this.parser = parser;
        this.url = url;
        this.initialEncoding = encoding;
        this.checkEncoding = checkEncoding;
        this.messageList = messageList;

        title = null;
        links = new ArrayList<Link>();
        frames = new ArrayList<String>();
        fragments = new ArrayList<Fragment>();
        fields = new ArrayList<Field>();
        base = null;
        attributeVec = new Vector<String>(32,32);

        // Lengths in seconds: monthly is 30 days (30 * 86400) and yearly is 365 days.
        updatePeriods.put("hourly", 3600);
        updatePeriods.put("daily", 86400);
        updatePeriods.put("monthly", 2592000);
        updatePeriods.put("yearly", 31536000);
        rssItems = new ArrayList<RSSItem>();

        // The result buffer is sized from the input length.
        result = new HTMLParsingResult(file.length());

        // With checkEncoding set, encoding stays null unless setEncoding is called during parsing.
        if (!checkEncoding)
            this.encoding = encoding;
        // The appended '>' is a sentinel that ends the tag-name scan at the latest on the last
        // character.
        parse(file+">");
    }

    private void parse(String file) throws EncodingException {
        int echoState  = 0;
        int p = 0;
        int fragmentstart = 0;
        int fragmentend = 0;
        DocType docType = DocType.NONE;
        boolean rssImage = false;
        boolean isAtom = false;

        try {
            int type;
            // to excludes the appended '>' sentinel, so it is never copied into the text.
            int to = file.length() - 1;
            while (p < to)
            {
	            // typeDic covers only 0..255, so wider characters are always plain text.
	            type = (file.charAt(p) > 255) ? REG_TYPE : typeDic[file.charAt(p)];
	            switch (type) {
	            // Only classes 0 to 2 have their own case. Whitespace, '#', '>', '"' and '!'
	            // (classes 3 and 4) fall to default and are copied as text.
	            case REG_TYPE:
		        default:
		            result.append(file.charAt(p));
		            fragmentend++;
		            p++;
		            break;

                case ESC:
		            p = HTMLEntities.replaceOneEntity(file, p, to, result);
		            fragmentend++;
		            break;

                case TAG:
		            HTMLTag tagaction = parser.defaultTagAction;
		            p++;
	
		            int q;
		            // The scan stops at the first character of class ENDTAG or higher: whitespace,
		            // '#', '>', '"' or '!'. Characters above 255 never stop it. The '>' appended
		            // by the constructor guarantees a stop before the end of the string.
		            for (q = p; ((file.charAt(q) > 255) || (typeDic[file.charAt(q)] < ENDTAG)); q++)
		                ;
		
		            // After '!', an optional "--" is also consumed, so the tag name becomes "!" or
		            // "!--".
		            if (file.charAt(q) == '!') { // an html comment
		                q++;
		                if((file.charAt(q) == '-') && (file.charAt(q+1) == '-'))
		                    q += 2;
		            }

		            // q == p when '<' is directly followed by whitespace, '#', '>' or '"'. In that
		            // case the default tag action runs with no tag name.
		            if (q > p) {
		                String tag = file.substring(p,q).toLowerCase();
		                // In a feed, a "<!" not followed by "--" is not dispatched as a tag. The
		                // '<' is dropped, the '!' is kept as text, and the rest is then read as
		                // ordinary input. The break skips fragment handling and the resync of
		                // fragmentend.
		                if(rssVersion > 0 && tag.equals("!"))
		                {
		                    result.append(file.charAt(p));
		                    fragmentend++;
		                    p++;
		                    break;
		                }
	
		                // docType only ever becomes HTML. An html tag seen first turns off feed
		                // detection for the rest of the document; otherwise these checks run on
		                // every tag.
		                if (docType == DocType.NONE && "html".equals(tag)) {
		                    docType = DocType.HTML;
		                }
		                else if (docType == DocType.NONE && "rss".equals(tag)) {
		                    rssVersion = 0.9;
		                }
		                else if (docType == DocType.NONE && "rdf:rdf".regionMatches(0, tag, 0, 7)) {
		                    rssVersion = 1.0;
		                }
		                else if (docType == DocType.NONE && "feed".equals(tag)) {
		                	// rssVersion is 0.9 for rss, 1.0 for RDF and 100 for Atom. It stays -1
		                	// for anything else, so "rssVersion > 0" means a feed.
		                	rssVersion = 100;
		                	isAtom = true;
		                }

		                if(rssVersion > 0) {
		                    if(RSS_IMAGE_START_TAG.equals(tag)) {
		                        rssImage = true;
		                    }
		                    else if(RSS_IMAGE_END_TAG.equals(tag)) {
		                        rssImage = false;
		                    }
		                    // feed tags are suffixed with their feed format (Atom, FEED for RSS 1.0, RSS otherwise)
		                    tag += isAtom ? ATOM_TAG : (rssVersion == 1.0) ? FEED_TAG : RSS_TAG;
		                    if (ATOM_ENTRY.equals(tag) || RSS_ITEM.equals(tag) || ("item" + FEED_TAG).equals(tag)) {
		                    	rssImage = false;
	                            // tagType is set once any item or entry is seen and is never
	                            // reset.
	                            tagType = RSS_TAG_ITEM;
		                    }
		                }
		                tagaction = parser.get(tag);
		                tagaction.setRSSImage(rssImage);
		            }
		            // perform returns the position to resume at and may append to result.
		            p = tagaction.perform(this,q,file,result);
		
		            // COMMENT tags neither close a fragment nor change the echo state
		            if (tagaction.newEchoType != COMMENT) {
		                if (fragmentend > fragmentstart) {
		                    // A fragment counts as ending a sentence only if neither the state it
		                    // was written in nor the new state is ESC.
		                    boolean sentEnded = echoState != ESC && tagaction.newEchoType != ESC;
		                    fragments.add(new Fragment(result.getValue(), fragmentstart, fragmentend, echoState, sentEnded));
		                    fragmentstart = fragmentend;
		                }
			
		                echoState = tagaction.newEchoType;
		            }
		            // The buffer length is reread after every tag, including COMMENT, because the
		            // tag action or entity replacement may have appended a different number of
		            // characters than fragmentend counted.
		            fragmentend = result.length();
		        } 
            }	
            
            // Trailing text after the last tag becomes a final fragment that always ends a
            // sentence.
            if (fragmentend > fragmentstart) {
                fragments.add(new Fragment(result.getValue(), fragmentstart, fragmentend, echoState, true));
            }
        }
        catch (EncodingException e) {
            // EncodingException is passed on so the caller can decode the bytes again with the
            // reported encoding. Any other exception is only logged; parsing stops and the results
            // gathered so far are kept.
            throw e;
        }
        catch (Exception e) {
            int functionID = 385877378;
            Object [] params = {e.getMessage(), url};
            com.ibm.es.crawler.utilities.logging.Message msg = new com.ibm.es.crawler.utilities.logging.Message(functionID,Codes.ES_ERR_HTMLPARSE_ERR, params);
            logger.error(msg);
        }
    }

    Vector<String> getAttributeVector(){
        return attributeVec;
    };

    HTMLParser getParser(){
        return parser;
    }

    void addMessage(int funcID, int code){

        // With no list this is a no-op. The Message object is created once and reused for later
        // calls.
        if(messageList==null) return;

        if(message==null) message=new Message();
        message.setMessage(Message.LevelWarning,funcID,code);
        message.addArgument(url);
        messageList.addMessage(message);
    }


    /**
     * Return the title obtained from the &lt;title&gt; tag.
     *
     * @return the title of the document, or null if none was found
     */
    public String getTitle() {
        return title;
    }

    /**
     * Returns the text extracted from the document
     *
     * @return the extracted text
     */
    public String getText() {
        return result.toString();
    }

    /**
     * Returns the buffer holding the parsing result
     *
     * @return result ReusableString used by result
     */
    public ReusableString getAsReusableString () {
        return result;
    }

    /**
     * Returns an array of {@link Link}, where each Link holds an anchor text and
     * a relative address. If no tag &lt;a href="..."&gt; is found, the array
     * will have the length 0.
     *
     * @return - an array of Links.
     * @see Link
     */
    public ArrayList<Link> getLinks() {
        return links;
    }

    /**
     * Returns an array of String, where each element corresponds to a frame
     * address. If no tag &lt;frame src="..."&gt; is found, the array will have
     * the length 0.
     *
     * @return - an array of frame addresses
     */
    public ArrayList<String> getFrames() {
        return frames;
    }

    /**
     * Returns an array of {@link Fragment}, where each Fragment is basically
     * a sentence of the HTML file. If the file is empty, the length of the array
     * will be 0;
     *
     * @return    - an array of fragments
     * @see       Fragment
     */
    public ArrayList<Fragment> getFragments() {
        return fragments;
    }

    /**
     * Returns the base url of the document, without any anchor part.
     * This base is mostly used in order to resolve relative page
     * addresses to absolute ones.
     *
     * @return    - the base url of the HTML file.
     */
    public String getBase() {
        return base;
    }

    public void setBase(String b) {
        String newBase = null;
        if (b != null) {
	        int p = b.lastIndexOf('#');
	        newBase = (p == -1) ? b : b.substring(0,p);
        }
        base = newBase;
    }

    public void addField (Field f) {
        fields.add(f);
    }


    /**
     * Returns an array of {@link Field}, where each Field consists in a name and
     * a content. This is extracted from the different &lt;meta&gt; tags. If no
     * tag is found this array will be of length 0.
     *
     * @return    - an array of fields
     * @see       Field
     */
    public ArrayList<Field> getFields() {
        return fields;
    }

    /**
     * Get the encoding of the documents
     *
     * @return    - the encoding of the document
     */
    public String getEncoding () {
        return encoding;
    }

    public void setEncoding (String encoding) {
        this.encoding = encoding;
    }

    protected String getInitialEncoding() {
        return initialEncoding;
    }

    public void setRedirectURL(String redirectURL)
    {
        this.redirectURL = redirectURL;
    }

    public String getRedirectURL()
    {
        return redirectURL ;
    }

    /**
     * Set date
     */
    public void setDate(long date) {
        this.date = date;
    }

    /**
     * Get date
     */
    public long getDate() {
        return date;
    }

    /**
     * Get the rss version of the document
     */
    public double getRSSVersion() {
        return rssVersion;
    }

    /**
     * Get the url of the document
     */
    public String getURL()
    {
        return url;
    }

    /**
     * Debugging function used to print HTML text in a testing
     * enviroment.
     *
     * @param stream  - the stream where the HTML is going to be printed.
     */
    private void print(BufferedWriter stream) {
        try {
            stream.write("printing the title");
            stream.newLine();

            if (getTitle() == null) {
                stream.write("");
                stream.newLine();
            }
            else {
                stream.write(getTitle());
                stream.newLine();
            }

            if (getBase() == null) {
                stream.write("printing the base: ");
                stream.newLine();
            }
            else {
                stream.write("printing the base: " + getBase());
                stream.newLine();
            }

            stream.newLine();
            stream.newLine();
            stream.write("Printing the text:");
            stream.newLine();
            stream.newLine();

            stream.write(getText());
            stream.newLine();
            stream.newLine();
            stream.write("Printing the Links:");
            stream.newLine();
            stream.newLine();

            ArrayList links = getLinks();
            for (int j = 0; j < links.size(); j++)  {
	            Link link = (Link) links.get(j);
	            stream.write(link.getRelativeAddress() + " : \"" +link.getAnchorText() + "\"");
	            stream.newLine();
            }
            stream.newLine();
            stream.newLine();
            stream.write("Printing the Frames:");
            stream.newLine();
            stream.newLine();

            ArrayList frames = getFrames();
            for (int j = 0; j < frames.size(); j++) {
	            String link = (String) frames.get(j);
	            stream.write(link);
	            stream.newLine();
            }
            stream.newLine();
            stream.newLine();
            stream.write("Printing the metas:");
            stream.newLine();
            stream.newLine();

            ArrayList fields = getFields();
            for (int j = 0; j < fields.size(); j++) {
	            Field field = (Field) fields.get(j);
	            stream.write(field.toString());
	            stream.newLine();
            }
            stream.newLine();
            stream.newLine();
            stream.write("Printing the fragments:");
            stream.newLine();
            stream.newLine();
            ArrayList frag = getFragments();
	
            for (int j = 0; j < frag.size(); j++) {
	            Fragment fr = (Fragment) frag.get(j);
	            int start = fr.getFragmentStart();
	            int end = fr.getFragmentEnd();
	            char frtext[] = fr.getText();
	            // Empty fragments are not printed.
	            if (end>start) {
	                String fragmentContent = new String(frtext, start, end - start);
	                stream.write("(" + start + ":" + end + ") " + fragmentContent + " " + fr.getType() + " "+fr.isSentenceEnded());
	                stream.newLine();
	            }
            }
            stream.newLine();

        }
        catch (Exception e) {
            System.err.println("Exception in html parse url = " + url);
            System.err.println(e);
        }
    }

    /**
     * Return status for HTMLParse, used to look for parsing errors
     */
    public int getStatus(){

        return status;
    }

    /**
     * Return status as String for HTMLParse, used to look for parsing errors
     */
    public String getStatusString(){

        // status indexes statusString, so it must be STATUS_OK or STATUS_ERROR.
        return statusString [status];
    }

    /**
     * Set status to signal HTML parsing errors
     */
    void setStatus(int stat){

        status = stat;
    }

    /**
     * Used to initiate the generation of text and metadata used
     * in debugging the string supplied to the constructors.
     *
     * @param args - the parameters received by the main function.
     */
    public static void main(String [] args)
    {
        // Input is read with a single read into a 200000-byte buffer, so longer files are cut off.
        byte file [] = new byte [200000];
        String fileNames [] = null;
        int length = 0;
        long totalTime = 0;
        HTMLParse parsedDocument = null;
        String inputDirectoryOrFile = null;
        String outputDirectory = null;
        int numberOfTimes = 1;
        boolean noprint = false;
        boolean log = false;
        MessageList messageList = null;

        String helpStr = "-in input directory or file\n";
        helpStr += "-out output directory (System.out if not defined)\n";
        helpStr += "-noprint \n";
        helpStr += "-num number of times to run each file for time measurement\n";

        if (args.length < 1) {
        	System.err.println(helpStr);
        	return;
        }
        else {
        	for (int i = 0; i < args.length; i++) {
	            if (args[i].equals("-in")) {
	                if (i == (args.length -1)) {
	                	System.err.println(helpStr);
	                	return;
	                }
	                i++;
	                inputDirectoryOrFile = args[i];
	            }
	            else if (args[i].equals("-out")) {
	                if (i == (args.length -1)) {
	                	System.err.println(helpStr);
	                	return;
	                }
	                i++;
	                outputDirectory = args[i];
	            }
	            else if (args[i].equals("-num")) {
	                if (i == (args.length -1)) {
	                	System.err.println(helpStr);
	                	return;
	                }
	                i++;
	                numberOfTimes = Integer.parseInt(args[i]);
	            }
	            else if (args[i].equals("-noprint")) {
	                noprint = true;
	            }
	            else if (args[i].equals("-log")) {
	                log = true;
	            }
	            else {
	            	System.err.println("Found " + args[i]);
	            	System.err.println(helpStr);
	            	return;
	            }
            }
        }

        if (inputDirectoryOrFile == null) {
        	System.err.println(helpStr);
        	return;
        }
      
    	System.err.println("inputDirectoryOrFile = " + inputDirectoryOrFile);
    	System.err.println("outputDirectory = " + outputDirectory);
    	System.err.println("noprint = " + noprint);
    	System.err.println("numberOfTimes = " + numberOfTimes);
    	System.err.println("log = " + log); 

        try {
            File dir = new File (inputDirectoryOrFile);
            if (dir.isDirectory()) {
	            String [] temp = dir.list();
	            fileNames = new String [temp.length];
	            for (int i = 0; i < temp.length; i++) {
	                if (temp[i].indexOf(".htm") != -1) {
	                    fileNames[i] = inputDirectoryOrFile+File.separator+temp[i];
	                }
	            }
	            // entries of skipped files stay null and are sorted to the end
	            Arrays.sort(fileNames, Comparator.nullsLast(Comparator.<String>naturalOrder()));
            }
            else {
	            fileNames = new String[1];
	            fileNames[0] = inputDirectoryOrFile;
            }
        }
        catch (Exception e) {
            System.err.println(e);
        }	    

        if (log) {
        	messageList = new MessageList();
        }
	    
	    /* for each file to parse */
        for (int i = 0; i < fileNames.length; i++) {
	        /* by default the encoding is iso-8859-1 */
	        String encoding = "ISO-8859-1";
	        boolean checkEncoding = true;
		        
	        /* read the file */
	        try {
	            FileInputStream f = new FileInputStream(fileNames[i]);
	            length = f.read(file);
	            f.close();
	        }
	        catch (Exception e) {
	            System.err.println(e);
	        }
	        String sfile = null;
	        try {
	            sfile = new String(file, 0, length, encoding);
	        }
	        catch (UnsupportedEncodingException e) {
	            sfile = new String(file, 0, length); 
	        }
		        
	        // The decoded text is also capped at 200000 characters.
	        if (sfile.length() > 200000)
		        sfile = sfile.substring(0, 200000);

	        String page = String.valueOf(sfile);
		        
	        for (int num = 0; num < numberOfTimes; num++) {
	            long start = System.currentTimeMillis();
	            try {
		            parsedDocument = new HTMLParse(page, fileNames[i], new HTMLParser(), encoding, checkEncoding, messageList);
	            }
	            catch (EncodingException e) {
		            encoding = e.getEncoding();
	
		            try {
		                sfile = new String (file, 0, length, encoding);
		            }
		            catch (UnsupportedEncodingException p) {
		                // If that encoding is unsupported, the bytes are decoded as ISO-8859-1
		                // with checking turned off, so the retry cannot throw EncodingException
		                // again.
		                encoding = "ISO-8859-1";
		                checkEncoding = false;
		                sfile = new String(file, 0, length);
		            }
	
		            if(sfile.length() > 200000)
		                sfile = sfile.substring(0, 200000);
	
		            try {
		                page = String.valueOf(sfile);
		                parsedDocument = new HTMLParse(page, "url not known", new HTMLParser(), encoding, checkEncoding, messageList);
		            }
		            catch (EncodingException e1) {
		            }
	            }

	            // The timing includes the retry parse.
	            totalTime = totalTime + (System.currentTimeMillis() - start);

	            System.out.println("Status = " + parsedDocument.getStatusString());
	        }
		        
	        if (fileNames[i] != null) {
	            int index = fileNames[i].lastIndexOf(File.separator);
	            if (index == -1)
	                 index = 0;
	            // The name runs from the last separator up to ".htm", or to the end if there is none.
	            int end = fileNames[i].indexOf(".htm");
	            String htmlName = fileNames[i].substring(index, end == -1 ? fileNames[i].length() : end);
	            FileOutputStream output = null;
	            // Output is written in the encoding the parse settled on.
	            if (parsedDocument.getEncoding() != null)
	                encoding = parsedDocument.getEncoding();
		        
	            if (!noprint) {   
	                try {
		                BufferedWriter stream = null;
		                if (outputDirectory != null) {
		                    String fileName = outputDirectory + File.separator + htmlName + ".txt";
		                    System.out.println("Write to "+fileName);
		                    output = new FileOutputStream(new File(fileName));
		                    stream = new BufferedWriter (new OutputStreamWriter(output, encoding));
		                }
		                else {
		                    stream = 	new BufferedWriter(
		                                       new OutputStreamWriter (System.out, encoding));
		                }
		                
		                stream.newLine();
		                stream.write("Parsing "+fileNames[i]);
		                stream.newLine();
		                stream.newLine();
		                parsedDocument.print(stream);
		                stream.flush();
		                if (output != null) {
		                    output.close();
		                }
	                }
	                catch (Exception e) {
		                System.err.println(e);
		                e.printStackTrace();
		                System.exit(1);
	                }
	            }
	        }
        }

        if (log) {
        	Iterator messages = messageList.getMessages();
        	while (messages.hasNext()) {
        		System.err.println(messages.next());
        	}
        }

        System.err.println("Total time = " + totalTime);
    }

    public int getTagType()  {
        return this.tagType ;
    }

    /**
     * For RSS 1.0 the interval is the period length divided by updateFrequency, e.g. daily with
     * frequency 2 gives 86400 / 2 = 43200 seconds. updatePeriod must be one of the four keys and
     * updateFrequency nonzero. Other documents return m_ttl.
     */
    public int getRecrawlInterval() {

        // if RSS 1.0, update_period defined
        if (this.rssVersion == 1.0)
            return updatePeriods.get(this.updatePeriod).intValue() / this.updateFrequency ;
        else
            return m_ttl;
    }

    public int getBaseUpdate()
    {
      return this.baseUpdate;
    }

    public String getUpdatePeriod()
    {
        return updatePeriod;
    }

    public String getSkipDays()
    {
        return this.s_skipDays;
    }

    public String getSkipHours()
    {
        return this.s_skipHours;
    }

    public ArrayList<RSSItem> getRSSItems() {
        return this.rssItems;
    }
}
