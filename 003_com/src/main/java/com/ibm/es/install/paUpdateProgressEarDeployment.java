/*
 * Prepares the directory arguments for an EAR deployment command, then hands off to
 * paUpdateProgress.install. That method resolves every argument again, starts the progress thread
 * and runs the command. The value that follows -earDir, -Dir or -nodeRoot is resolved and, on
 * Windows, has its backslashes turned into forward slashes.
 */
package com.ibm.es.install;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;

/**
 * <p>Title: paUpdateProgressEarDeployment</p>
 * <p>Description:  This class is actually an extension of paUpdateProgress with
 * a little extra functionality added: the directory arguments are resolved
 * and converted to forward slashes.
 * </p>
 * **/

public class paUpdateProgressEarDeployment extends paUpdateProgress implements Runnable
{
  public static final String COPYRIGHT = "Acme ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Acme Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  private int   _totalTimeInTenths = 0;
  private String _displayStatus = "";
  

  /**
   * Returns s unchanged when not on Windows, when s is null or when it holds no backslash;
   * otherwise every backslash is replaced, so C:\ES\ear becomes C:/ES/ear.
   */
  private String forwardSlashes(String s) {
  	  if(!Utils.isWindows() || s == null || s.indexOf("\\") < 0)
  	  	  return s;
  	  StringBuffer buf = new StringBuffer(s);
  	  int  i = s.indexOf("\\");
  	  while(i >= 0)
  	  {
  	  	  buf.replace(i,i+1,"/");
  	  	  // Searching from i+1 moves past the slash just written.
  	  	  i = buf.indexOf("\\", i+1);
  	  }
  	  return buf.toString();
  }
    
  @Override
   public void install(ProductActionSupport ps)
   {
   	  _support = ps;
      ps.getOperationState().setStatusDetail(resolveString(getDisplayStatus()));
      try
   	  {
   	      String args[] = getArguments();
   	      
   	      for(int i = 0; i < args.length; i++)
   	      {
   	          if(args[i].equalsIgnoreCase("-earDir") || 
   	              args[i].equalsIgnoreCase("-Dir") || 
   	               args[i].equalsIgnoreCase("-nodeRoot"))
   	          {
   	              // Only the value after the flag is converted, and continue leaves the flag
   	              // itself unresolved; the next pass resolves the converted value once more.
   	              args[i+1] = forwardSlashes(resolveString(args[i+1]));
   	              continue;
   	          }
   	          args[i] = resolveString(args[i]);
   	      }
   	      setArguments(args);
   	      // Calls paUpdateProgress.install, which resolves the prepared arguments again, starts
   	      // the progress thread and runs the command.
   	      super.install(ps);
   	  }
   	  catch(Exception e)
   	  {
   	        logEvent(this, "msg1", "exception "+e.getMessage());
   	  }
   	  _done = true;
   	  tr.interrupt();
   }
    
   @Override
   public void replace(ProductAction oldAction, ProductActionSupport ps)
   {
   	  this.install(ps);
   }
       
    
}
