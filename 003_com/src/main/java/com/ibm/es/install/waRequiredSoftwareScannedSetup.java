/*
 * Builds the required-software report shown after the system scan. createUnformattedTable checks
 * the selected features, install variables and earlier detection results, and adds rows pairing
 * each product with a localized status: installed, incompatible or not found. execute then renders
 * those rows as console text or as an HTML table with a scan-results column, followed by rule
 * texts. validDb2, validRtcl and displayRtcl test the same wizard values; they are called both for
 * logging and for choosing rows. Two flags link building to rendering: validDisplayFlag chooses
 * between the table and the error text, and not_found_flag adds a closing not-found note.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.util.Vector;

public class waRequiredSoftwareScannedSetup
	extends WizardAction {
				    public static final String COPYRIGHT =
							"IBM ConfidentialOCO Source Materials" +
							" DB2 Information Integrator OmniFind Edition" +
							" Version 8.2 (Program Number:  5724-C74)" +
							"(c ) Copyright IBM Corp. 2003, 2004, 2005." +
							"  The source code for this program is not " +
							"published or otherwise divested of its trade " +
							"secrets, irrespective of what has been " +
							"deposited with the U.S. Copyright Office.";


				    /*
				  	   * Description for the HTML
				  	   */
				    private String _htmlDisplay = null;


				    /*
				  	   * Description for the console
				  	   */
				    private String _consoleDisplay = null;
				    /**
				     * Cleared at the start of each table build and set by the branches that add
				     * rows. The crawler DB2 branch also sets it when neither DB2 row is added.
				     */
				    private boolean validDisplayFlag = false;
				    /**
				     * Set when any row reports not found; both renderers then append the not-found
				     * paragraph.
				     */
				    private boolean not_found_flag = false;

				    // unformatted table
				    Vector unfTbl = null;


				    /**
				  	  * Returns the console display.
				  	  */
				    public String getConsoleDisplay() {
								return _consoleDisplay;
				    }


				    /**
				  	  * Returns the Html display.
				  	  */
				    public String getHtmlDisplay() {
								return _htmlDisplay;
				    }


				    /*
				  	  * Set the default console description
				  	  */
				    private void setConsoleDisplayDef() {

								StringBuffer cd = new StringBuffer();

								// With no rows flagged, the buffer is replaced by the error text
								// alone. The rule texts below are still appended after it.
								if ( validDisplayFlag == false )
								 {
								 cd = new StringBuffer( resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"required.software.error)" ) );

								 }
								else
								 {
								 cd.append( resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"required.software.title)" ) + "\n" );

							     // The second header column is the scan-results title; each row's
							     // second line shows the status string instead of a version list.
							     cd.append( "      " + resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"scan.results.title)" ) + "\n" );


								 for ( int i=0; i<unfTbl.size(); i++ )
								 {
								 cd.append( ( (rowClass)unfTbl.elementAt(i) ).column1 + "\n" );
								 cd.append( "      " + ( (rowClass)unfTbl.elementAt(i) ).column2 + "\n" );
								 }
								}

								// add space
								cd.append( "\n\n" );

								// rules
								cd.append( resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"scan.results.incompatible)" ) );

								// The incompatible and compatible rule texts are appended whether
								// or not the table was shown.
								cd.append( "\n\n" );
								cd.append( resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"scan.results.compatible)" ) );

								// Only appended when some row reported a product as not found.
								if ( not_found_flag )
								 {
								 cd.append( "\n\n" );
								 cd.append( resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"scan.results.not.found)" ) );
								 }

								_consoleDisplay = cd.toString();
				    }


				    /*
				  	  * Sets the default HTML description
				  	  */
				    private void setHtmlDisplayDef() {

								StringBuffer hd = new StringBuffer();

								// As in the console case, this table start is discarded when the
								// error branch replaces the buffer.
								hd.append( "<TABLE BORDER=\"1\" WIDTH=\"100%\"" +
												" cellpadding=\"2\"" +
												"cellspacing=\"2\">\n" );

								if ( validDisplayFlag == false )
								 {
								 hd = new StringBuffer( resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"required.software.error)" ) );

								 }
								else
								 {

								 // adds the required software header
							     hd.append( "<TR>\n" );
								 // The first header column is fixed at 60% of the table width, and
								 // the second holds the scan-results title.
								 hd.append( "<TH WIDTH=\"60%\">" + resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"required.software.title)" ) + "</TD>\n" );

								 hd.append( "<TH ALIGN=\"CENTER\">" + resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"scan.results.title)" ) + "</TD>\n" );

								 hd.append( "</TR>\n" );


								 // adds the required component item and level
								 for ( int i=0; i<unfTbl.size(); i++ )
								 {
								 hd.append( "<TR>\n" );
								 hd.append( "<TD> " + ( (rowClass)unfTbl.elementAt(i) ).column1 + "</TD>\n" );
								 hd.append( "<TD> " + ( (rowClass)unfTbl.elementAt(i) ).column2 + "</TD>\n" );
								 hd.append( "</TR>\n" );
								 }

								 // Ends HTML
								 hd.append( "</TABLE>\n" );
								}

								// add space
								hd.append( "<BR><BR>\n" );

								// rules
								hd.append( resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"scan.results.incompatible)" ) );


								// The HTML output follows the same order as the console text,
								// using line breaks instead of newlines.
								hd.append( "<BR><BR>\n" );

								hd.append( resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"scan.results.compatible)" ) );

								if ( not_found_flag )
								 {
								 hd.append( "<BR><BR>\n" );
								 hd.append( resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"scan.results.not.found)" ) );
								 }

								_htmlDisplay = hd.toString();
				    }

				    /**
				     * True when a run-time client row is relevant: either the crawler uses a
				     * remote database or the controller is in a MultiNode installation, and no
				     * accepted DB2 server edition was detected. Example: crawler active,
				     * REMOTE_DB_SELECTED "true" and no edition detected gives true; the same with
				     * any edition detected gives false.
				     */
				    private boolean displayRtcl()
				    {
				    	boolean retStat = false;
				    	
						if ( ( ( resolveString("$P(fCrawler.active)").equalsIgnoreCase( "true" ) &&
						  		 resolveString("$V(REMOTE_DB_SELECTED)").equalsIgnoreCase("true") ) ||
						  	   ( resolveString("$P(fController.active)").equalsIgnoreCase( "true" ) &&
 						       	 resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)").equalsIgnoreCase("MultiNode") ) ) && 
				    			 !validDb2() ) 
				    	{
				    		retStat = true;
				    	}
				    	
				    	return retStat;
				    }
				    
				    /**
				     * True when any one of five detection results reports a matching DB2 edition.
				     * On Windows it reads the correctDb2EditionLevel flag of five separate
				     * detectors; elsewhere it reads five flags of the one Unix detector. The
				     * results are ORed, so a single match is enough.
				     */
				    private boolean validDb2()
				    {
				    	boolean retStat = false;
				    	
				    	if ( Utils.isWindows() )
				    	{
							    	if ( resolveString("$W(detectDB2ESEWin.correctDb2EditionLevel)").equalsIgnoreCase("true") ||
							    		 resolveString("$W(detectDB2CONEEWin.correctDb2EditionLevel)").equalsIgnoreCase("true") ||
							    		 resolveString("$W(detectDB2WSEWin.correctDb2EditionLevel)").equalsIgnoreCase("true") ||
									     resolveString("$W(detectDB2PEWin.correctDb2EditionLevel)").equalsIgnoreCase("true") ||
									     resolveString("$W(detectDB2EXPWin.correctDb2EditionLevel)").equalsIgnoreCase("true") 
									     )
							    	{
							    		retStat = true;
							    	}
				    	}
				    	else
				    	{
					    		if ( resolveString("$W(db2DetectUnix.db2eseFound)").equalsIgnoreCase("true") ||
						    		 resolveString("$W(db2DetectUnix.db2coneeFound)").equalsIgnoreCase("true") ||
						    		 resolveString("$W(db2DetectUnix.db2wseFound)").equalsIgnoreCase("true") ||
								     resolveString("$W(db2DetectUnix.db2peFound)").equalsIgnoreCase("true") ||
								     resolveString("$W(db2DetectUnix.db2expFound)").equalsIgnoreCase("true") 
								     )
						    	{
						    		retStat = true;
						    	}
				    	}
				    	
				    	return retStat;
				    }
				    
				    /**
				     * True only when DB2_RTCL_INSTALL is "false" and the platform's detection
				     * reports a compatible client. On Windows this comes from the run-time client
				     * detector; elsewhere it comes from the Unix detector's compatible-edition
				     * flag.
				     */
				    private boolean validRtcl()
				    {
				    	boolean retStat = false;
				    	
				    	if ( Utils.isWindows() )
				    	{
					    	if ( resolveString("$V(DB2_RTCL_INSTALL)").equalsIgnoreCase("false") &&
					    		 resolveString("$W(detectDB2RTCWin.correctDb2EditionLevel)").equalsIgnoreCase("true") )
					    	{
					    		retStat = true;
					    	}
				    	}
				    	else
				    	{
					    	if ( resolveString("$V(DB2_RTCL_INSTALL)").equalsIgnoreCase("false") &&
					    		 resolveString("$W(db2DetectUnix.db2CompatibleEditionFound)").equalsIgnoreCase("true") )
					    	{
					    		retStat = true;
					    	}
				    	}
				    	
				    	return retStat;
				    }
				    
				    /**
				  	  * Creates the unformatted vector table for console multi-colum format
				  	  */
				    private void createUnformattedTable() 
				    {

				    	// Any exception thrown while resolving or logging is caught at the end and
				    	// logged by its message. Rows and flags are left as far as they were
				    	// built.
				    	try {
								unfTbl = new Vector();
								// Both flags are reset here so that a repeated execute starts
								// again from false.
								validDisplayFlag = false;
								not_found_flag = false;

								// The three localized status strings are resolved once and shared
								// by every row added below.
								String installedStr     = resolveString( "$L(com.ibm.es.install.EsInstallResourceBundle, installed)" );
								String incompatibleStr  = resolveString( "$L(com.ibm.es.install.EsInstallResourceBundle, incompatible)" );
								String notFoundStr      = resolveString( "$L(com.ibm.es.install.EsInstallResourceBundle, not.found)" );

								logEvent( this, "msg1", "fCrawler.active = " + resolveString( "$P(fCrawler.active)" ) );
								logEvent( this, "msg1", "fController.active = " + resolveString( "$P(fController.active)" ) );
								logEvent( this, "msg1", "fSearchServer.active = " + resolveString( "$P(fSearchServer.active)" ) );
								logEvent( this, "msg1", "REMOTE_DB_SELECTED = " + resolveString( "$V(REMOTE_DB_SELECTED)" ) );
								logEvent( this, "msg1", "IS_SELECTED_INSTALLATION_TYPE = " + resolveString( "$V(IS_SELECTED_INSTALLATION_TYPE)" ) );
								// These log calls evaluate the three predicates, which resolve the
								// same wizard values again; they do not change the rows.
								logEvent( this, "msg1", "validDb2 = " + validDb2() );
								logEvent( this, "msg1", "validRtcl = " + validRtcl() );
								logEvent( this, "msg1", "displayRtcl = " + displayRtcl() );
								
								// With the crawler active and DB2_INSTALL "false", the DB2 server
								// is reported installed when an accepted edition was detected,
								// incompatible when none was but a local database was chosen, and
								// omitted otherwise. With any other DB2_INSTALL value, it is
								// reported not found unless a run-time client install is set.
								if ( resolveString( "$P(fCrawler.active)" ).equalsIgnoreCase( "true" ) )
								 {

									if ( resolveString( "$V(DB2_INSTALL)" ).equalsIgnoreCase("false") )
									{
										if ( validDb2() )
										{
						  				   unfTbl.addElement ( new rowClass( "DB2 Universal Database", installedStr ) ); 
										}
										else if ( resolveString( "$V(LOCAL_DB_SELECTED)" ).equalsIgnoreCase("true") )
										{
						  				   unfTbl.addElement ( new rowClass( "DB2 Universal Database", incompatibleStr ) ); 
										}
										
										// Set even when neither DB2 row was added, so the table
										// header is still shown.
										validDisplayFlag = true;
									}
									else if ( !resolveString( "$V(DB2_RTCL_INSTALL)" ).equalsIgnoreCase("true") ) 
									{										
						  				   // Reached when the DB2 server and the run-time client
						  				   // are not marked "false" and "true" respectively.
						  				   unfTbl.addElement ( new rowClass( "DB2 Universal Database", notFoundStr ) ); 
						  				   not_found_flag = true;
						  				   validDisplayFlag = true;
										}
								 }

								// A controller on a MultiNode installation (case-insensitive) adds
								// an installed DB2 row when an edition is detected. With the
								// crawler also active and DB2_INSTALL "false", a second installed
								// DB2 row is added as well.
								if ( resolveString( "$P(fController.active)" ).equalsIgnoreCase( "true" ) && 
									 resolveString( "$V(IS_SELECTED_INSTALLATION_TYPE)" ).equalsIgnoreCase("multinode") && 
				    				 validDb2() )
								 {
				  				   unfTbl.addElement ( new rowClass( "DB2 Universal Database", installedStr ) ); 
				  				   validDisplayFlag = true;
								 }
								
								// The client status is chosen in order: installed if validRtcl
								// holds, incompatible if DB2_RTCL_INSTALL is "false" but detection
								// did not match, otherwise not found. Because displayRtcl already
								// requires that no DB2 edition was detected, the last branch is
								// taken whenever DB2_RTCL_INSTALL is not "false".
								if ( displayRtcl() )
								{
									if ( validRtcl() )
									{
						  				   unfTbl.addElement ( new rowClass( "DB2 Run-time Client", installedStr ) );
						  				   validDisplayFlag = true;
									}
									else if ( resolveString("$V(DB2_RTCL_INSTALL)").equalsIgnoreCase("false") ) 
								    {										
										unfTbl.addElement ( new rowClass("DB2 Run-time Client", incompatibleStr) );
										validDisplayFlag = true;
								    }
								    else if ( !validDb2() )
								    {							    	
										unfTbl.addElement ( new rowClass("DB2 Run-time Client", notFoundStr) );
										not_found_flag = true;
										validDisplayFlag = true;
							    	}
								}


								 // With the search server active, a WebSphere row and an HTTP
								 // Server row are always added, and a plugin row is added only
								 // when WAS_6 is "true".
								 if ( resolveString( "$P(fSearchServer.active)" ).equalsIgnoreCase( "true" ) )
								 {
			
								// WAS
								if ( resolveString("$W(detectWas.currentWasDetected)").equalsIgnoreCase("true") )
								{
									// Installed when the current WebSphere level was detected,
									// incompatible when only some other WebSphere was detected,
									// otherwise not found.
									unfTbl.addElement ( new rowClass("WebSphere Application Server", installedStr) );
								}
								else if ( resolveString("$W(detectWas.anyWasDetected)").equalsIgnoreCase("true") )
								{
									unfTbl.addElement ( new rowClass("WebSphere Application Server", incompatibleStr) );
								}
								else
								{
									unfTbl.addElement ( new rowClass("WebSphere Application Server", notFoundStr) );
									
									not_found_flag = true;
								}

								// IHS
								if ( resolveString("$V(IHS_INSTALL)").equalsIgnoreCase("true") )
								 {
								 // IHS_INSTALL of "true" reports the HTTP Server as not found; any
								 // other value reports it installed.
								 unfTbl.addElement ( new rowClass("IBM HTTP Server", notFoundStr) );
								 not_found_flag = true;
								 }
								else
								{
									unfTbl.addElement ( new rowClass("IBM HTTP Server", installedStr) );
								}

								// WAS Plugin
								if ( resolveString("$V(WAS_6)").equalsIgnoreCase("true") )
								{
								 // The same rule as for the HTTP Server, keyed on
								 // WAS_PLUGIN_INSTALL.
								 if ( resolveString("$V(WAS_PLUGIN_INSTALL)").equalsIgnoreCase("true") )
									 {
									 unfTbl.addElement ( new rowClass("WebSphere Application Server Plugin", notFoundStr) );
									 not_found_flag = true;
									 }
									else 
									{
										unfTbl.addElement ( new rowClass("WebSphere Application Server Plugin", installedStr) );
									}
								}
							
								// Set after all search-server rows, since this branch always adds
								// at least two rows.
								validDisplayFlag = true;
								}

								if ( resolveString( "$P(fCrawler.active)" ).equalsIgnoreCase( "true" ) )
								{
									// INSTALL_CE_FLAG of "true" reports Content Edition as not
									// found; any other value reports it installed.
									if ( resolveString("$V(INSTALL_CE_FLAG)").equalsIgnoreCase("true") )
									 {
									   unfTbl.addElement ( new rowClass("WebSphere II Content Edition", notFoundStr) );
									   not_found_flag = true;
									 }
									else 
									{
										unfTbl.addElement ( new rowClass("WebSphere II Content Edition", installedStr) );
									}
								   
									validDisplayFlag = true;								
								 }
				} catch (Exception e) {
					logEvent(this, "msg1", e.getMessage());
				}


				    }


				    /**
				     * The table and flags are rebuilt on each call. Console mode is checked first;
				     * in silent mode nothing is rendered, and both display strings keep their
				     * earlier values.
				     */
				    public void execute( WizardBeanEvent event ) {

								createUnformattedTable();

								// console format
								if ( resolveString( "$W(defaults.isConsole)" ).equalsIgnoreCase( "true" ) )
								 setConsoleDisplayDef();
								// HTML format
								else if ( !resolveString( "$W(defaults.isSilent)" ).equalsIgnoreCase( "true" ) )
								 setHtmlDisplayDef();
				    }


				    /**
				  	  * rowClass is a helper to format the console output
				  	  * needed for multi-column format
				  	  */
				    class rowClass {
								 /**
								  * Product name and its localized status, printed as given by both
								  * renderers.
								  */
								 String column1 = "";
								 String column2 = "";

								 rowClass(String  col1, String col2 ) {
												 this.column1 = col1;
												 this.column2 = col2;
								    }
				    }

}
