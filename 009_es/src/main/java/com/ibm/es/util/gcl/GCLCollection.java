package com.ibm.es.util.gcl;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Trace;
import com.ibm.es.oss.TraceApi;
import com.ibm.es.util.ExtendedProperties;
import com.ibm.es.util.PropertiesException;

import java.util.Enumeration;
import com.ibm.es.oss.message.Codes;

/**
 * Global collection list objects
 */
public class GCLCollection
{

   /**
    * Default constructor
    */
   public GCLCollection()
   {
      final int METHOD = 16780597;
   }

   /**
    * Constructor using elements of GlobalCollection
    *
    * @param collname name of the collection
    * @param collID   ID of the collection
    * @param serverName name of the collection server
    * @param portNumber portnumber of collection server
    * @param properties extended properties
    */
   public GCLCollection(String collname, String collID,
                     String serverName, int portNumber, ExtendedProperties properties)
   {
      final int METHOD = 16780598;

      setName(collname);
      setID(collID);
      setServerName(serverName);
      // Name, ID and server name are copied, and properties are copied entry by entry, so this
      // object holds no references to the caller's values.
      setPortNumber(portNumber);
      setProperties(properties);
   }

   /**
    * Constructor using xml string of a GlobalCollection
    *
    * @param collXML   xml of the GlobalCollection
    * @throws PropertiesException while parsing collection properties from xml
    * @throws BaseException to parse collection from xml
    */
   public GCLCollection(String collXML) throws PropertiesException, BaseException
   {
      final int METHOD = 16780599;
      // Fields keep their defaults (empty name and ID, null server, port 0, no properties) until
      // parseXML sets them. A parse error makes the constructor throw.
      try
      {
         // Parse XML and fill in the appropriate fields for this object.
         parseXML(collXML);
      }
      finally
      {
      }
   }

   /**
    * Gets the collection name
    *
    * @return collection name
    */
   public String getName()
   {
      final int METHOD = 16780600;
      try
      {
         return collName;
      }
      finally
      {
      }
   }

   /**
    * Sets the Name of the collection
    *
    * @param name collection name
    */
   public void setName(String name)
   {
      final int METHOD = 16780601;
      if (name == null)
      {
         // A null name is stored as an empty string, so toXML never writes "null". The server name
         // is the exception: it stays null.
         collName = new String();
      }
      else
      {
         collName = new String(name);
      }
   }

   /**
    *
    * Gets the ID of the collection
    * @return the name of the ID
    */
   public String getID()
   {
      final int METHOD = 16780602;
      try
      {
         return collID;
      }
      finally
      {
      }
   }

   /**
    * Sets the ID of the collection
    *
    * @param  ID the ID of the collection
    */
   public void setID(String ID)
   {
      final int METHOD = 16780603;
      if (ID == null)
      {
         collID = new String();
      }
      else
      {
         collID = new String(ID);
      }
   }

   /**
    *
    * Gets the colection server name
    * @return the server name
    */
   public String getServerName()
   {
      final int METHOD = 16780604;
      try
      {
         return serverName;
      }
      finally
      {
      }
   }

   /**
    * Sets the server name
    *
    * @param serverName server name
    */
   public void setServerName(String serverName)
   {
      final int METHOD = 16780605;
      if(serverName == null)
            this.serverName = null;
      else
            this.serverName = new String(serverName);
   }

   /**
    * Gets the port number
    *
    * @return port number
    */
   public int getPortNumber()
   {
      final int METHOD = 16780606;
      try
      {
         return portNumber;
      }
      finally
      {
      }
   }

   /**
    * Sets the port number
    *
    * @param portNumber port number
    */
   public void setPortNumber(int portNumber)
   {
      final int METHOD = 16780607;
      this.portNumber = portNumber;
   }

   /**
    * gets the properties collection
    *
    * @return properties collection
    */
   public ExtendedProperties getProperties()
   {
      final int METHOD = 16780608;
      try
      {
         return properties;
      }
      finally
      {
      }
   }

