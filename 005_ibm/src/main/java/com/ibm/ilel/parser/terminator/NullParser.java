/*
 * Parser that accepts any input but extracts nothing. Each parse call adds one
 * UnsupportedFormatException for the URL to the handler as a warning and emits no segments. open
 * and close do no work, and NullParserFactory is what creates instances.
 */
package com.ibm.ilel.parser.terminator;

import com.ibm.ilel.parser.Metadata;
import com.ibm.ilel.parser.Parser;
import com.ibm.ilel.parser.ParserException;
import com.ibm.ilel.parser.SegmentHandler;
import com.ibm.ilel.parser.UnsupportedFormatException;
import com.ibm.ilel.parser.config.ParserConfig;

import java.io.InputStream;

public class NullParser
  implements Parser
  {
    
    /* (non-Javadoc)
     * @see com.ibm.ilel.parser.Parser#open(com.ibm.ilel.parser.config.ParserConfig)
     */
    public void open(ParserConfig config)
      {
        //nothing to do here
      }
    
    /* (non-Javadoc)
     * @see com.ibm.ilel.parser.Parser#parse(java.lang.String, com.ibm.ilel.parser.Metadata, java.io.InputStream, com.ibm.ilel.parser.SegmentHandler)
     */
    public void parse(String url, Metadata metadata, InputStream input, SegmentHandler handler)
      {
        // The input stream and metadata are neither read nor closed here, so the caller still owns
        // the stream and must close it.
        handler.addWarning(new UnsupportedFormatException(url));
      }
    
    /* (non-Javadoc)
     * @see com.ibm.ilel.parser.Parser#close()
     */
    public void close() throws ParserException
      {
        //nothing to do here
      }

    /* (non-Javadoc)
     * @see com.ibm.ilel.parser.Parser#isThreadSafe()
     */
    public boolean isThreadSafe()
      {
        // The class keeps no fields, so one instance can serve several threads at once.
        return true;
      }

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  }
