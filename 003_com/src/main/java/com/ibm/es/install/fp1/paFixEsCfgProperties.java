/*
 * Installer product action whose install step only logs that the properties logic is not
 * implemented. replace runs the same step, and uninstall and build do nothing. The filename
 * property is only held by its getter and setter.
 */
package com.ibm.es.install.fp1;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;

public class paFixEsCfgProperties extends ProductAction {
  public static final String COPYRIGHT = "Example ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  /**
   * Starts empty, so getFilename returns null only after setFilename(null).
   */
  private String _filename = "";
  
  public String getFilename()
  {
    return _filename;
  }

  public void setFilename(String value)
  {
    _filename = value;
  }
  

  /*
   * The properties update is not implemented; this only logs that fact.
   */
  public void install(ProductActionSupport support) {
    // If the first log call throws, the message is logged a second time instead of the exception
    // propagating.
    try {
      logEvent(this, "msg1", "logic not currently implemented.  Trouble during building the ismp image (ExtendedProperties not found)");
    } 
    catch (Exception e)
    {
      logEvent(this, "msg1", "exception " + e.getMessage());
    }
    
  }

  
  /**
   * The previous action argument is ignored.
   */
  public void replace(com.installshield.product.ProductAction pa, com.installshield.product.ProductActionSupport pas) {
    install(pas);
  }

  public void uninstall(com.installshield.product.ProductActionSupport pas) throws ProductException {
  }

  public void build(ProductBuilderSupport arg0) {
  }
}
