package com.ibm.es.install.action.wizard;

import com.ibm.es.install.EsConstants;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

import java.util.Vector;

/**
 * A <CODE>RequiredSoftwareScannedSetup</CODE> wizard action builds the text shown for the software scan,
 * as plain text for the console and as HTML otherwise. It lists the required and optional software
 * and whether each one was found.
 */
public class RequiredSoftwareScannedSetup extends WizardAction {
	
	public static final String COPYRIGHT= "Example ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private String _htmlDisplay = null;
	private String _consoleDisplay = null;
	/**
	 * This flag is shared by both tables and is set when either check ran. Both Def methods read
	 * it, so the tables must be built before any display is set. When neither component is active,
	 * each table is replaced by the error text.
	 */
	private boolean validDisplayFlag = false;
	private boolean not_found_flag = false;
	
	// tables of unformatted rows used to build the displays
	Vector unfTblRequired = null;
	Vector unfTblOptional = null;

	/**
	 * Gets the console display property for this action.
	 *
	 * @return The consoleDisplay value as a string.
	 */
	public String getConsoleDisplay(){
		return _consoleDisplay;
	}

	/**
	 * Gets the html display property for this action.
	 *
	 * @return The htmlDisplay value as a string.
	 */
	public String getHtmlDisplay(){
		return _htmlDisplay;
	}
	
	/**
	 * Appends the closing text to the console display property for this action.
	 */
	private void setConsoleDisplayEnding() {
		StringBuffer tempDisplay = new StringBuffer();
		
		tempDisplay.append(resolveString("$L("+EsConstants.MSG_BUNDLE+", scan.results.incompatible)"));
		tempDisplay.append("\n\n");
		tempDisplay.append(resolveString("$L("+EsConstants.MSG_BUNDLE+", scan.results.compatible)")); 

		
		// now add not found string to end of text
		if (not_found_flag) {
			tempDisplay.append("\n\n");	
			tempDisplay.append(resolveString("$L("+EsConstants.MSG_BUNDLE+", scan.results.not.found)"));
		}
		_consoleDisplay = new StringBuffer().append(_consoleDisplay).
			append(tempDisplay.toString()).toString();
	}
	
	/**
	 * Appends one titled table in console form: the title, an indented status heading, then for
	 * each row the name line and the indented status line. The title is a message key in the
	 * bundle, not display text.
	 */
	private void setConsoleDisplayDef(Vector unfTbl,String title) {
		StringBuffer tempDisplay = new StringBuffer();
		
		if (!validDisplayFlag) {   // if no software was checked - show error
			tempDisplay = new StringBuffer(resolveString("$L("+EsConstants.MSG_BUNDLE+", required.software.error)"));		 
		} else {  // create the report in consol format
			
			// add the title
			tempDisplay.append(new StringBuffer().append("").
					  append(resolveString("$L("+EsConstants.MSG_BUNDLE+", "+title+")")).append("\n").toString());
			tempDisplay.append(new StringBuffer().append("      ").
					  append(resolveString("$L("+EsConstants.MSG_BUNDLE+", scan.results.title)")).append("\n").toString());
						
			// now add a line pair per software entry
			for (int i=0; i< unfTbl.size(); i++) {
				tempDisplay.append(new StringBuffer().append("").append(((rowClass) unfTbl.elementAt(i)).column1).
						  append("\n").toString());
				tempDisplay.append(new StringBuffer().append("      ").append(((rowClass) unfTbl.elementAt(i)).column2).
						  append("\n").toString());
			}			
		}
		if (_consoleDisplay == null) {
			_consoleDisplay = tempDisplay.toString();
		} else {
			_consoleDisplay = new StringBuffer().append(_consoleDisplay).append("\n\n").toString();
			_consoleDisplay = new StringBuffer().append(_consoleDisplay).append(tempDisplay.toString()).toString();
		}
	}
	
