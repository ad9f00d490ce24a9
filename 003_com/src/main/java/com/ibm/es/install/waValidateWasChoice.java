/*
 * Installer action that shows a popup offering continue or change, with a resolved title and a
 * word-wrapped prompt, and records the answer as the choice "continue" or "goto". Running the
 * action calls the popup routine, which builds the request, asks the wizard UI and passes the
 * answer through setChoice. Without a Swing, AWT or console UI nothing is shown and the choice is
 * left as it was; callers read the result through getChoice.
 */
package com.ibm.es.install;

import com.installshield.util.UserInputRequest;
import com.installshield.util.UserInputResponse;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.WizardUI;
import com.installshield.wizard.awt.AWTWizardUI;
import com.installshield.wizard.console.ConsoleWizardUI;
import com.installshield.wizard.swing.SwingWizardUI;

import java.util.StringTokenizer;

public class waValidateWasChoice extends WizardAction
{
	public static final String COPYRIGHT = "IBM Confidential" + "OCO Source Materials" + "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005." + "  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	
	/**
	 * Has no initial value, so getChoice returns null until setChoice runs or a popup is answered.
	 */
	protected String _choice;
	protected String _title = "";
	protected String _prompt = "";
	/*---------------------------------------------------------
	 * Constructor
	 */
	public waValidateWasChoice()
	{
	}
	/*---------------------------------------------------------
	 * Get the Choice
	 */
	public String getChoice()
	{
		return _choice;
	}
	/*---------------------------------------------------------
	 * Set the Choice
	 */
	public void setChoice(String choice)
	{
		// Keeps only two values: null or anything other than "goto" in any case becomes
		// "continue", so "abort" gives "continue" while "GOTO" is stored as "GOTO".
		if( choice == null || !choice.equalsIgnoreCase("goto")){
			choice = "continue";
		}
		_choice = choice;
	}
	/*---------------------------------------------------------
	 * Get the Title
	 */
	public String getTitle()
	{
		return _title;
	}
	/*---------------------------------------------------------
	 * Set the Title
	 */
	public void setTitle(String title)
	{
		_title = title;
	}
	/*---------------------------------------------------------
	 * Get the Prompt
	 */
	public String getPrompt()
	{
		return _prompt;
	}
	/*---------------------------------------------------------
	 * Set the Prompt
	 */
	public void setPrompt(String prompt)
	{
		_prompt = prompt;
	}
	/*---------------------------------------------------------
	 * Format a string for display in pop up input request
	 */
	private String formatMessage( String msg )
	{
		StringBuffer formattedPrompt = new StringBuffer();
		int numCharPerLine = 0;
		int maxline = 80;
		
		// Splits only on space, tab and form feed, so line breaks stay inside tokens; each token
		// is appended with one leading space, and those spaces are not counted toward the line
		// length.
		StringTokenizer msgTokens = new StringTokenizer( resolveString( msg ), " \t\f" );
		while( msgTokens.hasMoreTokens() ){
			String nextToken = msgTokens.nextToken();
			if( nextToken.indexOf( '\n' ) > 0 ){
				formattedPrompt.append( " "+ nextToken );
				// A token holding a line break after its first character restarts the count at the
				// break and what follows it: "end.\nNext" gives 9 - 4 = 5.
				numCharPerLine = nextToken.length() - nextToken.lastIndexOf( '\n' );
			} else if( nextToken.indexOf( '\r' ) > 0 ){
				formattedPrompt.append( " "+ nextToken );
				numCharPerLine = nextToken.length() - nextToken.lastIndexOf( '\r' );
			} else if( Character.getNumericValue( nextToken.charAt( 0 ) ) < 0 ){
				formattedPrompt.append( " "+ nextToken );
				numCharPerLine = nextToken.length() - nextToken.lastIndexOf( '\r' );
			} else if( (numCharPerLine + nextToken.length()) > maxline ){
				formattedPrompt.append( "\n"+ nextToken );
				numCharPerLine = nextToken.length();
			} else {
				formattedPrompt.append( " "+ nextToken );
				numCharPerLine += nextToken.length();
			}
		}
		return formattedPrompt.toString();
	} // end - formatMessage
	/*---------------------------------------------------------
	 * Give user a choice to do nothing or change the was info
	 */
	protected void askUserWhatToDo()
	{		
		WizardUI ui = getWizard().getUI();
		UserInputRequest request=new UserInputRequest();
		Object options[] = new Object[2];
		
		request.setTitle(resolveString( getTitle() ) );
		request.setPrompt( formatMessage( resolveString( getPrompt() ) ) );
		// continue option
		options[0] = resolveString( "$L(com.installshield.wizard.i18n.WizardResources, continue)" );
		// change option
		options[1] = resolveString( "$L(com.ibm.es.install.EsInstallResourceBundle, popup.option.change)" );

		request.setResponseOptions(options);
		request.setDefaultResponse(options[1]);
		
		// Only these three UI kinds get the popup; any other UI leaves _choice as it was, for
		// example as set from a response file.
		if( ui instanceof SwingWizardUI || ui instanceof AWTWizardUI || ui instanceof ConsoleWizardUI ){
			UserInputResponse response=ui.userInputRequested(request);
			logEvent( this, "msg1", "User selected "+ (String)response.getResponse() + " to deal with was validation" );
			// Only the continue option object itself selects continue; every other response stores
			// goto.
			if( response.getResponse() == options[0] ){
				setChoice( "continue" );
				logEvent( this, "msg1", "continue" );
			} else { // response.getResponse() == options[1]
				setChoice("goto");
				logEvent( this, "msg1", "goto" );
			}
		} else { // No UI that can show a pop up
			logEvent( this, "msg2", "Running in Silent mode can't display pop up. Assume that they set the flag from the response file." );
		} 	
	} // end - askUserWhatToDo	
	/*---------------------------------------------------------
	 * Run the installer action
	 */
	public void execute( WizardBeanEvent event )
	{
 		// Any exception from the popup is logged by its message only and leaves the choice
 		// unchanged.
 		try{
 			askUserWhatToDo();
		} catch( Exception e ) {
			logEvent( this, "err", e.getMessage() );
		}
	}	
	/*---------------------------------------------------------
	 * Build method 
	 */
	public void build( WizardBuilderSupport support ) 
	{
		try{
			super.build( support );
			support.logEvent( this, "msg1", "build waValidateWasChoice" );
		} catch (Exception e) {
			support.logEvent( this, "err", "build" + e.getMessage() );
		}
		return;
	} // end - build
}
