package com.ibm.es.control.config;

/**
 * Interface containing constants used for parsing & generating Dictionary xml files 
 */
public interface IDictionaryConstants {
  // Dictionary types
  public static final String STOPWORD_DICTIONARY_TYPE = "stopwordDictionaryType";
  public static final String SYNONYM_DICTIONARY_TYPE = "synonymDictionaryType";
  public static final String BOOSTINGWORD_DICTIONARY_TYPE = "boostingwordDictionaryType";
  
  /**
   * These values match constants of the same name in IConfigConstants; keep them equal, and
   * qualify the names in any class implementing both interfaces.
   */
  public static final String CUSTOM_SYNONYM_DICT_FNAME_PREFIX = "synonym_";
  public static final String CUSTOM_STOPWORD_DICTIONARY_FNAME_PREFIX = "stopwordDictionary_";
  public static final String CUSTOM_BOOSTINGWORD_DICTIONARY_FNAME_PREFIX = "boostingwordDictionary_";
  public static final String CUSTOM_SYNONYM_DICT_ID_PREF = "SynonymId_";
  public static final String CUSTOM_STOPWORD_ID_PREF = "StopwordId_";
  public static final String CUSTOM_BOOSTINGWORD_ID_PREF = "BoostwordId_";

  // directory name for masker to store custom synonym xml
  public static final String CUSTOM_DICTIONARY_DIR = "custom_dictionary";
  /**
   * Same values as SYNONYM_DICT_TMP_SUBDIR and CUSTOM_SYNONYM_DICT_FNAME_EXT in IConfigConstants.
   */
  public static final String DICTIONARY_TMP_SUBDIR = "tmp";
  public static final String CUSTOM_DICTIONARY_FNAME_EXT = ".dic";

  //Constants for processing Stopword XML file
  public static final String STOPWORD_CONFIG_FILE = "StopWordDictionaryConfiguration.xml";
  //Constants for processing Boostingword XML file
  public static final String BOOSTINGWORD_CONFIG_FILE = "BoostingWordDictionaryConfiguration.xml";
  //Constants for processing Synonym XML file 
  public static final String SYNONYM_CONFIG_FILE = "SynonymConfiguration.xml";       
}
