package com.ibm.es.crawler.utilities.param;

import com.ibm.es.crawler.utilities.TreviException;
import com.ibm.es.crawler.utilities.sm.SM2BImpl;
import com.ibm.es.crawler.utilities.ui.ArgCheck;

import java.util.ArrayList;

/**
 * Base class for classes that use ParamTableImpl to serve as a table of
 * vetoable parameters. Typically used for such things as configuration
 * parameters.
 * 
 * @see com.ibm.es.crawler.utilities.param.ParamTableImpl
 */
public abstract class ConfigParamTable extends SM2BImpl {

	/**
	 * Constructor.
	 * 
	 * @param configName Name for this set of configurations
	 */
	public ConfigParamTable(String configName) {
		// The name is passed unchanged to SM2BImpl.
		super(configName);
	}

	/**
	 * Add a {@link com.ibm.es.crawler.utilities.param.ConfigParamTableClient}
	 * to this kind of table of parameters.
	 * 
	 * @param client The ConfigParamTableClient object to add
	 * @throws TreviException If the kind of table of this object is not in a
	 * valid state for this method to be called
	 * @see #doRelease()
	 * @see com.ibm.es.crawler.utilities.sm.SM2BImpl
	 * @see com.ibm.es.crawler.utilities.param.ConfigParamTableClient
	 */
	public void addClient(ConfigParamTableClient client) throws TreviException {
		// Stays null unless some definition fails, so the common case allocates nothing.
		ArrayList causes = null;
		synchronized (params) {
			ArgCheck.checkNonnullArg("config param table client", client);
			// Throws TreviException unless the table is in a state that permits adding clients.
			checkState("add client", 0);
			ParamDefn[] defns = client.getConfigParamDefns();
			int nelements = defns == null ? 0 : defns.length;
			// A null array from the client adds nothing and is not an error.
			for (int i = 0; i < nelements; i++) {
				try {
					// A failure on one definition does not stop the rest. Every failure is kept
					// and reported together after the loop.
					params.addParam(defns[i]);
					// The client is registered as a veto listener only on definitions that
					// addParam accepted.
					defns[i].addVetoableChangeListener(client);
				} catch (Throwable t) {
					if (causes == null)
						causes = new ArrayList(4);
					causes.add(t);
				}
			}
		}
		// This runs outside the synchronized block, so the lock is not held while messages are
		// built or the exception is thrown.
		if (causes != null) {
			StringBuffer args = new StringBuffer(256);
			for (int i = 0; i < causes.size(); i++) {
				Throwable cause = (Throwable) causes.get(i);
				// Messages are joined with no separator. Two failures with texts "A" and "B" give
				// the message "AB".
				args.append(TreviException.getAllMessages(cause));
			}
			causes.clear();
			causes = null;
			throw new TreviException(args.toString());
		}
	}

	/**
	 * Get the current ParamDefn object for the parameter identified by the
	 * given name for this kind of table of parameters.
	 * 
	 * @param name Name of parameter for which the ParamDefn object
	 * representing its current settings should be returned
	 * @return The ParamDefn object for the named parameter for this client;
	 * <code>null</code> if the named paramater does not exist for this
	 * client
	 * @see #addClient(ConfigParamTableClient)
	 * @see com.ibm.es.crawler.utilities.param.ParamDefn
	 */
	public ParamDefn getParam(String name) {
		synchronized (params) {
			return params.getParam(name);
		}
	}

	/**
	 * Get the current ParamDefn objects for the parameters identified by a set
	 * of given names for this kind of table of parameters.
	 * 
	 * @param names Names of parameters for which ParamDefn objects
	 * representing their current settings should be returned
	 * @return The ParamDefn objects for the named parameters, in the same
	 * order as the names; <code>null</code> if no names were given
	 * @see #addClient(ConfigParamTableClient)
	 * @see com.ibm.es.crawler.utilities.param.ParamDefn
	 */
	public ParamDefn[] getParams(String[] names) {
		synchronized (params) {
			// Null or empty input gives null, not an empty array.
			if (names == null || names.length == 0)
				return null;
			ParamDefn[] result = new ParamDefn[names.length];
			int npcnt = names.length;
			for (int i = 0; i < npcnt; i++) {
				// A name not in the table leaves null at that index, so result positions still
				// match names.
				result[i] = params.getParam(names[i]);
			}
			return result;
		}
	}

	/**
	 * Permit the garbage collector to discard the ParamTableImpl object for
	 * this client.
	 * 
	 * @see #addClient(ConfigParamTableClient)
	 * @see com.ibm.es.crawler.utilities.param.ParamTableImpl
	 */
	public void doRelease() throws Exception {
		params = null;
	}

	/**
	 * If this kind of ConfigParameterTable has one defined, the ParamTableImpl
	 * object for it. <code>null</code> otherwise.
	 */
	protected ParamTableImpl params;

	{

		// Each instance gets its own table in an instance initializer. doRelease is the only code
		// shown that clears it.
		params = new ParamTableImpl();
	}
}
