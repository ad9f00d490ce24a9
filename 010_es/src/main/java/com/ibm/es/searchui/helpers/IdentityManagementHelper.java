/*
 * Keeps the per-user credentials ("identities") that a search UI needs for secured data sources,
 * in a table keyed by "<id>_<type>". initialize must run first: it builds the identity management
 * service from props, records the user name, SSO token and request cookies, and reads the
 * same-group and cleanup settings. getSecuredDataSources and readSecurityContext fill the identity
 * table, and getSecuredDataSources also returns the prompts to show; updateIdentities copies
 * submitted credentials into it. validateIdentities and updateIdentitiesUserInformation call the
 * service through worker objects, run on a work manager or in the calling thread, and store a
 * valid flag, groups and a canonical name on each identity. writeSecurityContext saves the
 * filtered table, and data sources named in one same-group list share a single service result and
 * optionally a single prompt.
 */
package com.ibm.es.searchui.helpers;

import com.ibm.es.api.imc.Identity;
import com.ibm.es.api.imc.IdentityManagementFactory;
import com.ibm.es.api.imc.IdentityManagementService;
import com.ibm.es.api.imc.SecuredDataSource;
import com.ibm.es.api.imc.SecurityContext;
import com.ibm.es.api.imc.UserInformation;
import com.ibm.es.oze.searchui.util.SessionUtil;
import com.ibm.es.searchui.valueObjects.UserPrompt;
import com.ibm.es.searchui.workmanager.EsWork;
import com.ibm.es.searchui.workmanager.EsWorkException;
import com.ibm.es.searchui.workmanager.EsWorkItem;
import com.ibm.es.searchui.workmanager.EsWorkManager;
import com.ibm.es.searchui.workmanager.EsWorkManagerFactory;
import com.ibm.portal.struts.common.PortletApiUtils;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.SiapiMessage;
import com.ibm.siapi.common.ApplicationInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
The <code>IdentityManagementHelper</code> is a helper class that manages the identities of secured data sources. Depending on the SSO_ENABLED property, an identity is validated with the SSO token or with the user's credentials.
 */

public class IdentityManagementHelper implements Serializable
{
	private static final long serialVersionUID = -5356645128638569628L;
	// property names
	private static final String APPLICATION = "applicationName";
	/**
	 * Key under which each identity records whether it uses the SSO token; isSourceTypeSSOEnabled
	 * also reads it from the data source properties, where only "true" counts.
	 */
	private static final String SSO_ENABLED = "ssoenabled";
	/**
	 * Set only by ValidateIdentitiesWorker, to "true" or "false"; updateIdentitiesUserInformation
	 * treats a missing value as invalid, while writeSecurityContext removes only an explicit
	 * "false".
	 */
	private static final String VALID = "valid"; 
	/**
	 * Enabled flag stored as a string; a missing value or "false" makes validation and
	 * user-information updates skip the identity.
	 */
	private static final String IDENTITY_ENABLED = "enable";
	private static final String USERNAME = "username";
	/**
	 * Holds the username returned with the user information; writeSecurityContext copies it into
	 * the identity's username before saving.
	 */
	private static final String CANONICAL_USERNAME = "canonicalusername";
	/**
	 * Data source property holding a protocol code, compared here only as the strings "1", "2",
	 * "4" and "8".
	 */
	private static final String PROTOCOL = "protocol";
	/**
	 * Milliseconds since the epoch, as a decimal string, of the last successful user-information
	 * fetch; hasExpired compares against it.
	 */
	private static final String CREATION_DATE = "creationDate";
	/**
	 * Loaded reflectively in initialize, so the named class needs an accessible no-argument
	 * constructor.
	 */
	private static final String FACTORY_CLASS = "com.ibm.es.api.imc.IdentityManagementFactory";
	/**
	 * This key and the next three name boolean settings read in initialize; each defaults to true
	 * and only the value "false", in any case, turns it off.
	 */
	private static final String SET_GROUP_NULL_IF_DISABLED = "setGroupNullIfDisabled";
	private static final String SET_GROUP_NULL_IF_INVALID = "setGroupNullIfInvalid";
	private static final String REMOVE_DISABLED_IDENTITY_FROM_IMC = "removeDisabledIdentityFromIMC";
	private static final String REMOVE_INVALID_IDENTITY_FROM_IMC = "removeInvalidIdentityFromIMC";
	/**
	 * Numbered keys sameGroupDataSources1, sameGroupDataSources2 and so on each list <id>_<type>
	 * keys of sources that share one user lookup.
	 */
	private static final String SAME_GROUP_DATASOURCES = "sameGroupDataSources";
	/**
	 * The separator is passed to String.split, so it is read as a regular expression and
	 * characters such as "|" or "." need escaping.
	 */
	private static final String SAME_GROUP_DATASOURCES_SEPARATOR = "sameGroupDataSourcesSeparator";
	private static final String DEFAULT_SAME_GROUP_DATASOURCES_SEPARATOR = ";";
	/**
	 * A global default plus numbered overrides (same suffix as the list) deciding whether group
	 * members after the first may supply the result.
	 */
	private static final String USE_NON_PRIMARY_DATASOURCE_FOR_GROUP_EXTRACTION = "useNonPrimaryDatasourceForGroupExtraction";
	/**
	 * A global default plus numbered overrides deciding whether a group gets a single prompt whose
	 * credentials are copied to all members.
	 */
	private static final String INTEGRATE_PROMPT = "integratePromptForSameGroupDataSources";
	/**
	 * Property key for the cookie header string handed to the service factory.
	 */
	private static final String KeyForCookies = "cookies";


    // Attributes
    private ApplicationInfo application;
    /**
     * Replaced by readSecurityContext with the stored context; writeSecurityContext saves it
     * together with the current identities.
     */
    private SecurityContext context;
    protected String userName;
    /**
     * Value of the SSO cookie passed to initialize; stays null when there was none, and
     * token-based calls then send null.
     */
    protected String SSOToken;
    /**
     * Request cookies by name, built in initialize and sent with every service call the workers
     * make.
     */
    protected Properties cookies;
    /**
     * Created from the factory in initialize; every public method other than the getters and
     * cleanseUserName relies on it being set.
     */
    private IdentityManagementService service;
    /**
     * Builds identities for portal, WCM and seedlist sources; its class comes from the
     * identityCreatorClassName property.
     */
    private PortalIdentityCreator identityCreator;
    private final static String DEFAULT_IDENTITY_CREATOR = "com.ibm.es.searchui.helpers.portal6.PortalIdentityCreatorImpl";
    /**
     * Properties reported by the service, never null once initialize has run; supplies the
     * imc.sso.<type> flags and the settings passed to encrypt.
     */
    private Properties identityManagementProperties;
    private Hashtable<String, Identity> identities; // key is "<id>_<type>"
    /**
     * Set once a call to getSecuredDataSources sees at least one secured source; nothing resets
     * it.
     */
    private boolean securedSourcesPresent = false;
    /**
     * Holds only groups with at least two distinct keys, in configuration order;
     * getDataSourceListNumber returns a 1-based position in this array.
     */
    private List<String>[] sameGroupDataSourceLists;
    /**
     * Parallel to sameGroupDataSourceLists: index i holds the setting for list i.
     */
    private boolean[] useNonPrimaryDatasourceForGroupExtractions;
    /**
     * Parallel to sameGroupDataSourceLists in the same way.
     */
    private boolean[] integratePrompt;
    private boolean setGroupNullIfDisabled = true;
    private boolean setGroupNullIfInvalid = true;
    private boolean removeDisabledIdentityFromIMC = true;
    private boolean removeInvalidIdentityFromIMC = true;
    private static final Logger logger = Logger.getLogger(IdentityManagementHelper.class.getName());
    /**
     * Obtained from EsWorkManagerFactory in initialize; while it is null, workers run one after
     * another in the calling thread.
     */
    private EsWorkManager workManager = null;
    /**
     * Passed unchanged as the timeout argument of join; nothing in this class changes it.
     */
    private int workManagerTimeout = -1;
    /**
     * Codes selecting the service call in executeMethodForSameGroupDataSources; any other value
     * makes that method return null.
     */
    private static final int METHOD_GET_USER_INFORMATION = 1;
    private static final int METHOD_VALIDATE_USER_INFORMATION = 2;
    /**
     * Session attribute prefix; createPortalIdentity caches portal identities under this prefix
     * plus "<id>_<type>".
     */
    public final static String IdentityCacheKey = "imccache_";


