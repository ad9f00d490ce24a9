/*
 * Declares lookup of the federators available to an application identity.
 */
package com.ibm.siapi.search;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

public interface SearchService
{
    RemoteFederator[] getAvailableFederators(ApplicationInfo appInfo) throws SiapiException;
}
