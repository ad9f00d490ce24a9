package com.ibm.es.nuvo.util;

import com.ibm.es.nuvo.common.InvalidArgumentException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

public class StringUtils {
  
  private static final String COPYRIGHT =
    "Examplesoft Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, " +
    "irrespective of what has been " +
    "deposited with the U.S. Copyright Office.";

  public static boolean empty( String str ) {
    return( str == null || str.length() == 0 );
  }

  public static boolean noData(String str) {
    return noData(str, null);
  }

  /**
   * Check string for valid non-space character content. If it is not
   * all blank, white space characters
   * then the results outbuff[0] will contain the trimmed string (if outbuff
   * is non-null).
   *  
   * @param str is the string to be checked
   * @param outbuff array holding the method return results
   * @return true if the string is null, empty or only white space
   */
  public static boolean noData(String str, String[] outbuff) {
    boolean empty = false;
    if (empty(str)) {
      empty = true;
    } else {
      str = str.trim();
      if (empty(str)) {
        empty = true;
      } else if (outbuff != null && outbuff.length >= 1) {
        outbuff[0] = str;
      }
    }
    return empty;
  }

  /**
   * Replaces all occurrences of a from string in a string with a to string
   * 
   * @param parsingText
   * @param from
   * @param to
   * @return
   */
  public static String replaceParameter(String parsingText, String from, String to){
    if( empty(parsingText) ){
      return parsingText;
    } else {
      Properties replacements = new Properties();
      replacements.setProperty(from, to);
      return replaceParameters(parsingText, replacements);
    }
  }

  
  public static String replaceWhitneyHome( String parsingText ){
    if( parsingText.indexOf("${whitney.home}") >= 0 ){
      String home = System.getProperty("whitney.home");
      if( ! empty(home) ){
        parsingText = replaceParameter(parsingText, "${whitney.home}", home);
      }
    }
    return parsingText;
  }

  /**
   * Replaces all occurrences of a from string in a string with a to string.
   * @param parms The Properties contains the strings to replace and there replacements.
   * 
   * @param parsingText 
   * @param parms
   * @return the string with all the replacements
   */
  public static String replaceParameters( String parsingText, Properties parms ) {    
    if( empty(parsingText) || parms == null || parms.isEmpty() ){
      return parsingText;
    }
    
    StringBuffer sb = new StringBuffer(parsingText);
    StringBuffer sb2 = new StringBuffer();
    int replPos = 0;
    String found;
    Map.Entry<Object, Object> entry;
    Iterator<Map.Entry<Object, Object>> sourceIter = parms.entrySet().iterator();
    while(sourceIter.hasNext()){

      entry = sourceIter.next();
      found = (String) entry.getKey();
      if( empty(found) ){
        throw new IllegalArgumentException("Empty replacement string");
      }
      int searchInc = found.length();
      String replace = (String) entry.getValue();
      boolean empty = empty(replace);
      int endingPos = 0;
      int nextEndingPos = sb.length();
      
      // Start scanning the string
      do{
        // Look for a repeat of the source string 
        nextEndingPos = sb.indexOf( found , replPos );

        // Did we get a match
        if( nextEndingPos < 0 ){
          // Add the remainder of the string and break
          sb2.append(sb.substring( endingPos ));
          break;
        }
        
        // Add the string up to the tag
        sb2.append(sb.substring( endingPos, nextEndingPos ));

        // Got another tag, add the replacement string
        if( ! empty ){
          sb2.append(replace);
        }
        
        // Position to look again past the last replacment
        replPos = nextEndingPos + searchInc;
        endingPos = replPos;

      } while( true );
      
      // Check if we need to swap the buffers and do another replacement
      if( sourceIter.hasNext() ){
        // Swap the buffers
        StringBuffer tempSb = sb;
        sb = sb2;
        sb2 = tempSb;
        
        // Reset / trim sb to get ready for the next pass
        int sbLen = sb2.length();
        if( sbLen > 0 ) sb2.delete( 0, sbLen );
      }

      // Start the scan for the next replacement from the beginning again.
      replPos = 0;
      
    }
    
    return sb2.toString();
  }
  
  public static String buildNameListString( List<String> names ){        
    String colSep = System.getProperty("line.separator",",");
    StringBuffer sb = new StringBuffer();
    int namesSize = names.size();
    
    // Build up the column name string
    for( int i = 0; i < namesSize; i++ ){
      sb.append( names.get(i) );
      sb.append( colSep );
    }
    return sb.toString();
  }

  /**
   * Creates a string with the contents of a Reader object.
   * 
   * @param reader
   * @return a string with the contents of the reader
   * @throws IOException in case there is an I/O error
   */
  public static String readerToString(Reader reader) throws IOException {
    StringBuilder builder = new StringBuilder();
    int r;
    while ((r = reader.read()) >= 0) {
      builder.append((char)r);
    }              
    return builder.toString();
  }

  /**
   * Returns true if string start with a certain substring, ignoring case.
   * 
   * @param str The string to be checked. If the input string is null a
   *          false is returned.
   * @param start The substring start to be used to compare with the content of
   *          the input string. If start is null a false is returned.
   * @return
   */
  public static boolean startsWithIgnoreCase( String str, String start ) {
    boolean result = false;
    if( (str != null) && (start != null) ) {
      if( str.length() >= start.length() ) {
        result = str.substring( 0, start.length() ).equalsIgnoreCase( start );
      }
    }

    return (result);
  }  
  

  public static String serializeObjectAsString( Serializable obj ) throws IOException{
    String val;
    ByteArrayOutputStream bs = new ByteArrayOutputStream();
    Deflater dflater = new Deflater( Deflater.BEST_COMPRESSION );
    DeflaterOutputStream dos = new DeflaterOutputStream( bs, dflater );
    ObjectOutputStream os = new ObjectOutputStream( dos );
    os.writeObject( obj );
    os.close();
    val = Base64.encode( bs.toByteArray() );
    
    return ( val );
  }
  
  public static Object restoreObjectFromString( String str ) throws IOException, ClassNotFoundException, InvalidArgumentException{
    char[] restoreBuf = str.toCharArray();
    
    ObjectInputStream is = null;

    try{
      byte [] objData = Base64.decode( restoreBuf, str.length() );
      ByteArrayInputStream bs = new ByteArrayInputStream(objData);
      Inflater inflater = new Inflater();
      InflaterInputStream iis = new InflaterInputStream( bs, inflater );
      is = new ObjectInputStream( iis );
      return is.readObject();
    } finally{
      if( is != null ){
        is.close();
      }
    }
  }
}
