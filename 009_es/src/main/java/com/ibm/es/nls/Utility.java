/*
 * Holds one process-wide NLS configuration in static fields and answers locale, language, ISO code
 * and code page questions from it. loadConfig, or the public constructor, fills the state once:
 * from the named file, from ES_NODE_ROOT/config, from the current directory, or from the built-in
 * table of loadDefaults. loadConfigFile parses every source into one upper-cased key table plus
 * sorted lists of primary locales, supported languages and two code page lists. Lookups strip a
 * caller's value to letters and digits and upper-case it before matching keys. Until a load
 * finishes, lookups return null and callers fall back to fixed defaults such as "enUS".
 */
package com.ibm.es.nls;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 * NLS utility routines backed by the NLS configuration file or built-in defaults.
 *
 */
public class Utility
{
  /**
   * The default ES locale.
   */
  public static final String DEFAULT_LOCALE = "enUS";

  /**
   * The default Java locale.
   */
  public static final Locale DEFAULT_JAVA_LOCALE = Locale.ENGLISH;

  /**
   * The name of the default code page for UTF-8.
   */
  public static final String UTF8_CODE_PAGE = "UTF-8";

  /**
   * Contains the name and the default value of a specific attribute.
   */
  public static final class Attribute
  {
    /**
     * The key suffix, such as ".ISOCOUNTRYCODE", that the suffix form of getEntry appends to a
     * standard locale value. It begins with a dot so that the joined key matches the upper-cased
     * "<locale>.<attribute>" keys of the configuration.
     */
    private final String name;

    /**
     * Returned by getAttribute when neither the locale nor its .Primary locale defines the
     * attribute. It is also returned whenever no configuration is loaded, because getEntry then
     * yields null.
     */
    private final String defaultValue;


    /**
     * Get the attribute name.
     *
     * @return The attribute name.
     */
    public String getName ()
    {
      return name;
    }


    /**
     * Get the default attribute value.
     *
     * @return The attribute value.
     */
    public String getDefaultValue ()
    {
      return defaultValue;
    }


    /**
     * Default constructor.
     */
    private Attribute ()
    {
      name = new String("");
      defaultValue = new String("");
    }


    /**
     * Create a new attribute.
     *
     * @param attributeName The name of this attribute.
     * @param attributeDefaultValue The default value of this attribute.
     */
    private Attribute (String attributeName, String attributeDefaultValue)
    {
      // Both constructors are private, so the only Attribute instances are the static constants
      // this class declares.
      name = new String(attributeName);
      defaultValue = new String(attributeDefaultValue);
    }
  }


  /**
   * Stores platform information. The index value is used internally to offset the codePageList vector array.
   */
  public static final class Platform
  {
    private final String name;

    /**
     * Selects the codePageList slot: 0 is IBM_JVM_INDEX and 1 is SUN_JVM_INDEX. getCodePageList
     * and print therefore read one of just two lists, whichever platform is passed.
     */
    private final int index;


    /**
     * Get the platform name.
     *
     * @return The platform name.
     */
    public String getName ()
    {
      return name;
    }


    /**
     * Get the platform offset into the codePageList vector array.
     *
     * @return The platform index.
     */
    public int getIndex ()
    {
      return index;
    }


    /**
     * Default constructor.
     */
    private Platform ()
    {
      name = new String("");
      index = 0;
    }


    /**
     * Create a new platform.
     *
     * @param platformName The name of this platform.
     * @param index The offset into the codePageList vector array for this platform.
     */
    private Platform (String platformName, int index)
    {
      this.name = new String(platformName);
      this.index = index;
    }
  }


  /**
   * Country Code.
   */
  public static final Attribute AttributeISOCountryCode = new Attribute(".ISOCOUNTRYCODE", "US");


  /**
   * Language Code.
   */
  public static final Attribute AttributeISOLanguageCode = new Attribute(".ISOLANGUAGECODE", "en");


  /**
   * The Windows platform.
   */
  public static final Platform PlatformWindows  = new Platform("WIN", 0);


  /**
   * The AIX platform.
   */
  public static final Platform PlatformAIX      = new Platform("AIX", 0);


  /**
   * The Linux platform.
   */
  public static final Platform PlatformLinux    = new Platform("LINUX", 0);


  /**
   * The Solaris platform.
   */
  public static final Platform PlatformSolaris  = new Platform("SUN", 1);


  /**
   * The name of the system property that stores the ES installation directory.
   */
  protected static final String ES_NODE_ROOT = "ES_NODE_ROOT";


  /**
   * The directory where the NLS cfg file will be searched for, using ES_NODE_ROOT.
   */
  protected static final String CONFIG_DIR = "config";


  /**
   * The name of the NLS cfg file.
   */
  protected static final String CONFIG_FILE = "ffqNLS.cfg";


  /**
   * The name of the DEFAULT_LOCALE attribute.
   */
  protected static final String DEFAULT_LOCALE_ENTRY = "DEFAULTLOCALE";


  /**
   * Create a utility object, loading the configuration if it is not loaded yet.
   *
   * @param configFileName The fully qualified path of the configuration file, or null or empty.
   * @exception IOException Attempted to load an invalid configuration file.
   * @exception FileNotFoundException Attempted to load a nonexistent file.
   */
  public Utility (String configFileName) throws IOException, FileNotFoundException
  {
    // The loaded state is static and process-wide. Once any configuration is in place, later
    // constructions ignore their argument, so a different file cannot be loaded through a new
    // instance.
    if (configFileLoaded) return;

    // Load errors propagate out of the constructor. A caller whose named file cannot be used gets
    // an exception instead of an object, unless another candidate file is found first.
    loadConfig(configFileName);
  }


  /**
   * Load the configuration file. The file named by the argument is tried first, then
   * ES_NODE_ROOT/config/ffqNLS.cfg, then ./ffqNLS.cfg, and finally the built-in defaults.
   * If the configuration file is already loaded, then nothing will be done.
   *
   * @param configFileName The fully qualified path of the configuration file. This could be null or empty, in which case the default configuration file will be loaded.
   * @exception IOException Attempted to load an invalid configuration file.
   * @exception FileNotFoundException Attempted to load a nonexistent file.
   */
  public static void loadConfig (String configFileName) throws IOException, FileNotFoundException
  {
    // Checked here as well so that direct static callers also skip the search once a
    // configuration, from a file or from the defaults, is loaded.
    if (configFileLoaded) return;

    try
    {
      // Load based on the argument

      if ((configFileName != null) &&
          (configFileName.length() > 0) &&
          (new File(configFileName)).isFile())
      {
        // The argument is used only when it names an existing regular file. A missing path, or a
        // directory, falls through to the ES_NODE_ROOT and current-directory candidates instead of
        // failing at once.
        loadConfigFile(configFileName);
        // configFile records which source supplied the data, and it holds "defaults" when the
        // built-in table is used.
        configFile = new String(configFileName);
        configFileLoaded = true;
        return;
      }

      String nodeRoot = null;

      try
      {
        // ES_NODE_ROOT is read as a Java system property, not as an environment variable. Any
        // exception here, a SecurityException for one, is swallowed and leaves nodeRoot null,
        // which skips this candidate.
        nodeRoot = System.getProperty(ES_NODE_ROOT);
      }
      catch (Exception e)
      {
        // Ignored (or probably the property is not defined)
      }

      // Load according to ES_NODE_ROOT

      if ((nodeRoot != null) && (nodeRoot.length() > 0))
      {
        StringBuffer buf = new StringBuffer(nodeRoot);

        // A separator is added only when one is missing. With "/" as the separator, both "/opt/es"
        // and "/opt/es/" yield "/opt/es/config/ffqNLS.cfg".
        if (!nodeRoot.endsWith(File.separator))
        {
          buf.append(File.separator);
        }

        buf.append(CONFIG_DIR).append(File.separator).append(CONFIG_FILE);

        // Only an existing regular file is loaded. Otherwise the search moves on to the current
        // directory.
        if ((new File(buf.toString())).isFile())
        {
          loadConfigFile(buf.toString());

          configFile = new String(buf.toString());
          configFileLoaded = true;
          return;
        }
      }

      // Load the default

      if ((new File(DEFAULT_CONFIG_FILE)).isFile())
      {
        // DEFAULT_CONFIG_FILE is a relative path, so it resolves against the working directory of
        // the process.
        loadConfigFile(DEFAULT_CONFIG_FILE);
        configFile = new String(DEFAULT_CONFIG_FILE);
        configFileLoaded = true;
        return;
      }
    }
    catch (FileNotFoundException e)
    {
      // A failure from any candidate lands here. The new exception's message is configFileName
      // even when the failure came from the ES_NODE_ROOT or current-directory file. With no name
      // given, the error is dropped and the built-in defaults are loaded below.
      if ((configFileName != null) && (configFileName.length() > 0))
      {
        throw new FileNotFoundException(configFileName);
      }
      // else will continue below
    }
    catch (IOException e)
    {
      // This catch must follow the FileNotFoundException one, because that class extends
      // IOException. A read error becomes an IOException naming the argument when a name was
      // given; otherwise the defaults take over.
      if ((configFileName != null) && (configFileName.length() > 0))
      {
        throw new IOException(configFileName);
      }
      // else will continue below
    }

    // An explicitly named file that could not be loaded is an error

    if ((configFileName != null) && (configFileName.length() > 0))
    {
      // Reached only when none of the candidate paths was a regular file. Once a name is given,
      // the built-in defaults are never used.
      throw new FileNotFoundException(configFileName);
    }
    else
    {
      // If all else fails, then use defaults

      loadConfigFile(null);

      // useDefaults lets print report the source. A file-based load leaves it false.
      configFile = new String("defaults");
      configFileLoaded = true;
      useDefaults = true;
    }
  }


  /**
   * Detect the operating system and get the platform information.
   * Falls back to the Java vendor, and finally to Linux.
   *
   * @return The platform identity.
   */
  public static Platform getPlatform ()
  {
    try
    {
      // The first detection is cached in the static platform field. Later calls cost nothing and
      // keep returning it, even if the system properties change.
      if (platform != null) return platform;

      // Locale.US keeps the upper-casing independent of the default locale. Under a Turkish
      // default, the i in "windows" or "linux" would not become an ASCII I, and the substring
      // tests below would miss.
      String osVal = System.getProperty("os.name").toUpperCase(Locale.US);

      // The tests run in a fixed order and use substring search. An os.name containing "sun" in
      // any case matches PlatformSolaris. A name with none of the four words falls through to the
      // vendor check.
      if (osVal.indexOf("AIX") != -1)
      {
        platform = Utility.PlatformAIX;
      }
      else if (osVal.indexOf("SUN") != -1)
      {
        platform = Utility.PlatformSolaris;
      }
      else if (osVal.indexOf("WINDOWS") != -1)
      {
        platform = Utility.PlatformWindows;
      }
      else if (osVal.indexOf("LINUX") != -1)
      {
        platform = Utility.PlatformLinux;
      }
      else
      {
        // A vendor string containing SUN picks PlatformSolaris and with it the SUN_JVM_INDEX list.
        // Any other vendor picks PlatformLinux, which shares index 0 with PlatformWindows and
        // PlatformAIX.
        if (System.getProperty("java.vendor").toUpperCase(Locale.US).indexOf("SUN") != -1)
        {
          platform = Utility.PlatformSolaris;
        }
        else
        {
          platform = Utility.PlatformLinux;
        }
      }
    }
    catch (Exception e)
    {
      // A missing os.name or java.vendor makes toUpperCase throw a NullPointerException, which
      // lands here, as does a SecurityException from getProperty. PlatformLinux is then chosen and
      // cached like any other result.
      platform = Utility.PlatformLinux;
    }

    return platform;
  }


  /**
   * Get the value of a property (attribute) for the specified locale.
   *
   * @param localeValue The locale value used to get this property or attribute.
   * @param name The name of the property to get.
   * @return The value of this property or attribute.
   */
  public String getAttribute (String localeValue, Attribute name)
  {
    // Uses the suffix form of getEntry, which resolves the locale to its standard value and falls
    // back to its .Primary locale. With the built-in defaults, "fr_CA" resolves to "frCA" and
    // finds no FRCA.ISOLANGUAGECODE. It then follows FRCA.PRIMARY to "frFR" and returns "fr".
    String val = getEntry(localeValue, name.getName());

    if (val == null)
    {
      // Also the result when no configuration is loaded. For the language attribute that is "en",
      // and for the country attribute "US".
      return name.getDefaultValue();
    }
    else
    {
      return val;
    }
  }


