/*
 * Replaces the install's required-bytes figure with a size given in megabytes. Details of the
 * table are logged before and after the change.
 */
package com.ibm.es.install.action.product;

import com.ibm.es.install.action.wizard.InstallLogger;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.RequiredBytesTable;

import java.util.Enumeration;

/**
* This class contains actions to be performed while 
* installation of the product files.
*/

public class FixInstallSize extends ProductAction {

	/**
	 * Holds copyright
	 */
	public static final String COPYRIGHT = "Example Corp ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  
    private String sizeInMB;

    public void setSizeInMB(String msg) {
        sizeInMB = msg;
    }
    public String getSizeInMB(){
        return sizeInMB;
    }

    public void install(ProductActionSupport n) {

        try {
            RequiredBytesTable requiredBytes = new RequiredBytesTable();
            
            logEvent(this,"msg1", "Required Bytes originally = " + requiredBytes.getRequiredBytesAsString());
            logEvent(this,"msg1", "Total Bytes originally = " + requiredBytes.getTotalBytes());
            Enumeration e = requiredBytes.locations();
            while (e.hasMoreElements()) {
                String location = (String)e.nextElement();
                logEvent(this, "msg1", "location = " + location);
            }
            
            // sizeInMB is resolved, then parsed as an integer; text that is not a number throws
            // NumberFormatException, which the catch below logs.
            Integer iSizeInBytes = new Integer( resolveString( sizeInMB ) );
            logEvent(this, "msg1", "new size in MB = " + resolveString( sizeInMB ) + "int version = " + iSizeInBytes.intValue());
            // The multiplication is done in long because of the 1024L factors, so large sizes do
            // not overflow int: "500" gives 500 * 1048576 = 524288000 bytes.
            logEvent(this, "msg1", "new size in bytes = " + Long.toString( iSizeInBytes.intValue() * 1024L * 1024L));
            requiredBytes.setRequiredBytesAsString( Long.toString( iSizeInBytes.intValue() * 1024L * 1024L));
            
            // A second table is created so the log shows the values after the set call.
            requiredBytes = new RequiredBytesTable();
            logEvent(this, "msg1", "Required Bytes originally = " + requiredBytes.getRequiredBytesAsString());
            logEvent(this, "msg1", "Total Bytes originally = " + requiredBytes.getTotalBytes());
            e = requiredBytes.locations();
            while (e.hasMoreElements()) {
                String location = (String)e.nextElement();
                logEvent(this, "msg1", "location = " + location);
            }
            
        } catch (Exception ex) {
            // Every failure in the step, including a bad size, is only logged, and installation
            // goes on.
            logEvent(this,"err","Exception: " + ex.getMessage());
        }
    }
  
    /**
     * Customized replace method that runs the install again
     */
    public void replace(ProductAction action, ProductActionSupport n) {
	InstallLogger.debug("replace()");
	install(n);
    }
}
