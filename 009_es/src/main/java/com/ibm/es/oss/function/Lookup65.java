/*
 * Builds a fixed table that maps integer positions to fully qualified method-name strings for the
 * migration config and crypt classes, held in one static array. The static initializer allocates
 * the array at its final size and then calls init0 once. init0 writes each slot in index order, so
 * the table is complete before any other class reads functions. Callers turn a small integer into
 * a readable name by indexing the array. The position is the key, so existing entries must keep
 * their indexes when the table grows.
 */
package com.ibm.es.oss.function;

/**
 * Package-private, so only classes in com.ibm.es.oss.function can reach the table; the class has
 * no instance state, and everything it holds lives in the static array.
 */
class Lookup65 {

  /**
   * Starts as null but is replaced while the class initializes, so readers get the 107-element
   * array; for example, functions[51] yields
   * "com.ibm.es.migration.config.MemoryConfigurator.migrate". An index outside 0..106 throws
   * ArrayIndexOutOfBoundsException rather than returning null.
   */
  public static String[] functions = null;

  static {
    // The length has to be one more than the highest index init0 writes (106 + 1 = 107). Adding
    // functions[107] without raising this to 108 would throw during static initialization. That
    // surfaces as ExceptionInInitializerError and leaves the class unusable for the rest of the
    // run. A larger length than needed would leave trailing slots null.
    functions = new String[107];
    // Must run after the allocation above; reversing the two steps would make the first assignment
    // in init0 throw NullPointerException, because functions would still be null.
    init0();
  }

