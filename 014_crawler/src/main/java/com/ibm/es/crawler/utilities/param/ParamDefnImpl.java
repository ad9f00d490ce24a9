package com.ibm.es.crawler.utilities.param;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;

import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import com.ibm.es.oss.message.Codes;

/**
 * This class defines a generic Configuration runtime parameter object
 * that holds the name of the parameter, it's defining Class, it's
 * current and default value; and minimum and maximum values, if
 * applicable. If a parameter has no minimum or maximum values, or default
 * value, the corresponding accessors should return null. Once it is
 * determined whether multiple integer-based classes are useful, it might
 * be appropriate to test for null or otherwise and throw a sensible
 * exception whenever the lack of a minimum, maximum or default value for
 * a constrained parameter interferes with related processing.
 * 
 * @see com.ibm.es.crawler.utilities.param.ParamDefn
 * @see com.ibm.es.crawler.utilities.param.ParamTable
 */
public class ParamDefnImpl implements ParamDefn {

	/**
	 * Constructor to set up a predefined paramter definition column values.
	 * 
	 * @param name Name of this parameter (e.g., "queueSize")
	 * @param classname Class of this parameter (i.e., "java.lang.Integer")
	 * @param minimum Minimum value for a constrained integer parameter;
	 * <code>null</code> if there is no lower bound
	 * @param maximum Maximum value for a constrained integer parameter;
	 * <code>null</code> if there is no upper bound
	 * @param dfltValue Compiled-in default value for at least numeric
	 * parameters; <code>null</code> if there is no default value
	 */
	public ParamDefnImpl(String name, String classname, Comparable minimum,
			Comparable maximum, Comparable dfltValue) {

		// No constraint checks are done here, so a default outside min or max is accepted at
		// construction.
		paramName = name;
		paramClassName = classname;
		defaultValue = dfltValue;
		minimumValue = minimum;
		maximumValue = maximum;
	}

	/**
	 * Constructor to set up a predefined paramter definition column values.
	 * 
	 * @param name Name of this parameter (e.g., "queueSize")
	 * @param classname Class of this parameter (i.e., "java.lang.Integer")
	 * @param minimum Minimum value for a constrained integer parameter;
	 * <code>null</code> if there is no lower bound
	 * @param maximum Maximum value for a constrained integer parameter;
	 * <code>null</code> if there is no upper bound
	 * @param dfltValue Compiled-in default value for at least numeric
	 * parameters; <code>null</code> if there is no default value
	 * @param validator A ParameterValidator object that can be used to ensure
	 * that the specification of the parameter value is correct.
	 */
	public ParamDefnImpl(String name, String classname, Comparable minimum,
			Comparable maximum, Comparable dfltValue, ParamValidator validator) {

		this(name, classname, minimum, maximum, dfltValue);
		// The validator runs in setValue after the range checks.
		paramValidator = validator;
	}

	/**
	 * Get the name of the Class whose type is held in this parameter
	 * 
	 * @return Classname of parametered field's value
	 */
	public String getClassName() {
		return paramClassName;
	}

	/**
	 * Get the default value for this parameter.
	 * 
	 * @return default value for the parameter; <code>null</code> if this
	 * argument does not have a default
	 */
	public Comparable getDefaultValue() {
		return defaultValue;
	}

	/**
	 * Get the maximum value for this parameter.
	 * 
	 * @return Maximum value for the parameter; <code>null</code> if none
	 * has been imposed
	 */
	public Comparable getMaximumValue() {
		return maximumValue;
	}

	/**
	 * Get the minimum value for this parameter.
	 * 
	 * @return Minimum value for the parameter; <code>null</code> if none
	 * has been imposed
	 */
	public Comparable getMinimumValue() {
		return minimumValue;
	}

	/**
	 * Get the name of this parameter (e.g., "queueSize")
	 * 
	 * @return Name of parametered field
	 */
	public String getName() {
		return paramName;
	}

	/**
	 * Get the current value for this parameter.
	 * 
	 * @return Current value assigned to the parametered field
	 */
	public Comparable getValue() {
		return currentValue;
	}

	/**
	 * Get the current value for this parameter. If no value have been set,
	 * the default is returned.
	 * 
	 * @return Current value assigned to the parametered field
	 * @see #getDefaultValue()
	 */
	public Comparable getValueWithDefault() {
		// null until the first accepted setValue, so the default shows through until then.
		return currentValue != null ? currentValue : defaultValue;
	}

	/**
	 * Set the default value for this parameter.
	 * 
	 * @param dfltValue Default value for the parameter
	 * @throws IllegalArgumentException If the value computed is not
	 * consistent with the connstraints of this parameter
	 */
	public void setDefaultValue(Comparable dfltValue) {

		// A null value or a null bound skips that check. Null can always be set as the default.
		checkGE(dfltValue, minimumValue, "default value", "minimum value");
		checkLE(dfltValue, maximumValue, "default value", "maximum value");
		defaultValue = dfltValue;
	}

