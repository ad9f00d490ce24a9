package com.ibm.es.security.jaas;

import com.ibm.es.control.jetty.common.EsJaasConfig;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oze.api.common.RoleMappingTable;
import com.ibm.es.security.ltpa.LTPAKeySet;
import com.ibm.es.security.ltpa.LTPAKeyStore;
import com.ibm.es.security.ltpa.LTPAKeyStoreException;
import com.ibm.es.security.ltpa.LTPAToken2Factory;
import com.ibm.es.security.ltpa.LTPATokenException;
import com.ibm.es.security.ltpa.LTPATokenFactory;
import com.ibm.es.security.ltpa.Token;
import com.ibm.es.security.ltpa.TokenExpiredException;
import com.ibm.es.security.ltpa.util.Base64Coder;
import com.ibm.es.security.ltpa.util.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.Principal;
import java.security.acl.Group;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.servlet.http.Cookie;
import javax.xml.parsers.ParserConfigurationException;

import org.mortbay.jetty.Request;
import org.mortbay.jetty.Response;
import org.mortbay.jetty.plus.jaas.JAASGroup;
import org.mortbay.jetty.plus.jaas.JAASRole;
import org.mortbay.jetty.plus.jaas.JAASUserPrincipal;
import org.mortbay.jetty.plus.jaas.JAASUserRealm;
import org.mortbay.jetty.security.Credential;
import org.mortbay.jetty.security.SSORealm;
import org.xml.sax.SAXException;

/**
 * <p>
 * EsLtpaSSORealm is a class to support LTPA SSO for Jetty.<br/>
 * This class implements the SSORealm interface.
 * </p>
 * <p>
 * How does this work?<br/>
 * Configuration and initialization for now.<br/>
 * [1] Read LTPA key file and set up encryption settings.<br/>
 * [2] Set up LTPA parameters, domainName, and/or interoperability mode.<br/>
 * [3] Load role mapping file if overwriting role is enabled.<br/>
 * [4] Extract uid suffix in dn if it is available.<br/>
 * <p>
 * Authentication process.<br/>
 * [1] SSORealm.getSingleSignOn is called with request and response.<br/>
 * [2] Create LTPAToken2 from LtpaToken2 cookie if exists.<br/>
 * [3] Validate LTPAToken2 by LTPAToken2Factory and extract distinguished user name.<br/>
 * [4] (If interoperability is on and LTPAToken2 was not granted) create LTPAToken from LtpaToken cookie.<br/>
 * [5] (If interoperability is on and LTPAToken2 was not granted) validate LTPAToken by LTPATokenFactory
 * and extract distinguished user name.<br/>
 * [6] Return a user credential object regardless the authentication result.<br/>
 * </p>
 * <p>
 * SSORealm.setSingleSignOn creates LTPA cookies for those who have succeeded login with id/pw.<br/>
 * </p>
 */
public class EsLtpaSSORealm extends JAASUserRealm implements SSORealm
{
    /*
     * --------------------------------------------------------------------------------------------------------------
     * 
     * Static Constants Declarations.
     * 
     * --------------------------------------------------------------------------------------------------------------
     */

    private static final Logger logger = Logger.getLogger(EsLtpaSSORealm.class.getName());
    private static final String className = EsLtpaSSORealm.class.getName();

    private static final String ltpaTokenName = "LtpaToken";
    private static final String ltpaToken2Name = "LtpaToken2";
    private static final String SetCookie = "Set-Cookie";


    /*
     * --------------------------------------------------------------------------------------------------------------
     * 
     * Member variables Declarations.
     * 
     * --------------------------------------------------------------------------------------------------------------
     */

    private Properties config;
    private LTPAKeyStore keyStore;
    private LTPATokenFactory tokenFactory;
    private LTPAToken2Factory token2Factory;

    private String tokenDomain;