    /**
      Initializes the helper with the given configuration properties.
      @param request the current request, used for the session credentials and cookies
      @param props a properties object.
      @exception Exception if the factory or the identity creator can't be instantiated.
     */
    public void initialize( String userName, Cookie ssoCookie, HttpServletRequest request, Properties props ) throws Exception
    {
        // A null level makes this logger inherit the level of its parent logger.
        logger.setLevel( null );

        // The factory class is fixed; a missing or uninstantiable class surfaces as an exception
        // thrown from initialize.
        Class cls = Class.forName( FACTORY_CLASS );
        IdentityManagementFactory factory = (IdentityManagementFactory)cls.newInstance();

        // Session credentials fill props only where the caller left the key unset, so explicit
        // values win; props is the caller's object and is changed in place.
        String username = ( String )SessionUtil.getSessionAttribute( request, USERNAME );
        String password = ( String )SessionUtil.getSessionAttribute( request, "password" );

        if ( username != null && username.length() != 0 && props.getProperty( USERNAME ) == null )
            props.setProperty( USERNAME, username );

        if ( password != null && password.length() != 0 && props.getProperty( "password" ) == null )
        {
           props.setProperty( "password", password );
        }

        // propagate current cookies
        String origCookies = props.getProperty( KeyForCookies );

        // Check if the request has cookies
        Cookie cArray[] = request.getCookies();
        // Request cookies become name/value pairs; a later cookie with the same name replaces an
        // earlier one.
        cookies = convertCookies( cArray );
        // Serialised as "a=1; b=2", the form of a Cookie header.
        String serializedCookies = convertCookiePropToString( cookies );

        // Add user cookies (LPTA tokens) to the login cookie string
        StringBuilder buf = new StringBuilder();

        if ( serializedCookies != null && serializedCookies.length() > 0 )
        {
            buf.append( serializedCookies );
        }

        // A preset cookies value of "null" (any case) is treated as absent; otherwise it is
        // appended after the request cookies, e.g. request "a=1" and preset "b=2" give "a=1; b=2".
        if ( ( origCookies != null ) && !origCookies.equalsIgnoreCase( "null" ) )
        {
            if ( buf.length() > 0 )
            {
                buf.append( "; " );
            }

            buf.append( origCookies );

            if ( logger.isLoggable( Level.FINER ) )
            {
                logger.finer( "Preset cookies are recognized, added to header." );
            }
        }

        // The property is overwritten only when there is something to send, so with no request
        // cookies and no usable preset it keeps its original value.
        if ( buf.length() > 0 )
        {
            props.setProperty( KeyForCookies, buf.toString() );

            if ( logger.isLoggable( Level.FINER ) )
            {
                logger.finer( "LTPA tokens are propagated for search server." );
            }
        }

        // The service is built after the username, password and cookie entries have been merged,
        // so it receives them.
        service = factory.getIdentityManagementService( props );

        application = factory.createApplicationInfo( props.getProperty( APPLICATION ) );

        identityManagementProperties = service.getProperties();

        // A null result is replaced by an empty Properties so later lookups need no null check.
        if ( identityManagementProperties == null )
        {
            identityManagementProperties = new Properties();
        }

        // This fresh context carries the user ID, token and cookies until readSecurityContext
        // replaces it with the stored one.
        context = new SecurityContext();
        context.setUserID( userName );

        this.userName = userName;

        if ( ssoCookie != null )
        {
            this.SSOToken = ssoCookie.getValue();
            context.setSSOToken( SSOToken );
        }

        // Cookies are set on the context only when the request carried any.
        if ( cookies.size() > 0 )
        {
            context.setCookies( cookies );

            if ( logger.isLoggable( Level.FINER ) )
            {
                logger.finer( "LTPA tokens are propagated for USC. Cookies: " + cookies.keySet() );
            }
        }

        // Starts empty; getSecuredDataSources and readSecurityContext fill it.
        identities = new Hashtable<String, Identity>();
    		
    		// Only the string "false" (any case) clears a default; any other value, including a
    		// misspelled one, leaves it true.
    		String useNonPrimaryDsForAll = (String)props.get(USE_NON_PRIMARY_DATASOURCE_FOR_GROUP_EXTRACTION);
    		boolean defaultUseNonPrimaryDS = true;
    		if (useNonPrimaryDsForAll !=null && useNonPrimaryDsForAll.equalsIgnoreCase(Boolean.FALSE.toString()))
    			defaultUseNonPrimaryDS = false;
    		// Default flg for integrating prompt
	        String integratePromptForAll = (String)props.get(INTEGRATE_PROMPT);
	        boolean defaultIntegratePrompt = true;
	        if (integratePromptForAll !=null && integratePromptForAll.equalsIgnoreCase(Boolean.FALSE.toString()))
	        	defaultIntegratePrompt = false;
		    List<List<String>> allSameGroupDataSourcesLists = new ArrayList<List<String>>();
		    List<Boolean> useNonPrimaryDatasource = new ArrayList<Boolean>();
		    List<Boolean> integratePromptList = new ArrayList<Boolean>();
		    // Lists are read from suffix 1 upward until a number is missing, so with keys 1, 2 and
		    // 4 the list under 4 is never read.
		    String groupSeparator = props.getProperty(SAME_GROUP_DATASOURCES_SEPARATOR, DEFAULT_SAME_GROUP_DATASOURCES_SEPARATOR);
		    for(int i=1; true; i++){
		    	String sameGroupDataSources = (String)props.get(SAME_GROUP_DATASOURCES + i);
		    	if (logger.isLoggable(Level.FINE))
		    		logger.fine("initialize - Input "+SAME_GROUP_DATASOURCES+i+":"+sameGroupDataSources);
		    	if (sameGroupDataSources == null)
		    		break;
		    	// Entries are trimmed, blanks dropped and duplicates removed, e.g. " a_notes ;
		    	// b_web;a_notes " with ";" becomes [a_notes, b_web].
		    	String[] datasources = sameGroupDataSources.split(groupSeparator);
		    	List<String> sameGroupDataSourceList = new ArrayList<String>();
		    	for (int j=0; j<datasources.length; j++){
		    		if (datasources[j].trim().length()>0 && !sameGroupDataSourceList.contains(datasources[j].trim())){
		    			sameGroupDataSourceList.add(datasources[j].trim());
		    		}
		    	}
		    	// A list with fewer than two entries is dropped together with its flags, so array
		    	// positions can differ from property numbers: if list 1 has one entry and list 2
		    	// has two, list 2 lands at index 0 with flags read from suffix 2.
		    	if (sameGroupDataSourceList.size() > 1){
                    allSameGroupDataSourcesLists.add(sameGroupDataSourceList);
					String useNonPrimaryDs = (String)props.get(USE_NON_PRIMARY_DATASOURCE_FOR_GROUP_EXTRACTION+i);
					if (useNonPrimaryDs == null){
						useNonPrimaryDatasource.add(defaultUseNonPrimaryDS);
					} else if (useNonPrimaryDs.equalsIgnoreCase(Boolean.FALSE.toString())) {
						useNonPrimaryDatasource.add(Boolean.FALSE);
					} else {
						useNonPrimaryDatasource.add(Boolean.TRUE);
					}

                    String integratePromptStr = (String)props.get(INTEGRATE_PROMPT+i);
					if (integratePromptStr == null){
						integratePromptList.add(defaultIntegratePrompt);
					} else if (integratePromptStr.equalsIgnoreCase(Boolean.FALSE.toString())) {
						integratePromptList.add(Boolean.FALSE);
					} else {
						integratePromptList.add(Boolean.TRUE);
					}		    		
		    	}
		    }
		    // The flags are added only in the same branch as the lists, so after conversion the
		    // three arrays have equal length and align by index.
		    sameGroupDataSourceLists = allSameGroupDataSourcesLists.toArray(new List[allSameGroupDataSourcesLists.size()]);
		    if (logger.isLoggable(Level.FINE)){
		    	logger.fine("initialize - sameGroupDataSourceLists");
		    	for(int i=0; i<sameGroupDataSourceLists.length; i++){
		    		logger.fine("initialize - sameGroupDataSourceList # "+i);
		    		List<String> datasourceList = sameGroupDataSourceLists[i];
		    		for(int j=0; j<datasourceList.size(); j++){
		    			logger.fine("initialize - datasource # "+j+":"+datasourceList.get(j));
		    		}
		    	}
		    }
		    useNonPrimaryDatasourceForGroupExtractions = new boolean[useNonPrimaryDatasource.size()];
		    integratePrompt = new boolean[integratePromptList.size()];
		    for(int i=0; i<useNonPrimaryDatasource.size(); i++){
		    	useNonPrimaryDatasourceForGroupExtractions[i] = useNonPrimaryDatasource.get(i).booleanValue();
		    	integratePrompt[i] = integratePromptList.get(i).booleanValue();
		    }
		    // The four cleanup flags start true; only "false" turns one off.
		    String setNullIfDisabled = (String)props.get(SET_GROUP_NULL_IF_DISABLED);
		    if(setNullIfDisabled != null && setNullIfDisabled.equalsIgnoreCase(Boolean.FALSE.toString()))
		    	setGroupNullIfDisabled = false;
		    String setNullIfInvalid = (String)props.get(SET_GROUP_NULL_IF_INVALID);
		    if(setNullIfInvalid != null && setNullIfInvalid.equalsIgnoreCase(Boolean.FALSE.toString()))
		    	setGroupNullIfInvalid = false;
		    String removeDisabled = (String)props.get(REMOVE_DISABLED_IDENTITY_FROM_IMC);
		    if(removeDisabled != null && removeDisabled.equalsIgnoreCase(Boolean.FALSE.toString()))
		    	removeDisabledIdentityFromIMC = false;
		    String removeInvalid = (String)props.get(REMOVE_INVALID_IDENTITY_FROM_IMC);
		    if(removeInvalid != null && removeInvalid.equalsIgnoreCase(Boolean.FALSE.toString()))
		    	removeInvalidIdentityFromIMC = false;
		    
    		// The factory is called under a class-wide lock, so helpers initializing at the same
    		// time do not call it concurrently.
    		if(workManager==null){
    			synchronized(IdentityManagementHelper.class){
    				if(workManager==null){
    					workManager = EsWorkManagerFactory.getWorkManager(props);
    				}
    			}
    		}

    		// An unknown creator class is logged and replaced by the default creator; a failure to
    		// load the default propagates out of initialize.
    		String creatorClassName = props.getProperty("identityCreatorClassName");
    		if(creatorClassName == null){
    			creatorClassName = DEFAULT_IDENTITY_CREATOR;
    		}
    		Class creatorClass = null;
    		try{
    			creatorClass = Class.forName(creatorClassName);
    		} catch(ClassNotFoundException e){
    			logger.severe("IdentityManagementHelper - Specified identity creator (" + creatorClassName + ") is not found.");
    			creatorClass = Class.forName(DEFAULT_IDENTITY_CREATOR);
    		}
    		// The creator receives the full props, including the merged credentials and cookies.
    		identityCreator = (PortalIdentityCreator)creatorClass.newInstance();
    		identityCreator.setProperties(props);
    } // end initialize()