  /**
   * Return the most standard representation of the language code associated with the
   * the preferred locale.
   *
   * @param localeValue The locale value used to get this language code.
   * @return The recommended language code.
   */
  public String getStandardLanguageCode (String localeValue)
  {
    String lang = getAttribute(localeValue, AttributeISOLanguageCode);

    // Only the language code "zh" gets a region-qualified result. Every other ISO language code is
    // returned exactly as configured.
    if (lang.equals("zh"))
    {
      String tmp = getStandardLocaleValue(localeValue);

      // ZHTW and ZHHK give "zh-TW"; any other zh locale, including zhSG and zhCN, gives "zh-CN".
      // With the defaults, "zh_HK" has no language code of its own and takes "zh" from its primary
      // zhTW. Its standard value "zhHK" then maps here to "zh-TW".
      if (tmp.toUpperCase().equals("ZHTW") || tmp.toUpperCase().equals("ZHHK"))
      {
        return new String("zh-TW");
      }
      else
      {
        return new String("zh-CN");
      }
    }
    else
    {
      return lang;
    }
  }


  /**
   * Get the standard and preferred locale value.
   *
   * @param locale The locale value, to get the standard locale value for.
   * @return The standard locale value, or the default locale if not available.
   */
  public String getStandardLocaleValue (String locale)
  {
    // Runs both passes of the boolean getEntry: the whole value stripped to letters and digits,
    // then only the part before the first dot.
    String loc = getEntry(locale, true);

    if (loc == null)
    {
      // An unknown locale yields the configured DEFAULTLOCALE value. When that entry is absent or
      // nothing is loaded, the result is DEFAULT_LOCALE, so this method never returns null.
      loc = getEntry(DEFAULT_LOCALE_ENTRY, false);

      if (loc == null)
      {
        return DEFAULT_LOCALE;
      }
      else
      {
        return loc;
      }
    }
    else
    {
      return loc;
    }
  }


  /**
   * Return a Java locale object associated with the locale.
   *
   * @param locale The locale value used to get the Java locale object.
   * @return A Java locale object built from the ISO language and country codes.
   */
  public Locale getLocale (String locale)
  {
    // Each code falls back to its Attribute default, so an unloaded configuration gives new
    // Locale("en", "US"). With the defaults, "pt_BR" finds its own entries and gives language pt
    // and country BR.
    Locale obj = new Locale(getAttribute(locale, AttributeISOLanguageCode),
                            getAttribute(locale, AttributeISOCountryCode));

    if(obj == null)
    {
      return DEFAULT_JAVA_LOCALE;
    }
    else
    {
      return obj;
    }
  }


  /**
   * Returns true if the specified locale is supported.
   *
   * @param locale The locale value.
   * @return true if supported. false otherwise.
   */
  public boolean isSupported (String locale)
  {
    // A locale counts as supported when its stripped value, or the part before its first dot, is a
    // key in the loaded configuration. With nothing loaded, every locale is unsupported.
    if (getEntry(locale, true) == null)
    {
      return false;
    }
    else
    {
      return true;
    }
  }


  /**
   * Finds the best locale after looking at the language header preferred locale.
   *
   * @param acceptedLanguageList The accepted language header tag returned from a Web browser.
   * @param fallbackValue Not used.
   * @return A matching locale or the default locale.
   */
  public String getBrowserLocale (String acceptedLanguageList, String fallbackValue)
  {
    // Before any load, the fixed DEFAULT_LOCALE is returned; getDefaultLocale would also give
    // "enUS" in that state.
    if (!configFileLoaded)
    {
      return new String(DEFAULT_LOCALE);
    }

    if (acceptedLanguageList == null)
    {
      return getDefaultLocale();
    }

    String lang;

    StringTokenizer st;

    // Tags are taken in header order, not by q-value, so the first listed tag that is a
    // configuration key wins. StringTokenizer skips the empty tokens between adjacent commas.
    st = new StringTokenizer(acceptedLanguageList, ",");

    while (st.hasMoreTokens())
    {
      try
      {
        // Discard the qvalue=* for finding the match

        lang = (new StringTokenizer(st.nextToken(), ";")).nextToken();

        // Keep only letters and digits

        StringBuffer sb = new StringBuffer();

        // Filtering to letters and digits removes the space after a comma and any hyphen or
        // underscore. After upper-casing, " fr-CA" becomes "FRCA".
        char[] arr = lang.toCharArray();

        for (int i = 0; i < arr.length; i++)
        {
          if (Character.isLetterOrDigit(arr[i]))
          {
            sb.append(arr[i]);
          }
        }

        // Lookup goes straight to configList, with no retry on a dot prefix and no language-only
        // fallback. With the defaults, "fr-CA;q=0.8, en" returns "frCA". "xx, de" skips XX and
        // returns "deDE".
        lang = configList.getProperty(sb.toString().toUpperCase());

        // An unknown tag moves on to the next comma-separated token.
        if (lang == null) continue;

        return lang;
      }
      catch (Exception e)
      { }

      // Reached only when parsing a token threw. For example, a token of just ";" leaves the inner
      // tokenizer without a token. Scanning stops there, and the default locale is returned even
      // if later tags would match.
      break;
    }

    // Also the result when no tag in the header matched a key.
    return getDefaultLocale();
  }


  /**
   * Get the number of official supported languages.
   *
   * @return The number of supported languages.
   */
  public int getNumSupportedLanguages ()
  {
    // The vector is null only before the first load. After a load it always exists, though it may
    // be empty.
    if (supportedLanguages == null) return 0;
    return supportedLanguages.size();
  }


  /**
   * Get an array containing the official supported languages.
   *
   * @return The official supported languages. It returns null if there are none or there is an error.
   */
  public String[] getSupportedLanguages ()
  {
    // An empty list gives null, not a zero-length array, so callers must treat null as "none".
    if (getNumSupportedLanguages() == 0) return null;

      // toArray builds a new array, so callers can change the result without touching the cached
      // vector. Entries keep the collator order set at load time.
      Object[] obj = supportedLanguages.toArray();

      try
      {
          String[] str = new String[obj.length];

          for (int i = 0; i < obj.length; i++)
          {
              str[i] = (String) obj[i];
          }

          return str;
      }
      catch (Exception e)
      {
          // A ClassCastException from a non-String element would land here; loadConfigFile adds
          // only trimmed strings to this vector.
          return null;
      }
  }


  /**
   * Get the number of primary locales supported.
   *
   * @return The number of primary locales supported.
   */
  public int getNumPrimaryLocales ()
  {
    if (primaryLocales == null) return 0;

    return primaryLocales.size();
  }


  /**
   * Get an array containing the primary locales supported.
   *
   * @return The primary locales supported, or null if there are none or there is an error.
   */
  public String[] getPrimaryLocales ()
  {
    // Entries are upper-cased locale values such as "ENUS". They are sorted at load time, with the
    // configured default locale moved to the front.
    if (this.getNumPrimaryLocales() == 0) return null;

    // A fresh array on every call, so callers can reorder it freely.
    Object[] obj = primaryLocales.toArray();

      try
      {
          String[] str = new String[obj.length];

          for (int i = 0; i < obj.length; i++)
          {
              str[i] = (String) obj[i];
          }

          return str;
      }
      catch (Exception e)
      {
          return null;
      }
  }


  /**
   * Get an array containing the primary locales supported, with the standard value of
   * the given locale as the first entry.
   *
   * If the input is different than one of those primary locales, then it will be added first on the
   * list. Otherwise it will be moved to the first position.
   *
   * @param locale The locale value used.
   * @return The list of supported locales with this locale as the first entry in the list.
   */
  public String[] getPrimaryLocales (String locale)
  {
    // A null locale gives the plain list. That list is itself null when nothing is loaded or no
    // primary locale is configured.
    if (locale == null) return this.getPrimaryLocales();

    // An unknown locale resolves to the configured default locale, so the result then starts with
    // that default.
    String element = this.getStandardLocaleValue(locale);

    if (element == null)
    {
      return this.getPrimaryLocales();
    }
    else
    {
      // Upper-casing matches the form stored in primaryLocales, so "frFR" is compared as "FRFR".
      element = element.toUpperCase();
    }

    // indexOf compares with equals, so only an exact match on the upper-cased value counts.
    if (primaryLocales.indexOf(element) == -1)
    {
      // Not a primary locale: it takes slot 0 and the whole list follows one slot down. If the
      // primary list were [ARAA, ENUS, FRFR] and the standard value "enAU", the result would be
      // [ENAU, ARAA, ENUS, FRFR].
      String[] str = new String[this.getNumPrimaryLocales() + 1];

      str[0] = new String(element);

      String[] tmp = this.getPrimaryLocales();

      for (int i = 0; i < tmp.length; i++)
      {
        str[i + 1] = tmp[i];
      }

          return str;
    }

      // Already primary: the array keeps the list's length, the match goes to slot 0, and the
      // others follow in their existing order. With [ARAA, ENUS, FRFR] and "frFR", the result is
      // [FRFR, ARAA, ENUS].
      String[] str = new String[primaryLocales.size()];

    str[0] = new String(element);

    String[] tmp = this.getPrimaryLocales();

    // latestIndex is the next free slot. It starts at 1 because slot 0 already holds the chosen
    // locale.
    int latestIndex = 1;

      for (int i = 0; i < tmp.length; i++)
    {
      if (!element.equals(tmp[i]))
      {
        str[latestIndex] = tmp[i];
        latestIndex++;
      }
    }

      return str;
  }


  /**
   * Get an array containing part of the platform supported code pages.
   *
   * @param platform The operating system; if set to null it will auto-detect its value.
   * @return The platform supported code pages. It returns null if there is an error.
   */
  public String[] getCodePageList (Platform platform)
  {
    // Before a load the code page vectors do not exist, so null is returned instead of reading an
    // empty slot.
    if (!configFileLoaded) return null;

    int index;
        
    if (platform == null)
    {
      // Auto-detection goes through the cached getPlatform. Windows, AIX and Linux all map to
      // index 0, the IBM_JVM_INDEX list; only PlatformSolaris maps to index 1, the SUN_JVM_INDEX
      // list.
      index = Utility.getPlatform().getIndex();
    }
    else
    {
      index = platform.getIndex();
    }

      // The copy keeps the load-time order. That order comes from a US collator at primary
      // strength, so case and accents are ignored when names are ordered.
      Object[] obj = codePageList[index].toArray();

      try
      {
          String[] str = new String[obj.length];

          for (int i = 0; i < obj.length; i++)
          {
              str[i] = (String) obj[i];
          }

          return str;
      }
      catch (Exception e)
      {
          return null;
      }
  }


  /**
   * Get an array of valid and known Java code pages for this platform, with the supplied
   * code page as the first element. If the list does not have the supplied code page, then
   * it is added first; if it is already in the list, it is moved to the first position.
   *
   * @param platform The value of the OS (null will auto-detect it).
   * @param javaCodePage The code page to put first, or null.
   * @return A list of Java supported code pages.
   */
  public String[] getCodePageList (Platform platform, String javaCodePage)
  {
    // The base list is null when nothing is loaded; that case is handled after the null code page
    // check.
    String[] str = this.getCodePageList(platform);

    if (javaCodePage == null)
    {
      // With no code page to promote, the base list is returned as is, and it may be null.
      return str;
    }

    if (str == null)
    {
      // With no list available, the result holds only the requested code page.
      str = new String[1];
      str[0] = new String(javaCodePage);
      return str;
    }

    // A code page already in first place returns the base list unchanged, with no second copy.
    if ((str.length > 0) && javaCodePage.equals(str[0]))
    {
      return str;
    }

    boolean isFound = false;

    // Matching is exact and case-sensitive, unlike the collator used for sorting. "utf-8" would
    // not match "UTF-8" and would be added as a new entry.
    for (int i = 0; i < str.length; i++)
    {
      if (javaCodePage.equals(str[i]))
      {
        isFound = true;
        break;
      }
    }

    int num;

    if (isFound)
    {
      // Load-time deduplication leaves each code page in a list only once, so a found entry frees
      // exactly one slot. With [Big5, GBK, UTF-8] and "UTF-8", the result is [UTF-8, Big5, GBK].
      num = str.length;
    }
    else
    {
      // An absent code page needs one extra slot. The same list with "Cp1252" gives [Cp1252, Big5,
      // GBK, UTF-8].
      num = str.length + 1;
    }

    String[] tmp = new String[num];

    tmp[0] = new String(javaCodePage);

    int latestIndex = 1;

    for (int i = 0; i < str.length; i++)
    {
      if (!javaCodePage.equals(str[i]))
      {
        tmp[latestIndex] = str[i];
        latestIndex++;
      }
    }

    return tmp;
  }


  /**
   * Get the default locale for the ES installation.
   *
   * @return The default locale, and DEFAULT_LOCALE if it's never defined.
   */
  public String getDefaultLocale ()
  {
    // The lookup key becomes "DEFAULTLOCALE" after stripping and upper-casing. The built-in table
    // sets it to "enUS", so DEFAULT_LOCALE is returned only when nothing is loaded or a loaded
    // file omits the entry.
    String loc = getEntry(DEFAULT_LOCALE_ENTRY, false);

    if (loc == null)
    {
      return DEFAULT_LOCALE;
    }
    else
    {
      return loc;
    }
  }


