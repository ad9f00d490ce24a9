package com.ibm.es.util;

import com.ibm.es.oss.XMLTagger;

import java.util.Locale;
import java.util.Stack;

/**
 * This class wraps a XMLTagger object and makes sure that the output XML
 * is formatted nicely with indentations, newlines, etc.
 * <p>
 * For every <code>startElement()</code> call you must call <code>endElement()</code>.
 * <br>
 * Also, you can add an attribute to the <u>current</u> element that you just started
 * as long as you explicitly list the name of the attribute and the value.
 * <br>
 * You can add value(e.g. - InstanceID) to only the <u>current</u> element, not to
 * its parent or child.
 */

public class XMLCreator
{
   private static final String DEFAULT_XML_HEADER =
                                         "xml version='1.0' encoding='UTF-8'";
   /**
    * Constructor.
    * <p> Construct XML with the default header &lt;?xml version='1.0' encoding='UTF-8'?&gt;
    *
    */
   public XMLCreator()
   {
      this(DEFAULT_XML_HEADER);
   }
   /**
    * Constructor.
    * <p> Construct XML with the default locale and your own Header.
    *
    * @param xmlHeader  Makes XML with the header you specify.
    *                   If the header is null, the tagger does not make any custom
    *                   header tag.
    */
   public XMLCreator(String xmlHeader)
   {
      xml = new XMLTagger();
      if( xmlHeader != null)
      {
         // produces xml header
         xml.startPI(xmlHeader);
         xml.endPI();
         // Only this constructor puts a newline after the header. The locale constructor does not.
         xml.writeText("\n");
      }
      // Builds the level-0 indent (an empty string), because startElement writes indentString and
      // it must not be null.
      setIndent();
   }

   /**
    * Constructor.
    * <p> Construct XML with your own locale and your own Header.
    *
    * @param xmlHeader  Makes XML with the header you specify.
    *                   If the header is null, the tagger does not make any custom
    *                   header tag.
    * @param locale for the xml data
    */
   public XMLCreator(String xmlHeader, Locale  locale)
   {
      xml = new XMLTagger(locale);
      if( xmlHeader != null)
      {
         // produces xml header
         xml.startPI(xmlHeader);
         xml.endPI();
      }
      setIndent();
   }

   /**
    * Creates an element with qualified name:
    *        [ prefix':' ] local-part
    *
    *        e.g. - "cim:capabilities"
    * @param qName    Element QName
    */
   public void startElement(String qName)
   {
      // An open start tag means the new element is a child. Close the parent's tag and start a new
      // line.
      if (isOpenTag)
      {
         xml.closeTag();
         xml.writeText("\n");
      }
      xml.writeText(indentString);
      xml.openStartElement(qName);
      // put the element in the Stack
      elements.push(qName);
      increaseIndent();
      isOpenTag = true;
      hasChild = false;
   }

   /**
    * Ends the current element and pops it from the stack
    */
   public void endElement()
   {
      // get the current element from the Top of the Stack
      String parent = (String)elements.pop();
      // one level less of indentation
      decreaseIndent();
      // Nothing was written since the start tag, so "/" is written before it closes, giving an
      // empty-element tag such as <a/>.
      if (isOpenTag)
      {
         xml.writeText("/");
         xml.closeTag();        // close the start tag
         xml.writeText("\n");
         isOpenTag = false;
      }
      else
      {
         // Children ended on their own lines, so the end tag gets its own indented line. Otherwise
         // text follows the start tag and the end tag stays inline, as in <a>text</a>.
         if (hasChild)
         {
            // this element has at least 1 child
            xml.writeText(indentString);
            xml.endElement(parent);
            xml.writeText("\n");
         }
         else
         {
            // this element does not have any child
            xml.endElement(parent);
            xml.writeText("\n");
         }
      }
      // There may exist brother's node next time
      hasChild = true;
   }

   /**
    * Sets the value for the most recently added element.
    *
    * The value will be added <u>inside</u> the current element that you have added
    * but not ended.
    * @param value Text
    * @param cdata True for CDATA or false for TEXT
    */
   public void setValue(String value, boolean cdata)
   {
      // A value closes the start tag with no newline, so the text sits inline, and endElement no
      // longer self-closes it.
      if (isOpenTag)
      {
         //setting a value also closes the start elem tag
         isOpenTag = false;
         xml.closeTag();
      }
      xml.writeText(value,cdata);
   }

   /**
    * Sets the value for the most recently added element.
    *
    * The value will be added <u>inside</u> the current element that you have added
    * but not ended.
    *
    * @param value Text
    */
   public void setValue(String value)
   {
      // The value is written as CDATA by default.
      setValue(value,true);
   }
   /**
    * Adds an attribute to the current element.
    *
    * @param qName the qName
    * @param value the attribute value.
    */
   public void addAttribute(String qName, String value)
   {
      // Call this only right after startElement, before any value or child, while the start tag is
      // still open.
      xml.writeAttr(qName,value);
   }
   /**
    * Adds a nested text element to the current element.
    * You should <u>not</u> call <code>startElement()</code>
    * and <code>EndElement()</code> to add this nested text element.
    * <p>
    * e.g.
    * <br>&nbsp; &nbsp; &lt;readStatusJobEntry&gt;
    * <br>&nbsp;&nbsp; &lt;vmId&gt;0&lt;/vmId&gt;
    * <br>&nbsp;&nbsp; &lt;/readStatusJobEntry&gt;
    * <p>
    * Do not call this method with startElement(), endElement().
    * You should use this method only when you want to put nested text tag,
    * without nesting inside tag/
    * <p>
    * @param anElement         the tagName of this Text
    * @param value       the value of the arguments
    */
   public void addTextElement(String anElement, String value)
   {
      startElement(anElement);
      // With a null value, the element comes out as an empty-element tag.
      if (value != null)
         setValue(value);
      endElement();
   }

   /**
    * Returns the XML String corresponding to this XMLCreator.
    *
    * @return XML String corresponding to this XMLCreator.
    */
   public String getXML()
   {
      return xml.getXML();
   }
   // Raises the nesting level.
   private void increaseIndent()
   {
      indentLevel++;
      setIndent();
   }
   // Lowers the nesting level.
   private void decreaseIndent()
   {
      indentLevel--;
      setIndent();
   }
   // Rebuilds the indentation for the current nesting level
   private void setIndent()
   {
      // For inserting a leading blank on the line
      indentString = "";
      // Two blanks per level, e.g. level 3 gives six spaces.
      for (int i=0; i < indentLevel; i++)
      {
         indentString += "  ";
      }
   }
//******** Data ********************************************************
   private XMLTagger xml;
   private boolean isOpenTag;   // whether or not start tag is open
   private int indentLevel = 0; // The nesting level
   private String indentString; // The indentation for the nesting level
   private Stack elements = new Stack();
   private boolean hasChild = false;
}
