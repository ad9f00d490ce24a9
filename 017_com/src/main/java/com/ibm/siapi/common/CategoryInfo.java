/*
 * Declares a category's id, its label, and whether it has children.
 */
package com.ibm.siapi.common;

public interface CategoryInfo
{
    String getID();
    String getLabel();
    boolean hasChildren();
}
