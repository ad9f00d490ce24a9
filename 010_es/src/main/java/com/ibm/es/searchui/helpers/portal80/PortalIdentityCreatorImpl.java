/*
 * Subclasses the portal70 identity creator, changing only the prefix passed to its constructor.
 */
package com.ibm.es.searchui.helpers.portal80;

public class PortalIdentityCreatorImpl extends
		com.ibm.es.searchui.helpers.portal70.PortalIdentityCreatorImpl {
	
	private static final long serialVersionUID = -1537425042247705163L;
	/**
	 * This class's fully qualified name with a trailing dot.
	 */
	private static String PREFIX = "com.ibm.es.searchui.helpers.portal80.PortalIdentityCreatorImpl.";

    public PortalIdentityCreatorImpl()
    {   
        super(PREFIX);
    }
}
