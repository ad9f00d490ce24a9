package com.ibm.dltj;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * This class is an encapsulation of an DLT dictionary's metadata. This
 * information is stored within the dictionary file header: versions, flags,
 * languages with their gloss types, copyright statement, description and
 * build history.
 */
public class DictionaryInfo implements Cloneable {

      // returns the built-in copyright text
      static String getCopyright () {
         return "\n\n(C) Copyright Example Vendor 2003, 2009.\n\n"; //$NON-NLS-1$
      }


   // dictionary file is stored big endian

   private int headerLength;
   private int numberOfStates;
   private String copyrightStatement = ""; //$NON-NLS-1$
   private String buildHistory = ""; //$NON-NLS-1$

   // values calculated for the header written for the LW Dictionary
   private int numberOfGlosses;
   private int numberOfPools;
   private int last_modified;
   long version;
   
   private boolean isEditable = true;   public static final boolean VIEWABLE_DEFAULT = false; private boolean isViewable = VIEWABLE_DEFAULT;
   boolean isMinimizable = true;
   boolean isMinimized = false;
   private boolean isDeterministic = true;
   boolean isReversed = false;
   public static final boolean PROPER_CASE_DEFAULT = false; private boolean isProperCase = PROPER_CASE_DEFAULT;
   public static final boolean LOWER_CASE_DEFAULT = false; private boolean isLowerCase = LOWER_CASE_DEFAULT;
   // Dictionary Description. It is stored UTF-8 encoded and the length of the
   // encoded bytes is written as a short.
   private String description;
   
   private TreeMap<String, ArrayList<Integer>> langToTypesMap = new TreeMap<String, ArrayList<Integer>>();
   
   /** Minimal library release the dictionary is compatible with. This value is
    * also used when a new DictionaryInfo object is created. */
   private int releaseCompatibility = RELEASE_COMPAT_DEFAULT;

   /** Flag to indicate whether a dictionary with epsilon transitions is known to form a cycle. */
   private boolean isCyclic = false;

   /** Indicates whether the dictionary affects tokenization. */
   private int affectsTokenization = AFFECTS_TOKENIZATION;

   public static final int AFFECTS_TOKENIZATION = 0;
   public static final int NOT_AFFECT_TOKENIZATION = -1;
   private static final int DLT_REL_COMPAT_UNKNOWN = -1;
   public static final int DLT_REL_COMPAT_V53 = 5300;
   public static final int DLT_REL_COMPAT_V60 = 6000;
   public static final int DLT_REL_COMPAT_V61 = 6100;
   public static final int DLT_REL_COMPAT_V70 = 7000;
   public static final int DLT_REL_COMPAT_V7113 = 7113;
   public static final int RELEASE_COMPAT_DEFAULT = DLT_REL_COMPAT_V70;

   private static final int DLT_DICTIONARY_SIGNATURE = 0x49424D44;
   private static final int DLT_DICTIONARY_HDR_EXT = 0x49424D65;

   private static final byte HDR_EXT_PROPER_CASE = (byte) 1;
   private static final byte HDR_EXT_LOWER_CASE = (byte) 2;
   private static final byte HDR_EXT_DESC = (byte) 3;
   private static final byte HDR_EXT_VIEWABLE = (byte) 4;
   private static final byte HDR_EXT_REL_COMPAT = (byte) 5;
   private static final byte HDR_EXT_CYCLIC = (byte) 6;
   private static final byte HDR_EXT_AFFECTS_TOKENIZATION = (byte) 7;
   private static final byte HDR_EXT_BUILD_HISTORY = (byte) 8;

   private static final int CONTENT_TYPE = 0x6673615F;
   private static final String UTF_8 = "UTF-8"; //$NON-NLS-1$
   public static final String LATIN1 = "Latin1"; //$NON-NLS-1$

   private final static Integer[] EMPTY_INTEGER_ARRAY = new Integer[0];
   private static final String[] EMPTY_STRING_ARRAY = new String[0];
   private static final Locale[] EMPTY_LOCALE_ARRAY = new Locale[0]; 

   /**
    * Initializes dictionary header information.
    */
   public DictionaryInfo() {
      this ( 117506308L, 
            true, 
            true, 
            false, 
            true, 
            false, 
            "", //$NON-NLS-1$
            PROPER_CASE_DEFAULT, 
            LOWER_CASE_DEFAULT, 
            VIEWABLE_DEFAULT,
            RELEASE_COMPAT_DEFAULT);
   }

   /**
    * Initializes dictionary header information with default case and
    * viewable flags and the default release compatibility.
    */
   public DictionaryInfo(long version, boolean isEditable,
         boolean isMinimizable, boolean isMinimized, boolean isDeterministic,
         boolean isReversed, String copyrightStatement) {
      this (version, isEditable, isMinimizable, isMinimized, isDeterministic,
         isReversed, copyrightStatement, false, false, false, RELEASE_COMPAT_DEFAULT);
   }

   /**
    * Initializes dictionary header information, except database related
    * fields
    * 
    * @param version
    * @param isEditable
    * @param isMinimizable
    * @param isMinimized
    * @param isDeterministic
    * @param isReversed
    * @param copyrightStatement
    * @param isProperCase
    * @param isLowerCase
    * @param isViewable
    */
   @Deprecated public DictionaryInfo(long version, boolean isEditable, boolean isMinimizable, boolean isMinimized, boolean isDeterministic, boolean isReversed, String copyrightStatement, boolean isProperCase, boolean isLowerCase, boolean isViewable) {
      // With the default at V70 the maximum is always the default, whatever the flags are.
      this(version, isEditable, isMinimizable, isMinimized, isDeterministic, isReversed, copyrightStatement, isProperCase, isLowerCase, isViewable, Math.max(RELEASE_COMPAT_DEFAULT, (isProperCase || isLowerCase || isViewable) ? DLT_REL_COMPAT_V60 : 0));
   }

   /**
    * Initializes dictionary header information, except database related fields
    * 
    * @param version Dictionary version
    * @param isEditable Whether the dictionary is editable.
    * @param isMinimizable Whether the dictionary automaton is allowed to be minimized.
    * @param isMinimized Whether the dictionary's automaton has been minimized.
    * @param isDeterministic Whether the dictionary is deterministic.
    * @param isReversed Whether the automaton has been reverse minimized.
    * @param copyrightStatement Copyright statement of the dictionary; null is treated as empty.
    * @param isProperCase true if dictionary uses capitalization-based lookup of its contents
    * @param isLowerCase true if dictionary is case-insensitive - all tokens are stored in lowercase
    * @param isViewable true if dictionary was built with stems/external forms
    *            that should be available for viewing
    * @param releaseCompatibility Minimal library release the dictionary is compatible with
    * @throws IllegalArgumentException if release compatibility 5.3 is combined with any of
    *            the case or viewable flags
    */
   public DictionaryInfo(long version, boolean isEditable, boolean isMinimizable, boolean isMinimized, boolean isDeterministic, boolean isReversed, String copyrightStatement, boolean isProperCase, boolean isLowerCase, boolean isViewable, int releaseCompatibility)    throws IllegalArgumentException {
      this.copyrightStatement = copyrightStatement != null ? copyrightStatement : ""; //$NON-NLS-1$
      this.version = version;
      this.isEditable = isEditable;
      this.isMinimizable = isMinimizable;
      this.isMinimized = isMinimized;
      this.isDeterministic = isDeterministic;
      this.isReversed = isReversed;
      this.isProperCase = isProperCase;
      this.isLowerCase = isLowerCase;
      this.isViewable = isViewable;
      this.releaseCompatibility = releaseCompatibility;
      // Checked after the fields are assigned, so the exception is the only outcome for 5.3
      // combined with a case or viewable flag.
      if (releaseCompatibility == DLT_REL_COMPAT_V53 && (isProperCase || isLowerCase || isViewable)) {
         throw new IllegalArgumentException(Messages.getString("error.relcompat.flag")); //$NON-NLS-1$
      }
   }

