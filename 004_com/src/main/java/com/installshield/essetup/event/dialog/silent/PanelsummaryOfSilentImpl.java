/*
 * Writes one final summary line, success or failure, to the NLS_LOG log. Three checks are
 * combined: the install status of the product tree root, a scan of encrypt.log on Windows when
 * ENCRYPT_FLAG is true, and the FILE_INSTALL_ERROR variable. A file error also logs a FAILURE
 * message and the FILE_COPY_ERROR text before the summary.
 */
package com.installshield.essetup.event.dialog.silent;

import com.ibm.es.install.EsConstants;
import com.ibm.es.install.util.Utils;
import com.installshield.event.ISSilentContext;
import com.installshield.product.GenericSoftwareObject;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.LogUtils;
import com.installshield.wizard.service.ServiceException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;

public class PanelsummaryOfSilentImpl {

  public static final String COPYRIGHT = "Example ConfidentialOCO Source Materials WebSphere Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright Example Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office."; 
  
  /**
   * Reads the root of /product.xml's software object tree. Status 4 or 5 returns false, with the
   * log messages describing rollback. Any other status returns true.
   */
  boolean installationSuccess(ISSilentContext context) {
    try {
      ProductService service = (ProductService)context.getService("productService");
      GenericSoftwareObject root = (GenericSoftwareObject)service.getSoftwareObjectTree("/product.xml", null).getRoot();

      if (root.getInstallStatus() == 4) {
        LogUtils.getLog().logEvent(this, "msg1", "InstallAction was rolled back due to cancellation or failure");
        return false;
      }
      if (root.getInstallStatus() == 5) {
        LogUtils.getLog().logEvent(this, "msg1", "InstallAction was rolled back due to failure");
        return false;
      }
      return true;
    } catch (ServiceException e) {
      System.out.println(e.toString());
      return true;
    }
  }

  public void silentExecutesummaryOf(ISSilentContext context) {
    boolean outputFileExist = true;
    boolean passwordDecryptSuccess = true;


    // Check to see if the password is encrypted successfully
    if (Utils.isWindows()) {
      // The flag starts false here, so a missing encrypt.log counts as a failed encryption.
      if (context.resolveString("$V(ENCRYPT_FLAG)").equalsIgnoreCase("true")) {
        passwordDecryptSuccess = false;
        String fline;
        try {
          File encryptFileLogFile = null;
          encryptFileLogFile = new File(context.resolveString("$V(NODE_ROOT)/logs/install/encrypt.log"));
          if (encryptFileLogFile != null && encryptFileLogFile.exists()) {
            FileInputStream encryptFile = new FileInputStream(context.resolveString("$V(NODE_ROOT)/logs/install/encrypt.log"));
            InputStreamReader inStrmReader = new InputStreamReader(encryptFile);
            BufferedReader buffReader = new BufferedReader(inStrmReader);

            // Any single line containing "succeeded" sets the flag, and no later line clears it.
            // For example, a log of "start", "succeeded" and "done" passes.
            while ((fline = buffReader.readLine()) != null) {
              if (fline.indexOf("succeeded") != -1) {
                passwordDecryptSuccess = true;
              }
            }
            buffReader.close();
          }
        } catch (Exception e) {
          LogUtils.getLog().logEvent(this, "err", e);
        }
        // This error entry is written whenever no line matched, including when the file was absent
        // or unreadable.
        if (!passwordDecryptSuccess) {
          LogUtils.getLog().logEvent(this, "err", "exception to the encryption of the password!!!!");
        }
      }
    }

    // These two messages come before the summary line, so the FILE_COPY_ERROR detail sits just
    // above ES_SUMMARY_FAILURE.
    if (context.resolveString("$V(FILE_INSTALL_ERROR)").equalsIgnoreCase("true")) {
        Utils.nlsLog(
            context.resolveString("$V(NLS_LOG)"), 
            context.resolveString("$L(" + EsConstants.MSG_BUNDLE + ", FAILURE)"));
      Utils.nlsLog(context.resolveString("$V(NLS_LOG)"), 
      context.resolveString("$V(FILE_COPY_ERROR)"));
    }
    
    // Success needs FILE_INSTALL_ERROR to resolve to "false" (ignoring case). An empty or any
    // other value takes the failure branch, even if every other check passed.
    if (((installationSuccess(context)) && outputFileExist && passwordDecryptSuccess) 
        && context.resolveString("$V(FILE_INSTALL_ERROR)").equalsIgnoreCase("false")) {
      Utils.nlsLog(context.resolveString("$V(NLS_LOG)"),
       context.resolveString("$L(" + EsConstants.MSG_BUNDLE + ", ES_SUMMARY_SUCCESS)"));
    } else {
      Utils.nlsLog(context.resolveString("$V(NLS_LOG)"),
      context.resolveString("$L(" + EsConstants.MSG_BUNDLE + ", ES_SUMMARY_FAILURE)"));
    }
  }
}