   /**
    * Sets the properties collection
    *
    * @param properties properties collection
    */
   public void setProperties(ExtendedProperties properties)
   {
      final int METHOD = 16780609;
      // Entries are copied key by key into this object's own collection, so later changes to the
      // caller's object do not show here. Null just empties the collection.
      if( properties == null)
      {
            this.properties.clear();
      }
      else
      {
         this.properties.clear();
         for (Enumeration e = properties.propertyNames(); e.hasMoreElements(); )
         {
            String key = ((String) e.nextElement());
            String val = properties.getProperty(key);
            this.properties.put(key,val);
         }
      }
   }

   /**
    * converts this collection to xml
    * @return xml string
    * @throws PropertiesException error converting properties collection
    */
   public String toXML() throws PropertiesException
   {
      final int METHOD = 16780610;
      try
      {
         StringBuffer buffer = new StringBuffer();

         // Example output for name "c1", ID "7", no server and port 0:
         // <GCLCollection><Name>c1</Name><ID>7</ID><ServerName></ServerName><PortNumber>0</PortNumber><AdditionalProperties>…</AdditionalProperties></GCLCollection>.
         buffer.append(ES_GCL_COLL_XML_BEGIN);
         buffer.append(GCL_COLL_NAME_XML_BEGIN);
         buffer.append(collName);
         buffer.append(GCL_COLL_NAME_XML_END);

         buffer.append(GCL_COLL_ID_XML_BEGIN);
         buffer.append(collID);
         buffer.append(GCL_COLL_ID_XML_END);

         buffer.append(GCL_COLL_SERVER_NAME_XML_BEGIN);
         // A null server becomes an empty element rather than the text "null".
         if(serverName != null)
            buffer.append(serverName);
         buffer.append(GCL_COLL_SERVER_NAME_XML_END);

         buffer.append(GCL_COLL_PORT_NUMBER_XML_BEGIN);
         buffer.append(portNumber);
         buffer.append(GCL_COLL_PORT_NUMBER_XML_END);

         buffer.append(GCL_COLL_PROPS_XML_BEGIN);
         buffer.append(properties.storeToString());
         buffer.append(GCL_COLL_PROPS_XML_END);

         buffer.append(ES_GCL_COLL_XML_END);
         return buffer.toString();
      }
      finally
      {
      }
   }

