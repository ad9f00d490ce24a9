/*
 * A TagManager subtype that adds no members of its own.
 */
package com.ibm.es.nuvo.api;

public interface SystemTagManager extends TagManager
{
}