    /*
     * A DN suffix which is stripped from the user DN in a token and appended to the DN of a user logging in.
     */
    private String uidSuffix;
    /*
     * This indicates if compatibility (or interoperability) is necessary. If this is true, LTPAToken is accepted and created as well.
     */
    private boolean isCompatibleMode = false;
    /*
     * This indicates realm name in LTPAToken. If the realm name in token is not equal to this property, user login is not accepted.
     */
    private String localRealmName;
    /**
     * Administrator can overwrite the role mask rules here.
     */
    private RoleMappingTable roleTable;
    /*
     * This is a switch to enable role overwrite for each user at login.
     */
    private boolean isOverwriteRole;
    /*
     * LDAP info to convert between the DN in LTPAToken and the user name used in the web application.
     */
    private LDAPHelper ldapHelper;

    /**
     * check always fails, so this credential never validates a password. getSingleSignOn returns
     * it only as a non-null placeholder, and authentication is carried by the principal set on the
     * request.
     */
    class ESLTPACredential extends Credential
    {
        /**
         * Implementing a dummy
         */
        @Override
        public boolean check(Object obj)
        {
            return false;
        }
    }


    public EsLtpaSSORealm()
    {
        config = new Properties();
        keyStore = null;

        tokenFactory = new LTPATokenFactory();
        token2Factory = new LTPAToken2Factory();

        localRealmName = "";
        roleTable = new RoleMappingTable();
        isOverwriteRole = false;
        tokenDomain = "";

        // A null level makes this logger inherit its level from its parent logger.
        logger.setLevel(null);
    }


    public void loadLdapConfiguration(String ldapConfig) throws FileNotFoundException, IOException
    {
        final String method = "loadConfiguration";
        logger.entering(className, "loadConfiguration");

        File file;
        FileInputStream fis;
        Properties lConfig;
        file = new File(ldapConfig);
        fis = new FileInputStream(file);

        lConfig = new Properties();
        lConfig.loadFromXML(fis);
        fis.close();

        ldapHelper = new LDAPHelper(lConfig);

        // Fall back to host:port of the LDAP server as realm name
        if (localRealmName == null || localRealmName.length() == 0)
        {
            String host;
            String port;
            try
            {
                // This only applies while no realm name is set. If loadConfiguration runs
                // afterwards, setupParameters replaces it with the configured realm name, so call
                // order decides which value wins. On failure the realm stays empty and then
                // matches only tokens with an empty realm.
                host = EsJaasConfig.LDAP_Hostname.getValue(lConfig);
                port = EsJaasConfig.LDAP_Port.getValue(lConfig);
                localRealmName = host + ":" + port;
            }
            catch (BaseException be)
            {
                // Error report in catch block
                if (logger.isLoggable(Level.SEVERE))
                {
                    logger.log(Level.SEVERE, "An encryption exception occurred at loadLdapConfiguration ", be);
                    be.printStackTrace();
                }
            }
        }
    }


