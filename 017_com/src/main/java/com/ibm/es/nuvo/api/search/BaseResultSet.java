/*
 * Common supertype of ResultSet and StreamingResultSet; it declares no members.
 */
package com.ibm.es.nuvo.api.search;

public interface BaseResultSet
{
}
