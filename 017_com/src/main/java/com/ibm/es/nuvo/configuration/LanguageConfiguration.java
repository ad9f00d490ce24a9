package com.ibm.es.nuvo.configuration;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.InvalidArgumentException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.util.FileFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;

/**
 * <code> LanguageConfiguration </code> encapsulates the languages setup for the application.
 * It provides a mechanism to get a list of languages supported for query operations and filters.
 * 
 * 
 */
public class LanguageConfiguration {

  private static final String PropertiesSuffix = ".properties";
  private Locale locale;
  
  /**
   * Public constructor
   * @param locale
   */
  public LanguageConfiguration(Locale locale)
  {
    this.locale = locale;
  }

  // file name of the query language table
  private static final String queryLangsFile = "ql.properties";

  // file name of the filter language table
  private static final String filterLangsFile = "fl.properties";

  
  /**
   * @return String[] languages for query operations.
   * @throws ExtendedException
   */
  public String[] getQueryLanguages() throws ExtendedException {
    String[] result = null;
    
    // English-only installs return null, so callers must handle a null array.
    if (!isEnglishOnlyInstall()) {
      try {
        result = getLanguages(queryLangsFile);
      } catch (Exception exp) {
        throw new ExtendedException(exp);
      }
    }
    
    return result;
  }

  /**
   * @return String[] languages for filtering.
   * @throws ExtendedException
   */
  public String[] getFilterLanguages() throws ExtendedException {
    String[] result = null;
    
    try {
      result = getLanguages(filterLangsFile);
    } catch (Exception exp) {
      throw new ExtendedException(exp);
    }
    
    return result;
  }
  
  
  /**
   * This convenience method returns the locales that are installed with the application, as represented by
   * <code>ResourceBundle</code> instances.
   *
   * @return
   */
  public Locale [] getInstalledResourceBundleLocales() {
    Locale [] locales = null;
    Message exceptionInstance = new Message();
    String resourcePath = exceptionInstance.getResourceBundleName();
    // For example, a bundle named "a.b.Messages" is looked up as "a/b/Messages.properties".
    String fullResourcePath = resourcePath.replace('.', '/') + PropertiesSuffix;
    URL url = getClass().getClassLoader().getResource(fullResourcePath);
    if(null != url) {
      String path = url.getFile();
      try {
        // The URL file part is percent-encoded, so it is decoded before use as a file path. For
        // example, "%20" becomes a space.
        path = URLDecoder.decode(path, "UTF-8");
      } catch (UnsupportedEncodingException e) {}
      File f = new File(path);
      // Extract the resource base name from the full resource path:
      //
      int lastPeriod = resourcePath.lastIndexOf('.');
      String baseName = resourcePath.substring(lastPeriod + 1);
      File [] foundFiles = null;
      if("jar".equals(url.getProtocol())) {
        path = url.getFile();
        // A jar URL file part looks like "file:/x/app.jar!/a/b/Messages.properties". Cutting 2
        // more characters before the resource drops "!/" and leaves "file:/x/app.jar".
        String jarPath = path.substring(0, path.lastIndexOf(fullResourcePath) - 2);
        URI uriJar = null;
        try {
          uriJar = new URI(jarPath);
        } catch (URISyntaxException e1) {
          InvalidArgumentException exception = new InvalidArgumentException("jarPath", jarPath, e1);
          // Log it:
          if(Loggers.logger.isLoggable(Level.WARNING))
            Loggers.logger.log(Level.WARNING, exception);
        }
        JarFile jar = null;
        try {
          jar = new JarFile(new File(uriJar));
        } catch (IOException e) {
          InvalidArgumentException exception = new InvalidArgumentException("jarPath", jarPath, e);
          // Log it:
          if(Loggers.logger.isLoggable(Level.WARNING))
            Loggers.logger.log(Level.WARNING, exception);
          return locales;
        }
        Enumeration<?> jarEntries = jar.entries();
        List<File> found = new ArrayList<File>();
        // For "a.b.Messages" this gives the regex "a/b/Messages.*\.properties", which matches both
        // the base bundle and its locale variants.
        String pattern = resourcePath.replace('.', '/') + ".*\\" + PropertiesSuffix;
        while(jarEntries.hasMoreElements()) {
          JarEntry entry = (JarEntry) jarEntries.nextElement();
          String name = entry.getName();
          if(name.matches(pattern))
            found.add(new File(name));
        }
        if(found.size() > 0) {
          foundFiles = new File[found.size()];
          foundFiles = found.toArray(foundFiles);
        }
      } else if("file".equals(url.getProtocol())){
        // For a bundle on the file system, the sibling files in its directory are filtered by base
        // name and suffix.
        FileFilter filter = new FileFilter(baseName, PropertiesSuffix);
        File dir = f.getParentFile();
        if(null != dir) {
          foundFiles = dir.listFiles(filter);
        }
      }
      if(null != foundFiles)
        locales = getLocaleFromResourceBundles(foundFiles, baseName);
    }
    // The result is null when the bundle is not found or no files match. Sorting is skipped in
    // that case.
    return getSortedLocales(locales);
  }

