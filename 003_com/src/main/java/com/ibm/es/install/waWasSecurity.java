package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

/**
 * Finds the cell's security.xml under the WebSphere install and sets securityEnabled, plus the
 * WAS_SECURITY_ENABLED variable, when global security is on.
 */
public class waWasSecurity extends WizardAction 
{
	public static final String COPYRIGHT = "IBM Confidential" + "OCO Source Materials" + "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" + "(c ) Copyright IBM Corp. 2003, 2004, 2005." + "  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

	protected String wasLocation = "";
	protected String wasndLocation = "";
	protected String wasndFlag = "";
	protected String was6Flag = "";
	protected String wasNode = "";
	protected boolean securityEnabled = false;
	/*---------------------------------------------------------
	 *  get wasLocation
	 */
	public String getWasLocation() {
		return wasLocation;
	}
	/*---------------------------------------------------------
	 *  set wasLocation
	 */
	public void setWasLocation( String wasLocation ) {
		this.wasLocation = wasLocation;
	}
	/*---------------------------------------------------------
	 *  get wasndLocation
	 */
	public String getWasndLocation() {
		return wasndLocation;
	}
	/*---------------------------------------------------------
	 *  set wasndLocation
	 */
	public void setWasndLocation( String wasndLocation ) {
		this.wasndLocation = wasndLocation;
	}
	/*---------------------------------------------------------
	 *  get wasndFlag
	 */
	public String getWasndFlag() {
		return wasndFlag;
	}
	/*---------------------------------------------------------
	 *  set wasndFlag
	 */
	public void setWasndFlag( String wasndFlag ) {
		this.wasndFlag = wasndFlag;
	}
	/*---------------------------------------------------------
	 *  get was6Flag
	 */
	public String getWas6Flag() {
		return was6Flag;
	}
	/*---------------------------------------------------------
	 *  set was6Flag
	 */
	public void setWas6Flag( String was6Flag ) {
		this.was6Flag = was6Flag;
	}
	/*---------------------------------------------------------
	 *  get was Node
	 */
	public String getWasNode() {
		return wasNode;
	}
	/*---------------------------------------------------------
	 *  set was Node
	 */
	public void setWasNode( String wasNode ) {
		this.wasNode = wasNode;
	}
	/*---------------------------------------------------------
	 *  get securityEnabled
	 */
	public boolean getSecurityEnabled() {
		return securityEnabled;
	}
	/*---------------------------------------------------------
	 *  set securityEnabled
	 */
	public void setSecurityEnabled( boolean securityEnabled ) {
		this.securityEnabled = securityEnabled;
	}
	/*---------------------------------------------------------
	 * Execute code 
	 */
	public void execute(WizardBeanEvent evt)
	{
		String inputFileName = null;
		String cellsDir = null;
		String cellName = null;

		//////////////////////////////////
		//	resolve parameters
		//////////////////////////////////
		was6Flag = resolveString( was6Flag );
		// The fields are overwritten with their resolved values; a flag counts as set only when it
		// equals "true", ignoring case.
		wasndFlag = resolveString( wasndFlag );
		wasLocation = resolveString( wasLocation );
		wasndLocation = resolveString( wasndLocation );
		wasNode = resolveString( wasNode );
		
		// Version 6 keeps cells under profiles/default/config/cells with the default cell
		// "Node01Cell"; earlier layouts use config/cells and "Network".
		if( was6Flag.equalsIgnoreCase( "true" ) ){
			if( wasndFlag.equalsIgnoreCase( "true" ) ){	
				cellsDir = resolveString( "$N(" + wasndLocation + "/profiles/default/config/cells" + ")" );
			} else {
				cellsDir = resolveString( "$N(" + wasLocation + "/profiles/default/config/cells" + ")" );
			}
			cellName = "Node01Cell";
		} else {
			if( wasndFlag.equalsIgnoreCase( "true" ) ){	
				cellsDir = resolveString( "$N(" + wasndLocation + "/config/cells" + ")" );
			} else {
				cellsDir = resolveString( "$N(" + wasLocation + "/config/cells" + ")" );
			}				
			cellName = "Network";
		}
		// The default cell directory is the node name followed by the cell name, e.g. node "srv1"
		// gives ".../cells/srv1Node01Cell/security.xml".
		inputFileName = resolveString( "$N(" + cellsDir +"/" + wasNode + cellName + "/security.xml" + ")" );
		logEvent( this, "dbg", "defaulting security.xml to " + inputFileName );

		// The actual cell directory may not match the default cell name. If the default
		// is not there, scan the cells dir for a directory that ends with our default
		// cell name; if none does, the last directory in the list is used.

		// check if security is enabled
		securityEnabled = false;
		// securityEnabled is reset before the search, so every early return or failure leaves it
		// false. The install variable is only ever set to "true" here, never cleared.
		try {
			FileService fs = (FileService)getService( "fileService" );

			//be optimistic try with the simple cellName
			if (!fs.fileExists( inputFileName )) {
				//not there, try matching the directories in the cells dir
				logEvent( this, "dbg", "security.xml not in default" );
				String[] dirs = fs.getDirectoryList( cellsDir, 1 );
				
				// No cell directories: give up with security reported off.
				if( dirs.length == 0 ){
					logEvent(this,"dbg","no directories found in " + cellsDir);
					return;
				}
				//it's only one dir? why complicate things?
				if (dirs.length == 1) {
					// A lone directory is used whatever its name.
					inputFileName = resolveString( "$N(" + cellsDir +"/" + dirs[0] + "/security.xml" + ")" );
					logEvent( this, "dbg", "directories found  " + inputFileName );
				} else {
					// Ends on the first directory whose name ends with the cell name, or on the
					// last one listed if none does; that file may still be missing.
					for (int dirIndex=0;dirIndex<dirs.length;dirIndex++) {
						// go for the first one that ends with our cell name
						inputFileName = resolveString( "$N(" + cellsDir +"/" + dirs[dirIndex] + "/security.xml" + ")" );
						logEvent( this, "dbg", "looking for security.xml dir "+dirs[dirIndex] );
						if (dirs[dirIndex].endsWith(cellName)) {
							logEvent(this,"dbg","found it");
							break;
						} else {
							logEvent(this,"dbg","Settling for this one - if more dirs - we will continue to try");
						} 
					} // end - dirs loop
				}
			}

			// If security.xml is still not found, security stays reported off.
			if (fs.fileExists( inputFileName )) {
				logEvent( this, "dbg", "security.xml is in " + inputFileName );
				String[] linesOfInputFile = fs.readAsciiFile( inputFileName );
				for( int ii=0; ii<linesOfInputFile.length; ii++ ){
					// Only a line that starts, after trimming, with the Security element is
					// checked, and enabled="true" must be on that same line with double quotes;
					// one match is enough, and later lines never reset it.
					if( linesOfInputFile[ii].trim().startsWith( "<security:Security" ) ){
						logEvent( this, "dbg", "security.xml line " + ii + " = " + linesOfInputFile[ii] );
						if( linesOfInputFile[ii].indexOf( "enabled=\"true\"" ) >= 0 ){
							securityEnabled = true;
							getServices().getISDatabase().setVariableValue( "WAS_SECURITY_ENABLED", "true" );
							logEvent( this, "dbg", "Security is enabled " + linesOfInputFile[ii] );
						}
					} // end - if line starts with
				} // end - lines loop
			} // end - if security.xml is in inputFileName
		} catch(Exception e){
			logEvent(this,"err",e.getMessage());
		} // end - getup name try catch
	} // end - execute
	/*---------------------------------------------------------
	 * Build method 
	 */
	public void build( WizardBuilderSupport support ) 
	{
		super.build( support );
		support.putRequiredService( "fileService" );

		support.logEvent( this, "msg1", "build waWasSecurity" );
		return;
	} // end - build
}
