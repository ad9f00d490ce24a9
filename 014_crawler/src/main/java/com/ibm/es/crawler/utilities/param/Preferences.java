package com.ibm.es.crawler.utilities.param;

/**
 * Placeholder preferences class used by PreferencesConfigParamTable.
 * The lookup returns the preference name itself and writes are ignored.
 */
class Preferences
{

  /**
   * The argument is ignored, and every call returns a new instance.
   */
  public static Preferences userNodeForPackage(Object object)
  {

    return new Preferences();
  }

  public String get(String preferenceName, Object defaultValue)
  {
      return preferenceName;
  }

  public void put(String preferenceName, String value) { }

  /**
   * Never throws. There is nothing to write.
   */
  public void flush() throws BackingStoreException { }
}