    public void loadConfiguration(String ltpaConfig) throws FileNotFoundException, IOException
    {
        final String method = "loadConfiguration";
        logger.entering(className, "loadConfiguration");

        File file;
        FileInputStream fis;
        file = new File(ltpaConfig);
        fis = new FileInputStream(file);

        // The file is loaded into the shared config, which adds to the keys from any earlier call.
        config.loadFromXML(fis);
        fis.close();

        String configRoot = file.getParent();

        try
        {
            String keyPath = EsJaasConfig.LTPA_KeyPath.getValue(config);
            String keyPassword = EsJaasConfig.LTPA_KeyPassword.getValue(config);

            /*
             * If the LTPA_KeyPath taken as relative to the configuration directory points to a readable file, that file is used. Otherwise the path is
             * used as is.
             */
            File relativePathFile = new File(configRoot + File.separatorChar + keyPath);
            // For example, with the config at /opt/conf/ltpa.xml and keyPath "keys/ltpa.keys",
            // /opt/conf/keys/ltpa.keys is used if it is readable.
            if (relativePathFile.exists() && relativePathFile.canRead())
            {
                keyPath = relativePathFile.getAbsolutePath();
            }

            // Load the specified keystore file and retrieve a keyset.
            keyStore = new LTPAKeyStore();
            keyStore.loadStore(keyPath, keyPassword);
            LTPAKeySet currentKeySet = keyStore.getLatestKeySet(keyPassword);

            // Set up a LTPA token settings.
            long expiration = 2 * 60;
            // The default expiration is 2 * 60 = 120. Long.parseLong throws NumberFormatException
            // for null as well as for bad text, so a missing timeout also keeps 120.
            String expStr = EsJaasConfig.LTPA_TokenTimeout.getValue(config);
            try
            {
                expiration = Long.parseLong(expStr);
            }
            catch (NumberFormatException nfe)
            {
                // The default value is used if the timeout value is not good. So simply log is enough.
                if (logger.isLoggable(Level.FINER))
                    logger.finer("The specified expiration time could not be parsed. " + expStr + " Use the default instead " + expiration);
            }
            // Factories are initialized before the parameters. If setupParameters throws, the keys
            // are in place but the realm, interoperability mode and uid suffix keep their earlier
            // values.
            setupFactories(expiration, currentKeySet);
            setupParameters(config);
        }
        catch (BaseException be)
        {
            // Errors are only logged. The method returns normally, and a keystore failure leaves
            // setupFactories and setupParameters unrun.
            if (logger.isLoggable(Level.SEVERE))
            {
                LogRecord r = new LogRecord(Level.SEVERE, "An encryption exception occurred. ");
                r.setThrown(be);
                logger.log(r);
                be.printStackTrace();
            }
        }
        catch (LTPAKeyStoreException lkse)
        {
            if (logger.isLoggable(Level.SEVERE))
            {
                LogRecord r = new LogRecord(Level.SEVERE, "An exception occurred at handling LTPA keystore. ");
                r.setThrown(lkse);
                logger.log(r);
                lkse.printStackTrace();
            }
        }

        logger.exiting(className, "loadConfiguration");
        return;
    }


    public void loadRoleMapping(String roleMapFile) throws FileNotFoundException, IOException, BaseException
    {
        final String method = "loadRoleMapping".intern();
        logger.entering(className, method);

        // isOverwriteRole is set by loadConfiguration, so that must run first; otherwise only the
        // default roles are added.
        if (isOverwriteRole)
        {
            File file;
            FileInputStream fis;
            file = new File(roleMapFile);
            fis = new FileInputStream(file);

            try
            {
                roleTable.loadFromXML(fis);
            }
            catch (SAXException se)
            {
                // Error report in catch block
                Set<String> defaultRoles = getDefaultRoles();
                // On a parse failure the table is replaced with one holding only the default
                // roles.
                roleTable = new RoleMappingTable();
                roleTable.getDefualtRole().addAll(defaultRoles);

                if (logger.isLoggable(Level.SEVERE))
                {
                    logger.log(Level.SEVERE, "An exception occurred at readling role mapping file: " + file.getAbsolutePath(), se);
                    se.printStackTrace();
                }
            }
            catch (ParserConfigurationException pce)
            {
                // Error report in catch block
                Set<String> defaultRoles = getDefaultRoles();
                roleTable = new RoleMappingTable();
                roleTable.getDefualtRole().addAll(defaultRoles);

                if (logger.isLoggable(Level.SEVERE))
                {
                    logger.log(Level.SEVERE, "An exception occurred at readling role mapping file: " + file.getAbsolutePath(), pce);
                    pce.printStackTrace();
                }
            }
        }
        else
        {
            Set<String> defaultRoles = getDefaultRoles();
            roleTable.getDefualtRole().addAll(defaultRoles);
        }

        logger.exiting(className, method);
    }


