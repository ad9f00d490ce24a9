/*
 * Rolls the update level of installed software entries in the installer's product registry back to
 * a restore level. execute gets the registry service and initializes it. It creates the shared
 * version object, calls restoreEntry for a fixed list of bean ids, then finalizes the registry.
 * For each bean, restoreEntry finds the registry objects for its key UID and may replace each
 * object's key version. The new version keeps the object's major, minor and maintenance parts but
 * takes its update part from the resolved restore string.
 */
package com.ibm.es.install;

import com.installshield.product.SoftwareObject;
import com.installshield.product.SoftwareObjectKey;
import com.installshield.product.SoftwareVersion;
import com.installshield.product.service.registry.RegistryService;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;

public class waFinalizeVpd extends WizardAction
{
    /** The String containing copyright information. */
    public static final String COPYRIGHT =
        "IBM ConfidentialOCO Source Materials DB2 Information Integrator OmniFind Edition Version 8.2 (Program Number:  5724-C74)(c ) Copyright IBM Corp. 2003, 2004, 2005.  The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

    /** The RegistryService _regService. */
    private RegistryService _regService = null;

    /**
     * Scratch version reused for every object of every bean; it stays null until execute creates
     * it, so restoreEntry must not run before that.
     */
    private SoftwareVersion _softwareVer = null;
    /**
     * Passed through resolveString at each use, so it may hold a variable expression; it only ever
     * supplies the update part of the new version.
     */
    private String _restoreToVersion = "8.3.0.0";

    public void setRestoreToVersion(String restoreToVersion)
    {
      _restoreToVersion = restoreToVersion;
    }

    public String getRestoreToVersion()
    {
      return _restoreToVersion;
    }

    private void restoreEntry(String beanId)
    {
      try {
	beanId = this.resolveString(beanId);
	// Resolving "$P(<bean>.key.UID)" yields that bean's key UID, which names the registry objects
	// to rewrite.
	String productName = this.resolveString("$P(" +beanId+".key.UID)");
	SoftwareObject[] so = _regService.getSoftwareObjects(productName);
	logEvent(this, "dbg", "Modifying beanId: " + beanId + " UID: " + productName);
	int kk = 0;
	while(kk < so.length) {
	  logEvent(this, "dbg", "Modifying beanId: " + beanId + " UID: " + productName + " install Location of: " + so[kk].getInstallLocation());
	  SoftwareVersion tmpSoftVersion = so[kk].getKey().getVersion();
	  _softwareVer.setMajor(tmpSoftVersion.getMajor());
	  _softwareVer.setMinor(tmpSoftVersion.getMinor());
	  _softwareVer.setMaintenance(tmpSoftVersion.getMaintenance());
	  _softwareVer.setUpdate(this.resolveString(_restoreToVersion));
	  logEvent(this, "dbg", "To Key = " + _softwareVer.toString() + "From Key = " + tmpSoftVersion.toString());
	  // A key is rewritten when the current version compares higher than the target, or whenever
	  // its update is "0", whatever the comparison gives.
	  if(tmpSoftVersion.compareTo(_softwareVer) > 0 || tmpSoftVersion.getUpdate().equals("0")) {
	     SoftwareObjectKey newSoftwareKey = new SoftwareObjectKey();
	     // Copying the existing key keeps every field except the version; the old key is passed as
	     // well so the service knows which entry to replace.
	     newSoftwareKey.copyFrom(so[kk].getKey());
	     newSoftwareKey.setVersion(_softwareVer);
	     _regService.updateSoftwareObjectKeyVersion(so[kk].getKey(), newSoftwareKey);
	  }
	  kk++;
	}
      } catch (ServiceException exc) {
	// Caught per bean, so a registry failure for one bean is logged and execute goes on with the
	// next bean.
	logEvent(this, "err", "Can not use RegistryService: " + exc.toString());
      }
    }

