/*
 * A folder, known by a numeric id and a name.
 */
package com.ibm.es.nuvo.api;

public interface Folder
{
    int getId();
    String getName();
}
