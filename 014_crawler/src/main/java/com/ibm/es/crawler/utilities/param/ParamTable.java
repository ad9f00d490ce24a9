package com.ibm.es.crawler.utilities.param;

/**
 * Interface for the definition of a set of ParameterizedField objects, that can
 * also be (by default) retrieved as a vector of those objects (with retrieval
 * order undefined) so that it can be used by command-line parsers.
 * <p>
 * An implementation is provided by <code>ParamTableImpl</code> and should be
 * considered as the natural default for this interface.
 * </p>
 * 
 * @see com.ibm.es.crawler.utilities.param.ParamDefn
 * @see com.ibm.es.crawler.utilities.param.ParamTableImpl
 */
public interface ParamTable {

	/**
	 * Get a sorted array of parameter names declared for this table.
	 * 
	 * @return A sorted array of parameter names declared for this table
	 */
	public abstract String[] getParamNamesSorted();

	/**
	 * Get the default value for the named parameter. If it or one of its base
	 * tables have an applicable value for a parameter of the given name, then
	 * an object of the correct type (via Class.forname) must be returned;
	 * <code>null</code> otherwise.
	 * 
	 * @param paramName Name of the parameter as given in its ParamDefn
	 * structure
	 * @return Default value for the parameter; <code>null</code> if this
	 * argument does not exist, or if its default is <code>null</code>
	 */
	public abstract Comparable getDefaultValue(String paramName);

	/**
	 * Get the minimum value for a parameter of the given name associated with
	 * this table or one of its base classes, if any. If it or one of its base
	 * tables have an applicable value for a parameter of the given name, then
	 * an object of the correct type (via Class.forname) must be returned;
	 * <code>null</code> otherwise.
	 * 
	 * @param paramName Name of the parameter as given in its ParamDefn
	 * structure
	 * @return Minimum value for the parameter; <code>null</code> if this
	 * argument does not exist, or if its lower bound is <code>null</code>
	 */
	public abstract Comparable getMinimumValue(String paramName);

	/**
	 * Get the maximum value for a parameter of the given name known to the
	 * current table or one its base tables, if any
	 * 
	 * @param paramName Name of the parameter as given in its ParamDefn
	 * structure
	 * @return Maximum value for the parameter; <code>null</code> if none has
	 * been imposed, if this argument does not exist, or if its upper bound is
	 * <code>null</code>
	 */
	public abstract Comparable getMaximumValue(String paramName);

	/**
	 * Get the current value for a parameter of the given name known to the
	 * current table or one of its base tables. If it or one of its base tables
	 * have an applicable value for a parameter of the given name, then an
	 * object of the correct type (via Class.forname) must be returned;
	 * <code>null</code> otherwise.
	 * 
	 * @param paramName Name of the parameter as given in its ParamDefn
	 * structure
	 * @return Current value for the parameter; <code>null</code> if none
	 * has been imposed, if this argument does not exist, or if its upper bound
	 * is <code>null</code>
	 */
	public abstract Comparable getCurrentValue(String paramName);

	/**
	 * @return Flag indicating if one of the parameter values was not approved
	 * by a listener
	 */
	public abstract boolean isVetoed();

	/**
	 * Set the flag indicating if one of the parameter values was not approved
	 * by a listener
	 * 
	 * @param b Flag indicating a veto has occurred
	 */
	public abstract void setIsVetoed(boolean b);

	/**
	 * Clear all of the current settings of this ParamTable.
	 */
	public abstract void setCurrentValuesNull();

	/**
	 * Get the ParamDefn for a parameter of the given name known to the
	 * current table or one of its base tables.
	 * 
	 * @param paramName Name of the parameter as given in its ParamDefn
	 * structure
	 * @return The ParamDefn for the parameter; <code>null</code> if this
	 * parameter does not exist
	 */
	public abstract ParamDefn getParam(String paramName);
}