   /**
    * Clears type information.
    */
   public void clear ( )
   {
      langToTypesMap.clear ();
   }

   /**
    * Returns dictionary's languages.
    * 
    * @return array of language names
    */
   public String[] getLanguages ( )
   {
      // Keys come in the TreeMap's sorted order.
      Set<String> keys = langToTypesMap.keySet ();
      if ( keys == null || keys.isEmpty () )
         return EMPTY_STRING_ARRAY;
      return keys.toArray ( new String[keys.size ()] );
   }

   /**
    * Returns set of dictionary languages.
    * @return set of dictionary languages
    */
   public Set<String> getLanguagesSet() {
      // This is a live view of the map's keys: removing a language here removes it and its types
      // from the map.
      return langToTypesMap.keySet();
   }
   
   /**
    * Returns dictionary's languages as an array {@link Locale} objects.
    * 
    * @return array of {@link Locale} objects
    */
   public Locale[] getLocales (  )
   {
      // Duplicate locales collapse in the set; the order of the returned array is not defined.
      Set<Locale> locales = new HashSet<Locale>();
      String[] languages = getLanguages();
      for (String language: languages) {
         locales.add(PatternNameFilter.parseLocale(language));
      }
      if (locales.isEmpty())
         return EMPTY_LOCALE_ARRAY;
      return locales.toArray(new Locale[locales.size()]); 
   }

   /**
    * Returns dictionary types for given language.
    * 
    * @param lang
    *            Dictionary language
    * @return Integer[]
    */
   public Integer[] getFunctions ( String lang )
   {
      ArrayList<Integer> ret = langToTypesMap.get ( lang );
      // An unknown language and a language with no types both give an empty array, never null.
      if ( ret == null || ret.isEmpty () )
      {
         return EMPTY_INTEGER_ARRAY;
      }
      return ret.toArray ( new Integer [ret.size ()] );
   }

   /**
    * Return true if the type is present in the dictionary.
    * @param type the type number to be checked.
    * @return true if the type is present in the dictionary
    */
   public boolean hasFunction (int type) {
      // Searches every language's list in turn.
      Integer typeI = type;
      for (ArrayList<Integer> types : langToTypesMap.values()) {
         if (types.contains(typeI)) {
            return true;
         }
      }
      return false;
   }

   /**
    * Returns text at the top of the dictionary file.
    * 
    * @return Copyright statement
    */
   public String getCopyrightStatement ( )
   {
      return copyrightStatement;
   }

   /**
    * Returns build history information of the dictionary file.
    * 
    * @return Dictionary build history
    */
   public String getBuildHistory ( )
   {
      return buildHistory;
   }

   /**
    * Sets copyright statement of the dictionary.
    * <br><b>Note:</b> An exception is thrown if the copyright is already set.
    *  
    * @param copyrightStatement
    * @throws DLTException
    */
   public void setCopyrightStatement (String copyrightStatement) throws DLTException
   {
      if (copyrightStatement == null) {
         throw new DLTException(Messages.getString("invalid.parameter")); //$NON-NLS-1$
      }
      if (this.copyrightStatement.length() > 0) {
         throw new DLTException(Messages.getString("message.copyright")); //$NON-NLS-1$
      }
      this.copyrightStatement = copyrightStatement;
   }

   // Appends "key=value" to the build history. Unless an earlier entry of this
   // step was already appended, the entry is skipped when the last recorded
   // value for the key is the same.
   private boolean appendBuildHistory(StringBuilder builder, String key, String value, boolean modified) {
      if (value == null) {
         return modified;
      }
      // Only the first entry of a step is compared with the last recorded value for its key; once
      // any entry of the step is appended, every later entry of the step is appended too.
      if (!modified) {
         modified = true;
         // Finds the most recent "key=" occurrence; the compared value runs to the next newline
         // after it.
         int keyIndex = buildHistory.lastIndexOf(key + '=');
         if (keyIndex >= 0 && keyIndex < buildHistory.length()) {
            int lineEnd = buildHistory.indexOf('\n', keyIndex);
            if (lineEnd >= 0 && value.equals(buildHistory.substring(keyIndex + 1 + key.length(), lineEnd))) {
               modified = false;
            }
         }
      }
      if (modified) {
         builder.append(key);
         builder.append('=');
         builder.append(value);
         builder.append('\n');
      }
      return modified;
   }
   
   /**
    * Creates a dictionary build history step, storing it in the DictionaryInfo
    * class. This information, among other things, will be saved to the 
    * DLT file. If the dictionary was loaded from a file, this information 
    * will be retained from step to step, and all the build history information
    * loaded from the dictionary file can subsequently be accessed.
    * @param builderName name of the class used to build the dictionary automaton
    * @param builderArgs key/value pairs to be recorded with the step
    * @throws DLTException
    */
   public void addBuildHistoryStep(String builderName, Collection<Map.Entry<String, String>> builderArgs) throws DLTException   {
      StringBuilder newBuildHistory = new StringBuilder(buildHistory);
      boolean modified = appendBuildHistory(newBuildHistory, "LanguageWare", DLT.getStrVersion(), false); //$NON-NLS-1$
      if (builderName != null) {
         modified = appendBuildHistory(newBuildHistory, "Builder", builderName, modified); //$NON-NLS-1$
      }
      if (builderArgs != null) {
         for (Map.Entry<String, String> entry: builderArgs) {
            modified = appendBuildHistory(newBuildHistory, entry.getKey(), entry.getValue(), modified);
         }
      }
      // The history is replaced only when the final Timestamp call reports the step as modified;
      // otherwise the builder is discarded.
      if (appendBuildHistory(newBuildHistory, "Timestamp", new Date().toString(), modified)) { //$NON-NLS-1$
         buildHistory = newBuildHistory.toString();
      }
   }