	/**
	 * Appends the introductory text to the html display property for this action.
	 */
	private void setHtmlDisplayStart() {
		StringBuffer tempDisplay = new StringBuffer();
		tempDisplay.append(resolveString("$L("+EsConstants.MSG_BUNDLE+", scan.results.incompatible)"));
		tempDisplay.append("<BR><BR>\n");
		tempDisplay.append(resolveString("$L("+EsConstants.MSG_BUNDLE+", scan.results.compatible)")); 
		
		if (not_found_flag) {
			tempDisplay.append("<BR><BR>\n");
			tempDisplay.append(resolveString("$L("+EsConstants.MSG_BUNDLE+", scan.results.not.found)"));
		}
		tempDisplay.append("<BR>\n");
		_htmlDisplay = new StringBuffer().append(_htmlDisplay).append(tempDisplay.toString()).toString();
	}
	
	/**
	 * HTML counterpart of setConsoleDisplayDef. When validDisplayFlag is false, the opening TABLE
	 * tag is dropped along with everything else and only the error text is kept.
	 */
	private void setHtmlDisplayDef(Vector unfTbl,String title) {	
		StringBuffer tempDisplay = new StringBuffer("<TABLE BORDER=\"1\" WIDTH=\"100%\" cellpadding=\"2\"cellspacing=\"2\">\n");
		if (!validDisplayFlag) {   // if no software was checked - show error
			tempDisplay = new StringBuffer(resolveString("$L("+EsConstants.MSG_BUNDLE+", required.software.error)"));		
		} else {
			// add the header row with the table title
			tempDisplay.append("<TR>\n");
			tempDisplay.append(new StringBuffer().append("<TH WIDTH=\"60%\">").
					  append(resolveString("$L("+EsConstants.MSG_BUNDLE+", "+title+")")).append("</TD>\n").toString());
			
			// add the status column title 
			tempDisplay.append(new StringBuffer().append("<TH ALIGN=\"CENTER\">").
					  append(resolveString("$L("+EsConstants.MSG_BUNDLE+", scan.results.title)")).append("</TD>\n").toString());		
			tempDisplay.append("</TR>\n");
			
			// create a table row per software entry
			for (int i=0; i< unfTbl.size(); i++) {
				tempDisplay.append("<TR>\n");
				tempDisplay.append(new StringBuffer().append("<TD> ").append(((rowClass) unfTbl.elementAt(i)).column1).
						  append("</TD>\n").toString());
				tempDisplay.append(new StringBuffer().append("<TD> ").append(((rowClass) unfTbl.elementAt(i)).column2).
						  append("</TD>\n").toString());
				tempDisplay.append("</TR>\n");
			}
			tempDisplay.append("</TABLE>\n");
		}
		if (_htmlDisplay == null) {
			_htmlDisplay = tempDisplay.toString();
		} else {
			tempDisplay.append("<BR>\n");
			_htmlDisplay = new StringBuffer().append(_htmlDisplay).append(tempDisplay.toString()).toString();
		}
	}
	