    /**
     * Turns the request cookies into a Properties map, skipping any with a null name or value; a
     * null array yields an empty map, so the cookies field is never null after initialize.
     */
    private Properties convertCookies( Cookie cArray[] )
    {
        Properties result = new Properties();

        if ( cArray != null )
        {
            for ( Cookie cookie : cArray )
            {
                String name = cookie.getName();
                String value = cookie.getValue();

                if ( ( name != null ) && ( value != null ) )
                {
                    result.setProperty( name, value );
                }
            }
        }

        return result;
    } // end convertCookies()


    /**
     * Joins entries as "name=value" separated by "; "; the order follows Properties iteration
     * rather than request order, and an empty map gives an empty string.
     */
    private String convertCookiePropToString( Properties props )
    {
        StringBuilder buf = new StringBuilder();
        Set<Map.Entry<Object, Object>> entries = props.entrySet();

        for ( Iterator<Map.Entry<Object, Object>> it = entries.iterator(); it.hasNext(); )
        {
            Map.Entry<Object, Object> entry = it.next();
            String key = ( String )entry.getKey();
            String value = ( String )entry.getValue();

            if ( buf.length() > 0 )
            {
                buf.append( "; " );
            }

            buf.append( key );
            buf.append( "=" );
            buf.append( value );

            if ( logger.isLoggable( Level.FINER ) )
            {
                logger.finer( "User cookie is recognized. " + key );
            }
        }

        return buf.toString();
    } // end convertCookiePropToString()


    /**
      Asks the IMC service which data sources require secured access and builds the prompts for them.
      @param request the current request.
      @return an array of UserPrompt objects. Returns an empty array if no data sources require security access.
     */
    public UserPrompt[] getSecuredDataSources( HttpServletRequest request ) throws SiapiException
    {
        // Each secured source gets a new or refreshed identity, and prompts are collected keyed by
        // domain, so sources sharing a domain share one prompt.
        SecuredDataSource datasources[] = service.getSecuredDataSources( application );

        if ( datasources.length > 0 )
        {
            Map<String, UserPrompt> prompts = new Hashtable<String, UserPrompt>();
            // An empty source list returns early, leaving this flag and the identity table
            // unchanged.
            securedSourcesPresent = true;

            for ( int i = 0; i < datasources.length; i++ )
            {
                if ( logger.isLoggable( Level.INFO ) )
                {
                    logger.info( "getSecuredDataSources - processing datasource: " +
                                 datasources[ i ].getId() + " of type: " + datasources[ i ].getType() );
                }

                // portal, WCM and seedlist sources get their identity from the portal
                if ( datasources[ i ].getType().equalsIgnoreCase( "wp" ) ||
                     datasources[ i ].getType().equalsIgnoreCase( "wcm" ) ||
                     datasources[ i ].getType().equalsIgnoreCase( "seedlist" ) )
                {
                    try
                    {
                        // Portal-type sources take their identity from the session cache or the
                        // identity creator; a failure is logged and the loop moves on, so that
                        // source gets no identity from this call.
                        createPortalIdentity( request, datasources[ i ] );
                    }
                    catch ( Exception e )
                    {
                        logger.log( Level.SEVERE, "PortalException", e );
                    }
                    continue;
                }

                boolean isSSOEnabled = isSourceTypeSSOEnabled( datasources[ i ] );
                Identity identity = null;
                // Same key format as the identity table and the same-group lists.
                String key = datasources[ i ].getId() + "_" + datasources[ i ].getType();
                // A new identity starts enabled; an existing one keeps its current enabled flag.
                String currentEnabled = "true";

                if ( !identities.containsKey( key ) )
                {
                    // A new identity is built from the source ID and type with empty strings, no
                    // groups and empty properties; its domain is later compared with the source
                    // ID.
                    identity = new Identity( datasources[ i ].getId(), datasources[ i ].getType(), "", "", new String[ 0 ], new Properties(), false );
                }
                else
                {
                    identity = identities.get( key );
                    currentEnabled = identity.getProperties().getProperty( IDENTITY_ENABLED );
                }

                // set the datasource properties
                ( identity ).getProperties().putAll( datasources[ i ].getProperties() );

                if ( !isSSOEnabled )
                {
                    //Set the user Name here when the source is NRPC
                    String protocol = datasources[ i ].getProperties().getProperty( PROTOCOL );

                    // Codes "1" and "8" get no prompt; the username comes from the logged-in name
                    // with a leading cn= or uid= prefix and any trailing part removed, e.g.
                    // "cn=alpha/O=org" becomes "alpha".
                    if ( protocol != null && ( protocol.equalsIgnoreCase( "1" ) || protocol.equalsIgnoreCase( "8" ) ) )
                    {
                        logger.info( "source is NRPC, skipping createUserPrompt" );

                        // set the look up name here for NRPC.
                        String user = userName;

                        if ( ( user.startsWith( "cn=" ) ) || ( user.startsWith( "CN=" ) ) )
                        {
                            user = cleanseUserName( 3, user );
                        }

                        if ( ( user.startsWith( "uid=" ) ) || ( user.startsWith( "UID=" ) ) )
                        {
                            user = cleanseUserName( 4, user );
                        }

                        ( identity ).setUsername( user );
                        ( identity ).setProperty( USERNAME, user );
                    }
                    else if ( datasources[ i ].getDomain() == null )
                    {
                        // A non-SSO source without a domain gets no prompt and keeps whatever
                        // credentials it already had.
                        logger.info( "domain is null, skipping createUserPrompt" );
                    }
                    else
                    {
                        logger.info( "calling createUserPrompt" );
                        // createUserPrompt may skip the prompt for a secondary member of an
                        // integrated group, or merge it into an existing prompt for the same
                        // domain.
                        createUserPrompt( prompts, identity, datasources[ i ].getDomain() );
                    }

                }
                else
                {
                    // SSO sources use the logged-in user name with the token instead of a prompt.
                    logger.info( "source is SSO enabled, skipping createUserPrompt" );
                    ( identity ).setUsername( userName );
                    ( identity ).setProperty( USERNAME, userName );
                }

                ( identity ).setProperty( SSO_ENABLED, Boolean.toString( isSSOEnabled ) );
                ( identity ).setProperty( IDENTITY_ENABLED, currentEnabled );
                // Stored after createUserPrompt, so a group's primary counts as present there only
                // if an earlier pass of this loop, an earlier call or readSecurityContext stored
                // it.
                identities.put( key, identity );
            }

            if ( logger.isLoggable( Level.INFO ) )
            {
                logger.info( "getSecuredDataSources - # of identities: " + identities.size() );
            }

            // identities that don't match any of the secured data sources are disabled,
            // the others keep their current enabled flag
            for ( Enumeration<Identity> enumeration = identities.elements(); enumeration.hasMoreElements(); )
            {
                // An identity is active when its domain and type match a current source, ignoring
                // case; leftovers from the stored context or earlier calls that match none are
                // disabled, so validation and updates skip them and writeSecurityContext can drop
                // them.
                boolean isActive = false;
                Identity identity = enumeration.nextElement();
                String currentEnabled = identity.getProperties().getProperty( IDENTITY_ENABLED );

                for ( int i = 0; i < datasources.length; i++ )
                {
                    if ( identity.getDomain() != null && identity.getDomain().equalsIgnoreCase( datasources[ i ].getId() ) &&
                         identity.getType().equalsIgnoreCase( datasources[ i ].getType() ) )
                    {
                        isActive = true;
                    }
                }

                if ( logger.isLoggable( Level.INFO ) )
                {
                    logger.info( "getSecuredDataSources - identity domain: " + identity.getDomain() + " with type: " + identity.getType() + "; isActive: " + isActive );
                }

                if ( isActive )
                {
                    identity.setProperty( IDENTITY_ENABLED, currentEnabled );
                }
                else
                {
                    identity.setProperty( IDENTITY_ENABLED, "false" );
                }
            }

            if ( logger.isLoggable( Level.INFO ) )
            {
                logger.info( "getSecuredDataSources - # of prompts: " + prompts.size() );
            }

            UserPrompt userPrompts[] = new UserPrompt[ prompts.size() ];
            // The prompt order follows Hashtable iteration, not the source order.
            userPrompts = prompts.values().toArray( new UserPrompt[ prompts.size() ] );

            return userPrompts;
        }
        else
        {
            if ( logger.isLoggable( Level.INFO ) )
            {
                logger.info( "getSecuredDataSources - returning no prompts" );
            }

            return new UserPrompt[ 0 ];
        }
    } // end getSecuredDataSources()


