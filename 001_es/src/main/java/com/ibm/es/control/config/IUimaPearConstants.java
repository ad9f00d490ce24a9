package com.ibm.es.control.config;

/**
 * Interface containing constants used in parsing & generating UIMA/PEAR related xml files 
 */
public interface IUimaPearConstants {

  //Constant for processing uima related m-d file
  public static final String UIMA_CONFIG_FILE = "uima.xml";
  
  
  public static final String MAPPING_TYPE_XML_CAS     = "XMLtoCAS";
  
  public static final String MAPPING_TYPE_CAS_DB2     = "CAStoDB2";
  
  public static final String MAPPING_TYPE_CAS_INDEX   = "CAStoIndex";
  
  public static final String MAPPING_TYPE_CAS_JDBC    = "CAStoJDBC";
  
  public static final String TAXONOMY_XML    = "TaxonomyXML";
  
  //folder to hold uploaded pear
  public static final String PEAR_INST_SUBDIR = "pearsupport";
  
  //pearid = pearidprefix+pearname
  public static final String PEAR_ID_PREFIX   = "PearId";

}
