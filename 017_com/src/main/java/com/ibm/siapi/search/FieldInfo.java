/*
 * Declares a field's id and which search, sort and match features it supports.
 */
package com.ibm.siapi.search;

public interface FieldInfo
{
    String getID();
    boolean isExactMatchSupported();
    boolean isFieldSearchable();
    boolean isParametric();
    boolean isSortable();
}