    /**
     * Strips the leading attribute prefix of the dn and everything from the first "/" or "," on.
     * The name is returned unchanged if it contains neither separator.
     * @param len  length of the attribute prefix to remove
     * @param user  user name to process
     */
    public String cleanseUserName( int len, String user )
    {
        // The slash is checked before the comma, so with len 4 both "uid=abc/x,y" and
        // "uid=abc,ou=x" give "abc"; len must not exceed the separator position or substring
        // throws.
        int slashindex = user.indexOf( "/" );

        if ( slashindex != -1 )
        {
            return user.substring( len, slashindex );
        }

        int commaindex = user.indexOf( "," );

        if ( commaindex != -1 )
        {
            return user.substring( len, commaindex );
        }

        return user;
    } // end cleanseUserName(..)

    /**
      Updates the Identities in the context.
      @param prompt UserPrompt The credentials received via a JSP form from the user.
     */

    public void updateIdentities( UserPrompt prompt, Locale locale ) throws Exception
    {
        // Every identity matching the prompt is updated, so one prompt can set credentials on
        // several sources that share a domain.
        for ( Enumeration<Identity> enumeration = identities.elements(); enumeration.hasMoreElements(); )
        {
            boolean matched = false;
            Identity identity = enumeration.nextElement();

            // for Notes, Domino document and QuickPlace sources only the part of the domain
            // before "!!" is compared with the prompt
            if ( identity.getType().equalsIgnoreCase( "notes" ) || identity.getType().equalsIgnoreCase( "dominodoc" ) || identity.getType().equalsIgnoreCase( "quickplace" ) )
            {
                // Domains of these types are compared only up to "!!", e.g. "srv!!db" matches
                // prompt domain "srv"; the type is not compared, and the domain must contain "!!".
                int index = identity.getDomain().indexOf( "!!" );
                String domain = identity.getDomain().substring( 0, index );

                if ( domain.equals( prompt.getDomain() ) )
                {
                    matched = true;
                }
            }
            else
            {
                // Other types need an exact, case-sensitive match on both domain and type.
                if ( ( identity.getDomain() != null ) && identity.getDomain().equals( prompt.getDomain() ) && identity.getType().equals( prompt.getType() ) )
                {
                    matched = true;
                }
            }

            if ( matched )
            {
                // The enabled flag is copied whether true or false; credentials change only for an
                // enabled prompt.
                identity.setProperty( IDENTITY_ENABLED, Boolean.toString( prompt.isEnabled() ) );

                if ( prompt.isEnabled() )
                {
                    if ( logger.isLoggable( Level.INFO ) )
                    {
                        logger.info( "updateIdentities - identity domain: " + identity.getDomain() );
                        logger.info( "updateIdentities - prompt domain: " + prompt.getDomain() );
                    }

                    String providedPassword = prompt.getProvidedPassword();

                    // encrypt the provided password if it differs from the stored one
                    if ( providedPassword != null && providedPassword.trim().length() > 0 )
                    {
                        String password = prompt.getPassword();

                        // createUserPrompt fills both fields with the stored password, so an
                        // unchanged field is already encrypted and only a newly typed value is
                        // encrypted; both fields then hold the encrypted value for the next round.
                        if ( !providedPassword.equals( password ) )
                        {
                            try
                            {
                                String encrypted = service.encrypt( providedPassword, identityManagementProperties );
                                prompt.setPassword( encrypted );
                                prompt.setProvidedPassword( encrypted );
                            }
                            catch ( SiapiException e )
                            {
                                // On failure the messages are logged and the prompt keeps its
                                // previous password, which the identity then receives.
                                logSiapiException( e, locale );
                            }
                        }
                    }

                    // The identity takes the prompt's user name and stored password and is marked
                    // encrypted.
                    identity.setUsername( prompt.getUserName() );
                    identity.setPassword( prompt.getPassword() );
                    identity.setEncrypted( true );
                    identity.setProperty( USERNAME, prompt.getUserName() );

                    // With prompt integration on for the identity's group, the same credentials go
                    // to every other member found in the table; members whose key has no identity
                    // are skipped.
                    int datasourceListNumber = getDataSourceListNumber(identity);
                    if ( datasourceListNumber >0 && integratePrompt[datasourceListNumber-1]){
                    	String [] datasources = getSameGroupDatasources(identity);
                        for ( int i = 0; i < datasources.length; i++ )
                        {
                            Identity otherIdentity = identities.get( datasources[ i ] );

                            if ( otherIdentity != null && otherIdentity != identity )
                            {
                                otherIdentity.setUsername( prompt.getUserName() );
                                otherIdentity.setPassword( prompt.getPassword() );
                                otherIdentity.setEncrypted( true );
                                otherIdentity.setProperty( USERNAME, prompt.getUserName() );
                            }
                        }
                    }
                }
            }
        } // end FOR identities

    } // end updateIdentities


    /**
      Validates the Identities in the context.
     */

    public void validateIdentities( ActionMessages errors, Locale locale )
    {
        if ( logger.isLoggable( Level.INFO ) )
        {
            logger.info( "validateIdentities - entered" );
        }

        Enumeration<Identity> enumeration = identities.elements();
        // Shared by all workers of this call so one result per same-group list is reused;
        // synchronized because workers may run on several threads.
        Map<String, Object> extractedUserValidationResult = Collections.synchronizedMap( new HashMap<String, Object>() );
        List<EsWork> workerList = new ArrayList<EsWork>();
		
        while ( enumeration.hasMoreElements() )
        {
            Identity identity = enumeration.nextElement();

            // portal, WCM and seedlist identities are not validated
            if ( identity.getType().equalsIgnoreCase( "wp" ) ||
            		identity.getType().equalsIgnoreCase( "wcm" ) ||
            		identity.getType().equalsIgnoreCase( "seedlist" ) )
            {
                continue;
            }

            // if the flag is false, don't validate the credentials, they should stay false
            String isEnabled = identity.getProperties().getProperty( IDENTITY_ENABLED );

            // A missing enabled flag counts as disabled here, whereas createUserPrompt shows it as
            // enabled.
            if ( isEnabled == null || isEnabled.equalsIgnoreCase( "false" ) )
            {
                if ( logger.isLoggable( Level.INFO ) )
                {
                    logger.info( "validateIdentities - source is disabled, skipping validation" );
                }
                continue;
            }
            // errors is shared by all workers, which lock on it while adding messages.
            ValidateIdentitiesWorker worker = new ValidateIdentitiesWorker(identity, errors, locale, extractedUserValidationResult);			
            workerList.add(worker);
        } // end WHILE

        boolean validateSuccess = false;
        try{
        	// Every worker is started on the work manager and then joined; only a join that
        	// completes in time sets validateSuccess.
        	if(workManager!=null){
	        	ArrayList<EsWorkItem> workItemList = new ArrayList<EsWorkItem>();
				if(logger.isLoggable(Level.FINE))
                    logger.fine("validateIdentities - start to work");
	        	for(int i=0; i<workerList.size(); i++){
	        		EsWork worker = workerList.get(i);
	        		EsWorkItem item = workManager.startWork(worker);
	        		workItemList.add(item);
	        	}
 				if(logger.isLoggable(Level.INFO))
                    logger.info("validateIdentities - wait to join");
                if(!workManager.join(workItemList, false, workManagerTimeout)){
					if(logger.isLoggable(Level.WARNING))
                        logger.warning("validateIdentities - timeout");
                } else {
					validateSuccess = true;
					if(logger.isLoggable(Level.INFO))
                        logger.info("validateIdentities - finish to join");
				}
        	}
        } catch(EsWorkException ex){
			if(logger.isLoggable(Level.SEVERE))
                logger.severe("validateIdentities - "+ex.getMessage());
		}

		// Without a work manager, after a timeout or after a work exception, every worker runs
		// again in the calling thread, one after another, including those that had already
		// finished.
		if(!validateSuccess){
    		if(logger.isLoggable(Level.FINE))
                logger.fine("validateIdentities - call to validateIdentity without WorkManager");
			for(int i=0; i<workerList.size(); i++){
				ValidateIdentitiesWorker worker = (ValidateIdentitiesWorker)workerList.get(i);
				worker.validateIdentity();
			}
		}
		
        if ( logger.isLoggable( Level.INFO ) )
        {
            logger.info( "validateIdentities - returning" );
        }

    } // end validateIdentities()


    /**
      Updates the user information of the identities.
     */