  /**
   * Print the loaded configuration for sanity checks.
   *
   * @param out The output writer where the information will be sent to.
   */
  public void print (PrintWriter out)
  {
    // checkError flushes the writer and reports any earlier failure, so a writer that has already
    // failed gets no output at all.
    if ((out == null) || out.checkError()) return;

    if (!configFileLoaded)
    {
      out.println("\tERROR: The "+
                  "NLS configuration file is not loaded."
                  );

      return;
    }

    // useDefaults tells the built-in table apart from a file load. The file path itself is kept in
    // configFile and is not printed.
    if (useDefaults)
    {
      out.println("\tLoaded from the defaults");
    }
    else
    {
      out.println("\tLoaded from a file");
    }

    out.println();

    out.println("\tInformation cached in memory:");

    // Keys print in upper case as stored, in the hash order of the Properties table rather than
    // sorted.
    Enumeration names = configList.propertyNames();

    int numEntries = 0;

    String name;

    while (names.hasMoreElements())
    {
      name = (String)names.nextElement();
      out.println("\t\t"+ name +"="+ configList.getProperty(name));

      numEntries++;
    }

    out.println("\t\tNumber of entries "+ numEntries);

    numEntries = this.getNumPrimaryLocales();

    out.println("\tPrimary locale list ("+ numEntries +" entries):");

    if (numEntries > 0)
    {
      for (int i = 0; i < numEntries; i++)
      {
        // Numbering starts at 0 and follows the stored order: sorted, with the default locale
        // first.
        out.println("\t\t"+ i +". "+ primaryLocales.get(i));
      }
    }

    numEntries = this.getNumSupportedLanguages();

    out.println("\tSupported languages list ("+ numEntries +" entries):");

    if (numEntries > 0)
    {
      for (int i = 0; i < numEntries; i++)
      {
        out.println("\t\t"+ i +". "+ supportedLanguages.get(i));
      }
    }

    // The Windows, AIX and Linux sections all read index 0, so they print the same list. Only the
    // Solaris section shows the SUN_JVM_INDEX list.
    out.println("\tWindows code page list:");

    // The configFileLoaded check above ensures a completed load, and that load created both code
    // page vectors.
    numEntries = codePageList[PlatformWindows.getIndex()].size();

    for (int i =0; i < numEntries; i++)
    {
      out.println("\t\t"+ i +". "+ codePageList[PlatformWindows.getIndex()].get(i));
    }

    out.println("\tAIX code page list:");

    numEntries = codePageList[PlatformAIX.getIndex()].size();

    for (int i =0; i < numEntries; i++)
    {
      out.println("\t\t"+ i +". "+ codePageList[PlatformAIX.getIndex()].get(i));
    }

    out.println("\tLinux code page list:");

    numEntries = codePageList[PlatformLinux.getIndex()].size();

    for (int i =0; i < numEntries; i++)
    {
      out.println("\t\t"+ i +". "+ codePageList[PlatformLinux.getIndex()].get(i));
    }

    out.println("\tSolaris code page list:");

    numEntries = codePageList[PlatformSolaris.getIndex()].size();

    for (int i =0; i < numEntries; i++)
    {
      out.println("\t\t"+ i +". "+ codePageList[PlatformSolaris.getIndex()].get(i));
    }
  }




  // Protected

  /**
   * Default constructor.
   */
  protected Utility ()
  { }


  /**
   * Load the NLS configuration file onto memory.
   *
   * @param configFileName The name of the configuration file or a null value that loads the built-in defaults.
   * @exception IOException Attempted to load an invalid configuration file.
   */
  protected static synchronized void loadConfigFile (String configFileName) throws IOException
  {
    // The check runs while holding the class lock. A second caller that waited on the lock returns
    // without reparsing, because the first load sets the flag at its end.
    if (configFileLoaded) return;

    Properties props = null;

    if (configFileName != null)
    {
      // Will throw an exception if something goes wrong

      FileInputStream fis = new FileInputStream(configFileName);

      props = new Properties();
      // Properties.load reads the stream as ISO 8859-1 key=value lines, so keys and values arrive
      // in whatever case and spacing the file uses.
      props.load(fis);
    }
    else
    {
      // The built-in table goes through exactly the same parsing below as a file would.
      props = loadDefaults();
    }

    // Fresh containers replace any earlier ones, so a load never merges with a previous
    // configuration.
    configList = new Properties();

    primaryLocales = new Vector();
    supportedLanguages = new Vector();
    // Only two code page lists exist, addressed by IBM_JVM_INDEX and SUN_JVM_INDEX; every Platform
    // index points at one of them.
    codePageList[IBM_JVM_INDEX] = new Vector();
    codePageList[SUN_JVM_INDEX] = new Vector();

    String key;

    String command;

    String val;

    Enumeration names = props.propertyNames();

    while (names.hasMoreElements())
    {
      // The key

      key = (String)names.nextElement();
      // Keys are upper-cased for both matching and storage, so every later lookup must upper-case
      // its key. Values keep their case apart from trimming.
      command = key.toUpperCase();

      // saveVal stays true only for keys of none of the three list kinds, and those keys go into
      // configList.
      boolean saveVal = true;

      // Supported locale and supported language list

      if (command.indexOf(".SUPPORTEDLOCALE") >= 0)
      {
        // The marker may appear anywhere in the key, not just at its end. Only the value is kept,
        // trimmed and upper-cased, so "enUS.SupportedLocale=enUS" adds "ENUS". Unlike for code
        // pages, no duplicate check is made.
        primaryLocales.addElement(props.getProperty(key).trim().toUpperCase());

        saveVal = false;
      }

      if (command.indexOf(".SUPPORTEDLANGUAGE") >= 0)
      {
        // Language values keep their case, such as "zh-CN", and are added without a duplicate
        // check.
        supportedLanguages.addElement(props.getProperty(key).trim());

        saveVal = false;
      }

      // Code pages

      if (command.startsWith("C."))
      {
        // Only the C.ALL, C.IBM or C.SUN prefix matters. The rest of the key merely keeps entries
        // distinct in the Properties table. A "C." key with any other prefix is dropped.
        val = props.getProperty(key).trim();

        // An empty value is skipped, but its key is still kept out of configList.
        if (val.length() > 0)
        {
          boolean isAnyPlatform = false;

          if (command.startsWith("C.ALL"))
          {
            isAnyPlatform = true;
          }

          // C.ALL feeds both lists. contains skips a value already present, so each list holds
          // each code page once even when several keys repeat it.
          if ((isAnyPlatform || command.startsWith("C.IBM")) &&
               !codePageList[IBM_JVM_INDEX].contains(val))
          {
            codePageList[IBM_JVM_INDEX].addElement(val);
          }

          if ((isAnyPlatform || command.startsWith("C.SUN")) &&
               !codePageList[SUN_JVM_INDEX].contains(val))
          {
            codePageList[SUN_JVM_INDEX].addElement(val);
          }
        }

        // Every "C." key is consumed here, whether or not its value was added.
        saveVal = false;
      }

      if (saveVal)
      {
        // Everything else, such as locale aliases, ISO codes, Primary links and DefaultLocale, is
        // stored for later lookup by its upper-cased key.
        configList.put(command, props.getProperty(key).trim());
      }
    }

    // Properties enumeration follows hash order, so each list is sorted afterward. The US collator
    // at PRIMARY strength ignores case and accent differences. Names equal under it keep their
    // found order, because only strictly smaller pairs are swapped.
    Collator collator = Collator.getInstance(Locale.US);

    collator.setStrength(Collator.PRIMARY);

    String tmp1, tmp2;

    // Sorting

    int index = IBM_JVM_INDEX;

    int size = codePageList[index].size();

    // Bubble sort: each inner pass walks from the end down to i and carries the smallest remaining
    // name to position i. [UTF-8, Big5, GBK] becomes [Big5, UTF-8, GBK] after the first pass and
    // [Big5, GBK, UTF-8] after the second.
    for (int i = 0; i < (size - 1); i++)
    {
      for (int j = size - 1; i < j; j--)
      {
        tmp1 = (String) codePageList[index].elementAt(j);
        tmp2 = (String) codePageList[index].elementAt(j - 1);

        if (collator.compare(tmp1, tmp2) < 0)
        {
          codePageList[index].setElementAt(tmp2, j);
          codePageList[index].setElementAt(tmp1, j - 1);
        }
      }
    }

    // The same sort applied to the SUN_JVM_INDEX list.
    index = SUN_JVM_INDEX;

    size = codePageList[index].size();

    for (int i = 0; i < (size - 1); i++)
    {
      for (int j = size - 1; i < j; j--)
      {
        tmp1 = (String) codePageList[index].elementAt(j);
        tmp2 = (String) codePageList[index].elementAt(j - 1);

        if (collator.compare(tmp1, tmp2) < 0)
        {
          codePageList[index].setElementAt(tmp2, j);
          codePageList[index].setElementAt(tmp1, j - 1);
        }
      }
    }

    // Primary locales, already upper-cased, are sorted the same way. The default locale is moved
    // to the front only after this sort.
    size = primaryLocales.size();

    for (int i = 0; i < (size - 1); i++)
    {
      for (int j = size - 1; i < j; j--)
      {
        tmp1 = (String) primaryLocales.elementAt(j);
        tmp2 = (String) primaryLocales.elementAt(j - 1);

        if (collator.compare(tmp1, tmp2) < 0)
        {
          primaryLocales.setElementAt(tmp2, j);
          primaryLocales.setElementAt(tmp1, j - 1);
        }
      }
    }

    // Supported languages are sorted too, and this order is what getSupportedLanguages and print
    // return.
    size = supportedLanguages.size();

    for (int i = 0; i < (size - 1); i++)
    {
      for (int j = size - 1; i < j; j--)
      {
        tmp1 = (String) supportedLanguages.elementAt(j);
        tmp2 = (String) supportedLanguages.elementAt(j - 1);

        if (collator.compare(tmp1, tmp2) < 0)
        {
          supportedLanguages.setElementAt(tmp2, j);
          supportedLanguages.setElementAt(tmp1, j - 1);
        }
      }
    }

    // Force default language to be first on the list

    key = configList.getProperty(DEFAULT_LOCALE_ENTRY.toUpperCase());

    // DefaultLocale is read from configList, so it must be present as a plain key. The built-in
    // "enUS" becomes "ENUS" and moves that entry to slot 0.
    if (key != null)
    {
      try
      {
        String defaultEntry;

        size = primaryLocales.size();

        key = key.toUpperCase();

        // The search starts at 1 because an entry already at slot 0 needs no move. A default that
        // is not a primary locale leaves the list as sorted.
        for (int i = 1; i < size; i++)
        {
          if (key.equals(primaryLocales.elementAt(i)))
          {
            defaultEntry = (String) primaryLocales.elementAt(i);

            // Removing and reinserting shifts the entries before it up by one, so they keep their
            // sorted order.
            primaryLocales.removeElementAt(i);
            primaryLocales.insertElementAt(defaultEntry, 0);
            break;
          }
        }
      }
      catch (Exception e)
      { }
    }

    // Set only after all containers are built and sorted. An exception thrown earlier, such as
    // from the file read, leaves the flag false.
    configFileLoaded = true;

    return;
  }


