/*
 * Holds one update rule loaded from update.properties: the property name, the key to write, the
 * file patterns, an optional index id and match list for picking repeated entries, and an optional
 * session property. The string constants are the field suffixes of prop<N>.<field> keys and the
 * separators used to parse them.
 */
package com.ibm.es.control.configmanager.server;

import com.ibm.es.control.common.Env;

public class PropertyRecord {

  public static final String PROPERTY_NAME =
    "name";
  public static final String PROPERTY_ID =
    "id";
  public static final String PROPERTY_FILE =
    "file";
  public static final String PROPERTY_INDEX_MATCH =
    "index_match";
  public static final String PROPERTY_INDEX_ID =
    "index_id";
  public static final String PROPERTY_SESSION_PROPERTY =
    "session_property";
  
  /**
   * Splits an index_match entry such as "cid=col1" at its first "=".
   */
  public static final String EQUALS_SEPARATOR =
    "=";
  public static final String  PREFIX_SEPARATOR =
    ".";
  
  // The name of the property
  private String name = null;

  // The id of the property
  private String id = null;

  // The names of the files to be updated
  private String[] files = null;

  // Index match string
  private String index_match = null;
  
  // Index prefix
  private String index_prefix = null;
  
  // Index id
  private String index_id = null;
  
  // Session property to update, if any corresponding to this
  // property.
  private String session_property = null;
  
  public PropertyRecord (String aName,
                         String aId,
                         String[] aFiles) {

    name = aName;
    id = aId;
    files = aFiles;
    
  }

  /**
   * Wraps a single file pattern in a one-element array so getFiles behaves as with the array
   * constructor.
   */
  public PropertyRecord (String aName,
                         String aId,
                         String aFile) {

    name = aName;
    id = aId;
    String[] files = new String [1];
    files[0] = aFile;
    this.files = files;
    
  }

  public void
    setSessionProperty (String s) { session_property = s; }
  
  public void
    setIndexMatch (String match) { index_match = match; }

  /**
   * The prefix keeps the text up to and including the first dot, so "session<index>.id" gives
   * "session<index>."; an id without a dot gives an empty prefix.
   */
  public void
    setIndexId (String id) { 

    index_id = id; 
    index_prefix = id.substring (0, (id.indexOf (PREFIX_SEPARATOR) + 1));
    
  }

  /**
   * With no id configured, the property name itself is used as the key to write.
   */
  public String
    getId () {

    if (id != null)
      return id;
    else
      return name;
    
  }

  public String[]
    getFiles () { return files; }

  public String
    getName () { return name; }

  public String
    getIndexMatch () { return index_match; }

  public String
    getIndexId () { return index_id; }

  public String
    getIndexPrefix () { return index_prefix; }

  public String
    getSessionProperty () { return session_property; }
  
  /**
   * Builds a multi-line dump with one line per file; the index lines appear only when an index id
   * is set, and the session line only when a session property is set.
   */
  public String
    toString () {

    StringBuffer buffer =
      new StringBuffer (
          "-----------------------------------------------"
          + Env.line_separator
          + "Property Name: "
          + getName ()
          + Env.line_separator
          + "Property Id:   "
          + getId ()
          + Env.line_separator);
        
    String[] files = getFiles ();

    if (files != null) {

      for (int ii = 0; ii < files.length; ii++) 
        buffer.append ("Property File: "
                       + files[ii]
                       + Env.line_separator);

    }

    if (getIndexId () != null) {

      buffer.append ("Property Index Id: "
                     + getIndexId ()
                     + Env.line_separator);

      buffer.append ("Property Index Prefix: "
                     + getIndexPrefix ()
                     + Env.line_separator);
      
      buffer.append ("Property Index Match: "
                     + getIndexMatch ()
                     + Env.line_separator);
      
    }

    if (getSessionProperty () != null) {

      buffer.append ("Session Property: "
                     + getSessionProperty ()
                     + Env.line_separator);

    }
    
    return buffer.toString ();
  }
  
}
