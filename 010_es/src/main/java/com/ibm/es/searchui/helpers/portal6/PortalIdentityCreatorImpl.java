/*
 * Builds a search Identity for a secured data source from the current portal user. It copies the
 * data source's id, type and properties, marks the identity enabled and uses the portal user's id
 * as the username. The groups hold the user id, two fixed all-authenticated entries and the id of
 * each of the user's portal groups. setProperties ignores its argument, so nothing can be
 * configured.
 */
package com.ibm.es.searchui.helpers.portal6;

import com.ibm.es.api.imc.Identity;
import com.ibm.es.api.imc.SecuredDataSource;
import com.ibm.es.searchui.helpers.PortalIdentityCreator;
import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.User;
import com.ibm.wps.engine.RunData;

import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public class PortalIdentityCreatorImpl implements PortalIdentityCreator {

    private static final long serialVersionUID = -3484364919152073656L;

    // the logger instance
    private transient static Logger logger = null;

    /**
     * Creates the shared logger on first use; the field is static and transient, so it is never
     * serialized with an instance.
     */
    private Logger getLogger() {
        if (PortalIdentityCreatorImpl.logger == null) {
            PortalIdentityCreatorImpl.logger = Logger.getLogger(PortalIdentityCreatorImpl.class.getName());
        }

        return PortalIdentityCreatorImpl.logger;
    }

    /**
     * Default constructor
     */
    public PortalIdentityCreatorImpl() {

    }

    /* (non-Javadoc)
     * @see com.ibm.es.searchui.helpers.PortalIdentityCreator#setProperties(java.util.Properties)
     */
    public void setProperties(Properties prop) {
        // Not used for portal 6
    }

    /* (non-Javadoc)
     * @see com.ibm.es.searchui.helpers.PortalIdentityCreator#createPortalIdentity(javax.servlet.http.HttpServletRequest, com.ibm.es.api.imc.SecuredDataSource)
     */
    public Identity createPortalIdentity(HttpServletRequest request, SecuredDataSource datasource)
            throws Exception {
        // create the identity
        Identity identity = new Identity();
        // The data source id becomes the identity's domain.
        identity.setDomain(datasource.getId());
        identity.setType(datasource.getType());
        identity.setProperties(datasource.getProperties());
        // The "enable" property is always "true" for identities built here.
        identity.setProperty(PortalIdentityCreator.IDENTITY_ENABLED, "true");

        // get the user's username from the portal
        RunData runData = RunData.from(request);
        // The portal user is taken from the run data bound to this servlet request.
        User portalUser = runData.getUser();
        if (this.getLogger().isLoggable(Level.INFO)) {
            this.getLogger().info("createPortalIdentity - portal user: " + portalUser.getId());
        }
        identity.setUsername(portalUser.getId());

        // add the user and all of the user's groups to the identity
        List portalGroups = portalUser.getGroups();
        // Three fixed slots plus one per group; a user in 2 groups gives an array of 5, with the
        // group ids at indexes 3 and 4.
        String[] groups = new String[portalGroups.size() + 3];

        // The user's own id is the first entry, so matching on the user works through the same
        // group list.
        groups[0] = portalUser.getId();
        groups[1] = "all authenticated portal users";
        groups[2] = "acl:allauthenticated";

        // Groups keep the order the portal returns them in, each shifted by the three fixed slots.
        for (int i = 0; i < portalGroups.size(); i++) {
            Group group = (Group) portalGroups.get(i);
            groups[i + 3] = group.getId();
            if (this.getLogger().isLoggable(Level.INFO)) {
                this.getLogger().info("createPortalIdentity - group: " + groups[i + 3]);
            }
        }

        // The array is set whole; a user with no groups still gets the three fixed entries.
        identity.setGroups(groups);

        return identity;
    }

}
