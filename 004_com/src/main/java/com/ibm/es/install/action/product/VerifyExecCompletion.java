package com.ibm.es.install.action.product;

import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.service.file.FileService;

/**
 * This class will verify that a given command has finished successfully.
 * This is determined by reading in a file and looking for a specific string.
 * 
 */
public class VerifyExecCompletion extends ProductAction
{
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /** Message that indicates completion */
    private String completionMsg = "";

    /** path to file that contains completion message */
    private String path;

    /** set to true when the operation has finished */
    private boolean isDone = false;

    /** The amount of time in milliseconds between checks for completion */
    private String waitTimeString;
    
    /** The amount of time in milliseconds between checks for completion */
    private int waitTimeNumber;
    
    /** The max number of checks for completion */
    private String maxAttemptString;

    /** The max number of checks for completion */
    private int maxAttemptNumber;
    
    /** The current number of checks for completion */
    private int currAttemptNumber = 0;

    /**
     * Default Constructor
     */
    public VerifyExecCompletion ()
    {
    } // ce method

    /**
     * Sets the amount of time between attempts.  The time must be in milliseconds.
     * Defaults to 10 if the value is not a number.
     * @param num  the time in milliseconds
     */
    public void setWaitTime (String num)
    {
        waitTimeString = num;
    } // ce method

    /**
     * @return the amount of time between check complete attempts.  In milliseconds.
     */
    public String getWaitTime ()
    {
        return waitTimeString;
    } // ce method

    /**
     * Sets the max number of attempts to check if something is done.  This
     * is meant to catch scenarios where things have gone wrong and the check
     * will never end.
     */
    public void setMaximumAttempts (String num)
    {
        maxAttemptString = num;
    } // ce method

    /**
     * @return the max number of check complete attempts.
     */
    public String getMaximumAttempts ()
    {
        return maxAttemptString;
    } // ce method
    
    /**
     * Sets the Message that indicates completion
     * @param theDisplayMessage The Message that indicates completion 
     */
    public void setCompletionMsg (String theDisplayMessage)
    {
        this.completionMsg = theDisplayMessage;
    } // ce method

    /**
     * @return String This is the completion message
     */
    public String getCompletionMsg ()
    {
        return completionMsg;
    } // ce method

    /**
     * Sets the path
     * @param path The path 
     */
    public void setPath (String path)
    {
        this.path = path;
    } // ce method

    /**
     * @return String This is the path
     */
    public String getPath ()
    {
        return path;
    } // ce method
    
    /**
     * @return boolean This indicates if the operation is done.
     */
    public boolean isDone ()
    {
        return isDone;
    } // ce method    

    /**
    * Checks for completion message.
    * @param support  ProductActionSupport
     */
    public void install (ProductActionSupport support)
    {
        try
        {
             // A null or non-numeric value falls back to 25. The string is reset too, so
             // getMaximumAttempts reports the value in use.
             maxAttemptNumber = (new Integer(maxAttemptString)).intValue();
        }
        catch (Exception ex)
        {
           maxAttemptNumber = 25;
           maxAttemptString = "25";
           logEvent(this, "err", "Error attempting to set up max attempts defaulting to 25 " + ex.getMessage());
        }
       try
       {
            // A null or non-numeric value falls back to 10 ms.
            waitTimeNumber = (new Integer(waitTimeString)).intValue();
       }
       catch (Exception ex)
       {
          waitTimeNumber = 10;
          waitTimeString = "10";
          logEvent(this, "err", "Error attempting to set up wait time defaulting to 10 " + ex.getMessage());
       }
       // currAttemptNumber is never reset. A later install or replace on the same object continues
       // the count, and once the maximum is reached it does no checks.
       while (currAttemptNumber < maxAttemptNumber)
       {
          try
          {
             // fileService must be declared as required in build.
             FileService fs = (FileService) this.getService("fileService");
             String fileName = resolveString(getPath());
             logEvent(this, "msg1", "file is " + fileName + " attempt # " + currAttemptNumber);
             if (fs.fileExists(fileName))
             {
                 String[] contents = fs.readAsciiFile(fileName);
                 for (int iii = 0; iii < contents.length; iii++)
                 {
                     // A match may start anywhere in a line, including its first character.
                     if (contents[iii].indexOf(completionMsg) >= 0)
                     {
                        isDone = true;
                        return;
                     }
                 }
             } // end if
             // The sleep happens only after a check that did not succeed. With the defaults, the
             // total wait is about 25 x 10 = 250 ms plus read time.
             Thread.sleep(waitTimeNumber);
         } // end try
         catch (Exception ex)
         {
            // A failed check still counts as an attempt.
            logEvent(this, "err", ex);
         }
         currAttemptNumber++;
      } // end while
      // isDone is also true when the attempts run out, so it does not mean the message was found.
      isDone = true;
      logEvent(this, "msg1", "Maxed out on attempts");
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
        install(support);
    } // ce method

    
    /**
     * Add the required services
     * @param support ProductBuilderSupport
     */
    public void build(ProductBuilderSupport support)
    {
        try
        {
            super.build(support);
            // This lets getService("fileService") succeed in install.
            support.putRequiredService("fileService");
        }
        catch (Exception exception)
        {
            support.logEvent(this, "err", "build" + exception.getMessage());
        }
    } // ce method

} // ef class