   /**
    * Creates a dictionary build history step, storing it in the DictionaryInfo
    * class. This information, among other things, will be saved to the 
    * DLT file. If the dictionary was loaded from a file, this information 
    * will be retained from step to step, and all the build history information
    * loaded from the dictionary file can subsequently be accessed.
    * <br/>The commandLineArgs parameter will be stored using the CommandLine key.
    * To store more information, please use the {@link #addBuildHistoryStep(String, Collection)} method.
    * @see #addBuildHistoryStep(String, Collection)
    * @param builderName name of the class used to build the dictionary automaton
    * @param commandLineArgs values of the command line arguments passed to the builder 
    * @throws DLTException
    */
   public void addBuildHistoryStep(String builderName, String commandLineArgs) throws DLTException {
	   Map<String, String> builderArgs = null;
	   if ( commandLineArgs != null)
	   {
		   builderArgs = new TreeMap<String, String>();
		   builderArgs.put("CommandLine", commandLineArgs); //$NON-NLS-1$
	   }
	   addBuildHistoryStep(builderName, builderArgs != null ? builderArgs.entrySet () : null);
   }
   
   /**
    * Creates a dictionary build history step, storing it in the DictionaryInfo
    * class. This information, among other things, will be saved to the 
    * DLT file. If the dictionary was loaded from a file, this information 
    * will be retained from step to step, and all the build history information
    * loaded from the dictionary file can subsequently be accessed.
    * @param builderName name of the class used to build the dictionary automaton
    * @throws DLTException
    */
   public void addBuildHistoryStep(String builderName) throws DLTException {
	   addBuildHistoryStep(builderName, (Collection<Map.Entry<String,String>>)null);
   }

   /**
    * Returns header length
    * 
    * @return Header length
    */
   public long getHeaderLength ( )
   {
      return headerLength;
   }
   
   /**
    * Returns true if dictionary file is saved big endian
    * 
    * @return boolean
    */
   public boolean isBigEndian ( )
   {
      return true;
   }

   /**
    * Specifies whether the dictionary file is deterministic
    * @return boolean
    */
   public boolean isDeterministic ( ){
      return isDeterministic;
   }

   /**
    * Specifies whether the dictionary is editable. If the dictionary is created
    * from file, this value reflects the value stored in the file.
    * @return boolean
    */
   public boolean isEditable ( )
   {
      return isEditable;
   }
   
   /**
    * Marks the dictionary as not editable.
    */
   public void setNotEditable ( ) {
      isEditable = false;
   }
   
   /**
    * Marks the dictionary as not viewable.
    */
   public void setNotViewable ( ) {
      isViewable = false;
   }
   
   /**
    * Indicates whether dictionary automaton is allowed to be minimized
    * @return boolean
    */
   public boolean isMinimizable ( )
   {
      return isMinimizable;
   }
   
   /**
    * Flag indicating whether the dictionary automaton has been minimized.
    * @return boolean
    */
   public boolean isMinimized(){
      return isMinimized;
   }

   /**
    * Returns true if automaton has been reverse minimized
    * @return true iff the automaton is in back oriented form 
    */
   public boolean isReversed(){
      return isReversed;
   }
   
   /**
    * Returns dictionary types map
    * 
    * @return map of language to gloss types
    */
   public TreeMap<String, ArrayList<Integer>> getLangToTypesMap ( )
   {
      // Returns the internal map; changes to it bypass the sorting and compatibility checks of
      // addType.
      return langToTypesMap;
   }

   /**
    * Returns the time the dictionary was last changed
    * 
    * @return last_modified
    */
   public int getLast_modified ( )
   {
      return last_modified;
   }

   /**
    * Returns the number of supported languages
    * 
    * @return number of supported languages
    * @deprecated Always returns 0.
    */
   @Deprecated
   public long getNumberOfLanguages ( )
   {
      return 0;
   }

   /**
    * Returns the total sum of links for all glosses
    * 
    * @return number of glosses
    * @deprecated Returns the number of GLOSSES.
    */
   @Deprecated
   public long getNumberOfLinks ( )
   {
      return numberOfGlosses;
   }

   /**
    * Returns the total sum of links for all glosses
    * 
    * @return number of glosses
    */
   public long getNumberOfGlosses ( )
   {
      return numberOfGlosses;
   }

   /**
    * Returns the number of gloss pools
    * 
    * @return number of pools
    */
   public long getNumberOfPools ( )
   {
      return numberOfPools;
   }

   /**
    * Returns the number of automaton's states
    * 
    * @return number of automaton's states
    */
   public long getNumberOfStates ( )
   {
      return numberOfStates;
   }

   /**
    * Returns dictionary version in internal format
    * 
    * @return dictionary version
    */
   public long getVersion ( )
   {
      return version;
   }
   
   /**
    * Sets the dictionary version.
    * @param version the version of the dictionary.
    */
   public void setVersion(int version) {
      this.version=version;
   }

   /**
    * Returns dictionary version in more readable String format.
    * 
    * @return Version String
    */
   public String getVersionStr ( )
   {
      // Only the low 32 bits of the version are used.
      return DLT.buildVersionString ( (int)version );
   }

   
   /**
    * Minimal DLT version with which dictionary is compatible.
    *  
    * @return a version of DLT java in the form major*1000+minor*100+sub
    */
   public int getReleaseCompatibility ( )
   {
      return releaseCompatibility;
   }

   
   /**
    * Sets the dictionary release compatibility.
    * <p>
    * An {@link IllegalArgumentException} is thrown if the value is lower than
    * required by the gloss types present in the dictionary, or if it is 5.3
    * while any of the case or viewable flags is set.
    * </p> 
    * @param releaseCompatibility
    */
   public void setReleaseCompatibility ( int releaseCompatibility ) {
      // Both checks use the same message; the second rejects a level below the highest one
      // required by the gloss types already present.
      if (releaseCompatibility == DLT_REL_COMPAT_V53 && (isProperCase || isLowerCase || isViewable)) {
         throw new IllegalArgumentException(Messages.getString("error.relcompat.flag")); //$NON-NLS-1$
      }
      if (getGlossesCompatibilityLevel() > releaseCompatibility) {
         throw new IllegalArgumentException(Messages.getString("error.relcompat.flag")); //$NON-NLS-1$
      }
      this.releaseCompatibility=releaseCompatibility;
   }

   /**
    * Does the dictionary affects tokenization or free form token.
    * <p>
    * Returns an int that specify if the dictionary affects tokenization or is 
    * used for free form token. 
    * <br>-1 == DOES NOT AFFECT TOKENIZATION
    * <br>0 == Default -> affects Tokenization
    * <br>any other value specified by programmer
    * </p>
    * @return the tokenization setting of the dictionary
    */
   public int getAffectsTokenization ()
   {
      return affectsTokenization;
   }
   
   /**
    * Sets whether the dictionary does affect tokenization or free form token.
    * <p>
    * <br>AFFECTS_TOKENIZATION = 0;
    * <br>NOT_AFFECT_TOKENIZATION = -1;
    * </p> 
    * @param affectsTokenization
    */
   public void setAffectsTokenization(int affectsTokenization)
   {
      this.affectsTokenization=affectsTokenization;
   }

