package com.ibm.es.nuvo.search.save;

import com.ibm.es.nuvo.common.ExtendedException;

/**
 * This class represents an exception that is thrown when saved queries
 * are added without unique names.
 *
 */
public class DuplicateSavedSearchException extends ExtendedException
{

	private static final String copyright = "(c) Copyright Example Corp. All Rights Reserved.";
	/**
	 * Fixed serialization id; changing it stops instances serialized under the current value from
	 * being read back.
	 */
	private static final long serialVersionUID = -332374848518948417L;

	/**
	 * {@inheritDoc}
	 */
	public DuplicateSavedSearchException(String message)
	{
		// All message and cause handling is left to ExtendedException.
		super(message);
	}

	/**
	 * {@inheritDoc}
	 */
	public DuplicateSavedSearchException(String message, Throwable cause)
	{
		super(message, cause);
	}

	/**
	 * {@inheritDoc}
	 */
	public DuplicateSavedSearchException(Throwable cause)
	{
		super(cause);
	}


}