    private Set<String> getDefaultRoles()
    {
        Set<String> result = new HashSet<String>();
        try
        {
            // This reads the built-in default of DefaultRoles, not a value from the loaded
            // configuration. For example, " admin, user " gives {"admin", "user"}, and
            // StringTokenizer skips empty fields such as ",,".
            String roleStr = EsJaasConfig.DefaultRoles.getDefaultValue();
            if (roleStr != null)
            {
                StringTokenizer tokenizer = new StringTokenizer(roleStr, ",");
                while (tokenizer.hasMoreTokens())
                    result.add(tokenizer.nextToken().trim());
            }
        }
        catch (BaseException be)
        {
            // Ignore
        }

        return result;
    }


    private void setupFactories(long expiration, LTPAKeySet keyset)
    {
        final String method = "setupFactories".intern();
        logger.entering(className, method);

        // Both factories get the same expiration and key set, so both token types expire alike.
        Map factoryConfig = new HashMap();
        factoryConfig.put("com.ibm.wsspi.security.ltpa.expiration", new Long(expiration));
        factoryConfig.put("com.ibm.wsspi.security.ltpa.ltpa_shared_key", keyset.getSharedKey());
        factoryConfig.put("com.ibm.wsspi.security.ltpa.ltpa_public_key", keyset.getPublicKey());
        factoryConfig.put("com.ibm.wsspi.security.ltpa.ltpa_private_key", keyset.getPrivateKey());

        tokenFactory.initialize(factoryConfig);
        token2Factory.initialize(factoryConfig);

        logger.exiting(className, method);
    }


    private void setupParameters(Properties prop) throws BaseException
    {
        final String method = "setupParameters";
        logger.entering(className, "setupParameters");

        /*
         * Set up interoperability parameter.
         */
        String input = EsJaasConfig.LTPA_IsInteroperabilityMode.getValue(prop);
        isCompatibleMode = Boolean.parseBoolean(input);

        /*
         * Set up realm name. LTPA token should have this name as realm name when a user logged in successfully.
         */
        input = EsJaasConfig.LTPA_RealmName.getValue(prop);
        localRealmName = input;

        /*
         * Set up if role overwriting is enabled.
         */
        input = EsJaasConfig.OverwriteRole.getValue(prop);
        isOverwriteRole = Boolean.parseBoolean(input);

        /*
         * Domain name in Set-Cookie header
         */
        input = EsJaasConfig.LTPA_TokenDomainName.getValue(prop);
        tokenDomain = input;

        /*
         * In case where configured uid suffix does not start with comma, prepend it.
         */
        input = EsJaasConfig.LTPA_UidSuffix.getValue(prop);
        if (input != null)
        {
            input = input.trim();
            // For example, "o=corp" becomes ",o=corp". A blank value trims to "", which turns off
            // suffix stripping and appending, and null stays null.
            if ((input.length() > 0) && !input.startsWith(","))
            {
                input = "," + input;
                if (logger.isLoggable(Level.FINER))
                    logger.finer("The given uid suffix is not start with comma. Now prepend it. " + input);
            }
        }

        uidSuffix = input;

        if (logger.isLoggable(Level.FINER))
        {
            StringBuilder buf = new StringBuilder();
            buf.append("EsLtpaSSORealm configuraiton is successfully loaded. ");
            buf.append("isCompatibleMode:");
            buf.append(isCompatibleMode);
            buf.append(" realmName:");
            buf.append(localRealmName);
            buf.append(" isOverwriteRole:");
            buf.append(isOverwriteRole);
            buf.append(" uidSuffix:");
            buf.append(uidSuffix);
            logger.finer(buf.toString());
        }

        logger.exiting(className, "setupParameters");
        return;
    }


    /*
     * Roles come from the role mapping table if role overwriting is enabled, or for a user let in by the token alone
     * (no login subject; the table then holds the default roles), otherwise from the super realm.
     */
    @Override
    public Group getRoles(JAASUserPrincipal principal)
    {
        Group group;
        // The group name is empty. With overwriting on, roles are looked up by the principal's web
        // name, not the DN.
        group = new JAASGroup("");

        if (isOverwriteRole || principal.getSubject() == null)
        {
            /*
             * Role overwrite is running. Custom role table.
             */
            Set<String> roles = roleTable.getRolesForUser(principal.getName());
            for (String roleName : roles)
            {
                JAASRole role = new JAASRole(roleName);
                group.addMember(role);
            }
        }
        else
        {
            /*
             * Use role table in LDAP server. User principal name is same as Ldap unique name.
             */
            group = super.getRoles(principal);
        }

        return group;
    }


