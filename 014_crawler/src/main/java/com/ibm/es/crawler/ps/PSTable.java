/*
 * Base for permanent-store tables; it rejects a null store configuration at construction and keeps
 * it for subclasses.
 */
package com.ibm.es.crawler.ps;

import com.ibm.es.crawler.utilities.ui.ArgCheck;

public abstract class PSTable {
    public PSTable(PSConfig config) {
        ArgCheck.checkNonnullArg("permanent-store config", config);
        
        this.psConfig =  config;
    }
    
    protected PSConfig psConfig;
}