   private void parseXML(String collXML) throws PropertiesException, BaseException
   {
      final int METHOD = 16780611;

      // Each field is searched from offset 0, so fields are found by their tags whatever their
      // order. A null result means the tags are missing, and for name, ID and port that throws.
      String value = GlobalCollectionListAPI.getFieldValue(collXML, 0, GCL_COLL_NAME_XML_BEGIN,GCL_COLL_NAME_XML_END);
      if(value == null)
      {
         // Create a BaseException object that contains the fields needed
         // to create the error message text.

         BaseException e =
            new BaseException(
               METHOD,
               251658355);
         e.getErrorMessage().addArgument(GCL_COLL_NAME_XML_BEGIN);


         // Log the error locally

         TraceApi.error(
            METHOD,
            Trace.LevelLow,
            1,
            e.getErrorMessage().getMessageCode());

         // Throw an exception notifying the caller of the field that
         // was missing
         throw e;
      }
      // Name and ID are trimmed, but the server name is stored as found.
      setName(value.trim());

      value = GlobalCollectionListAPI.getFieldValue(collXML, 0, GCL_COLL_ID_XML_BEGIN,GCL_COLL_ID_XML_END);
      if(value == null)
      {
         // Create a BaseException object that contains the fields needed
         // to create the error message text.

         BaseException e =
            new BaseException(
               METHOD,
               251658355);
         e.getErrorMessage().addArgument(GCL_COLL_ID_XML_BEGIN);


         // Log the error locally

         TraceApi.error(
            METHOD,
            Trace.LevelLow,
            1,
            e.getErrorMessage().getMessageCode());

         // Throw an exception notifying the caller of the field that
         // was missing
         throw e;
      }
      setID(value.trim());

      value = GlobalCollectionListAPI.getFieldValue(collXML, 0, GCL_COLL_SERVER_NAME_XML_BEGIN, GCL_COLL_SERVER_NAME_XML_END);
      // An empty server element becomes null. This matches toXML, which writes a null server as
      // <ServerName></ServerName>, so the value survives a round trip.
      if(value == null || value.length() <1)
      {
         setServerName(null);
      }
      else
            setServerName(value);

      value = GlobalCollectionListAPI.getFieldValue(collXML, 0,GCL_COLL_PORT_NUMBER_XML_BEGIN,GCL_COLL_PORT_NUMBER_XML_END);
      if(value == null)
      {
         // Create a BaseException object that contains the fields needed
         // to create the error message text.

         BaseException e =
            new BaseException(
               METHOD,
               251658355);
         e.getErrorMessage().addArgument(GCL_COLL_PORT_NUMBER_XML_BEGIN);


         // Log the error locally

         TraceApi.error(
            METHOD,
            Trace.LevelLow,
            1,
            e.getErrorMessage().getMessageCode());

         // Throw an exception notifying the caller of the field that
         // was missing
         throw e;
      }
      // The trimmed port text must parse as an int. For example " 80 " gives 80, while "abc"
      // throws with the tag and the text as arguments.
      int port = 0;
      try
      {
         port = Integer.parseInt(value.trim());
         setPortNumber(port);
      }
      catch(NumberFormatException nfe)
      {
         // Create a BaseException object that contains the fields needed
         // to create the error message text.

         BaseException e =
            new BaseException(
               METHOD,
               Codes.ES_ERR_XML_INVALID_ATTRIBUTE_VALUE);
        e.getErrorMessage().addArgument(GCL_COLL_PORT_NUMBER_XML_BEGIN);
        e.getErrorMessage().addArgument(value.trim());


         // Log the error locally
         TraceApi.error(
            METHOD,
            Trace.LevelLow,
            1,
            e.getErrorMessage().getMessageCode());

         throw e;

      }

      value = GlobalCollectionListAPI.getFieldValue(collXML, 0, GCL_COLL_PROPS_XML_BEGIN, GCL_COLL_PROPS_XML_END);
      // Missing or empty properties leave the current entries untouched. Only non-empty text is
      // passed to loadFromString.
      if(value == null || value.length() <=0)
      {
         // no properties given; the current ones are kept
      }
      else
      {

         properties.loadFromString(value);
      }

   }


   private String collName = new String();
   private String collID = new String();
   private String serverName = null;
   private int portNumber = 0;
   private ExtendedProperties properties = new ExtendedProperties();

   /**
    * Static final String for XML tags of the GlobalCollection.
    */
   public static final String ES_GCL_COLL_XML_BEGIN = new String("<GCLCollection>");
   private static final String GCL_COLL_NAME_XML_BEGIN = new String("<Name>");
   private static final String GCL_COLL_NAME_XML_END = new String("</Name>");
   private static final String GCL_COLL_ID_XML_BEGIN = new String("<ID>");
   private static final String GCL_COLL_ID_XML_END = new String("</ID>");
   private static final String GCL_COLL_SERVER_NAME_XML_BEGIN = new String("<ServerName>");
   private static final String GCL_COLL_SERVER_NAME_XML_END = new String("</ServerName>");
   private static final String GCL_COLL_PORT_NUMBER_XML_BEGIN = new String("<PortNumber>");
   private static final String GCL_COLL_PORT_NUMBER_XML_END = new String("</PortNumber>");
   private static final String GCL_COLL_PROPS_XML_BEGIN = new String("<AdditionalProperties>");
   private static final String GCL_COLL_PROPS_XML_END = new String("</AdditionalProperties>");

   public static final String ES_GCL_COLL_XML_END = new String("</GCLCollection>");

   private static final boolean ES_GCL_COLL_TRACE_ALL = false;

}
