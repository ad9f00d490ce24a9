package com.ibm.es.wc.log;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.ArgCheck;
import com.ibm.es.wc.util.TimestampedValue;

import java.util.ArrayList;

/**
 * Logging identity of one client. It caches the effective log threshold and recomputes it only
 * when the registry's timestamp is newer than the cache.
 */
public class WCLIdent implements WCLConstants {
    //-----------------------------------------------------------------------------------//
    //----------------------------------  construction  ---------------------------------//
    //-----------------------------------------------------------------------------------//
    
    //-----------------------------------------------------------------------------------//
    /** Creates a new WCLIdent. When you create such an object then you should keep
     * its registry stable, i.e. do not destroy it.
     * 
     * @param clientClass   an optional class that represents the client
     * @param registry      the logging registry of the crawler instance
     * @throws WebCrawlerException if <code>registry == null</code>
     */
    public WCLIdent(Class clientClass, WCLRegistry registry) throws WebCrawlerException
    { 
        final int fid = 1073742973;
        // Throws WebCrawlerException when registry is null.
        ArgCheck.nonnullArg(fid, "registry", registry);
        
        m_clientClass = clientClass;
        m_registry = registry;
        // Marks the cached threshold stale so the first getThreshold computes it.
        m_threshold.setAncient();
    }
    //-----------------------------------------------------------------------------------//

    //-----------------------------------------------------------------------------------//
    //--------------------------------  manipulators  -----------------------------------//
    //-----------------------------------------------------------------------------------//

    //-----------------------------------------------------------------------------------//
    /** Adds an affiliation to this ident. It is up to you to avoid frequent creation or
     * destruction of affiliation names.
     */
    public void addAffiliation(String affiliationName) {
         // Lock order is m_affiliations, then m_threshold. The list changes only while m_threshold
         // is also held, which is why getThreshold can read it under m_threshold alone.
         synchronized(m_affiliations) {
             // Duplicate names are ignored. A null name may be stored but is skipped when
             // computing the threshold.
             if (m_affiliations.indexOf(affiliationName) < 0) {
                 synchronized(m_threshold) {
                     m_affiliations.add(affiliationName);
                     m_threshold.setAncient();
                 }
             }
         }
    }
    //-----------------------------------------------------------------------------------//
    /** Removes an affiliation from this ident. It is up to you to avoid frequent creation or
     * destruction of affiliation names.
     */
    public void removeAffiliation(String affiliationName) {
        synchronized(m_affiliations) {
            int ix = m_affiliations.indexOf(affiliationName);
            if (ix >= 0) {
                synchronized(m_threshold) {
                    m_affiliations.remove(ix);
                    m_threshold.setAncient();
                }
            }
        }
    }
    //-----------------------------------------------------------------------------------//
    
    //-----------------------------------------------------------------------------------//
    //------------------------------------  operations  --------------------------------//
    //-----------------------------------------------------------------------------------//
    
    //-----------------------------------------------------------------------------------//
    /** Returns the log level threshold.
     */
    int getThreshold() {
        synchronized(m_threshold) {
            // Recomputes only when the cached value is older than the registry's timestamp.
            // Otherwise the cached value is returned.
            if (m_threshold.isOlderThan(m_registry.getCATimestamp())) {
                // The start value is 7 without a client class, otherwise the class's threshold.
                // The result is the minimum over all affiliations, and the loop stops once it
                // reaches 0. Example: class 5 with affiliations at 3 and 6 gives 3.
                int threshold = (m_clientClass == null) ?
                    7 : m_registry.getThreshold(m_clientClass);
                int lim = m_affiliations.size();
                for (int j=0; j<lim && threshold>0; ++j) {
                    String aff = m_affiliations.get(j);
                    if (aff != null) threshold = Math.min(threshold, m_registry.getThreshold(aff));
                }
                m_threshold.setThreshold(threshold);
            }
        }
        return m_threshold.getThreshold();
    }
    //-----------------------------------------------------------------------------------//
    
    //-----------------------------------------------------------------------------------//
    //------------------------------------  attributes  --------------------------------//
    //-----------------------------------------------------------------------------------//
    
    //-----------------------------------------------------------------------------------//
    /** Returns the logging registry.
     */
    public WCLRegistry getRegistry() {
        return m_registry;
    }
    //-----------------------------------------------------------------------------------//
    
    public String getFileName() {
        String                      rc;
        if (m_clientClass != null) {
            // Fully qualified class name plus ".java". Empty when there is no client class.
            rc = m_clientClass.getName() + ".java";
        }else
            rc = "";
        return rc;
    }
    private static class Threshold extends TimestampedValue {
        public Threshold() {
            // Starts at 0, but the constructor marks it stale, so this value is replaced on the
            // first read.
            super(0);
        }
        public int getThreshold() {
            return getIntValue();
        }
        public void setThreshold(int newThreshold) {
            setValue(newThreshold);
        }
    }

    //-----------------------------------------------------------------------------------//
    //---------------------------------  private variables  -----------------------------//
    //-----------------------------------------------------------------------------------//
    
    /** The logging registry.
     */
    private WCLRegistry m_registry;
    
    /** An optional class that represents the client. May be <code>null</code>.
     */
    private Class        m_clientClass;
    
    /** Affiliation list.
     */
    private ArrayList<String> m_affiliations = new ArrayList<String>(4);
    
    /** Current effective threshold.
     */
    private Threshold m_threshold = new Threshold();
}
