package com.ibm.es.nuvo.synonym.factory;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.logging.Loggers;
import com.ibm.es.nuvo.normalizer.NormalizedStringBuffer;
import com.ibm.es.nuvo.normalizer.NormalizedStringBufferType1;
import com.ibm.es.nuvo.util.Base64;
import com.ibm.es.nuvo.util.HashUtils;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseException;
import com.ibm.es.nuvo.util.parser.ParseTree;
import com.ibm.es.nuvo.util.parser.Parser;

import java.io.Externalizable;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;
import java.util.logging.Level;

/**
 * A sorted group of normalized synonyms.
 */
public class SynonymGroup
  extends TreeSet<String>
  implements Comparable<SynonymGroup>, Externalizable
{   
  private static final long serialVersionUID = 7139266052791815029L;

  public static final String Element_Synonym          = "synonym";
  public static final String Element_SynonymGroup     = "synonymgroup";

  private static final String PARSE_TREE_PATH = "/" + Element_SynonymGroup + "/" + Element_Synonym + "/";

  
  /* These variables are cached and need to be reset every time the object is modified.  For
   * performance reasons, they should be nulled out instead of being set to the actual string,
   * so they may be created on demand.
   */
  private String            toString           = null;
  private byte[]            key                = null;
  private String            base64EncodedKey   = null;
  
  private NormalizedStringBuffer normalizer    = new NormalizedStringBufferType1();

  /**
   * Create an empty synonym group.
   */
  public SynonymGroup()
  {
  }

  public SynonymGroup(String... values)
  {
    if ( null != values ) 
    {
      for ( int i = 0; i < values.length; i++ )
        add(values[i]);
    }
  }
  
  /**
   * All cached instances were created from synonyms in the underlying TreeSet, 
   * and because these synonyms are changing, invalidate and discard any cached values.
   */
  private synchronized void resetCachedInstances()
  {
    toString         = null;
    key              = null;
    base64EncodedKey = null;
  }
  
  /**
   * Add one synonym to the group of synonyms.
   * 
   * @param synonym
   *          The synonym to add.
   * @return Returns false if the synonym is null, all blank or already present. Otherwise it is
   *         added and returns true.
   */
  @Override
  public synchronized boolean add(String synonym)
  {
    if (null == synonym)
      return false;

    synonym = synonym.trim();

    if ( synonym.length() == 0 )
      return false;

    // All participating synonyms must be normalized, so get the normalization instance and normalize 
    // the synonym before storing it.
    this.normalizer.setLength(0);
    this.normalizer.append(synonym);
    boolean retVal = super.add( normalizer.toString() );
    resetCachedInstances();
    return retVal;
  }

  @Override
  public synchronized boolean addAll( Collection<? extends String> c )
  {
    if ( null == c )
      return false;

    boolean modified = false;

    Iterator<? extends String> iterator = c.iterator();
    while (iterator.hasNext())
      modified |= add(iterator.next());
    
    resetCachedInstances();
    return modified;
  }
  
  @Override
  public synchronized boolean remove( Object o )
  {
    boolean retVal = super.remove( o );
    resetCachedInstances();
    return retVal;
  }
  
  /**
   * Write the synonyms of this group as XML, with no PI. The synonyms are normalized and
   * in natural ordering.
   * 
   * @return The XML text of this synonym group.
   */
  public String serialize()
  {
    // Generate the full XML from the analysis with no root element and no PI.
    XMLTagger xmltag = new XMLTagger(true);
    xmltag.openStartElement(Element_SynonymGroup);
    xmltag.closeTag();

    Iterator<String> iterator = iterator();
    while (iterator.hasNext())
    {
      xmltag.openStartElement(Element_Synonym);
      xmltag.closeTag();
      xmltag.writeText(iterator.next());
      xmltag.endElement(Element_Synonym);
    }      
    xmltag.endElement(Element_SynonymGroup);
    
    return xmltag.getXML();
  }
  
  /**
   * @param os
   * @throws IOException
   *           Shortcut to serialize(os, "UTF-8");
   */
  public void serialize(OutputStream os) throws IOException
  {
    serialize(os, "UTF-8");
  }

  /**
   * @param os
   *          OutputStream where the XML bytes will be written.
   * @param encoding
   *          Character encoding used to convert the XML text to bytes.
   * @throws IOException
   *           Any I/O errors that may occur.
   */
  public void serialize(OutputStream os, String encoding) throws IOException
  {
    byte[] conversion = serialize().getBytes(encoding);
    os.write(conversion);
  }

  @Override
  public String[] toArray()
  {
    return super.toArray( new String[super.size()] );
  }

  public String[] toArray( String[] a )
  {
    return super.toArray( a );
  }
  
  /**
   * This method returns the synonym group in normalized form, each synonym in brackets and
   * separated by a blank. This string is used to generate the key.
   */
  @Override
  public synchronized String toString()
  {
    if (null == toString)
    {
      StringBuilder buffer = new StringBuilder();
      Iterator<String> iterator = iterator();
      while (iterator.hasNext())
      {
        buffer.append( '[');
        buffer.append( iterator.next() );
        buffer.append( ']' );
        buffer.append( ' ' );
      }
      if (buffer.length() > 0)
        toString = buffer.substring(0, buffer.length() - 1);
      else
        toString = "";
    }
    return toString;
  }
  
  /**
   * Get the key associated with the 'synonym' text. The synonym key is a
   * unique identifier to a given group of synonyms. The returned key is made up from a current 
   * representation of the 'synonym' text that represents the synonym group.  When this synonym group
   * changes, the returned key will also change.
   */
  public synchronized byte[] getKey( )
  {
    if ( null == key ) 
    {
    	try {
    		// Create a key based on all of the synonyms in the group.
    		key = HashUtils.md5(toString());
    	} catch (ExtendedException e) {
    		Loggers.logger.log( Level.WARNING, e );
    		return null;
    	}
    }

    // Create a copy of the cached key before returning it.
    byte[] keyCopy = new byte[key.length];
    System.arraycopy(key, 0, keyCopy, 0, key.length);
    return keyCopy;
  }
  
  /**
   * Return base64 version of current key.
   */
  public synchronized String getBase64Key()
  {
    if ( null == base64EncodedKey ) 
      base64EncodedKey = Base64.encode(getKey());
    
    return base64EncodedKey;
  }
  
  /**
   * @param object
   *          SynonymGroup to compare to this instance.
   * @return Returns true if the keys are equal.
   */
  @Override
  public boolean equals(Object object)
  {  
    boolean retval = false;
    if (object instanceof SynonymGroup)
      retval = MessageDigest.isEqual(getKey(), ((SynonymGroup) object).getKey());
    return retval;
  }

  /**
   * Compare the string forms of this group and the given group.
   * @param group
   */
  public int compareTo( SynonymGroup group )
  {
    String groupStr = "";
    if ( null != group )
      groupStr = group.toString();
    
    return toString().compareTo(groupStr);
  }

  /**
   * Create a SynonymGroup from a stream.
   * 
   * @param is
   *          InputStream where the SynonymGroup is coming from. The stream should not contain the
   *          PI or root element. (e.g.: <pre>
   *    
   *      <synonymgroup>
   *         <synonym> ... </synonym>
   *         <synonym> ... </synonym>
   *      </synonymgroup>
   *     
   * </pre>)
   * @return Returns an instance of SynonymGroup.
   */
  public static SynonymGroup createFrom(InputStream is) throws ParseException
  {

    Parser parser = new Parser();
    ParseTree parseTree = new ParseTree();
    parseTree.addPath(PARSE_TREE_PATH, "add", String.class );

    SynonymGroup request = new SynonymGroup();
    parser.parse(is, parseTree, request);

    return request;
  }
  
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
  {
    
  }

  public void writeExternal(ObjectOutput out) throws IOException
  {
    
  }

}
