package com.ibm.es.oss;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Constructs well formed xml output.
 */
public class XMLTagger {

  /**
   * Constructor.
   */
  public XMLTagger (Locale l)  {
    _locale = l;
    _output = new StringBuffer(INITIAL_OUTPUTBUFFER_SIZE);
    _numberFormat = NumberFormat.getInstance(_locale);
  }

  /**
   * Default Constructor. Creates a xmltagger for the default locale.
   */
  public XMLTagger ()  {
    this(Locale.getDefault());
  }


  /**
   * Resets all internal buffers.
   */
  public void reset () {
    _output.setLength(0);
  }
  
  
  /**
   * Get the XML representation.
   * @return XML as string.
   */
  public String getXML () {
    return _output.toString();
  }
  
  /**
   * Starts a processing instruction.
   */
  public void startPI (String key) {
    _output.append(XML_OPEN_PI_TAG);
    _output.append(key);
  }

  /**
   * Ends a processing instruction.
   */
  public void endPI () {
    _output.append(XML_CLOSE_PI_TAG);
  }

  /**
   * Starts an element
   * @param element The name of the element.
   */
  public void openStartElement (String element) {
    _output.append(XML_OPEN_START_ELEMENT_TAG);
    _output.append(element);
  }
  
  /**
   * Closes a start element say <element>
   */
  public void closeTag () {
    _output.append(XML_CLOSE_TAG);
  }

  /**
   * Ends an element, say </element>.
   * @param element The name of the element.
   */
  public void endElement (String element) {
    _output.append(XML_OPEN_END_ELEMENT_TAG);
    _output.append(element);
    closeTag();
  }

  /**
   * Writes an attribute named <name> with value <value>.
   * say <anElement value="something"> 
   */
  public void writeAttr (String name, long value) {
    writeAttr(name,_numberFormat.format(value));
  }

  /**
   * Writes an attribute named <name> with value <value>.
   * say <anElement value="something"> 
   */
  public void writeAttr (String name, double value) {
    writeAttr(name, _numberFormat.format(value));
  }

  /**
   * Writes an attribute named <name> with value <value>.
   * say <anElement value="something"> 
   */
  public void writeAttr (String name, String value) {
    _output.append(CONSTANT_STRING_SPACE);
    _output.append(name);
    _output.append(CONSTANT_STRING_EQUAL);
    _output.append(CONSTANT_STRING_DOUBLE_QUOTE);
    _output.append(escapeXMLValue(value));
    _output.append(CONSTANT_STRING_DOUBLE_QUOTE);
  }

  /**
   * writes text to xml, this text is escaped.
   * @param text The text to write escaped to xml. 
   */
  public void writeText (String text) {
    writeText(text, true);
  }

  /**
   * writes text to xml, this test is escaped if flag escape == true.
   * @param text The text to write escaped to xml. 
   * @param escape Specifies whether to escape the text.
   */
  public void writeText (String text, boolean escape) {    
    String output = text;
    if (true == escape) {
      output = escapeXMLValue(text);
    }
    _output.append(output);
  }

  /**
   * Marks the begin of a CDATA section.
   */
  public void startCDATA() {
    _output.append(XML_CDATA_START);
  }

  /**
   * Marks the end of a CDATA section.
   */
  public void endCDATA() {
    _output.append(XML_CDATA_END);
  }  


  
  /**
   * Util method to determine whether character c is a valid xml char.
   * @param c The character.
   * @return Returns true if the char is valid. Returns false otherwise.
   */
  public static boolean isValidXMLChar (char c) {
    return c == 0x9 ||
      c == 0xA ||
      c == 0xD ||
      ((c >= 0x20) && (c <= 0xD7FF)) ||
      ((c >= 0xE000) && (c <= 0xFFFD));
  }
  

  /**
   * Checks whether the string is an escaped invalid character.
   */  
  public static boolean isEscapeInvalidChar (String r) {
    return r.matches("");
  }

  /**
   * Escapes a character that is not valid in xml, using its decimal code.
   */
  public static String escapeInvalidChar (char v) {
    StringBuffer buf = new StringBuffer();
    buf.append("");
    buf.append(Integer.toString(v, XML_UNICODE_ENTITY_RADIX));
    buf.append(";");
    return buf.toString();
  }

