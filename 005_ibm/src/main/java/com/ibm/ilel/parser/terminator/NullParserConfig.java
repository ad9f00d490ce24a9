/*
 * Configuration for the terminator parser. It names NullParserFactory as its factory and
 * "terminator" as its parser id, and it collects MIME types, field mapping rules and properties in
 * collections that the constructor creates. getMimeTypes hands out a read-only view, but
 * getFieldMappingRules and getProperties return the live objects, so caller edits change this
 * configuration.
 */
package com.ibm.ilel.parser.terminator;

import com.ibm.ilel.parser.config.FieldMappingRule;
import com.ibm.ilel.parser.config.ParserConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

public class NullParserConfig implements ParserConfig
  {
    public void addMimeType(String mimeType)
      {
        // The set is a HashSet, so adding the same MIME type twice keeps one entry.
        this.mimeTypes.add(mimeType);
      }

    /**
     * @return name of parser factory class that creates this parser
     */
    public String getFactoryClassName ()
      {
        return NullParserConfig.FACTORY;
      }

    /**
     * @return all field mapping rules this parser can provides
     */
    public List<FieldMappingRule> getFieldMappingRules ()
      {
        return rules;
      }

    /**
     * @return MIME type that this parser setting handles
     */
    public Set<String> getMimeTypes ()
      {
        // This is a view, not a copy, so later addMimeType calls show through it.
        return Collections.unmodifiableSet(mimeTypes);
      }

    /**
     * @return parser id
     */
    public String getParserId ()
      {
        return PARSER_ID;
      }

    /**
     * @return parser specific properties
     */
    public Properties getProperties ()
      {
        return prop;
      }

    /**
     * @param rules
     */
    public void setFieldMappingRules (List<FieldMappingRule> rules)
      {
        // Rules are appended, not replaced. Passing the same list twice duplicates every rule, and
        // a null list throws NullPointerException.
        this.rules.addAll(rules);
      }

    private List<FieldMappingRule> rules;
    private Set<String> mimeTypes;
    private Properties prop;
    
    /**
     * All three collections are created here and never reassigned, so the getters never return
     * null.
     */
    public NullParserConfig()
      {
        rules = new ArrayList<FieldMappingRule>();
        mimeTypes = new HashSet<String>();
        prop = new Properties();
      }
    
    /**
     * Returned by getFactoryClassName. It matches the class that creates NullParser.
     */
    private static final String FACTORY = "com.ibm.ilel.parser.terminator.NullParserFactory";
    private static final String PARSER_ID = "terminator";

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


  }
