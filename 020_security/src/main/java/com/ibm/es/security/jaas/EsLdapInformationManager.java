package com.ibm.es.security.jaas;

import com.ibm.es.security.util.BoundedRefreshableCache;
import com.ibm.es.security.util.CacheConfiguration;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;
import java.util.Set;

/**
 * This class is an interpreter to the underlying LDAP directory.
 */
public class EsLdapInformationManager
{
    /*
     * ----------------------------------------------------------------------------------------------------
     * 
     * [Static variables declaration]
     * 
     * ----------------------------------------------------------------------------------------------------
     */

    private static EsLdapInformationManager SELF;
    private static final Properties PROPERTIES = new Properties();


    /*
     * ----------------------------------------------------------------------------------------------------
     * 
     * [Static constants declaration]
     * 
     * ----------------------------------------------------------------------------------------------------
     */

    /**
     * To disable the user authentication result caching, ldap.cache.enabled=false should be set.
     */
    public final static String Key_Cache_Enabled = "ldap.cache.enabled";
    /**
     * The way to control authentication result caching eviction. They are 'event', 'manual' and 'automatic'. Those values are case ignorance. Any
     * other value selects automatic/background eviction.
     */
    public final static String Key_Eviction_Policy = "ldap.cache.eviction.policy";
    /**
     * If this value is set positive value, the parameter is used as an interval for (background) sweep thread
     * 
     * @see #Key_Eviction_Policy
     */
    public final static String Key_Eviction_SweepInterval = "ldap.cache.eviction.sweep.interval";
    /**
     * If this value is set positive value, the parameter is used as a maximum capacity of cache space.
     */
    public final static String Key_Eviction_Capacity = "ldap.cache.eviction.capacity";
    /**
     * If this value is set positive value, the parameter is used as a cache entry TTL (time to live).
     */
    public final static String Key_Eviction_Timeout = "ldap.cache.eviction.timeout";

    /*
     * ----------------------------------------------------------------------------------------------------
     * 
     * [Member variables declaration]
     * 
     * ----------------------------------------------------------------------------------------------------
     */

    private BoundedRefreshableCache<Long, UserInformation> userCache;


    /*
     * ----------------------------------------------------------------------------------------------------
     * 
     * [Methods implementation]
     * 
     * ----------------------------------------------------------------------------------------------------
     */

    private EsLdapInformationManager(Properties prop)
    {
        CacheConfiguration config;

        config = new CacheConfiguration();
        
        String policy = prop.getProperty(Key_Eviction_Policy);
        // equalsIgnoreCase returns false for null, so a missing policy selects Automatic.
        if ("event".equalsIgnoreCase(policy))
            config.setEvictionPolicy(CacheConfiguration.EvictionPolicy.Event);
        else if ("manual".equalsIgnoreCase(policy))
            config.setEvictionPolicy(CacheConfiguration.EvictionPolicy.Manual);
        else
            config.setEvictionPolicy(CacheConfiguration.EvictionPolicy.Automatic);

        config.setCapacity(getIntProperty(prop, Key_Eviction_Capacity, 100));
        // The default is 10 * 60 * 1000 = 600000.
        config.setTimeout(getIntProperty(prop, Key_Eviction_Timeout, 10 * 60 * 1000));
        config.setAutomaticEvicutionInterval(getIntProperty(prop, Key_Eviction_SweepInterval, 30 * 1000));

        // Caching explicitly disabled: no capacity, no lifetime
        String enabledStr = prop.getProperty(Key_Cache_Enabled);
        // Only a present value other than "true" (in any case) disables caching, for example
        // "false", "no" or "0". An absent key leaves caching on. This block runs after the
        // settings above so that it overrides them.
        if (enabledStr != null && !Boolean.parseBoolean(enabledStr))
        {
            config.setCapacity(0);
            config.setTimeout(0);
            config.setEvictionPolicy(CacheConfiguration.EvictionPolicy.Event);
        }

        // Prepare cache space
        userCache = new BoundedRefreshableCache<Long, EsLdapInformationManager.UserInformation>(config);
    }