    public void updateIdentitiesUserInformation( ActionMessages errors, Locale locale, long expiration, boolean forceUpdate )
    {
        if ( logger.isLoggable( Level.INFO ) )
        {
            logger.info( "updateIdentitiesUserInformation - entered" );
        }

        List<EsWork> workerList = new ArrayList<EsWork>();
		Enumeration<Identity> enumeration = identities.elements();
		// Shared by the workers so identities of one same-group list reuse one fetched
		// UserInformation.
		Map<String, Object> extractedUserInformation = Collections.synchronizedMap(new HashMap<String, Object>());
		 
		while ( enumeration.hasMoreElements() )
        {
            Identity identity = enumeration.nextElement();

            // portal, WCM and seedlist identities are not updated
            if ( identity.getType().equalsIgnoreCase( "wp" ) ||
            		identity.getType().equalsIgnoreCase( "wcm" ) ||
            		identity.getType().equalsIgnoreCase( "seedlist" ) )
            {
                continue;
            }

            String enable = identity.getProperties().getProperty( IDENTITY_ENABLED );

            // Disabled identities are never queried and lose their groups while
            // setGroupNullIfDisabled is on.
            if ( enable == null || enable.equalsIgnoreCase( "false" ) )
            {
                if ( logger.isLoggable( Level.INFO ) )
                {
                    logger.info( "updateIdentitiesUserInformation - identity is disabled" );
                }
                if(setGroupNullIfDisabled){
	                if ( logger.isLoggable( Level.FINE ) )
	                {
	                    logger.fine( "updateIdentitiesUserInformation - flush disabled group information" );
	                }
	                identity.setGroups( null );
                }
                continue;
            }

            String valid = identity.getProperties().getProperty( VALID );

            // A missing valid flag counts as invalid, so an identity is refreshed only after
            // validateIdentities or a stored value has set it to "true".
            if ( valid == null || valid.equalsIgnoreCase( "false" ) )
            {
                if ( logger.isLoggable( Level.FINE ) )
                {
                    logger.fine( "updateIdentitiesUserInformation - identity is not valid" );
                }
                if(setGroupNullIfInvalid){
	                if ( logger.isLoggable( Level.FINE ) )
	                {
	                    logger.fine( "updateIdentitiesUserInformation - flush invalid group information" );
	                }
	                identity.setGroups( null );
				}
                continue;
            }

            // expiration is in milliseconds, matching the creation date stamp; it and forceUpdate
            // reach hasExpired inside the worker.
            UpdateIdentityUserInformationWorker worker = new UpdateIdentityUserInformationWorker(
                identity, errors, locale, expiration, forceUpdate, extractedUserInformation );
            workerList.add( worker );            
        } // end WHILE

 		// Same dispatch as validateIdentities: work manager first, then a sequential run of all
 		// workers when the manager is missing, times out or throws.
 		boolean updateIdentitiesSuccess = false;
        try{
        	if( workManager != null ){
	        	ArrayList<EsWorkItem> workItemList = new ArrayList<EsWorkItem>();
				if(logger.isLoggable(Level.FINE))
                    logger.fine("updateIdentitiesUserInformation - start to work");
	        	for(int i=0; i<workerList.size(); i++){
	        		UpdateIdentityUserInformationWorker worker = (UpdateIdentityUserInformationWorker)workerList.get(i);
	        		EsWorkItem item = workManager.startWork(worker);
	        		workItemList.add(item);
	        	}
 				if(logger.isLoggable(Level.INFO))
                    logger.info("updateIdentitiesUserInformation - wait to join");
                if(!workManager.join(workItemList, false, workManagerTimeout)){
					if(logger.isLoggable(Level.WARNING))
                        logger.warning("updateIdentitiesUserInformation - timeout");
                } else {
					updateIdentitiesSuccess = true;
					if(logger.isLoggable(Level.INFO))
                        logger.info("updateIdentitiesUserInformation - finish to join");
				}
        	}
        } catch(EsWorkException ex){
			if(logger.isLoggable(Level.SEVERE))
                logger.severe("updateIdentitiesUserInformation - "+ex.getMessage());
		}

		if(!updateIdentitiesSuccess){
    		if(logger.isLoggable(Level.FINE))
                logger.fine("updateIdentitiesUserInformation - call to updateIdentityUserInformation without WorkManager");
			for(int i=0; i<workerList.size(); i++){
				UpdateIdentityUserInformationWorker worker = (UpdateIdentityUserInformationWorker)workerList.get(i);
				worker.updateIdentityUserInformation();
			}
		}
        if ( logger.isLoggable( Level.INFO ) )
        {
            logger.info( "updateIdentitiesUserInformation - returning" );
        }

    } // end updateIdentitiesUserInformation()

	/**
	 * Runs one service call for an identity and shares the result among the sources of its
	 * same-group list. Ungrouped identities call the service directly; grouped ones reuse a result
	 * already in resultMap or try members in list order until one returns non-null, which is
	 * stored for the rest. Portal-type identities never reach the service: user information is
	 * rebuilt from the identity, and validation yields TRUE.
	 */
	public Object executeMethodForSameGroupDataSources(int method, String ssoToken, Properties lcookies, Identity identity, Map<String, Object> resultMap) throws SiapiException {
        if(logger.isLoggable(Level.INFO))
            logger.info("executeMethodForSameGroupDataSources - entered");
        String methodName = null;
        if(method==METHOD_GET_USER_INFORMATION)
        	methodName="getUserInformation";
        else if(method==METHOD_VALIDATE_USER_INFORMATION)
        	methodName="validateUserInformation";
        else{
            if(logger.isLoggable(Level.SEVERE))
                logger.severe("executeMethodForSameGroupDataSources - Unknow method");
        	return null;
        }
        if(logger.isLoggable(Level.FINE))
            logger.fine("executeMethodForSameGroupDataSources - method name:"+methodName);
		Object result = null;
		String [] datasources = getSameGroupDatasources(identity);
		// getSameGroupDatasources returns just the identity's own key when it is in no list, so a
		// length under two means ungrouped.
		if(datasources==null || datasources.length <2){ // not part of a same-group list
			if(logger.isLoggable(Level.FINE))
				logger.fine("executeMethodForSameGroupDataSources - call "+methodName+" normally for "+identity.getDomain()+"_"+identity.getType());
			if(method==METHOD_GET_USER_INFORMATION){
		        if ( identity.getType().equalsIgnoreCase( "wp" ) ||
		        		identity.getType().equalsIgnoreCase( "wcm" ) ||
		        		identity.getType().equalsIgnoreCase( "seedlist" ) )
		        {
                    if ( logger.isLoggable( Level.INFO ) )
                    {
                        logger.info( "executeMethodForSameGroupDataSources - skip getUserInformation for " +
                                     identity.getType() );
                    }

		        	UserInformation ui = new UserInformation();
					ui.setUsername(identity.getUsername());
					ui.setGroups(identity.getGroups());		        	
		        	result = ui;
		        }
				else {
                    if ( logger.isLoggable( Level.INFO ) )
                    {
                        logger.info( "executeMethodForSameGroupDataSources - getUserInformation for " +
                                     identity.getType() );
                    }

					result = service.getUserInformation(ssoToken, lcookies, identity);

					if(logger.isLoggable(Level.FINE))
                        logger.fine("executeMethodForSameGroupDataSources - getUserInformation result " + result);
				}
			} else if(method==METHOD_VALIDATE_USER_INFORMATION){
		        if ( identity.getType().equalsIgnoreCase( "wp" ) ||
		        		identity.getType().equalsIgnoreCase( "wcm" ) ||
		        		identity.getType().equalsIgnoreCase( "seedlist" ) )
                {
                    if ( logger.isLoggable( Level.INFO ) )
                    {
                        logger.info( "executeMethodForSameGroupDataSources - skip validateUserInformation for " +
                                     identity.getType() );
                    }

					result = Boolean.TRUE;
				}
				else{
                    if ( logger.isLoggable( Level.INFO ) )
                    {
                        logger.info( "executeMethodForSameGroupDataSources - validateUserInformation for " +
                                     identity.getType() );
                    }

					result = service.validateUserInformation(ssoToken, lcookies, identity);
					if(logger.isLoggable(Level.FINE))
                        logger.fine("executeMethodForSameGroupDataSources - validateUserInformation result " + result);
				}
			}
			return result;
		}

        // The cache key joins all member keys without a separator, e.g. [a_notes, b_web] gives
        // "a_notesb_web", so every member of a list maps to the same entry.
        StringBuffer primaryDSkey = new StringBuffer();

		for(int i=0; i<datasources.length; i++){
			primaryDSkey.append(datasources[i]);
		}
		if(logger.isLoggable(Level.FINE))
            logger.fine("executeMethodForSameGroupDataSources - primaryDSkey:"+primaryDSkey.toString());
		
		SiapiException firstException = null;
        	// A result already stored by another worker for this group is returned without a
        	// service call; each call targets a member's identity, not the caller's, so all
        	// members share the answer of whichever member responds first.
        	result = resultMap.get(primaryDSkey.toString());
			if(result != null)
				if(logger.isLoggable(Level.FINE))
                    logger.fine("executeMethodForSameGroupDataSources - "+primaryDSkey.toString()+" result will be used for "+identity.getDomain()+"_"+identity.getType());
        	for(int i=0; i<datasources.length && result == null; i++){
				try {
					if(logger.isLoggable(Level.FINE))
						logger.fine("executeMethodForSameGroupDataSources - call "+methodName+" for "+identity.getDomain()+"_"+identity.getType()+" using "+datasources[i]);
					// Members with no identity in the table are skipped without a call.
					Identity targetIdentity = identities.get(datasources[i]);
					if(targetIdentity!=null){
						if(method==METHOD_GET_USER_INFORMATION){
					        if ( targetIdentity.getType().equalsIgnoreCase( "wp" ) ||
					        		targetIdentity.getType().equalsIgnoreCase( "wcm" ) ||
					        		targetIdentity.getType().equalsIgnoreCase( "seedlist" ) )
							{
	                            logger.info( "executeMethodForSameGroupDataSources - skip getUserInformation for " +
	                                         targetIdentity.getType() );
								UserInformation ui = new UserInformation();
								ui.setUsername(targetIdentity.getUsername());
								ui.setGroups(targetIdentity.getGroups());		        	
					        	result = ui;
					        }
							else {
		                    	if(logger.isLoggable(Level.INFO))
                                    logger.info("executeMethodForSameGroupDataSources - getUserInformation for "+targetIdentity.getType());

								result = service.getUserInformation(ssoToken, lcookies, targetIdentity);
								if(logger.isLoggable(Level.FINE))
                                    logger.fine("executeMethodForSameGroupDataSources - getUserInformation result " + result);
							}
						} else if(method==METHOD_VALIDATE_USER_INFORMATION){
							if ( targetIdentity.getType().equalsIgnoreCase( "wp" ) ||
								targetIdentity.getType().equalsIgnoreCase( "wcm" ) ||
								targetIdentity.getType().equalsIgnoreCase( "seedlist" ) )
							{
                                logger.info( "executeMethodForSameGroupDataSources - skip validateUserInformation for " +
                                             targetIdentity.getType() );
								result = Boolean.TRUE;
							} else {
		                    	if(logger.isLoggable(Level.INFO))
                                    logger.info("executeMethodForSameGroupDataSources - validateUserInformation for " + targetIdentity.getType());

								result = service.validateUserInformation(ssoToken, lcookies, targetIdentity);
								if(logger.isLoggable(Level.FINE))
                                    logger.fine("executeMethodForSameGroupDataSources - validateUserInformation result " + result);
							}
						}
						// Only non-null results are cached.
						if(result != null) {
							resultMap.put(primaryDSkey.toString(), result);
						} else {
							// A null from the first member ends the search when its group
							// disallows non-primary members; nulls from later members just move
							// on.
							if(i==0) {
								int datasourceListNumber = getDataSourceListNumber(identity);
								if(!useNonPrimaryDatasourceForGroupExtractions[datasourceListNumber-1]){
			                    	if(logger.isLoggable(Level.INFO))
                                        logger.info("executeMethodForSameGroupDataSources - first data source return null");
									break;
								}
							}
							continue;
						}						
					}
				} catch (SiapiException e) {
                	if(logger.isLoggable(Level.INFO))
                        logger.info("executeMethodForSameGroupDataSources - exception:"+e.getMessage());
                    // Only the first exception counts: if the group disallows non-primary members,
                    // or the identity is in no list, it is rethrown at once; otherwise it is kept
                    // while the next member is tried, and later exceptions are ignored.
                    if(firstException == null ){
                        int datasourceListNumber = getDataSourceListNumber(identity);
						if(datasourceListNumber == 0 || !useNonPrimaryDatasourceForGroupExtractions[datasourceListNumber-1]){
							if(logger.isLoggable(Level.FINE))
                                logger.fine( "executeMethodForSameGroupDataSources - Datasource"+datasourceListNumber+" doesn't use non primary data source");
                            throw e;
						} else {
							firstException = e;
						}
                    }
        		}
        	}
            // When no member gave a result, the kept exception is thrown; with none kept, null is
            // logged and returned.
            if(result==null){
             	if(logger.isLoggable(Level.INFO))
                    logger.info("executeMethodForSameGroupDataSources - "+methodName+" didn't return the result for "+primaryDSkey.toString());
                if(firstException != null){
                	throw firstException;
                } else {
	                if(logger.isLoggable(Level.SEVERE))
	                    logger.severe("executeMethodForSameGroupDataSources - exception is null");
                }
            }
			if(logger.isLoggable(Level.FINE))
				logger.fine("executeMethodForSameGroupDataSources - returnning result="+result);
			return result;
	}
	