  /**
   * This method returns a set of default entries if the config file cannot be loaded or accessed.
   *
   * @return A Properties setting containing default values
   */
  protected static Properties loadDefaults()
  {
    // Built in the same key=value form a configuration file supplies, so loadConfigFile treats
    // both sources alike. Key case is irrelevant, because keys are upper-cased when parsed.
    Properties defaults = new Properties();

    // Read as DEFAULTLOCALE by getDefaultLocale, by getStandardLocaleValue and by the suffix form
    // of getEntry. At load time it also moves ENUS to the front of primaryLocales.
    defaults.setProperty("DefaultLocale", "enUS");

    // Bare two-letter language codes map to a full locale, so a lookup or browser tag "fr"
    // resolves to "frFR". Some codes, such as "in" beside "id" and "iw" beside "he", map to the
    // same locale as another code.
    defaults.setProperty("en", "enUS");
    defaults.setProperty("sq", "sqAL");
    defaults.setProperty("az", "azAZ");
    defaults.setProperty("bg", "bgBG");
    defaults.setProperty("be", "beBY");
    defaults.setProperty("ca", "caES");
    defaults.setProperty("hr", "hrHR");
    defaults.setProperty("cs", "csCZ");
    defaults.setProperty("cz", "csCZ");
    defaults.setProperty("da", "daDK");
    defaults.setProperty("nl", "nlNL");
    defaults.setProperty("et", "etEE");
    defaults.setProperty("fi", "fiFI");
    defaults.setProperty("fr", "frFR");
    defaults.setProperty("de", "deDE");
    defaults.setProperty("el", "elGR");
    defaults.setProperty("hu", "huHU");
    defaults.setProperty("is", "isIS");
    defaults.setProperty("id", "idID");
    defaults.setProperty("in", "idID");
    defaults.setProperty("it", "itIT");
    defaults.setProperty("kk", "kkKZ");
    defaults.setProperty("lv", "lvLV");
    defaults.setProperty("lt", "ltLT");
    defaults.setProperty("mk", "mkMK");
    defaults.setProperty("ms", "msMY");
    defaults.setProperty("mt", "mtMT");
    defaults.setProperty("nb", "nbNO");
    defaults.setProperty("no", "noNO");
    defaults.setProperty("nn", "noNO");
    defaults.setProperty("pl", "plPL");
    defaults.setProperty("pt", "ptPT");
    defaults.setProperty("ro", "roRO");
    defaults.setProperty("ru", "ruRU");
    defaults.setProperty("sr", "srSP");
    defaults.setProperty("sh", "shSP");
    defaults.setProperty("nr", "shSP");
    defaults.setProperty("sk", "skSK");
    defaults.setProperty("sl", "slSI");
    defaults.setProperty("es", "esES");
    defaults.setProperty("sv", "svSE");
    defaults.setProperty("tr", "trTR");
    defaults.setProperty("uk", "ukUA");
    defaults.setProperty("cy", "cyGB");
    defaults.setProperty("zh", "zhCN");
    defaults.setProperty("ja", "jaJP");
    defaults.setProperty("ko", "koKR");
    defaults.setProperty("ar", "arAA");
    defaults.setProperty("as", "asIN");
    defaults.setProperty("bn", "bnIN");
    defaults.setProperty("gu", "guIN");
    defaults.setProperty("he", "heIL");
    defaults.setProperty("iw", "heIL");
    defaults.setProperty("hi", "hiIN");
    defaults.setProperty("kn", "knIN");
    defaults.setProperty("ml", "mlIN");
    defaults.setProperty("mr", "mrIN");
    defaults.setProperty("or", "orIN");
    defaults.setProperty("pa", "paIN");
    defaults.setProperty("ta", "taIN");
    defaults.setProperty("te", "teIN");
    defaults.setProperty("th", "thTH");
    defaults.setProperty("ur", "urPK");
    defaults.setProperty("vi", "viVN");

    // Three-letter keys map to locales the same way. A caller's value reaches them after the same
    // stripping and upper-casing, so "ENU" and "enu" both resolve to "enUS".
    defaults.setProperty("enu", "enUS");
    defaults.setProperty("ena", "enAU");
    defaults.setProperty("enl", "enUS");
    defaults.setProperty("enc", "enCA");
    defaults.setProperty("enb", "enUS");
    defaults.setProperty("eni", "enIE");
    defaults.setProperty("enj", "enUS");
    defaults.setProperty("enz", "enNZ");
    defaults.setProperty("ens", "enZA");
    defaults.setProperty("ent", "enUS");
    defaults.setProperty("eng", "enGB");
    defaults.setProperty("enw", "enUS");

    defaults.setProperty("sqi", "sqAL");
    defaults.setProperty("bgr", "bgBG");
    defaults.setProperty("bel", "beBY");
    defaults.setProperty("cat", "caES");
    defaults.setProperty("hrv", "hrHR");
    defaults.setProperty("ces", "csCZ");
    defaults.setProperty("csy", "csCZ");
    defaults.setProperty("dan", "daDK");
    defaults.setProperty("nld", "nlNL");
    defaults.setProperty("nlb", "nlBE");
    defaults.setProperty("est", "etEE");
    defaults.setProperty("eti", "etEE");
    defaults.setProperty("fin", "fiFI");
    defaults.setProperty("fra", "frFR");
    defaults.setProperty("frb", "frBE");
    defaults.setProperty("frc", "frCA");
    defaults.setProperty("frl", "frLU");
    defaults.setProperty("frs", "frCH");
    defaults.setProperty("deu", "deDE");
    defaults.setProperty("dea", "deAT");
    defaults.setProperty("dec", "deDE");
    defaults.setProperty("del", "deLU");
    defaults.setProperty("des", "deCH");
    defaults.setProperty("ell", "elGR");
    defaults.setProperty("hun", "huHU");
    defaults.setProperty("isl", "isIS");
    defaults.setProperty("ind", "idID");
    defaults.setProperty("ita", "itIT");
    defaults.setProperty("its", "itCH");
    defaults.setProperty("kaz", "kkKZ");
    defaults.setProperty("kkz", "kkKZ");
    defaults.setProperty("lav", "lvLV");
    defaults.setProperty("lvi", "lvLV");
    defaults.setProperty("lit", "ltLT");
    defaults.setProperty("lth", "ltLT");
    defaults.setProperty("mkd", "mkMK");
    defaults.setProperty("mki", "mkMK");
    defaults.setProperty("msa", "msMY");
    defaults.setProperty("msl", "msMY");
    defaults.setProperty("mtl", "mtMT");
    defaults.setProperty("nor", "noNO");
    defaults.setProperty("non", "noNO");
    defaults.setProperty("pol", "plPL");
    defaults.setProperty("plk", "plPL");
    defaults.setProperty("ptb", "ptBR");
    defaults.setProperty("por", "ptPT");
    defaults.setProperty("ptg", "ptPT");
    defaults.setProperty("ron", "roRO");
    defaults.setProperty("rom", "roRO");
    defaults.setProperty("rus", "ruRU");
    defaults.setProperty("srp", "srSP");
    defaults.setProperty("srb", "srSP");
    defaults.setProperty("srl", "shSP");
    defaults.setProperty("slk", "skSK");
    defaults.setProperty("sky", "skSK");
    defaults.setProperty("slv", "slSI");
    defaults.setProperty("spa", "esES");
    defaults.setProperty("esp", "esES");
    defaults.setProperty("ess", "esAR");
    defaults.setProperty("esb", "esBO");
    defaults.setProperty("esl", "esCL");
    defaults.setProperty("eso", "esCO");
    defaults.setProperty("esc", "esCR");
    defaults.setProperty("esd", "esDO");
    defaults.setProperty("esf", "esEC");
    defaults.setProperty("ese", "esSV");
    defaults.setProperty("esg", "esGT");
    defaults.setProperty("esh", "esHN");
    defaults.setProperty("esm", "esMX");
    defaults.setProperty("esn", "esES");
    defaults.setProperty("esi", "esNI");
    defaults.setProperty("esa", "esPA");
    defaults.setProperty("esz", "esPY");
    defaults.setProperty("esr", "esPE");
    defaults.setProperty("esu", "esPR");
    defaults.setProperty("esy", "esUY");
    defaults.setProperty("esv", "esVE");

    defaults.setProperty("swe", "svSE");
    defaults.setProperty("sve", "svSE");
    defaults.setProperty("svf", "svSE");
    defaults.setProperty("tur", "trTR");
    defaults.setProperty("trk", "trTR");
    defaults.setProperty("ukr", "ukUA");
    defaults.setProperty("cym", "cyGB");
    defaults.setProperty("zho", "zhCN");
    defaults.setProperty("chs", "zhCN");
    defaults.setProperty("zhi", "zhSG");
    defaults.setProperty("cht", "zhTW");
    defaults.setProperty("zhh", "zhHK");
    defaults.setProperty("jpn", "jaJP");
    defaults.setProperty("kor", "koKR");
    defaults.setProperty("ari", "arAA");
    defaults.setProperty("arl", "arAA");
    defaults.setProperty("arg", "arDZ");
    defaults.setProperty("arh", "arBH");
    defaults.setProperty("are", "arEG");
    defaults.setProperty("arj", "arJO");
    defaults.setProperty("ark", "arKW");
    defaults.setProperty("arb", "arLB");
    defaults.setProperty("arm", "arMA");
    defaults.setProperty("aro", "arOM");
    defaults.setProperty("arq", "arQA");
    defaults.setProperty("ara", "arSA");
    defaults.setProperty("ars", "arSY");
    defaults.setProperty("art", "arTN");
    defaults.setProperty("aru", "arAE");
    defaults.setProperty("ary", "arYE");
    defaults.setProperty("asm", "asIN");
    defaults.setProperty("ben", "bnIN");
    defaults.setProperty("guj", "guIN");
    defaults.setProperty("heb", "heIL");
    defaults.setProperty("hin", "hiIN");
    defaults.setProperty("kan", "knIN");
    defaults.setProperty("mal", "mlIN");
    defaults.setProperty("mar", "mrIN");
    defaults.setProperty("ori", "orIN");
    defaults.setProperty("pan", "paIN");
    defaults.setProperty("tam", "taIN");
    defaults.setProperty("tel", "teIN");
    defaults.setProperty("tha", "thTH");
    defaults.setProperty("urd", "urPK");
    defaults.setProperty("vie", "viVN");
    defaults.setProperty("vit", "viVN");

    // Full locale keys map to their standard value, usually themselves. An alias such as "enBZ"
    // resolves to "enUS", and getStandardLocaleValue returns that standard value.
    defaults.setProperty("enUS", "enUS");
    defaults.setProperty("enAU", "enAU");
    defaults.setProperty("enBE", "enBE");
    defaults.setProperty("enBZ", "enUS");
    defaults.setProperty("enBW", "enUS");
    defaults.setProperty("enCA", "enCA");
    defaults.setProperty("enDK", "enUS");
    defaults.setProperty("enHK", "enHK");
    defaults.setProperty("enIN", "enIN");
    defaults.setProperty("enIE", "enIE");
    defaults.setProperty("enJM", "enUS");
    defaults.setProperty("enNZ", "enNZ");
    defaults.setProperty("enPH", "enPH");
    defaults.setProperty("enPK", "enPK");
    defaults.setProperty("enSG", "enSG");
    defaults.setProperty("enZA", "enZA");
    defaults.setProperty("enTT", "enUS");
    defaults.setProperty("enGB", "enGB");
    defaults.setProperty("enZW", "enUS");

    defaults.setProperty("sqAL", "sqAL");
    defaults.setProperty("azAZ", "azAZ");
    defaults.setProperty("bgBG", "bgBG");
    defaults.setProperty("beBY", "beBY");
    defaults.setProperty("caES", "caES");
    defaults.setProperty("hrHR", "hrHR");
    defaults.setProperty("csCZ", "csCZ");
    defaults.setProperty("daDK", "daDK");
    defaults.setProperty("nlNL", "nlNL");
    defaults.setProperty("nlBE", "nlBE");
    defaults.setProperty("etEE", "etEE");
    defaults.setProperty("fiFI", "fiFI");
    defaults.setProperty("frFR", "frFR");
    defaults.setProperty("frBE", "frBE");
    defaults.setProperty("frCA", "frCA");
    defaults.setProperty("frLU", "frLU");
    defaults.setProperty("frCH", "frCH");
    defaults.setProperty("deDE", "deDE");
    defaults.setProperty("deAT", "deAT");
    defaults.setProperty("deBE", "deDE");
    defaults.setProperty("deLI", "deDE");
    defaults.setProperty("deLU", "deLU");
    defaults.setProperty("deCH", "deCH");
    defaults.setProperty("elGR", "elGR");
    defaults.setProperty("huHU", "huHU");
    defaults.setProperty("isIS", "isIS");
    defaults.setProperty("idID", "idID");
    defaults.setProperty("inID", "idID");
    defaults.setProperty("itIT", "itIT");
    defaults.setProperty("itCH", "itCH");
    defaults.setProperty("kkKZ", "kkKZ");
    defaults.setProperty("lvLV", "lvLV");
    defaults.setProperty("ltLT", "ltLT");
    defaults.setProperty("mkMK", "mkMK");
    defaults.setProperty("msMY", "msMY");
    defaults.setProperty("mtMT", "mtMT");
    defaults.setProperty("noNO", "noNO");
    defaults.setProperty("noNY", "noNO");
    defaults.setProperty("nbNO", "nbNO");
    defaults.setProperty("nnNO", "noNO");
    defaults.setProperty("plPL", "plPL");
    defaults.setProperty("ptBR", "ptBR");
    defaults.setProperty("ptPT", "ptPT");
    defaults.setProperty("roRO", "roRO");
    defaults.setProperty("ruRU", "ruRU");
    defaults.setProperty("ruUA", "ruRU");
    defaults.setProperty("srSP", "srSP");
    defaults.setProperty("srYU", "srSP");
    defaults.setProperty("shSP", "shSP");
    defaults.setProperty("shYU", "shSP");
    defaults.setProperty("shBA", "shSP");
    defaults.setProperty("skSK", "skSK");
    defaults.setProperty("slSI", "slSI");
    defaults.setProperty("esES", "esES");
    defaults.setProperty("esAR", "esAR");
    defaults.setProperty("esBO", "esBO");
    defaults.setProperty("esCL", "esCL");
    defaults.setProperty("esCO", "esCO");
    defaults.setProperty("esCR", "esCR");
    defaults.setProperty("esDO", "esDO");
    defaults.setProperty("esEC", "esEC");
    defaults.setProperty("esSV", "esSV");
    defaults.setProperty("esGT", "esGT");
    defaults.setProperty("esHN", "esHN");
    defaults.setProperty("esMX", "esMX");
    defaults.setProperty("esNI", "esNI");
    defaults.setProperty("esPA", "esPA");
    defaults.setProperty("esPY", "esPY");
    defaults.setProperty("esPE", "esPE");
    defaults.setProperty("esPR", "esPR");
    defaults.setProperty("esUS", "esUS");
    defaults.setProperty("esUY", "esUY");
    defaults.setProperty("esVE", "esVE");
    defaults.setProperty("svSE", "svSE");
    defaults.setProperty("svFI", "svSE");
    defaults.setProperty("trTR", "trTR");
    defaults.setProperty("ukUA", "ukUA");
    defaults.setProperty("cyUK", "cyGB");
    defaults.setProperty("cyGB", "cyGB");
    defaults.setProperty("zhCN", "zhCN");
    defaults.setProperty("zhSG", "zhSG");
    defaults.setProperty("zhTW", "zhTW");
    defaults.setProperty("zhHK", "zhHK");
    defaults.setProperty("jaJP", "jaJP");
    defaults.setProperty("koKR", "koKR");
    defaults.setProperty("arAA", "arAA");
    defaults.setProperty("arIQ", "arAA");
    defaults.setProperty("arLY", "arAA");
    defaults.setProperty("arSD", "arAA");

    defaults.setProperty("arDZ", "arDZ");
    defaults.setProperty("arBH", "arBH");
    defaults.setProperty("arEG", "arEG");
    defaults.setProperty("arJO", "arJO");
    defaults.setProperty("arKW", "arKW");
    defaults.setProperty("arLB", "arLB");
    defaults.setProperty("arMA", "arMA");
    defaults.setProperty("arOM", "arOM");
    defaults.setProperty("arQA", "arQA");
    defaults.setProperty("arSA", "arSA");
    defaults.setProperty("arSY", "arSY");
    defaults.setProperty("arTN", "arTN");
    defaults.setProperty("arAE", "arAE");
    defaults.setProperty("arYE", "arYE");
    defaults.setProperty("asIN", "asIN");
    defaults.setProperty("bnIN", "bnIN");
    defaults.setProperty("guIN", "guIN");
    defaults.setProperty("heIL", "heIL");
    defaults.setProperty("iwIL", "heIL");
    defaults.setProperty("hiIN", "hiIN");
    defaults.setProperty("knIN", "knIN");
    defaults.setProperty("mlIN", "mlIN");
    defaults.setProperty("mrIN", "mrIN");
    defaults.setProperty("orIN", "orIN");
    defaults.setProperty("paIN", "paIN");
    defaults.setProperty("taIN", "taIN");
    defaults.setProperty("teIN", "teIN");

    defaults.setProperty("thTH", "thTH");
    defaults.setProperty("thai", "thTH");
    defaults.setProperty("urPK", "urPK");
    defaults.setProperty("urIN", "urIN");
    defaults.setProperty("viVN", "viVN");

    defaults.setProperty("noNONY", "noNO");

    // Keys containing .SupportedLanguage or .SupportedLocale are not stored in configList. They
    // only fill supportedLanguages and primaryLocales, and only their values count, not the locale
    // before the dot.
    defaults.setProperty("enUS.SupportedLanguage", "en");
    defaults.setProperty("enUS.SupportedLocale", "enUS");
    defaults.setProperty("enAU.SupportedLocale", "enAU");
    defaults.setProperty("enBE.SupportedLocale", "enBE");
    defaults.setProperty("enCA.SupportedLocale", "enCA");
    defaults.setProperty("enHK.SupportedLocale", "enHK");
    defaults.setProperty("enIN.SupportedLocale", "enIN");
    defaults.setProperty("enIE.SupportedLocale", "enIE");
    defaults.setProperty("enNZ.SupportedLocale", "enNZ");
    defaults.setProperty("enPH.SupportedLocale", "enPH");
    defaults.setProperty("enPK.SupportedLocale", "enPK");
    defaults.setProperty("enSG.SupportedLocale", "enSG");
    defaults.setProperty("enZA.SupportedLocale", "enZA");
    defaults.setProperty("enGB.SupportedLocale", "enGB");

    defaults.setProperty("sqAL.SupportedLanguage", "sq");
    defaults.setProperty("sqAL.SupportedLocale", "sqAL");
    defaults.setProperty("azAZ.SupportedLanguage", "az");
    defaults.setProperty("azAZ.SupportedLocale", "azAZ");
    defaults.setProperty("bgBG.SupportedLanguage", "bg");
    defaults.setProperty("bgBG.SupportedLocale", "bgBG");
    defaults.setProperty("beBY.SupportedLanguage", "be");
    defaults.setProperty("beBY.SupportedLocale", "beBY");
    defaults.setProperty("caES.SupportedLanguage", "ca");
    defaults.setProperty("caES.SupportedLocale", "caES");
    defaults.setProperty("hrHR.SupportedLanguage", "hr");
    defaults.setProperty("hrHR.SupportedLocale", "hrHR");
    defaults.setProperty("csCZ.SupportedLanguage", "cs");
    defaults.setProperty("csCZ.SupportedLocale", "csCZ");
    defaults.setProperty("daDK.SupportedLanguage", "da");
    defaults.setProperty("daDK.SupportedLocale", "daDK");
    defaults.setProperty("nlNL.SupportedLanguage", "nl");
    defaults.setProperty("nlNL.SupportedLocale", "nlNL");
    defaults.setProperty("nlBE.SupportedLocale", "nlBE");
    defaults.setProperty("etEE.SupportedLanguage", "et");
    defaults.setProperty("etEE.SupportedLocale", "etEE");
    defaults.setProperty("fiFI.SupportedLanguage", "fi");
    defaults.setProperty("fiFI.SupportedLocale", "fiFI");
    defaults.setProperty("frFR.SupportedLanguage", "fr");
    defaults.setProperty("frFR.SupportedLocale", "frFR");
    defaults.setProperty("frBE.SupportedLocale", "frBE");
    defaults.setProperty("frCA.SupportedLocale", "frCA");
    defaults.setProperty("frLU.SupportedLocale", "frLU");
    defaults.setProperty("frCH.SupportedLocale", "frCH");
    defaults.setProperty("deDE.SupportedLanguage", "de");
    defaults.setProperty("deDE.SupportedLocale", "deDE");
    defaults.setProperty("deAT.SupportedLocale", "deAT");

    defaults.setProperty("deLU.SupportedLocale", "deLU");
    defaults.setProperty("deCH.SupportedLocale", "deCH");
    defaults.setProperty("elGR.SupportedLanguage", "el");
    defaults.setProperty("elGR.SupportedLocale", "elGR");
    defaults.setProperty("huHU.SupportedLanguage", "hu");
    defaults.setProperty("huHU.SupportedLocale", "huHU");
    defaults.setProperty("isIS.SupportedLanguage", "is");
    defaults.setProperty("isIS.SupportedLocale", "isIS");
    defaults.setProperty("idID.SupportedLanguage", "id");
    defaults.setProperty("idID.SupportedLocale", "idID");
    defaults.setProperty("itIT.SupportedLanguage", "it");
    defaults.setProperty("itIT.SupportedLocale", "itIT");
    defaults.setProperty("itCH.SupportedLocale", "itCH");
    defaults.setProperty("kkKZ.SupportedLanguage", "kk");
    defaults.setProperty("kkKZ.SupportedLocale", "kkKZ");
    defaults.setProperty("lvLV.SupportedLanguage", "lv");
    defaults.setProperty("lvLV.SupportedLocale", "lvLV");
    defaults.setProperty("ltLT.SupportedLanguage", "lt");
    defaults.setProperty("ltLT.SupportedLocale", "ltLT");
    defaults.setProperty("mkMK.SupportedLanguage", "mk");
    defaults.setProperty("mkMK.SupportedLocale", "mkMK");
    defaults.setProperty("msMY.SupportedLanguage", "ms");
    defaults.setProperty("msMY.SupportedLocale", "msMY");
    defaults.setProperty("mtMT.SupportedLanguage", "mt");
    defaults.setProperty("mtMT.SupportedLocale", "mtMT");
    defaults.setProperty("nbNO.SupportedLanguage", "nb");
    defaults.setProperty("nbNO.SupportedLocale", "nbNO");
    defaults.setProperty("noNO.SupportedLanguage", "no");
    defaults.setProperty("noNO.SupportedLocale", "noNO");
    defaults.setProperty("plPL.SupportedLanguage", "pl");
    defaults.setProperty("plPL.SupportedLocale", "plPL");
    defaults.setProperty("ptBR.SupportedLocale", "ptBR");
    defaults.setProperty("ptPT.SupportedLanguage", "pt");
    defaults.setProperty("ptPT.SupportedLocale", "ptPT");
    defaults.setProperty("roRO.SupportedLanguage", "ro");
    defaults.setProperty("roRO.SupportedLocale", "roRO");
    defaults.setProperty("ruRU.SupportedLanguage", "ru");
    defaults.setProperty("ruRU.SupportedLocale", "ruRU");
    defaults.setProperty("srSP.SupportedLanguage", "sr");
    defaults.setProperty("srSP.SupportedLocale", "srSP");
    defaults.setProperty("shSP.SupportedLanguage", "sh");
    defaults.setProperty("shSP.SupportedLocale", "shSP");
    defaults.setProperty("skSK.SupportedLanguage", "sk");
    defaults.setProperty("skSK.SupportedLocale", "skSK");
    defaults.setProperty("slSI.SupportedLanguage", "sl");
    defaults.setProperty("slSI.SupportedLocale", "slSI");
    defaults.setProperty("esES.SupportedLanguage", "es");
    defaults.setProperty("esES.SupportedLocale", "esES");
    defaults.setProperty("esAR.SupportedLocale", "esAR");
    defaults.setProperty("esBO.SupportedLocale", "esBO");
    defaults.setProperty("esCL.SupportedLocale", "esCL");
    defaults.setProperty("esCO.SupportedLocale", "esCO");
    defaults.setProperty("esCR.SupportedLocale", "esCR");
    defaults.setProperty("esDO.SupportedLocale", "esDO");
    defaults.setProperty("esEC.SupportedLocale", "esEC");
    defaults.setProperty("esSV.SupportedLocale", "esSV");
    defaults.setProperty("esGT.SupportedLocale", "esGT");
    defaults.setProperty("esHN.SupportedLocale", "esHN");
    defaults.setProperty("esMX.SupportedLocale", "esMX");
    defaults.setProperty("esNI.SupportedLocale", "esNI");
    defaults.setProperty("esPA.SupportedLocale", "esPA");
    defaults.setProperty("esPY.SupportedLocale", "esPY");
    defaults.setProperty("esPE.SupportedLocale", "esPE");
    defaults.setProperty("esPR.SupportedLocale", "esPR");
    defaults.setProperty("esUS.SupportedLocale", "esUS");
    defaults.setProperty("esUY.SupportedLocale", "esUY");
    defaults.setProperty("esVE.SupportedLocale", "esVE");
    defaults.setProperty("svSE.SupportedLanguage", "sv");
    defaults.setProperty("svSE.SupportedLocale", "svSE");
    defaults.setProperty("trTR.SupportedLanguage", "tr");
    defaults.setProperty("trTR.SupportedLocale", "trTR");
    defaults.setProperty("ukUA.SupportedLanguage", "uk");
    defaults.setProperty("ukUA.SupportedLocale", "ukUA");
    defaults.setProperty("cyGB.SupportedLanguage", "cy");
    defaults.setProperty("cyGB.SupportedLocale", "cyGB");

    // zh is the only language whose supported-language values carry a region, matching the "zh-CN"
    // and "zh-TW" forms that getStandardLanguageCode returns.
    defaults.setProperty("zhCN.SupportedLanguage", "zh-CN");
    defaults.setProperty("zhCN.SupportedLocale", "zhCN");
    defaults.setProperty("zhSG.SupportedLocale", "zhSG");

    defaults.setProperty("zhTW.SupportedLanguage", "zh-TW");
    defaults.setProperty("zhTW.SupportedLocale", "zhTW");
    defaults.setProperty("zhHK.SupportedLocale", "zhHK");
    defaults.setProperty("jaJP.SupportedLanguage", "ja");
    defaults.setProperty("jaJP.SupportedLocale", "jaJP");
    defaults.setProperty("koKR.SupportedLanguage", "ko");
    defaults.setProperty("koKR.SupportedLocale", "koKR");
    defaults.setProperty("arAA.SupportedLanguage", "ar");
    defaults.setProperty("arAA.SupportedLocale", "arAA");
    defaults.setProperty("arDZ.SupportedLocale", "arDZ");
    defaults.setProperty("arBH.SupportedLocale", "arBH");
    defaults.setProperty("arEG.SupportedLocale", "arEG");
    defaults.setProperty("arJO.SupportedLocale", "arJO");
    defaults.setProperty("arKW.SupportedLocale", "arKW");
    defaults.setProperty("arLB.SupportedLocale", "arLB");
    defaults.setProperty("arMA.SupportedLocale", "arMA");
    defaults.setProperty("arOM.SupportedLocale", "arOM");
    defaults.setProperty("arQA.SupportedLocale", "arQA");
    defaults.setProperty("arSA.SupportedLocale", "arSA");
    defaults.setProperty("arSY.SupportedLocale", "arSY");
    defaults.setProperty("arTN.SupportedLocale", "arTN");
    defaults.setProperty("arAE.SupportedLocale", "arAE");
    defaults.setProperty("arYE.SupportedLocale", "arYE");
    defaults.setProperty("asIN.SupportedLanguage", "as");
    defaults.setProperty("asIN.SupportedLocale", "asIN");
    defaults.setProperty("bnIN.SupportedLanguage", "bn");
    defaults.setProperty("bnIN.SupportedLocale", "bnIN");
    defaults.setProperty("guIN.SupportedLanguage", "gu");
    defaults.setProperty("guIN.SupportedLocale", "guIN");
    defaults.setProperty("heIL.SupportedLanguage", "he");
    defaults.setProperty("heIL.SupportedLocale", "heIL");
    defaults.setProperty("hiIN.SupportedLanguage", "hi");
    defaults.setProperty("hiIN.SupportedLocale", "hiIN");
    defaults.setProperty("knIN.SupportedLanguage", "kn");
    defaults.setProperty("knIN.SupportedLocale", "knIN");
    defaults.setProperty("mlIN.SupportedLanguage", "ml");
    defaults.setProperty("mlIN.SupportedLocale", "mlIN");
    defaults.setProperty("mrIN.SupportedLanguage", "mr");
    defaults.setProperty("mrIN.SupportedLocale", "mrIN");
    defaults.setProperty("orIN.SupportedLanguage", "or");
    defaults.setProperty("orIN.SupportedLocale", "orIN");
    defaults.setProperty("paIN.SupportedLanguage", "pa");
    defaults.setProperty("paIN.SupportedLocale", "paIN");
    defaults.setProperty("taIN.SupportedLanguage", "ta");
    defaults.setProperty("taIN.SupportedLocale", "taIN");
    defaults.setProperty("teIN.SupportedLanguage", "te");
    defaults.setProperty("teIN.SupportedLocale", "teIN");
    defaults.setProperty("thTH.SupportedLanguage", "th");
    defaults.setProperty("thTH.SupportedLocale", "thTH");
    defaults.setProperty("urPK.SupportedLanguage", "ur");
    defaults.setProperty("urPK.SupportedLocale", "urPK");
    defaults.setProperty("urIN.SupportedLocale", "urIN");
    defaults.setProperty("viVN.SupportedLanguage", "vi");
    defaults.setProperty("viVN.SupportedLocale", "viVN");
    // ISO codes are looked up as "<standard locale>.ISOLANGUAGECODE" and ".ISOCOUNTRYCODE".
    // Regional locales such as enAU list only a country code and take their language code through
    // their .Primary link.
    defaults.setProperty("enUS.ISOLanguageCode", "en");
    defaults.setProperty("enUS.ISOCountryCode", "US");
    defaults.setProperty("enAU.ISOCountryCode", "AU");
    defaults.setProperty("enBE.ISOCountryCode", "BE");
    defaults.setProperty("enCA.ISOCountryCode", "CA");
    defaults.setProperty("enHK.ISOCountryCode", "HK");
    defaults.setProperty("enIN.ISOCountryCode", "IN");
    defaults.setProperty("enIE.ISOCountryCode", "IE");
    defaults.setProperty("enNZ.ISOCountryCode", "NZ");
    defaults.setProperty("enPH.ISOCountryCode", "PH");
    defaults.setProperty("enPK.ISOCountryCode", "PK");
    defaults.setProperty("enSG.ISOCountryCode", "SG");
    defaults.setProperty("enZA.ISOCountryCode", "ZA");
    defaults.setProperty("enGB.ISOCountryCode", "GB");
    defaults.setProperty("sqAL.ISOLanguageCode", "sq");
    defaults.setProperty("sqAL.ISOCountryCode", "AL");
    defaults.setProperty("azAZ.ISOLanguageCode", "az");
    defaults.setProperty("azAZ.ISOCountryCode", "AZ");
    defaults.setProperty("bgBG.ISOLanguageCode", "bg");
    defaults.setProperty("bgBG.ISOCountryCode", "BG");
    defaults.setProperty("beBY.ISOLanguageCode", "be");
    defaults.setProperty("beBY.ISOCountryCode", "BY");
    defaults.setProperty("caES.ISOLanguageCode", "ca");
    defaults.setProperty("caES.ISOCountryCode", "ES");
    defaults.setProperty("hrHR.ISOLanguageCode", "hr");
    defaults.setProperty("hrHR.ISOCountryCode", "HR");
    defaults.setProperty("csCZ.ISOLanguageCode", "cs");
    defaults.setProperty("csCZ.ISOCountryCode", "CZ");
    defaults.setProperty("daDK.ISOLanguageCode", "da");
    defaults.setProperty("daDK.ISOCountryCode", "DK");
    defaults.setProperty("nlNL.ISOLanguageCode", "nl");
    defaults.setProperty("nlNL.ISOCountryCode", "NL");
    defaults.setProperty("nlBE.ISOCountryCode", "BE");
    defaults.setProperty("etEE.ISOLanguageCode", "et");
    defaults.setProperty("etEE.ISOCountryCode", "EE");
    defaults.setProperty("fiFI.ISOLanguageCode", "fi");
    defaults.setProperty("fiFI.ISOCountryCode", "FI");
    defaults.setProperty("frFR.ISOLanguageCode", "fr");
    defaults.setProperty("frFR.ISOCountryCode", "FR");
    defaults.setProperty("frBE.ISOCountryCode", "BE");
    defaults.setProperty("frCA.ISOCountryCode", "CA");
    defaults.setProperty("frLU.ISOCountryCode", "LU");
    defaults.setProperty("frCH.ISOCountryCode", "CH");
    defaults.setProperty("deDE.ISOLanguageCode", "de");
    defaults.setProperty("deDE.ISOCountryCode", "DE");
    defaults.setProperty("deAT.ISOCountryCode", "AT");
    defaults.setProperty("deLU.ISOCountryCode", "LU");
    defaults.setProperty("deCH.ISOCountryCode", "CH");
    defaults.setProperty("elGR.ISOLanguageCode", "el");
    defaults.setProperty("elGR.ISOCountryCode", "GR");
    defaults.setProperty("huHU.ISOLanguageCode", "hu");
    defaults.setProperty("huHU.ISOCountryCode", "HU");
    defaults.setProperty("isIS.ISOLanguageCode", "is");
    defaults.setProperty("isIS.ISOCountryCode", "IS");
    defaults.setProperty("idID.ISOLanguageCode", "id");
    defaults.setProperty("idID.ISOCountryCode", "ID");
    defaults.setProperty("itIT.ISOLanguageCode", "it");
    defaults.setProperty("itIT.ISOCountryCode", "IT");
    defaults.setProperty("itCH.ISOCountryCode", "CH");
    defaults.setProperty("kkKZ.ISOLanguageCode", "kk");
    defaults.setProperty("kkKZ.ISOCountryCode", "KZ");
    defaults.setProperty("lvLV.ISOLanguageCode", "lv");
    defaults.setProperty("lvLV.ISOCountryCode", "LV");
    defaults.setProperty("ltLT.ISOLanguageCode", "lt");
    defaults.setProperty("ltLT.ISOCountryCode", "LT");
    defaults.setProperty("mkMK.ISOLanguageCode", "mk");
    defaults.setProperty("mkMK.ISOCountryCode", "MK");
    defaults.setProperty("msMY.ISOLanguageCode", "ms");
    defaults.setProperty("msMY.ISOCountryCode", "MY");
    defaults.setProperty("mtMT.ISOLanguageCode", "mt");
    defaults.setProperty("mtMT.ISOCountryCode", "MT");
    defaults.setProperty("nbNO.ISOLanguageCode", "nb");
    defaults.setProperty("nbNO.ISOCountryCode", "NO");
    defaults.setProperty("noNO.ISOLanguageCode", "no");
    defaults.setProperty("noNO.ISOCountryCode", "NO");
    defaults.setProperty("plPL.ISOLanguageCode", "pl");
    defaults.setProperty("plPL.ISOCountryCode", "PL");
    defaults.setProperty("ptBR.ISOLanguageCode", "pt");
    defaults.setProperty("ptBR.ISOCountryCode", "BR");
    defaults.setProperty("ptPT.ISOLanguageCode", "pt");
    defaults.setProperty("ptPT.ISOCountryCode", "PT");
    defaults.setProperty("roRO.ISOLanguageCode", "ro");
    defaults.setProperty("roRO.ISOCountryCode", "RO");
    defaults.setProperty("ruRU.ISOLanguageCode", "ru");
    defaults.setProperty("ruRU.ISOCountryCode", "RU");
    defaults.setProperty("srSP.ISOLanguageCode", "sr");
    defaults.setProperty("srSP.ISOCountryCode", "SP");
    defaults.setProperty("shSP.ISOLanguageCode", "sh");
    defaults.setProperty("shSP.ISOCountryCode", "SP");
    defaults.setProperty("skSK.ISOLanguageCode", "sk");
    defaults.setProperty("skSK.ISOCountryCode", "SK");
    defaults.setProperty("slSI.ISOLanguageCode", "sl");
    defaults.setProperty("slSI.ISOCountryCode", "SI");
    defaults.setProperty("esES.ISOLanguageCode", "es");
    defaults.setProperty("esES.ISOCountryCode", "ES");
    defaults.setProperty("esAR.ISOCountryCode", "AR");
    defaults.setProperty("esBO.ISOCountryCode", "BO");
    defaults.setProperty("esCL.ISOCountryCode", "CL");
    defaults.setProperty("esCO.ISOCountryCode", "CO");
    defaults.setProperty("esCR.ISOCountryCode", "CR");
    defaults.setProperty("esDO.ISOCountryCode", "DO");
    defaults.setProperty("esEC.ISOCountryCode", "EC");
    defaults.setProperty("esSV.ISOCountryCode", "SV");
    defaults.setProperty("esGT.ISOCountryCode", "GT");
    defaults.setProperty("esHN.ISOCountryCode", "HN");
    defaults.setProperty("esMX.ISOCountryCode", "MX");
    defaults.setProperty("esNI.ISOCountryCode", "NI");
    defaults.setProperty("esPA.ISOCountryCode", "PA");
    defaults.setProperty("esPY.ISOCountryCode", "PY");
    defaults.setProperty("esPE.ISOCountryCode", "PE");
    defaults.setProperty("esPR.ISOCountryCode", "PR");
    defaults.setProperty("esUS.ISOCountryCode", "US");
    defaults.setProperty("esUY.ISOCountryCode", "UY");
    defaults.setProperty("esVE.ISOCountryCode", "VE");
    defaults.setProperty("svSE.ISOLanguageCode", "sv");
    defaults.setProperty("svSE.ISOCountryCode", "SE");
    defaults.setProperty("trTR.ISOLanguageCode", "tr");
    defaults.setProperty("trTR.ISOCountryCode", "TR");
    defaults.setProperty("ukUA.ISOLanguageCode", "uk");
    defaults.setProperty("ukUA.ISOCountryCode", "UA");
    defaults.setProperty("cyGB.ISOLanguageCode", "cy");
    defaults.setProperty("cyGB.ISOCountryCode", "GB");
    defaults.setProperty("zhCN.ISOLanguageCode", "zh");
    defaults.setProperty("zhCN.ISOCountryCode", "CN");
    defaults.setProperty("zhSG.ISOCountryCode", "SG");
    defaults.setProperty("zhTW.ISOLanguageCode", "zh");
    defaults.setProperty("zhTW.ISOCountryCode", "TW");
    defaults.setProperty("zhHK.ISOCountryCode", "HK");
    defaults.setProperty("jaJP.ISOLanguageCode", "ja");
    defaults.setProperty("jaJP.ISOCountryCode", "JP");
    defaults.setProperty("koKR.ISOLanguageCode", "ko");
    defaults.setProperty("koKR.ISOCountryCode", "KR");
    defaults.setProperty("arAA.ISOLanguageCode", "ar");
    defaults.setProperty("arAA.ISOCountryCode", "AA");
    defaults.setProperty("arDZ.ISOCountryCode", "DZ");
    defaults.setProperty("arBH.ISOCountryCode", "BH");
    defaults.setProperty("arEG.ISOCountryCode", "EG");
    defaults.setProperty("arJO.ISOCountryCode", "JO");
    defaults.setProperty("arKW.ISOCountryCode", "KW");
    defaults.setProperty("arLB.ISOCountryCode", "LB");
    defaults.setProperty("arMA.ISOCountryCode", "MA");
    defaults.setProperty("arOM.ISOCountryCode", "OM");
    defaults.setProperty("arQA.ISOCountryCode", "QA");
    defaults.setProperty("arSA.ISOCountryCode", "SA");
    defaults.setProperty("arSY.ISOCountryCode", "SY");
    defaults.setProperty("arTN.ISOCountryCode", "TN");
    defaults.setProperty("arAE.ISOCountryCode", "AE");
    defaults.setProperty("arYE.ISOCountryCode", "YE");
    defaults.setProperty("asIN.ISOLanguageCode", "as");
    defaults.setProperty("asIN.ISOCountryCode", "IN");
    defaults.setProperty("bnIN.ISOLanguageCode", "bn");
    defaults.setProperty("bnIN.ISOCountryCode", "IN");
    defaults.setProperty("guIN.ISOLanguageCode", "gu");
    defaults.setProperty("guIN.ISOCountryCode", "IN");
    defaults.setProperty("heIL.ISOLanguageCode", "he");
    defaults.setProperty("heIL.ISOCountryCode", "IL");
    defaults.setProperty("hiIN.ISOLanguageCode", "hi");
    defaults.setProperty("hiIN.ISOCountryCode", "IN");
    defaults.setProperty("knIN.ISOLanguageCode", "kn");
    defaults.setProperty("knIN.ISOCountryCode", "IN");
    defaults.setProperty("mlIN.ISOLanguageCode", "ml");
    defaults.setProperty("mlIN.ISOCountryCode", "IN");
    defaults.setProperty("mrIN.ISOLanguageCode", "mr");
    defaults.setProperty("mrIN.ISOCountryCode", "IN");
    defaults.setProperty("orIN.ISOLanguageCode", "or");
    defaults.setProperty("orIN.ISOCountryCode", "IN");
    defaults.setProperty("paIN.ISOLanguageCode", "pa");
    defaults.setProperty("paIN.ISOCountryCode", "IN");
    defaults.setProperty("taIN.ISOLanguageCode", "ta");
    defaults.setProperty("taIN.ISOCountryCode", "IN");
    defaults.setProperty("teIN.ISOLanguageCode", "te");
    defaults.setProperty("teIN.ISOCountryCode", "IN");
    defaults.setProperty("thTH.ISOLanguageCode", "th");
    defaults.setProperty("thTH.ISOCountryCode", "TH");
    defaults.setProperty("urPK.ISOLanguageCode", "ur");
    defaults.setProperty("urPK.ISOCountryCode", "PK");
    defaults.setProperty("urIN.ISOCountryCode", "IN");
    defaults.setProperty("viVN.ISOLanguageCode", "vi");
    defaults.setProperty("viVN.ISOCountryCode", "VN");
    // .Primary links are followed one step only, from a locale to the locale that fills its
    // missing attributes. For example, enAU takes "en" from enUS.
    defaults.setProperty("enAU.Primary", "enUS");
    defaults.setProperty("enBE.Primary", "enUS");
    defaults.setProperty("enCA.Primary", "enUS");
    defaults.setProperty("enHK.Primary", "enUS");
    defaults.setProperty("enIN.Primary", "enUS");
    defaults.setProperty("enIE.Primary", "enUS");
    defaults.setProperty("enNZ.Primary", "enUS");
    defaults.setProperty("enPH.Primary", "enUS");
    defaults.setProperty("enPK.Primary", "enUS");
    defaults.setProperty("enSG.Primary", "enUS");
    defaults.setProperty("enZA.Primary", "enUS");
    defaults.setProperty("enGB.Primary", "enUS");
    defaults.setProperty("nlBE.Primary", "nlNL");
    defaults.setProperty("frBE.Primary", "frFR");
    defaults.setProperty("frCA.Primary", "frFR");
    defaults.setProperty("frLU.Primary", "frFR");
    defaults.setProperty("frCH.Primary", "frFR");
    defaults.setProperty("deAT.Primary", "deDE");
    defaults.setProperty("deLU.Primary", "deDE");
    defaults.setProperty("deCH.Primary", "deDE");
    defaults.setProperty("itCH.Primary", "itIT");
    defaults.setProperty("esAR.Primary", "esES");
    defaults.setProperty("esBO.Primary", "esES");
    defaults.setProperty("esCL.Primary", "esES");
    defaults.setProperty("esCO.Primary", "esES");
    defaults.setProperty("esCR.Primary", "esES");
    defaults.setProperty("esDO.Primary", "esES");
    defaults.setProperty("esEC.Primary", "esES");
    defaults.setProperty("esSV.Primary", "esES");
    defaults.setProperty("esGT.Primary", "esES");
    defaults.setProperty("esHN.Primary", "esES");
    defaults.setProperty("esMX.Primary", "esES");
    defaults.setProperty("esNI.Primary", "esES");
    defaults.setProperty("esPA.Primary", "esES");
    defaults.setProperty("esPY.Primary", "esES");
    defaults.setProperty("esPE.Primary", "esES");
    defaults.setProperty("esPR.Primary", "esES");
    defaults.setProperty("esUS.Primary", "esES");
    defaults.setProperty("esUY.Primary", "esES");
    defaults.setProperty("esVE.Primary", "esES");
    defaults.setProperty("zhSG.Primary", "zhCN");
    defaults.setProperty("zhHK.Primary", "zhTW");
    defaults.setProperty("arDZ.Primary", "arAA");
    defaults.setProperty("arBH.Primary", "arAA");
    defaults.setProperty("arEG.Primary", "arAA");
    defaults.setProperty("arJO.Primary", "arAA");
    defaults.setProperty("arKW.Primary", "arAA");
    defaults.setProperty("arLB.Primary", "arAA");
    defaults.setProperty("arMA.Primary", "arAA");
    defaults.setProperty("arOM.Primary", "arAA");
    defaults.setProperty("arQA.Primary", "arAA");
    defaults.setProperty("arSA.Primary", "arAA");
    defaults.setProperty("arSY.Primary", "arAA");
    defaults.setProperty("arTN.Primary", "arAA");
    defaults.setProperty("arAE.Primary", "arAA");
    defaults.setProperty("arYE.Primary", "arAA");
    defaults.setProperty("urIN.Primary", "urPK");

    // For code page keys, the ALL, IBM or SUN part picks the list. The trailing number only keeps
    // keys distinct, since the order is reset by sorting at load.
    defaults.setProperty("C.ALL.1", "Big5");
    defaults.setProperty("C.SUN.2", "Big5-HKSCS");
    defaults.setProperty("C.IBM.3", "CESU-8");
    defaults.setProperty("C.IBM.4", "EUC-CN");
    defaults.setProperty("C.ALL.5", "EUC-JP");
    defaults.setProperty("C.ALL.6", "EUC-KR");
    defaults.setProperty("C.IBM.7", "EUC-TW");
    defaults.setProperty("C.ALL.8", "GB18030");
    defaults.setProperty("C.IBM.9", "GB2312");
    defaults.setProperty("C.ALL.10", "GBK");
    defaults.setProperty("C.IBM.11", "hp-roman8");
    defaults.setProperty("C.IBM.12", "IBM-037");
    defaults.setProperty("C.IBM.13", "IBM-1006");
    defaults.setProperty("C.IBM.14", "IBM-1025");
    defaults.setProperty("C.IBM.15", "IBM-1026");
    defaults.setProperty("C.IBM.16", "IBM-1027");
    defaults.setProperty("C.IBM.17", "IBM-1041");
    defaults.setProperty("C.IBM.18", "IBM-1043");
    defaults.setProperty("C.IBM.19", "IBM-1046");
    defaults.setProperty("C.IBM.20", "IBM-1046S");
    defaults.setProperty("C.IBM.21", "IBM-1047");
    defaults.setProperty("C.IBM.22", "IBM-1088");
    defaults.setProperty("C.IBM.23", "IBM-1097");
    defaults.setProperty("C.IBM.24", "IBM-1098");
    defaults.setProperty("C.IBM.25", "IBM-1112");
    defaults.setProperty("C.IBM.26", "IBM-1114");
    defaults.setProperty("C.IBM.27", "IBM-1115");
    defaults.setProperty("C.IBM.28", "IBM-1122");
    defaults.setProperty("C.IBM.29", "IBM-1123");
    defaults.setProperty("C.IBM.30", "IBM-1124");
    defaults.setProperty("C.IBM.31", "IBM-1140");
    defaults.setProperty("C.IBM.32", "IBM-1141");
    defaults.setProperty("C.IBM.33", "IBM-1142");
    defaults.setProperty("C.IBM.34", "IBM-1143");
    defaults.setProperty("C.IBM.35", "IBM-1144");
    defaults.setProperty("C.IBM.36", "IBM-1145");
    defaults.setProperty("C.IBM.37", "IBM-1146");
    defaults.setProperty("C.IBM.38", "IBM-1147");
    defaults.setProperty("C.IBM.39", "IBM-1148");
    defaults.setProperty("C.IBM.40", "IBM-1149");
    defaults.setProperty("C.IBM.41", "IBM-1351");
    defaults.setProperty("C.IBM.42", "IBM-1362");
    defaults.setProperty("C.IBM.43", "IBM-1363");
    defaults.setProperty("C.IBM.44", "IBM-1363C");
    defaults.setProperty("C.IBM.45", "IBM-1364");
    defaults.setProperty("C.IBM.46", "IBM-1370");
    defaults.setProperty("C.IBM.47", "IBM-1371");
    defaults.setProperty("C.IBM.48", "IBM-1380");
    defaults.setProperty("C.IBM.49", "IBM-1381");
    defaults.setProperty("C.IBM.50", "IBM-1382");
    defaults.setProperty("C.IBM.51", "IBM-1383");
    defaults.setProperty("C.IBM.52", "IBM-1385");
    defaults.setProperty("C.IBM.53", "IBM-1386");
    defaults.setProperty("C.IBM.54", "IBM-1388");
    defaults.setProperty("C.IBM.55", "IBM-1390");
    defaults.setProperty("C.IBM.56", "IBM-1399");
    defaults.setProperty("C.IBM.57", "IBM-273");
    defaults.setProperty("C.IBM.58", "IBM-277");
    defaults.setProperty("C.IBM.59", "IBM-278");
    defaults.setProperty("C.IBM.60", "IBM-280");
    defaults.setProperty("C.IBM.61", "IBM-284");
    defaults.setProperty("C.IBM.62", "IBM-285");
    defaults.setProperty("C.IBM.63", "IBM-290");
    defaults.setProperty("C.IBM.64", "IBM-297");
    defaults.setProperty("C.IBM.65", "IBM-300");
    defaults.setProperty("C.IBM.66", "IBM-301");
    defaults.setProperty("C.IBM.67", "IBM-33722");
    defaults.setProperty("C.IBM.68", "IBM-33722C");
    defaults.setProperty("C.IBM.69", "IBM-420");
    defaults.setProperty("C.IBM.70", "IBM-420S");
    defaults.setProperty("C.IBM.71", "IBM-424");
    defaults.setProperty("C.IBM.72", "IBM-437");
    defaults.setProperty("C.IBM.73", "IBM-500");
    defaults.setProperty("C.IBM.74", "IBM-720");
    defaults.setProperty("C.IBM.75", "IBM-737");
    defaults.setProperty("C.IBM.76", "IBM-775");
    defaults.setProperty("C.IBM.77", "IBM-808");
    defaults.setProperty("C.IBM.78", "IBM-833");
    defaults.setProperty("C.IBM.79", "IBM-834");
    defaults.setProperty("C.IBM.80", "IBM-835");
    defaults.setProperty("C.IBM.81", "IBM-836");
    defaults.setProperty("C.IBM.82", "IBM-837");
    defaults.setProperty("C.IBM.83", "IBM-838");
    defaults.setProperty("C.IBM.84", "IBM-850");
    defaults.setProperty("C.IBM.85", "IBM-852");
    defaults.setProperty("C.IBM.86", "IBM-855");
    defaults.setProperty("C.IBM.87", "IBM-856");
    defaults.setProperty("C.IBM.88", "IBM-857");
    defaults.setProperty("C.IBM.89", "IBM-858");
    defaults.setProperty("C.IBM.90", "IBM-859");
    defaults.setProperty("C.IBM.91", "IBM-860");
    defaults.setProperty("C.IBM.92", "IBM-861");
    defaults.setProperty("C.IBM.93", "IBM-862");
    defaults.setProperty("C.IBM.94", "IBM-863");
    defaults.setProperty("C.IBM.95", "IBM-864");
    defaults.setProperty("C.IBM.96", "IBM-864S");
    defaults.setProperty("C.IBM.97", "IBM-865");
    defaults.setProperty("C.IBM.98", "IBM-866");
    defaults.setProperty("C.IBM.99", "IBM-867");
    defaults.setProperty("C.IBM.100", "IBM-868");
    defaults.setProperty("C.IBM.101", "IBM-869");
    defaults.setProperty("C.IBM.102", "IBM-870");
    defaults.setProperty("C.IBM.103", "IBM-871");
    defaults.setProperty("C.IBM.104", "IBM-874");
    defaults.setProperty("C.IBM.105", "IBM-875");
    defaults.setProperty("C.IBM.106", "IBM-897");
    defaults.setProperty("C.IBM.107", "IBM-918");
    defaults.setProperty("C.IBM.108", "IBM-921");
    defaults.setProperty("C.IBM.109", "IBM-922");
    defaults.setProperty("C.IBM.110", "IBM-924");
    defaults.setProperty("C.IBM.111", "IBM-927");
    defaults.setProperty("C.IBM.112", "IBM-930");
    defaults.setProperty("C.IBM.113", "IBM-932");
    defaults.setProperty("C.IBM.114", "IBM-933");
    defaults.setProperty("C.IBM.115", "IBM-935");
    defaults.setProperty("C.IBM.116", "IBM-937");
    defaults.setProperty("C.IBM.117", "IBM-939");
    defaults.setProperty("C.IBM.118", "IBM-942");
    defaults.setProperty("C.IBM.119", "IBM-942C");
    defaults.setProperty("C.IBM.120", "IBM-943");
    defaults.setProperty("C.IBM.121", "IBM-943C");
    defaults.setProperty("C.IBM.122", "IBM-947");
    defaults.setProperty("C.IBM.123", "IBM-948");
    defaults.setProperty("C.IBM.124", "IBM-949");
    defaults.setProperty("C.IBM.125", "IBM-949C");
    defaults.setProperty("C.IBM.126", "IBM-950");
    defaults.setProperty("C.IBM.127", "IBM-951");
    defaults.setProperty("C.IBM.128", "IBM-954");
    defaults.setProperty("C.IBM.129", "IBM-954C");
    defaults.setProperty("C.IBM.130", "IBM-964");
    defaults.setProperty("C.IBM.131", "IBM-971");
    defaults.setProperty("C.IBM.132", "ISCII91");
    defaults.setProperty("C.IBM.133", "ISO-2022-CN");
    defaults.setProperty("C.IBM.134", "ISO-2022-CN-GB");
    defaults.setProperty("C.ALL.135", "ISO-2022-JP");
    defaults.setProperty("C.ALL.136", "ISO-2022-KR");
    defaults.setProperty("C.ALL.137", "ISO-8859-1");
    defaults.setProperty("C.IBM.138", "ISO-8859-10");
    defaults.setProperty("C.ALL.139", "ISO-8859-13");
    defaults.setProperty("C.IBM.140", "ISO-8859-14");
    defaults.setProperty("C.ALL.141", "ISO-8859-15");
    defaults.setProperty("C.IBM.142", "ISO-8859-16");
    defaults.setProperty("C.ALL.143", "ISO-8859-2");
    defaults.setProperty("C.ALL.144", "ISO-8859-3");
    defaults.setProperty("C.ALL.145", "ISO-8859-4");
    defaults.setProperty("C.ALL.146", "ISO-8859-5");
    defaults.setProperty("C.ALL.147", "ISO-8859-6");
    defaults.setProperty("C.IBM.148", "ISO-8859-6S");
    defaults.setProperty("C.ALL.159", "ISO-8859-7");
    defaults.setProperty("C.ALL.150", "ISO-8859-8");
    defaults.setProperty("C.ALL.151", "ISO-8859-9");
    defaults.setProperty("C.IBM.152", "JIS0201");
    defaults.setProperty("C.IBM.153", "JIS0208");
    defaults.setProperty("C.IBM.154", "JIS0212");
    defaults.setProperty("C.SUN.155", "JIS_X0201");
    defaults.setProperty("C.SUN.156", "JIS_X0212-1990");
    defaults.setProperty("C.IBM.157", "Johab");
    defaults.setProperty("C.ALL.158", "KOI8-R");
    defaults.setProperty("C.IBM.159", "KOI8-RU");
    defaults.setProperty("C.IBM.160", "KOI8-U");
    defaults.setProperty("C.IBM.161", "KSC5601");
    defaults.setProperty("C.IBM.162", "MacArabic");
    defaults.setProperty("C.IBM.163", "MacCentralEurope");
    defaults.setProperty("C.IBM.164", "MacCroatian");
    defaults.setProperty("C.IBM.165", "MacCyrillic");
    defaults.setProperty("C.IBM.166", "MacDingbat");
    defaults.setProperty("C.IBM.167", "MacGreek");
    defaults.setProperty("C.IBM.168", "MacHebrew");
    defaults.setProperty("C.IBM.169", "MacIceland");
    defaults.setProperty("C.IBM.170", "MacRoman");
    defaults.setProperty("C.IBM.171", "MacRomania");
    defaults.setProperty("C.IBM.172", "MacSymbol");
    defaults.setProperty("C.IBM.173", "MacThai");
    defaults.setProperty("C.IBM.174", "MacTurkish");
    defaults.setProperty("C.IBM.175", "MacUkraine");
    defaults.setProperty("C.IBM.176", "PTCP154");
    defaults.setProperty("C.ALL.177", "Shift_JIS");
    defaults.setProperty("C.ALL.178", "TIS-620");
    defaults.setProperty("C.ALL.179", "US-ASCII");
    defaults.setProperty("C.ALL.180", "UTF-16");
    defaults.setProperty("C.ALL.181", "UTF-16BE");
    defaults.setProperty("C.ALL.182", "UTF-16LE");
    defaults.setProperty("C.IBM.183", "UTF-32");
    defaults.setProperty("C.IBM.184", "UTF-32BE");
    defaults.setProperty("C.IBM.185", "UTF-32LE");
    defaults.setProperty("C.ALL.186", "UTF-8");
    defaults.setProperty("C.IBM.187", "UTF-8J");
    defaults.setProperty("C.ALL.188", "windows-1250");
    defaults.setProperty("C.ALL.189", "windows-1251");
    defaults.setProperty("C.ALL.190", "windows-1252");
    defaults.setProperty("C.ALL.191", "windows-1253");
    defaults.setProperty("C.ALL.192", "windows-1254");
    defaults.setProperty("C.ALL.193", "windows-1255");
    defaults.setProperty("C.ALL.194", "windows-1256");
    defaults.setProperty("C.IBM.195", "windows-1256S");
    defaults.setProperty("C.ALL.196", "windows-1257");
    defaults.setProperty("C.ALL.197", "windows-1258");
    defaults.setProperty("C.SUN.198", "windows-31j");
    defaults.setProperty("C.IBM.199", "windows-874");
    defaults.setProperty("C.IBM.200", "windows-932");
    defaults.setProperty("C.IBM.201", "windows-936");
    defaults.setProperty("C.IBM.202", "windows-949");
    defaults.setProperty("C.IBM.203", "windows-950");
    defaults.setProperty("C.SUN.204", "x-EUC-CN");
    defaults.setProperty("C.SUN.205", "x-euc-jp-linux");
    defaults.setProperty("C.SUN.206", "x-EUC-TW");
    defaults.setProperty("C.SUN.207", "x-eucJP-Open");
    defaults.setProperty("C.SUN.208", "x-ISCII91");
    defaults.setProperty("C.SUN.209", "x-JIS0208");
    defaults.setProperty("C.SUN.210", "x-JISAutoDetect");
    defaults.setProperty("C.SUN.211", "x-Johab");
    defaults.setProperty("C.SUN.212", "x-MS950-HKSCS");
    defaults.setProperty("C.SUN.213", "x-mswin-936");
    defaults.setProperty("C.IBM.214", "X-UnicodeBig");
    defaults.setProperty("C.IBM.215", "X-UnicodeLittle");
    defaults.setProperty("C.SUN.216", "x-windows-949");
    defaults.setProperty("C.SUN.217", "x-windows-950");

    return defaults;
  }