   /**
    * Returns whether the dictionary supports proper casing (based on uppercase,
    * lowercase, numeric, alphabetic, or other character classes).
    * @return True if dictionary uses proper casing lookup
    */
   public boolean isProperCase () {
      return isProperCase;
   }

   /**
    * Returns whether the dictionary contains only lowercase entries and is case-insensitive.
    * @return True if dictionary contains only lowercase entries
    */
   public boolean isLowerCase () {
      return isLowerCase;
   }

   /**
    * Returns whether the dictionary was generated from sources that included
    * external form/stems supplied for viewing.
    * @return True if dictionary is viewable
    */
   public boolean isViewable()
   {
      return isViewable;
   }

   /**
    * Returns the dictionary description.
    * @return dictionary description.
    */
   public String getDescription() {
      return  description;
   }

   /**
    * Sets the dictionary description.
    * @param description Description of dictionary contents.
    * @throws DLTException if the compatibility version is 5.3 and description is a non-empty String.
    */
   public void setDescription(String description) throws DLTException {
      // The description is stored before the check, so it stays set even when the exception is
      // thrown.
      this.description = description;
      if (releaseCompatibility == DLT_REL_COMPAT_V53 && this.description != null && this.description.length() > 0) {
         throw new DLTException(Messages.getString("error.relcompat.desc")); //$NON-NLS-1$
      }
   }

   /**
    * Adds passed gloss type to specified language.
    * 
    * @param lang Language type
    * @param type Gloss type
    * @throws DLTException
    */
   public void addType ( String lang, int type ) throws DLTException
   {
      if ( lang == null )
         return;
      // The compatibility check runs before the language is created, so a rejected type adds no
      // empty language entry.
      if (getGlossCompatibilityLevel(type) > releaseCompatibility) {
         throw new DLTException(Messages.getString("error.relcompat.gloss")); //$NON-NLS-1$
      }
      ArrayList<Integer> langglosstypes = langToTypesMap.get ( lang );
      if (langglosstypes == null) {
         langToTypesMap.put ( lang, langglosstypes = new ArrayList<Integer>());
      }
      Integer typeI = type;
      // Keeps each type list sorted and free of duplicates. Example: adding 5 to [3, 9] gets -2
      // from binarySearch and inserts at index 1; adding 3 again does nothing.
      int idx = Collections.binarySearch(langglosstypes, typeI);
      if (idx < 0) {
         langglosstypes.add(-idx - 1, typeI);
      }
   }

   /**
    * Appends without sorting, deduplication or compatibility check, as readLanguages does;
    * completeLoad sorts the lists afterwards so addType's binary search works.
    */
   void appendType ( String lang, int type )
   {
      ArrayList<Integer> langglosstypes = langToTypesMap.get ( lang );
      if (langglosstypes == null) {
         langToTypesMap.put ( lang, langglosstypes = new ArrayList<Integer>());
      }
      langglosstypes.add ( type);
   }
   
   /**
    * Copies language information from specified dictionary into this dictionary info.
    * 
    * @param dinfo DictionaryInfo
    * @throws DLTException
    */
   void addAllTypes ( DictionaryInfo dinfo ) throws DLTException
   {
      if ( dinfo == null )
         throw new DLTException(Messages.getString("invalid.dictinfo")); //$NON-NLS-1$
      mergeCopyright(dinfo);
      mergeFlags(dinfo);
      String langs[] = dinfo.getLanguages ();
      for ( int no = 0; no < langs.length; no++ )
      {
         String lang = langs[no];
         Integer [] glosstypes = dinfo.getFunctions ( lang );
         for ( int k = 0; k < glosstypes.length; k++ )
         {
            addType ( lang, glosstypes[k].intValue () );
         }
      }
   }

   // Same as above, but all languages of this dictionary would receive all
   // types that are present in all languages of the passed dictionary info.
   void addAllTypesIgnoreLang ( DictionaryInfo dinfo ) throws DLTException
   {
      if ( dinfo == null )
         throw new DLTException(Messages.getString("invalid.dictinfo")); //$NON-NLS-1$
      mergeCopyright(dinfo);
      mergeFlags(dinfo);
      String[] lang1 = getLanguages ();
      // Every type of the source goes to every language already present here, so at least one
      // language is required.
      if (lang1.length==0) {
         throw new DLTException(Messages.getString("no.lang")); //$NON-NLS-1$
      }
      String langs[] = dinfo.getLanguages ();
      for ( int no = 0; no < langs.length; no++ )
      {
         String lang = langs[no];
         Integer [] glosstypes = dinfo.getFunctions ( lang );
         for ( int k = 0; k < glosstypes.length; k++ )
         {
            Integer gtype = glosstypes[k];
            for ( int l = 0; l < lang1.length; l++)
            {
               addType ( lang1[l], gtype.intValue () );
            }
         }
      }
   }

   private void mergeCopyright(DictionaryInfo dinfo) throws DLTException {
      mergeCopyright(dinfo.getCopyrightStatement());
   }

   /**
    * Merges the specified copyright into this dictionary info.
    * This method does nothing if the target copyright statement is equal
    * to the specified copyright statement.
    * @param copyrightStatement string representation of a dictionary copyright.
    * @throws DLTException
    */
   public void mergeCopyright(String copyrightStatement) throws DLTException {
      if (copyrightStatement == null) {
         throw new DLTException(Messages.getString("invalid.parameter")); //$NON-NLS-1$
      }
      // Identical statements are kept once; different ones are joined with one space, so "A"
      // merged with "B" gives "A B".
      if (this.copyrightStatement == null || this.copyrightStatement.length() == 0) {
         this.copyrightStatement = copyrightStatement;
      } else if (!this.copyrightStatement.equals(copyrightStatement)) {
         StringBuilder sbuf = new StringBuilder(this.copyrightStatement.length() + 1 + copyrightStatement.length());
         sbuf.append(this.copyrightStatement);
         sbuf.append(' ');
         sbuf.append(copyrightStatement);
         this.copyrightStatement = sbuf.toString();
      }
   }

   private static String indent(String string) {
      // Prefixes each newline-terminated line with a space; example "a=1\nb=2\n" becomes " a=1\n
      // b=2\n". Trailing text with no newline is left as is.
      return Pattern.compile("([^\n]*)\n").matcher(string).replaceAll(" $1\n"); //$NON-NLS-1$ //$NON-NLS-2$
   }

