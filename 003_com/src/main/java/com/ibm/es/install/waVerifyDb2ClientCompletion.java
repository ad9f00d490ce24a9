package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

/**
 * Polling action: each execute is one attempt to find the completion message in the file at the
 * path; isDone turns true on a match or once attempts run out, and does not tell the two apart.
 */
public class waVerifyDb2ClientCompletion extends WizardAction
{
	public static final String COPYRIGHT = "IBM Confidential" + "OCO Source Materials" + "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005." + "  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	private String _completionMsg = "";
	private int _currAttemptNumber = 0;
	private String _maxAttemptString;
	private int _maxAttemptNumber;
	private String _path;
	private boolean _isDone = false;
	/*---------------------------------------------------------
	 * Default constructor
	 */
	public waVerifyDb2ClientCompletion()
	{
	}
	/*---------------------------------------------------------
	 * Max attempts
	 */
	public void setMaximumAttepts( String maximumAttempts )
	{
		_maxAttemptString = maximumAttempts;
		
	}
	/*---------------------------------------------------------
	 * Get num attempts
	 */
	public String getMaximumAttepts()
	{
		return _maxAttemptString;
	}
	/*---------------------------------------------------------
	 * Set completion Msg
	 */
	public void setCompletionMsg( String completionMsg )
	{
		_completionMsg = completionMsg;
	}
	/*---------------------------------------------------------
	 * Get completion message
	 */
	public String getCompletionMsg()
	{
		return _completionMsg;
	}
	/*---------------------------------------------------------
	 * Set Path
	 */
	public void setPath( String path )
	{
		_path = path;
	}
	/*---------------------------------------------------------
	 * Get Path
	 */
	public String getPath()
	{
		return _path;
	}
	/*---------------------------------------------------------
	 * is complete
	 */
	public boolean isDone()
	{
		return _isDone;
	}		
	/*---------------------------------------------------------
	 * Execute code:
	 * Read the file at the configured path to see if it holds
	 * the completion message. If it does, we are done; otherwise
	 * we stay not done until the maximum number of attempts is hit.
	 */
	public void execute( WizardBeanEvent event )
	{
		try{
			// Parsed on every run; a null or non-numeric value falls back to 25 and also
			// overwrites the string property.
			_maxAttemptNumber = new Integer( _maxAttemptString ).intValue();
		} catch( Exception e ) {
			_maxAttemptNumber = 25;
			_maxAttemptString = "25";
			logEvent( this, "err", "Error attempting to set up max attempts defaulting to 25 " + e.getMessage() );
		}
		// Strictly greater, so with a maximum of 25 the file is read on 26 calls and the 27th call
		// only marks the action done.
		if( (_currAttemptNumber > _maxAttemptNumber) ){
			_isDone = true;
			logEvent( this, "msg1", "Maxed out on attempts" );
			return;
		}
		_currAttemptNumber++;
		try{
			StringBuffer path  = new StringBuffer( );
			FileService fs = (FileService)getService("fileService");
			String fileToReadPath = resolveString( "$N("+ getPath() + ")" );
			logEvent(this,"msg1","file is "+fileToReadPath);
			if(fs.fileExists(fileToReadPath) ){
				String[] lines = fs.readAsciiFile( fileToReadPath );
				for (int lineIndex = 0;lineIndex < lines.length;lineIndex++) {
					// A match anywhere in a line counts, including at its first character.
					if( lines[lineIndex].indexOf( _completionMsg ) >= 0){
						_isDone = true;
						return;
					} // end - if
				}
			}
		}catch(Exception e){
			// A failed read is logged and still counts as an attempt.
			logEvent(this,"err",e);
		}
	}
	/*---------------------------------------------------------
	 * Build method 
	 */
	public void build( WizardBuilderSupport support ) 
	{
		try{
			super.build( support );
			support.putRequiredService( "fileService" );
			support.logEvent( this, "msg1", "build waVerifyDb2ClientCompletion" );
		} catch (Exception e) {
			support.logEvent( this, "err", "build" + e.getMessage() );
		}
		return;
	} // end - build
}
