/*
 * Holds HTTP Basic credentials for URL prefixes and finds the matching credentials for a URL being
 * fetched. s_init reads httpauth.ini from the config directory once: each non-comment line becomes
 * a BasicAuth, which is filed in a static table keyed by host hash. Entries for the same host are
 * linked through m_next, newest first. getAuthFor matches a URL against that chain by root-URL
 * prefix, and each match builds and caches its Authorization header. s_init also loads cookies
 * from the data directory, and s_release saves them back there, so s_init must run first.
 */
package com.ibm.es.wc.http;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.util.Base64;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.adm.FeatureEnabledFromFileNotice;
import com.ibm.es.wc.err.adm.FeatureInitFromFileFailedException;
import com.ibm.es.wc.err.adm.FeatureNotEnabledNotice;
import com.ibm.es.wc.err.cfg.ConfigFileLoadFailedException;
import com.ibm.es.wc.err.http.BadBasicAuthLineException;
import com.ibm.es.wc.err.http.BasicAuthLineDecryptionException;
import com.ibm.es.wc.err.http.CantCreateCookieDirectoryException;
import com.ibm.es.wc.err.http.CookieFileNotReadNotice;
import com.ibm.es.wc.err.http.CookieFileReadNotice;
import com.ibm.es.wc.err.http.CookieTableInitFailedException;
import com.ibm.es.wc.err.http.CookieTableSaveFailedException;
import com.ibm.es.wc.err.http.CookieTableSaveOkayNotice;
import com.ibm.es.wc.http.cookie.CookieManager;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.util.Hash64;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class allows the representation and parsing of an entry in the
 * httpauth.ini file.  Each entry has a starting root URL and provides the
 * authentication to the web server at the node specified by the root URL or
 * any of its subordinate nodes, given that the root URL does not include
 * a file at its last node (i.e., it is a directory-like reference).
 * 
 * The format of the file is
 * # Comment Line Number 1
 * root-URL,user-name,password
 * # Comment Line Number 3
 */
public class BasicAuth
{
  private static Logger logger = LogManager.instance().getLogger(BasicAuth.class);
  public static final String   s_initFilename = "httpauth.ini";
  public static final String   s_cookieFilename = "cookies.ini";
  
  /**
   * Next older entry for the same host hash, or null.
   */
  protected BasicAuth               m_next;
  protected String                  m_rootURLString;
  protected String                  m_username;
  protected String                  m_password;
  /**
   * Empty when the line has no ACL field.
   */
  protected String                  m_aclString;
  
  /* the following is present so that for the common situation
     of many documents under the same authentication, the
     same string is not regenerated for each path */
  protected CURL                    m_rootURL;
  /**
   * Built on first use, then reused for every request under this root.
   */
  protected String                  m_authorizationString;

  BasicAuth(String line) throws WebCrawlerException
  {
  	final int fid = 1073742778;
  	
    // Keeping trailing empty fields makes "u,bob,pw," split into 4 fields (ACL "") instead of 3.
    String[] sa = line.split(",", -1); // -1 means do not trim trailing separators
    String url,user,passwd,acl;
    // Field layouts: 3 is url,user,pw; 4 adds an ACL; 5 and 6 take the user and password from
    // fields 2 and 3 and ignore fields 1 and 4, and 6 takes the ACL from field 5.
    switch (sa.length) {
    	case 3: url=sa[0].trim(); user=sa[1].trim(); passwd=sa[2].trim(); acl=""; break;
    	case 4: url=sa[0].trim(); user=sa[1].trim(); passwd=sa[2].trim(); acl=sa[3].trim(); break;
    	case 5: url=sa[0].trim(); user=sa[2].trim(); passwd=sa[3].trim(); acl=""; break;
    	case 6: url=sa[0].trim(); user=sa[2].trim(); passwd=sa[3].trim(); acl=sa[5].trim(); break;
    	default: throw (new BadBasicAuthLineException(fid, line));
    	
    }
    // Be paranoid.
    if (url.length()==0 || user.length()==0 || passwd.length()==0)
      throw new BadBasicAuthLineException(fid, line);
    
    
    // s_encryptionUsed is true, so unless a subclass overrides _isEncryptionUsed, the password
    // field must hold Cryption-encrypted text.
    try  {if (_isEncryptionUsed()) passwd = Cryption.decrypt(passwd);}
    catch (BaseException be)
    { throw new BasicAuthLineDecryptionException(fid, line, be); }
    
    m_rootURL = new CURL(url);
    m_rootURLString = m_rootURL.toString();
    m_username = user;
    m_password = passwd;
    m_aclString = acl;
        
    // Checked only after the fields are set, but the throw still prevents the object from being
    // returned.
    if (m_rootURL.isValid() == false)
      throw new BadBasicAuthLineException(fid, line);
  }
  
