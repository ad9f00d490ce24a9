package com.ibm.es.nuvo.status;

import com.ibm.es.nuvo.GlobalSystem;
import com.ibm.es.nuvo.api.ManagerFactory;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.httplistener.ContextType;
import com.ibm.es.nuvo.indexer.IndexerMonitoringInterface;
import com.ibm.es.nuvo.jvm.JvmSupportManager;
import com.ibm.es.nuvo.tokenizer.TokenizerMonitor;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;

public class StatusRouter {
	private static final String ReleaseNameElement = "releaseName";
	private static final String ReleaseFileElement = "releaseFile";
	private static final String ReleaseJarFileElement = "releaseJarFile";
	
	private static final String StatusElement = "status";

	
	
	public static String processStatusRequest( String path, Hashtable<String,String> params, boolean adminRequest )
	{
		String result;
		
		String action = params.get("statusAction");
		
		if ( action != null ) {
			if ( "runGC".equalsIgnoreCase(action) ) {
				result = runGarbageCollector( params, adminRequest);
			} else if ( "heapDump".equalsIgnoreCase(action) ) {
				result = takeHeapDump(adminRequest);
			} else if ( "setEnvVar".equalsIgnoreCase(action) ) {
				String name = params.get("name");
				String value = params.get("value");
				result = setEnvVar( adminRequest, name, value );
			} else if ( "runOverlayIndexBuild".equalsIgnoreCase(action) ) {
				// Build the overlay indexes.
				String index = params.get( "index" );
				System.out.println( "Starting overlay index build on collection " + index );
				try {
					ManagerFactory.getCaseManager().buildOverlayIndex( index, null, false );
					result = buildXMLCommandStatusDoc( "Overlay index build successful on " + index );
					System.out.println( "Overlay index build finished ");
				} catch ( Exception e ) {
					// If it didn't work, print the error to the client.
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					PrintStream ps = new PrintStream(os);
					e.printStackTrace(ps);
					ps.close();
					result = buildXMLCommandStatusDoc( new String( os.toByteArray()) );
				}
				System.out.println( "Overlay index build ended ");

			} else {
				result = buildXMLCommandStatusDoc( "Unknown status action \"" + action + "\".  Only heapDump and runGC are supported." );
			}
		} else {
			// No action specified, so we're supposed to return status.
			result = getGlobalStatus( params );		
		}
		
		return result;
	}

	
	public static String getGlobalStatus(Hashtable<String,String> params)
	{
		boolean jvmOnly = false;
		boolean showCollectionDetails = false;
		
		// See if jvm Only is specified.
		String tmp = params.get("jvmOnly");
		if ( tmp != null ) {
			jvmOnly = tmp.equalsIgnoreCase("true");
		}

		// See if collection details are specified.
		tmp = params.get("collectionDetails");
		if ( tmp != null ) {
			showCollectionDetails = tmp.equalsIgnoreCase("true");
		}
	
		// Get the system parameters
		GlobalSystem system = GlobalSystem.getSingleInstance();
		
		// Setup the document for the return result
		String newLine = System.getProperty("line.separator");

		XMLTagger xmltag = new XMLTagger(true,150000);
		
		// Build the document status tags
		xmltag.openStartElement(StatusElement);
		xmltag.writeAttr("version", "3.0");
		xmltag.closeTag();
		
		xmltag.startElement("time");
		xmltag.writeText(DateFormat.getDateTimeInstance().format(new Date()));
		xmltag.endElement("time");

		if (jvmOnly) {
			JvmStatus.getStatus(xmltag);
		} else {

			ReleaseInfo releaseInfo = ReleaseInfo.getReleaseInfo();
			xmltag.startElement( ReleaseNameElement );
			xmltag.writeText( releaseInfo.getReleaseName() );
			xmltag.endElement( ReleaseNameElement );

			xmltag.startElement( ReleaseFileElement );
			xmltag.writeText( releaseInfo.getReleaseFileName() );
			xmltag.endElement( ReleaseFileElement );

			GlobalSystem.getSingleInstance().getRemoteRequestStatistics().getStatus(xmltag);

			String jarFileName = releaseInfo.getReleaseJarFileName();
			if ( jarFileName != null && jarFileName.length() > 0 ) {
				xmltag.startElement( ReleaseJarFileElement );
				xmltag.writeText( jarFileName );
				xmltag.endElement( ReleaseJarFileElement );
			}

			DocQueueStatus.getStatus(xmltag,false);

			JvmStatus.getStatus(xmltag);

			// Build the collection status tags
			CollectionStatus.getStatus(xmltag,showCollectionDetails);

			SearchableStatus.getStatus(xmltag);

			CrawlerStatus.getStatus(xmltag);

			IndexTraceStatus.getStatus(xmltag);
			
			TokenizerMonitor.getInstance().getStatus(xmltag);

			IndexerMonitoringInterface indexerMonitor = system.getIndexerMonitor();
			if ( indexerMonitor != null ) {
				indexerMonitor.getStatus(xmltag);
			}
		}
		
		xmltag.endElement(StatusElement);

		// Return the document in the form of a string.
		String xmlDoc = xmltag.getXML();
		
		// Setup a string buffer for the final document.
		StringBuilder reply = new StringBuilder( xmlDoc.length() + 1500 );

		// Build the declaration section for the XML Doc and add it to the reply
		XMLTagger declTagger = new XMLTagger(true);
		declTagger.startPI("xml");
		declTagger.writeAttr("version", "1.0");
		declTagger.writeAttr("encoding","UTF-8");
		declTagger.endPI();
		reply.append(declTagger.getXML());
		reply.append(newLine);

		// Add the XSL processing instructions.
		String xslContext = ContextType.ResourceStylesheets.getContextPath();
		String xslAttrValue = xslContext + "/globalStatus.xsl";
		reply.append("<?xml-stylesheet type=\"text/xsl\" href=\"" + xslAttrValue + "\"?>");
		reply.append(newLine);
		
		
		reply.append(xmlDoc);
		reply.append(newLine);
		
		return reply.toString();
	}

