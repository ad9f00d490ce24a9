/*
 * Marker interface for a facet's description; it declares no members.
 */
package com.ibm.es.nuvo.api;

public interface FacetDescription
{
}
