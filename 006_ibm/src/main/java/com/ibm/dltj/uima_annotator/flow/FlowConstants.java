package com.ibm.dltj.uima_annotator.flow;

/**
 * Simple constants used in the flow controller engine.
 */
public class FlowConstants
{
  /**
   * The MATCH_ characters below are the first character of each pattern string tested by
   * FeatureFlowCondition, and any other first character never matches. They must stay distinct,
   * since duplicate case labels in its switch would not compile.
   */
  static String getCopyright()
  {
    return "\n\n(C) Copyright Example Works 2003, 2009.\n\n";
  }
  
  // no construction, static use only
  private FlowConstants()
  {
    super();
  }
  
  /**
   * Name of initial group, includes first CAS produced into the engine.
   */
  public static final String START_GROUP = "0";

  /**
   * Prefix on a name of a group.
   */
  public static final String GROUP_PREFIX = "*";

  /**
   * Prefix on a name to signal a switch OR to trigger a new group as a result
   * (it is ignored in a group context)
   */
  public static final String SWITCH_PREFIX = "!";
  
  /**
   * Prefix added to a CAS to signal it should be split into smaller CASes.
   *
   * This prefix is added to the name of the Process returning the CAS (without any
   * other possible prefixes) to signal chunking is needed.
   */
  public static final String CHUNK_PREFIX = ">";
  
  /**
   * Config parameter for list of IDs in a config group element.
   */
  public static final String CONFIG_RUNIDS = "RunIds";
  
  /**
   * Config parameter for name of type in a condition element.
   */
  public static final String CONFIG_COND_TYPE = "ConditionType";
  
  /**
   * Config parameter for name of feature in a condition element.
   */
  public static final String CONFIG_COND_FEATURE = "ConditionFeature";
  
  /**
   * Config parameter for list of values in a condition element.
   */
  public static final String CONFIG_COND_VALUES = "ConditionValues";
  
  // String matching constants used in the strings defining matches.

  /**
   * String check for equals.
   */
  public static final char MATCH_EQUAL = '=';
  
  /**
   * String check for equals ignoring case.
   */
  public static final char MATCH_EQUAL_IGNORE_CASE = '+';
  
  /**
   * String check for not equals.
   */
  public static final char MATCH_NOT_EQUAL = '!';
  
  /**
   * String check for not equals ignoring case.
   */
  public static final char MATCH_NOT_EQUAL_IGNORE_CASE = '\u00AC';
}
