package com.ibm.ilel.parser;

import com.ibm.ilel.parser.config.ParserConfig;
import com.ibm.ilel.parser.config.ParserServiceConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of ParserSelecter<br>
 * This class uses a mime type to get a parser id.<br>
 * Each parser configuration lists the mime types it handles.
 */
public class BaseParserSelecter implements ParserSelecter {

  /** copyright string **/
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-V36 (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  protected Map<String, String> mimeMaps;
  protected String defaultParser;
  
  protected static final String EMPTY_PARSER_ID = BaseParserRegistry.EMPTY_PARSER_ID;

  /**
   * Constructor
   *
   * @param config parser configurations
   * @param availableParser parser id set for loading
   */
  public BaseParserSelecter(ParserServiceConfig config, Set<String> availableParser) {

    // Maps a mime type to a parser id, but only for ids in availableParser.
    this.mimeMaps = new HashMap<String, String>();

    // build table
    for (Map.Entry<String, ? extends ParserConfig> entry : config.getParserConfigurations().entrySet()) {
      String name = entry.getKey();
      if (availableParser.contains(name)) {
        ParserConfig cpc = entry.getValue();
        for (String mime : cpc.getMimeTypes()) {
          // When several parsers list the same mime type, the last one iterated wins, which
          // depends on the configuration map's order.
          this.mimeMaps.put(mime, name);
        }
      }
    }

    // Without a configured default, defaultParser stays null, so unmapped mime types yield null.
    if (config.getDefaultParserName() != null){
      // Default feature
      this.defaultParser = config.getDefaultParserName();
    }

  }

  @Override
  public String getParserId(ParserSelectionHint hint) {
    String fileName = hint.getFileName();
    String mimetype = hint.getMimeType();
    String knownMime = hint.getKnownMimeType();
    boolean contentExists = hint.hasContentToBeParsed();
    return this.getParserId(fileName, mimetype, knownMime, contentExists);
  }

  /**
   * Return parser id
   *
   * @param filename file name
   * @param mimetype mime type by contents
   * @param knownMime mime type by known extra information
   * @param contentExists true if content is not empty
   *
   * @return parser id
   */
  protected String getParserId(String filename, String mimetype, String knownMime, boolean contentExists) {
    // Empty content always selects the empty parser, whatever the mime types.
    if (contentExists) {
      String usedMime = null;
      // A non-empty knownMime takes precedence over the content-derived mimetype.
      if (knownMime == null || knownMime.length() == 0) {
        // known_mime_type is not known
        // null or zero length. use mimetype.
      } else {
        usedMime = knownMime;
      }
      if (usedMime == null || usedMime.length() == 0) {
        usedMime = mimetype;
        if (usedMime == null || usedMime.length() == 0) {
          usedMime = mimetype;
          // anyway there's no mime type...
        }
      }
      // A missing or unmapped mime type falls back to the default parser.
      if (usedMime != null && this.mimeMaps.containsKey(usedMime)) {
        return this.mimeMaps.get(usedMime);
      } else {
        // default parser supported
        return this.defaultParser;
      }
    }
    return BaseParserSelecter.EMPTY_PARSER_ID;
  }

}
