package com.ibm.es.install.action.product;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.actions.ExecAction;

/**
 * This class is used in the install sequence to maintain updating of the
 * progress bar and the component status message while a command runs. It can
 * be used by itself or subclassed and used in the place of another action in
 * the actions table.
 * 
 */
public class UpdateProgress extends ExecAction implements Runnable
{
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
    /** total Time to install */
    private int totalTimeInTenths = 0;

	/** The Message to display in the status bar. */
	private String displayStatus = "";

	/** This thread handles updating the percentage complete. */
	Thread tr = null;
	
	/** Duplicate of the arg that is sent in */
	ProductActionSupport support = null;
	
	/** Flag used to stop the thread. */
	boolean done = false;
    
    /**
     * Default Constructor
     */
    public UpdateProgress ()
    {
    } // ce method

    /**
     * Sets the approx time it will install
     * @param timeToInstall the amount of time to install this component
     * has to be called by install sequence
     */
    public void setEstimatedTimeToInstall (int timeToInstall)
    {
        // The value is in tenths of a second; run() divides it by 10 to get the number of progress
        // updates.
        this.totalTimeInTenths = timeToInstall;
    } // ce method

    /**
     * @return will return the approx time it will install
     * component or the time it will take to roll back a component
     */
    public int getEstimatedTimeToInstall ()
    {
        return totalTimeInTenths;
    } // ce method

    /**
     * @return will return the approx time it will install
     * component or the time it will take to roll back a component
     */
    public int getEstimatedTimeToReplace ()
    {
        return totalTimeInTenths;
    } // ce method

    /**
     * @return will return the approx time it will uninstall
     * to roll back a component
     */
    public int getEstimatedTimeToUninstall ()
    {
        return totalTimeInTenths;
    } // ce method

    /**
     * Sets the Message that will be displayed in the status bar.
     * @param theDisplayMessage The Message that will be displayed in the status bar
     */
    public void setDisplayStatus (String theDisplayMessage)
    {
        this.displayStatus = theDisplayMessage;
    } // ce method

    /**
     * @return String This is the displayStatus
     */
    public String getDisplayStatus ()
    {
        return displayStatus;
    } // ce method

    /** This thread raises percentComplete by one about every 12 seconds,
     * at most 30 times, until the command is done.
    */
   public void run() 
   {
       try 
       {
           logEvent(this, "msg1", "Starting thread");

           // support is set by install before the thread starts; if it is still null, the thread
           // does nothing.
           if (support != null)
           {
               // A value of 150 gives 15 updates, 5 gives 0 and is raised to 1, and 400 gives 40
               // and is capped at 30. So the bar gains at most 30 points over about 30 x 12 = 360
               // seconds.
               int numUpdates = this.getEstimatedTimeToInstall() / 10;

               if (numUpdates == 0)
               {
                  numUpdates = 1;
               }
               if (numUpdates > 30)
               {
                   numUpdates = 30;
               }
               for (int i=0; i < numUpdates; i++)
               {
                   logEvent(this, "msg1", "Running thread - %complete = " + support.getOperationState().getProgress().getPercentComplete());
                   try
                   {
                       int numTimes = 12;  // 12 sleeps*1 second = 12 seconds
                       // The 12 seconds are split into one-second sleeps so that done is noticed
                       // within about a second. Once done is set, the remaining passes skip the
                       // wait and add their increments at once.
                       while ((numTimes-- > 0) && (done == false))
                       {
                          Thread.sleep(1000);
                       }
                   } 
                   catch (Exception e)
                   {
                      // An interrupt ends the thread at once with no further increments.
                      logEvent(this, "msg1", "Stopping thread - interruption");
                      return;
                   }
                   int curPercentComplete = support.getOperationState().getProgress().getPercentComplete();
                   // Capping at 99 keeps the value written at 100 or below: 99 and 100 both become
                   // 100.
                   if (curPercentComplete >= 99)
                   {
                   	    curPercentComplete = 99;
                   }
                   support.getOperationState().setPercentComplete(curPercentComplete + 1);
               } // end for loop
           } // end if

       } catch (Exception exception) 
       {
            logEvent(this, "msg1", "Stopping thread");
       }

       logEvent(this, "msg1", "Ending thread");
   } // ce method

    /**
    * Perform the work of install, replace, and roll-back.
    * @param support  ProductActionSupport
     */
    public void install (ProductActionSupport support)
    {
        // support is stored before the thread starts so that run() can see it.
        this.support = support;
        try
        {
           support.getOperationState().setStatusDetail(resolveString(getDisplayStatus()));
           support.getOperationState().setTitle(this.resolveString(getDisplayStatus()));

           logEvent(this, "msg1", "command " + getCommand() + " ");
           StringBuffer sb = new StringBuffer();
           String command = resolveString(getCommand());
           sb.append("Full command : ");
		   // Quotes are added only in the logged text, and only when the command contains a space
		   // after its first character. The command itself is passed on unquoted.
		   if (command.indexOf(" ") > 0)
		   {
		       sb.append("\"");
		   }
           sb.append(command);
		   if (command.indexOf(" ") > 0)
		   {
		       sb.append("\"");
		   }
		   // isPassword carries from one argument to the next. It is set by an argument that does
		   // not start with "-" and contains "password" or "of_pw", or by a previous argument that
		   // ends in "password". For example, {"-password", "secret"} logs "-password ******".
		   boolean isPassword = false;
           String[] args = getArguments();
           for (int iii = 0; iii < args.length; iii++)
           {
           	   String lowerCaseArg = args[iii].toLowerCase();
           	   // an argument starting with "-" is not masked itself
           	   if (!args[iii].startsWith("-"))
           	   {
			   	   int portOfPasswordThere = lowerCaseArg.indexOf("password");
			   	   if (portOfPasswordThere >= 0)
			   	   {
			   	       isPassword = true;
			   	   }
			   	   else if (lowerCaseArg.indexOf("of_pw") >= 0)
			   	   {
			   	       isPassword = true;
			   	   }
           	   } // end if
           	   // Arguments are resolved in place and handed back with setArguments, so the command
           	   // gets the resolved values.
           	   args[iii] = resolveString(args[iii]);
           	   // only the logged copy is masked, the command gets the real value
           	   String loggedArg = args[iii];
           	   if (isPassword == true)
           	   {
           	       // This regex replaces every character except line terminators, so the mask
           	       // keeps the length of the value.
           	       loggedArg = args[iii].replaceAll(".", "*");
           	   }
           	   sb.append(" ").append(loggedArg);
           	   // the value following an argument ending in "password" is masked
		       isPassword = lowerCaseArg.endsWith("password");
           } // end for
           logEvent(this, "msg1", sb);

           setArguments(args);
           setCommand(command);

           // The thread starts just before the blocking super.install, so the progress bar moves
           // while the command runs.
           tr = new Thread(this);
	       tr.start();

           super.install(support);

           // The status detail is cleared only when the command returns without an exception.
           support.getOperationState().setStatusDetail("");
        } // end try
        catch (Exception ex)
        {
            logEvent(this, "err", ex);
        }
        // done is set after both success and failure, which ends the thread's one-second waits.
        done = true;
        logEvent(this, "msg1", "command returns " + getReturnValue());
    } // ce method

    /**
     * This method replaces the install method. It's here in case we want to have replace
     * run a different method than "super".
     * @param oldProductAction  ProductAction
     * @param support  ProductActionSupport
     */
    public void replace (ProductAction oldProductAction,
        ProductActionSupport support)
    {
        // Replace and roll-back use the same path as install.
        install(support);
    } // ce method

} // ef class
