/*
 * Wraps any failure from reading a synonym-groups document, keeping the original exception as the
 * cause behind a fixed parse-failure message.
 */
package com.ibm.es.nuvo.synonym.factory;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;

public class SynonymGroupsSAXParseException extends ExtendedException
{
  private static final long serialVersionUID = -2423800325072788476L;

  public SynonymGroupsSAXParseException( Exception cause )
  {
    super( new Message("S0020E.SYNONYM_DEFINITION_PARSING_FAILED"), cause );
  }
}