   private void mergeFlags(DictionaryInfo dinfo) {
      // Merging only ever clears editable and viewable and only ever sets cyclic, so the merged
      // result takes the more restrictive value of the two.
      if (!dinfo.isEditable()) setNotEditable();
      if (!dinfo.isViewable()) setNotViewable();
      if (dinfo.isCyclic()) setCyclic(true);
      if (this.buildHistory.length() == 0) {
         this.buildHistory = dinfo.buildHistory;
      } else {
         String banner = "Merge=source\n"; //$NON-NLS-1$
         if (this.buildHistory.endsWith("Merge=end\n")) { //$NON-NLS-1$
            // A history that already ends in a merge gets another indented source block inserted
            // before its trailing "Merge=end" line, so repeated merges stay in one flat block.
            this.buildHistory = this.buildHistory.substring(0, this.buildHistory.length() - "Merge=end\n".length()) + banner + indent(dinfo.buildHistory) + "Merge=end\n"; //$NON-NLS-1$ //$NON-NLS-2$
         } else {
            try {
               // First merge wraps both histories: a MergeVersion line, then each history indented
               // under its own "Merge=source" banner, then "Merge=end". If the version lookup
               // fails, the history keeps its previous value.
               this.buildHistory = "MergeVersion=" + DLT.getStrVersion() + '\n' + banner + indent(this.buildHistory) + banner + indent(dinfo.buildHistory) + "Merge=end\n"; //$NON-NLS-1$ //$NON-NLS-2$
            } catch (DLTException e) {
               e.printStackTrace();
               assert false;
            }
         }
      }
   }

   /**
    * Folds the characters of a string into the given checksum.
    * 
    * @return Calculated hash code
    */
   private static int calcStringChecksum(int checkSum, String string) {
      for (int i = 0, strlen = string.length(); i < strlen; ++i) {
         checkSum = DLTDICT_HASHFUN(string.charAt(i), checkSum);
      }
      return checkSum;
   }

   /**
    * Returns header's checksum which is calculated over all its fields
    * 
    * @return Calculated hash code
    */
   int getCheckSum ( )
   {
      int checksum = DLTDICT_HASHFUN ( version, 0 );

      checksum = DLTDICT_HASHFUN ( last_modified, checksum );
      checksum = DLTDICT_HASHFUN ( isEditable, checksum );
      checksum = DLTDICT_HASHFUN ( isMinimizable, checksum );
      checksum = DLTDICT_HASHFUN ( isMinimized, checksum );
      checksum = DLTDICT_HASHFUN ( isDeterministic, checksum );
      checksum = DLTDICT_HASHFUN ( numberOfStates, checksum );
      checksum = DLTDICT_HASHFUN ( headerLength, checksum );
      checksum = DLTDICT_HASHFUN ( numberOfGlosses, checksum );
      checksum = DLTDICT_HASHFUN ( numberOfPools, checksum );
      checksum = DLTDICT_HASHFUN ( CONTENT_TYPE, checksum );

      Iterator<Map.Entry<String, ArrayList<Integer>>> iterator = langToTypesMap.entrySet ().iterator ();
      while ( iterator.hasNext () )
      {
         Map.Entry<String, ArrayList<Integer>> entry = iterator.next ();
         String language = entry.getKey ();
         ArrayList<Integer> types = entry.getValue ();
         for ( int no = 0; no < types.size (); no++ )
         {
            int ntype = types.get ( no );
            checksum = DLTDICT_HASHFUN ( ntype, checksum );
         }
         for ( int no = 0, max = language.length (); no < max; no++ )
         {
            char ch = language.charAt ( no );
            checksum = DLTDICT_HASHFUN ( ch, checksum );
         }
      }
      return calcStringChecksum(checksum, copyrightStatement);
   }

   /**
    * Writes header to specified output
    * 
    * @param out
    *            Output
    * @param dict
    *            Dictionary the header belongs to
    * @param numberOfStates
    *            Number of automaton's states
    * @return header length
    * @throws IOException
    */
   @SuppressWarnings("boxing") long writeHeader (  DataOutput out, Dictionary dict, int numberOfStates )
         throws IOException
   {
      long ret = -1;
      
      this.numberOfStates = numberOfStates;
      // Seconds since the epoch, truncated to int.
      last_modified = (int)(System.currentTimeMillis ()/1000);
      numberOfGlosses = dict.getPoolSizeSum ();
      int extensionHeaderSize = calcHdrExtensionSize();
      headerLength =
           4             // checksum
         + 4             // signature
         + 2             // alignment
         + 4             // Content type field
         + 4             // version
         + 4             // last_modified
         + 4             // numberOfStates
         + 4             // headerLength
         + 4             // numberOfGlosses
         + 1             // numberOfPools
         + 1             // isEditable
         + 1             // isMinimizable
         + 1             // isMinimized
         + 1             // isDeterministic & isReversed
          // optional extension header
          + extensionHeaderSize            
          + 4             // signature before language information
          + calcHeaderSize ()
          + getCopyrightSize ( );
      
      ret = headerLength;
      numberOfPools = dict.getPoolNum ();
      isMinimizable = !dict.fsa.getChainPolicy();
      isMinimized = dict.fsa.isContracted();
      
      // The checksum must be computed after headerLength, numberOfPools, isMinimizable and
      // isMinimized are updated above, because all of them feed getCheckSum.
      out.writeInt (getCheckSum () );
      out.writeInt (DLT_DICTIONARY_SIGNATURE);
      out.writeShort(0); // alignment
      out.writeInt(CONTENT_TYPE);
      out.writeInt((int)version);
      out.writeInt(last_modified);
      out.writeInt(this.numberOfStates);
      out.writeInt(headerLength);
      out.writeInt(numberOfGlosses);
      // Stored in one byte and read back unsigned, so only pool counts from 0 to 255 round-trip.
      out.writeByte((byte)numberOfPools);
      out.writeByte(isEditable?(byte)1:(byte)0);
      out.writeByte(isMinimizable?(byte)1:(byte)0);
      out.writeByte(isMinimized?(byte)1:(byte)0);
      // Bit 0 holds isDeterministic and bit 1 holds isReversed, so 3 means both; readHeader
      // decodes the same bits.
      out.writeByte((isDeterministic?(byte)1:(byte)0)+(isReversed?(byte)2:(byte)0));
      if (extensionHeaderSize>0) 
         writeHdrExtension (out);
      
      // Language information
      out.writeInt(DLT_DICTIONARY_SIGNATURE);
      writeLanguages ( out ) ;

      // Storing Copyright statement as last field
      if ( copyrightStatement != null && copyrightStatement.length () > 0 )
      {
         byte[] latin1_copyright = copyrightStatement.getBytes(LATIN1);
         out.writeInt(latin1_copyright.length);
         out.write(latin1_copyright);
      }
      return ret;
   }

   private void writeLanguages (  DataOutput out ) throws IOException
   {
      // The map size equals the number of names returned by getLanguages, which come in the
      // TreeMap's sorted order.
      out.writeInt ( getLangToTypesMap ().size () );
      String[] langs = getLanguages ();
      for (String lang: langs)
      {
         byte[] latin1_lang = lang.getBytes(LATIN1);
         out.writeShort((short)latin1_lang.length);
         out.write(latin1_lang);
         
         Integer[] types = getFunctions ( lang );
         int maxi = types.length;
         out.writeShort((short)maxi); // numberOfGlossTypes
         for ( int i = 0; i < maxi; i++)
         {
            // Each gloss type is stored as one byte and read back unsigned, so only types 0 to 255
            // round-trip.
            out.writeByte((byte)types[i].intValue ());
         }
      }
   }