    /*
     * @see org.mortbay.jetty.security.SSORealm#clearSingleSignOn(java.lang.String)
     */
    public void clearSingleSignOn(String username)
    {
        // Nothing to clear
    }


    public Credential getSingleSignOn(Request request, Response response)
    {
        Cookie[] cookies = request.getCookies();
        String tokenCookie = null;
        String token2Cookie = null;

        // No cookies at all gives null rather than the placeholder credential.
        if (cookies == null)
            return null;

        // extract LTPAToken2 and LTPAToken cookies from the request.
        for (Cookie cookie : cookies)
        {
            // Names match in any case, and if a name repeats, the last cookie wins. LtpaToken is
            // ignored unless interoperability is on.
            if (ltpaToken2Name.equalsIgnoreCase(cookie.getName()))
                token2Cookie = cookie.getValue();
            else if ((isCompatibleMode) && (ltpaTokenName.equalsIgnoreCase(cookie.getName())))
            {
                tokenCookie = cookie.getValue();
            }
        }

        Token token = null;
        UserAttribute attr = null;
        boolean isGranted = false;

        // User should not be ignored even we could not validate it. Null credential would invite 403 error message.

        if (token2Cookie != null && token2Cookie.length() > 0)
        {
            // create LTPAToken2 object. token validation is done at below
            byte[] tokenBytes = StringUtil.getBytes(Base64Coder.base64Decode(token2Cookie));
            try
            {
                token = token2Factory.validateTokenBytes(tokenBytes);
                attr = extractAttribute(token);
                // A valid token from another realm leaves isGranted false but attr set, and the
                // LtpaToken branch may then replace attr.
                isGranted = checkGranted(attr);
            }
            catch (TokenExpiredException tee)
            {
                if (logger.isLoggable(Level.FINER))
                    logger.log(Level.FINER, "Login trial with LTPAToken2 has been failed due to token expiration: ", tee);
            }
            catch (LTPATokenException e)
            {
                if (logger.isLoggable(Level.FINER))
                    logger.log(Level.FINER, "Login trial with LTPAToken2 has been failed due to the exception: ", e);
            }
        }

        // Fall back to LTPAToken in interoperability mode.
        if ((!isGranted) && (isCompatibleMode) && (tokenCookie != null && tokenCookie.length() > 0))
        {
            // Create LTPAToken object
            byte[] tokenBytes = StringUtil.getBytes(Base64Coder.base64Decode(tokenCookie));
            // This runs only when LtpaToken2 was missing, invalid, expired or for another realm.
            try
            {
                token = tokenFactory.validateTokenBytes(tokenBytes);
                attr = extractAttribute(token);
                isGranted = checkGranted(attr);
            }
            catch (TokenExpiredException tee)
            {
                if (logger.isLoggable(Level.FINER))
                    logger.log(Level.FINER, "Login trial with LTPAToken has been failed due to token expiration: ", tee);
            }
            catch (LTPATokenException e)
            {
                if (logger.isLoggable(Level.FINER))
                    logger.log(Level.FINER, "Login trial with LTPAToken has been failed due to the exception: ", e);
            }

            if (logger.isLoggable(Level.FINER))
                logger.finer("Login trial result with LTPAToken is " + isGranted);
        }

        // Create a user and store it to request if LTPA auth was successful.
        if ((isGranted) && (attr != null))
        {
            try
            {
                // This sets this authenticated user into 'request' object. This way developers can use request.getUserPrincipal() to get the user name.
                String userName = convertDn2WebName(attr.userName);
                // This is skipped on a NamingException. No principal is set then, yet the
                // placeholder credential is still returned.
                request.setUserPrincipal(new JAASUserPrincipal(this, userName));
                if (logger.isLoggable(Level.FINER))
                    logger.finer("Login trial result with LTPAToken2 is " + isGranted + " user is recognized as " + userName);
            }
            catch (NamingException ne)
            {
                // Take as failure because we cannot retrieve the user/role information.
                if (logger.isLoggable(Level.WARNING))
                {
                    LogRecord r = new LogRecord(Level.WARNING, "LTPAToken validation for " + attr.userName
                            + " was successfull. But user name expansion has failed.");
                    r.setThrown(ne);
                    logger.log(r);
                }

            }
        }

        // A dummy credential is returned regardless of the authentication result.
        Credential cred = new ESLTPACredential();
        return cred;
    }


