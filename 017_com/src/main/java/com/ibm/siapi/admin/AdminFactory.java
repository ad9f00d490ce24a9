package com.ibm.siapi.admin;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

import java.util.Properties;

/** Makes the admin service of a search server and the application identities to use with it. */
public interface AdminFactory
{
    /** config names the server (hostname, port, ...) */
    AdminService getAdminService(Properties config) throws SiapiException;

    ApplicationInfo createApplicationInfo(String applicationName) throws SiapiException;
}