  public String getACLString() {
  	return m_aclString;
  }

  /* This method returns the HTTP Authorization value
   * (including the declaration). */
  public String getHTTPBasicAuthorization() {
    return _getAuthorizationString();
  }

  public String getPassword ()
  { return m_password; }

  
  public Hash64 getHash64 ()
  { return m_rootURL.getHostHash(); }
  
  public String getRootURLString ()
  { return m_rootURLString; }

  public String toString ()
  {
    StringBuffer bf = new StringBuffer();
    bf.append(m_rootURLString)
      .append(",")
      .append(m_username)
      .append(",")
      .append(m_password)
      .append(",")
      .append(m_aclString);
    return bf.toString();
  }
  /**
   * Produces a 4-field line that the constructor accepts back, because it decrypts the password
   * field.
   */
  public String toStringEncrypted() throws BaseException {
    StringBuffer bf = new StringBuffer();
    bf.append(m_rootURLString)
      .append(",")
      .append(m_username)
      .append(",")
      .append(Cryption.encrypt(m_password))
      .append(",")
      .append(m_aclString);
    return bf.toString();
  }
  
  static void _addAuth(BasicAuth a)
  {
    // A second entry for the same host becomes the head and links to the previous one. Duplicate
    // root URLs are kept, and the newest is found first.
    BasicAuth old = s_httpAuthTable.put(a.getHash64(), a);
    if (old != null) a.m_next = old;
  }

  static void _deleteAuth(CURL rootURL)
  {
    BasicAuth prev = null;
    BasicAuth a = s_httpAuthTable.get(rootURL.getHostHash());
    while (a != null)
    {
      // Compares the normalized root-URL strings, so only exact matches are removed.
      if (a.m_rootURLString.equals(rootURL.toString()) == false)
      {
        prev = a;
        a = a.m_next;
      }
      else
      {
        // When the match is the head, the next entry takes its slot, or the key is dropped if it
        // was the only one.
        if (prev == null)
        {
          if (a.m_next != null)
            s_httpAuthTable.put(rootURL.getHostHash(), a.m_next);
          else
            s_httpAuthTable.remove(rootURL.getHostHash());
        }
        else prev.m_next = a.m_next;
        // Removes only the first match in the chain.
        return;
      }
    }
  }

  static ArrayList _getAllAuth()
  {
    ArrayList<BasicAuth> al = new ArrayList<BasicAuth>();
    BasicAuth a = null;
    for (Iterator<BasicAuth> it = s_httpAuthTable.values().iterator(); it.hasNext(); )
    {
      // Entries come out grouped per host, newest first within each chain, and hosts follow
      // HashMap order.
      al.add( (a=it.next()) );
      while ( a.m_next != null )
      {
        al.add(a.m_next);
        a = a.m_next;
      }
    }
    return al;
  }

  protected String _getAuthorizationString()
  {
    if (m_authorizationString == null)
    {
      // For user "bob" and password "pw", this is "Authorization: Basic " followed by Base64 of
      // "bob:pw".
      m_authorizationString = "Authorization: Basic " + 
      Base64.encode( (m_username+":"+m_password).getBytes() );
    }
    return m_authorizationString;
  }

  protected boolean _isEncryptionUsed()
  { return s_encryptionUsed; }

  public static void clear()
  { s_httpAuthTable.clear(); }

  public static BasicAuth getAuthFor(CURL url)
  {
    /* This fast path avoids extensive parsing when HTTP Basic
       Authentication is completely disabled. */
    if (s_clientAuthenticationEnabled == false) return null;
    
    BasicAuth a = s_httpAuthTable.get(url.getHostHash());
    while (a != null)
    {
      if (url.toString().startsWith(a.m_rootURLString))
        return a;
      else
        a = a.m_next;
    }
    return null;
  }

  public static boolean isClientAuthenticationEnabled()
  { return s_clientAuthenticationEnabled; }

