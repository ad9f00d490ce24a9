/*
 * Passes every parser callback (document start and end, segments and warnings) unchanged to a
 * wrapped handler. Subclasses override only the calls they need to change and let the rest pass
 * through.
 */
package com.ibm.ilel.parser;

import com.ibm.ilel.parser.segment.Segment;

/**
 * Parser handler abstract implementation class
 */
public abstract class AbstractParserHandler implements ParserHandler {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-V36 (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private ParserHandler innerHandler;

  /**
   * A null handler is rejected here, so the forwarding methods never meet a missing delegate
   * later.
   */
  protected AbstractParserHandler(ParserHandler handler) {
    if (handler == null) {
      throw new NullPointerException();
    }
    this.innerHandler = handler;
  }

  @Override
  public void endDocument() throws ParserException {
    this.innerHandler.endDocument();
  }

  @Override
  public void startDocument(String uri, Metadata metadata) throws ParserException {
    this.innerHandler.startDocument(uri, metadata);
  }

  @Override
  public void addSegment(Segment segment)  throws ParserException {
    this.innerHandler.addSegment(segment);
  }

  @Override
  public void addWarning(ParserException exception) {
    this.innerHandler.addWarning(exception);
  }

  /**
   * Prints this class name, then the inner handler on a new indented line. Nested wrappers
   * therefore print as a chain.
   */
  @Override
  public String toString(){
    StringBuilder stb = new StringBuilder();
    stb.append(this.getClass().getName());
    stb.append("\n\t").append(this.innerHandler);
    return stb.toString();
  }
}
