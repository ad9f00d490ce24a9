/*
 * Factory named by NullParserConfig. Each createParser call returns a new NullParser, which needs
 * no setup and throws no ParserException despite the declared clause.
 */
package com.ibm.ilel.parser.terminator;

import com.ibm.ilel.parser.Parser;
import com.ibm.ilel.parser.ParserException;
import com.ibm.ilel.parser.ParserFactory;

public class NullParserFactory extends ParserFactory
  {
    /* (non-Javadoc)
     * @see com.ibm.ilel.parser.ParserFactory#createParser()
     */
    @Override
    public Parser createParser() throws ParserException
      {
        return new NullParser();
      }    

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  }
