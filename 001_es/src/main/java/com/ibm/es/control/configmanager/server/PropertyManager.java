/*
 * Applies property updates, sent as name/value messages, to configuration files under the node's
 * master_config directory. The constructor reads update rules from
 * default_config/update.properties under the install root and keeps one PropertyRecord per
 * property name. For each non-reserved name, update builds each file path from the record's
 * patterns, using placeholder values taken from the same message. It then rewrites the targeted
 * keys through a temp file and two renames, and may copy the new value into session configurations
 * before one final sync. Reserved names such as cid and sid carry no update of their own; they
 * only supply placeholder values.
 */
package com.ibm.es.control.configmanager.server;

import com.ibm.es.control.common.Env;
import com.ibm.es.control.common.ICtrlConstants;
import com.ibm.es.control.communication.common.CtrlException;
import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;
import com.ibm.es.control.communication.common.IComponentAPIConstants;
import com.ibm.es.control.config.IConfigConstants;
import com.ibm.es.control.config.SessionConfig;
import com.ibm.es.control.config.SystemConfig;
import com.ibm.es.oss.AuditLogger;
import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;
import com.ibm.es.oss.Message;
import com.ibm.es.oss.MessageList;
import com.ibm.es.util.ExtendedProperties;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import com.ibm.es.oss.message.Codes;

/**
 * propertyRecords is filled only in the constructor and then read by the synchronized update;
 * resolveExtendedPropertyId also writes the current index into the caller's message.
 */
public class PropertyManager implements IConfigConstants, ICtrlConstants, IComponentAPIConstants{

  // used in Logger messages
  private static final String ES_FILE = "PropertyManager.java";
  
  // Property records
  private Hashtable propertyRecords = new Hashtable ();
 
  // used to update session properties
  private ComponentConfigManager configManager = null;
  
  //
  // Reserved property names
  //
  public static final String COLLECTION_ID_PROPERTY = "cid";
  private static final String TYPE_PROPERTY = "type";
  private static final String SUBTYPE_PROPERTY = "subtype";
  public static final String SESSION_ID_PROPERTY = "sid";

  // index values
  private static final String INDEX_PROPERTY = "index";  // placeholder for callers
  
  // property prefix
  private static final String PROPERTY_PREFIX = "prop";

 
//  Supported system properties
  public static final String MAX_HEAP_PROPERTY = "maxHeap";
  public static final String DISCARD_NON_FIELDED_PROPERTY = "discardNonFielded";
  public static final String DISCARD_LEMMAS_PROPERTY = "discardLemmas";
  public static final String ENABLE_STELLENT_PROPERTY = "enableStellent";
  public static final String NUM_PARSER_THREADS_PROPERTY = "numParserThreads";  

  /**
   * A placeholder such as <cid> names a value in the update message that is spliced into a path,
   * key or match string.
   */
  private static final String START_BRACKET = "<";
  private static final String  END_BRACKET = ">";

  public PropertyManager (ComponentConfigManager configManager) 
  throws BaseException {
    
    loadProperties ();
    
    this.configManager = configManager;
    
  }

  /**
   * These five names supply placeholder context rather than values to write, so loading refuses
   * them as property names and update skips them.
   */
  private boolean isReservedPropertyName (String propName) {

    if (propName.equals (COLLECTION_ID_PROPERTY)
        ||
        propName.equals (TYPE_PROPERTY)
        ||
        propName.equals (INDEX_PROPERTY)
        ||
        propName.equals (SESSION_ID_PROPERTY)
        ||
        propName.equals (SUBTYPE_PROPERTY))
      return true;

    else
      return false;
    
  }

  /**
   * StringTokenizer drops empty tokens, so "a,,b" yields [a, b] and an empty string yields an
   * empty array; the result is never null.
   */
  private String[] extractFields (String s) {

    Vector ret = new Vector ();

    StringTokenizer tokenizer = new StringTokenizer (s, ",");

    while (tokenizer.hasMoreElements ()) {

      ret.add (tokenizer.nextToken ());

    }

    return (String[])ret.toArray (new String[0]);
    
  }

