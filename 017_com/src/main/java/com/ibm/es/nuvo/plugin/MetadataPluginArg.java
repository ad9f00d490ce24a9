package com.ibm.es.nuvo.plugin;

/**
 * Document passed to execute; field values are string arrays read or replaced by field name and
 * index.
 */
public interface MetadataPluginArg {
  String getCollectionId();
  String getDocumentText();
  byte[] getDocumentContent();
  String[] getFields();
  String[] getValues(String fieldName);
  /** the number of values of the field, -1 for a field that does not exist */
  int getNumValues(String fieldName);
  String getValue(String fieldName);
  String getValue(String fieldName, int index);
  void setValues(String fieldName, String[] values);
  void setValue(String fieldName, String value);
  void setValue(String fieldName, int index, String value);
  void removeField(String fieldName);
}
