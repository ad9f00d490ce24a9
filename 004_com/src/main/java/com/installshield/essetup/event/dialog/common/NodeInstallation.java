/*
 * Turns a node's role choices into installer state. It writes the active flags of the controller,
 * crawler, search-server and info-center features into the product bean tree, then logs and
 * cross-checks the resulting feature states. Finally it fills three hostname variables with this
 * machine's default host name or with empty strings. setHostname reads the hostname field that
 * setFeature sets just before calling it.
 */
package com.installshield.essetup.event.dialog.common;

import com.installshield.database.ISDatabaseException;
import com.installshield.database.runtime.ISDatabase;
import com.installshield.event.ISContext;
import com.installshield.product.service.product.ProductService;
import com.installshield.wizard.service.ServiceException;

public class NodeInstallation extends PanelBase
{
    /**
     * Set from $W(defaults.hostName) in setFeature right before setHostname reads it, and null
     * until setFeature has run.
     */
    private String hostname;

    protected void setFeature(ISContext context,
        boolean controller, boolean crawler, boolean searchServer,
        boolean isOneNode) throws ServiceException, ISDatabaseException
    {     	
        ProductService prodService = (ProductService) context.getService( "productService" );
        prodService.setProductBeanProperty("/product.xml", "fController", "active", String.valueOf(controller));
        prodService.setProductBeanProperty("/product.xml", "fCrawler", "active", String.valueOf(crawler));
        prodService.setProductBeanProperty("/product.xml", "fSearchServer", "active", String.valueOf(searchServer));
        // The info-center feature has no flag of its own and follows the search-server choice.
        prodService.setProductBeanProperty("/product.xml", "fInfoCenter", "active", String.valueOf(searchServer));
        context.logEvent(this, "dbg", "Features " + COMP_COMMON.isActive(context) + " " + 
            	COMP_CONTROL.isActive(context) + " " + COMP_CRAWL.isActive(context) + " " + 
            	COMP_SS.isActive(context) + " " + COMP_IC.isActive(context));
        // The flags are read back through the same $P() resolution that Component.isActive uses. A
        // disagreement with the requested values is only logged as an internal error and nothing
        // is thrown.
        if (COMP_SS.isActive(context) != searchServer || COMP_CRAWL.isActive(context) != crawler ||
        	COMP_CONTROL.isActive(context) != controller)
        	context.logEvent(this, "err.internal", "Mismatch " + 
                	(COMP_SS.isActive(context) != searchServer) + " " + 
                	(COMP_CRAWL.isActive(context) != crawler) + " " + 
                	(COMP_CONTROL.isActive(context) != controller));

        ISDatabase db = context.getServices().getISDatabase();
	    hostname = context.resolveString("$W(defaults.hostName)");

	    // On a single node, a crawler node gets CRAWL and SS1 and a non-crawler gets only SS2.
	    // Otherwise crawler drives CRAWL and searchServer drives both SS slots. Example:
	    // isOneNode=false, crawler=true, searchServer=false sets CRAWL_HOSTNAME and clears both SS
	    // variables.
	    if (isOneNode) {
		      if (crawler) {
	            setHostname(db, true, true, false);
		      } else
		            setHostname(db, false, false, true);
	    } else
            setHostname(db, crawler, searchServer, searchServer);
    }

  	/**
  	 * Each flag picks either the host name or an empty string, so every call writes all three
  	 * variables and clears any slot not chosen.
  	 */
  	private void setHostname(ISDatabase db, boolean crawl, boolean ss1, boolean ss2) throws ISDatabaseException
  	{
        db.setVariableValue("CRAWL_HOSTNAME", crawl ? hostname : "");
        db.setVariableValue("SS1_HOSTNAME", ss1 ? hostname : "");
        db.setVariableValue("SS2_HOSTNAME", ss2 ? hostname : "");
    }
}
