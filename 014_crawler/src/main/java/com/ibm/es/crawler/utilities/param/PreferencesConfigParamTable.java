package com.ibm.es.crawler.utilities.param;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;

import java.util.ArrayList;

/**
 * A ConfigParamTable that gets loaded from preferences
 */
public class PreferencesConfigParamTable extends ConfigParamTable
{

    private final static Logger logger = LogManager.instance().getLogger(PreferencesConfigParamTable.class);
    /**
     * Construct a ParamTable from the preferences of the provided class.
     *
     * @param name A human readable description of the parameter table being created
     * @param classObject The object against which preferences are being initialized.
     * @see NVParser for details of parsing preferences
     */
    public PreferencesConfigParamTable(String name, Class classObject)
    {
        this(name, classObject, null);
    }
    
    /**
     * rbName may be null. The public constructor always passes null, and the value goes to the
     * parser unchanged.
     */
    protected PreferencesConfigParamTable(String name, Class classObject, String rbName)
    {
        super(name);
        this.classObject = classObject;
        this.resourceBundleName = rbName;	

    }

    public void doInit() throws Exception
    {

    	logger.trace(603982583, "Configuring " + getName() + " from Preferences node "
    			+ classObject.getName() + ".");

	synchronized (params)
	{
	    // Values are cleared first, so a parameter the preferences do not set ends up null instead
	    // of keeping a value from an earlier init.
	    params.setCurrentValuesNull();
	    NVParser parser = new NVParser(getName(), params);
	    parser.setResourceBundleName(resourceBundleName);
	    parser.parsePreferences(classObject);
	    ArrayList errors = parser.getErrors();
	    // Null means no errors. Otherwise all errors are thrown together, and values parsed before
	    // the failure stay set.
	    if (errors != null)
            {
		throw new NVParserException(errors);
            }
	}
    }

    public void doRelease() throws Exception
    {
	// Drop the class reference before the superclass releases its own state.
	classObject = null;
	super.doRelease();
    }

    private Class classObject;
    private String resourceBundleName;

}
