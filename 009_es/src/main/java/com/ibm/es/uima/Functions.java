/*
 * Holds numeric identifier constants for class-and-method names under two prefixes, pearinstaller_
 * and cas2jdbc_, and has no methods or state. Each name is prefix_Class_method. A trailing digit
 * separates repeated names, such as installPearPackage, installPearPackage1 and
 * installPearPackage2.
 */
package com.ibm.es.uima;

/**
 * All members are static, so the class is used through its name and is never instantiated. It
 * shares the simple name Functions with the classes in sibling packages.
 */
public class Functions
  {
  /**
   * One int declaration gives 45 values, rising by one with no gaps from 1023410177 to 1023410221.
   * The pearinstaller_ names take 1023410177 through 1023410215, and the six cas2jdbc_ names
   * follow at 1023410216 through 1023410221, so the next unused value is 1023410222. These are
   * compile-time constants that Java copies into each class that reads them, so those classes must
   * be recompiled to see a changed value.
   */
  public static final int
    pearinstaller_PearInstallerException_PearInstallerException = 1023410177,
    pearinstaller_PearInstallerException_PearInstallerException1 = 1023410178,
    pearinstaller_PearInstallerMessages_en_getContents = 1023410179,
    pearinstaller_OFPearInstaller_main = 1023410180,
    pearinstaller_OFPearInstaller_OFPearInstaller = 1023410181,
    pearinstaller_OFPearInstaller_getOFPearInstallDir = 1023410182,
    pearinstaller_OFPearInstaller_getInstalledPears = 1023410183,
    pearinstaller_OFPearInstaller_getPearPath = 1023410184,
    pearinstaller_OFPearInstaller_getPearClasspath = 1023410185,
    pearinstaller_OFPearInstaller_performInstall = 1023410186,
    pearinstaller_OFPearInstaller_createAggregateTAE = 1023410187,
    pearinstaller_OFPearInstaller_getFileName = 1023410188,
    pearinstaller_OFPearInstaller_getTokenizerProperties = 1023410189,
    pearinstaller_OFPearDeployment_main = 1023410190,
    pearinstaller_OFPearDeployment_OFPearDeployment = 1023410191,
    pearinstaller_OFPearDeployment_printUsage = 1023410192,
    pearinstaller_OFPearDeployment_deploy = 1023410193,
    pearinstaller_OFPearDeployment_undeploy = 1023410194,
    pearinstaller_MessageHandler_MessageHandler = 1023410195,
    pearinstaller_MessageHandler_initMessageHandler = 1023410196,
    pearinstaller_MessageHandler_getMessageHandler = 1023410197,
    pearinstaller_MessageHandler_getMessage = 1023410198,
    pearinstaller_MessageHandler_getMessage1 = 1023410199,
    pearinstaller_MessageHandler_getErrorMessage = 1023410200,
    pearinstaller_MessageHandler_getErrorMessage1 = 1023410201,
    pearinstaller_MessageHandler_getMissingKeyMessage = 1023410202,
    pearinstaller_MessageHandler_getResourceBundle = 1023410203,
    pearinstaller_MessageHandler_getResourceBundleString = 1023410204,
    pearinstaller_MessageHandler_getResourceBundleString1 = 1023410205,
    pearinstaller_PearInstallerMessages_PearInstallerMessages = 1023410206,
    pearinstaller_OFPearInstaller_installPearPackage = 1023410207,
    pearinstaller_OFPearInstaller_installPearPackage1 = 1023410208,
    pearinstaller_OFPearInstaller_installPearPackage2 = 1023410209,
    pearinstaller_OFPearInstaller_verifyInstallation = 1023410210,
    pearinstaller_PearSettings_PearSettings = 1023410211,
    pearinstaller_PearSettings_getSettings = 1023410212,
    pearinstaller_PearSettings_getMainComponentDesc = 1023410213,
    pearinstaller_PearSettings_getPearClasspath = 1023410214,
    pearinstaller_PearSettings_getInternalComponentId = 1023410215,
    cas2jdbc_ConfigurationFileValidator_validateConfiguration = 1023410216,
    cas2jdbc_ConfigurationFileValidator_validateEncryptedConfiguration = 1023410217,
    cas2jdbc_ConfigurationFileValidator_getByteStream = 1023410218,
    cas2jdbc_ConfigurationFileValidator_main = 1023410219,
    cas2jdbc_Cas2JdbcConfigurationValidationException_Cas2JdbcConfigurationValidationException = 1023410220,
    cas2jdbc_Cas2JdbcConfigurationValidationException_Cas2JdbcConfigurationValidationException1 = 1023410221;
  
  }