    /**
     * This returns defaultValue when the key is absent or not an integer, for example "abc" or
     * "1.5". Negative and zero values pass through unchanged.
     */
    private int getIntProperty(Properties prop, String key, int defaultValue)
    {
        String str;

        int value;

        str = prop.getProperty(key);
        value = defaultValue;
        try
        {
            if (str != null)
                value = Integer.parseInt(str);
        }
        catch (NumberFormatException nfe)
        {
            // It will return default value
        }

        return value;
    }


    /**
     * Refresh global securty properties for LDAP information retrieval by user name. It would be better to call once right after server startup.
     * 
     * @param prop
     */
    public static void init(Properties prop)
    {
        // This merges into the shared properties without removing earlier keys. It only takes
        // effect if called before the first getInstance, because the instance reads PROPERTIES
        // once.
        if (prop != null)
            PROPERTIES.putAll(prop);
    }


    /**
     * @return the shared instance, created from the properties given to {@link #init(Properties)}
     */
    public static EsLdapInformationManager getInstance()
    {
        // The instance is built on the first call from whatever PROPERTIES holds then, and later
        // calls return that same instance.
        if (SELF == null)
            SELF = new EsLdapInformationManager(PROPERTIES);

        return SELF;
    }


    /**
     * Get user information by the user name and password. If cache entry does not exist or it has been expired, null will be returned.
     * 
     * @see BoundedRefreshableCache
     * @param user A user name
     * @param password A password
     * @return A user information or null
     */
    public UserInformation get(String user, String password)
    {
        long hash;

        hash = credentialKey(user, password);

        // This is null on a miss or an expired entry. A different password gives a different key
        // and so also misses.
        return userCache.get(hash);
    }


    private static long credentialKey(String user, String password)
    {
        MessageDigest md;
        try
        {
            md = MessageDigest.getInstance("SHA-256");
        }
        catch (NoSuchAlgorithmException nsae)
        {
            throw new IllegalStateException(nsae);
        }

        Charset utf8 = Charset.forName("UTF-8");
        // String.valueOf turns null into the text "null", so a null name hashes like the name
        // "null". put never stores such a key.
        byte[] userBytes = String.valueOf(user).getBytes(utf8);
        byte[] passwordBytes = String.valueOf(password).getBytes(utf8);
        int len = userBytes.length;
        // The 4-byte big-endian length of the user bytes goes in first so that the split between
        // user and password is part of the hash. For example, ("ab","c") feeds 00 00 00 02 61 62
        // 63, and ("a","bc") feeds 00 00 00 01 61 62 63.
        md.update(new byte[] { (byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len });
        md.update(userBytes);
        md.update(passwordBytes);
        byte[] digest = md.digest();

        long value = 0;
        // This folds the first 8 digest bytes big-endian into the key, so a digest starting 01 02
        // 03 04 05 06 07 08 gives 0x0102030405060708. The & 0xff stops a byte such as 0x80 from
        // sign-extending to 0xFFFFFF80 and overwriting the higher bits.
        for (int i = 0; i < 8; i++)
            value = (value << 8) | (digest[i] & 0xff);
        return value;
    }


    /**
     * Store the authentication information in terms of a given user and password.
     * 
     * @param user A user name
     * @param password A password
     * @param info A user information
     */
    public void put(String user, String password, UserInformation info)
    {
        long hash;

        // Any null argument makes this a no-op, and nothing is stored.
        if (user != null && password != null && info != null)
        {
            hash = credentialKey(user, password);
            userCache.put(hash, info);
        }
    }


    /*
     * ----------------------------------------------------------------------------------------------------
     * 
     * [Inner classes declaration]
     * 
     * ----------------------------------------------------------------------------------------------------
     */

    public class UserInformation
    {
        /* Member variables declaration */
        private String id;
        private Set<String> roles;


        /**
         * @return the id
         */
        public String getId()
        {
            return id;
        }


        /**
         * @return the roles
         */
        public Set<String> getRoles()
        {
            return roles;
        }


        /**
         * @param id
         * @param roles
         */
        public UserInformation(String id, Set<String> roles)
        {
            // As an inner class this needs an enclosing manager, for example manager.new
            // UserInformation(id, roles).
            super();
            this.id = id;
            // The caller's set itself is kept, so later changes to it show through getRoles.
            this.roles = roles;
        }
    }
}