	/**
	 * Set the maximum value for this parameter.
	 * 
	 * @param maximum Maximum value for the parameter
	 * @throws IllegalArgumentException If the value computed is not
	 * consistent with the connstraints of this parameter
	 */
	public void setMaximumValue(Comparable maximum) {

		// The new maximum is also checked against the current value, so it cannot be set below a
		// value already held.
		checkGE(maximum, minimumValue, "maximum value", "minimum value");
		checkGE(maximum, defaultValue, "maximum value", "default value");
		checkGE(maximum, currentValue, "maximum value", "current value");
		maximumValue = maximum;
	}

	/**
	 * Set the minimum value for this parameter.
	 * 
	 * @param minimum Minimum value for this parameter
	 * @throws IllegalArgumentException If the value computed is not
	 * consistent with the connstraints of this parameter
	 */
	public void setMinimumValue(Comparable minimum) {

		checkLE(minimum, maximumValue, "minimum value", "maximum value");
		checkLE(minimum, defaultValue, "minimum value", "default value");
		checkLE(minimum, currentValue, "minimum value", "current value");
		minimumValue = minimum;
	}

	/**
	 * Set the value of a parameter.
	 * 
	 * @param value New value of the parametered field
	 */
	public void setValue(Comparable value) throws PropertyVetoException {

		// Out-of-range values throw IllegalArgumentException before the validator and listeners
		// run, so listeners never see them.
		checkGE(value, minimumValue, "new value", "minimum value");
		checkLE(value, maximumValue, "new value", "maximum value");

		try {
			if (paramValidator != null) {
				if (!paramValidator.validate(value)) {
					throw new IllegalArgumentException("Invalid setting for "
							+ paramName
							+ ":\n"
							+ paramValidator.getSuggestion(value));
				}
			}
			// Created on first use, since the constructor does not create it.
			if (vcs == null) {
				vcs = new VetoableChangeSupport(this);
			}
			// Listeners are asked before the assignment, so a veto leaves the current value
			// unchanged. VetoableChangeSupport skips notification when the old and new values are
			// equal and non-null.
			vcs.fireVetoableChange(paramName, currentValue, value);
			currentValue = value;
		} catch (PropertyVetoException e) {
			// A veto is logged as a warning and rethrown unchanged to the caller.
			logger.warn(new Message(603982605,
					Codes.ES_WARN_CRWL_UTIL_PROPERTY_CHANGE_VETOED, e));
			throw e;
		}
	}

	/**
	 * Set the min/max/default values for a given parameter.
	 * 
	 * @param minimum Minimum value to be bounded for this parameter
	 * @param maximum Maximum value to be bounded for this parameter
	 * @param dfltValue Default value taken by this parameter absent an
	 * assignment to it through the process of hierarchical inheritence
	 * @throws IllegalArgumentException If the connstraints of this parameter
	 * are not consistent given the parameter's current value
	 */
	public void setConstraints(Comparable minimum, Comparable maximum,
			Comparable dfltValue) {

		// All checks run before any field is assigned, so one failure leaves every constraint as
		// it was. The current value is checked against the new bounds but not against the
		// validator.
		checkGE(maximum, minimum, "maximum value", "minimum value");
		checkGE(dfltValue, minimum, "default value", "minimum value");
		checkLE(dfltValue, maximum, "default value", "maximum value");
		checkGE(currentValue, minimum, "new value", "minimum value");
		checkLE(currentValue, maximum, "new value", "maximum value");

		defaultValue = dfltValue;
		minimumValue = minimum;
		maximumValue = maximum;
	}

	/**
	 * Designate a listener to be able to validate changes to the value of
	 * this parameter.
	 * 
	 * @param listener Listener to be added to this one
	 */
	public void addVetoableChangeListener(VetoableChangeListener listener) {

		if (vcs == null) {
			vcs = new VetoableChangeSupport(this);
		}
		vcs.addVetoableChangeListener(listener);
	}

	/**
	 * Remove a listener as being able to validate changes to this parameter.
	 * 
	 * @param listener Listener to be removed to this one
	 */
	public void removeVetoableChangeListener(VetoableChangeListener listener) {

		if (vcs == null) {
			return;
		}
		vcs.removeVetoableChangeListener(listener);
	}

