/*
 * Keeps a registry of dictionary files named by a data spec and answers which languages, functions
 * and files they cover. setDataSpec expands the spec into files, and each file becomes an Entry
 * keyed by its normalized URI that holds a header summary read from disk. The full Dictionary is
 * loaded only when an entry is activated and is held through a soft reference, so the garbage
 * collector or deactivate can drop it, and a later activate reloads it. Queries filter entries by
 * locale wildcard and function number. deactivateFuzzy caps the number of loaded dictionaries by
 * keeping the most recently activated ones. Matrix methods that touch entries run synchronized on
 * the matrix, and they then take each entry's own lock.
 */
package com.ibm.dltj;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CapMatrix {

  /**
   * The spec last given, stored as the empty string when null was passed.
   */
  private String _dataSpec = "";
  /**
   * Entries are only ever added: a file dropped from a later spec keeps its entry. Entries compare
   * by URI, so contains and the URI map both key on the normalized URI.
   */
  private final ArrayList<Entry> _entries = new ArrayList<Entry>();

  private static final char PATH_SEPARATOR = '/';

  /**
   * Shared zero-length results, so a query that finds nothing allocates no new array.
   */
  protected static final String EMPTY_STRING = "";
  protected static final Integer[] EMPTY_INT_ARRAY = new Integer[0];
  protected static final String[] EMPTY_STRING_ARRAY = new String[0];
  protected static final Entry[] EMPTY_ENTRY_ARRAY = new Entry[0];
  protected static final File[] EMPTY_FILE_ARRAY = new File[0];
  protected static final Dictionary[] EMPTY_DICT_ARRAY = new Dictionary[0];

  static String getCopyright() {
    final String COPYRIGHT_1 = "\n\n";
    final String COPYRIGHT_2 = "(C) Copyright Example Vendor 2003, 2009.";
    final String COPYRIGHT_3 = "\n\n";

    return COPYRIGHT_1 + COPYRIGHT_2 + COPYRIGHT_3;
  }

  public CapMatrix() throws DLTException {
    this(null);
  }

  public CapMatrix(String dataSpec) throws DLTException {
    setDataSpec(dataSpec);
  }

  public void setDataSpec(String dataSpec) {
    // Defaults to update=true, so headers of already known files are reread.
    setDataSpec(dataSpec, true);
  }

  /**
   * Merges the files named by the spec into the entry list. A new file gets a fresh Entry with its
   * header read from disk, and a known file is reread and updated only when update is true. A file
   * whose header read throws DLTException or IOException is skipped and leaves any existing entry
   * unchanged.
   */
  public synchronized void setDataSpec(String dataSpec, boolean update) {
    _dataSpec = (dataSpec == null) ? EMPTY_STRING : dataSpec;

    // Built before the loop, so files added during this call are not in the lookup.
    Map<URI, Entry> uriEntryMap = new HashMap<URI, Entry>(_entries.size());
    for (Entry entry : _entries) {
      uriEntryMap.put(entry.getURI(), entry);
    }

    Set<File> requestedFiles = getRequestedFiles(_dataSpec);

    _entries.ensureCapacity(_entries.size() + requestedFiles.size());

    for (File f : requestedFiles) {
      if (!f.isFile()) {
        continue;
      }

      // The key must be normalized the same way Entry normalizes its URI, or a known file would
      // look new.
      Entry entry = uriEntryMap.get(f.toURI().normalize());
      try {
        if (entry == null) {
          _entries.add(new Entry(f));
        } else if (update) {
          DictionaryInfo newDictInfo = new DictionaryInfo();
          // Reads only the header into a fresh info object. entry.update keeps the loaded
          // dictionary when the new header equals the old one.
          Dictionary.readHeader(f, newDictInfo);
          entry.update(newDictInfo);
        }
      } catch (DLTException e) {
      } catch (IOException e) {
      }
    }

    // Releases the capacity reserved above for files that were skipped or already known.
    _entries.trimToSize();
  }

  public synchronized String getDataSpec() {
    return _dataSpec;
  }

  /**
   * Union of the languages of all entries, without duplicates and in no set order.
   */
  public synchronized String[] getAvailableLangs() throws DLTException {
    Set<String> langs = new HashSet<String>(_entries.size());

    for (Entry entry : _entries) {
      for (String lang : entry.getLangs()) {
        langs.add(lang);
      }
    }

    return (langs.isEmpty()) ? EMPTY_STRING_ARRAY : langs.toArray(new String[langs.size()]);
  }

  /**
   * PatternNameFilter turns the spec string into a Locale before matching.
   */
  public Integer[] getAvailableFuncs(String languageSpec) throws DLTException {
    return getAvailableFuncs(PatternNameFilter.parseLocale(languageSpec));
  }

  /**
   * Union of the function numbers of each entry's languages that wildcard-match the locale.
   */
  public synchronized Integer[] getAvailableFuncs(Locale locale) throws DLTException {
    Set<Integer> funcs = new HashSet<Integer>();

    for (Entry entry : _entries) {
      for (Integer func : entry.getFuncs(locale)) {
        funcs.add(func);
      }
    }

    return (funcs.isEmpty()) ? EMPTY_INT_ARRAY : funcs.toArray(new Integer[funcs.size()]);
  }

  public File[] getAvailableFiles(String languageSpec) throws DLTException {
    return getAvailableFiles(PatternNameFilter.parseLocale(languageSpec), 0);
  }

  public File[] getAvailableFiles(Locale locale) throws DLTException {
    return getAvailableFiles(locale, 0);
  }

  public File[] getAvailableFiles(String languageSpec, int function) throws DLTException {
    return getAvailableFiles(PatternNameFilter.parseLocale(languageSpec), function);
  }

  /**
   * Function 0 means any function. Otherwise an entry matches when one of its languages matching
   * the locale lists that function.
   */
  public synchronized File[] getAvailableFiles(Locale locale, int function) throws DLTException {
    ArrayList<File> files = new ArrayList<File>();

    for (Entry entry : _entries) {
      if (entry.matches(locale, function)) {
        files.add(entry.getFile());
      }
    }

    return (files.isEmpty()) ? EMPTY_FILE_ARRAY : files.toArray(new File[files.size()]);
  }

  public Entry[] getAvailableEntries(String languageSpec) throws DLTException {
    return getAvailableEntries(PatternNameFilter.parseLocale(languageSpec), 0);
  }

  public Entry[] getAvailableEntries(Locale locale) throws DLTException {
    return getAvailableEntries(locale, 0);
  }

  public Entry[] getAvailableEntries(String languageSpec, int function) throws DLTException {
    return getAvailableEntries(PatternNameFilter.parseLocale(languageSpec), function);
  }

  public synchronized Entry[] getAvailableEntries(Locale locale, int function)
      throws DLTException {
    ArrayList<Entry> entries = new ArrayList<Entry>(_entries.size());

    for (Entry entry : _entries) {
      if (entry.matches(locale, function)) {
        entries.add(entry);
      }
    }

    return (entries.isEmpty()) ? EMPTY_ENTRY_ARRAY : entries.toArray(new Entry[entries.size()]);
  }

  public Entry[] getAvailableEntries(String languageSpec, int[] functionSpecs) throws DLTException {
    return getAvailableEntries(PatternNameFilter.parseLocale(languageSpec), functionSpecs);
  }

  /**
   * Each int spec names a required function when positive and an excluded one when negative;
   * Entry.matches applies the specs.
   */
  public synchronized Entry[] getAvailableEntries(Locale locale, int[] functionSpecs)
      throws DLTException {
    ArrayList<Entry> entries = new ArrayList<Entry>(_entries.size());

    for (Entry entry : _entries) {
      if (entry.matches(locale, functionSpecs)) {
        entries.add(entry);
      }
    }

    return (entries.isEmpty()) ? EMPTY_ENTRY_ARRAY : entries.toArray(new Entry[entries.size()]);
  }

  @Deprecated
  public Entry[] getEntries(Locale locale, int[] functions) throws DLTException {
    return getAvailableEntries(locale, functions);
  }

  public synchronized Entry[] getAllEntries() {
    return (_entries.isEmpty()) ? EMPTY_ENTRY_ARRAY : _entries.toArray(new Entry[_entries.size()]);
  }

  /**
   * Collects the dictionaries of entries whose soft reference still holds a valid dictionary.
   * getDict also stamps a new activation time on each of them.
   */
  public synchronized Dictionary[] getActivatedDicts() {
    ArrayList<Dictionary> dicts = new ArrayList<Dictionary>(_entries.size());

    for (Entry entry : _entries) {
      if (entry.isActivated()) {
        dicts.add(entry.getDict());
      }
    }

    return (dicts.isEmpty()) ? EMPTY_DICT_ARRAY : dicts.toArray(new Dictionary[dicts.size()]);
  }

  /**
   * Returns the first entry whose URI ends with "/" plus the name, ignoring case, so the name must
   * match a whole last path segment. For example, "en.dic" matches ".../dicts/en.dic" but not
   * ".../xen.dic", because the character before that suffix is not the separator. A null or empty
   * name gives null.
   */
  public synchronized Entry getEntryByFilename(String dict) throws DLTException {
    if (dict == null || dict.length() == 0) {
      return null;
    }

    String dictExt = PATH_SEPARATOR + dict.toLowerCase();

    for (Entry entry : _entries) {
      String path = entry.getURI().toString();

      if (path.length() < dictExt.length()
          || path.charAt(path.length() - dictExt.length()) != PATH_SEPARATOR) {
        continue;
      }

      if (path.substring(path.length() - dictExt.length()).equalsIgnoreCase(dictExt)) {
        return entry;
      }
    }

    return null;
  }

  /**
   * Returns the entry with the same normalized URI if one exists. Otherwise it creates an entry by
   * reading the file's header and registers it. A null or missing file throws DLTException.
   */
  public synchronized Entry getEntryByFile(File file) throws DLTException {
    if (file == null || !file.exists()) {
      throw new DLTException(Messages.getString("file.notexist")); //$NON-NLS-1$
    }

    URI uri = file.toURI().normalize();

    for (Entry entry : _entries) {
      if (uri.equals(entry.getURI())) {
        return entry;
      }
    }

    return registerEntry(new Entry(file));
  }

  /**
   * Loads or reuses the dictionary of every entry matching the locale and function (0 for any) and
   * returns those entries. A load that throws stops the loop, and entries activated before it stay
   * activated.
   */
  public synchronized Entry[] activate(Locale locale, int function) throws DLTException {
    ArrayList<Entry> entries = new ArrayList<Entry>(_entries.size());
    ArrayList<Dictionary> dicts = new ArrayList<Dictionary>(_entries.size());

    for (Entry entry : _entries) {
      if (entry.matches(locale, function)) {
        dicts.add(entry.activate());
        entries.add(entry);
      }
    }

    return (entries.isEmpty()) ? EMPTY_ENTRY_ARRAY : entries.toArray(new Entry[entries.size()]);
  }

  @Deprecated
  public Entry[] activate(String languageSpec, int function) throws DLTException {
    return activate(PatternNameFilter.parseLocale(languageSpec), function);
  }

  public synchronized void deactivateAll() throws DLTException {
    for (Entry entry : _entries) {
      entry.deactivate();
    }
  }

  /**
   * Drops only the references held by the matching entry; the entry itself stays registered.
   */
  public synchronized void deactivateFile(File file) {
    URI uri = file.toURI().normalize();

    for (Entry entry : _entries) {
      if (uri.equals(entry.getURI())) {
        entry.deactivate();
      }
    }
  }

  /**
   * Keeps at most maxDicts of the activated entries not flagged noDeactivateFuzzy and deactivates
   * the older ones. Flagged entries are neither counted nor deactivated, and a negative maxDicts
   * does nothing.
   */
  public synchronized void deactivateFuzzy(int maxDicts) throws DLTException {
    if (maxDicts < 0) {
      return;
    }

    // If the matrix holds no more entries than the limit, no more than that many can be activated.
    if (_entries.size() <= maxDicts) {
      return;
    }

    ArrayList<Entry> entries = new ArrayList<Entry>(_entries.size());

    for (Entry entry : _entries) {
      if (entry.isActivated() && !entry.isNoDeactivateFuzzy()) {
        entries.add(entry);
      }
    }

    if (entries.size() <= maxDicts) {
      return;
    }

    // most recently activated first
    Collections.sort(entries, new Comparator<Entry>() {
      // A larger activation time sorts first. The long difference is mapped to -1, 0 or 1 rather
      // than cast to int, which could lose its sign.
      public int compare(Entry o1, Entry o2) {
        long diff = o1.getActivatedTime() - o2.getActivatedTime();
        if (diff == 0)
          return 0;
        else if (diff < 0)
          return 1;
        else
          return -1;
      }
    });

    // With maxDicts 2 and candidates activated at times 30, 20 and 10, the sorted order is 30, 20,
    // 10, and only the entry stamped 10 is deactivated.
    for (int i = maxDicts; i < entries.size(); i++) {
      entries.get(i).deactivate();
    }
  }

  /**
   * Throws unless the dictionary is valid. The entry takes its summary from the dictionary instead
   * of reading the file header.
   */
  public synchronized Entry registerDictionary(File file, Dictionary dict) throws DLTException {
    if (dict == null || !dict.valid()) {
      throw new DLTException(Messages.getString("invalid.dict")); //$NON-NLS-1$
    }

    // this will acquire the readlock
    synchronized (dict.readLockObject) {
      return registerEntry(new Entry(file, dict));
    }
  }

  /**
   * Entries compare by URI, so a second entry for an already registered file is not added, but the
   * argument itself is still returned.
   */
  public synchronized Entry registerEntry(Entry entry) throws DLTException {
    if (entry == null) {
      return null;
    }

    if (!_entries.contains(entry)) {
      _entries.add(entry);
    }

    return entry;
  }

  /**
   * Splits the spec on File.pathSeparator and turns each part into regular files. An existing file
   * is taken as is, and a directory contributes the regular files directly inside it. Anything
   * else is read as a directory plus a last-segment name pattern matched by PatternNameFilter. A
   * part whose listing returns null, as for a missing directory, adds nothing.
   */
  private static Set<File> getRequestedFiles(String dataSpec) {
    Set<File> filenames = new HashSet<File>();

    for (String strFile : dataSpec.split(File.pathSeparator)) {
      File requestedFile = new File(strFile);

      if (requestedFile.isFile()) {
        filenames.add(requestedFile);

        continue;
      }

      File[] files;

      if (requestedFile.isDirectory()) {
        files = requestedFile.listFiles();
      } else {
        File absolutePath = requestedFile.getAbsoluteFile();
        String path = absolutePath.getParent();
        String filenamePat = absolutePath.getName();

        files = new File(path).listFiles(new PatternNameFilter(filenamePat));
      }

      if (files == null) {
        continue;
      }

      for (File file : files) {
        if (!file.isFile()) {
          continue;
        }

        filenames.add(file);
      }
    }

    return filenames;
  }

  /**
   * One dictionary file: its URI identity, its header summary, and a Dictionary that is loaded
   * only on demand.
   */
  public static class Entry {
    /**
     * Sole identity of the entry; equals and hashCode use only this.
     */
    private final URI _uri;
    /**
     * Soft reference, so it can be cleared at any time; getFile rebuilds the File from the URI.
     */
    private SoftReference<File> _file;
    private SoftReference<Dictionary> _dictionary;
    /**
     * Header summary used for language and function matching. It is replaced when a changed header
     * arrives or a dictionary is loaded.
     */
    private DictionaryInfo _info; // NOTE: must not be null
    private String _description;
    /**
     * Stamped with System.nanoTime on each activate, so it orders activations but is not a
     * wall-clock time.
     */
    private volatile long _activatedTime;
    private boolean _noDeactivateFuzzy = false;

    Entry(File file) throws DLTException {
      this(file, null);
    }

    /**
     * Without a dictionary, reads just the header from the file. A missing file becomes a
     * file.notexist DLTException, and any other read failure becomes an invalid.dict one with the
     * cause's text appended.
     */
    Entry(File file, Dictionary dict) throws DLTException {
      _uri = file.toURI().normalize();
      _file = new SoftReference<File>(file);
      _dictionary = new SoftReference<Dictionary>(dict);

      if (dict == null) {
        _info = new DictionaryInfo();
        try {
          Dictionary.readHeader(file, _info);
        } catch (FileNotFoundException e) {
          throw new DLTException(Messages.getString("file.notexist")); //$NON-NLS-1$
        } catch (IOException e) {
          throw new DLTException(Messages.getString("invalid.dict") + "\n" + e.getLocalizedMessage());
        }

      } else {
        _info = dict.getSummary();
      }
    }

    /**
     * An identical or equal header leaves everything as is. A changed header drops the loaded
     * dictionary, the file and the description, so the next activate reloads from disk.
     */
    synchronized void update(DictionaryInfo newDictInfo) {
      if (_info == newDictInfo || _info.equals(newDictInfo)) {
        return;
      }

      _dictionary.clear();
      _file.clear();
      _description = null;
      _info = newDictInfo;
    }

    public URI getURI() {
      return _uri;
    }

    public synchronized File getFile() {
      File file = _file.get();

      if (file == null) {
        file = new File(_uri);
        _file = new SoftReference<File>(file);
      }

      return file;
    }

    /**
     * Not a plain getter: it loads the dictionary when needed and updates the activation time. It
     * returns null when loading fails.
     */
    public synchronized Dictionary getDict() {
      try {
        return activate();
      } catch (DLTException e) {
        return null;
      }
    }

    public synchronized DictionaryInfo getDictInfo() {
      return _info;
    }

    /**
     * Built from the URI and the languages, and cached until the info changes.
     */
    public synchronized String getDescription() {
      if (_description == null) {
        _description = String.format("%s %s", _uri, Arrays.toString(getLangs()));
      }

      return _description;
    }

    /**
     * A null or empty language list becomes the shared empty array.
     */
    synchronized String[] getLangs() {
      String[] langs = _info.getLanguages();

      return (langs == null || langs.length == 0) ? EMPTY_STRING_ARRAY : langs;
    }

    synchronized Integer[] getFuncs(Locale locale) {
      Set<Integer> funcs = new HashSet<Integer>();

      for (String lang : getLangs()) {
        if (PatternNameFilter.localeWildmatch(locale, PatternNameFilter.parseLocale(lang))) {
          Integer[] langSpecificFuncs = _info.getFunctions(lang);

          if (langSpecificFuncs == null || langSpecificFuncs.length == 0) {
            continue;
          }

          for (Integer langSpecificFunc : langSpecificFuncs) {
            funcs.add(langSpecificFunc);
          }
        }
      }

      return (funcs.isEmpty()) ? EMPTY_INT_ARRAY : funcs.toArray(new Integer[funcs.size()]);
    }

    public synchronized long getActivatedTime() {
      return _activatedTime;
    }

    public synchronized void setNoDeactivateFuzzy(boolean noDeactivateFuzzy) {
      _noDeactivateFuzzy = noDeactivateFuzzy;
    }

    public synchronized boolean isNoDeactivateFuzzy() {
      return _noDeactivateFuzzy;
    }

    /**
     * Function 0 accepts any language that wildcard-matches the spec.
     */
    synchronized boolean matches(Locale spec, int function) {
      for (String lang : getLangs()) {
        if (PatternNameFilter.localeWildmatch(spec, PatternNameFilter.parseLocale(lang))) {
          if (function == 0) {
            return true;
          }

          for (int langSpecificFunction : _info.getFunctions(lang)) {
            if (langSpecificFunction == function) {
              return true;
            }
          }
        }
      }

      return false;
    }

    // positive specs must be present, negative specs must be absent
    synchronized boolean matches(Locale spec, int[] functionSpecs) {
      for (String lang : getLangs()) {
        List<Integer> dictFuncs;

        if (!PatternNameFilter.localeWildmatch(spec, PatternNameFilter.parseLocale(lang))) {
          continue;
        } else if (functionSpecs == null) {
          return true;
        }

        dictFuncs = Arrays.asList(_info.getFunctions(lang));

        boolean found = true;

        for (int spec2 : functionSpecs) {
          if (spec2 > 0) {
            if (!dictFuncs.contains(spec2)) {
              found = false;
              break;
            }
          } else if (spec2 < 0) {
            if (dictFuncs.contains(spec2 * -1)) {
              found = false;
              break;
            }
          }
        }

        if (found) {
          return true;
        }
      }

      return false;
    }

    public Dictionary activate() throws DLTException {
      return activate(0);
    }

    /**
     * true maps to option 0 and false to option 1.
     */
    @Deprecated
    public Dictionary activate(boolean isDumboDictFormat) throws DLTException {
      return activate(isDumboDictFormat ? 0 : 1);
    }

    /**
     * Maps the flags to option bits: a false isDumboDictFormat sets bit 1 and a true
     * isCJKCompletionVariantLocale sets bit 2, so (false, true) gives 3.
     */
    @Deprecated
    public Dictionary activate(boolean isDumboDictFormat, boolean isCJKCompletionVariantLocale)
        throws DLTException {
      int option = 0;

      if (!isDumboDictFormat) {
        option |= 1;
      }

      if (isCJKCompletionVariantLocale) {
        option |= 2;
      }

      return activate(option);
    }

    /**
     * Reuses the cached dictionary while it is still valid, in which case option is not applied.
     * Otherwise it loads the dictionary from the file with option and takes its summary as the new
     * info. Every call refreshes the activation time that deactivateFuzzy orders by.
     */
    public synchronized Dictionary activate(int option) throws DLTException {
      Dictionary dict = _dictionary.get();

      if (dict == null || !dict.valid()) {
        dict = new Dictionary(getFile(), option);
        _dictionary = new SoftReference<Dictionary>(dict);

        _description = null;
        _info = dict.getSummary();
      }

      _activatedTime = System.nanoTime();

      return dict;
    }

    /**
     * Only clears the soft references; the entry keeps its info and can be activated again.
     */
    public synchronized void deactivate() {
      _dictionary.clear();
      _file.clear();
    }

    public synchronized boolean isActivated() {
      Dictionary dict = _dictionary.get();

      return dict != null && dict.valid();
    }

    @Override
    public String toString() {
      return getDescription();
    }

    /**
     * hashCode and equals both use only the URI, matching how the matrix finds entries in its list
     * and map.
     */
    @Override
    public int hashCode() {
      return _uri.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj)
        return true;
      if (obj == null)
        return false;
      if (getClass() != obj.getClass())
        return false;
      Entry other = (Entry) obj;
      if (_uri == null) {
        if (other._uri != null)
          return false;
      } else if (!_uri.equals(other._uri))
        return false;
      return true;
    }
  }

  @Deprecated
  public void setDictCacheSize(int maxDicts) {
  }

  @Deprecated
  public int getDictCacheSize() {
    return 0;
  }
}
