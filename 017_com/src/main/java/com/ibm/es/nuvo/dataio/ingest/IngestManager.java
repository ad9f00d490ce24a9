/*
 * Routes files to pooled PST or NSF ingest handlers by extension, through a single lazily created
 * instance. Three maps per type track every handler ever created, the idle ones and the
 * checked-out ones. getIngestHandler moves a handler from idle (or from a new instance) to
 * checked-out, and release moves it back. execute picks the type, runs the handler, and on any
 * failure releases it and wraps the error. shutdown terms every created handler.
 */
package com.ibm.es.nuvo.dataio.ingest;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.dataio.DataIOType;
import com.ibm.es.nuvo.dataio.handler.nsf.NSFHandler;
import com.ibm.es.nuvo.dataio.handler.pst.PSTHandler;
import com.ibm.es.nuvo.documentqueue.BaseDocument;
import com.ibm.es.nuvo.util.OSUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class IngestManager {
	
	/**
	 * Null means the release info has not been read yet.
	 */
	private static Boolean ingestionSupported = null;
	
	private static IngestManager instance = null;
	
	boolean isWindows;

	private HashMap<DataIOType.ExtType, ArrayList<IngestHandler>> allHandlers = new HashMap<DataIOType.ExtType, ArrayList<IngestHandler>>();
	private HashMap<DataIOType.ExtType, ArrayList<IngestHandler>> waitingHandlers = new HashMap<DataIOType.ExtType, ArrayList<IngestHandler>>();
	private HashMap<DataIOType.ExtType, ArrayList<IngestHandler>> runningHandlers = new HashMap<DataIOType.ExtType, ArrayList<IngestHandler>>();
	
	/**
	 * The first call also checks out one PST and one NSF handler, which leaves them in the running
	 * lists. isWindows is set after those handlers exist.
	 */
	public static synchronized IngestManager instance() throws IngestException {
		if( instance == null ) {
			instance = new IngestManager();
			instance.getIngestHandler( DataIOType.ExtType.PST );
			instance.getIngestHandler( DataIOType.ExtType.NSF );
			
			instance.isWindows = OSUtils.isWindows();
           
		}
		
		return instance;
	}

    public static final synchronized boolean isIngestionSupported() {
        if( ingestionSupported == null ) {
            ReleaseInfo info = ReleaseInfo.getReleaseInfo();
            try {
                // Supported unless the release info explicitly says otherwise: missing info, a
                // missing key (default true) or a read failure all give true.
                ingestionSupported = info != null ? info.getValueAsBoolean( "System", "IngestionSupported", true ) : true;
            }
            catch( ExtendedException e ) {
                ingestionSupported = true;
            }
        }

        return ingestionSupported;
    }

    /**
     * Overrides the cached flag, so later isIngestionSupported calls return this value without
     * reading release info.
     */
    public static synchronized void setIngestionSupported( boolean argIngestionSupported ) {
        ingestionSupported = argIngestionSupported;
    }

	/**
	 * Empty lists for PST and NSF in all three maps, so the get(type) calls below find a list for
	 * those two types.
	 */
	private IngestManager() {
		ArrayList<IngestHandler> list = new ArrayList<IngestHandler>();
		allHandlers.put( DataIOType.ExtType.PST, list );
		list = new ArrayList<IngestHandler>();
		allHandlers.put( DataIOType.ExtType.NSF, list );
		
		list = new ArrayList<IngestHandler>();
		waitingHandlers.put( DataIOType.ExtType.PST, list );
		list = new ArrayList<IngestHandler>();
		waitingHandlers.put( DataIOType.ExtType.NSF, list );
		
		list = new ArrayList<IngestHandler>();
		runningHandlers.put( DataIOType.ExtType.PST, list );		

		list = new ArrayList<IngestHandler>();
		runningHandlers.put( DataIOType.ExtType.NSF, list );
	}
	
	/**
	 * Reuses the oldest idle handler, or creates one when none is idle. For example, the first PST
	 * call creates a PSTHandler and adds it to the all and running lists; once released, the next
	 * PST call takes it from index 0 of the waiting list.
	 */
	protected synchronized IngestHandler getIngestHandler(DataIOType.ExtType type) throws IngestException {
		IngestHandler handler = null;		
		
		ArrayList<IngestHandler> handlerList = waitingHandlers.get( type );
		if( handlerList.isEmpty() ) {
			if( type == DataIOType.ExtType.PST ) {
				handler = new PSTHandler(this);
			} else if ( type == DataIOType.ExtType.NSF ) {
				handler = new NSFHandler(this);
			}
			allHandlers.get( type ).add( handler );
		}
		else {
			handler = handlerList.remove( 0 );
		}
		
		runningHandlers.get( type ).add( handler );		
		return handler;
	}

	/**
	 * Releases a handler whose execute failed; the execute error is the one reported.
	 */
	private static void releaseAfterFailure(IngestHandler handler) {
		// The handler is still null when the failure came before one was checked out.
		if( handler != null ) {
			try {
				handler.release();
			} catch( IngestException ie ) {
			}
		}
	}

	/**
	 * Returns null for URIs that are neither PST nor NSF, and for PST when not on Windows. Unlike
	 * the document overload, this one makes no isIngestionSupported check.
	 */
	public IngestResult execute(String uri) throws IngestException {
		IngestHandler handler = null;
		try {
			if ( DataIOType.isExtPST(uri) ) {
				if (isWindows) {
					handler = instance.getIngestHandler(DataIOType.ExtType.PST);
					// On success the handler stays in the running list; it returns to the waiting
					// list only through release.
					return handler.execute(uri);
				} else {
					// if running non-windows return nothing so that pst is ignored.
					return null;
				}
			} else if ( DataIOType.isExtNSF(uri) ) {
					handler = instance.getIngestHandler(DataIOType.ExtType.NSF);
					return handler.execute(uri);
			} else {
				return null;
			}
		}
		catch( Throwable e ) {
			releaseAfterFailure( handler );
			throw IngestException.handleUnknownException( uri,  e);
		} 			
	}

	/**
	 * Same routing as the URI overload, but it returns null when ingestion is switched off.
	 */
	public IngestResult execute(BaseDocument document) throws IngestException {
		// return nothing if ingestion is not supported.
		if( ! isIngestionSupported() ) {
		    return null;
		}
		
		IngestHandler handler = null;
		try {
			String uri = document.getUri();
			if ( DataIOType.isExtPST(uri) ) {
				if (isWindows) {
					handler = instance.getIngestHandler(DataIOType.ExtType.PST);
					return handler.execute(document);
				} else {
					// if running non-windows return nothing so that pst is ignored.
					return null;
				}
			} else if ( DataIOType.isExtNSF(uri) ) {
					handler = instance.getIngestHandler(DataIOType.ExtType.NSF);
					return handler.execute(document);
			} else {
				return null;
			}
		}
		catch( Throwable e ) {
			releaseAfterFailure( handler );
			throw IngestException.handleUnknownException( document.getUri(), e );
		} 			
	}
	
	/**
	 * Any handler that is not a PSTHandler is filed under NSF. A handler absent from the running
	 * list, for example one released twice, causes a RuntimeException.
	 */
	public synchronized void release(IngestHandler handler) {
		DataIOType.ExtType type = DataIOType.ExtType.NONE;
		if ( handler instanceof PSTHandler ) {
			type = DataIOType.ExtType.PST;
		} else {
			type = DataIOType.ExtType.NSF;
		}
		
		ArrayList<IngestHandler> runningList = runningHandlers.get( type );
		ArrayList<IngestHandler> waitingList = waitingHandlers.get( type );
		
		if( runningList.contains( handler ) ) {
			runningList.remove(handler);
			waitingList.add(handler);
			return;
		}
		
		throw new RuntimeException( "Invalied Status" );
	}
	/**
	 * Terms waiting and running handlers alike, PST first. The first term that throws stops the
	 * loop and propagates.
	 */
	public synchronized void shutdown() throws ExtendedException {
		// Call all handlers to shutdown
		ArrayList<IngestHandler> allPST = allHandlers.get( DataIOType.ExtType.PST);
		ArrayList<IngestHandler> allNSF = allHandlers.get( DataIOType.ExtType.NSF);

		for ( IngestHandler handler : allPST) {
			handler.term();
		}
		
		for ( IngestHandler handler : allNSF ) {
			handler.term();
		}
	}
}
