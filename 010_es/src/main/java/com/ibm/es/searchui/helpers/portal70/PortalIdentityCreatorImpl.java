/*
 * Builds a search Identity for a secured data source from the current portal user, with group
 * entries in OID form, DN form or both. setProperties reads three keys, built from a class-name
 * prefix, that set the default format and list domains that switch OID or DN on. It must run
 * before createPortalIdentity, or the built-in default of OID only applies. createPortalIdentity
 * decides the formats for the data source's domain, looks up the Puma and Identification services
 * through JNDI, and collects the user, all-authenticated and group representations through
 * getStringRepresentation. Puma and naming failures are logged, and the identity is returned
 * without its group list.
 */
package com.ibm.es.searchui.helpers.portal70;

import com.ibm.es.api.imc.Identity;
import com.ibm.es.api.imc.SecuredDataSource;
import com.ibm.es.searchui.helpers.PortalIdentityCreator;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.struts.common.PortletApiUtils;
import com.ibm.portal.um.Group;
import com.ibm.portal.um.Principal;
import com.ibm.portal.um.PumaEnvironment;
import com.ibm.portal.um.PumaLocator;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaModelException;
import com.ibm.portal.um.exceptions.PumaSystemException;
import com.ibm.portal.um.portletservice.PumaHome;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Name;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.servlet.http.HttpServletRequest;

public class PortalIdentityCreatorImpl implements PortalIdentityCreator {

    private static final long serialVersionUID = 7484856547990846656L;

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

    /** Container for all properties set for this class. */
    private Properties config = new Properties();

    /** Set of domains that can use OID format */
    private Set<String> oidDomains = new HashSet<String>();

    /** Set of domains that can use DN format */
    private Set<String> dnDomains = new HashSet<String>();

    /** Used when no OID or DN domains are set */
    private boolean isDNActiveDefault = false;

    /** Used when no OID or DN domains are set */
    private boolean isOIDActiveDefault = true;

    // Properties names

    private static String PREFIX = "com.ibm.es.searchui.helpers.portal70.PortalIdentityCreatorImpl.";

    /** Property to set to define default format (OID, DN or OID+DN). Default value is to use OID only. */
    private String keyDefaultFormat;

    /** Key to set list of domain names that should use OID format. Default is unset.
     * This property overrides default property for these domains. 
     * The property may contain several names separated by comma. */
    private String keyOIDDomains;

    /** Key to set list of domain names that should use DN format. Default is unset. 
     * This property overrides default property for these domains.
     * The property may contain several names separated by comma. */
    private String keyDNDomains;

    // Possible values
    private static String Val_DN = "dn";
    /**
     * setProperties matches these values case-insensitively: "dn" means DN only, "oid_dn" means
     * both, and any other value means OID only.
     */
    private static String Val_Both = "oid_dn";

    /**
     * Default constructor
     */
    public PortalIdentityCreatorImpl() {
        // Uses the built-in class-name prefix, so the keys read are PREFIX followed by
        // "defaultFormat", "oidDomains" or "dnDomains".
        this(PREFIX);
    }

    /**
     * Constructor
     */
    public PortalIdentityCreatorImpl(String prefixClassname) {
        // Each key is the given prefix plus a fixed suffix; a prefix "app." gives
        // "app.defaultFormat", "app.oidDomains" and "app.dnDomains".
        this.keyDefaultFormat = prefixClassname + "defaultFormat";
        this.keyOIDDomains = prefixClassname + "oidDomains";
        this.keyDNDomains = prefixClassname + "dnDomains";
    }