  /**
   * Get the value of an attribute or an entry.
   *
   * @param localeValue The locale value or entry name; only letters and digits are used.
   * @param tryPrefix If true and no entry matches, retry with the part before the first '.'.
   * @return A NLS-configuration-file-defined value, or null.
   */
  protected static String getEntry (String localeValue, boolean tryPrefix)
  {
    // With nothing loaded, every lookup gives null, and callers turn that into their own defaults.
    if (!configFileLoaded) return null;

    // A null or empty value gives null before any lookup is made.
    if ((localeValue == null) || (localeValue.length() < 1)) return null;

    String val;

    StringBuffer sb = new StringBuffer();

    char[] arr = localeValue.toCharArray();

    // Keeps Unicode letters and digits only, dropping separators and spaces; "en-US" and "en_us"
    // both become the key "ENUS".
    for (int i = 0; i < arr.length; i++)
    {
      if (Character.isLetterOrDigit(arr[i]))
      {
        sb.append(arr[i]);
      }
    }

    val = configList.getProperty(sb.toString().toUpperCase());

    if (val != null) return val;

    // Without the retry, keys such as DEFAULTLOCALE must match the stripped value exactly.
    if (!tryPrefix) return null;

    sb = new StringBuffer();

    arr = localeValue.toCharArray();

    // The second pass stops at the first dot, so a code page suffix is ignored: "de_AT.UTF-8"
    // first misses as DEATUTF8, then hits DEAT and gives "deAT" with the defaults.
    for (int i = 0; i < arr.length; i++)
    {
      if (arr[i] != '.')
      {
        if (Character.isLetterOrDigit(arr[i]))
        {
          sb.append(arr[i]);
        }
      }
      else
      {
        break;
      }
    }

    // A value with no dot repeats the first pass's key here and gets the same null.
    return configList.getProperty(sb.toString().toUpperCase());
  }


