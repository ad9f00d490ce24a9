package com.ibm.es.install;

import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.jvm.PureJavaJVMServiceImpl;

public class waCurrentJvm extends WizardAction {
        public static final String COPYRIGHT = "Acme Confidential"
                + "OCO Source Materials "
                + "DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)"
                + "(c ) Copyright Acme 2003, 2004, 2005."
                + "  The source code for this program is not published or otherwise "
                + "divested of its trade secrets, irrespective of what has been "
                + "deposited with the U.S. Copyright Office.";
        
/**
 * Internal String property for identifying the directory for the currently
 * executing jvm. 
 */        
    protected String _jvmDirectory;

    /**
     * This method sets the directory of the JVM currently executing the installer
     *
     * @param value
     *
     */
    public void setJvmDirectory( String value ) {
        this._jvmDirectory = value;
    }

    /**
     * This method returns the directory of the JVM currently executing the installer
     *
     * @return String directory. 
     */

    public String getJvmDirectory( ) {
        return this._jvmDirectory;
    }

    public void setJavaExec( String value ) {
        this._javaExec = value;
    }

    public String getJavaExec( ) {
        return this._javaExec;
    }





    /**
     * Internal String property for identifying the executable for the currently
     * executing jvm. 
     */        
protected String _javaExec;
    

/**
 * This is the main method called by the installshield for the action to be 
 * performed.
 *
 * @param event 
 */


    public void execute(WizardBeanEvent event) {

      // Both fields stay null until this block succeeds, so callers may see null after a failure.
      try 
      {
        PureJavaJVMServiceImpl JVMService = new PureJavaJVMServiceImpl();
        String JVMFile = JVMService.getCurrentJVMFile();
        logEvent(this,"msg1", "Current jvm file is " + JVMFile);
        // Drops the last four characters of the JVM file path to get its directory. A null path or
        // one shorter than four characters throws here. The catch logs it and leaves _javaExec
        // unchanged.
        this._jvmDirectory = JVMFile.substring(0, JVMFile.length() - 4);

        // The Java executable is the JVM directory, then $W(defaults.jreAddedDir), then /bin/java,
        // all normalized by $N.
        this._javaExec = resolveString("$N(" 
                            + this._jvmDirectory 
                                + "$W(defaults.jreAddedDir)" 
                                    + "/bin/java"
                                         + ")");

        logEvent(this,"msg1", "Current jvm directory is " + this._jvmDirectory + " and the java exec is " + this._javaExec);
        
      } catch (Exception e) {
         logEvent(this,"msg1", "Error trying to find current jvm directory " + e);
      }
	}

  public void build(WizardBuilderSupport support) {
    try {
      super.build(support);
      support.logEvent(this, "msg1", "build waValidateOS");
    } catch (Exception e) {
      support.logEvent(this, "err",
      "build"+e.getMessage());
    }
  }

}
