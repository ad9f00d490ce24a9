/*
 * Declares the id and label that describe one collection.
 */
package com.ibm.siapi.common;

public interface CollectionInfo
{
    String getID();
    String getLabel();
}
