/*
 * Declares one named string value, the form in which Result.getFields returns fields.
 */
package com.ibm.siapi.common;

public interface NameValuePair
{
    String getName();
    String getValue();
}
