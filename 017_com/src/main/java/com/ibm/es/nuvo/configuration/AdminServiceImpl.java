/*
 * Implements collection administration by handing collection creation and removal to the
 * configuration manager. The manager's checked exceptions become SiapiException, built with the
 * same numeric arguments throughout and the original exception as its cause. The parameter-list
 * createCollection builds a default configuration, sets its id and passes it to the
 * configuration-object overload, which performs the creation. getDocumentStatus asks a
 * DocumentTracker for tracking records that match a URL pattern, then writes them as a numbered
 * plain-text report to a stream the caller supplies.
 */
package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.api.AdminService;
import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.documenttracking.DocumentTracker;
import com.ibm.es.nuvo.documenttracking.DocumentTrackingInformation;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.common.ApplicationInfo;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Properties;
import java.util.Vector;

public class AdminServiceImpl
    implements AdminService
{
	private static final String copyright = 
	    "Acme Confidential OCO Source Materials 5724-R21 " +
	    "\u00A9 Copyright Acme Ltd.  2006, 2007.   All Rights Reserved." +
	    " The source code for this program is not published or otherwise divested of its trade secrets, " +
	    "irrespective of what has been deposited with the U.S. Copyright Office.";

    // ----------
    // Administer Collections
    // ----------
    public void createCollection(ApplicationInfo appInfo, 
                                 CollectionConfiguration configuration)
            throws SiapiException 
    {
        // The manager comes from its static accessor on every call, so this class holds no state
        // of its own between calls.
        ConfigurationManager configurationManager = ConfigurationManager.getConfigurationManager();
        try
        {
        	// The configuration object goes to the manager unchanged; appInfo is not consulted on
        	// this path.
        	configurationManager.createCollection( configuration, true );
        }
        catch ( ConfigurationManagerException e )
        {
            // Callers see only SiapiException, with the message "Cannot create collection" and the
            // manager's exception kept as the cause.
            SiapiException siapiException = new SiapiException(1, 24, "Cannot create collection", e);
            throw siapiException;
        }
    }

    public void createCollection(ApplicationInfo appInfo, 
                                 String collectionId, 
                                 String collectionLabel, 
                                 int optimizationMode, 
                                 String defaultLanguage, 
                                 java.util.Properties configProperties) 
            throws SiapiException 
    {
        CollectionConfiguration config = null;
        try
        {
        	// Any exception from building the default configuration is caught broadly and wrapped
        	// with the same message that the creation step uses.
        	config = CollectionConfiguration.createDefault();
        }
        catch ( Exception e )
        {
        	throw new SiapiException(1, 24, "Cannot create collection", e);
        }
        // Only the id is copied onto the default configuration before delegating; every other
        // setting keeps its default value.
        config.setId( collectionId );
        
        // Delegating to the other overload means creation failures are wrapped in exactly the same
        // way on both entry points.
        createCollection( appInfo, config );
    }

    public void createImportedReorganizedCollection(ApplicationInfo appInfo, 
                                                    String collectionId, 
                                                    String collectionLabel, 
                                                    int optimizationMode, 
                                                    String defaultLanguage, 
                                                    String sourceCollectionId, 
                                                    java.util.Properties configProperties) 
            throws SiapiException 
    {
    }

    public void destroyCollection(ApplicationInfo appInfo, 
                                  String collectionId) 
            throws SiapiException 
    {
        ConfigurationManager configurationManager = ConfigurationManager.getConfigurationManager();
        try
        {
        	// Removal can fail in three checked ways. Each is wrapped identically as "Cannot
        	// remove collection", so callers cannot tell them apart by message, only by the cause.
        	configurationManager.removeCollection( collectionId );
        }
        catch ( ConfigurationManagerException e )
        {
            SiapiException siapiException = new SiapiException(1, 24, "Cannot remove collection", e);
            throw siapiException;
        }
        catch ( ConfigurationObjectNotExistsException e )
        {
            SiapiException siapiException = new SiapiException(1, 24, "Cannot remove collection", e);
            throw siapiException;
        }
        catch ( InterruptedException e )
        {
            SiapiException siapiException = new SiapiException(1, 24, "Cannot remove collection", e);
            throw siapiException;
        }
    }

    public String[] getSearchableCollectionIDs(ApplicationInfo appInfo) 
            throws SiapiException 
    {
        
        return null;
    }

    public String[] getIndexableCollectionIDs(ApplicationInfo appInfo) 
            throws SiapiException 
    {
        return null;
    }

    public boolean isEnabledForSearch(ApplicationInfo appInfo, 
                                      String collectionId, 
                                      java.util.Properties configProperties) 
            throws SiapiException 
    {
        return false;
    }

    public boolean isEnabledForIndexing(ApplicationInfo appInfo, 
                                        String collectionId) 
            throws SiapiException
    {
        return false;
    }

    public void enableCollectionForSearch(ApplicationInfo appInfo, 
                                          String collectionId, 
                                          java.util.Properties configProperties) 
            throws SiapiException
    {
    }

    public void disableCollectionForSearch(ApplicationInfo appInfo, 
                                           String collectionId, 
                                           java.util.Properties configProperties) 
            throws SiapiException
    {
    }

    public void enableCollectionForIndexing(ApplicationInfo appInfo, 
                                            String collectionId, 
                                            java.util.Properties configProperties) 
            throws SiapiException 
    {
    }

    public void disableCollectionForIndexing(ApplicationInfo appInfo, 
                                             String collectionId, 
                                             java.util.Properties configProperties) 
            throws SiapiException 
    {
    }

    public String performAdminCommand(ApplicationInfo appInfo, 
                                      String vendorCommand, 
                                      String collectionId, 
                                      java.util.Properties configProperties) 
            throws SiapiException
    {
        return null;
    }

    public void createRemoteFederator(ApplicationInfo appInfo, 
                                      String vendorCommand, 
                                      java.util.Properties configProperties, 
                                      String[] remoteHosts) 
            throws SiapiException
    {
    }

    // ----------
    // Administer Applications
    // ----------
    public void associateApplicationWithCollection(ApplicationInfo appInfo, 
                                                   String applicationInfo, 
                                                   String collectionId) 
            throws SiapiException
    {
    }

    public void associateApplicationWithCollection(ApplicationInfo appInfo, 
                                                   String applicationId, 
                                                   String collectionId, 
                                                   int updateType) 
            throws SiapiException
    {
    }

    public void disassociateApplicationFromCollection(ApplicationInfo appInfo, 
                                                      String vendorCommand, 
                                                      String collectionId) 
            throws SiapiException 
    {
    }

    public void registerApplication(ApplicationInfo appInfo, 
                                    ApplicationInfo newAppInfo, int reserved) 
            throws SiapiException 
    {
    }

    public void unregisterApplication(ApplicationInfo appInfo, 
                                      String applicationId) 
            throws SiapiException 
    {
    }

	public void getDocumentStatus(ApplicationInfo appInfo, String collection, String urlPattern, int startOffset,
			int maxHit, OutputStream os) throws SiapiException {
		
		// A new tracker is built for each request, so no tracking state carries over from one
		// status call to the next.
		DocumentTracker tracker = new DocumentTracker();
		try {
			// The tracker fills this vector in place. Its boolean return value reports whether
			// more than maxHit matches existed.
			Vector<DocumentTrackingInformation> allInfo = new Vector<DocumentTrackingInformation>();
			boolean truncated = tracker.getDocumentInformation(collection, urlPattern, startOffset, maxHit, allInfo );
			// The PrintStream wraps the caller's stream and is not closed here, so the caller
			// keeps ownership of os.
			PrintStream ps = new PrintStream( os );
			ps.println( "collection:" + collection );
			ps.println( "urlPattern:" + urlPattern );
			ps.println( "maxHit:" + maxHit );
			ps.println( "startOffset:" + startOffset );
			ps.println();
			// The truncation notice appears after the header and before any records, so a reader
			// sees it before the partial list.
			if ( true == truncated )
			{
				ps.println( "more than results " + maxHit + 
							" retrieved, result truncated"
						  );
			}
			// Records are numbered from 1. Two records print as "1", the first record's text and a
			// blank line, then "2", the second record's text and another blank line.
			int count = 1;
			for ( DocumentTrackingInformation info : allInfo )
			{
				ps.println( count++ );
				// Each record's text comes from its own toString, so the report's record format is
				// set by DocumentTrackingInformation.
				ps.println( info.toString() );
				ps.println();
			}
			// A closing blank line ends the report, including when the list is empty.
			ps.println();
		} catch (ExtendedException e) {
			// A tracking failure is printed to standard error and rethrown as SiapiException with
			// the cause kept. os may hold only part of the report.
			e.printStackTrace();
			// Any ExtendedException raised while querying or writing ends the call here; nothing
			// further is written to os after the stack trace.
			throw new SiapiException(1, 24, "Cannot get document status", e);
		}
	}

}