  /**
   * Get the value of an attribute of a locale. If the locale itself has no such attribute,
   * the attribute of its ".Primary" locale is used.
   *
   * @param localeValue The locale value.
   * @param suffix The attribute name suffix, for example ".ISOCOUNTRYCODE".
   * @return A NLS-configuration-file-defined value, or null.
   */
  protected static String getEntry (String localeValue, String suffix)
  {
    if (!configFileLoaded) return null;

    // A null suffix gives null instead of building a key that ends in "null".
    if ((localeValue == null) || (suffix == null)) return null;

    StringBuffer sb = new StringBuffer();

    // First the standard locale value, such as "frCA" for "fr_CA". The attribute key is built from
    // that value, not from the caller's spelling.
    String str = getEntry(localeValue, true);

    if (str == null)
    {
      sb = new StringBuffer();

      char[] arr = localeValue.toCharArray();

      // Use the leading letters, skipping '_' and '-'

      for (int i = 0; i < arr.length; i++)
      {
        // Fallback for values both stripped lookups missed: the leading letters are used, '_' and
        // '-' are skipped, and any other non-letter ends the run. "enUS2" misses as ENUS2 in both
        // passes, then yields ENUS and "enUS".
        if (!Character.isLetter(arr[i]))
        {
          if ((arr[i] == '_') || (arr[i] == '-'))
          {
            continue;
          }

          break;
        }

        sb.append(arr[i]);
      }

      str = configList.getProperty(sb.toString().toUpperCase());

      sb = new StringBuffer();

      if (str == null)
      {
        // Still unknown: the configured default locale, or else DEFAULT_LOCALE, supplies the
        // attributes, so an unknown locale reports the default's ISO codes.
        str = configList.getProperty(DEFAULT_LOCALE_ENTRY.toUpperCase());

        if (str == null)
        {
          sb.append(DEFAULT_LOCALE);

          str = new String(DEFAULT_LOCALE);
        }
        else
        {
          sb.append(str);
        }
      }
      else
      {
        sb.append(str);
      }
    }
    else
    {
      sb.append(str);
    }

    // The suffix starts with a dot, giving keys such as "FRCA.ISOLANGUAGECODE" once upper-cased.
    sb.append(suffix);

    String val = configList.getProperty(sb.toString().toUpperCase());

    if (val != null) return val;

    // With no direct attribute, "<locale>.PRIMARY" is followed one step. str is not null here,
    // because every branch above assigned it a value.
    sb = new StringBuffer(str + ".PRIMARY");

    String primary = configList.getProperty(sb.toString().toUpperCase());

    // A locale with neither the attribute nor a Primary link gives null, and getAttribute then
    // uses the Attribute default.
    if (primary == null) return null;

    sb = new StringBuffer(primary + suffix);

    // The primary locale's own Primary link is not followed, so attributes come from at most two
    // locales.
    return configList.getProperty(sb.toString().toUpperCase());
  }