   private void writeHdrExtension (DataOutput out) throws IOException {
      out.writeInt (DLT_DICTIONARY_HDR_EXT);

      if (isProperCase) writeHdrExtensionBoolean(out, HDR_EXT_PROPER_CASE, isProperCase);
      if (isLowerCase) writeHdrExtensionBoolean(out, HDR_EXT_LOWER_CASE, isLowerCase);
      writeHdrExtensionString(out, HDR_EXT_DESC, description);
      if (isViewable) writeHdrExtensionBoolean(out, HDR_EXT_VIEWABLE, isViewable);
      // The cyclic entry is written only when it differs from what the reader infers: readHeader
      // sets isCyclic for every non-deterministic automaton, so the stored value is needed only
      // when isCyclic equals isDeterministic (a deterministic cyclic or a non-deterministic
      // acyclic dictionary).
      if (isCyclic == isDeterministic) writeHdrExtensionBoolean(out, HDR_EXT_CYCLIC, isCyclic);
      if (affectsTokenization != AFFECTS_TOKENIZATION) writeHdrExtensionInteger(out, HDR_EXT_AFFECTS_TOKENIZATION, affectsTokenization);
      writeHdrExtensionInteger(out, HDR_EXT_REL_COMPAT, releaseCompatibility);
      
      writeHdrExtensionString(out, HDR_EXT_BUILD_HISTORY, buildHistory);
      
      // -1 to indicate end of optional properties
      out.writeShort(-1);
   }

   private void writeHdrExtensionBoolean(DataOutput out, int dlt_hdr_ext_props, boolean b) throws IOException {
      // A boolean entry takes 4 bytes: 2 for the size, 1 for the key, 1 for the value.
      out.writeShort((short)1);
      out.writeByte((byte)dlt_hdr_ext_props);
      out.writeByte((byte)(b?1:0));
   }

   /**
    * Empty or null strings are omitted entirely; calcHdrExtensionStringSize returns 0 for the same
    * cases.
    */
   private void writeHdrExtensionString(DataOutput out, byte key, String str) throws IOException {
      if (str == null || str.length() == 0) return;
      byte[] data = str.getBytes(UTF_8);
      out.writeShort((short)data.length);
      out.writeByte(key);
      out.write(data);
   }

   /**
    * For example, "ab" adds 1 + 2 + 2 = 5 bytes.
    */
   private int calcHdrExtensionStringSize(String str) throws UnsupportedEncodingException {
      if (str == null || str.length() == 0) return 0;
      return 1                                   // key
             + 2                                 // size of str.getBytes UTF-8
             + str.getBytes(UTF_8).length;       // length of str.getBytes UTF-8
   }
      
   private void writeHdrExtensionInteger(DataOutput out, int dlt_hdr_ext_key, int value) throws IOException {
      // An integer entry takes 7 bytes: 2 for the size, 1 for the key, 4 for the big-endian value.
      out.writeShort((short)4);
      out.writeByte((byte)dlt_hdr_ext_key);
      out.writeInt(value);
   }

   private int calcHeaderSize ( ) {
      int ret = 4; // for number of languages
      String[] langs = getLanguages ();
      for (String lang: langs) {
         int len = lang.length ();
         Integer[] types = getFunctions ( lang );
         int nlen = types.length;
         // Language names are Latin-1, one byte per character, and each type is one byte, so "en"
         // with two types adds 2 + 2 + 2 + 2 = 8.
         ret += 2 + len + (2 + nlen); // 2 for short len and 2 for short nlen
      }
      return ret;
   }

   private int calcHdrExtensionSize() throws UnsupportedEncodingException {
      // Dictionaries compatible below 6.0 get no extension header at all; writeHeader then skips
      // writeHdrExtension, and a reader derives compatibility from the gloss types.
      if (releaseCompatibility < DLT_REL_COMPAT_V60) return 0;
      
      // Example: compatibility 7000, no case or viewable flags, no description, empty build
      // history, deterministic and not cyclic gives 4 + 7 + 2 = 13 bytes.
      int ret = 4; // for signature

      if (isProperCase) 
         ret += 4; // HDR_EXT_PROPER_CASE
      if (isLowerCase)
         ret += 4; // HDR_EXT_LOWER_CASE
      ret += calcHdrExtensionStringSize(description); // HDR_EXT_DESC
      if (isViewable) 
         ret += 4; // HDR_EXT_VIEWABLE
      // Must mirror the condition in writeHdrExtension exactly, or the headerLength written into
      // the file will not match the bytes that follow.
      if (isCyclic == isDeterministic)
         ret += 4; // HDR_EXT_CYCLIC
      ret += 2                                   // size of int content
             + 1                                 // key of HDR_EXT_REL_COMPAT
             + 4                                 // value of HDR_EXT_REL_COMPAT
      ;
      if (affectsTokenization != AFFECTS_TOKENIZATION) 
         ret += 2                                         // size of int content
                + 1                                       // key of HDR_EXT_AFFECTS_TOKENIZATION
                + 4                                       // value of HDR_EXT_AFFECTS_TOKENIZATION
         ;
      ret += calcHdrExtensionStringSize(buildHistory); // HDR_EXT_BUILD_HISTORY
      ret += 2;                                    // end marker
      return ret; 
   }


   /**
    * Loads header from specified input
    * @param in
    * @return the checksum stored in the header
    * @throws IOException
    * @throws DLTException
    */
   int readHeader ( DataInput in )
         throws IOException, DLTException
         {
      int count = 0;
      int checksum = in.readInt(); count += 4;
      int signature = in.readInt(); count += 4;

      if ( signature != DLT_DICTIONARY_SIGNATURE ) 
         throw new DLTException(Messages.getString("wrong.dictformat")); //$NON-NLS-1$
      // Marks compatibility as unknown before the extension header is read, so
      // determineCompatibility can tell whether an HDR_EXT_REL_COMPAT entry was present and derive
      // the level from gloss types if not.
      releaseCompatibility=DLT_REL_COMPAT_UNKNOWN;
      in.readShort(); count += 2; // alignment
      in.readInt(); count += 4; // content type
      version = in.readInt(); count += 4;

      last_modified = in.readInt(); count += 4;
      numberOfStates = in.readInt(); count += 4;
      headerLength = in.readInt(); count += 4;
      numberOfGlosses = in.readInt(); count += 4;

      numberOfPools = (in.readUnsignedByte()); count += 1;

      isEditable = (in.readByte()) != 0; count++; 
      isMinimizable = (in.readByte()) != 0; count++; 
      isMinimized = (in.readByte()) != 0; count++; 

      int dictFlags = (in.readByte()); count++; 
      isDeterministic = (dictFlags & 1) != 0;
      isReversed = (dictFlags & 2) != 0;
      
      // Default inference for the cyclic flag; an HDR_EXT_CYCLIC entry read from the extension
      // header below overrides it.
      if (!isDeterministic) isCyclic = true;

      int signature2 = in.readInt(); count += 4;
      boolean properties = false;
      if (signature2 == DLT_DICTIONARY_HDR_EXT) {
         properties = true;
         count += readHdrExtension(in);
         signature2 = in.readInt(); count += 4;
      }
      if ( signature2 != DLT_DICTIONARY_SIGNATURE ) 
         throw new DLTException(Messages.getString("wrong.dictformat")); //$NON-NLS-1$
      count += readLanguages ( in );
      if ( headerLength > count ) {
         int len = in.readInt(); count += 4;
         // Bounds the allocation taken from the file to 0..10000 bytes.
         if (len<0 || len>10000) {
            throw new DLTException(Messages.getString("error.dict.format")); //$NON-NLS-1$
         }
         byte[] latin1_copyright = new byte[len];
         in.readFully(latin1_copyright);
         count += len;
         copyrightStatement = new String(latin1_copyright, LATIN1);
      }
      // Must run after the extension header and languages are read, since it relies on both.
      determineCompatibility(properties);
      return checksum;
   }

