/*
 * Builds the required-software summary shown before installation. execute first fills a Vector of
 * two-column rows from the selected features and database choices. It then renders those rows
 * either as indented console text or as an HTML table, depending on the wizard's console and
 * silent defaults. The rendered strings are kept in fields and read back through the two getters.
 * validDisplayFlag is set whenever a row is added and decides whether the table or the localized
 * error text is shown, so the table must be built before either renderer runs.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.util.Vector;

public class waRequiredSoftwarePreviewSetup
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
				     * Set to true by createUnformattedTable whenever it adds a row; both renderers
				     * show only the error text while it is false. It starts false, and nothing in
				     * this class sets it back.
				     */
				    private boolean validDisplayFlag = false;

				    // unformatted table
				    Vector unfTbl = null;


				    /**
				  	  * Returns the console display.
				  	  */
				    public String getConsoleDisplay() {
								// Null until execute has run in console mode.
								return _consoleDisplay;
				    }


				    /**
				  	  * Returns the Html display.
				  	  */
				    public String getHtmlDisplay() {
								// Null until execute has run in a mode that is neither console nor
								// silent.
								return _htmlDisplay;
				    }


				    /*
				  	  * Set the default console description
				  	  */
				    private void setConsoleDisplayDef() {

								StringBuffer cd = new StringBuffer();

								// With no rows, the empty buffer is replaced by the error text, so
								// only that text and the closing press-next line appear.
								if ( validDisplayFlag == false )
								 {
								 cd = new StringBuffer( resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"required.software.error)" ) );
								 }
								else
								 {
								 // The header is the required-software title followed by the
								 // acceptable-version title indented six spaces. Each row then
								 // prints its name on one line and its versions on the next with
								 // the same indent, e.g. "DB2 Universal Database" then "
								 // 8.2".
								 cd.append( resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"required.software.title)" ) + "\n" );

							     cd.append( "      " + resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"acceptable.version.title)" ) + "\n" );

								 for ( int i=0; i<unfTbl.size(); i++ )
								 {
								 cd.append( ( (rowClass)unfTbl.elementAt(i) ).column1 + "\n" );
								 cd.append( "      " + ( (rowClass)unfTbl.elementAt(i) ).column2 + "\n" );
								 }
								}

								// resolve string
								cd.append( resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"press.next.results)" ) );

								_consoleDisplay = cd.toString();
				    }


				    /*
				  	  * Sets the default HTML description
				  	  */
				    private void setHtmlDisplayDef() {

								StringBuffer hd = new StringBuffer();

								// The table start is written before the flag check; in the error
								// branch the buffer is replaced, so that markup is dropped.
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
								 hd.append( "<TH>" + resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"required.software.title)" ) + "</TD>\n" );

								 hd.append( "<TH ALIGN=\"CENTER\">" + resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"acceptable.version.title)" ) + "</TD>\n" );

								 hd.append( "</TR>\n" );


								 // adds the required component item and level
								 for ( int i=0; i<unfTbl.size(); i++ )
								 {
								 hd.append( "<TR>\n" );
								 // One table row per entry, in Vector order: the first cell is the
								 // product name and the second its accepted versions.
								 hd.append( "<TD> " + ( (rowClass)unfTbl.elementAt(i) ).column1 + "</TD>\n" );
								 hd.append( "<TD> " + ( (rowClass)unfTbl.elementAt(i) ).column2 + "</TD>\n" );
								 hd.append( "</TR>\n" );
								 }

								 // Ends HTML
								 hd.append( "</TABLE>\n" );

								 // add space
								 hd.append( "<BR><BR>\n" );
								}

								// resolve string
								hd.append( resolveString(
												"$L(com.ibm.es.install." +
												"EsInstallResourceBundle, " +
												"press.next.results)" ) );

								_htmlDisplay = hd.toString();
				    }


				    /**
				  	  * Creates the unformatted vector table for console multi-colum format
				  	  */
				    private void createUnformattedTable()
				    {

								// A new Vector on each call, so rows from an earlier execute do
								// not carry over. Rows are appended in the fixed order below,
								// which is the order both renderers show them.
								unfTbl = new Vector();


								// The DB2 server row is added only when the crawler feature is
								// active and a local database was chosen. Comparisons ignore case,
								// so "TRUE" also matches.
								if ( resolveString( "$P(fCrawler.active)" ).equalsIgnoreCase( "true" ) &&
								  resolveString( "$V(LOCAL_DB_SELECTED)" ).equalsIgnoreCase("true") )
								 {
								 unfTbl.addElement ( new rowClass( "DB2 Universal Database", "8.2" ) );
								 validDisplayFlag = true;
								 }


								// These log lines only record the inputs to the checks; they do
								// not affect the table.
								logEvent( this, "msg1", "fCrawler.active = " + resolveString( "$P(fCrawler.active)" ) );
								logEvent( this, "msg1", "fController.active = " + resolveString( "$P(fController.active)" ) );
								logEvent( this, "msg1", "REMOTE_DB_SELECTED = " + resolveString( "$V(REMOTE_DB_SELECTED)" ) );
								logEvent( this, "msg1", "IS_SELECTED_INSTALLATION_TYPE = " + resolveString( "$V(IS_SELECTED_INSTALLATION_TYPE)" ) );


								// A single run-time client row is added when the crawler uses a
								// remote database or the controller is in a MultiNode
								// installation. If both hold, it is still added once. Example:
								// crawler active with REMOTE_DB_SELECTED true adds this row plus
								// the Content Edition row below, two rows in all.
								if ( ( resolveString( "$P(fCrawler.active)" ).equalsIgnoreCase( "true" ) &&
								  resolveString( "$V(REMOTE_DB_SELECTED)" ).equalsIgnoreCase("true") ) ||

								     ( resolveString( "$P(fController.active)" ).equalsIgnoreCase( "true" ) &&
 								 resolveString( "$V(IS_SELECTED_INSTALLATION_TYPE)" ).equalsIgnoreCase("MultiNode") ) )
								 {
								 unfTbl.addElement( new rowClass( "DB2 Run-time Client", "8.2" ) );
								 validDisplayFlag = true;
								 }


								// An active search server adds two rows, each with a
								// comma-separated list of accepted versions in its second column.
								if ( resolveString( "$P(fSearchServer.active)" ).equalsIgnoreCase( "true" ) )
								 {
								 unfTbl.addElement( new rowClass( "WebSphere Application Server", "5.1.1, 5.1.1.3, 6.0.2" ) );
								 unfTbl.addElement( new rowClass( "IBM HTTP Server", "1.3.28, 6.0" ) );
								 validDisplayFlag = true;
								 }

								if ( resolveString( "$P(fCrawler.active)" ).equalsIgnoreCase( "true" ) )
								 {
								 unfTbl.addElement( new rowClass( "WebSphere II Content Edition", "8.3" ) );
								 validDisplayFlag = true;
								 }
				    }


				    /**
				     * The table is rebuilt on every call before rendering. The console check is
				     * made first; in silent mode neither renderer runs, so both display strings
				     * keep their previous values.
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
								  * Product name and its version or status text, printed exactly as
								  * given by both renderers.
								  */
								 String column1 = "";
								 String column2 = "";

								 rowClass(String  col1, String col2 ) {
												 this.column1 = col1;
												 this.column2 = col2;
								    }
				    }

}
