/*
 * Copies one resolved wizard variable into the install database under its own name. execute calls
 * logGlobalVars, which passes each variable name to logAndResolveGlobalVars. Exceptions are caught
 * at both levels and logged, so the action does not throw them.
 */
package com.ibm.es.install.action.wizard;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;

/**
 * Logs the Cloudscape install directory variable and stores its
 * resolved value in the install database.
 */
public class CloudscapeSummary extends WizardAction
{
   public static final String COPYRIGHT = 
     "IBM ConfidentialOCO Source Materials" +
     " WebSphere Information Integrator OmniFind Edition" +
     " Version 8.2 (Program Number:  5724-C74)(c )" +
     " Copyright IBM Corp. 2003, 2004, 2005." +
     "  The source code for this program is not published" +
     " or otherwise divested of its trade secrets," +
     " irrespective of what has been deposited with the" +
     " U.S. Copyright Office." ;


  public void execute(WizardBeanEvent arg0)
  {
     logGlobalVars();
  }
  
  /*****************************************************
   *  Name
   *    logAndResolveGlobalVars
   *  Description
   *     Log and resolve variable, setting the value in the install database
   ****************************************************/
  private void logAndResolveGlobalVars(String name)
  {
      // This line sits outside the try, so a failure here reaches the catch in logGlobalVars,
      // which logs the same message.
      String val = resolveString("$V("+name+")");
      try
      {
         logEvent(this,"msg1", name + " " + val );
         // A blank name is still resolved and logged but is not stored.
         if ( name != null && name.trim().length() != 0)
            getServices().getISDatabase().setVariableValue( name, val );
      }
      catch (Exception e)
      {
         logEvent(this,"msg1", "DID NOT REPORT ALL VARIABLES " + e.getMessage() );
      }                  
  }
  
  /*****************************************************
   *  Name
   *    logGlobalVars
   *  Description
   *     Log variables of interest
   ****************************************************/
  protected void logGlobalVars()
  {
     try
     {    
        logAndResolveGlobalVars("CLOUDSCAPE_INSTALL_DIR");
     } 
     catch (Exception e)
     {
        // Reached only when resolving throws, since the helper catches its own logging and storing
        // errors.
        logEvent(this,"msg1", "DID NOT REPORT ALL VARIABLES " + e.getMessage() );
     }
  }
  
}
