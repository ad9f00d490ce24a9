package com.ibm.supa.metadata.preparse;

import com.ibm.es.nuvo.common.Metadata;

/**
 * callback driven pre-parse (of xml/JSON) handling. The handlers will be used
 * to provide metdata-based intervention in the pre-parse phase
 * 
 */
public interface PreParseHandler {
    /**
     * 
     * @param metadata
     *            the fields as populated from the inputstream (xml/json/other).
     */
    public void handle(Metadata metadata);
}