  /**
   * Parses the decimal code between the two-character prefix and the trailing ';'.
   */
  public static char unescapeInvalidChar (String v) {    
    return (char)Integer.parseInt(v.substring(2,v.length() - 1), XML_UNICODE_ENTITY_RADIX);     
  }



  
  /**
   * Escapes a string for using it as an xml value.
   * @param value The value. 
   * @return The escaped string.
   */
  public static String escapeXMLValue(String value) {
    String output = value;

    if (value.length() > 0) {
      StringBuffer buf = new StringBuffer(value.length());
      for (int i = 0; i < value.length(); i++) {
        char c = value.charAt(i);        
        if (c == CONSTANT_CHAR_BACKSLASH) {
          // replace the backslash itself first
          buf.append(XML_ESCAPED_BACKSLASH);
        } else if (!isValidXMLChar(c)) {
          // replace invalid chars
          buf.append(escapeInvalidChar(c));
        } else if (c == CONSTANT_CHAR_OPEN_ANGLE) {
          buf.append(XML_ESCAPED_OPEN_ANGLE);
        } else if (c == CONSTANT_CHAR_CLOSE_ANGLE) {
          buf.append(XML_ESCAPED_CLOSE_ANGLE);
        } else if (c == CONSTANT_CHAR_AMPERSAND) {
          buf.append(XML_ESCAPED_AMPERSAND);
        } else if (c == CONSTANT_CHAR_SINGLE_QUOTE) {
          buf.append(XML_ESCAPED_SINGLE_QUOTE);
        } else if (c == CONSTANT_CHAR_DOUBLE_QUOTE) {
          buf.append(XML_ESCAPED_DOUBLE_QUOTE);
        } else {
          buf.append(c);
        }
      }
      output = buf.toString();
    }
    return output;
  }


  /**
   * Unescapes an escaped xml value.
   * @param value The value.  
   * @return The output string.
   */
  public static String unescapeXMLValue(String value) {
    String output = new String(value);
    if (value.length() > 0) {
      StringBuffer buf = new StringBuffer(value.length());
      for (int i = 0; i < value.length(); i++) {
        char c = value.charAt(i);
        if ((c != CONSTANT_CHAR_AMPERSAND) && (c != CONSTANT_CHAR_BACKSLASH)) {
          buf.append(c);
        } else {
          int iSemi = i;
          int nextSemi = value.indexOf(CONSTANT_CHAR_SEMICOLON, iSemi);
          if (iSemi < nextSemi) {
            String r = value.substring(iSemi, nextSemi + 1);
            if (c == CONSTANT_CHAR_BACKSLASH) {
              buf.append(unescapeInvalidChar(r));              
            } else {
              if (r.equals(XML_ESCAPED_BACKSLASH)) {
                buf.append(CONSTANT_CHAR_BACKSLASH);
              } else if (r.equals(XML_ESCAPED_OPEN_ANGLE)) {
                buf.append(CONSTANT_STRING_OPEN_ANGLE);
              } else if (r.equals(XML_ESCAPED_CLOSE_ANGLE)) {
                buf.append(CONSTANT_STRING_CLOSE_ANGLE);              
              } else if (r.equals(XML_ESCAPED_AMPERSAND)) {
                buf.append(CONSTANT_STRING_AMPERSAND);
              } else if (r.equals(XML_ESCAPED_SINGLE_QUOTE)) {
                buf.append(CONSTANT_STRING_SINGLE_QUOTE);
              } else if (r.equals(XML_ESCAPED_DOUBLE_QUOTE)) {
                buf.append(CONSTANT_STRING_DOUBLE_QUOTE);
              } else {
                buf.append(r);
              }
            }    
            i = nextSemi;
          } else {
            buf.append(CONSTANT_CHAR_AMPERSAND);
          }
        }
      }
      output = buf.toString();
    }
    return output;
  }

  // private members.
  private Locale _locale  = null;
  private StringBuffer _output = null;
  private NumberFormat _numberFormat = null;  

  // Constants

  private static final int INITIAL_OUTPUTBUFFER_SIZE = 1000;    

  private static final int XML_UNICODE_ENTITY_RADIX = 10;


  // Character & string constants

  private static final String CONSTANT_STRING_OPEN_ANGLE   = "<";
  private static final String CONSTANT_STRING_CLOSE_ANGLE  = ">";
  private static final String CONSTANT_STRING_AMPERSAND    = "&";
  private static final String CONSTANT_STRING_SINGLE_QUOTE = "'";
  private static final String CONSTANT_STRING_DOUBLE_QUOTE = "\"";
  private static final String CONSTANT_STRING_SPACE        = " ";
  private static final String CONSTANT_STRING_EQUAL        = "=";  

