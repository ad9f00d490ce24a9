package com.ibm.es.install.action.product;

import com.ibm.es.install.util.Utils;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;

/**
 * Progress-updating action for EAR deployment. Resolves the arguments and,
 * on Windows, turns the paths after -earDir, -Dir and -nodeRoot into paths
 * with forward slashes.
 * 
 */
public class UpdateProgressEarDeployment extends UpdateProgress implements Runnable
{
    public static final String COPYRIGHT = "IBM ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /**
     * If the installation is on windows machine change the '\' to '/'
     * @param resolvedString
     * @return String formatted with forward slashes in case of windows machine
     */
    private String forwardSlashes(String resolvedString) {
        // Only Windows changes anything; null or a path without backslashes is returned as is. For
        // example, "C:\a\b" becomes "C:/a/b".
        if(Utils.isWindows() && (resolvedString != null) && (resolvedString.indexOf("\\") >= 0))
        {
            StringBuffer strbuf = new StringBuffer(resolvedString);
            // Each backslash is replaced by one character, so the indexes stay valid while the
            // search goes on in the buffer.
            for (int idx = resolvedString.indexOf("\\"); idx >= 0;
                    idx = strbuf.indexOf("\\",idx+1))
            {
                strbuf.replace(idx,idx+1,"/");
            }
            return strbuf.toString();
        }
        else
            return resolvedString;
    }//ce method

    /**
    * Perform the work of install, replace, and roll-back.
    * @param support  ProductActionSupport
     */
    public void install (ProductActionSupport support)
    {
        this.support = support;
        // This call is outside the try, so an exception here leaves the method.
        support.getOperationState().setStatusDetail(resolveString(getDisplayStatus()));
        try
        {
            // the argument following -earDir, -Dir or -nodeRoot is resolved and
            // given forward slashes
            String[] args = getArguments();
            for (int iii = 0; iii < args.length; iii++)
            {
                // The flag is left as it is and only its value is converted. A flag given as the
                // last argument throws ArrayIndexOutOfBoundsException, and the command is not run.
                if (args[iii].equalsIgnoreCase("-earDir") || 
                        args[iii].equalsIgnoreCase("-Dir") ||
                        args[iii].equalsIgnoreCase("-nodeRoot"))
               {
                   args[iii + 1] = forwardSlashes(resolveString(args[iii + 1]));
               }
               else
               {
                   args[iii] = resolveString(args[iii]);
               }
           }
           setArguments(args);
            // This is UpdateProgress.install, which resolves the arguments again, logs them with
            // masking, starts the progress thread and runs the command.
            super.install(support);
        } // end try
        catch (Exception ex)
        {
           logEvent(this, "msg1", "exception " + ex.getMessage());
        }
        done = true;
        if (tr != null)
        {
            // This interrupts the thread started by UpdateProgress.install, so it stops at once
            // instead of adding its remaining increments.
            tr.interrupt();
        }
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

} // ef class
