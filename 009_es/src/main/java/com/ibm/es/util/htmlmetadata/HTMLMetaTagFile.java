/*
 * Builds an XML mapping file one piece at a time, writing each piece straight to disk. The
 * constructor opens the file and writes the XML declaration, an optional DOCTYPE and the opening
 * root element. Each addField call then appends one self-closing field element. getFile writes the
 * closing root tag and closes the writer, so it must come last.
 */
package com.ibm.es.util.htmlmetadata;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * A file that contains HTML meta tags in XML.
 */
public class HTMLMetaTagFile
{
  File       file;
  FileWriter writer;
  /**
   * Holds only the chunk currently being written: writeHeader appends to it, and the other methods
   * replace it.
   */
  String     text = new String();

  private static final String XML_HEADER  = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
  private static final String DTD_HEADER  = "<!DOCTYPE  html_meta_mapping SYSTEM \"";

  public HTMLMetaTagFile(float version, String filename) throws IOException
  {
    this(version, filename, null);
  }

  public HTMLMetaTagFile(float version, String filename, String dtdURL) throws IOException
  {
    file = new File(filename);
    // Opening the writer creates the file, or empties an existing one, before any text is written.
    writer = new FileWriter(file);
    writeHeader(version, dtdURL);
  }

  private void writeHeader(float version, String dtdURL) throws IOException
  {

    text += XML_HEADER + System.getProperty("line.separator");
    if (dtdURL != null)
    {
      // The DOCTYPE is written only when a DTD URL is given, as with the three-argument
      // constructor.
      text += DTD_HEADER + dtdURL + "\">" + System.getProperty("line.separator");
    }

    text += "<html_meta_mapping version='" + version + "'>" + System.getProperty("line.separator");

    writer.write(text);
    writer.flush();
  }

  private static String escapeAttr(String s)
  {
    if (s == null)
    {
      return null;
    }
    // The & replacement runs first, so entities produced by later replacements are not escaped
    // again: "a<b" becomes "a&lt;b", not "a&amp;lt;b".
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
  }

  public void addField(String name, String element, boolean meta, boolean searchable, boolean parametric) throws IOException
  {

    text = "<field ";

    // A null name or element yields null from escapeAttr, and concatenation writes it as the text
    // "null".
    text += "name='" + escapeAttr(name) + "' ";
    text += "element='" + escapeAttr(element) + "' ";
    text += "meta='";
    text += meta ? "true" : "false";
    text += "'  ";
    text += "searchable='";
    text += (searchable ? "true" : "false");
    text += "' ";
    text += "parametric='";
    text += (parametric ? "true" : "false");
    text += "' ";
    // For example, ("name1", "Element1", true, true, false) gives <field name='name1'
    // element='Element1' meta='true'  searchable='true' parametric='false' />.
    text += "/>" + System.getProperty("line.separator");

    writer.write(text);
    writer.flush();
  }

  /**
   * Writes the closing tag, closes the writer and returns the written file.
   */
  public File getFile() throws IOException
  {
    text = "</html_meta_mapping>" + System.getProperty("line.separator");
    writer.write(text);
    writer.flush();
    // After this close, any further addField or getFile call throws IOException.
    writer.close();
    return file;
  }

  public static void main(String[] args)
  {

    String filename = args[0];

    try
    {

      HTMLMetaTagFile metaFile = new HTMLMetaTagFile(0.0f, filename);

      metaFile.addField("name1", "Element1", true, true, false);
      metaFile.addField("name2", "Element2", false, true, false);
      metaFile.addField("name3", "Element3", true, true, false);

      metaFile.getFile();

    }
    catch (Exception e)
    {
      System.err.println(e);
    }

  }

}