  /**
   * The default file name if not specified.
   */
  protected static final String DEFAULT_CONFIG_FILE = "." + File.separator + CONFIG_FILE;


  /**
   * Indices into the codePageList array.
   */
  protected static final int IBM_JVM_INDEX = 0;

  /**
   * PlatformSolaris is the only Platform constant with this index; the other three share index 0.
   */
  protected static final int SUN_JVM_INDEX = 1;


  /**
   * The NLS cfg file that's loaded.
   */
  protected static String configFile = null;


  /**
   * Contains all the config file entries.
   */
  protected static Properties configList = null;


  /**
   * Primary supported locales.
   */
  protected static Vector primaryLocales = null;


  /**
   * Supported languages.
   */
  protected static Vector supportedLanguages = null;


  /**
   * The array index is mapped to the IBM_JVM_INDEX and SUN_JVM_INDEX.
   */
  protected static Vector[] codePageList = new Vector[2];


  /**
   * Set to true if the configuration file is already loaded.
   */
  protected static boolean configFileLoaded = false;


  /**
   * Set to true if the built-in defaults were loaded instead of a file.
   */
  protected static boolean useDefaults = false;


  /**
   * Message flag; not set by this class.
   */
  protected static boolean messageSent = false;


  /**
   * The platform detected by getPlatform.
   */
  protected static Platform platform = null;

}
