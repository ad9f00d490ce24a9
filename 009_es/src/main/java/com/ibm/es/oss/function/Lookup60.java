/*
 * Sets up a 45-entry table of dotted, fully qualified names, filled once by initFunctions when the
 * class is initialized. Indices 0 to 38 hold com.ibm.es.pearinstaller names and indices 39 to 44
 * hold com.ibm.es.cas2jdbc names. Inside the first range the classes are interleaved, so a
 * position is fixed only by the assignment order. A caller reads functions[i] with i between 0 and
 * 44.
 */
package com.ibm.es.oss.function;

class Lookup60
{
  /**
   * A length of 45 covers indices 0 to 44. One more name needs a larger length, or initialization
   * fails at the write.
   */
  public static String[] functions = new String[45];
  
  static { initFunctions(); }
  
  private static void initFunctions()
  {
    // Every value is a fresh String instance, so entries must be compared with equals, not ==.
    functions[0] = new String("com.ibm.es.pearinstaller.PearInstallerException.PearInstallerException");
    functions[1] = new String("com.ibm.es.pearinstaller.PearInstallerException.PearInstallerException(1)");
    functions[2] = new String("com.ibm.es.pearinstaller.PearInstallerMessages_en.getContents");
    // OFPearInstaller names appear at 3 to 12 and again at 30 to 33.
    functions[3] = new String("com.ibm.es.pearinstaller.OFPearInstaller.main");
    functions[4] = new String("com.ibm.es.pearinstaller.OFPearInstaller.OFPearInstaller");
    functions[5] = new String("com.ibm.es.pearinstaller.OFPearInstaller.getOFPearInstallDir");
    functions[6] = new String("com.ibm.es.pearinstaller.OFPearInstaller.getInstalledPears");
    functions[7] = new String("com.ibm.es.pearinstaller.OFPearInstaller.getPearPath");
    functions[8] = new String("com.ibm.es.pearinstaller.OFPearInstaller.getPearClasspath");
    functions[9] = new String("com.ibm.es.pearinstaller.OFPearInstaller.performInstall");
    functions[10] = new String("com.ibm.es.pearinstaller.OFPearInstaller.createAggregateTAE");
    functions[11] = new String("com.ibm.es.pearinstaller.OFPearInstaller.getFileName");
    functions[12] = new String("com.ibm.es.pearinstaller.OFPearInstaller.getTokenizerProperties");
    functions[13] = new String("com.ibm.es.pearinstaller.OFPearDeployment.main");
    functions[14] = new String("com.ibm.es.pearinstaller.OFPearDeployment.OFPearDeployment");
    functions[15] = new String("com.ibm.es.pearinstaller.OFPearDeployment.printUsage");
    functions[16] = new String("com.ibm.es.pearinstaller.OFPearDeployment.deploy");
    functions[17] = new String("com.ibm.es.pearinstaller.OFPearDeployment.undeploy");
    functions[18] = new String("com.ibm.es.pearinstaller.MessageHandler.MessageHandler");
    functions[19] = new String("com.ibm.es.pearinstaller.MessageHandler.initMessageHandler");
    functions[20] = new String("com.ibm.es.pearinstaller.MessageHandler.getMessageHandler");
    // The (1) suffix separates the second of two identical names, as with getMessage at 21 and 22.
    // Without it, the two slots would hold equal strings.
    functions[21] = new String("com.ibm.es.pearinstaller.MessageHandler.getMessage");
    functions[22] = new String("com.ibm.es.pearinstaller.MessageHandler.getMessage(1)");
    functions[23] = new String("com.ibm.es.pearinstaller.MessageHandler.getErrorMessage");
    functions[24] = new String("com.ibm.es.pearinstaller.MessageHandler.getErrorMessage(1)");
    functions[25] = new String("com.ibm.es.pearinstaller.MessageHandler.getMissingKeyMessage");
    functions[26] = new String("com.ibm.es.pearinstaller.MessageHandler.getResourceBundle");
    functions[27] = new String("com.ibm.es.pearinstaller.MessageHandler.getResourceBundleString");
    functions[28] = new String("com.ibm.es.pearinstaller.MessageHandler.getResourceBundleString(1)");
    functions[29] = new String("com.ibm.es.pearinstaller.PearInstallerMessages.PearInstallerMessages");
    functions[30] = new String("com.ibm.es.pearinstaller.OFPearInstaller.installPearPackage");
    functions[31] = new String("com.ibm.es.pearinstaller.OFPearInstaller.installPearPackage(1)");
    // installPearPackage has three entries: 30 is the bare name, and 31 and 32 are numbered.
    functions[32] = new String("com.ibm.es.pearinstaller.OFPearInstaller.installPearPackage(2)");
    functions[33] = new String("com.ibm.es.pearinstaller.OFPearInstaller.verifyInstallation");
    functions[34] = new String("com.ibm.es.pearinstaller.PearSettings.PearSettings");
    functions[35] = new String("com.ibm.es.pearinstaller.PearSettings.getSettings");
    functions[36] = new String("com.ibm.es.pearinstaller.PearSettings.getMainComponentDesc");
    functions[37] = new String("com.ibm.es.pearinstaller.PearSettings.getPearClasspath");
    functions[38] = new String("com.ibm.es.pearinstaller.PearSettings.getInternalComponentId");
    // The cas2jdbc entries start here and fill the last six slots. A new pearinstaller name added
    // at the end would follow them rather than sit with its own package.
    functions[39] = new String("com.ibm.es.cas2jdbc.ConfigurationFileValidator.validateConfiguration");
    functions[40] = new String("com.ibm.es.cas2jdbc.ConfigurationFileValidator.validateEncryptedConfiguration");
    functions[41] = new String("com.ibm.es.cas2jdbc.ConfigurationFileValidator.getByteStream");
    functions[42] = new String("com.ibm.es.cas2jdbc.ConfigurationFileValidator.main");
    functions[43] = new String("com.ibm.es.cas2jdbc.Cas2JdbcConfigurationValidationException.Cas2JdbcConfigurationValidationException");
    functions[44] = new String("com.ibm.es.cas2jdbc.Cas2JdbcConfigurationValidationException.Cas2JdbcConfigurationValidationException(1)");
  }
}
