package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.Message;

/**
 * Exception thrown when a collection is involved in an invalid operation
 * attempted within a particular state.
 */
public class CollectionBadStateException extends ConfigurationManagerException {
//	----------------------------------------------------------------------
//	Defines

//	Keep compiler happy.
	private static final long serialVersionUID = 7555494332010375488L;

	private static final String copyright = "Northwind Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Northwind Ltd. 2006, 2008. All Rights Reserved." 
		+ "The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
//	----------------------------------------------------------------------
//	Members
	private CollectionConfiguration.State state = null;

//	----------------------------------------------------------------------
//	Construction

	/**
	 * @param msg
	 * @param cause
	 */
	public CollectionBadStateException(String msg, Throwable cause) {
		// Every constructor except the one taking a Message and a State leaves state null, so
		// getState returns null unless setState has been called.
		super(msg, cause);
	}

	/**
	 * @param msg
	 */
	public CollectionBadStateException(String msg) {
		super(msg);
	}

	public CollectionBadStateException(Message msg, Throwable cause) {
		super(msg, cause);
	}

	/**
	 * @param msg
	 * @param state
	 */
	public CollectionBadStateException(Message msg, CollectionConfiguration.State state) {
		// state records the collection state in which the attempted operation was refused, and it
		// is returned by getState.
		super(msg);
		this.state = state;
	}

	/**
	 * @param cause
	 */
	public CollectionBadStateException(Throwable cause) {
		super(cause);
	}

//	----------------------------------------------------------------------
//	Methods

	/**
	 *  @return  the collection state that is invalid for
	 the operation being performed 
	 */
	public CollectionConfiguration.State getState() { return this.state; }

	/**
	 * @param state
	 *            the collection state that is invalid
	 *            for the operation being performed
	 */
	protected void setState(CollectionConfiguration.State state) { this.state = state; }

}
