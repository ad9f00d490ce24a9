package com.ibm.es.wc.mdm;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.ConfigurationParseFailedException;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.th.WCRunnableImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Singleton crawler runnable that maps two-letter country codes, read from ccc.ini, to region
 * codes and to flags saying whether a code may be taken from a URL path or from a document.
 */
public class CCC extends WCRunnableImpl {

    /******************************************************************************
     * Singleton pattern.
     ******************************************************************************/
    private static Logger logger = LogManager.instance().getLogger(CCC.class);

    public static CCC instance() throws WebCrawlerException
    {
        // Creation happens under the lock so that concurrent first callers share one instance.
        synchronized (s_instanceLock)
        {
            if (s_instance == null)
                s_instance = new CCC();
        }
        return s_instance;
    }

    protected CCC() throws WebCrawlerException
    {
        super("CCC");
    }

    private static CCC s_instance = null;

    private static Object s_instanceLock = new Object();

    private static final String s_agent = "CCC";

    private String m_configDirPath;

    public void configure(String configDirPath)
    {
	m_configDirPath = configDirPath;
    }
	
    /******************************************************************************
     *  Client Thread method
     ******************************************************************************/
    /**
     * Loads the country code table from ccc.ini in the configuration directory
     * and enables the lookup if any entries were read.
     * @exception Exception if the start failed
     */
    @Override
    public void _clientInit() throws Exception
    {
	// If m_configDirPath is null, java.io.File resolves "ccc.ini" on its own, relative to the
	// working directory.
	File f = new File(m_configDirPath, "ccc.ini");
	if (f.canRead())
	    load(f); // this will set up the objects
		
	// The lookup stays disabled when the file is missing, unreadable or holds no valid line. load
	// adds to the existing table and never clears it.
	m_enabled = (m_ccTable.size()>0);
    }
	
    /**
     * Return true if the country code table has any entries.
     * @return boolean
     */
    public boolean isEnabled()
    {
	return m_enabled;
    }
	
    private boolean m_enabled = false;
	
    /**
     * For a given URL, return the country code, region code and lookInDoc flag
     * of the first path segment that is a known country code with lookInURL set.
     * If only entries without lookInURL match, the codes are null.
     * If there is no country code at all, just return null.
     * @return Object[] {countryCode, regionCode, lookInDoc}
     * @param url url to check
     */
    public Object [] getURLData(CURL url)
    {
	if (url == null) return null;

	Matcher m = s_cc.matcher(url.getServerLocalPart());
	String countryCode = null;
	String regionCode = null;
	CCEntry goodCCE = null, badCCE = null;
	int start = -1;
	// start begins at -1, so the first search is at offset 0. After each match, the next search
	// begins at that match's closing slash, so adjacent segments share it.
	while (m.find(++start))
	{
	    start = m.end() - 2;
	    // try it on...
	    CCEntry cce = m_ccTable.get(m.group().substring(1,3).toLowerCase());
	    if (cce == null)
		continue;
	    // The first entry with lookInURL set wins. Of the others, only the first is kept, and only
	    // its lookInDoc flag is returned.
	    if (cce.m_lookInURL)
	    {
		goodCCE = cce;
		countryCode = cce.m_countryCode;
		regionCode = cce.m_regionCode;
		break;
	    }
	    else if (badCCE == null)
		badCCE = cce;
	}
	if (goodCCE != null)
	    return new Object [] {countryCode, regionCode, goodCCE.m_lookInDoc};
	else if (badCCE != null)
	    return new Object [] {null, null, badCCE.m_lookInDoc};
	else
	    return null;
    }
	
    /**
     * Both slashes are required, so "/de/index.html" matches but a path ending in "/de" does not.
     */
    private static Pattern s_cc = Pattern.compile("/[a-zA-Z][a-zA-Z]/");
	