    private UserAttribute extractAttribute(Token token)
    {
        UserAttribute attr = null;
        // Only the first "u" value is used. No value gives null, which checkGranted treats as not
        // granted.
        String[] values = token.getAttributes("u");
        if (values != null && values.length > 0)
        {
            attr = new UserAttribute(values[0]);
        }

        return attr;
    }


    private boolean checkGranted(UserAttribute attr)
    {
        boolean result = false;
        if (attr != null)
        {
            String realmInToken = attr.getRealm();
            // The match ignores case, so "LDAP1:389" equals "ldap1:389".
            result = localRealmName.equalsIgnoreCase(realmInToken);
        }

        return result;
    }


    public void setSingleSignOn(Request request, Response response, Principal principal, Credential credential)
    {
        try
        {
            // If LDAP finds no DN, the principal name is used unchanged and no suffix is added.
            String userDn = convertWebName2Dn(principal.getName());

            // Create LTPAToken2 first
            // User attribute; realm is the realm name provide in configuration. user is DN.
            UserAttribute attr = new UserAttribute();
            attr.setUserName(userDn);
            attr.setRealm(localRealmName);

            Map tokenMap = new HashMap();
            // The token value is "user:<realm>/<dn>", for example
            // "user:ldap1:389/uid=u1,ou=people,o=corp".
            tokenMap.put("com.ibm.wsspi.security.cred.uniqueId", attr.toString());

            // LTPAToken2
            Token token = token2Factory.createToken(tokenMap);
            // create the byte[] and make a string out of it
            String cookieVal = Base64Coder.base64Encode(StringUtil.toString(token.getBytes()));

            // Put the LtpaToken2 cookie on the response object for this request.
            Cookie cookie = new Cookie(ltpaToken2Name, cookieVal);
            setCookieParameters(cookie);
            addSetCookieToResponse(response, cookie);

            // Both tokens are built from the same map, and LtpaToken is only added in
            // interoperability mode.
            if (isCompatibleMode)
            {
                // LTPAToken
                token = tokenFactory.createToken(tokenMap);
                // create the byte[] and make a string out of it
                cookieVal = Base64Coder.base64Encode(StringUtil.toString(token.getBytes()));

                // Create a cookie after creating LTPAToken
                cookie = new Cookie(ltpaTokenName, cookieVal);
                setCookieParameters(cookie);
                // Put a cookie on the response object for this request.
                addSetCookieToResponse(response, cookie);
            }
        }
        catch (NamingException ne)
        {
            if (logger.isLoggable(Level.WARNING))
            {
                LogRecord r = new LogRecord(Level.WARNING, "LTPA token creation has failed because of LDAP connection.");
                r.setThrown(ne);
                logger.log(r);
            }
        }
        catch (Exception e)
        {
            // Any failure is only logged. No cookie is sent, and the login itself stands.
            if (logger.isLoggable(Level.WARNING))
            {
                LogRecord r = new LogRecord(Level.WARNING, "LTPA token creation has failed.");
                r.setThrown(e);
                logger.log(r);
            }
        }

        return;
    }


    /**
     * Sets the Domain and Path values of the specified cookie object.
     * 
     * @param cookie
     */
    private void setCookieParameters(Cookie cookie)
    {
        cookie.setDomain(tokenDomain);
        cookie.setPath("/");
    }