  /**
   * Expands an index_match list such as "cid=<cid>,type=<type>". With cid=col1 and no type in the
   * message, this yields ["cid=col1"]. A field whose first placeholder has no value is dropped,
   * and substitution errors with message code 251658411 are dropped the same way. Returns null
   * instead of an empty array, so resolveExtendedPropertyId then finds no ids.
   */
  private String[] replaceMatch (String match,
                                 CtrlMessageNameValuePairs props)
  throws BaseException {

    String[] fields = extractFields (match);
    if (fields == null)
      return fields;

    Vector ret = new Vector ();
    
    for (int ii = 0; ii < fields.length; ii++) {

      try {
      
        String value = replacePlaceHolder (fields[ii], props);
        if (value != null)
          ret.add (value);

      } catch (BaseException b) {

        if (b.getErrorMessage ().getMessageCode () !=
            251658411)
          throw b;
        
      }
        
    }
      
    if (ret.size () <= 0)  return null;
    
    return (String[])ret.toArray (new String[0]);
    
  }

  /**
   * A missing update.properties leaves propertyRecords empty; every later update of a non-reserved
   * name then fails as unknown.
   */
  private void loadProperties () throws BaseException {

    int functionId = 855640775;
    
    String fileName =
      Env.getInstallRoot ()
      + Env.file_separator
      + "default_config"
      + Env.file_separator
      + "update.properties";

    File file = new File (fileName);

    // Check if the update.properties file exists
    // Don't complain if it doesn't exist
    if (!file.exists () || !file.isFile ()) {
     
      return;
      
    } else {

      ExtendedProperties fileProps =
        new ExtendedProperties (fileName);

      // Entries are read as prop1, prop2 and so on, and loading stops at the first number without
      // a name key, so any gap in numbering hides all later entries.
      for (int ii = 1; ; ii++) {

        String propIndex = PROPERTY_PREFIX
          + ii
          + PropertyRecord.PREFIX_SEPARATOR;
        
        String propName =
          fileProps.getProperty (propIndex
                                 + PropertyRecord.PROPERTY_NAME);

        if (propName == null)
          break;

        // A reserved name is logged and skipped; the other entries still load.
        if (isReservedPropertyName (propName)) {

          Message msg = new Message (Message.LevelError,
                                     functionId,
                                     251658481,
                                     null,
                                     0);
          msg.addArgument (propName);
          Logger.log (msg);
          
          continue;
          
        }

        PropertyRecord record =
          (PropertyRecord)propertyRecords.get (propName);

        // A repeated name is logged and skipped, so the first entry with that name wins.
        if (record != null) {

          Message msg = new Message (Message.LevelError,
                                     functionId,
                                     251658481,
                                     null,
                                     0);
          msg.addArgument (propName);
          Logger.log (msg);
          
          continue;
          
        }

        String propId = fileProps.getProperty (propIndex
                                               + PropertyRecord.PROPERTY_ID);

        String propFiles =
          fileProps.getProperty (propIndex
                                 + PropertyRecord.PROPERTY_FILE);

        // Without a file list the rule has nowhere to write, so it is logged and skipped.
        if (propFiles == null) {

          Message msg = new Message (Message.LevelError,
                                     functionId,
                                     251658411,
                                     null,
                                     0);
          msg.addArgument (propIndex
                           + PropertyRecord.PROPERTY_FILE);
          Logger.log (msg);
          
          continue;

        }
        
        String[] files = extractFields (propFiles);
        
        if (files == null || files.length <= 0) {

          Message msg = new Message (Message.LevelError,
                                     functionId,
                                     251658411,
                                     null,
                                     0);
          
          msg.addArgument (propIndex
                           + PropertyRecord.PROPERTY_FILE);
          Logger.log (msg);
          
          continue;

        }
          
        // propId may be null here; PropertyRecord.getId then falls back to the property name.
        record = new PropertyRecord (propName,
                                     propId,
                                     files);

        String indexId = fileProps.getProperty (propIndex
                                                + PropertyRecord.PROPERTY_INDEX_ID);
        
        // index_match is read only when index_id is present; without an index id the record writes
        // its single id key.
        if (indexId != null) {

          String indexMatch =
            fileProps.getProperty (propIndex
                                   + PropertyRecord.PROPERTY_INDEX_MATCH);
          
          record.setIndexId (indexId);
          record.setIndexMatch (indexMatch);

        }

        String sessionProperty =
          fileProps.getProperty (propIndex
                                 + PropertyRecord.PROPERTY_SESSION_PROPERTY);

        // A null session property makes update skip copying values into session configurations.
        record.setSessionProperty (sessionProperty);
        
        propertyRecords.put (propName, record);
        
      }
        
    }

  }