   private void determineCompatibility(boolean propertiesPresent) {
      if (releaseCompatibility != DLT_REL_COMPAT_UNKNOWN)
         return;
      releaseCompatibility=getGlossesCompatibilityLevel();
      if (propertiesPresent && releaseCompatibility < DLT_REL_COMPAT_V60) {
         releaseCompatibility=DLT_REL_COMPAT_V60;
      }
   }

   /**
    * Starts at 5.3 and returns the highest level any stored gloss type needs; an empty map gives
    * 5.3.
    */
   private int getGlossesCompatibilityLevel() {
      int level = DLT_REL_COMPAT_V53;
      Iterator<ArrayList<Integer>> iter = langToTypesMap.values().iterator();
      while (iter.hasNext()) {
         ArrayList<Integer> types = iter.next();
         Iterator<Integer> typeIter = types.iterator();
         while (typeIter.hasNext()) {
            int l = getGlossCompatibilityLevel(typeIter.next());
            if (l>level)
               level=l;
         }
      }
      return level;
   }

   /**
    * Gloss types not listed here need only 5.3.
    */
   public static int getGlossCompatibilityLevel(int type) {
      switch (type) {
         case 27:
         case 28:
         case 83:
            return DLT_REL_COMPAT_V60;
         case 35:
         case 36:
         case 37:
         case 84:
            return DLT_REL_COMPAT_V61;
         case 57:
         case 58:
         case 59:
            return DLT_REL_COMPAT_V70;
         default:
            return DLT_REL_COMPAT_V53;
      }
   }

    @SuppressWarnings("boxing") private int readLanguages (
             DataInput in) throws IOException
      {
      int count = 4;
      int no_langs = in.readInt();
      for ( int no = 0; no < no_langs; no++ )
      {
         short len = in.readShort(); count += 2;
         if (len < 0) {
            throw new IOException(Messages.getString("error.dict.format")); //$NON-NLS-1$
         }
         byte[] latin1_str = new byte[len];
         in.readFully(latin1_str); count+=len;
         String lg_str = new String(latin1_str, LATIN1);
         
         short nlen =  in.readShort(); count += 2;
         if (nlen < 0) {
            throw new IOException(Messages.getString("error.dict.format")); //$NON-NLS-1$
         }
         // A language repeated in the file appends its types to the existing list rather than
         // replacing it.
         ArrayList<Integer> types = langToTypesMap.get ( lg_str );
         if (types==null)
            langToTypesMap.put ( lg_str, types = new ArrayList<Integer>(nlen) ); 
         for ( int i = 0; i < nlen; i++ ) {
            int ntype = in.readUnsignedByte(); count++;
            types.add ( ntype);
         }
      }
      return count;
      }

   private int readHdrExtension (DataInput in) throws IOException {
      int count = 0;
      while (true) {
         // Each entry is a short size, a one-byte key and size bytes of value; a negative size is
         // the end marker. Reading the size first lets entries with unknown keys be skipped.
         short size = in.readShort();
         count += 2;
         if (size < 0) break;
         byte ext_type = in.readByte();
         byte[] value = new byte[size];
         in.readFully(value);
         count += 1 + size;
         switch (ext_type) {
            case HDR_EXT_PROPER_CASE:
               // Entries longer than required are accepted and the extra bytes ignored; shorter
               // ones are rejected.
               checkExtensionSize(value, 1);
               isProperCase = (value[0] == (byte) 1);
               break;
            case HDR_EXT_LOWER_CASE:
               checkExtensionSize(value, 1);
               isLowerCase = (value[0] == (byte) 1);
               break;
            case HDR_EXT_DESC:
               description = new String(value, UTF_8);
               break;
            case HDR_EXT_VIEWABLE:
               checkExtensionSize(value, 1);
               isViewable = (value[0] == (byte) 1);
               break;
            case HDR_EXT_CYCLIC:
               checkExtensionSize(value, 1);
               isCyclic = (value[0] == (byte) 1);
               break;
            case HDR_EXT_REL_COMPAT:
               checkExtensionSize(value, 4);
               // Big-endian decode; bytes 00 00 1B 58 give 7000. Only the top byte keeps its sign,
               // so negative values decode correctly.
               releaseCompatibility = ((value[0] << 24) + ((value[1] & 0xff) << 16) + ((value[2] & 0xff) << 8) + ((value[3] & 0xff) << 0));
               break;
            case HDR_EXT_AFFECTS_TOKENIZATION:
               checkExtensionSize(value, 4);
               affectsTokenization = ((value[0] << 24) + ((value[1] & 0xff) << 16) + ((value[2] & 0xff) << 8) + ((value[3] & 0xff) << 0));
               break;
            case HDR_EXT_BUILD_HISTORY: 
               buildHistory = new String(value, UTF_8);
               break;
           default: 
               // ignoring unknown DLT_HDR_EXT_key
         }
      }
      return count;
   }

   private static void checkExtensionSize(byte[] value, int required) throws IOException {
      if (value.length < required) {
         throw new IOException(Messages.getString("error.dict.format")); //$NON-NLS-1$
      }
   }

   /**
    * Sorts the gloss types of every language after loading
    */
   void completeLoad ( )
   {
      // Sorting restores the order that addType's binary search relies on after appendType filled
      // the lists in file order.
      Iterator<Map.Entry<String,ArrayList<Integer>>> iterator = langToTypesMap.entrySet ().iterator ();
      while ( iterator.hasNext () )
      {
         Map.Entry<String,ArrayList<Integer>> entry = iterator.next ();
         ArrayList<Integer> types = entry.getValue ();
         Collections.sort(types);         
      }
   }

   /**
    * Only the low 32 bits of v are folded.
    */
   static final int DLTDICT_HASHFUN(long v, int hash) {
      return DLTDICT_HASHFUN((int)v, hash);
   }

   static final int DLTDICT_HASHFUN(boolean v, int hash) {
      // true folds as 1, false as 0.
      return DLTDICT_HASHFUN(v?1:0, hash);
   }