	/**
	 * Returns the keys of the first same-group list containing the identity's "<id>_<type>" key,
	 * in configured order with the first as primary, or a one-element array holding just that key.
	 */
	private String [] getSameGroupDatasources(Identity identity){
        if(logger.isLoggable(Level.INFO))
            logger.info("getSameGroupDatasources - entered");
		String key = identity.getDomain() + "_" + identity.getType();
		String [] datasources = null;
		if(logger.isLoggable(Level.FINE))
            logger.fine("getSameGroupDatasources - search key:"+key);
		for(int i=0; i<sameGroupDataSourceLists.length; i++){
			List<String> sameGroupDSList = sameGroupDataSourceLists[i];
			if(sameGroupDSList.contains(key)){
				if(logger.isLoggable(Level.FINE))
                    logger.fine("getSameGroupDatasources - found data sources sharing ui");
				datasources = sameGroupDSList.toArray(new String[sameGroupDSList.size()]);
				break;
			}
		}
		if(datasources==null)
			datasources = new String [] {key};
		if(logger.isLoggable(Level.FINE)){
			logger.fine("getSameGroupDatasources - the following datasources are sharing the same user information");
			for(int i=0; i<datasources.length; i++){
				logger.fine("getSameGroupDatasources - #"+i+" :"+datasources[i]);
			} 
		}
		return datasources;
	}
	/**
	 * Returns the 1-based position of the first list containing the identity's key, or 0; the flag
	 * arrays are indexed with this value minus one.
	 */
	private int getDataSourceListNumber(Identity identity){
		String key = identity.getDomain() + "_" + identity.getType();
		for(int i=0; i<sameGroupDataSourceLists.length; i++){
			List<String> sameGroupDSList = sameGroupDataSourceLists[i];
			if(sameGroupDSList.contains(key)){
				return i+1;
			}
		}
		return 0;
	}
    /**
      Reads in the current security context.
     */

    public void readSecurityContext() throws SiapiException
    {
        if ( logger.isLoggable( Level.INFO ) )
        {
            logger.info( "readSecurityContext - entered" );
        }

        // Loads the stored context; its identities go into the table by "<id>_<type>" key,
        // replacing entries with the same key, while other entries already in the table stay.
        context = service.getSecurityContext( userName );

        if ( context != null )
        {
        	 if ( logger.isLoggable( Level.INFO ) )
             {
        		 logger.info( "readSecurityContext - found credentials in the database" );
             }
        	Identity[] ids = context.getIdentities();
        	if ( ids!=null && ids.length>0 )       	
        	{
        		for(int i=0; i<ids.length; i++){
        			String key = ids[i].getDomain()+"_"+ids[i].getType();
        			identities.put(key, ids[i]);
        		}
        	}
        }
        else
        {
            // With no stored context a new empty one is used.
            context = new SecurityContext();
        }

        if ( context != null )
        {
            // The current user ID, token and cookies are set on whichever context is now current,
            // loaded or new.
            context.setUserID( userName );

            if ( SSOToken != null )
            {
                context.setSSOToken( SSOToken );
            }

            if ( cookies != null && cookies.size() > 0 )
            {
                context.setCookies( cookies );

                if ( logger.isLoggable( Level.FINER ) )
                {
                    logger.finer( "readSecurityContext - LTPA tokens are propagated for USC. Cookies: " + cookies.keySet() );
                }
            }
        }

        if ( logger.isLoggable( Level.INFO ) )
        {
            logger.info( "readSecurityContext - returning" );
        }

    } // end readSecurityContext()


    /**
      Writes the current security context.
     */

    public void writeSecurityContext() throws SiapiException
    {
        if ( logger.isLoggable( Level.INFO ) )
        {
            logger.info( "writeSecurityContext - entered" );
        }

        if ( identities != null )
        {
            if ( logger.isLoggable( Level.INFO ) )
            {
                logger.info( "writeSecurityContext - # of identities: " + identities.size() );
            }

            // The canonical name from the last user-information fetch replaces each identity's
            // username; this changes the in-memory identity as well as the saved copy.
            for ( Enumeration<Identity> enumeration = identities.elements(); enumeration.hasMoreElements(); )
            {
                Identity identity = enumeration.nextElement();
                String canonicalUserName = identity.getProperties().getProperty( CANONICAL_USERNAME );
                if ( canonicalUserName != null && canonicalUserName.length() > 0)
                	identity.setUsername( canonicalUserName );
            }
            Identity[] ids = new Identity[identities.size()];
            ids = identities.values().toArray( ids );
            // Disabled means a missing or "false" enabled flag, invalid only an explicit "false"
            // valid flag; dropped identities stay in the in-memory table and are missing only from
            // the saved context.
            if(removeDisabledIdentityFromIMC || removeInvalidIdentityFromIMC){
            	List<Identity> idList = new ArrayList<Identity>();
            	for(int i=0; i<ids.length; i++){
            		String enabled = ids[i].getProperties().getProperty(IDENTITY_ENABLED);
					if(removeDisabledIdentityFromIMC && (enabled == null || enabled.equalsIgnoreCase(Boolean.FALSE.toString()))){
						if(logger.isLoggable(Level.FINE))
                            logger.fine("writeSecurityContext - remove disabled "+ids[i].getDomain());
            			continue;
            		}
            		String valid = ids[i].getProperties().getProperty(VALID);
					if(removeInvalidIdentityFromIMC && valid != null && valid.equalsIgnoreCase(Boolean.FALSE.toString())){
						if(logger.isLoggable(Level.FINE))
                            logger.fine("writeSecurityContext - remove invalid "+ids[i].getDomain());
            			continue;
            		}
            		idList.add(ids[i]);
            	}
            	ids = idList.toArray(new Identity[idList.size()]);
            }
            context.setIdentities(ids);
        }

        // The context is saved under the user name given to initialize.
        service.setSecurityContext( userName, context );

        if ( logger.isLoggable( Level.INFO ) )
        {
            logger.info( "writeSecurityContext - returning" );
        }

    } // end writeSecurityContext()

