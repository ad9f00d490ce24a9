/*
 * Reads a string left to right with one cursor. It hands out tokens matched by regular
 * expressions, fixed lengths, digit runs or name=value pairs. Each getter starts at the cursor and
 * moves it past what it consumed. A getter throws ParseException when the cursor is at the end or
 * nothing matches, so calls must follow the order of the text. With whitespace skipping on,
 * leading whitespace is consumed before tokens and some results are trimmed. The last delimiter
 * matched is kept, so callers can tell which separator ended a token.
 */
package com.ibm.es.wc.http.commons;

import java.text.ParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringParser {

    private static Pattern INT_EXPR = Pattern.compile("^[0-9]+"); 
    
    private String text;
    private String delim;        
    private int pos;
    /**
     * Defaults to true. It controls leading-whitespace skipping in the getNext methods and
     * trimming in getString and getRemainingString.
     */
    private boolean skipws;

    public StringParser(String text) {
        this.text = text;
        pos = 0;
        skipws = true;
        delim = null;
    }

    public int getCurrentPos() {
        return pos;
    }

    /**
     * Get the remaining String 
     * @return remaining String
     */
    public String getRemainingString() {
        if(pos >= text.length()) return ""; 

        int start = pos; 
        pos = text.length();
        String str = text.substring(start);
        
        return skipws ? str.trim() : str;
    }

    /**
     * Get a String with given length as a token 
     * @return matched string
     * @param length
     * @exception ParseException
     */
    public String getString(int length) throws ParseException {
        // No whitespace is skipped before the slice. Trimming happens afterwards, so the result
        // can be shorter than length.
        if(pos + length > text.length()) 
            throw new ParseException("StringParser error at " + pos + ": " + text, pos);

        int start = pos; 
        pos += length;
        String str = text.substring(start, pos);
        return skipws ? str.trim() : str;
    }
    
    public void  setSkipWhiteSpaces(boolean skipws) {
        this.skipws = skipws;
    }

    public String getMatchedDelimiter() {
        return delim;
    }

    /**
     * get the next word delimited by given delimiter expression
     * @param delimExpr delimiter regular expression
     * @return next delimited word
     */
    public String getNextWordDelimitedBy(String delimExpr) throws ParseException {
        if(pos >= text.length()) {
            throw new ParseException("StringParser error at " + pos + ": " + text, pos);
        } 

        if(skipws) consumeWhiteSpaces();
        Pattern p = Pattern.compile(delimExpr);
        Matcher m = p.matcher(text.substring(pos));

        if(m.find()) {
            // The delimiter may match anywhere ahead, not only at the cursor, and the word is
            // everything before its first match. At "a; b" with ";|," this returns "a", keeps ";",
            // and leaves the cursor at " b".
            String value = text.substring(pos, pos + m.start());
            delim = m.group(); // preserve it
            pos += m.end();  // consume delimiter as well
            return value; // without delimiter
        } else {
            throw new ParseException("StringParser error at " + pos + ": " + text, pos);
        }
    }

    /** 
     * Parses the digits at the current position as an int, e.g. 0010
     * @return parsed number
     * @throws ParseException 
     */
    public int getNextNumbersAsInt() throws ParseException {

        if(pos >= text.length()) {
            throw new ParseException("StringParser error at " + pos + ": " + text, pos);
        } 

        if(skipws) consumeWhiteSpaces();
        Matcher m = INT_EXPR.matcher(text.substring(pos));

        if(m.find()) {
            pos += m.end();  // consume the digits
            // A digit run too large for an int makes parseInt throw NumberFormatException, not
            // ParseException.
            return Integer.parseInt(m.group());
        } else {
            throw new ParseException("StringParser error at " + pos + ": " + text, pos);
        }
    }



    public String getNextWordMatchedWith(String expr) throws ParseException {

        if(pos >= text.length()) {
            throw new ParseException("StringParser error at " + pos + ": " + text, pos);
        } 

        if(skipws) consumeWhiteSpaces();

        if(!expr.startsWith("^")) expr = "^" +  expr; // match only at the begin of the string
        Pattern p = Pattern.compile(expr);
        Matcher m = p.matcher(text.substring(pos));

        if(m.find()) {
            pos += m.end(); 
            return m.group();  
        } else {
            throw new ParseException("StringParser error at " + pos + ": " + text, pos);
        }
    }

    /**
     * For "Max-Age=3600;" with "=" and ";|," this gives name "Max-Age" and value "3600". A token
     * with no equals match, such as "Secure", gets a null value.
     */
    public String [] getNameValuePair(String equalExpr, String delimExpr) throws ParseException {
        String namevalue = getNextWordDelimitedBy(delimExpr);
        Pattern p = Pattern.compile(equalExpr);
        Matcher m = p.matcher(namevalue);
        
        String name = null;
        String value = null;

        if(m.find()) {
            name = namevalue.substring(0, m.start()).trim();
            value = namevalue.substring(m.end()).trim();
        } else {
            name = namevalue;
        }

        return new String[] { name, value};
    }

    public void consumeWhiteSpaces() {
        while(pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
            pos++;
        }
    }

    public boolean hasMoreText() {
        // Consumes whitespace as a side effect, so text that ends in whitespace reports no more
        // text.
        if(skipws) consumeWhiteSpaces();
        return pos < text.length();
    }

    /**
     * Anchors the expression the same way as getNextWordMatchedWith but never moves past the
     * match; only leading whitespace may be consumed. The end of the text gives false instead of
     * an exception.
     */
    public boolean testNextWordMatchedWith(String expr) {

        if(pos >= text.length()) {
            return false;
        } 

        if(skipws) consumeWhiteSpaces();

        if(!expr.startsWith("^")) expr = "^" +  expr; 

        Pattern p = Pattern.compile(expr);
        Matcher m = p.matcher(text.substring(pos));
        return m.find();
    }
    
    public static void main(String [] args) throws ParseException {
        String line = "Cookie2   (\t10, 0 )\tname=value; Domain=crawler.example;Path=/;Max-Age=3600;  Secure,http://url.com/path";

        StringParser p = new StringParser(line);

        p.getNextWordMatchedWith("Cookie");
        System.out.println("Cookie");

        // The previous call took only "Cookie", so this reads the 2 of "Cookie2". The next call
        // then drops everything up to and including ")".
        int version= p.getNextNumbersAsInt();
        System.out.println("version:" + version);

        p.getNextWordDelimitedBy("\\)");

        String nv [] = p.getNameValuePair("=", ";|,");
        System.out.println("name:" + nv[0] + ", value:" + nv[1]);

        // Prints name/value, Domain, Path and Max-Age, then Secure with a null value. Secure's ","
        // delimiter ends the loop and leaves the URL unread.
        while(p.hasMoreText() && ! ",".equals(p.getMatchedDelimiter())) {
            nv = p.getNameValuePair("=", ";|,");
            System.out.println("name:" + nv[0] + ", value:" + nv[1]);
        }
    }
    
}