  public static void load (File f) throws IOException
  {
  	final int fid = 1073742795;

	InputStreamReader fr = new InputStreamReader(new FileInputStream(f), "UTF-8");
	BufferedReader br = null;
	try
	{
      br = new BufferedReader(fr);
      int lineNumber = 0;
      for (String line = br.readLine(); line != null; line = br.readLine())
      {
        line = line.trim(); // Remove any whitespace from front and back.
        // Counts every line, including blank and comment lines, so the logged number is the line's
        // position in the file.
        lineNumber++;
        if (line.length() != 0 && line.charAt(0) != '#')
        {
          try
          {
          BasicAuth a = new BasicAuth(line);
          _addAuth(a);
          }
          catch (WebCrawlerException e)
          {
          	// A bad line is logged and skipped, and loading continues. IOExceptions still
          	// propagate.
          	logger.error(new ConfigFileLoadFailedException(fid, f.getPath(), lineNumber, e).getCrawlerMessage());
          }
        }
      }
	}
	finally
	{
		if (br != null)
		{
			br.close();
		}
	}
  }

  public static void s_init(String configDirPath, String dataDirPath) throws WebCrawlerException
  {
  	final int fid = 1073742796;
  	
  	// Later calls return at once, even with different directories.
  	if ( s_configDirPath != null )
      /* Already initialized */
      return;

    s_configDirPath = configDirPath;
    s_dataDirPath = dataDirPath;

    File f = new File(s_configDirPath, s_initFilename);
    if ( !f.canRead())
    { logger.info(new FeatureNotEnabledNotice(fid, "HTTP Basic", f.getPath()).getCrawlerMessage());
    }
    else
    {
      try
      {
        // Entries parsed before an IOException stay in the table, but authentication stays
        // disabled.
        load(f);
        s_clientAuthenticationEnabled = true;
        logger.info(new FeatureEnabledFromFileNotice(fid, "HTTP Basic", f.getPath()).getCrawlerMessage());
      }
      catch (IOException ioe)
      { logger.error(new FeatureInitFromFileFailedException(fid, "HTTP Basic", f.getPath(), ioe).getCrawlerMessage());
      }
    }

    // The cookie file is handled whether or not httpauth.ini was found.
    f = new File(s_dataDirPath, s_cookieFilename);
    if ( !f.canRead() )
    { 
    	logger.info(new CookieFileNotReadNotice(fid, f.getPath()).getCrawlerMessage());
    }
    else
    { 
    	try
    	{
    		CookieManager.instance().loadCookies(f.getPath());
    		logger.info(new CookieFileReadNotice(fid, f.getPath()).getCrawlerMessage());
    	}
    	catch (IOException ioe)
    	{
    		logger.error(new CookieTableInitFailedException( fid, f.getPath(), ioe).getCrawlerMessage());
    	}
    }
  }
  
  public static void s_release()
  {
  	final int fid = 1073742797;
  	
  	/* Yes, the cookie stuff really does go here... */
    File d = new File(s_dataDirPath);
    // Uses the data directory recorded by s_init, and creates it if it is missing.
    if (d.exists() == false && d.mkdirs() == false)
    { logger.error(new CantCreateCookieDirectoryException(fid, d.getPath()).getCrawlerMessage());
    }
    else
    { File f = new File(s_dataDirPath, s_cookieFilename);
      try
      { CookieManager.instance().saveCookies(f.getPath());
        logger.info(new CookieTableSaveOkayNotice(fid, f.getPath()).getCrawlerMessage());
      }
      catch (IOException ioe)
      { logger.error(new CookieTableSaveFailedException(fid, f.getPath(), ioe).getCrawlerMessage());
      }
    }
  }
  
  private static String s_configDirPath = null;
  private static String s_dataDirPath = null;
  private static boolean s_clientAuthenticationEnabled = false;
  protected static final HashMap<Hash64, BasicAuth> s_httpAuthTable = new HashMap<Hash64, BasicAuth>();
  protected static final boolean s_encryptionUsed = true;

  protected static final boolean s_encryptionUsedChecked = true;
  protected static final Object s_encryptionUsedLock = new Object();

  public static void main (String[] args)
  {
    try
    {
      // An optional second argument prints its encrypted form, ready to paste as a password field.
      if (args.length > 1)
      { System.out.println("Encrypted password is "+Cryption.encrypt(args[1]));
      }
      BasicAuth.clear();
      BasicAuth.load(new File(args[0], "httpauth.ini"));
    }
    catch (Exception e)
    { System.err.println("Exception in BasicAuth.main():");
      e.printStackTrace();
    }
  }

  public static BasicAuth getBasicAuth(String line) throws WebCrawlerException {
    return new BasicAuth(line);
  }

  public synchronized String getUsername() {
    return this.m_username;
  }
}
