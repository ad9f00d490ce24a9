package com.ibm.siapi.admin;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

import java.util.Properties;

/** Administration of the collections of a search server. */
public interface AdminService
{
    void enableCollectionForSearch(ApplicationInfo appInfo, String collectionId, Properties configProperties)
            throws SiapiException;

    void disableCollectionForSearch(ApplicationInfo appInfo, String collectionId, Properties configProperties)
            throws SiapiException;

    boolean isEnabledForSearch(ApplicationInfo appInfo, String collectionId, Properties configProperties)
            throws SiapiException;

    /**
     * Runs a command of the server (e.g. "RefreshCollection" for a collection, "RefreshApplications"
     * with no collection) and returns its answer.
     */
    String performAdminCommand(ApplicationInfo appInfo, String collectionId, String command, Properties configProperties)
            throws SiapiException;
}
