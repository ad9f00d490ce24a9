package com.ibm.siapi.index;

import com.ibm.siapi.SiapiException;

import java.util.Date;

/**
 * A document handed to an index: content and URI from IndexFactory.createDocument, plus
 * properties, language, date, security tokens and metadata fields.
 */
public interface Document
{
    String getURI();

    void setProperty(String name, String value) throws SiapiException;

    void setLanguage(String language) throws SiapiException;

    void setDate(Date date) throws SiapiException;

    void setACL(String[] acl) throws SiapiException;

    void addField(Field field) throws SiapiException;
}