    /**
     * Sets the properties to this class for initialization
     */
    public void setProperties(Properties prop) {
        // The stored config is replaced with the given properties rather than merged into them.
        config.clear();
        config.putAll(prop);

        // Without a defaultFormat key the current flags stay as they are, which on a new instance
        // means OID only.
        String defaultFormatStr = config.getProperty(keyDefaultFormat);
        if (defaultFormatStr != null) {
            // e.g. "DN" matches here and sets DN on and OID off; "Oid_Dn" matches the next branch
            // and sets both on.
            if (Val_DN.equalsIgnoreCase(defaultFormatStr)) {
                isDNActiveDefault = true;
                isOIDActiveDefault = false;
                if (getLogger().isLoggable(Level.FINE)) {
                    getLogger().log(Level.FINE, "Default format is set to DN.");
                }
            } else if (Val_Both.equalsIgnoreCase(defaultFormatStr)) {
                isDNActiveDefault = true;
                isOIDActiveDefault = true;
                if (getLogger().isLoggable(Level.FINE)) {
                    getLogger().log(Level.FINE, "Default format is set to DN and OID.");
                }
            } else { // default = use OID
                isDNActiveDefault = false;
                isOIDActiveDefault = true;
                if (getLogger().isLoggable(Level.FINE)) {
                    getLogger().log(Level.FINE, "Default format is set to OID (default).");
                }
            }
        }

        // Names are split on commas without trimming, so "a, b" adds "a" and " b", and only an
        // exact match on the data source id counts. The set is not cleared here, so names from
        // earlier calls remain.
        String oidDomainsStr = config.getProperty(keyOIDDomains);
        if (oidDomainsStr != null) {
            String[] domains = oidDomainsStr.split(",");
            for (String d : domains) {
                oidDomains.add(d);
            }
            if (getLogger().isLoggable(Level.FINE)) {
                getLogger().log(Level.FINE,
                        "Domain names that should use OID format has been set for " + oidDomains.toString());
            }
        }

        // Same handling as the OID list: untrimmed comma-separated names, added to whatever the
        // set already holds.
        String dnDomainsStr = config.getProperty(keyDNDomains);
        if (dnDomainsStr != null) {
            String[] domains = dnDomainsStr.split(",");
            for (String d : domains) {
                dnDomains.add(d);
            }
            if (getLogger().isLoggable(Level.FINE)) {
                getLogger().log(Level.FINE,
                        "Domain names that should use LDAP DN format has been set for " + dnDomains.toString());
            }
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.es.searchui.helpers.PortalIdentityCreator#createPortalIdentity(javax.servlet.http.HttpServletRequest, com.ibm.es.api.imc.SecuredDataSource)
     */
    public Identity createPortalIdentity(HttpServletRequest request, SecuredDataSource datasource) throws Exception {
        // create the identity
        Identity identity = new Identity();
        // The data source id is the domain matched against the two override sets below.
        String domain = datasource.getId();
        identity.setDomain(domain);
        identity.setType(datasource.getType());
        identity.setProperties(datasource.getProperties());
        identity.setProperty(PortalIdentityCreator.IDENTITY_ENABLED, "true");

        // A domain in oidDomains turns OID on but never turns DN off, and a domain in dnDomains
        // likewise only adds DN; with the OID-only default, a domain listed in dnDomains gets both
        // formats.
        boolean isOidActive = isOIDActiveDefault;
        if (oidDomains.contains(domain)) {
            isOidActive = true;
            if (getLogger().isLoggable(Level.FINE)) {
                getLogger().log(Level.FINE, "The domain " + domain + " is configured to use OID.");
            }
        }

        boolean isDnActive = isDNActiveDefault;
        if (dnDomains.contains(domain)) {
            isDnActive = true;
            if (getLogger().isLoggable(Level.FINE)) {
                getLogger().log(Level.FINE, "The domain " + domain + " is configured to use DN.");
            }
        }

        if (getLogger().isLoggable(Level.FINE)) {
            getLogger().log(
                    Level.FINE,
                    "The final result for group extraction formats is: DN=" + isDnActive + " OID=" + isOidActive);
        }

        // Only PumaException, NameNotFoundException and NamingException are caught below;
        // exceptions not of these types reach the caller through the throws clause.
        try {
            PortletApiUtils util = PortletApiUtils.getUtilsInstance();
            // The servlet request is mapped to its portlet request, which the Puma home needs to
            // hand out the profile and the locator.
            PortletRequest pReq = PortletRequest.class.cast(util.getPortletRequest(request));

            Context ctx = new InitialContext();

            // PumaHome is obtained from the portlet service home bound under this JNDI name; the
            // Identification service looked up next serializes object ids into OID strings.
            Name pumaHomeJNDIName = new CompositeName("portletservice/com.ibm.portal.um.portletservice.PumaHome");
            PortletServiceHome psh = (PortletServiceHome) ctx.lookup(pumaHomeJNDIName);
            PumaHome pHome = (PumaHome) psh.getPortletService(PumaHome.class);

            Name idJNDIName = new CompositeName("portal:service/Identification");
            Identification idService = (Identification) ctx.lookup(idJNDIName);

            List<String> groups = new ArrayList<String>();

            // With no PumaHome the identity is returned with no username and no groups.
            if (pHome != null) {
                PumaProfile profile = pHome.getProfile(pReq);

                User user = profile.getCurrentUser();
                // False selects OID form. The user's OID is the username and always the first
                // group entry, because isOidActive only governs the group entries further down.
                String userOid = this.getStringRepresentation(user, false, profile, idService);
                if (this.getLogger().isLoggable(Level.INFO)) {
                    this.getLogger().info("UserOid is: " + userOid);
                }
                identity.setUsername(userOid);

                groups.add(userOid);

                if (isDnActive) {
                    String userDn = this.getStringRepresentation(user, true, profile, idService);
                    // A null DN for the user is left out of the list.
                    if (userDn != null) {
                        groups.add(userDn);
                        if (this.getLogger().isLoggable(Level.INFO)) {
                            this.getLogger().info("UserDn is: " + userDn);
                        }
                    }
                }

                PumaEnvironment env = pHome.getEnvironment();
                // The all-authenticated virtual principal is always added in OID form, followed by
                // the fixed "acl:allauthenticated" entry.
                Principal allAuthenticated = env
                        .getVirtualPrincipal(PumaEnvironment.VirtualPrincipalNames.AllAuthenticatedPortalUsers);
                String allAuthdStr = this.getStringRepresentation(allAuthenticated, false, profile, idService);
                groups.add(allAuthdStr);
                if (this.getLogger().isLoggable(Level.INFO)) {
                    this.getLogger().info("allAuthdStr is: " + allAuthdStr);
                }

                String aclAllAuthd = "acl:allauthenticated";
                groups.add(aclAllAuthd);
                // The static field is used directly; getLogger has already set it earlier in this
                // method.
                if (PortalIdentityCreatorImpl.logger.isLoggable(Level.INFO)) {
                    PortalIdentityCreatorImpl.logger.info("An additional representation is added :" + aclAllAuthd);
                }

                if (isDnActive) {
                    String allAuthdStrDn = this.getStringRepresentation(allAuthenticated, true, profile, idService);
                    if (allAuthdStrDn != null) {
                        groups.add(allAuthdStrDn);
                        if (this.getLogger().isLoggable(Level.INFO)) {
                            this.getLogger().info("allAuthdStrDn is: " + allAuthdStrDn);
                        }
                    }
                }

                PumaLocator locator = pHome.getLocator(pReq);

                List<Group> grps = locator.findGroupsByPrincipal(user, true);

                // Worked example with the OID-only default, the domain listed in dnDomains and a
                // user in 2 groups: userOid, userDn, all-authenticated OID,
                // "acl:allauthenticated", all-authenticated DN, then OID and DN for each group, 9
                // entries in all.
                for (Group grp : grps) {
                    if (isOidActive) {
                        String groupOid = this.getStringRepresentation(grp, false, profile, idService);
                        groups.add(groupOid);
                        if (this.getLogger().isLoggable(Level.INFO)) {
                            this.getLogger().info("Added group: " + groupOid);
                        }
                    }

                    if (isDnActive) {
                        String groupDn = this.getStringRepresentation(grp, true, profile, idService);
                        groups.add(groupDn);
                        if (this.getLogger().isLoggable(Level.INFO)) {
                            this.getLogger().info("Added group: " + groupDn);
                        }
                    }
                }

                // Groups are set only here, so a failure earlier in the try leaves them unset,
                // though the username may already be set.
                identity.setGroups(groups.toArray(new String[groups.size()]));

            }
        } catch (PumaException pe) {
            // Each failure is logged at SEVERE with the exception attached, and the partly filled
            // identity is then returned.
            LogRecord r = new LogRecord(Level.SEVERE, "PumaException occurred.");
            r.setThrown(pe);
            this.getLogger().log(r);
        } catch (NameNotFoundException ex) {
            LogRecord r = new LogRecord(Level.SEVERE, "NameNotFoundException occurred.");
            r.setThrown(ex);
            this.getLogger().log(r);

        } catch (NamingException ex) {
            LogRecord r = new LogRecord(Level.SEVERE, "NamingException occurred.");
            r.setThrown(ex);
            this.getLogger().log(r);
        }
        return identity;
    }

    /**
     * Get a String representation of a Puma principal.
     * @param p the Puma principal to serialize
     * @param lIsDN whether to use the DN format (otherwise the OID format).
     * @param profile the Puma profile
     * @param idService the Identification service
     * @return the serialized Puma principal.
     * @throws PumaModelException
     * @throws PumaMissingAccessRightsException
     * @throws PumaSystemException
     * @throws SerializationException
     */
    private String getStringRepresentation(Principal p, boolean lIsDN, PumaProfile profile, Identification idService)
            throws PumaModelException, PumaMissingAccessRightsException, PumaSystemException, SerializationException {
        // DN form comes from the profile's identifier for the principal, OID form from the
        // Identification service's serialization of its object id; exceptions from either reach
        // createPortalIdentity unchanged.
        String result = null;

        if (lIsDN) {
            result = profile.getIdentifier(p);
        } else {
            result = idService.serialize(p.getObjectID());
        }

        return result;
    }

}
