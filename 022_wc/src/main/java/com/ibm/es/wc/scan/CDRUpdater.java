/*
 * Defines a queue-driven agent named "CDRUpd" whose request type, CDRUpdateRequest, names
 * CDRUpdater as its handler class, so such requests reach _processRequest. _clientInit must run
 * first because it creates the logging identity held in m_ident. The constructor gives the agent's
 * queues two sizes, and two further priority queues are built with fixed bounds when the object is
 * created.
 */
package com.ibm.es.wc.scan;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.log.WCL;
import com.ibm.es.wc.log.WCLIdent;
import com.ibm.es.wc.req.WCRequest;
import com.ibm.es.wc.sql.CrawlRec;
import com.ibm.es.wc.sync.BoundedPQ;
import com.ibm.es.wc.th.WCQRunnableImpl;

/**
 * Queue-based agent that receives CDR update requests for crawled URLs.
 */
public class CDRUpdater 
	extends WCQRunnableImpl
{
	// agent name
	public static final String s_agent = "CDRUpd";
	
	///////////////////////////////////////////////////////////////////////////
	// public methods
	///////////////////////////////////////////////////////////////////////////

	public CDRUpdater()
		throws WebCrawlerException
	{
		// The agent name is handed to the base class before any queue setup, so the queues are
		// configured on a named agent.
		super( s_agent );
		
		// configure queues
		int[] sizes = new int[] { 10, 2 };
		// Two entries, 10 and 2, are passed in one array; the base class reads the sizes by
		// position.
		_setQueueSizes( sizes );
	}
	
	public void update( CrawlRec cr, int priority )
	{
		// currently does nothing
	}

	///////////////////////////////////////////////////////////////////////////
	// WCQRunnableImpl overrides
	///////////////////////////////////////////////////////////////////////////

	protected void _clientInit()
		throws Exception
	{
		// do logger initialization
		m_ident = new WCLIdent( getClass(), WCL.getLogger().getDefaultIdent().getRegistry() );
	}

	protected void _processRequest ( WCRequest r )
		throws Exception
	{
		// The cast throws ClassCastException if any request type other than CDRUpdateRequest is
		// routed here.
		CDRUpdateRequest req = (CDRUpdateRequest) r;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	// members
	///////////////////////////////////////////////////////////////////////////

	private WCLIdent m_ident;

	/**
	 * Built with two bound values, 2000 and 1000, against the single value of 100 used for the
	 * remove queue below.
	 */
	private BoundedPQ m_updateQueue = new BoundedPQ( new int[] { 2000, 1000 } );
	
	private BoundedPQ m_removeQueue = new BoundedPQ( new int[] { 100 } );;

	
	///////////////////////////////////////////////////////////////////////////
	// static components
	///////////////////////////////////////////////////////////////////////////

	/** An CDRUpdater specific request object. **/
	public static class CDRUpdateRequest 
		extends WCRequest
	{
		/**
		 * @see WCRequest#getHandlerClass()
		 */
		public Class getHandlerClass()
		{
			// Returning this class is what routes CDRUpdateRequest instances to a CDRUpdater.
			return CDRUpdater.class;
		}
	}
}