  // String has the form: some fixed string <xxx> some fixed string <yyy>*...
  private String[] extractPlaceHolders (String string) {

    // Example: "<cid>/x<type>/<cid>.cfg" gives [cid, type], since duplicates and empty "<>" are
    // skipped and an unclosed "<" ends the scan; null input returns null.
    Vector list = new Vector ();

    if (string == null)
      return null;

    for (int startptr = 0, endptr = 0;
         startptr < string.length ();
         startptr = endptr + END_BRACKET.length ()) {

      startptr = string.indexOf (START_BRACKET, startptr);

      if (startptr < 0)
        break;

      endptr = string.indexOf (END_BRACKET, startptr);

      if (endptr < 0)
        break;

      String name =
        string.substring (startptr +
                          START_BRACKET.length (),
                          endptr);

      if (name.length () > 0 && !list.contains (name)) 
        list.add (name);
      
    }

    return (String[])list.toArray (new String[0]);
    
  }

  /**
   * Replaces every occurrence, resuming the search after the inserted text so a replacement
   * containing the placeholder is not expanded again. Example: "<cid>/<cid>.cfg" with cid=c1
   * becomes "c1/c1.cfg".
   */
  private String replacePlaceHolder (String string,
                                     String placeHolder,
                                     String replacement) {
    
    String nPlaceHolder =
      START_BRACKET + placeHolder + END_BRACKET;
    
    int mark = string.indexOf (nPlaceHolder);
    
    while (mark >= 0) {
      
      string = string.substring (0, mark)
        + replacement
        + string.substring (mark  +
                            nPlaceHolder.length ());
      
      mark = string.indexOf (nPlaceHolder, mark + replacement.length ());
      
    }
    
    return string;
    
  }
  
  /**
   * Only the first distinct placeholder is substituted: "<cid>/<type>.cfg" with cid=col1 gives
   * "col1/<type>.cfg". The method returns null when the message lacks that value, which callers
   * treat as skip, and returns a name without placeholders unchanged.
   */
  private String replacePlaceHolder (String name,
                                     CtrlMessageNameValuePairs props)
    throws BaseException {

    int functionId = 855641122;
    
    String[] placeHolders = extractPlaceHolders (name);

    if (placeHolders != null && placeHolders.length > 0) {

      String replacement =
        props.getValue (placeHolders[0]);

      if (replacement != null) 
        return
          replacePlaceHolder (name, placeHolders[0], replacement);

      else
        return null;

    } else
      return name;
    
  }
    
  /**
   * Canonical paths resolve ".." and links before the prefix test. The added separator stops
   * "/r/master_config2/x" from passing as inside "/r/master_config".
   */
  private boolean isInsideFolder (File base, File file) throws IOException {

    String basePath = base.getCanonicalPath ();
    if (!basePath.endsWith (File.separator))
      basePath = basePath + File.separator;

    return file.getCanonicalPath ().startsWith (basePath);

  }