	/**
	 * Check that a value is not less than the target value, throwing an
	 * exception if it is. Nothing is checked if either value is null.
	 * 
	 * @param c This varible
	 * @param target Variable that this one is to be compatible with
	 * @param cdesc Description of this variable, given the context of this
	 * implementation
	 * @param bdesc Description of the target variable, given the context of
	 * this implementation
	 * @throws IllegalArgumentException If the value is less than the target
	 */
	protected void checkGE(Comparable c, Comparable target, String cdesc,
			String bdesc) {
		// Both values must be mutually comparable. Comparing an Integer with a String throws
		// ClassCastException from compareTo, not IllegalArgumentException.
		if (c != null && target != null && c.compareTo(target) < 0) {
			throw new IllegalArgumentException("Invalid setting for "
					+ paramName
					+ ":\n"
					+ cdesc
					+ " ("
					+ c
					+ ") is less than "
					+ bdesc
					+ " ("
					+ target
					+ ")");
		}
		return;
	}

	/**
	 * Check that a value is not greater than the target value, throwing an
	 * exception if it is. Nothing is checked if either value is null.
	 * 
	 * @param c This varible
	 * @param target Variable that this one is to be compatible with
	 * @param cdesc Description of this variable, given the context of this
	 * implementation
	 * @param bdesc Description of the target variable, given the context of
	 * this implementation
	 * @throws IllegalArgumentException If the value is greater than the target
	 */
	protected void checkLE(Comparable c, Comparable target, String cdesc,
			String bdesc) {
		if (c != null && target != null && c.compareTo(target) > 0) {
			throw new IllegalArgumentException("Invalid setting for "
					+ paramName
					+ ":\n"
					+ cdesc
					+ " ("
					+ c
					+ ") is greater than "
					+ bdesc
					+ " ("
					+ target
					+ ")");
		}
		return;
	}

	/**
	 * Set the value of a parameter whose type/value is passed as a String.
	 * 
	 * @param valueStr Parametered field's value in String form.
	 * @throws ParamDefnException If this value cannot be converted
	 * properly
	 * @throws PropertyVetoException If a listener vetoes the new value
	 */
	public void setValueFromString(String valueStr)
			throws ParamDefnException, PropertyVetoException {

		// String parameters skip reflection, so a veto here reaches the caller as
		// PropertyVetoException.
		if (paramClassName.equals("java.lang.String")) {
			setValue(valueStr);
			return;
		}
		try {
			// Any other type needs a public constructor taking one String. "java.lang.Integer"
			// with "42" yields Integer 42, while "4x" fails inside the constructor and is reported
			// as InvocationTargetException.
			Class aClass = Class.forName(paramClassName);
			Class pClass = Class.forName("java.lang.String");
			Class[] pTypes = new Class[]{pClass};
			Constructor con = aClass.getConstructor(pTypes);
			Comparable val = (Comparable) con.newInstance(valueStr);
			// This call is inside the try, so for non-String types a veto matches the final
			// Throwable catch and is rethrown as ParamDefnException. A range failure is reported
			// as "Illegal value".
			setValue(val);
		} catch (NoSuchMethodException e) {
			throw new ParamDefnException("No constructor for ["
					+ paramClassName
					+ "] from String", e);
		} catch (InstantiationException e) {
			throw new ParamDefnException("Cannot instantiate ["
					+ paramClassName
					+ "]", e);
		} catch (InvocationTargetException e) {
			throw new ParamDefnException("Exception in constructor for ["
					+ paramClassName
					+ "]", e);
		} catch (IllegalAccessException e) {
			throw new ParamDefnException("Constructor for ["
					+ paramClassName
					+ "] is not public", e);
		} catch (ClassNotFoundException e) {
			throw new ParamDefnException("No class called ["
					+ paramClassName
					+ "] in classpath", e);
		} catch (ClassCastException e) {
			throw new ParamDefnException("Param values are not of type ["
					+ paramClassName
					+ "]", e);
		} catch (IllegalArgumentException e) {
			throw new ParamDefnException("Illegal value for ["
					+ paramClassName
					+ "]", e);
		} catch (Throwable e) {
			throw new ParamDefnException("Unexpected exception handling param of stated type ["
					+ paramClassName
					+ "]", e);
		}
	}

	private String paramName;
	private String paramClassName;
	/**
	 * Stays null until the first setValue that passes the range checks, the validator and the
	 * listeners.
	 */
	private Comparable currentValue;
	private Comparable defaultValue;
	private Comparable minimumValue;
	private Comparable maximumValue;

	private ParamValidator paramValidator;

	/** RAS diagnostic aid. */
	static Class paramDefnImplClass;
	private static final Logger logger = LogManager.instance().getLogger(
			paramDefnImplClass == null
					? (paramDefnImplClass = loadClass("com.ibm.es.crawler.utilities.param.ParamDefnImpl"))
					: paramDefnImplClass);

	/**
	 * Load and link the named class.
	 */
	static Class loadClass(String className) {

		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/** Support for listeners that may veto parameter value changes. */
	private VetoableChangeSupport vcs;
}