  private static final char CONSTANT_CHAR_OPEN_ANGLE    = '<';
  private static final char CONSTANT_CHAR_CLOSE_ANGLE   = '>';
  private static final char CONSTANT_CHAR_AMPERSAND     = '&';
  private static final char CONSTANT_CHAR_SINGLE_QUOTE  = '\'';
  private static final char CONSTANT_CHAR_DOUBLE_QUOTE  = '\"';
  private static final char CONSTANT_CHAR_SEMICOLON     = ';';
  private static final char CONSTANT_CHAR_BACKSLASH     = '\\';


  // XML Constants

  private static final String XML_OPEN_START_ELEMENT_TAG          = CONSTANT_STRING_OPEN_ANGLE;
  private static final String XML_OPEN_END_ELEMENT_TAG            = CONSTANT_STRING_OPEN_ANGLE + "/";
  private static final String XML_OPEN_PI_TAG                     = CONSTANT_STRING_OPEN_ANGLE + "?";        
  private static final String XML_CLOSE_TAG                       = CONSTANT_STRING_CLOSE_ANGLE;
  private static final String XML_CLOSE_PI_TAG                    = "?" + CONSTANT_STRING_CLOSE_ANGLE;        
  private static final String XML_ESCAPED_OPEN_ANGLE              = "";
  private static final String XML_ESCAPED_CLOSE_ANGLE             = "";
  private static final String XML_ESCAPED_AMPERSAND               = "";    
  private static final String XML_ESCAPED_DOUBLE_QUOTE            = "&quot;";
  private static final String XML_ESCAPED_SINGLE_QUOTE            = "&apos;";        
  private static final String XML_ESCAPED_BACKSLASH               = "";              

  private static final String XML_CDATA_START = "<![CDATA[";
  private static final String XML_CDATA_END = "]]>";  

  /*
    Beispielcode, nur zum Test.
   */
  public static void main (String[] args) {
    try {
      XMLTagger xml = new XMLTagger();      
      XMLTagger xml_de = new XMLTagger(Locale.GERMAN);

      // data
      double w_d = 2000.002;
      long w_l = 2000;    
      char c_i = 0x01;
      char c_ii = 0x3f;

      isValidXMLChar(c_i);
      isValidXMLChar(c_ii);          
      String s_i = "";

      xml.startPI("version = 1.0 encoding=\"UTF-8\"");
      xml.endPI();                 
      xml.reset();
      xml.startPI("version = 1.0 encoding=\"UTF-8\"");
      xml.endPI();                 
      xml.writeText("\n");
      xml.openStartElement("myElement");
      xml.writeAttr("weirdAttr", s_i);
      xml.writeAttr("numeric", w_l);
      xml.writeAttr("real", w_d);
      xml.closeTag();

      xml.writeText("Hello World !@#$%^&*()<>:\";\',./_+");
      xml.endElement("myElement");          
      System.out.println(xml.getXML());

      xml_de.startPI("version = 1.0 encoding=\"UTF-8\"");
      xml_de.endPI();                 
      xml_de.reset();
      xml_de.startPI("version = 1.0 encoding=\"UTF-8\"");
      xml_de.endPI();                 
      xml_de.writeText("\n");
      xml_de.openStartElement("myElement");
      xml_de.writeAttr("weirdAttr", s_i);
      xml_de.writeAttr("numeric", w_l);
      xml_de.writeAttr("real", w_d);
      xml_de.closeTag();
    
      xml_de.writeText("Hello World !@#$%^&*()<>:\";\',./_+");
      xml_de.endElement("myElement");          
      System.out.println(xml_de.getXML());


    

      int size = 1024 * 1024;
      StringBuffer buf = new StringBuffer(size);
      for (int i = 0; i < size / 32; i++) {
        buf.append(s_i);
        buf.append("");
      }      
      System.out.println("Escaping long text.");
      String shortened = escapeXMLValue(buf.toString());
      System.out.println("Done.");
      System.out.println("Unescaping long text.");
      String restored = unescapeXMLValue(shortened);
      System.out.println("Done. Compare : " + buf.toString().equals(restored));
      System.out.println("Original  : " + buf.toString().substring(0,32));
      System.out.println("Escaped   : " + shortened.substring(0,52));
      System.out.println("Unescaped : " + restored.substring(0,32));
    
    
      

    } catch (Exception e) {
      e.printStackTrace();
    }
  
  }






}
