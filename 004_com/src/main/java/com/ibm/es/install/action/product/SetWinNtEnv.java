package com.ibm.es.install.action.product;

import com.ibm.es.install.action.wizard.InstallLogger;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.wizard.platform.win32.Win32Service;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;

/**
 * SetWinNtEnv is a product action that sets system environment variables on
 * Windows: PATH and CLASSPATH are extended with the install root
 * directories, and ES_CFG, ES_INSTALL_ROOT, ES_NODE_ROOT, ESJVMPATH and
 * ESJAVA are set for the installed product.
 *  
 */
public class SetWinNtEnv extends ProductAction {

  public static final String COPYRIGHT =
    "IBM Confidential" +
    "OCO Source Materials" +
    "WebSphere Information Integrator OmniFind Edition" +
    "Version 8.2" +
    "(Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005." +
    "  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  private SystemUtilService suService;

  private Win32Service win32Service;

  /**
   * setEnvVariable sets the system level variable.
   * 
   * @param name :
   *           the variable name
   * @param value :
   *           the variable value
   */
  void setEnvVariable(String name, String value) {
    try {
      // Scope 1 matches the one used to read PATH and CLASSPATH in install. A failure is logged,
      // and the remaining variables are still set.
      suService.setEnvironmentVariable(name, value, 1);
    } catch (Exception ex) {
      logEvent(this, "err", name + "could not be set to " + value);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.installshield.product.ProductAction#install(com.installshield.product.ProductActionSupport)
   */
  public void install(ProductActionSupport productactionsupport) {
    try {

      suService =
        (SystemUtilService) getService("systemUtilService");
      win32Service =
        (Win32Service) getService("win32Service");

      String path =
        suService.getRawEnvironmentVariable("PATH", 1);

      String classPath =
        suService.getRawEnvironmentVariable("CLASSPATH", 1);

      // These values are overwritten below before use. Only the existing PATH and CLASSPATH are
      // carried forward.
      String configFile =
        suService.getEnvironmentVariable("ES_CFG");

      String installRoot =
        suService.getEnvironmentVariable("ES_INSTALL_ROOT");

      String nodeRoot =
        suService.getEnvironmentVariable("ES_NODE_ROOT");

      String javaVmPath =
        suService.getEnvironmentVariable("ESJVMPATH");

      String javaPath =
        suService.getEnvironmentVariable("ESJAVA");

      String installRootShort = "";
      String nodeRootShort = "";

      // If the short path fails, the long path is used instead. The error is logged and
      // installation continues.
      try {
        installRootShort =
          win32Service.getShortPath(resolveString("$N($V(INSTALL_ROOT))"));
      } catch (Exception e) {
        // not able to get short path, likely this filesystem does not
        // support short path
        installRootShort = resolveString("$N($V(INSTALL_ROOT))");
        logEvent(this, "err", "Error attempting to set the install root path");
      }

      try {
        nodeRootShort =
          win32Service.getShortPath(resolveString("$N($V(NODE_ROOT))"));
      } catch (Exception e) {
        // not able to get short path, likely this filesystem does not
        // support short path
        nodeRootShort = resolveString("$N($V(NODE_ROOT))");
        logEvent(this, "err", "Error attempting to set the node root path");
      }

      logEvent(this, "msg1", "PATH start = " + path);
      logEvent(this, "msg1", "CLASSPATH start = " + classPath);
      try {
        String binPath = "";

        // bin is prepended first and lib after it, giving "<root>\lib;<root>\bin;<old PATH>".
        // binPath still holds lib when CLASSPATH is extended.
        binPath =
          installRootShort + File.separator + "bin";
        path = prepend(path, binPath);

        binPath =
          installRootShort + File.separator + "lib";
        path = prepend(path, binPath);

        classPath = prepend(classPath, binPath);

      } catch (Exception e) {
        logEvent(this, "err", e);
      }

      // For example, a node root of "C:\ESNODE" gives the native path "C:\ESNODE\nodeinfo\es.cfg".
      configFile =
        resolveString("$N("
          + nodeRootShort
          + "/nodeinfo/es.cfg)"); //$NON-NLS-1$ //$NON-NLS-2$     
      installRoot = installRootShort;
      nodeRoot = nodeRootShort;
      javaVmPath =
        resolveString("$N(" + installRoot + "/_jvm/jre/bin/classic/jvm.dll)"); //$NON-NLS-1$ //$NON-NLS-2$
      javaPath =
        resolveString("$N(" + installRoot + "/_jvm/jre/bin/java.exe)"); //$NON-NLS-1$ //$NON-NLS-2$

      setEnvVariable("PATH", path);

      setEnvVariable("CLASSPATH", classPath);

      setEnvVariable("ES_CFG", configFile);

      setEnvVariable("ES_INSTALL_ROOT", installRoot);

      setEnvVariable("ES_NODE_ROOT", nodeRoot);

      setEnvVariable("ESJVMPATH", javaVmPath);

      setEnvVariable("ESJAVA", javaPath);

      logEvent(this, "msg1", "PATH = " + path);
      logEvent(this, "msg1", "CLASSPATH = " + classPath);
      logEvent(this, "msg1", "ES_CFG = " + configFile);
      logEvent(this, "msg1", "ES_INSTALL_ROOT = " + installRoot);
      logEvent(this, "msg1", "ES_NODE_ROOT = " + nodeRoot);
      logEvent(this, "msg1", "ESJVMPATH = " + javaVmPath);
      logEvent(this, "msg1", "ESJAVA = " + javaPath);
    } catch (Exception ex) {
      logEvent(this, "err", ex);
    }

  } //set environment variables

  /**
   * prepend prepends something to an existing environment variable, *only* if what is
   * being prepended is not already present in the existing environment variable
   * 
   * @param variable
   * @param prependString
   * @return the variable, with the prefix prepended to it (if the prefix was not already
   *         found)
   */
  private String prepend(String variable, String prependString) {
    if (null == variable || variable.length() == 0) {
      return prependString;
    }

    // This is a substring test, so "C:\ES\bin" already counts as present inside "C:\ES\bin2".
    // Re-running does not add a duplicate. A null or empty variable returns the prefix alone.
    if (variable.indexOf(prependString) < 0) {
      return prependString + File.pathSeparator + variable;
    }
    return variable;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.installshield.product.ProductAction#replace(com.installshield.product.ProductAction,
   *      com.installshield.product.ProductActionSupport)
   */
  public void replace(ProductAction productaction,
      ProductActionSupport productactionsupport) {
    //
    // Sets the variables again, as on install
    //
    InstallLogger.debug("replace()"); //$NON-NLS-1$
    // Re-running install is safe for PATH and CLASSPATH because prepend skips entries that are
    // already present.
    install(productactionsupport);

  }

  /**
   * Register the specified services keys to be obtained at runtime.
   * 
   * @param productbuildersupport
   *                  the builder support instance
   */
  public void build(ProductBuilderSupport productbuildersupport) {
    try {
      // Registers the services that getService looks up in install.
      super.build(productbuildersupport);
      productbuildersupport.putRequiredService("systemUtilService");
      productbuildersupport.putRequiredService("fileService");
      productbuildersupport.putRequiredService("win32Service");
    } catch (Exception e) {
      productbuildersupport.logEvent(this, "err", "build" + e.getMessage()); //$NON-NLS-1$
    }
  }

}
