/*
 * Declares one search hit: document identity and metadata, score, categories, fields and
 * properties. getFields() returns all fields as name-value pairs, while getFields(String) returns
 * only the values of the named field.
 */
package com.ibm.siapi.search;

import java.util.Date;
import java.util.Properties;
import com.ibm.siapi.common.NameValuePair;

public interface Result
{
    String getAuthor();
    ResultCategory[] getCategories();
    String getCollectionID();
    Date getDate();
    String getDescription();
    String getDocumentID();
    String getDocumentSource();
    String getDocumentType();
    String getDocumentURI();
    NameValuePair[] getFields();
    String[] getFields(String fieldName);
    String getLanguage();
    Properties getProperties();
    String getProperty(String key);
    double getScore();
    String getTitle();
    boolean isFirstOfASite();
}