    /**
         Creates the prompt for a data source/type.
         @param prompts Map The prompts to be returned to the calling class, keyed by domain.
         @param identity Identity The identity the prompt is created for.
         @param domain String The domain of the data source.
    */
    private void createUserPrompt( Map<String, UserPrompt> prompts, Identity identity, String domain )
    {
    	// For a secondary member of a prompt-integrated group whose primary identity is already in
    	// the table, no prompt is made; the primary's prompt stands for the group and
    	// updateIdentities copies its credentials to the members.
    	String [] datasources = getSameGroupDatasources(identity);
    	if(datasources!=null && datasources.length > 1){
    		int datasourceListNumber = getDataSourceListNumber(identity);
        	if(datasourceListNumber >0 && integratePrompt[datasourceListNumber-1]){
        		if(!datasources[0].equals(identity.getDomain()+"_"+identity.getType())){
					if (identities.containsKey(datasources[0])){
		                if ( logger.isLoggable( Level.INFO ) )
		                {
		                    logger.info( "createUserPrompt - prompt for: " + domain + " is skipped." );
		                    logger.info( "createUserPrompt - prompt for: " + datasources[0] + " are used." );
		                }
		
		                return;
	        		}        			
        		}
        	}
        }
		
        String protocol = identity.getProperties().getProperty( PROTOCOL );

        // Prompts are per domain: a further source with the same domain adds nothing, except that
        // code "2" or "4" makes the existing prompt require a password and take this identity's
        // password.
        if ( prompts.containsKey( domain ) )
        {
            if ( logger.isLoggable( Level.INFO ) )
            {
                logger.info( "createUserPrompt - prompt for: " + domain + " already exists." );
            }

            if ( protocol != null && ( protocol.equals( "2" ) || protocol.equals( "4" ) ) )
            {
                UserPrompt prompt = prompts.get( domain );
                prompt.setPasswordRequired( true );
                prompt.setPassword( identity.getPassword() );
                prompt.setProvidedPassword( identity.getPassword() );
            }

            return;
        }

        //Create a UserPrompt object
        UserPrompt prompt = new UserPrompt();
        prompt.setType( identity.getType() );
        prompt.setDomain( domain );

        // The username property wins over the identity's username field.
        String user = identity.getProperties().getProperty( USERNAME );

        if ( user != null )
        {
            prompt.setUserName( user );
        }
        else
        {
            prompt.setUserName( identity.getUsername() );
        }

        String enabled = identity.getProperties().getProperty( IDENTITY_ENABLED );

        // A missing flag or the string "null" counts as enabled; any value other than "true" shows
        // the prompt disabled.
        if ( ( enabled == null ) || enabled.equalsIgnoreCase( "null" ) )
        {
            prompt.setEnabled( true );
        }
        else if ( enabled.equalsIgnoreCase( "true" ) )
        {
            prompt.setEnabled( true );
        }
        else
        {
            prompt.setEnabled( false );
        }

        // Code "1" needs no password; every other source requires one, prefilled with the stored
        // password or "", which updateIdentities compares against to detect a newly typed
        // password.
        if ( protocol != null && protocol.equals( "1" ) )
        {
            prompt.setPasswordRequired( false );
        }
        else
        {
            prompt.setPasswordRequired( true );

            if ( identity.getPassword() != null )
            {
                prompt.setPassword( identity.getPassword() );
                prompt.setProvidedPassword( identity.getPassword() );
            }
            else
            {
                prompt.setPassword( "" );
                prompt.setProvidedPassword( "" );
            }
        }

        if ( logger.isLoggable( Level.INFO ) )
        {
            logger.info( "createUserPrompt - adding prompt: " + prompt.serialize() );
        }

        prompts.put( domain, prompt );

    } // end createUserPrompt()

    /**
     * Adds the identity for a portal-type source to the table, taking it from the session cache
     * under "imccache_<id>_<type>" when present. Otherwise the identity creator builds it and it
     * is cached in the session, but only when PortletApiUtils has an instance; without one the
     * source gets no identity.
     */
    private void createPortalIdentity( HttpServletRequest request, SecuredDataSource datasource ) throws Exception
    {
        String key = datasource.getId() + "_" + datasource.getType();
        Object tmpIdentity = request.getSession().getAttribute( IdentityCacheKey + key );

        if ( tmpIdentity != null )
        {
            identities.put( key, (Identity)tmpIdentity );
        }
        else
        {
            if ( PortletApiUtils.getUtilsInstance() != null )
            {
                if ( logger.isLoggable( Level.INFO ) )
                {
                    logger.info( "createPortalIdentity - entered" );
                }

                // Create portalIdentity
                Identity identity = identityCreator.createPortalIdentity(request, datasource);

                identities.put( key, identity );

                if ( logger.isLoggable( Level.INFO ) )
                {
                    logger.info( "createPortalIdentity - returning" );
                }

                request.getSession().setAttribute( IdentityCacheKey + key, identity );
            }
        }
    } // end createPortalIdentity()

    /*
     * SSO support for each type of source. If the source type is enabled for SSO.
     * Do not send out username and password to the source.
     * @SecuredDataSource the source that is being accessed
     * @return true if SSO is enabled for this source type
     */
    private boolean isSourceTypeSSOEnabled( SecuredDataSource datasource )
    {
        String type = datasource.getType();
        Properties properties = datasource.getProperties();

        // A missing token is only logged; it does not change the result.
        if ( SSOToken == null )
        {
            if ( logger.isLoggable( Level.INFO ) )
            {
                logger.info( "isSourceTypeSSOEnabled - SSOToken (LTPA token) is not available. Ignore it." );
            }
        }

        // Lower-casing first means type "Notes" looks up "imc.sso.notes" in the service
        // properties.
        type = type.toLowerCase();

        String key = "imc.sso." + type;

        // if type is SSO enabled then look at the datasource's properties to see if sso is enabled at the
        // crawler level. Return true if both flags are set to true
        if ( properties != null )
        {
            // SSO needs both this service-level flag and the source's own ssoenabled property to
            // be "true"; null source properties always mean disabled.
            String value = identityManagementProperties.getProperty( key );

            if ( ( value != null ) && value.equalsIgnoreCase( "true" ) )
            {
                if ( logger.isLoggable( Level.INFO ) )
                {
                    logger.info( "isSourceTypeSSOEnabled - SSO is enabled at the source type level" );
                }

                String ssoEnabled = properties.getProperty( SSO_ENABLED );
                if ( logger.isLoggable( Level.INFO ) )
                {
                    logger.info( "isSourceTypeSSOEnabled - crawler level flag: " + ssoEnabled );
                }
                if ( ( ssoEnabled != null ) && ssoEnabled.equalsIgnoreCase( "true" ) )
                {
                    // Notes-family sources with code "1" fall back to credentials, vbr sources
                    // keep SSO only for repository type "pdm", and any other type keeps it.
                    if ( type.equalsIgnoreCase( "notes" ) || type.equalsIgnoreCase( "dominodoc" ) || type.equalsIgnoreCase( "quickplace" ) )
                    {
                        String protocol = properties.getProperty( PROTOCOL );

                        if ( ( protocol != null ) && protocol.equals( "1" ) )
                        {
                            if ( logger.isLoggable( Level.INFO ) )
                            {
                                logger.info( "isSourceTypeSSOEnabled - disabling SSO for Lotus NRPC source" );
                            }

                            return false;
                        }

                        return true;
                    }
                    else if ( type.equalsIgnoreCase( "vbr" ) )
                    {
                        //SSO is only kept for the "pdm" repository type, other repository
                        //types prompt the user for username/password.
                        String repositoryType = properties.getProperty( "vbrrepositorytype" );

                        if ( ( repositoryType != null ) && repositoryType.equalsIgnoreCase( "pdm" ) )
                        {
                            return true;
                        }
                        else
                        {
                            if ( logger.isLoggable( Level.INFO ) )
                            {
                                logger.info( "isSourceTypeSSOEnabled - disabling SSO for Content Edition source" );
                            }

                            return false;
                        }
                    }
                    else
                    {
                        if ( logger.isLoggable( Level.INFO ) )
                        {
                            logger.info( "isSourceTypeSSOEnabled - SSO is enabled for source type: " + type );
                        }

                        return true;
                    }
                }
                else
                {
                    if ( logger.isLoggable( Level.INFO ) )
                    {
                        logger.info( "isSourceTypeSSOEnabled - crawler level flag is false, SSO is not enabled" );
                    }

                    return false;
                }
            }
        }

        if ( logger.isLoggable( Level.INFO ) )
        {
            logger.info( "isSourceTypeSSOEnabled - returning SSO disabled" );
        }

        return false;

    } // end isSourceTypeSSOEnabled()