    public String getRegion(String[] countryCodes)
    {
	if (countryCodes == null) return null;
	if (countryCodes.length == 0) return null;
	// A set, so several codes in the same region give that region once. The order of the joined
	// result is not defined.
	HashSet<String> regionCodes = new HashSet<>();
	for (int j=0; j<countryCodes.length; j++)
	{
	    String cc = countryCodes[j].trim();
	    // Blank elements are skipped. Codes not in the table add nothing, and if none match the
	    // result is null.
	    if (cc.length()==0) continue;
	    CCEntry cce = m_ccTable.get(cc.toLowerCase());
	    if (cce != null)
		regionCodes.add(cce.m_regionCode);
	}
	if (regionCodes.size()==0) return null;
	StringBuffer sb = new StringBuffer();
	for (Iterator<String> it = regionCodes.iterator();it.hasNext();)
	{
	    if (sb.length() > 0) sb.append(",");
	    sb.append(it.next());
	}
	return sb.toString();
		
    }
	
    /**
     * Format is: countrycode, regioncode, lookInURL, lookInDoc
     * The two flags are optional and default to yes; only "no" turns them off.
     */
    public void load(File f)
    {
	final int fid = 1073743050;
		
	if ((f != null) && f.canRead())
	{
	    BufferedReader br = null;
	    FileReader fr = null;
	    try
            {
                br = new BufferedReader(fr = new FileReader(f));
                String line = br.readLine();
                while (line != null)
                {
                    line = line.trim();
                    if ((line.length()!=0) && (line.charAt(0) != '#'))
                    {
                        // Fields are separated by exactly a comma and a space. "us,NA" is one
                        // field and is ignored. The -1 limit keeps trailing empty fields.
                        String sa[] = line.split(", ", -1);
                        if (sa != null)
                        {
                            if (sa.length >= 2)
                            {
                                // CC = Country Code
                                String countryCode = sa[0].trim();
                                // RC = Region Code, e.g. "NA", "LA", etc.
                                String regionCode = sa[1].trim();
                                // optional LookInURL / LookInDocument flags
                                String lookInURL = (sa.length > 2) ? sa[2].trim() : "";
                                String lookInDoc = (sa.length > 3) ? sa[3].trim() : "";

                                boolean lookU = true;
                                boolean lookD = true;
							
                                if ((countryCode!=null)&&(countryCode.length()!=0) &&
                                    (regionCode != null) && (regionCode.length()!=0))
                                {
                                    if ((lookInURL != null) && (lookInURL.length()>0)) {
                                        // Any non-empty value other than "no" (ignoring case)
                                        // leaves the flag on, so "false" still means yes.
                                        lookU = !lookInURL.equalsIgnoreCase("no");
                                    }
                                    if ((lookInDoc != null) && (lookInDoc.length()>0)) {
                                        lookD = !lookInDoc.equalsIgnoreCase("no");
                                    }
						
                                    // Add this object to the CountryCode maps
                                    m_ccTable.put(countryCode.toLowerCase(),
                                                  new CCEntry(countryCode, regionCode, lookU, lookD));
                                }
                            }
                        }

                    }
				
                    line = br.readLine();
                }
            }
            catch (Exception e)
            {
                // Any error stops reading. Entries read before it stay in the table.
                logger.error(new ConfigurationParseFailedException(fid, e, f.getPath()).getCrawlerMessage());
            }
            finally
            {
                if (br != null) try { br.close(); br = null; } catch (Exception e) {br = null;}
                if (fr != null) try { fr.close(); fr = null; } catch (Exception e) {fr = null;}
            }		
			
	}
    }
	
    private HashMap<String, CCEntry> m_ccTable = new HashMap<>();

    /******************************************************************************
     * CCEntry
     ******************************************************************************/
    private static class CCEntry
    {
	public String m_countryCode;
	public String m_regionCode;
	public boolean m_lookInURL;
	public boolean m_lookInDoc;

	public CCEntry(String countryCode, String regionCode, boolean lookInURL, boolean lookInDoc)
	{
	    m_countryCode = countryCode;
	    m_regionCode = regionCode;
	    m_lookInURL = lookInURL;
	    m_lookInDoc = lookInDoc;
	}
    }
}
