/*
 * Declares how a browse service is obtained from configuration properties, failing with
 * SiapiException.
 */
package com.ibm.siapi.browse;

import java.util.Properties;
import com.ibm.siapi.SiapiException;

public interface BrowseFactory
{
    BrowseService getBrowseService(Properties configProps) throws SiapiException;
}
