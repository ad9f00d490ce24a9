package com.ibm.es.crawler.utilities.net;

import com.ibm.es.crawler.utilities.Hash64;
import com.ibm.es.crawler.utilities.TreviHash;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.HashMap;
import com.ibm.es.oss.message.Codes;

/**
 * The TreviURL is a pass-through class which wraps the java.net.URL class and
 * supports extensions for Trevi.
 * 
 */
public class TreviURL
{
    // Status flags for host names
    private static final int UNCHECKED = 0; // TLD has not been verified
    private static final int INVALID = 1; // TLD is invalid
    private static final int VALID = 2; // TLD is valid

    /**
     * Starts UNCHECKED. Constructors set INVALID when parsing fails, and hasValidHost stores its
     * result here.
     */
    private int hostStatus = 0;

    // hashmap that holds valid TLD
    private static HashMap validTld = null;

    private URL originalUrl;
    private Hash64 urlHash;
    private String originalUrlString;

    public TreviURL(URL spUrl)
    {
        this.originalUrl = spUrl;
        this.originalUrlString = this.originalUrl.toString();
    }

    public TreviURL(String spUrl)
    {
        try
        {
            this.originalUrlString = spUrl;
            // On a parse failure originalUrl stays null, and the raw string is kept for toString.
            this.originalUrl = new java.net.URL(spUrl);
            // The URI form replaces the raw string only when both parsers accept it.
            this.originalUrlString = new URI(spUrl).toString();
        }
        catch (java.net.MalformedURLException e)
        {
            // ignore this exception. This URL will automatically be declared
            // invalid
            this.hostStatus = INVALID;
        }
		catch (URISyntaxException e)
        {
            // ignore this exception. This URL will automatically be declared
            // invalid
            this.hostStatus = INVALID;
        }         
    }

    public TreviURL(URL context, String spec)
    {
        try
        {
            this.originalUrlString = spec;
            this.originalUrl = new java.net.URL(context, spec);
            this.originalUrlString = originalUrl.toString();
        }
        catch (java.net.MalformedURLException e)
        {
            // ignore this exception. This URL will automatically be declared
            // invalid
            this.hostStatus = INVALID;
        }
    }

    public byte[] getAddress()
    {
        // Not implemented yet
        throw new UnsupportedOperationException("Not implemented yet");
    }

    public String getFilename()
    {
        String ret = toString();
        // Everything from the first '#' is dropped; equals compares these stripped strings, so
        // URLs differing only in fragment are equal.
        int fragBase = ret.indexOf('#');
        if (fragBase < 0)
        {
            return ret;
        }
        //  found url contains a fragment. we need to remove it
        return ret.substring(0, fragBase);
    }

	public String getHomeNSPort() {
	StringBuffer str = new StringBuffer();
	str.append(originalUrl.getProtocol());
	str.append("://");
	str.append(getHostnameNSPort());
	str.append("/");
	return str.toString();
	}
	
    public String getHostnameNSPort()
    {
        StringBuffer str = new StringBuffer();
        str.append(originalUrl.getHost());
        int prt = originalUrl.getPort();
        // No explicit port is treated as 443 for https and 80 otherwise before the standard-port check.
        if (prt < 0)
        {
            prt = originalUrl.getProtocol().equalsIgnoreCase("https") ? 443 : 80;
        }
        if (!standardPort(prt))
        {
            str.append(":" + prt);
        }

        return str.toString();
    }

    public Hash64 getURLHash()
    {
        if (this.urlHash == null)
        {
            // Computed on first call and reused afterwards.
            this.urlHash = new Hash64(TreviHash.hashCode64(toString()));
        }
        return this.urlHash;
    }

    /*
     * Check that the hostname is not null, nor does it contain special
     * characters such as @ or / And that the TLD is one that is recognized.
     */
    public boolean hasValidHost()
    {
        // The result is cached in hostStatus, so the checks below run at most once per instance.
        if (hostStatus == VALID) return true;
        else if (hostStatus == INVALID) return false;

        // else hostStatus is unchecked

        String hostname = this.getHostname();
		System.out.println("hostname is " + hostname);
		System.out.flush();

        
		if ((hostname == null) || (hostname.indexOf('@') >= 0) || (hostname.indexOf('/') >= 0))
        {
            hostStatus = INVALID;
        }
		else
        {
            // Validate the TLD of the hostname
            byte[] idontwantthis = getAddress();
            if (idontwantthis != null)
            {
                hostStatus = VALID;
            }
			else
            {
                // Check to see if we have a valid top-level domain

                int idx = hostname.lastIndexOf('.');
                if (idx < 0)
                {
                    hostStatus = INVALID;
                }
				else
                {
                    String tld = hostname.substring(idx + 1);
					if (validTld.get(tld) == null)
                    {
                        hostStatus = INVALID;
                    }
					else
                    {
                        hostStatus = VALID;
                    }
                }
            }
        }
        return hostStatus == VALID;
    }

