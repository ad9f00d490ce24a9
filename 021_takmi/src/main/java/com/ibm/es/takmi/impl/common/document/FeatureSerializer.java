package com.ibm.es.takmi.impl.common.document;

import com.ibm.es.takmi.InternalMilneException;
import com.ibm.es.takmi.document.Feature;

/**
 * <p>This interface can be used to serialize {@link com.ibm.es.takmi.document.Feature} under its storage.</p>
 */
public interface FeatureSerializer {


	/**
	 * Returns a name if you want to show the application's status.
	 * 
	 * @return					a name if you want to show the application's status.
	 */
	public abstract String getType();


	/**
	 * Returns the feature-type-class which this serializer registared.
	 * 
	 * @return					the feature-type-class which this serializer registared.
	 */
	public abstract Class getFeatureClass();


	/**
	 * Serializes the specified {@link com.ibm.es.takmi.document.Feature}.
	 * 
	 * @param feature			a {@link Feature} you want to serialize.
	 * @throws InternalMilneException			thrown if it fails to serialize a {@link Feature} object
	 * due to an internal library bug, or any resource error.
	 */
	public abstract void serialize(final Feature feature) throws InternalMilneException;


}
