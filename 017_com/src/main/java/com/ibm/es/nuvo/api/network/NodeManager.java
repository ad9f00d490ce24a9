/*
 * Declares an interface with no members, so implementing it requires no methods.
 */
package com.ibm.es.nuvo.api.network;

public interface NodeManager
{
}
