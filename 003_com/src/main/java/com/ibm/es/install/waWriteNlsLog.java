/*
 * Installer action that resolves a configured log path and message through the wizard's string
 * resolution and passes both to Utils.nlsLog. The setters take the raw values, and exceptions from
 * resolving or writing are logged, not thrown.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;

public class waWriteNlsLog extends WizardAction 
{
	public final static String COPYRIGHT = "IBM Confidential" + "OCO Source Materials" + "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005." + "  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	private String _nlsOutputLog;
	private String _message = null;
	/*---------------------------------------------------------
	 * Constructor
	 */
	public waWriteNlsLog()
	{
	}
	/*---------------------------------------------------------
	 * Set log file
	 */
	public void setNlsOutputLog( String nlsOutputLog )
	{
		_nlsOutputLog = nlsOutputLog;
	}
	/*---------------------------------------------------------
	 * Get log file for nlslog
	 */
	public String getNlsOutputLog()
	{
		return _nlsOutputLog;
	}
	/*---------------------------------------------------------
	 * Get message
	 */
	public String getMsg()
	{
		return _message;
	}
	/*---------------------------------------------------------
	 * Set message
	 */
	public void setMsg( String msg )
	{
		_message = msg;
	}	
	/*---------------------------------------------------------
	 * Run the installer action
	 */
	public void execute( WizardBeanEvent event )
	{
 		try{
			// The resolved path replaces the stored one, so getNlsOutputLog returns the resolved
			// form after a run and a later run resolves it again; the message is resolved fresh
			// each time and never stored.
			_nlsOutputLog = resolveString( _nlsOutputLog );
			Utils.nlsLog( _nlsOutputLog, resolveString( _message ) );
		} catch( Exception e ) {
			// writing the NLS log failed
			logEvent( this, "msg1", e );
		} // end - try catch
	}
	/*---------------------------------------------------------
	 * Build method
	 */
	public void build( WizardBuilderSupport support ) 
	{
		try{
			// Registers no service; a build error is logged with its message prefixed by "build".
			super.build( support );
			support.logEvent( this, "msg1", "build waWriteNlsLog" );
		} catch (Exception e) {
			support.logEvent( this, "err", "build" + e.getMessage() );
		}
		return;
	} // end - build
}