  /**
   * Every match entry must hold. For "cid=col1" with prefix "session<index>." and index 3, the key
   * "session3.cid" is looked up in the file and must equal "col1". An empty match array returns
   * true.
   */
  private boolean isIndexMatch (String indexPrefix,
                                String[] match,
                                CtrlMessageNameValuePairs props,
                                ExtendedProperties fileProps) 
    throws BaseException {

    for (int ii = 0; ii < match.length; ii++) {

      String name =
        match[ii].substring (0, match[ii].indexOf (PropertyRecord.EQUALS_SEPARATOR));

      String value =
        match[ii].substring (match[ii].indexOf (PropertyRecord.EQUALS_SEPARATOR)+
                             PropertyRecord.EQUALS_SEPARATOR.length ());

      String target = indexPrefix + name;

      target = replacePlaceHolder (target, props);

      String tvalue = fileProps.getProperty (target);

      if (value == null || !value.equals (tvalue))
        return false;

    }

    return true;
    
  }
    
  /**
   * Without an index id, the record's single id is the only key. Otherwise entries 1, 2, ... are
   * scanned until the index key is missing, and each entry passing isIndexMatch contributes its id
   * with <index> filled in. Each matching entry also adds the value stored at its index key to
   * sids. Only the first placeholder of the index id is substituted, so the scan advances only
   * when that placeholder is <index>.
   */
  private String[] resolveExtendedPropertyId (CtrlMessageNameValuePairs props,
                                              ExtendedProperties fileProps,
                                              PropertyRecord record,
                                              Vector sids)
  throws BaseException {

    int functionId = 855641124;

    // sid vector contains the session variable corresponding to the ids
    // returned.
    Vector ids = new Vector ();

    String indexId = record.getIndexId ();

    if (indexId == null) {

      ids.add (record.getId ());
      return (String[])ids.toArray (new String[0]);

    } else {

      String[] match = replaceMatch (record.getIndexMatch (), props);

      if (match != null && match.length > 0) {

        for (int ii = 1; ; ii++) {

          // This writes into the caller's message, so after the scan "index" keeps the last number
          // tried.
          props.setValue (PropertyManager.INDEX_PROPERTY,
                          Integer.toString (ii));

          String indexKey =
            replacePlaceHolder (indexId, props);
          
          if (fileProps.getProperty (indexKey) == null)
            break;

          if (isIndexMatch (record.getIndexPrefix (),
                            match,
                            props,
                            fileProps)) {

            sids.add (fileProps.getProperty (indexKey));
            
            ids.add (replacePlaceHolder (record.getId (), props));

          }

        }

      }

    }

    return (String[])ids.toArray (new String[0]);
    
  }

