package com.ibm.es.nuvo.util;

import java.net.URI;
import java.net.URISyntaxException;

public class URLUtils {

  private static final String COPYRIGHT =
    "Examplesoft Confidential " +
    "OCO Source Materials " +
    "Program Number: 5724-V36 " +
    "(c) Copyright Examplesoft 2006, 2008. All Rights Reserved." +
    "The source code for this program is not published or otherwise " +
    "divested of its trade secrets, " +
    "irrespective of what has been " +
    "deposited with the U.S. Copyright Office.";

  private final static char [] QUERY_SEP = { '?', '!', '#' };
  
  /**
   * Looks for the number of "directories" in the URL, parsed with the URI class.
   * The count is the number of dots in the host (at least 2), plus the slashes
   * in the path (one less if the path ends with an index page or a slash),
   * plus one for a fragment, plus one for a query and one for each '&amp;' in it.
   * If there is no query, the part of the path after a '!' is used as the query.
   * Opaque URIs have a depth of 1; unparsable ones a depth of 0.
   * 
   * @param sUrl 
   * @return The depth of the file i.e. the number of directories and the parameter within the URL
   */
  public static int computeURLDepth(String sUrl){
    int count = 0;
    try{
      URI uri = new URI( sUrl );

      // If it is opaque there are no parts
      if( uri.isOpaque() ) return( 1 );
          
      if( uri.isAbsolute() ){
        String host = uri.getHost();
        if( host != null ){
          for( int iSlash = host.indexOf('.'); iSlash >= 0; iSlash = host.indexOf( '.', iSlash + 1 ) ){
            count++;
          }      
        }
      }
      
      // We default to at least host.domain
      if( count < 2 ) count = 2;

      String path = uri.getPath();
      if( path != null ){
        for( int iSlash = path.indexOf('/'); iSlash >= 0; iSlash = path.indexOf( '/', iSlash + 1 ) ){
          count++;
        }      
        
        // The last slash is not part of our count
        if( path.endsWith("index.html") || path.endsWith("index.htm") || path.endsWith("/") ){
          count--;
        }           
      }
      
      if( uri.getFragment() != null ){
        count++;
      }

      String query = uri.getQuery();
      if( query == null && path != null ) {
        int qidx = path.indexOf('!');
        if( qidx > 0 ) {
          query = path.substring(qidx+1);
        }
      }
      if( query != null ){
        count++;
        for( int iSlash = query.indexOf('&'); iSlash >= 0; iSlash = query.indexOf( '&', iSlash + 1 ) ){
            count++;
        }      
      }
            
    }catch(URISyntaxException e){ // ignore
    }
    
    return( count );
  }

  /**
   * Returns the hostname part of a URL (const).
   *
   * @param sUrl
   * @return url
   */
  public static final String getHostname(String sUrl) {
    try {
      URI uri = new URI( sUrl );
      // If it is opaque there are no parts
      if( uri.isOpaque() ) {
        return( null );
      }
      // Bail if not absolute
      if( !uri.isAbsolute() ) {
        return( null );
      }
      String hostname = uri.getHost();
      if( hostname == null ) {
        return( null );
      }
      int port = uri.getPort();
      if( port == -1 ) {
        return( hostname );
      } else {
        StringBuilder sb = new StringBuilder();
        sb.append( hostname ).append( ':' ).append( Integer.toString( port ) );
        return( sb.toString() );
      }
    } catch( URISyntaxException e ) {
    }

    return( null );
  }

  /**
   * Returns the lower case extension of the file named in a path or URL.
   * 
   * @param pathname to be checked
   * @return the extension, or null if none (const)
   */
  public static final String getFileExtension( String pathname ){
    String extension = null;
    if( pathname != null ){
      int slen = pathname.length();

      // Skip past the protocol separator and the slashes after it
      int lastcol = pathname.indexOf(':');
      if( lastcol != -1 ){
        while( lastcol < slen-1 && pathname.charAt( lastcol+1 ) == '/' ){
          lastcol++;
        }
      }

      // Cut off the pathname at the first query or fragment separator
      int index = -1;
      for( int i = 0; i < QUERY_SEP.length; i++ ){
        int pos = pathname.indexOf(QUERY_SEP[i]);
        if( pos != -1 && (index == -1 || pos < index)) {
          index = pos;
        }
      }
      if( index != -1 ) {
        pathname = pathname.substring(0, index);
      }
      
      //last dot ends the filename
      int lastdot = pathname.lastIndexOf('.');

      int lastslash = pathname.lastIndexOf('/');

      if( lastdot != -1 && lastslash != -1 && lastslash < lastdot && lastslash > lastcol ){
        extension = pathname.substring( lastdot + 1 );
      }
      
    }
    
    if( extension == null || extension.length() == 0 ){
      extension = null;
    } else {
      extension = extension.toLowerCase();
    }
    return extension;
  }
     
}