	/**
	 * Builds the required rows only when the search server is active; otherwise it returns an
	 * empty vector. On any exception the error message is logged and the rows added so far are
	 * returned.
	 */
	private Vector createUnformattedTableRequired() {
		Vector unfTbl = null;
    	try {
			unfTbl = new Vector();
			
			String msg_installed = resolveString("$L("+EsConstants.MSG_BUNDLE+", installed)");
			String msg_incompatible = resolveString("$L("+EsConstants.MSG_BUNDLE+", incompatible)");
			String msg_not_found = resolveString("$L("+EsConstants.MSG_BUNDLE+", not.found)");
    		this.logEvent(this,"msg1","fCrawler.active = "+resolveString("$P(fCrawler.active)"));
    		this.logEvent(this,"msg1","fController.active = "+resolveString("$P(fController.active)"));
    		this.logEvent(this,"msg1","fSearchServer.active = "+resolveString("$P(fSearchServer.active)"));
    		this.logEvent(this,"msg1","IS_SELECTED_INSTALLATION_TYPE = "+resolveString("$V(IS_SELECTED_INSTALLATION_TYPE)"));
			// only check if search server is on
			if ( resolveString("$P(fSearchServer.active)").equalsIgnoreCase("true")) {
				//was
				if (resolveString("$V(WAS_VALID)").equalsIgnoreCase("true")) {
					unfTbl.addElement(new rowClass("WebSphere Application Server", msg_installed));
				} else {  // not valid but in use
					if (resolveString("$V(WAS_USE)").equalsIgnoreCase("true")) {
						unfTbl.addElement(new rowClass("WebSphere Application Server", msg_incompatible));
					} else {  // not found
						unfTbl.addElement(new rowClass("WebSphere Application Server", msg_not_found));
						not_found_flag = true;
					}
				}
				
				//ihs 
				if (resolveString("$V(IHS_INSTALL)").equalsIgnoreCase("true")) {
					unfTbl.addElement(new rowClass("IBM HTTP Server", msg_not_found));
					not_found_flag = true;
				} else {
					unfTbl.addElement(new rowClass("IBM HTTP Server", msg_installed));
				}
				
				//wasplug
				if (resolveString("$V(WAS_6)").equalsIgnoreCase("true")) {
					if (resolveString("$V(WAS_PLUGIN_INSTALL)").equalsIgnoreCase("true")) {
						unfTbl.addElement(new rowClass("WebSphere Application Server Plugin", msg_not_found));
						not_found_flag = true;
					} else {
						unfTbl.addElement(new rowClass("WebSphere Application Server Plugin", msg_installed));
					}
				}
				// This is reached only when no exception was thrown above, so a failed check
				// leaves the flag unchanged.
				validDisplayFlag = true;
			}
    	} catch (Exception ex) {
    		this.logEvent(this,"msg1",ex.getMessage());
    	}
   		return unfTbl;
	}
	
	
	/**
	 * Same contract as the required table, keyed on the crawler being active, with one row for
	 * Content Edition.
	 */
	private Vector createUnformattedTableOptional() {
		Vector unfTbl = null;
    	try {
			unfTbl = new Vector();
			String msg_installed = resolveString("$L("+EsConstants.MSG_BUNDLE+", installed)");
			String msg_not_found = resolveString("$L("+EsConstants.MSG_BUNDLE+", not.found)");
			
			// only check if crawler is on
			if ( resolveString("$P(fCrawler.active)").equalsIgnoreCase("true")) {
				//content edition
				if (!isTrue("CE_INSTALLED")) {
					unfTbl.addElement(new rowClass("WebSphere II Content Edition", msg_not_found));
					not_found_flag = true;
				} else {
					unfTbl.addElement(new rowClass("WebSphere II Content Edition", msg_installed));
				}
				validDisplayFlag = true;
			}
    	} catch (Exception ex) {
    		this.logEvent(this,"msg1",ex.getMessage());
    	}
   		return unfTbl;
	}
	
	/**
	 * Resolves the named wizard variable. Only a case-insensitive match of true counts, so an
	 * unset or any other value gives false.
	 */
	private boolean isTrue (String str)  {
		if (resolveString("$V("+str+")").equalsIgnoreCase("true")) {
			return true;
		}
		return false;
	}
    
	/**
	 * Executes the action.
	 *
	 * @param event The event to execute.
	 */
    public void execute(WizardBeanEvent event) {
    	// The displays are reset to empty rather than null, so the Def methods always take their
    	// append branch. As a result the console text starts with a blank-line pair and each HTML
    	// table ends with a break.
    	_consoleDisplay = "";
    	_htmlDisplay = "";
    	
    	// Order matters here. Both tables must be built first because they set validDisplayFlag
    	// and not_found_flag, which the display methods read.
    	unfTblRequired = createUnformattedTableRequired();
    	unfTblOptional = createUnformattedTableOptional();

		// The console gets the tables first, then the closing notes. The graphical UI gets the
		// notes first, then the tables. Silent mode builds neither display, and both stay empty.
		if (resolveString("$W(defaults.isConsole)").equalsIgnoreCase("true") ) {
			setConsoleDisplayDef(unfTblRequired,"required.software.title");
			setConsoleDisplayDef(unfTblOptional,"optional.software.title");
			setConsoleDisplayEnding();
		} else if (!resolveString("$W(defaults.isSilent)").equalsIgnoreCase("true")) {
			setHtmlDisplayStart();
			setHtmlDisplayDef(unfTblRequired,"required.software.title");
			setHtmlDisplayDef(unfTblOptional,"optional.software.title");
		}
	}
	
	/**
	 * One report row: column1 holds the product name and column2 holds the resolved status
	 * message.
	 */
	class rowClass {
		rowClass(String incolumn1, String incolumn2) {
			column1 = incolumn1;
			column2 = incolumn2;
		}
		String  column1 = "";
		String	column2 = "";
	};
}
