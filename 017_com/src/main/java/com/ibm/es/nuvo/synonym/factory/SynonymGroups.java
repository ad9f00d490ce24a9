package com.ibm.es.nuvo.synonym.factory;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.Iterator;
import java.util.TreeSet;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class is used to manage a collection of synonym groups. Objects in the underlying
 * TreeSet are instances of SynonymGroup.
 */
public class SynonymGroups
  extends TreeSet<SynonymGroup>
{
  private static final long serialVersionUID = -235465083404805444L;
  
  
  // The following elements and attributes are used when the content is stored as XML text.
  public static final String Element_SynonymGroups    = "synonymgroups";

  public static final String Attribute_version        = "version";

  
  /**
   * Create a SynonymGroups.
   * 
   * @param values
   */
  public SynonymGroups(SynonymGroup... values) {
    if ( null != values ) {
      for (int i = 0; i < values.length; i++)
        add(values[i]);
    }
  }
  
  /**
   * Add a synonymGroup to the collection of synonymGroups.
   * 
   * @param group
   */
  @Override
  public boolean add( SynonymGroup group )
  {
    // Groups that are null or hold fewer than two synonyms are rejected.
    if ( null == group || group.size() < 2 )
      return false;
    
    return super.add( group );
  }
  
  /**
   * Replace a synonymGroup with another synonymGroup. The group to remove is identified by its
   * key, and the replaced group is returned.
   * 
   * @return Returns the replaced SynonymGroup or null if one was not found.
   */
  public SynonymGroup replace( byte[] key, SynonymGroup newGroup )
  {
    SynonymGroup replaced = remove( key );
    if ( null == replaced )
      return null;
    
    // Replace the group that was removed with the new one.
    add( newGroup );

    return replaced;
  }
  
  /**
   * Remove a synonymGroup from the set of synonymGroups. The group to remove is identified by its key, and
   * the removed group is returned.
   * 
   * @return Returns the removed SynonymGroup or null if one was not found.
   */
  public SynonymGroup remove( byte[] key )
  {
    if ( null == key )
      return null;
    
    SynonymGroup removed = get( key );
    if ( null != removed && ! super.remove(removed) )
      removed = null; 
    
    return removed;
  }
  
  /**
   * Gets a SynonymGroup for a given key, and returns null if it cannot be found.
   * 
   * @return Returns the synonym group for a given key.
   */
  public SynonymGroup get( byte[] key )
  {
    if ( null == key )
      return null;
    
    Iterator<SynonymGroup> iterator = iterator();
    while ( iterator.hasNext() )
    {
      SynonymGroup group = iterator.next();
      if ( MessageDigest.isEqual(group.getKey(), key) )
        return group;
    }
    
    return null;
  }
  


  /**
   * Write all groups as an XML document with PI and root element.
   */
  public String serialize()
  {
    // Generate the full XML from the analysis with a root added.
    XMLTagger xmltag = new XMLTagger(true);
    xmltag.startPI("xml");
    xmltag.writeAttr("version", "1.0");
    xmltag.writeAttr("encoding", "UTF-8");
    xmltag.endPI();
    
    
    xmltag.openStartElement(Element_SynonymGroups);
    xmltag.writeAttr(Attribute_version, "1.0");
    xmltag.closeTag();

    Iterator<SynonymGroup> iterator = iterator();
    while (iterator.hasNext()) {
      xmltag.writeText(iterator.next().serialize(), false);
    }

    String newLine = System.getProperty("line.separator");
    xmltag.writeText(newLine, false);
    
    xmltag.endElement(Element_SynonymGroups);
    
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

  
  public SynonymGroup[] toArray()
  {
    return super.toArray( new SynonymGroup[super.size()] );
  }

  public SynonymGroup[] toArray( SynonymGroup[] a )
  {
    return super.toArray( a );
  }


  
  /*
   * Factory section
   */
  
  /**
   * Create a SynonymGroups from a stream.
   * 
   * @param is
   *          InputStream where the SynonymGroups is coming from. (e.g.: 
   * <pre>
   * 
   *     <synonymgroups>
   *       <synonymgroup>
   *         <synonym> ... </synonym>
   *         <synonym> ... </synonym>
   *         ...
   *       </synonymgroup>
   *       ...
   *     </synonymgroups>
   * </pre>)
   * @return Returns an instance of SynonymGroups.
   * @throws SynonymGroupsSAXParseException
   */
  public static SynonymGroups createFrom(InputStream is) throws SynonymGroupsSAXParseException
  { 
    SAXParserFactory factory = SAXParserFactory.newInstance();
    SynonymGroupsHandler synonymGroupsHandler = new SynonymGroupsHandler();

    SAXParser parser = null;
    try 
    { 
      // Resolve no external entities from the input.
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      parser = factory.newSAXParser();
      parser.parse( is, synonymGroupsHandler );
    } 
    catch (Exception e)
    {
      // Any failure of the SAX parse is reported as a parse exception.
      throw new SynonymGroupsSAXParseException(e);
    }
    
    ExtendedException e = synonymGroupsHandler.getParseError();
    if ( null != e )
      throw new SynonymGroupsSAXParseException(e);
    
    return synonymGroupsHandler.getSynonymGroups();  
  }
    
  /*
   *  This class is used as a handler for SAX parsing the XML.  It collects the synonym groups
   *  and remembers the first error found.
   */
  private final static class SynonymGroupsHandler 
    extends DefaultHandler
  {
    private SynonymGroups groups = new SynonymGroups();
    private SynonymGroup  curGroup = null;
    private boolean       inSynonymElement = false;
    private ExtendedException parseError = null;
  
    
    public SynonymGroupsHandler() { }
  
    public SynonymGroups getSynonymGroups() { return groups; }
    
    public ExtendedException getParseError() { return parseError; }
    
    @Override
    public void startElement( String uri, String localName, String qName, Attributes attrs)
    { 
      // If an error occurred, just return.
      if ( parseError != null )
        return;
      
      // Get the name of the element.  If no local name is given, use qName.
      String name = localName;
      if ( 0 == name.length() )
        name = qName;
      
      // See what type of element was found.
      if ( name.equals(SynonymGroup.Element_SynonymGroup) ) 
      {
        // Start a new synonymGroup object when a new entry is found.
        curGroup = new SynonymGroup();
      } 
      else if ( name.equals(SynonymGroup.Element_Synonym) )
      {
        // If a synonym is found, its text is added by characters().
        inSynonymElement = true;
      }
      else if ( name.equals( Element_SynonymGroups) )
      {
        // Root element as expected.  Nothing to do.
      }
      else
      {
        // If any other type of elements are found, it's an error, report it.
        parseError = new ExtendedException(new Message("S0023E.SYNONYM_INVALID_XML_ELEMENT", name)); 
      }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
    {
      // If an error occurred, just return.
      if ( parseError != null )
        return;
      
      // Get the name of the element.  If no local name is given, use qName.
      String name = localName;
      if ( 0 == name.length() )
        name = qName;
      
      // If the end of a synonymGroup element was reached, add the synonym group to the groups.
      if ( name.equals( SynonymGroup.Element_SynonymGroup ) ) 
      {
        if ( curGroup.size() < 2 ) {
          Message msg = new Message("A1483E.synonyms.more.than.one");
          parseError = new ExtendedException(msg);
        } else {
          // Add the new synonym group to the groups for return to the caller.
          groups.add(curGroup);
          curGroup = null;
        }
      } else if ( name.equals( SynonymGroup.Element_Synonym ) ) {
        // If the end of a synonym is found, don't collect text anymore as the synonym element is 
        // complete.
        inSynonymElement = false;
      } else {
        // Nothing else really needs to be done for an end element as all other conditions were
        // checked in startElement.
      }
    }
    
    @Override
    public void characters(char[] ch, int start, int length)
    {
      // If an error occurred, just return.
      if ( parseError != null )
        return;
      
      // Add any text found inside a synonym element as a synonym of the current group.
      if ( inSynonymElement && null != curGroup && length > 0 ) 
      {
        String synonym = (new String(ch, start, length)).trim();
        curGroup.add(synonym);
      }
    }
  }
}