  /**
   * This method is invoked at runtime when handling an event generated
   * during the installation.
   */
  public void execute(WizardBeanEvent ev)
  {
    logEvent( this, "msg1",
              "reloading the vpd with the previous level's version info" );
    try
    {
	_regService = (RegistryService) getService( "registryService" );
	// Without the service nothing can be read or written, so the action ends before the registry
	// is initialized.
	if ( _regService == null )
	{
	    logEvent( this, "msg1", "registry service is unavailable - error" );
	    return;
        }
	// Must precede every lookup in restoreEntry, just as finalizeRegistry must follow the last
	// update.
	_regService.initializeRegistry();

	_softwareVer = new SoftwareVersion();
	restoreEntry("OmniFind");
	restoreEntry("fCommon");
	restoreEntry("fCrawler");
	restoreEntry("fController");
	restoreEntry("fSearchServer");
	restoreEntry("fInfoCenter");

	restoreEntry("cInstallRootNonCmes");
	restoreEntry("cInstallRoot");
	restoreEntry("cDbScripts");
	restoreEntry("cNodeRoot");
	restoreEntry("cFixNodeRootPermissions");
	restoreEntry("cChownNodeRoot");
	restoreEntry("cFileSetup");
	restoreEntry("cChangeOwnership");

	restoreEntry("cEncryptUnix");
	restoreEntry("cEncryptWin");

	restoreEntry("cSetupWindowsStartMenu");
	restoreEntry("cDocumentation");
	restoreEntry("cEncryptWin1");
	restoreEntry("cEncryptUnix1");
	restoreEntry("cUpdateEsCfg");
	restoreEntry("bean1156");

	restoreEntry("cIcPluginsEnUS");
	restoreEntry("cIcPluginsArAA");
	restoreEntry("cIcPluginsCsCZ");
	restoreEntry("cIcPluginsDaDK");
	restoreEntry("cIcPluginsDeDE");
	restoreEntry("cIcPluginsEsES");
	restoreEntry("cIcPluginsFiFI");
	restoreEntry("cIcPluginsFrFR");
	restoreEntry("cIcPluginsHeIL");
	restoreEntry("cIcPluginsHuHU");
	restoreEntry("cIcPluginsItIT");
	restoreEntry("cIcPluginsJaJP");
	restoreEntry("cIcPluginsKoKR");
	restoreEntry("cIcPluginsNoNO");
	restoreEntry("cIcPluginsPlPL");
	restoreEntry("cIcPluginsPtBR");
	restoreEntry("cIcPluginsRuRU");
	restoreEntry("cIcPluginsSkSK");
	restoreEntry("cIcPluginsSlSI");
	restoreEntry("cIcPluginsSvSE");
	restoreEntry("cIcPluginsZhCN");
	restoreEntry("cIcPluginsZhTW");

	restoreEntry("bean2048");
	restoreEntry("cStartWasNd");
	restoreEntry("cStartHttpServer");
	restoreEntry("bean1130");
	restoreEntry("cDeployEarFilesWindows2");
	restoreEntry("cDeployEarFilesWindows1");
	restoreEntry("cDeployEarFilesWindows");
	restoreEntry("cDeployEarFilesUnix2");
	restoreEntry("cDeployEarFilesUnix1");
	restoreEntry("cDeployEarFilesUnix");
	restoreEntry("bean1231");
	restoreEntry("cUpdateProperties");
	restoreEntry("cRestartSearchServers");
	restoreEntry("cFinalizePercentComplete");

        logEvent( this, "msg1", "original vpd file name is " + _regService.getVpdFileName());
        // Runs only if every call above it returned normally.
        _regService.finalizeRegistry();
    }
    catch ( Exception e )
    {
      // Any other exception skips the remaining beans and finalizeRegistry.
      logEvent( this, "msg1", e.getMessage() );
      logEvent( this, "msg1", getBeanId() +
                ": Failed to reload the vpd"
          );
    }
  }

  /**
   * Overridden CoreBeanSupport method to specify the installer services
   * that will be used within the Bean.
   */
  public void build( WizardBuilderSupport support )
  {
    super.build( support );

    // Declaring the service at build time is what lets getService("registryService") return it in
    // execute.
    support.putRequiredService( "registryService" );

    support.logEvent( this, "msg1", "build waFinalizeVpd" );
  }
}
