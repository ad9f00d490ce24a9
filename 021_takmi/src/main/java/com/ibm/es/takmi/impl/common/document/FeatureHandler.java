package com.ibm.es.takmi.impl.common.document;

import com.ibm.es.takmi.InternalMilneException;
import com.ibm.es.takmi.document.Feature;

/**
 * This interface represents a Feature handler for Feature-Registry module.
 * This handler can be used for an "after-Feature-generation" post-processor specifically.
 */
public interface FeatureHandler {


	/**
	 * Returns the feature-type name which is registared as a prerequisite one for this handler.
	 * 
	 * @return					the feature-type name which is registared as a prerequisite one
	 * for this handler.
	 */
	public abstract String getPrerequisiteFeatureType();


	/**
	 * Sets a prerequisite {@link com.ibm.es.takmi.document.Feature} you specified.
	 * Please note that a {@link Feature} type name must be matched with the one this handler
	 * wants as a prerequisite.
	 * 
	 * @param feature			a prerequisite {@link com.ibm.es.takmi.document.Feature}
	 * (please note that this <b>mustn't</b> be null).
	 */
	public abstract void setPrerequisiteFeature(final Feature feature);


	/**
	 * Returns the feature-type name which this handler registared.
	 * 
	 * @return					the feature-type name which this handler registared.
	 */
	public abstract String getFeatureType();


	/**
	 * Returns the feature-type-class which this handler registared.
	 * 
	 * @return					the feature-type-class which this handler registared.
	 */
	public abstract Class getFeatureClass();


	/**
	 * <p>Peforms a post-process.</p>
	 * <p>Please note that if this method notifies an exception, processing will stop
	 * at the point of notifying this method.</p>
	 * 
	 * @return			an original or added {@link Feature} registered in this handler.
	 * @throws InternalMilneException			thrown if it fails to handle a {@link Feature}
	 * due to an internal library bug, or any resource error.
	 */
	public abstract Feature getFeature() throws InternalMilneException;


}