  /**
   * Writes propValue to the resolved keys of one existing file and returns false, leaving the file
   * untouched, when no key is targeted. The session ids collected during resolution are put into
   * setSysProps with the same value.
   */
  private boolean updateExtendedPropertiesFile (String filePath,
                                                PropertyRecord record,
                                                String propValue,
                                                CtrlMessageNameValuePairs props,
                                                ExtendedProperties setSysProps)
  throws BaseException {

    int functionId = 855640773;

    File file = new File (filePath);

    if (file.exists () && file.isFile ()) {

      try {
        
        String tmpFile = filePath + ".tmp";
        File tFile = new File (tmpFile);

        // A stale .tmp left by an earlier run is removed first, and failing to remove it aborts
        // the update.
        if (tFile.exists ())
          if (!tFile.delete ()) {

            BaseException b = new BaseException (functionId,
                                                 251658302);
            b.getErrorMessage ().addArgument (tmpFile);
            Logger.log (b);
            throw b;
            
          }

        ExtendedProperties fileProps = new ExtendedProperties ();
        
        fileProps.load (filePath, false, false);
        
        // Vector of Session id's corresponding to the Ids
        // prepared.
        Vector sids = new Vector ();

        String[] propNames = resolveExtendedPropertyId (props,
                                                        fileProps,
                                                        record,
                                                        sids);

        if (propNames == null || propNames.length <= 0)
          return false;

        for (int ii = 0; ii < propNames.length; ii++) {

          fileProps.setProperty (propNames[ii], propValue);

          // Every collected session id receives the new value; repeating this for each id writes
          // the same pairs again with the same result.
          String[] sidArray =
            (String[])sids.toArray (new String[0]);

          if (sidArray != null && sidArray.length > 0) {

            for (int zz = 0; zz < sidArray.length; zz++) 
              setSysProps.setProperty (sidArray[zz], propValue);

          }
          
        }
          
        // The new content goes to the temp file first, so a failed store leaves the original file
        // unchanged.
        fileProps.store (tmpFile);

        String origFile = filePath + ".orig";

        File dFile = new File (filePath);
        File oFile = new File (origFile);
        
        // Moving the original to .orig keeps a copy to restore if the next rename fails.
        if (!dFile.renameTo (oFile)) {

          BaseException b = new BaseException (functionId,
                                               251658329);
          b.getErrorMessage ().addArgument (filePath);
          b.getErrorMessage ().addArgument (origFile);
          Logger.log (b);
          throw b;
          
        }

        boolean bRenamed = false;

        try {
          
          if (tFile.renameTo (dFile)) 
            bRenamed = true;
          
        } finally {

          // The finally block also runs if renameTo throws, so any failure of this step puts the
          // original back and reports an error.
          if (!bRenamed) {

            // restore the original file
            oFile.renameTo (dFile);
            
            BaseException b = new BaseException (functionId,
                                                 251658329);
            b.getErrorMessage ().addArgument (origFile);
            b.getErrorMessage ().addArgument (filePath);
            Logger.log (b);
            throw b;
            
          }
          
        }
          
        // successful !!!
        if (!oFile.delete ()) {

          // A leftover .orig only raises a warning; the update still counts as done.
          Message msg = new Message (Message.LevelWarning,
                                     functionId,
                                     251658302,
                                     ES_FILE,
                                     0);
          msg.addArgument (origFile);
          Logger.log (msg);
          
        }

        return true;
        
      } catch (BaseException e) {
        // A BaseException is rethrown as it is, while any other Throwable is wrapped with its
        // stack trace below.
        throw e;
      } catch (Throwable e) {

        BaseException b = new BaseException (functionId,
                                             Codes.ES_ERR_UNCAUGHT_EXCEPTION);
        b.getErrorMessage ().addArgument
          (BaseException.throwableStackTrace (e));
        Logger.log (b);
        throw b;
      } 
    } else {

      // Unlike a missing update.properties, a missing target file is an error.
      BaseException b = new BaseException (functionId,
                                           Codes.ES_ERR_FILE_DOES_NOT_EXIST);
      b.getErrorMessage ().addArgument (filePath);
      Logger.log (b);
      throw b;
      
    }

  }
    
