package com.ibm.es.nuvo.search.save;

/**
 * This class represents an exception that is thrown when 
 * a saved search writer cannot be opened.  
 * 
 *
 */
public class SavedSearchWriterInstantiationException extends Exception
{
	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";
	/**
	 * Fixed serialization id; changing it stops instances serialized under the current value from
	 * being read back.
	 */
	private static final long serialVersionUID = -3323747485198098417L;

	/**
	 * {@inheritDoc}
	 */
	public SavedSearchWriterInstantiationException(String message)
	{
		super(message);
	}

	/**
	 * {@inheritDoc}
	 */
	public SavedSearchWriterInstantiationException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * {@inheritDoc}
	 */
	public SavedSearchWriterInstantiationException(Throwable cause)
	{
		// As with Exception(Throwable), the message becomes the cause's toString, or null for a
		// null cause.
		super(cause);
	}


}
