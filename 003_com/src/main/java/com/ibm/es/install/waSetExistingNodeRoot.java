/*
 * Reads a VPD file located under the resolved install directory and copies a location from it into
 * the NODE_ROOT wizard variable, so later install steps use it. Each line that contains the marker
 * string is split on single quotes, and its fourth token is taken as the location. A missing file
 * is only logged, and exceptions are caught and logged.
 */
package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.file.FileService;

import java.util.StringTokenizer;

public class waSetExistingNodeRoot extends WizardAction {


public void execute( WizardBeanEvent evt ) {
        // resolveString expands the expression, and the result is passed to the Utils helper to
        // obtain the path of the file to read.
        String vpdFile = Utils.getOmnifind83VpdFileName(resolveString("$N($D(install))"));
     String nodeRoot = null;
	String nodeRootVar = "NODE_ROOT";
	try {
		int idx = 0 ;
	        StringTokenizer token;
		FileService fileService = (FileService)getService("fileService");
		logEvent(this, "msg1", "vpd file is " + vpdFile);
		if (fileService.fileExists(vpdFile)) {
        		  	String[] vpdTEXT  = fileService.readAsciiFile(vpdFile);
	                   for(int ix1  =0; ix1 < vpdTEXT.length; ix1++) {
	                   // A match needs the marker after the first character, so a line that starts
	                   // with the marker is skipped.
	                   if (vpdTEXT[ix1].indexOf("f26980e274122ef0d7ad29310f73ec7ac6") > 0) {
                               int cnt =0;
     	                       // StringTokenizer drops empty tokens. For a line like x'a'y'b'z the
     	                       // tokens are x, a, y, b, z, and cnt 3 selects b; consecutive quotes
     	                       // do not add to the count.
     	                       token = new StringTokenizer(vpdTEXT[ix1],"'");
			       String loc = "";
     			       while (token.hasMoreTokens()) {
			          String tk = token.nextToken();
				  logEvent(this,"msg1","VPD count = " + cnt + " token = " + tk);
			        if (cnt == 3) nodeRoot=tk;
			     cnt++;
			  }
                                // update NODE_ROOT so it will be used on install
                          getServices().getISDatabase().setVariableValue(nodeRootVar,nodeRoot);
                          logEvent(this,"msg1","Omnifind found at " + nodeRoot + " " + nodeRootVar + " is " + resolveString("$V(" + nodeRootVar + ")"));
			  }   // if found the file in vpd
	    }   // for all the lines in vpd
	   } else
	    logEvent(this, "msg1", "Vpd not found");
    	} catch (Exception e) { logEvent(this, "msg1", e ); } 
}
/**
 * Declaring fileService as required lets getService return it at run time.
 */
public void build( WizardBuilderSupport support ) {
    super.build( support );
    support.putRequiredService("fileService");
    support.logEvent(this, "msg1", "build waSetExistingNodeRoot" );
}

public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

}
