/*
 * Robots settings: IntervalConfig's check, retry and failure-limit values plus a maximum page
 * size, written as a Robots element and hashed under ROBOTS only.
 */
package com.ibm.es.nuvo.crawler.web.configuration;

import com.ibm.es.nuvo.crawler.web.util.TaggerUtil;
import com.ibm.es.nuvo.util.XMLTagger;

/**
 * 
 * Robots configuration
 */
public class RobotConfig extends IntervalConfig implements PublishableConfig {
    private static final String copyright = "Confidential Source Materials (c) Copyright Example Corp. All Rights Reserved.";
    private int maxPageSize;
    /**
     * IntervalConfig's defaults come first, then a page size of 50 * 1024 * 1024 = 52428800.
     */
    public RobotConfig() {
        // initialize attrs
        super();
        
        // max page size: 50 MB
        maxPageSize = 50 * 1024 * 1024;
    }
    public int getMaxPageSize() {
        return maxPageSize;
    }
    /**
     * Set the max page size
     * @param maxPageSize
     */
    public void setMaxPageSize(String maxPageSize) {
        // Text that is not an int, such as "abc" or null, is ignored and the previous size stays.
        try {
            setMaxPageSize(Integer.parseInt(maxPageSize));
        }catch(Exception e) {
            
        }
    }
    /**
     * @param maxPageSize the maxPageSize to set
     */
    public void setMaxPageSize(int maxPageSize) {
        this.maxPageSize = maxPageSize;
    }

    @Override
    public void toXML(XMLTagger tagger) {
        // Reuses writeAttrs, so the attributes match those of the DNS element but sit under
        // Robots, with a MaxPageSize child.
        tagger.openStartElement("Robots");  
        super.writeAttrs(tagger);  
        tagger.closeTag();
        
        //max page size
        TaggerUtil.addSimpleValue(tagger, "MaxPageSize", maxPageSize);
        // close robots
        tagger.endElement("Robots");
    }

    @Override
    public long getHash(HashType type) {
        // Only the page size feeds the hash; the intervals never do.
        if (type == HashType.ROBOTS) {
            return maxPageSize;
        }
        
        return 0;
    }
}
