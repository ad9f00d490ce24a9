package com.ibm.supa.annotator.util.text.location;

/**
 * 
 * Interface to a location, having it's meaning depending on it's concrete
 * instance.
 */
public interface Location {
	
	/**
	 * Enabled comparing of locations
	 * 
	 * @param otherLocation
	 * @return boolean wether the current location is placed after the other
	 */
	public boolean after(Location otherLocation)
			throws UnsupportedOperationException;
	
	/**
	 * Enabled comparing of locations
	 * 
	 * @param otherLocation
	 * @return boolean wether the current location is placed before the other
	 */
	public boolean before(Location otherLocation)
			throws UnsupportedOperationException;
	
	/**
	 * Enabled comparing of locations
	 * 
	 * @param otherLocation
	 * @return boolean wether the current location is equal to the other
	 */
	public boolean equals(Location otherLocation)
			throws UnsupportedOperationException;
	
	
	/**
	 * Gets an representation of the offset of the location.
	 * 
	 * @return The offset
	 */
	public int getOffset() throws UnsupportedOperationException;
}