    /**
     * Writes the Set-Cookie header for the given cookie directly to the response.
     */
    private void addSetCookieToResponse(Response response, Cookie cookie)
    {
        // Only name, value, Path and Domain are written, so the cookie has no expiry and lasts for
        // the browser session. For example: "LtpaToken2=abc; Path=/; Domain=<tokenDomain>". An
        // empty domain omits the Domain part.
        StringBuilder buf = new StringBuilder();
        buf.append(cookie.getName());
        buf.append("=");
        String value = cookie.getValue();
        // A null value or the text "null" is written as an empty quoted string.
        if (value==null || value.equals("null"))
            value = "\"\"";
        buf.append(value);

        String path = cookie.getPath();
        if (path != null && path.length() > 0)
        {
            buf.append("; Path=");
            buf.append(path);
        }

        String domain = cookie.getDomain();
        if (domain != null && domain.length() > 0)
        {
            buf.append("; Domain=");
            buf.append(domain);
        }

        response.addHeader(SetCookie, buf.toString());
    }


    private String convertDn2WebName(String dn) throws NamingException
    {
        String strippedDn = dn;
        if (uidSuffix != null && uidSuffix.length() > 0)
        {
            if (dn.endsWith(uidSuffix))
            {
                // The suffix match is case-sensitive. For example, "uid=u1,ou=people,o=corp" with
                // suffix ",o=corp" becomes "uid=u1,ou=people" before the LDAP lookup. A null
                // lookup result keeps this stripped DN.
                strippedDn = dn.substring(0, dn.length() - uidSuffix.length());
            }
        }
        LDAPHelper client = ldapHelper;
        DirContext ctx = client.getConnection();

        try
        {
            String retVal = client.getUserRdnFromDn(ctx, strippedDn);
            if (retVal != null)
                strippedDn = retVal;
        }
        finally
        {
            // The connection is closed even when the lookup throws.
            if (ctx != null)
                ctx.close();
        }

        return strippedDn;
    }


    private String convertWebName2Dn(String webName) throws NamingException
    {
        String result = webName;
        LDAPHelper client = ldapHelper;
        DirContext ctx = client.getConnection();

        try
        {
            String retVal = client.getUserDN(ctx, webName);
            if (retVal != null)
            {
                if (uidSuffix != null && uidSuffix.length() > 0)
                {
                    // This is the inverse of convertDn2WebName: the suffix is appended only to a
                    // DN found in LDAP.
                    result = retVal + uidSuffix;
                }
                else
                {
                    result = retVal;
                }
            }
        }
        finally
        {
            if (ctx != null)
                ctx.close();
        }

        return result;
    }

    public class UserAttribute
    {
        //
        // Value format: user:<realm>/<user name>
        //
        protected String realm;
        protected String userName;

        public UserAttribute()
        {
            realm = null;
            userName = null;
        }

        public UserAttribute(String value)
        {
            if (value != null && value.startsWith("user:"))
            {
                String line = value.substring("user:".length());
                // The value is split on the first "/". For example, "user:ldap1:389/uid=u1" gives
                // realm "ldap1:389" and user "uid=u1". A DN containing "/" is kept whole,
                // and a value without "/" or with nothing after it leaves both fields null.
                String[] strs = line.split("/", 2);
                if (strs != null && strs.length > 1 && strs[1].length() > 0)
                {
                    realm = strs[0];
                    userName = strs[1];
                }
            }
            else
            {
                realm = null;
                userName = null;
            }
        }

        public String getRealm()
        {
            return realm;
        }


        public String getUserName()
        {
            return userName;
        }


        public void setRealm(String realm)
        {
            this.realm = realm;
        }


        public void setUserName(String userName)
        {
            this.userName = userName;
        }


        @Override
        public String toString()
        {
            // Null fields print as "null", for example "user:null/null".
            StringBuilder buf = new StringBuilder();
            buf.append("user:");
            buf.append(realm);
            buf.append("/");
            buf.append(userName);
            return buf.toString();
        }
    }
}
