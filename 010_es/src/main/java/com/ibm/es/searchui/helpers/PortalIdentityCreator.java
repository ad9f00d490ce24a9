package com.ibm.es.searchui.helpers;

import com.ibm.es.api.imc.Identity;
import com.ibm.es.api.imc.SecuredDataSource;

import java.io.Serializable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

/**
 * Interface that defines contract for any class that will build a portal identity for a user.
 */
public interface PortalIdentityCreator extends Serializable {

    /** Constant to verify if identity is enabled or not */
    public static final String IDENTITY_ENABLED = "enable";

    /**
     * Called to set external properties to this class.
     * @param prop The properties to be used.
     */
    public void setProperties(Properties prop);

    /**
     * Creates a portal identity for a user
     * 
     * @param request a servlet request
     * @param datasource information relating to the data source
     * @return an identity for accessing a data source
     * @throws Exception
     */
    public Identity createPortalIdentity(HttpServletRequest request, SecuredDataSource datasource) throws Exception;

}