   /**
    * Equivalent to 32 * hash + v with int wrap-around. Example: starting at 0, folding 5 then 1
    * gives 5, then 161.
    */
   static final int DLTDICT_HASHFUN(int v, int hash) {
      return 31*hash+v+hash;
   }

   /**
    * Returns clone of DictionaryInfo. The language to types map is copied
    * shallowly.
    * 
    * @return DictionaryInfo
    */
   @SuppressWarnings("unchecked")
   @Override
   public Object clone ( ) throws CloneNotSupportedException
   {
      DictionaryInfo di =  (DictionaryInfo) super.clone ();
      di.version = version;
      
      di.copyrightStatement = copyrightStatement;
      di.headerLength = headerLength;
      di.isDeterministic = isDeterministic;
      di.isEditable = isEditable;
      di.isMinimizable = isMinimizable;
      di.isMinimized = isMinimized;
      di.isReversed = isReversed;
      di.isProperCase = isProperCase;
      di.isLowerCase = isLowerCase;
      di.isViewable = isViewable;
      di.last_modified = last_modified;
      // TreeMap.clone is shallow: the type lists are shared, so adding a type to an existing
      // language in either copy changes both.
      di.langToTypesMap = (TreeMap<String, ArrayList<Integer>>) langToTypesMap.clone ();
      di.numberOfGlosses = numberOfGlosses;
      di.numberOfPools = numberOfPools;
      di.numberOfStates = numberOfStates;
      di.description = description;
      di.releaseCompatibility = releaseCompatibility;
      di.affectsTokenization = affectsTokenization;
      return di;
   }

   /**
    * Includes headerLength and last_modified, so two infos with the same content differ once
    * written at different seconds.
    */
   @Override public int hashCode ( ) {
      final int PRIME = 31;
      int result = 1;
      result = PRIME * result + affectsTokenization;
      result = PRIME * result + ( ( buildHistory == null ) ? 0 : buildHistory.hashCode () );
      result = PRIME * result + ( ( copyrightStatement == null ) ? 0 : copyrightStatement.hashCode () );
      result = PRIME * result + ( ( description == null ) ? 0 : description.hashCode () );
      result = PRIME * result + headerLength;
      result = PRIME * result + ( isCyclic ? 1231 : 1237 );
      result = PRIME * result + ( isDeterministic ? 1231 : 1237 );
      result = PRIME * result + ( isEditable ? 1231 : 1237 );
      result = PRIME * result + ( isLowerCase ? 1231 : 1237 );
      result = PRIME * result + ( isMinimizable ? 1231 : 1237 );
      result = PRIME * result + ( isMinimized ? 1231 : 1237 );
      result = PRIME * result + ( isProperCase ? 1231 : 1237 );
      result = PRIME * result + ( isReversed ? 1231 : 1237 );
      result = PRIME * result + ( isViewable ? 1231 : 1237 );
      result = PRIME * result + ( ( langToTypesMap == null ) ? 0 : langToTypesMap.hashCode () );
      result = PRIME * result + last_modified;
      result = PRIME * result + numberOfGlosses;
      result = PRIME * result + numberOfPools;
      result = PRIME * result + numberOfStates;
      result = PRIME * result + releaseCompatibility;
      result = PRIME * result + (int) (version ^ ( version >>> 32 ) );
      return result;
   }

   /**
    * Compares the same fields as hashCode, keeping the two consistent.
    */
   @Override public boolean equals ( Object obj ) {
      if ( this == obj )
         return true;
      if ( obj == null )
         return false;
      if ( getClass () != obj.getClass () )
         return false;
      final DictionaryInfo other = (DictionaryInfo) obj;
      if ( affectsTokenization != other.affectsTokenization )
         return false;
      if ( buildHistory == null ) {
         if ( other.buildHistory != null )
            return false;
      }
      else
         if ( !buildHistory.equals ( other.buildHistory ) )
            return false;
      if ( copyrightStatement == null ) {
         if ( other.copyrightStatement != null )
            return false;
      }
      else
         if ( !copyrightStatement.equals ( other.copyrightStatement ) )
            return false;
      if ( description == null ) {
         if ( other.description != null )
            return false;
      }
      else
         if ( !description.equals ( other.description ) )
            return false;
      if ( headerLength != other.headerLength )
         return false;
      if ( isCyclic != other.isCyclic )
         return false;
      if ( isDeterministic != other.isDeterministic )
         return false;
      if ( isEditable != other.isEditable )
         return false;
      if ( isLowerCase != other.isLowerCase )
         return false;
      if ( isMinimizable != other.isMinimizable )
         return false;
      if ( isMinimized != other.isMinimized )
         return false;
      if ( isProperCase != other.isProperCase )
         return false;
      if ( isReversed != other.isReversed )
         return false;
      if ( isViewable != other.isViewable )
         return false;
      if ( langToTypesMap == null ) {
         if ( other.langToTypesMap != null )
            return false;
      }
      else
         if ( !langToTypesMap.equals ( other.langToTypesMap ) )
            return false;
      if ( last_modified != other.last_modified )
         return false;
      if ( numberOfGlosses != other.numberOfGlosses )
         return false;
      if ( numberOfPools != other.numberOfPools )
         return false;
      if ( numberOfStates != other.numberOfStates )
         return false;
      if ( releaseCompatibility != other.releaseCompatibility )
         return false;
      if ( version != other.version )
         return false;
      return true;
   }
   
   /**
    * Returns size of copyright text if any else 0
    * 
    * @return int
    */
   int getCopyrightSize ( )
   {
      // Latin-1 stores one byte per character, so the size is the 4-byte length prefix plus the
      // character count; "abc" gives 7.
      int len = copyrightStatement.length ( );
      if ( len > 0 ) 
         return 4 + len;
      return 0;
   }
   
   @Override
   public String toString()
   {
      StringBuilder string = new StringBuilder();
      // Example output: v.X {["en" 1,2],["fr" 3]}.
      string.append("v.").append(DLT.buildVersionString((int) getVersion())); //$NON-NLS-1$
      string.append(" {"); //$NON-NLS-1$
      for (Iterator<Map.Entry<String, ArrayList<Integer>>> iterator = langToTypesMap.entrySet().iterator(); iterator.hasNext();) {
         string.append('[');
         Map.Entry<String, ArrayList<Integer>> entry = iterator.next ();
         String language = entry.getKey();
         string.append('\"').append(language).append("\" "); //$NON-NLS-1$
         for (Iterator<Integer> iter = entry.getValue().iterator(); iter.hasNext();) {
            Integer type = iter.next();
            string.append(type);
            if (iter.hasNext()) string.append(',');
         }
         string.append(']');
         if (iterator.hasNext()) string.append(',');
      }
      string.append('}');
      return string.toString();
   }

   /**
    * Returns whether the dictionary is known to form a cycle.
    */
   public boolean isCyclic() {
      return isCyclic;
   }

   /**
    * Sets whether the dictionary is known to form a cycle.
    */
   public void setCyclic(boolean isCyclic) {
      this.isCyclic=isCyclic;
   }
}
