/*
 * Resolves the sizeInMB property, converts it from megabytes to bytes and stores the result as the
 * required bytes of an InstallShield RequiredBytesTable. install first logs the table's required
 * bytes, total bytes and each location. It then sets the new value, builds a second table and logs
 * the same figures again. Any failure, such as a size that is not a number, is caught and logged,
 * so the action never throws. replace runs the same steps as install.
 */
package com.ibm.es.install;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.RequiredBytesTable;

import java.util.Enumeration;

/**
 * Sets the required install size in InstallShield's required bytes table
 * from the sizeInMB property, converted to bytes.
 * <p>
 *
 * Usage:
 *
 * <pre>
 *      <class com.ibm.es.install.paFixInstallSize _classLocation_ >
 *             <property name="sizeInMB" value="java.lang.String _ComponentName_"/>
 *        </class>
 *	</pre>
 *  There is also a setter and getter for each property.
 */
public class paFixInstallSize extends ProductAction 
{
  public static final String COPYRIGHT = 
  "IBM Confidential" +
  "OCO Source Materials " +
  "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)" +
  "(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not " +
  "published or otherwise divested of its trade secrets, irrespective of what has been " +
  "deposited with the U.S. Copyright Office.";


  /**
   * Raw property text, which may hold installer variables, so it is passed through resolveString
   * each time it is read.
   */
  private String _sizeInMB;

  public void setSizeInMB(String value)
  {
    _sizeInMB = value;
    
    return;
  }
  

  public String getSizeInMB()
  {
    
    return _sizeInMB;
  }


//
//
// install method
//
//
public void install(ProductActionSupport support)
{
 
  try
  {
    

  RequiredBytesTable rbt = new RequiredBytesTable();
  logEvent(this, "msg1", "Required Bytes originally = "+rbt.getRequiredBytesAsString());
  logEvent(this, "msg1", "Total Bytes originally = "+rbt.getTotalBytes());
  Enumeration locenum =  rbt.locations();
  while (locenum.hasMoreElements())
  {
  String nextelement = (String) locenum.nextElement();
  logEvent(this, "msg1", "location = "+nextelement);
  }

  
  // A resolved value that is not a whole decimal number throws NumberFormatException. The catch
  // below logs it, and the required bytes are left unset.
  Integer sizeInMBint =  new Integer(resolveString(_sizeInMB)); 
  logEvent(this, "msg1", "new size in MB = "+resolveString(_sizeInMB)+"int version = "+sizeInMBint.intValue());
  // The 1024L literals make the product a long, so sizes above 2047 MB don't overflow int. For
  // example, 500 MB gives 500*1024*1024 = 524288000 bytes.
  logEvent(this, "msg1", "new size in bytes = "+Long.toString(sizeInMBint.intValue()*1024L*1024L));
  rbt.setRequiredBytesAsString(Long.toString(sizeInMBint.intValue()*1024L*1024L));    	  	

 
  rbt = new RequiredBytesTable();
  logEvent(this, "msg1", "Required Bytes originally = "+rbt.getRequiredBytesAsString());
  logEvent(this, "msg1", "Total Bytes originally = "+rbt.getTotalBytes());
  locenum =  rbt.locations();
  while (locenum.hasMoreElements())
  {
  String nextelement = (String) locenum.nextElement();
  logEvent(this, "msg1", "location = "+nextelement);
  }

  
}  // end try
catch (Exception e)
{
  logEvent(this, "err", "Exception: "+e.getMessage());
  
  }

return;
}

//
//
// replace method
//
//
public void replace(ProductAction pad, ProductActionSupport paSupport)
{
	waInstallLogger.debug("replace()");
	install(paSupport);
}

}  // eof