	@edu.umd.cs.findbugs.annotations.SuppressWarnings(value="Dm", justification="Its ok")
	protected static String runGarbageCollector( Hashtable<String,String> params, boolean adminRequest )
	{
		String result;
		
		if ( adminRequest ) {
			// Call system.gc() to take the garbage collector.
			System.out.println("Taking gc");
			System.gc();
			
			// Get current status to return to caller.
			result = getGlobalStatus(params);
		} else {
			result = buildXMLCommandStatusDoc( "Function runGC not allowed through /api/monitor context.  Use the /api/admin context instead." );
		}
		
		return result;
	}
	
	
	protected static String takeHeapDump( boolean adminRequest )
	{
		String result;
		
		if ( adminRequest ) {
			// Ask the JVM support layer to take a heap dump.
			try {
				JvmSupportManager.getJvmSupportInterface().takeHeapDump();
			} catch( Exception e ) {
				return buildXMLCommandStatusDoc("HeapDump " + e.toString() );
			}
			result = buildXMLCommandStatusDoc( "HeapDump successfully taken");
		} else {
			result = buildXMLCommandStatusDoc( "Function heapDump not allowed through /api/monitor context.  Use the /api/admin context instead." );
		}
		
		return result;
	}

	
	protected static String setEnvVar( boolean adminRequest, String name, String value )
	{
		String result;
		
		if ( adminRequest ) {
			System.setProperty( name, value );
			result = buildXMLCommandStatusDoc( "Variable " + name + " set to " + value );
		} else {
			result = buildXMLCommandStatusDoc( "Function setEnvVar not allowed through /api/monitor context.  Use the /api/admin context instead." );
		}
		
		return result;
	}
	
	
	/**
	 * Helper function to build a status document to return to the caller.
	 */
	private static String buildXMLCommandStatusDoc( String text )
	{
		// Setup the document for the return result
		String newLine = System.getProperty("line.separator");

		XMLTagger xmltag = new XMLTagger(true);
		
		// Build the document status tags
		xmltag.startElement(StatusElement);
		xmltag.writeText( text );
		xmltag.endElement(StatusElement);
		
		// Return the document in the form of a string.
		String xmlDoc = xmltag.getXML();
		
		// Setup a string buffer for the final document.
		StringBuilder reply = new StringBuilder( 2000 );

		// Build the declaration section for the XML Doc and add it to the reply
		XMLTagger declTagger = new XMLTagger(true);
		declTagger.startPI("xml");
		declTagger.writeAttr("version", "1.0");
		declTagger.writeAttr("encoding","UTF-8");
		declTagger.endPI();
		reply.append(declTagger.getXML());
		reply.append(newLine);

		// Add the XSL processing instructions.
		String xslContext = ContextType.ResourceStylesheets.getContextPath();
		String xslAttrValue = xslContext + "/commandResult.xsl";
		reply.append("<?xml-stylesheet type=\"text/xsl\" href=\"" + xslAttrValue + "\"?>");
		reply.append(newLine);
		
		
		reply.append(xmlDoc);
		reply.append(newLine);
		
		return reply.toString();
	}
}
