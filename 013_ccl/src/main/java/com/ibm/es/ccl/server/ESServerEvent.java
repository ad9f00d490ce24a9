package com.ibm.es.ccl.server;

import java.util.EventObject;

/**
 * CCL server event is a EventObject.
 */
public class ESServerEvent extends EventObject 
{
	// origin of the event
	private String originator;
	// timestamp of the event
	private String timestamp;

	/**
	 * Constructs a ESServerEvent.
	 * @param server - CCL server fires this event
 	 */
	public ESServerEvent(IESServer server) 
	{
		// With this constructor, originator and timestamp stay null until they are set.
		super(server);
	}
	
	/**
	 * Constructs a ESServerEvent.
	 * @param  server - CCL server fires this event.
	 * @param  originator - The name of event originator.
	 * @param  timestamp - The timestamp when the event is fired.	 
 	 */
	public ESServerEvent(IESServer server, String originator,
		String timestamp)
	{
		super(server);
		this.setOriginator(originator);
		this.setTimestamp(timestamp);
	}

	/**
	 * Gets the server that fired the event
	 * @return IESServer - the server.
	 */
	public IESServer getServer()
	{
		// The event source is always the server passed to the constructor, so this cast cannot
		// fail for events built here.
		return (IESServer) getSource();
	}

	/**
	 * Gets ESServerEvent String representation, in the format of 'ESServerEvent[server]'
	 * @return String - ESServerEvent String representation, in the format of 'ESServerEvent[server]'
	 */
	public String toString()
	{
		// Only the source server is printed; originator and timestamp are left out, for example
		// "ESServerEvent[<server>]".
		StringBuffer rc = new StringBuffer();
		rc.append("ESServerEvent[");
		rc.append(getSource());
		rc.append("]");
		return rc.toString();
	}
	/**
	 * Gets originator of the event
	 * @return String - originator of the event
	 */
	public String getOriginator()
	{
		return originator;
	}
	/**
	 * Gets timestamp of the event
	 * @return String - timestamp of the event
	 */
	public String getTimestamp()
	{
		return timestamp;
	}
	/**
	 * Sets originator of the event
	 * @param note - originator of the event.
	 */
	public void setOriginator(String note)
	{
		this.originator = note;
	}
	/**
	 * Sets timestamp of the event
	 * @param note - timestamp of the event
	 */
	public void setTimestamp(String note)
	{
		this.timestamp = note;
	}
}
