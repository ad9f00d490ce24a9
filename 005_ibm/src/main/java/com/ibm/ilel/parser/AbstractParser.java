package com.ibm.ilel.parser;

import com.ibm.ilel.parser.config.FieldMappingRule;
import com.ibm.ilel.parser.config.ParserConfig;

import java.io.InputStream;
import java.util.List;
import java.util.Properties;

/**
 * Parser abstract implementation class<br>
 * This class is a facade class for easy parser implementation.
 */
@SuppressWarnings("nls")
public abstract class AbstractParser implements Parser {

  /** copyright **/
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-V36 (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Stays null when no mapping rules are configured, and createSAXHandler then passes null.
   */
  private ParserFieldMapper mapper;

  /**
   * parser initializer.
   *
   * @param params parser parameter
   * @throws ParserException error
   */
  protected abstract void open(Properties params) throws ParserException;

  /**
   * parse method interface
   *
   * @param uri uri
   * @param metadata uri related metadata
   * @param input parse target document
   * @param handler parser output handler
   * @throws ParserException error
   */
  protected abstract void doParse(String uri, Metadata metadata, InputStream input, SegmentHandler handler) throws ParserException;

  @Override
  public void open(ParserConfig config) throws ParserException {
    // The mapper is built before the subclass open, so a subclass open can already create SAX
    // handlers that use it.
    this.loadMapper(config.getFieldMappingRules());
    this.open(config.getProperties());
  }

  /**
   * Never throws. Every failure, runtime errors included, reaches the handler as a warning,
   * wrapped with the uri unless it already is a ParserException.
   */
  @Override
  public final void parse(String uri, Metadata metadata, InputStream input, SegmentHandler handler) {
    try {
      doParse(uri, metadata, input, handler);
    } catch (ParserException pe) {
      handler.addWarning(pe);
    } catch (Throwable t) {
      handler.addWarning(new ParserException(uri, t));
    }
  }

  @Override
  public boolean isThreadSafe() {
    // Not thread safe by default, so the registry pools separate instances unless a subclass
    // overrides this.
    return false;
  }

  @Override
  public void close() throws ParserException {}

  /**
   * Build the field mapper from the given mapping rules
   *
   * @param rules FieldMappingRule list
   */
  private void loadMapper(List<FieldMappingRule> rules) {
    // Null or empty rules leave any mapper from an earlier open in place.
    if ((rules == null) || (rules.size() <= 0)) {
      return;
    }

    ParserFieldMapper newMapper = new ParserFieldMapper();
    for (FieldMappingRule rule : rules) {
      newMapper.addRule(rule);
    }
    // set mapper at the end of processing.
    this.mapper = newMapper;
  }

  /**
   * Create SAX handler to SAX parser facility useful.<br>
   *
   * @return SAXHandler
   */
  protected SAXHandler createSAXHandler() {
    return new SAXHandler(this.mapper);
  }

}