    /*
      Check if the identity is expired.
      Returns true if the identity has no groups, an update is forced, or the user's information
      is older than the expiration time.
     */
    private boolean hasExpired( Identity identity, long expiration, boolean forceUpdate )
    {
        Date date = new Date();
        // A non-numeric creation date makes Long.parseLong below throw.
        String creationDate = identity.getProperties().getProperty( CREATION_DATE );

        if ( logger.isLoggable( Level.FINE ) )
        {
            logger.fine( "hasExpired - identity creation date: " + creationDate );
            logger.fine( "hasExpired - current date: " + date.getTime() );
        }

        // If the identity contains no groups, has no creation date or an update is forced, return true.
        if ( ( identity.getGroups().length == 0 ) || ( forceUpdate ) || ( creationDate == null ) )
        {
            if ( logger.isLoggable( Level.FINE ) )
            {
                logger.fine( "hasExpired - the Identity has no groups, forcing an update." );
            }

            return true;
        }

        // A creation date of 0 counts as expired.
        long current = Long.parseLong( creationDate );

        // The identity stays fresh while now is at most creation plus expiration, e.g. created at
        // 1000 with expiration 500, a time of 1500 is fresh and 1501 is expired.
        if ( ( current != 0 ) && ( date.getTime() <= ( current + expiration ) ) )
        {
            if ( logger.isLoggable( Level.FINE ) )
            {
                logger.fine( "hasExpired - the Identity is not out of date." );
            }

            return false;
        }

        if ( logger.isLoggable( Level.FINE ) )
        {
            logger.fine( "hasExpired - the Identity has expired." );
        }

        // Return true
        return true;

    } // end hasExpired()


    private void logSiapiException( SiapiException e, Locale locale )
    {
        // Messages are rendered for the given locale and each is logged at SEVERE; nothing is
        // added to the user-visible errors here.
        List msgs = e.getMessages();
        String[] msgList = SiapiMessage.getMessages( true, locale, msgs );

        for ( int k = 0; k < msgList.length; k++ )
        {
            logger.log( Level.SEVERE, msgList[ k ] );
        }
    } // end logSiapiException()


    // Getters
    public Properties getIdentityManagementProperties()
    {
        return identityManagementProperties;
    }

    public String getUserName()
    {
        return userName;
    }

    public String getSSOToken()
    {
        return SSOToken;
    }

    public SecurityContext getSecurityContext()
    {
        return context;
    }

    /*
     * Returns true if there are secured sources.
     */
    public boolean areSecuredSourcesPresent()
    {
        return securedSourcesPresent;
    }
    
	/**
	 * Work unit refreshing one identity's user information; run on the work manager or called
	 * directly, it uses the outer helper's token, cookies and service.
	 */
	private class UpdateIdentityUserInformationWorker implements EsWork{
		private Identity identity;
		private long expiration;
		private boolean forceUpdate;
	    private ActionMessages errors;
		private Locale locale;
		private Logger logger = Logger.getLogger(UpdateIdentityUserInformationWorker.class.getName());
		/**
		 * The map shared by every worker of one updateIdentitiesUserInformation call.
		 */
		private Map<String, Object> extractedUserInformation = null;
		public UpdateIdentityUserInformationWorker(Identity identity, ActionMessages errors, Locale locale, long expiration, boolean forceUpdate, Map<String, Object> extractedUserInformation){
			this.logger.setLevel( null );
			this.identity = identity;
			this.expiration = expiration;
			this.forceUpdate = forceUpdate;
			this.errors = errors;
			this.locale = locale;
			this.extractedUserInformation = extractedUserInformation;
		}
		public void release(){}
		public void run(){
			updateIdentityUserInformation();
		}
        public void updateIdentityUserInformation(){
            UserInformation ui = null;

            String ssoEnabled = identity.getProperties().getProperty( SSO_ENABLED );

            // Any flag other than missing or "false" takes the token path; both paths send the
            // cookies, only the token path sends the SSO token, and each uses its own error
            // message on failure.
            if ( ( ssoEnabled != null ) && !ssoEnabled.equalsIgnoreCase( "false" ) )
            {
                if ( logger.isLoggable( Level.INFO ) )
                {
                    logger.info( "updateIdentityUserInformation - using token for: " + identity.getDomain() );
                }

                if ( hasExpired( identity, expiration, forceUpdate ) )
                {
                    try
                    {
    					ui = (UserInformation)executeMethodForSameGroupDataSources(METHOD_GET_USER_INFORMATION, IdentityManagementHelper.this.SSOToken, IdentityManagementHelper.this.cookies, identity, extractedUserInformation);
                    }
                    catch ( SiapiException e )
                    {
                        // A failed fetch marks the identity invalid, which writeSecurityContext
                        // can drop, and adds a message under "error" while holding the shared
                        // errors lock.
                        identity.setProperty( VALID, "false" );
                        logSiapiException( e, locale );
                        synchronized(errors){
	                        errors.add( "error", new ActionMessage( "errors.imc.invalid.token", identity.getDomain() ) );
						}
                    }
                }
            }
            else
            {
                if ( logger.isLoggable( Level.INFO ) )
                {
                    logger.info( "updateIdentityUserInformation - using username/password for: " + identity.getDomain() );
                }

                if ( hasExpired( identity, expiration, forceUpdate ) )
                {
                    try
                    {
    					ui = (UserInformation)executeMethodForSameGroupDataSources(METHOD_GET_USER_INFORMATION, null, IdentityManagementHelper.this.cookies, identity, extractedUserInformation);
                    }
                    catch ( SiapiException e )
                    {
                        identity.setProperty( VALID, "false" );
                        logSiapiException( e, locale );
                        synchronized(errors){
                        	errors.add( "error", new ActionMessage( "errors.imc.invalid.credentials", identity.getDomain() ) );
						}
                    }
                }
            }

            // ui stays null when the identity has not expired or the fetch failed, and the
            // identity is then left unchanged.
            if ( ui != null )
            {
                if ( logger.isLoggable( Level.FINE ) )
                {
                    logger.fine( "updateIdentityUserInformation - user information: " + ui.serialize( false ) );
                }

                // Stamps the fetch time that hasExpired compares against; a blank returned
                // username keeps the current one.
                identity.setProperty( CREATION_DATE, Long.toString( new Date().getTime() ) );
                identity.setGroups( ui.getGroups() );

                if ( ( ui.getUsername() != null ) && ( ui.getUsername().length() > 0 ) )
                {
                    identity.setUsername( ui.getUsername() );
					identity.setProperty( CANONICAL_USERNAME, ui.getUsername() );
                }
            }
        }
	}
	/**
	 * Work unit validating one identity and recording "true" or "false" under its valid key.
	 */
	private class ValidateIdentitiesWorker implements EsWork {
		private Identity identity;
	    private ActionMessages errors;
		private Locale locale;
		private Logger logger = Logger.getLogger(ValidateIdentitiesWorker.class.getName());
		/**
		 * Shared per validateIdentities call so a group's validation result is reused.
		 */
		private Map<String, Object> extractedUserValidationResult = null;

		public ValidateIdentitiesWorker(Identity identity, ActionMessages errors, Locale locale, Map<String, Object> validationResult){
			this.logger.setLevel( null );
			this.identity = identity;
			this.errors = errors;
			this.locale = locale;
			this.extractedUserValidationResult = validationResult;
		}
		public void release(){}
		public void run(){
			validateIdentity();
		}
		public void validateIdentity(){
			String ssoEnabled = identity.getProperties().getProperty( SSO_ENABLED );
			// A missing flag or "false" selects credentials: a null token and the
			// invalid-credentials message; otherwise the SSO token and the invalid-token message.
			boolean ssoDisabled = ( ( ssoEnabled == null ) || ssoEnabled.equalsIgnoreCase( "false" ) );
				
			Boolean valid = Boolean.FALSE;
            String msgId = ( ssoDisabled ? "errors.imc.invalid.credentials" : "errors.imc.invalid.token" );

            try
            {
                if ( logger.isLoggable( Level.INFO ) )
                {
                    logger.info( "validateIdentity - using " + ( ssoDisabled ? "username/password" : "token" ) + " for: " + identity.getDomain() );
                }
                try{
					valid = (Boolean)executeMethodForSameGroupDataSources(METHOD_VALIDATE_USER_INFORMATION, ( ssoDisabled ? null : IdentityManagementHelper.this.SSOToken), IdentityManagementHelper.this.cookies, identity, extractedUserValidationResult);
                } catch ( SiapiException e ){
                    // an exception caused by an IllegalArgumentException marks the identity as invalid,
                    // any other exception is rethrown
                    valid = Boolean.FALSE;
                    //check whether the exception is caused by IllegalArgumentException
                    boolean invalidArg = false;

                    // Walks the whole cause chain; only an exact IllegalArgumentException counts,
                    // not a subclass.
                    for ( Throwable cause = e.getCause(); cause != null; cause = cause.getCause() )
                    {
                        if ( IllegalArgumentException.class.equals( cause.getClass() ) )
                        {
                            invalidArg = true;
                            break;
                        }
                    }

                    if ( !invalidArg )
                    {
                        throw e;
                    }

                    if ( logger.isLoggable( Level.FINE ) )
                    {
                        logger.fine( "validateIdentity - using " + ( ssoDisabled ? "username/password" : "token" ) + " for: " + identity.getDomain() );
                    }
                }	                
                
                // The outcome is stored as "true" or "false", and a false one also adds a message
                // for the identity's domain.
                identity.setProperty( VALID, valid.toString() );

                if ( !valid )
                {
                    synchronized(errors){
	                    errors.add( "error", new ActionMessage( msgId, identity.getDomain() ) );
					}
                }
            }
            catch ( SiapiException e )
            {
                // Other service failures, including rethrown ones, are logged with their localized
                // messages and mark the identity invalid.
                identity.setProperty( VALID, "false" );
                logSiapiException( e, locale );
                synchronized(errors){
                    errors.add( "error", new ActionMessage( msgId, identity.getDomain() ) );
				}
            }
		} // end validateIdentity()
	}
} // end class IdentityManagementHelper