  /**
   * Fills slots 0 through 106 with no gaps, so no index in range maps to null. Each value comes
   * from new String, which is a separate object from the interned literal, so callers must compare
   * results with equals rather than ==.
   */
  private static void init0() {
    functions[0] = new String("com.ibm.es.migration.config.MigrateConfigFiles.printAvailableVersions");
    functions[1] = new String("com.ibm.es.migration.config.MigrateConfigFiles.printUsage");
    functions[2] = new String("com.ibm.es.migration.config.MigrateConfigFiles.removeChar");
    functions[3] = new String("com.ibm.es.migration.config.MigrateConfigFiles.migrate");
    // A repeated name gets a "(1)" suffix so the two strings stay distinct: index 3 ends in
    // "MigrateConfigFiles.migrate" and index 4 ends in "MigrateConfigFiles.migrate(1)". A reverse
    // lookup by string therefore finds one index for each of these entries.
    functions[4] = new String("com.ibm.es.migration.config.MigrateConfigFiles.migrate(1)");
    functions[5] = new String("com.ibm.es.migration.config.MigrateConfigFiles.argExists");
    functions[6] = new String("com.ibm.es.migration.config.MigrateConfigFiles.main");
    // Different classes that share a method name stay apart through the class segment, so they
    // need no suffix. For example, migrate appears at indexes 3, 11, 31, 42 and 50, under
    // MigrateConfigFiles, MigrateConfigFiles822, MigrateConfigFilesBase, MigrateConfigFiles83 and
    // MigrateConfigFiles84.
    functions[7] = new String("com.ibm.es.migration.config.MigrateConfigFiles822.MigrateConfigFiles822");
    functions[8] = new String("com.ibm.es.migration.config.MigrateConfigFiles822.updateCPMConfigFiles");
    functions[9] = new String("com.ibm.es.migration.config.MigrateConfigFiles822.updateSessionHeap");
    functions[10] = new String("com.ibm.es.migration.config.MigrateConfigFiles822.updateSessionMaxHeap");
    functions[11] = new String("com.ibm.es.migration.config.MigrateConfigFiles822.migrate");
    functions[12] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.MigrateConfigFilesBase");
    functions[13] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.reset");
    functions[14] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.setCollectionId");
    functions[15] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.setMigrationLog");
    functions[16] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.setVerbose");
    functions[17] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.logThrowable");
    functions[18] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.migrateConfigFile");
    functions[19] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.updatePropertyFile");
    functions[20] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.migrateSessionFileUsingMethods");
    functions[21] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.migrateSessionFile");
    functions[22] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.migrateServiceConfig");
    functions[23] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.migrateCollectionConfig");
    functions[24] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.migrateSessionConfig");
    functions[25] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.addProperties");
    functions[26] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.addProperty");
    // Index 27 reuses the migrateSessionFile name from index 21 with "(1)", although other entries
    // lie between them, so a suffixed entry need not sit next to its unsuffixed partner.
    functions[27] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.migrateSessionFile(1)");
    functions[28] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.migrateSessionFileUsingMethod");
    functions[29] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.migrateSessionFileUsingMethods(1)");
    functions[30] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.migrateServiceConfig(1)");
    functions[31] = new String("com.ibm.es.migration.config.MigrateConfigFilesBase.migrate");
    functions[32] = new String("com.ibm.es.migration.config.MigrateConfigFiles83.MigrateConfigFiles83");
    functions[33] = new String("com.ibm.es.migration.config.MigrateConfigFiles83.updateRuntimePropertiesFile");
    functions[34] = new String("com.ibm.es.migration.config.MigrateConfigFiles83.updateRuntimeSpecifiersDirectory");
    functions[35] = new String("com.ibm.es.migration.config.MigrateConfigFiles83.updateSessionFlags");
    functions[36] = new String("com.ibm.es.migration.config.MigrateConfigFiles83.migrateDirectory");
    functions[37] = new String("com.ibm.es.migration.config.MigrateConfigFiles83.migrateCustomDictionaryDirectory");
    functions[38] = new String("com.ibm.es.migration.config.MigrateConfigFiles83.addSession");
    functions[39] = new String("com.ibm.es.migration.config.MigrateConfigFiles83.addServiceSession");
    functions[40] = new String("com.ibm.es.migration.config.MigrateConfigFiles83.addCollectionSession");
    functions[41] = new String("com.ibm.es.migration.config.MigrateConfigFiles83.updateSearchServerTimeout");
    functions[42] = new String("com.ibm.es.migration.config.MigrateConfigFiles83.migrate");
    functions[43] = new String("com.ibm.es.migration.config.MigrateConfigFiles84.MigrateConfigFiles84");
    functions[44] = new String("com.ibm.es.migration.config.MigrateConfigFiles84.migrateCrawlerMetadata");
    functions[45] = new String("com.ibm.es.migration.config.MigrateConfigFiles84.updateWebCrawlerHeaps");
    functions[46] = new String("com.ibm.es.migration.config.MigrateConfigFiles84.migrateCustomDictionaryDirectory");
    functions[47] = new String("com.ibm.es.migration.config.MigrateConfigFiles84.updateRuntimePropertiesDictionary");
    functions[48] = new String("com.ibm.es.migration.config.MigrateConfigFiles84.updatePropertyToCustomDictionary");
    functions[49] = new String("com.ibm.es.migration.config.MigrateConfigFiles84.updateSessionHeaps");
    functions[50] = new String("com.ibm.es.migration.config.MigrateConfigFiles84.migrate");
    functions[51] = new String("com.ibm.es.migration.config.MemoryConfigurator.migrate");
    functions[52] = new String("com.ibm.es.migration.config.MemoryConfigurator.migrate(1)");
    functions[53] = new String("com.ibm.es.migration.config.MemoryConfigurator.processReplacementsFile");
    functions[54] = new String("com.ibm.es.migration.config.MemoryConfigurator.processReplacementLine");
    functions[55] = new String("com.ibm.es.migration.config.MemoryConfigurator.writeFile");
    functions[56] = new String("com.ibm.es.migration.config.MemoryConfigurator.readFile");
    functions[57] = new String("com.ibm.es.migration.config.MemoryConfigurator.normalizedPath");
    functions[58] = new String("com.ibm.es.migration.config.MemoryConfigurator.isValidPlatform");
    functions[59] = new String("com.ibm.es.migration.config.MemoryConfigurator.isWin");
    functions[60] = new String("com.ibm.es.migration.config.MemoryConfigurator.isLinux");
    functions[61] = new String("com.ibm.es.migration.config.MemoryConfigurator.isAIX");
    functions[62] = new String("com.ibm.es.migration.config.MemoryConfigurator.isSun");
    functions[63] = new String("com.ibm.es.migration.config.MemoryConfigurator.isUnix");
    functions[64] = new String("com.ibm.es.migration.config.MemoryConfigurator.skipNext");
    functions[65] = new String("com.ibm.es.migration.config.MemoryConfigurator.getNext");
    // From index 66 the package segment switches from config to crypt, and indexes 66 to 99 all
    // hold crypt names before the table returns to config entries.
    functions[66] = new String("com.ibm.es.migration.crypt.MigrateESPassword.setForceMigration");
    functions[67] = new String("com.ibm.es.migration.crypt.MigrateESPassword.setMigrateLog");
    functions[68] = new String("com.ibm.es.migration.crypt.MigrateESPassword.migrateExternalSourcesConfig");
    functions[69] = new String("com.ibm.es.migration.crypt.MigrateESPassword.migrateCasToJDBCConfig");
    functions[70] = new String("com.ibm.es.migration.crypt.MigrateESPassword.migrateCrawlerConfig");
    functions[71] = new String("com.ibm.es.migration.crypt.MigrateESPassword.restoreAll");
    functions[72] = new String("com.ibm.es.migration.crypt.MigrateESPassword.migrate");
    functions[73] = new String("com.ibm.es.migration.crypt.MigrateESPassword.main");
    functions[74] = new String("com.ibm.es.migration.crypt.MigrateExternalSourcesConfig.migrate");
    functions[75] = new String("com.ibm.es.migration.crypt.MigrateExternalSourcesConfig.migrate(1)");
    functions[76] = new String("com.ibm.es.migration.crypt.MigrateExternalSourcesConfig.restore");
    functions[77] = new String("com.ibm.es.migration.crypt.MigrateExternalSourcesConfig.restore(1)");
    functions[78] = new String("com.ibm.es.migration.crypt.MigrateExternalSourcesConfig.clean");
    functions[79] = new String("com.ibm.es.migration.crypt.MigrateExternalSourcesConfig.clean(1)");
    functions[80] = new String("com.ibm.es.migration.crypt.MigrateExternalSourcesConfig.writeBackupFile");
    functions[81] = new String("com.ibm.es.migration.crypt.MigrateExternalSourcesConfig.restoreBackupFile");
    functions[82] = new String("com.ibm.es.migration.crypt.MigrateExternalSourcesConfig.writeNewFile");
    functions[83] = new String("com.ibm.es.migration.crypt.MigrateExternalSourcesConfig.migratePassword");
    functions[84] = new String("com.ibm.es.migration.crypt.MigrateExternalSourcesConfig.main");
    functions[85] = new String("com.ibm.es.migration.crypt.MigrateUserCredentials.migrate");
    functions[86] = new String("com.ibm.es.migration.crypt.MigrateUserCredentials.migrate(1)");
    functions[87] = new String("com.ibm.es.migration.crypt.MigrateUserCredentials.restore");
    functions[88] = new String("com.ibm.es.migration.crypt.MigrateUserCredentials.restore(1)");
    functions[89] = new String("com.ibm.es.migration.crypt.MigrateUserCredentials.clean");
    functions[90] = new String("com.ibm.es.migration.crypt.MigrateUserCredentials.clean(1)");
    functions[91] = new String("com.ibm.es.migration.crypt.MigrateUserCredentials.getUserCredentialsFromDB");
    functions[92] = new String("com.ibm.es.migration.crypt.MigrateUserCredentials.updateUserCredentialsInDB");
    functions[93] = new String("com.ibm.es.migration.crypt.MigrateUserCredentials.migrateUserCredentials");
    functions[94] = new String("com.ibm.es.migration.crypt.MigrateUserCredentials.getDirectoryForBackup");
    functions[95] = new String("com.ibm.es.migration.crypt.MigrateUserCredentials.reEncryptCredentials");
    functions[96] = new String("com.ibm.es.migration.crypt.MigrateUserCredentials.main");
    functions[97] = new String("com.ibm.es.migration.crypt.KeyAdmin.runKeyAdmin");
    functions[98] = new String("com.ibm.es.migration.crypt.KeyAdmin.migrate");
    functions[99] = new String("com.ibm.es.migration.crypt.KeyAdmin.main");
    // Indexes 100 to 106 mix config and crypt names again, adding more MemoryConfigurator,
    // MigrateConfigFiles84 and MigrateUserCredentials entries. Entries for one class are therefore
    // not contiguous, and code that needs every name of a class has to scan the whole array rather
    // than a range. New names belong after index 106 so that earlier indexes keep pointing at the
    // same strings.
    functions[100] = new String("com.ibm.es.migration.config.MemoryConfigurator.change");
    functions[101] = new String("com.ibm.es.migration.config.MemoryConfigurator.change(1)");
    functions[102] = new String("com.ibm.es.migration.config.MigrateConfigFiles84.removeSession");
    functions[103] = new String("com.ibm.es.migration.config.MigrateConfigFiles84.removeServiceSession");
    functions[104] = new String("com.ibm.es.migration.config.MemoryConfigurator.doWASRootPathReplacement");
    functions[105] = new String("com.ibm.es.migration.crypt.MigrateUserCredentials.isTableExist");
    // Index 106 is the last slot an array of 107 can hold, so this line and the length set in the
    // static block must change together.
    functions[106] = new String("com.ibm.es.migration.config.MemoryConfigurator.loadMemoryConfigPropertyFile");
  }
}