  /**
   * Example: {cid=col1, maxHeap=512} writes 512 to the maxHeap keys of every file whose pattern
   * resolves with cid=col1. A failure on one name is recorded and the loop moves on to the next
   * name. All failures, plus any sync error, are thrown together at the end as one CtrlException.
   */
  public synchronized void update (CtrlMessageNameValuePairs props) 
  throws BaseException { 

    int functionId = 855640774;

    // chain multiple exceptions into list
    MessageList chainMsgList = new MessageList ();
    
    String[] names = props.keys ();

    // Builds "a = 1, b = 2" for the audit record of the request.
    String nameValueString = "";
    for (int kk = 0; kk < names.length; kk++) {

      if (kk > 0)
        nameValueString = nameValueString + ", ";

      nameValueString =
        nameValueString
        + names[kk]
        + " = "
        + props.getValue (names[kk]);

    }
    
    Message msg =
      new Message (Message.LevelInformational,
                   functionId,
                   Codes.ES_INFO_GENERAL_AUDIT_INFO,
                   null,
                   0);
    
    msg.addArgument ("updateProperties: " + nameValueString);
  
    AuditLogger.log (msg);
    
    if (names == null)
      return;

    boolean bSystemSync = false;
    
    for (int ii = 0; ii < names.length; ii++) {

      try {

        // Reserved names are skipped silently; they only serve as placeholder values for the
        // others.
        if (!isReservedPropertyName (names[ii])) {

          PropertyRecord record =
            (PropertyRecord)propertyRecords.get (names[ii]);

          // A name with no loaded rule fails, but only for this name.
          if (record == null) {

            BaseException b =
              new BaseException (functionId,
                                 251658411);
            b.getErrorMessage ().addArgument (names[ii]);
            Logger.log (b);
            throw b;
            
          }

          String[] fileNames = record.getFiles ();

          if (fileNames != null) {

            int numExceptions = 0;
            String filePath = null;
            MessageList msgList = new MessageList ();
            
            for (int kk = 0; kk < fileNames.length; kk++) {

              try {
                // A failed substitution is counted and its messages are kept, and the remaining
                // patterns are still tried.
                filePath = replacePlaceHolder (fileNames[kk], props);
              } catch (BaseException b) {
                // ignore and continue
                numExceptions++;
                CtrlException.insertMessages (msgList, b.getMessages());
                continue;
              }
              
              // A null path means the message lacked the placeholder's value; the pattern is
              // skipped without counting as an error.
              if (filePath == null) {

                // ignore and continue
                continue;
                
              }

              String configDir =
                Env.getNodeRoot ()
                + File.separator
                + "master_config";

              filePath =
                configDir
                + File.separator
                + filePath;

              // The resolved path must stay under master_config once ".." and links are resolved;
              // otherwise it is reported as a missing file.
              if (!isInsideFolder (new File (configDir), new File (filePath))) {

                BaseException b = new BaseException (functionId,
                                                     Codes.ES_ERR_FILE_DOES_NOT_EXIST);
                b.getErrorMessage ().addArgument (filePath);
                Logger.log (b);
                throw b;

              }
                
              // Receives the session id to value pairs gathered while this file is rewritten.
              ExtendedProperties setSysProps = new ExtendedProperties ();
              
              if (updateExtendedPropertiesFile (filePath,
                                                record,
                                                props.getValue(names[ii]),
                                                props,
                                                setSysProps)) {


                // now update system properties if any and if possible

                String sessionProperty = record.getSessionProperty ();

                // Session configs are changed only when the record names a session property and
                // getSessionPid returns non-zero.
                if (sessionProperty != null
                    &&
                    configManager.getSessionPid() != 0) {

                  Enumeration keys = setSysProps.propertyNames ();

                  SystemConfig systemConfig =
                    configManager.getMasterSystemConfig ();

                  while (keys.hasMoreElements ()) {

                    String name = (String)keys.nextElement ();
                    SessionConfig s = systemConfig.getSessionConfig (name);
                    
                    s.setProperty (sessionProperty,
                                   setSysProps.getProperty (name));

                  }

                  // Setting this flag defers the sync so that it runs once after all names are
                  // processed.
                  bSystemSync = true;
                  
                }

              }
                  
            }

            // Throws only when every pattern failed substitution: with two patterns and one
            // failure, no exception is raised here.
            if (numExceptions == fileNames.length)
              throw new CtrlException(msgList);
            
          }

        }

      } catch (Throwable e) {

        // The message code 251658484 is added with the failing property name, after that failure's
        // own messages.
        BaseException b = null;
        if (e instanceof BaseException) {
            b = (BaseException) e;
        } else {
            b = new BaseException(functionId, Codes.ES_ERR_UNCAUGHT_EXCEPTION);
            b.getErrorMessage().addArgument(BaseException.throwableStackTrace(e));
            Logger.log(b);
        }
        chainMsgList.join (b.getMessages ());

        BaseException t =
          new BaseException (functionId,
                             251658484);
        t.getErrorMessage ().addArgument (names[ii]);
        Logger.log (t);

        // chain multiple exceptions into list
        chainMsgList.insertMessage (t.getErrorMessage ());

      }
        
    }

    try {
      
      // The sync runs once, with empty parameters, after all names; its errors join the collected
      // list.
      if (bSystemSync) {

        CtrlMessageNameValuePairs params = new CtrlMessageNameValuePairs ();
        configManager.sync (params);

      }
      
    } catch (BaseException b) {

      // chain multiple exceptions into list
      CtrlException.insertMessages (chainMsgList, b.getMessages ());
      
    }
    
    // Throws when any name or the sync failed, even if other names were written.
    if (chainMsgList.count() > 0)
      throw new CtrlException (chainMsgList);
      
  } 

}
