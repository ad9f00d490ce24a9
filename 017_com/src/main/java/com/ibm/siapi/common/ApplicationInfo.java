package com.ibm.siapi.common;

/**
 * The identity (id and password) an application uses towards the search, index and admin services.
 */
public interface ApplicationInfo
{
    void setPassword(String password);
}
