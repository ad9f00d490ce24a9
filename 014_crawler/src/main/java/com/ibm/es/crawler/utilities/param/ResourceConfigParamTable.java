package com.ibm.es.crawler.utilities.param;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.util.ArrayList;
import java.util.ResourceBundle;

/**
 * A ConfigParamTable that gets loaded from a resource bundle
 */
public class ResourceConfigParamTable extends ConfigParamTable
{

    private final static Logger logger = LogManager.instance().getLogger(ResourceConfigParamTable.class);
    /**
     * Construct a ParamTable from the provided Java resource bundle.
     *
     * @param name A human readable description of the parameter table being created
     * @param bundle The name of the java resource bundle containing the parameter definitions
     * @see NVParser for details of parsing parameter definitions
     */
    public ResourceConfigParamTable(String name, String bundle)
    {
        super(name);
        resourceBundleName = bundle;	
    }

    public void doInit() throws Exception
    {
    	logger.trace(603982583, "Configuring " + getName() + " from resource bundle "
    			+ resourceBundleName + ".");

	// The bundle is looked up before values are cleared. A missing bundle throws
	// MissingResourceException and leaves the current values untouched.
	ResourceBundle bundle = ResourceBundle.getBundle(resourceBundleName);
	synchronized (params)
	{
	    // Cleared so that only parameters present in the bundle have a value after init.
	    params.setCurrentValuesNull();
	    NVParser parser = new NVParser(getName(), params);
	    parser.parseResourceBundle(bundle, resourceBundleName);
	    ArrayList errors = parser.getErrors();
	    // Null means no errors. Otherwise all errors are thrown together, and values already
	    // parsed stay set.
	    if (errors != null)
            {
		throw new NVParserException(errors);
            }
	}
	
    }

    public void doRelease() throws Exception
    {
	resourceBundleName = null;
	super.doRelease();
    }

    private String resourceBundleName;

}