    /**
     * Defaults to ABSOLUTE.
     */
    private int discoveryType = 1;

    static public final int ABSOLUTE = 0x01;
    static public final int RELATIVE = 0x02;
    /**
     * ALL is ABSOLUTE | RELATIVE.
     */
    static public final int ALL = 0x03;

    public int getDiscoveryType()
    {
        return discoveryType;
    }

    public void setDiscoveryType(int newDiscoveryType)
    {
        // Only ABSOLUTE or RELATIVE are accepted; ALL (3) and anything else throw
        // IllegalArgumentException.
        switch (newDiscoveryType)
        {
            case ABSOLUTE :
            case RELATIVE :
                discoveryType = newDiscoveryType;
                break;
            default :
                throw new IllegalArgumentException(logger.getDescription(new Message(603982508, Codes.ES_ERR_CRWL_UTIL_INVALID_URL_TYPE,
                        new Integer(newDiscoveryType))));
        }
    }

    public boolean equals(Object obj)
    {
        try
        {
            // Objects of other classes fail the cast and compare unequal; a TreviURI can equal a
            // TreviURL.
            TreviURL u = (TreviURL) obj;
            return getFilename().equals(u.getFilename());
        }
        catch (ClassCastException e)
        {
            return false;
        }
    }

    public int hashCode()
    {
        return getFilename().hashCode();
    }

    public int getDefaultPort()
    {
        // hardcoded default port
        return 80;
    }

    public String getHostname()
    {
        return originalUrl.getHost();
    }

    public int getPort()
    {
        return originalUrl.getPort();
    }

    public String getPath()
    {
        return originalUrl.getPath();
    }

    public String toString()
    {
        // The string is cached once built. new TreviURL((String) null) leaves both fields null,
        // which yields "Null URL".
        if (originalUrlString != null)
        {
            return originalUrlString;
        } 
        else 
        {
        	originalUrlString = (originalUrl != null) ? originalUrl.toString() : "Null URL";
        	return originalUrlString;
        }
    }

    /*
     * Used by getHostnameNSPort
     */
    protected boolean standardPort(int prt)
    {
        if (prt == 80)
        {
            return originalUrl.getProtocol().equalsIgnoreCase("http");
        }
        else if (prt == 443)
        {
            return originalUrl.getProtocol().equalsIgnoreCase("https");
        }
        return false;
    }

    // The following 2 sets of Strings contain all valid two-letter and longer
    // extensions for URLs
    protected static final String[] VALID_TLD_DUPLES =
        {
        //Each entry holds a first letter in the first location and the possible second letters in subsequent locations
        "adefgilmnoqrstuwz", "babdefghijmnorstvwyz", "cacdfghiklmnoruvxyz", "dejkmoz", "eceghrst", "fijkmor", "gadefghilmnpqrstuwy", "hkmnrtu", "idelmnoqrst", "jemop", "keghimnprwyz", "labcikrstuvy",
            "macdghklmnopqrstuvwxyz", "nacefgilopruz", "om", "paefghklmnrstwy", "qa", "reouw", "sabcdeghijklmnortuvyz", "tcdfghjkmnoprtvwz", "uagkmsyz", "vaceginu", "wfgs", "x", "yetu", "zamrw" };

    protected static final String[] VALID_DLD_LONGS = { "com", "edu", "gov", "int", "mil", "net", "org", "biz", "pro", "arpa", "nato", "info", "aero", "name", "coop", "museum" };

    // static initializer
    static
    {
        // now initialize the hash table.
        int numElements = VALID_DLD_LONGS.length;
        for (int x = 0; x < VALID_TLD_DUPLES.length; x++)
        {
            // Each table string gives one two-letter code per letter after the first, e.g. "qa"
            // adds 1 and "jemop" adds 4.
            numElements += VALID_TLD_DUPLES[x].length() - 1;
        }
        // Sized at 1.5 times the entry count, which stays under the default 0.75 load factor, so
        // the map does not grow while being filled.
        validTld = new HashMap((int) (numElements * 1.5));

        // init tlds
        for (int x = 0; x < VALID_TLD_DUPLES.length; x++)
        {
            char firstOne = VALID_TLD_DUPLES[x].charAt(0);
            int arrayLen = VALID_TLD_DUPLES[x].length();
            for (int y = 1; y < arrayLen; y++)
            {
                // The first letter is paired with each later letter, e.g. "jemop" gives je, jm, jo
                // and jp.
                String dld = "" + firstOne + VALID_TLD_DUPLES[x].charAt(y);
                // Only key presence is tested; the value just has to be non-null.
                validTld.put(dld, new Object());
            }
        }

        // init dlds
        for (int x = 0; x < VALID_DLD_LONGS.length; x++)
        {
            validTld.put(VALID_DLD_LONGS[x], new Object());
        }
    } 
	/**
	 * Static fields initialize in text order, so this logger is still null while the block above
	 * runs.
	 */
	private static final Logger logger = //
	LogManager.instance().getLogger(TreviURL.class);
}
