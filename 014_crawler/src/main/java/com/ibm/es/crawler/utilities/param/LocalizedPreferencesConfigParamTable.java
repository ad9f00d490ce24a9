package com.ibm.es.crawler.utilities.param;

/**
 * Same as {@link com.ibm.es.crawler.utilities.param.PreferencesConfigParamTable},
 * but attempts to load local versions of values specified in the corresponding
 * ResourceBundle or directly as parameter values.
 * 
 * @see com.ibm.es.crawler.utilities.param.PreferencesConfigParamTable
 */
public class LocalizedPreferencesConfigParamTable
		extends
			PreferencesConfigParamTable {

	/**
	 * Constructor.
	 * 
	 * @param paramTableName The name to be given to the underlying
	 * ParamTableImpl
	 * @param c The Class to establish the user Preferences node for, and to
	 * construct the local resource-bundle name from
	 */
	public LocalizedPreferencesConfigParamTable(String paramTableName, Class c) {
		// c must be non-null. For a class a.b.Foo the bundle name becomes "a.b.FooRF".
		super(paramTableName, c, c.getName() + "RF");
	}
}
