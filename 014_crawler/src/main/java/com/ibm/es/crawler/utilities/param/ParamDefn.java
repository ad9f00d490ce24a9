package com.ibm.es.crawler.utilities.param;

import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

/**
 * Interface definition for a generic configuration parameter object that
 * holds the name of the parameter, it's defining Class, it's current and
 * defualt value; and minimum and maximum values, if applicable. If a parameter
 * has no minimum or maximum values, or default value, the corresponding
 * accessors should return null. Once it is determined whether multiple
 * integer-based classes are useful, it might be appropriate to test for
 * null or otherwise and throw a sensible exception whenever the lack of a
 * minimum, maximum or default value for a constrained parameter interferes
 * with related processing.
 * <p>
 * An implementation is provided by <code>ParamDefnImpl</code> and should
 * be considered as the natural default for this interface.
 * </p>
 * 
 * @see com.ibm.es.crawler.utilities.param.ParamTable
 * @see com.ibm.es.crawler.utilities.param.ParamDefnImpl
 */
public interface ParamDefn {

	/**
	 * Get the name of the Class whose type is held in this parameter (e.g.,
	 * "java.lang.String").
	 * 
	 * @return Class holding the parametered field's value
	 */
	public abstract String getClassName();

	/**
	 * Get the default value for this parameter.
	 * 
	 * @return default value for the parameter; <code>null</code> if this
	 * argument's default is <code>null</code>
	 */
	public abstract Comparable getDefaultValue() ;

	/**
	 * Get the maximum value for this parameter.
	 * 
	 * @return Maximum value for the parameter; <code>null</code> if none
	 * has been imposed
	 */
	public abstract Comparable getMaximumValue();

	/**
	 * Get the minimum value for this parameter.
	 * 
	 * @return Minimum value for the parameter; <code>null</code> if none
	 * has been imposed
	 */
	public abstract Comparable getMinimumValue();

	/**
	 * Get the name of this parameter (e.g., "queueSize").
	 * 
	 * @return Name of the parametered field that is unique within this
	 * parameter table
	 */
	public abstract String getName();

	/**
	 * Get the current value for this parameter. If no value have been set,
	 * <code>null</code> is returned; this is distinct from <code>getDefaultValue()</code>,
	 * which returns the last value set by {@link #setDefaultValue(Comparable)}.
	 * 
	 * @return Current value assigned to the parametered field
	 */
	public abstract Comparable getValue();

	/**
	 * Get the current value for this parameter. If no value has been set,
	 * this default is used; this is effectively
	 * <code>(getValue() != <code>null</code> ? getValue() : getDefaultValue())</code>.
	 * 
	 * @return Current value assigned to the parametered field; 
	 * @see #getDefaultValue() 
	 * @see #getValue()
	 */
	public abstract Comparable getValueWithDefault();

	/**
	 * Set the default value for this parameter.
	 * 
	 * @param defaultValue Default value for the parameter
	 */
	public abstract void setDefaultValue(Comparable defaultValue) ;

	/**
	 * Set the maximum value for this parameter.
	 * 
	 * @param maximumValue Maximum value for the parameter
	 */
	public abstract void setMaximumValue(Comparable maximumValue);

	/**
	 * Set the minimum value for this parameter.
	 * 
	 * @param minimumValue Minimum value for this parameter
	 */
	public abstract void setMinimumValue(Comparable minimumValue);

	/**
	 * Set the value of a parameter. Notification of proposed value changes
	 * to registered listeners happens BEFORE the current value is actually
	 * changed, and if there is a veto, and exception is thrown to the caller
	 * and processing just ends.
	 * 
	 * @param value New value of the parametered field
	 * @throws PropertyVetoException If a listener vetoes the new value
	 */
	public abstract void setValue(Comparable value)
			throws PropertyVetoException;

	/**
	 * Set the value of a parameter whose type/value is passed as a String.
	 * 
	 * @param valueStr Parametered field's value in String form.
	 * @throws ParamDefnException If this value cannot be converted properly
	 * @throws PropertyVetoException If a listener vetoes the new value
	 */
	public abstract void setValueFromString(String valueStr)
			throws ParamDefnException, PropertyVetoException;

	/**
	 * Set the min/max/default values for a given parameter.
	 * 
	 * @param minimum Minimum value to be bounded for this parameter
	 * @param maximum Maximum value to be bounded for this parameter
	 * @param defaultValue Default value taken by this parameter absent an
	 * assignment to it through the process of hierarchical inheritence
	 */
	public abstract void setConstraints(Comparable minimum, Comparable maximum,
			Comparable defaultValue);

	/**
	 * Designate a listener to be able to validate changes to the value of
	 * this parameter.
	 * 
	 * @param listener Listener to be added to this one
	 */
	public abstract void addVetoableChangeListener(
			VetoableChangeListener listener);

	/**
	 * Remove a listener as being able to validate changes to this parameter.
	 * 
	 * @param listener Listener to be removed to this one
	 */
	public abstract void removeVetoableChangeListener(
			VetoableChangeListener listener);
}