  /**
   * This convenience method translates the properties files associated with each resource bundle into corresponding
   * <code>Locale</code> instances, which are then returned as an array.
   *
   * @param files
   * @param baseName
   *
   * @return array of <code>Locale</code> objects built from the locale information enclosed in resource bundle file
   *         names.
   */
  private Locale [] getLocaleFromResourceBundles(File [] files, String baseName) {
    Locale [] localeArray = null;
    // Extract the locale names from the resource bundle file names:
    //
    if(null != files && files.length > 0) {
      ArrayList<Locale> locales = new ArrayList<Locale>(files.length);
      for(int i = 0; i < files.length; ++i) {
        // "Messages_fr_CA.properties" gives the suffix "_fr_CA", so language "fr" and country
        // "CA". "Messages_de.properties" gives "de". "Messages.properties" gives an empty suffix,
        // which maps to Locale.US. Suffixes of 1 or 2 characters are skipped.
        String suffix = files[i].getName().replaceFirst(baseName, "").replaceFirst(PropertiesSuffix, "");
        int suffixLength = suffix.length();
        if(suffixLength >= 3) {
          String language = suffix.substring(1, 3);
          Locale locale = null;
          if(suffixLength >= 6) {
            String country = suffix.substring(4, 6);
            locale = new Locale(language, country);
          } else
            locale = new Locale(language);
          locales.add(locale);
        } else if(0 == suffixLength) {
          // This is the default one
          locales.add(Locale.US);
        }
      }
      if(locales.size() > 0) {
        localeArray = new Locale[locales.size()];
        locales.toArray(localeArray);
      }else if (localeArray == null)
      {
        localeArray = new Locale[1];
        localeArray[0] = Locale.US;
      }
    }
    return localeArray;
  }
  

  private Locale [] getSortedLocales(Locale[] locales)
  {
    if(locales != null)
    {
      // Locales are ordered by language display name, collated for this instance's locale. Locales
      // with the same language compare as equal and keep their input order, since Arrays.sort is
      // stable for objects.
      Arrays.sort(locales, new LocaleComparator(locale));
    }
    return locales;
  }
  
  private static class LocaleComparator implements Comparator<Locale>
  {
    private Collator collator;
    private Locale compareLocale;
    
    public LocaleComparator(Locale compareLocale)
    {
      this.compareLocale = compareLocale;
      this.collator = Collator.getInstance(this.compareLocale);
    }
    
    @Override
    public int compare(Locale o1, Locale o2) {
      String name1 = o1.getDisplayLanguage(compareLocale);
      String name2 = o2.getDisplayLanguage(compareLocale);
      return collator.compare(name1, name2);
    }

    public boolean equals(Locale o1, Locale o2) {
      return collator.equals(o1.getDisplayLanguage(compareLocale) , o2.getDisplayLanguage(compareLocale));
    }
    
  }
  
  /**
   * @return Locale
   */
  public Locale getLocale() 
  {
    return locale;
  }
  
  /**
   * @return True for English Only installations
   */
  public boolean isEnglishOnlyInstall()
  {
    // pickup data directory path
    GlobalConfiguration config = 
      GlobalConfiguration.getConfiguration();
    // More than 3 .dic files in the UIMA data directory means a multilingual install. If the
    // directory cannot be listed, the install counts as English-only.
    String uimaDataDir = config.getUimaDataPath();
    String uimaDicPath = uimaDataDir + File.separator;
    
    // pickup .dic files from the data directory
    String[] dicFiles = 
      (new File(uimaDicPath)).list(new FileFilter(null, "dic"));
    
    // if more than 3 .dic files, then this is a multi-lingual installation    
    return (dicFiles == null || dicFiles.length <= 3);
    
  }  
  
  
  /**
   * Retrieves the list of languages that NUVO applications are
   * configured for 
   */
  private String[] getLanguages(String configFile) throws IOException {
    // retrieve config directory
    GlobalConfiguration config = 
                                GlobalConfiguration.getConfiguration();
    String configPath = config.getConfigPath();

    // open config file and extract languages into table
    Properties props = new Properties();
    FileInputStream inStr = 
      new FileInputStream(configPath + File.separator +
          configFile);
    props.load(inStr);
    inStr.close();

    // traverse and copy to langs array
    String[] langs = new String[props.size()];
    int index = 0;
    for(Enumeration<Object> llst=props.keys();llst.hasMoreElements();) {
      String lang = llst.nextElement().toString();
      langs[index++] = lang;
    }
    
    return langs;
  }
}// end LanguageConfiguration
