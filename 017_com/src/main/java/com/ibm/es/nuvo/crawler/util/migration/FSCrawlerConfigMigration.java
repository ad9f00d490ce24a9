/*
 * Converts an XML crawler configuration into a new crawler-runtime XML document, which is saved as
 * crawler_config.xml. In the input, each Target element carries a Name path and nested Directory
 * names. migrateFileCrawlerData runs a SAX parse with FSConfigHandler. While parsing, the handler
 * collects each Target path and its excluded patterns into an EntryTree. At endDocument the tree
 * is built from those paths, split on the platform file separator. It is then written through an
 * XMLTagger as one crawler element holding fixed crawler properties and nested space and
 * crawlspace elements, and the generated text is copied to disk. Element ids come from
 * getRandomId, which keeps one set per handler, so ids within one document never repeat.
 */
package com.ibm.es.nuvo.crawler.util.migration;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.util.XMLTagger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Holds no per-migration state: each call to migrateFileCrawlerData makes a fresh handler, so one
 * instance can run several migrations.
 */
public class FSCrawlerConfigMigration
{
  private static final String COPYRIGHT = "IBM Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright IBM Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";

  public static final boolean DEBUG = false;
  /**
   * The separator of the machine running the migration; it is used both to normalise Target paths
   * and as the split pattern, so input paths are read with that separator.
   */
  private static final String SEPARATOR = File.separator;

  /**
   * WHITNEY_ names are compared with the input's qualified names through equals, so matching is
   * case-sensitive; ELBRUS_ and VALUE_ strings are only written to the output.
   */
  private static final String WHITNEY_ELEM_TARGET = "Target";
  private static final String WHITNEY_ELEM_EXCLUDED_DIRECTORIES = "ExcludedDirectories";
  private static final String WHITNEY_ELEM_DIRECTORY = "Directory";
  private static final String WHITNEY_ATT_NAME = "Name";
  private static final String ELBRUS_ELEM_CRAWLER_RUNTIME = "crawler-runtime";
  private static final String ELBRUS_ELEM_SCHEDULE = "schedule";
  private static final String ELBRUS_ELEM_CRAWLER = "crawler";
  private static final String ELBRUS_ELEM_SPACE = "space";
  private static final String ELBRUS_ELEM_CRAWLER_SPACE = "crawlspace";
  private static final String ELBRUS_ELEM_PROPERTY = "property";
  private static final String ELBRUS_ELEM_ITEM = "item";
  private static final String ELBRUS_ELEM_FIELD = "field";
  private static final String ELBRUS_ATT_NAME = "name";
  private static final String ELBRUS_ATT_ID = "id";
  private static final String ELBRUS_ATT_TYPE = "type";
  private static final String ELBRUS_ATT_ENABLE = "enabled";
  private static final String ELBRUS_ATT_ATTRIBUTES = "attributes";
  private static final String ELBRUS_ATT_CRAWLSPACE_PARAM = "crawlspace-param";
  private static final String ELBRUS_ATT_OPTIONS = "options";
  private static final String ELBRUS_ATT_OPTIONS_MANDATORY = "mandatory";
  private static final String ELBRUS_ATT_OPTIONS_NO_FORCE = "no_force";
  private static final String VALUE_BOOLEAN = "boolean";
  private static final String VALUE_TRUE = "true";
  private static final String VALUE_STRING = "string";
  private static final String VALUE_LONG = "long";
  private static final String VALUE_DATE = "date";
  private static final String VALUE_LIST_MULTI = "list_multi";
  private static final String VALUE_SYSTEM = "system";
  private static final String ELBRUS_ADAPTER_TYPE = "com.ibm.es.nuvo.crawler.adapter.file";
  private static final String ELBRUS_CRAWLER_NAME = "_fscrawler";
  private static final String ELBRUS_MAX_PAGE_LENGTH = "es:max_page_length";
  private static final String ELBRUS_MAX_PAGE_LENGTH_VARUE = "52428800";
  private static final String ELBRUS_MAX_CONNECTION = "es:max_connections";
  private static final String ELBRUS_MAX_CONNECTION_VARUE = "10";
  private static final String ELBRUS_CRAWLER_PLUGIN = "es:crawler_plugin";
  private static final String ELBRUS_CRAWLER_PLUGIN_CLASSPATH = "es:crawler_plugin_classpath";
  private static final String ELBRUS_CRAWLER_PLUGIN_EXCLUDE = "es:crawler_plugin_exclude";
  private static final String ELBRUS_FETCH_INTERVAL = "es:fetch_interval";
  private static final String ELBRUS_FETCH_INTERVAL_VARUE = "0";
  private static final String ELBRUS_MIMETYPE = "es:mimetype";
  private static final String ELBRUS_KNOWN_MIMETYPE = "es:known_mimetype";
  private static final String ELBRUS_LANGUAGE = "es:language";
  private static final String ELBRUS_KNOWN_LANGUAGE = "es:known_language";
  private static final String ELBRUS_CHARSET = "es:charset";
  private static final String ELBRUS_KNOWN_CHARSET = "es:known_charset";
  private static final String ELBRUS_EXCLUDE_EXTENSIONS = "es:exclude_extensions";
  private static final String ELBRUS_LASTMODIFIED_DATE = "lastmodified_date";
  private static final String ELBRUS_DIRNAME = "dirname";
  private static final String ELBRUS_FILENAME = "filename";
  private static final String ELBRUS_CRAWLED_DATE = "crawled_date";
  private static final String ELBRUS_CONTENT_SIZE = "content_size";
  private static final String ELBRUS_SUBDIR_LEVEL = "subdirectory_level";
  private static final String ELBRUS_SUBDIR_LEVEL_VARUE = "-1";
  private static final String ELBRUS_NETWORK_FOLDER = "network_folder";
  private static final String ELBRUS_NETWORK_USER = "network_user";
  private static final String ELBRUS_NETWORK_PASSWORD = "network_password";
  private static final String ELBRUS_EXCLUDED_PATTERNS = "exclude_patterns";
  
  /**
   * Written in this order as enabled item entries of the es:exclude_extensions property of every
   * crawlspace; the first entry is a lone dot.
   */
  private static final String[] EXTENSTIONS = new String[] {".", ".Z", ".a", ".aif", ".au", ".avi", ".bmp", ".cab", ".class", ".com", ".dib", ".dll", ".exe", ".gif", ".ico", ".jar", ".jfif", ".jpe", ".jpeg", ".jpg", ".lib", ".lnk", ".lzh", ".mid", ".midi", ".mov", ".mp3", ".mpeg", ".mpg", ".o", ".obj", ".ocx", ".pif", ".png", ".qt", ".ra", ".ram", ".reg", ".res", ".rm", ".snd", ".so", ".tif", ".tiff", ".wav", ".wm", ".wma", ".wmv", ".xpm"};
  
  /**
   * Parses inStream completely before creating the output file, so a parse failure leaves no new
   * crawler_config.xml. An existing file at that path is overwritten once parsing succeeds.
   * targetDir is joined with File.separator, so a trailing separator gives a doubled one. inStream
   * is closed here in every outcome.
   */
  public void migrateFileCrawlerData(InputStream inStream,String targetDir) throws ExtendedException
  {
    //read configuration file and migrate data.
    SAXParserFactory parserFactory = SAXParserFactory.newInstance();
    Reader r = null;
    Writer w = null;
    FileOutputStream fos = null;
    File configFile = null;
    String fileName = "crawler_config.xml";

    try
    {
      // do not resolve external entities or DTDs from the input document
      parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      // An XML reader that does not recognise one of the feature names above throws a SAXException
      // subclass, which is wrapped below like a parse error.
      SAXParser parser = parserFactory.newSAXParser();
      FSConfigHandler handler = new FSConfigHandler();
      // Parsing runs all the handler callbacks; the output XML is complete once this returns,
      // because the handler writes it in endDocument.
      parser.parse(inStream, handler);

      configFile = new File(targetDir + File.separator + fileName);
      // Closing w in the finally block also closes fos, since OutputStreamWriter closes the stream
      // it wraps.
      fos = new FileOutputStream(configFile);
      w = new OutputStreamWriter(fos, "UTF-8");
      // The generated XML is copied in 1024-char chunks until read returns -1; an empty result
      // produces an empty file.
      r = new StringReader(handler.getMigratedXMLConfig());
      char[] buf = new char[1024];
      int rLen = 0;
      while ((rLen = r.read(buf)) != -1)
        w.write(buf, 0, rLen);
    }
    catch (ParserConfigurationException e)
    {
      // Every checked failure, including failure to open the output file, reaches the caller as
      // ExtendedException.
      throw new ExtendedException(e);
    }
    catch (SAXException e)
    {
      throw new ExtendedException(e);
    }
    catch (IOException e)
    {
      throw new ExtendedException(e);
    }
    finally
    {
      // Close failures are ignored so they cannot replace an exception already thrown from the try
      // block.
      if (r != null)
      {
        try
        {
          r.close();
        }
        catch (IOException ignore)
        {
        }
      }
      if (w != null)
      {
        try
        {
          w.close();
        }
        catch (IOException ignore)
        {
        }
      }

      if (inStream != null)
      {
        try
        {
          inStream.close();
        }
        catch (IOException ignore)
        {
        }
      }
    }
  }
  
  /**
   * Command-line use: args must hold at least the input configuration path, and the output always
   * goes to the current directory.
   */
  public static void main(String[] args)
  {
    String targetDir = "./";
    
    File configFile = new File(args[0]);
    InputStream is = null;

    try
    {
      is = new FileInputStream(configFile);

      FSCrawlerConfigMigration migrator = new FSCrawlerConfigMigration();
      migrator.migrateFileCrawlerData(is, targetDir);
    }
    catch (FileNotFoundException e)
    {
      // Errors are only printed; main still returns normally.
      e.printStackTrace();
    }
    catch (ExtendedException e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (is != null)
      {
        try
        {
          // migrateFileCrawlerData has already closed this stream; closing a FileInputStream again
          // has no effect.
          is.close();
        }
        catch (IOException e)
        {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * Only startElement and endElement gather data, and output is produced only in endDocument. One
   * instance serves one document, since ids and tree are never reset.
   */
  static class FSConfigHandler extends DefaultHandler
  {
    /**
     * Accumulates every Target path; Entry nodes are built from it only when getRoot is called.
     */
    EntryTree tree = new EntryTree();
    /**
     * Name attribute of the Target currently open; null outside a Target.
     */
    private String originalTargetPath;
    /**
     * Directory names seen for the current Target; cleared when ExcludedDirectories starts and
     * again after each Target ends.
     */
    private List<String> originalExcludedPattern = new ArrayList<String>();
    /**
     * Receives the whole output document as endDocument runs; every start call below is paired
     * with a matching end call.
     */
    private XMLTagger tagger = new XMLTagger(true, true);
    /**
     * Unseeded, so the generated ids differ from run to run.
     */
    private Random random = new Random();
    /**
     * Every padded id handed out so far, used to reject repeats.
     */
    private Set<String> ids = new HashSet<String>();

    /**
     * Draws a number below 999999999 and appends zeros to its decimal form until it has 10 digits,
     * then prefixes mig_. For example, 12345 becomes mig_1234500000. Different draws can pad to
     * the same string, such as 123 and 1230, which is why the uniqueness check is made on the
     * padded form. A repeat is discarded and the method recurses until an unused value appears.
     */
    private String getRandomId()
    {
      StringBuilder nBuf = new StringBuilder(10);
      nBuf.append(random.nextInt(999999999));
     
      if (nBuf.length() > 10)
      {
        nBuf = nBuf.delete(10, nBuf.length());
      }
      else if (nBuf.length() != 10)
      {
        while (nBuf.length() < 10)
        {
          nBuf.append("0");
        }
      }
      if (!ids.contains(nBuf.toString()))
      {
        ids.add(nBuf.toString());
        return "mig_" + nBuf.toString();
      }
      else
      {
        return getRandomId();
      }
    }

    /**
     * Call only after the parse has finished, since the tagger is written only in endDocument.
     */
    public String getMigratedXMLConfig()
    {
      return tagger.getXML();
    }

    /**
     * A Target's Name replaces any earlier value. Each Directory adds its Name, or null if the
     * attribute is absent, to the current list. Directory elements are collected wherever they
     * appear, not only inside ExcludedDirectories.
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
    {
      if (qName.equals(WHITNEY_ELEM_TARGET))
      {
        originalTargetPath = null;
        originalTargetPath = attributes.getValue(WHITNEY_ATT_NAME);
      }
      else if (qName.equals(WHITNEY_ELEM_EXCLUDED_DIRECTORIES))
      {
        originalExcludedPattern.clear();
      }
      else if (qName.equals(WHITNEY_ELEM_DIRECTORY))
      {
        originalExcludedPattern.add(attributes.getValue(WHITNEY_ATT_NAME));
      }
    }

    /**
     * Element text carries no data for this migration, so it is dropped.
     */
    @Override
    public void characters(char[] ch, int start, int length)
    {
    }

    @Override
    public void endElement(String uri, String localName, String qName)
    {
      if (qName.equals(WHITNEY_ELEM_TARGET))
      {
        // The patterns are copied into a new array before the list is cleared, so each target
        // keeps its own set.
        tree.addOriginalTarget(originalTargetPath, originalExcludedPattern.toArray(new String[0]));

        originalTargetPath = null;
        originalExcludedPattern.clear();
      }
    }

    /**
     * Builds the tree now that all targets are known. It then writes crawler-runtime with an empty
     * schedule and one crawler element with a random id. Crawler-wide properties come first, then
     * each top-level entry under the unnamed root, written recursively.
     */
    @Override
    public void endDocument()
    {
      Entry root = tree.getRoot();

      tagger.startElement(ELBRUS_ELEM_CRAWLER_RUNTIME);
      tagger.startElement(ELBRUS_ELEM_SCHEDULE);
      tagger.endElement(ELBRUS_ELEM_SCHEDULE);
      tagger.openStartElement(ELBRUS_ELEM_CRAWLER);
      // Attributes go between openStartElement and closeTag; the properties and spaces that follow
      // are nested inside this crawler element.
      tagger.writeAttr(ELBRUS_ATT_ID, getRandomId());
      tagger.writeAttr(ELBRUS_ATT_NAME, ELBRUS_CRAWLER_NAME);
      tagger.writeAttr(ELBRUS_ATT_TYPE, ELBRUS_ADAPTER_TYPE);
      tagger.closeTag();

      // write crawler properties
      writeCrawlerProperties(tagger);

      for (Entry entry : root.getChildren())
      {
        writeSpaces(entry, tagger);
      }

      tagger.endElement(ELBRUS_ELEM_CRAWLER);
      tagger.endElement(ELBRUS_ELEM_CRAWLER_RUNTIME);
    }

    /**
     * A childless entry is always written as a crawlspace with its excluded patterns. An entry
     * with children becomes a crawlspace if a Target named it directly, otherwise a plain space.
     * Its children are nested inside it, after its own properties when it is a crawlspace.
     */
    private void writeSpaces(Entry entry, XMLTagger tagger)
    {
      final List<Entry> children = entry.getChildren();
      if (children.size() == 0)
      {
        tagger.openStartElement(ELBRUS_ELEM_CRAWLER_SPACE);
        tagger.writeAttr(ELBRUS_ATT_ID, getRandomId());
        tagger.writeAttr(ELBRUS_ATT_NAME, normalize(entry.getName()));
        tagger.closeTag();

        writeCrawlSpaceProperties(tagger, entry.getExcludedPattern());

        tagger.endElement(ELBRUS_ELEM_CRAWLER_SPACE);

      }
      else
      {
        if (entry.isCrawlSpace())
          tagger.openStartElement(ELBRUS_ELEM_CRAWLER_SPACE);
        else
          tagger.openStartElement(ELBRUS_ELEM_SPACE);

        tagger.writeAttr(ELBRUS_ATT_ID, getRandomId());
        tagger.writeAttr(ELBRUS_ATT_NAME, normalize(entry.getName()));
        tagger.closeTag();

        if (entry.isCrawlSpace())
          writeCrawlSpaceProperties(tagger, entry.getExcludedPattern());

        for (Entry child : children)
          writeSpaces(child, tagger);

        if (entry.isCrawlSpace())
          tagger.endElement(ELBRUS_ELEM_CRAWLER_SPACE);
        else
          tagger.endElement(ELBRUS_ELEM_SPACE);
      }
    }

    /**
     * Turns a bare drive name such as C: into C:\ and the empty name produced by splitting a path
     * that starts with / into /; other names pass through unchanged.
     */
    private String normalize(String n)
    {
      if (n.length() == 2 && n.endsWith(":"))
        n += "\\";
      else if (n.equals(""))
        n = "/";

      return n;
    }

    /**
     * Writes the fixed crawler-level properties, none flagged crawlspace-param. The network and
     * plug-in entries get no value, while page length, connections, fetch interval and plug-in
     * exclude carry the constant defaults. The empty options array for plug-in exclude writes no
     * options attribute.
     */
    private void writeCrawlerProperties(XMLTagger tagger)
    {
      writeProperty(tagger, ELBRUS_MAX_PAGE_LENGTH, VALUE_LONG, ELBRUS_MAX_PAGE_LENGTH_VARUE, false, false,
          new String[] { ELBRUS_ATT_OPTIONS_MANDATORY });
      writeProperty(tagger, ELBRUS_NETWORK_FOLDER, VALUE_STRING, false, false, null);

      writeProperty(tagger, ELBRUS_MAX_CONNECTION, VALUE_LONG, ELBRUS_MAX_CONNECTION_VARUE, false, false, new String[] {
          ELBRUS_ATT_OPTIONS_MANDATORY, ELBRUS_ATT_OPTIONS_NO_FORCE });
      writeProperty(tagger, ELBRUS_NETWORK_PASSWORD, VALUE_STRING, false, false, null);
      writeProperty(tagger, ELBRUS_NETWORK_USER, VALUE_STRING, false, false, null);

      writeProperty(tagger, ELBRUS_CRAWLER_PLUGIN, VALUE_STRING, false, false, null);

      writeProperty(tagger, ELBRUS_CRAWLER_PLUGIN_CLASSPATH, VALUE_STRING, false, false, null);

      writeProperty(tagger, ELBRUS_FETCH_INTERVAL, VALUE_LONG, ELBRUS_FETCH_INTERVAL_VARUE, false, false, new String[] {
          ELBRUS_ATT_OPTIONS_MANDATORY, ELBRUS_ATT_OPTIONS_NO_FORCE });

      writeProperty(tagger, ELBRUS_CRAWLER_PLUGIN_EXCLUDE, VALUE_BOOLEAN, VALUE_TRUE, false, false, new String[] {});

    }

    /**
     * Writes the per-crawlspace property set, every entry flagged crawlspace-param, followed by
     * five enabled system field declarations. excludedPatterns must be non-null, and each pattern
     * becomes one enabled item.
     */
    private void writeCrawlSpaceProperties(XMLTagger tagger, String[] excludedPatterns)
    {
      // mime types
      writeProperty(tagger, ELBRUS_MIMETYPE, VALUE_STRING, true, false, new String[] { ELBRUS_ATT_OPTIONS_NO_FORCE });

      // exclude_patterns
      if (excludedPatterns.length == 0)
      {
        // With no excluded directories the property is still written, empty, so every crawlspace
        // carries the same property list.
        writeProperty(tagger, ELBRUS_EXCLUDED_PATTERNS, VALUE_LIST_MULTI, true, false, new String[] { ELBRUS_ATT_OPTIONS_NO_FORCE });
      }
      else
      {
        // Written by hand rather than through writeProperty because it needs nested item children;
        // options is set directly to the single value.
        tagger.openStartElement(ELBRUS_ELEM_PROPERTY);
        tagger.writeAttr(ELBRUS_ATT_NAME, ELBRUS_EXCLUDED_PATTERNS);
        tagger.writeAttr(ELBRUS_ATT_TYPE, VALUE_LIST_MULTI);
        tagger.writeAttr(ELBRUS_ATT_CRAWLSPACE_PARAM, VALUE_TRUE);
        tagger.writeAttr(ELBRUS_ATT_OPTIONS, ELBRUS_ATT_OPTIONS_NO_FORCE);

        tagger.closeTag();
        for (String p : excludedPatterns)
        {
          tagger.openStartElement(ELBRUS_ELEM_ITEM);
          tagger.writeAttr(ELBRUS_ATT_ENABLE, VALUE_TRUE);
          tagger.closeTag();

          tagger.writeText(p);
          tagger.endElement(ELBRUS_ELEM_ITEM);
        }
        tagger.endElement(ELBRUS_ELEM_PROPERTY);
      }

      // known mime types
      writeProperty(tagger, ELBRUS_KNOWN_MIMETYPE, VALUE_STRING, true, false, new String[] { ELBRUS_ATT_OPTIONS_NO_FORCE });

      // EXCLUDE FILE EXTENSIONS
      writeExcludedExtenstions(tagger);
      
      // language

      writeProperty(tagger, ELBRUS_LANGUAGE, VALUE_STRING, true, false, new String[] { ELBRUS_ATT_OPTIONS_NO_FORCE });
      writeProperty(tagger, ELBRUS_KNOWN_LANGUAGE, VALUE_STRING, true, false, new String[] { ELBRUS_ATT_OPTIONS_NO_FORCE });

      // Character Sets

      writeProperty(tagger, ELBRUS_CHARSET, VALUE_STRING, true, false, new String[] { ELBRUS_ATT_OPTIONS_NO_FORCE });
      writeProperty(tagger, ELBRUS_KNOWN_CHARSET, VALUE_STRING, true, false, new String[] { ELBRUS_ATT_OPTIONS_NO_FORCE });

      // Subdirectory Level
      writeProperty(tagger, ELBRUS_SUBDIR_LEVEL, VALUE_LONG, ELBRUS_SUBDIR_LEVEL_VARUE, true, false, new String[] {
          ELBRUS_ATT_OPTIONS_MANDATORY, ELBRUS_ATT_OPTIONS_NO_FORCE });

      // System Field Selection
      writeFields(tagger, ELBRUS_LASTMODIFIED_DATE, VALUE_DATE);
      writeFields(tagger, ELBRUS_DIRNAME, VALUE_STRING);
      writeFields(tagger, ELBRUS_FILENAME, VALUE_STRING);
      writeFields(tagger, ELBRUS_CRAWLED_DATE, VALUE_DATE);
      writeFields(tagger, ELBRUS_CONTENT_SIZE, VALUE_LONG);
    }

    /**
     * Value-less form: the property element is opened and closed with no text between.
     */
    private void writeProperty(XMLTagger tagger, String name, String type, boolean isCrawlSpaceParam, boolean isSystemAttribute,
        String[] options)
    {
      tagger.openStartElement(ELBRUS_ELEM_PROPERTY);
      tagger.writeAttr(ELBRUS_ATT_NAME, name);
      tagger.writeAttr(ELBRUS_ATT_TYPE, type);
      if (isCrawlSpaceParam)
        tagger.writeAttr(ELBRUS_ATT_CRAWLSPACE_PARAM, VALUE_TRUE);
      if (isSystemAttribute)
        tagger.writeAttr(ELBRUS_ATT_ATTRIBUTES, VALUE_SYSTEM);
      handleOptions(tagger, options);
      tagger.closeTag();
      tagger.endElement(ELBRUS_ELEM_PROPERTY);
    }

    /**
     * Writes attributes in the same order as the value-less form, then value as the element text.
     */
    private void writeProperty(XMLTagger tagger, String name, String type, String value, boolean isCrawlSpaceParam,
        boolean isSystemAttribute, String[] options)
    {
      tagger.openStartElement(ELBRUS_ELEM_PROPERTY);
      tagger.writeAttr(ELBRUS_ATT_NAME, name);
      tagger.writeAttr(ELBRUS_ATT_TYPE, type);
      if (isCrawlSpaceParam)
        tagger.writeAttr(ELBRUS_ATT_CRAWLSPACE_PARAM, VALUE_TRUE);
      if (isSystemAttribute)
        tagger.writeAttr(ELBRUS_ATT_ATTRIBUTES, VALUE_SYSTEM);
      handleOptions(tagger, options);
      tagger.closeTag();
      tagger.writeText(value);
      tagger.endElement(ELBRUS_ELEM_PROPERTY);
    }

    /**
     * Joins options with semicolons, then drops the trailing one: {mandatory, no_force} gives
     * mandatory;no_force. Null or empty writes no attribute, and the length check also keeps the
     * delete from running on an empty builder.
     */
    private void handleOptions(XMLTagger tagger, String[] options)
    {
      if (options != null && options.length != 0)
      {

        StringBuilder sb = new StringBuilder(100);
        for (String o : options)
        {
          sb.append(o);
          sb.append(";");
        }

        sb.delete(sb.length() - 1, sb.length());

        tagger.writeAttr(ELBRUS_ATT_OPTIONS, sb.toString());

      }
    }

    /**
     * Declares one enabled system field of the given type; the element has no content.
     */
    private void writeFields(XMLTagger tagger, String name, String type)
    {
      tagger.openStartElement(ELBRUS_ELEM_FIELD);
      tagger.writeAttr(ELBRUS_ATT_NAME, name);
      tagger.writeAttr(ELBRUS_ATT_TYPE, type);
      tagger.writeAttr(ELBRUS_ATT_ENABLE, VALUE_TRUE);
      tagger.writeAttr(ELBRUS_ATT_ATTRIBUTES, VALUE_SYSTEM);
      tagger.closeTag();
      tagger.endElement(ELBRUS_ELEM_FIELD);
    }
    
    /**
     * Emits the same fixed extension list for every crawlspace; the excluded directories from the
     * input do not affect it.
     */
    private void writeExcludedExtenstions(XMLTagger tagger)
    {
      tagger.openStartElement(ELBRUS_ELEM_PROPERTY);
      tagger.writeAttr(ELBRUS_ATT_NAME, ELBRUS_EXCLUDE_EXTENSIONS);
      tagger.writeAttr(ELBRUS_ATT_TYPE, VALUE_LIST_MULTI);
      tagger.writeAttr(ELBRUS_ATT_CRAWLSPACE_PARAM, VALUE_TRUE);
      tagger.writeAttr(ELBRUS_ATT_OPTIONS, ELBRUS_ATT_OPTIONS_NO_FORCE);
      tagger.closeTag();
      
      for (String extension : EXTENSTIONS)
      {
        tagger.openStartElement(ELBRUS_ELEM_ITEM);
        tagger.writeAttr(ELBRUS_ATT_ENABLE, VALUE_TRUE);
        tagger.closeTag();

        tagger.writeText(extension);
        tagger.endElement(ELBRUS_ELEM_ITEM);
      }
      tagger.endElement(ELBRUS_ELEM_PROPERTY);
    }
    
    /**
     * Node of the path tree. name is one path segment, or null for the root, and parent links let
     * getPath and level walk upward. excludedPattern stays null unless a Target ended at this
     * node.
     */
    private static class Entry
    {
      private String name;
      private Entry parent;
      private List<Entry> children = new ArrayList<Entry>();
      private String[] excludedPattern;
      private boolean isCrawlSpace = false;

      public Entry(String name, Entry parent, boolean isCrawlSpace)
      {
        this.name = name;
        this.parent = parent;
        this.isCrawlSpace = isCrawlSpace;
      }

      public boolean isCrawlSpace()
      {
        return this.isCrawlSpace;
      }

      public void setCrawlSpace()
      {
        this.isCrawlSpace = true;
      }

      public void setExcludedPattern(String[] excludedPatterns)
      {
        this.excludedPattern = excludedPatterns;
      }

      public String getName()
      {
        return name;
      }

      public List<Entry> getChildren()
      {
        return children;
      }

      /**
       * Searches direct children only and matches on the full path from getPath, not on the name;
       * returns null when none matches.
       */
      public Entry getChild(String path)
      {
        for (Entry e : children)
        {
          if (e.getPath().equals(path))
          {
            return e;
          }
        }

        return null;
      }

      public void addChild(Entry entry)
      {
        children.add(entry);
      }

      public Entry getParent()
      {
        return parent;
      }

      public String[] getExcludedPattern()
      {
        return excludedPattern;
      }

      /**
       * Prepends each ancestor's name plus separator, skipping the null-named root. With separator
       * /, a node user under home under the empty-named top gives /home/user.
       */
      public String getPath()
      {
        StringBuilder sb = new StringBuilder();
        Entry parent = getParent();

        while (parent != null)
        {
          String name = parent.getName();
          if (name != null)
            sb.insert(0, name + SEPARATOR);
          parent = parent.getParent();
        }
        sb.append(name);

        return sb.toString();
      }

      /**
       * Counts ancestors including the root, so the root's own children are at level 1.
       */
      public int level()
      {
        int level = 0;

        Entry parent = getParent();

        while (parent != null)
        {
          parent = parent.getParent();
          level++;
        }

        return level;
      }

      /**
       * Debug dump: indents by level, shows the name and path, lists excluded patterns in
       * parentheses, then prints each child on its own line, recursively.
       */
      @Override
      public String toString()
      {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < level(); i++)
          sb.append(" ");
        sb.append("+");
        sb.append(name == null ? "[root]" : name);
        sb.append("[" + getPath() + "]");
        if (excludedPattern != null)
        {
          sb.append("(");
          for (String p : excludedPattern)
          {
            sb.append(p);
            sb.append(",");
          }
          sb.append(")");
        }
        for (Entry child : children)
        {
          sb.append("\n");
          sb.append(child);
        }

        return sb.toString();
      }
    }

    /**
     * Collects target paths during parsing and builds the Entry tree on demand. tops maps each
     * first path segment to whether a Target named that segment alone. originalTargetmap keys each
     * normalised path to its patterns, so a repeated path keeps only the last patterns.
     */
    private static class EntryTree
    {
      private Map<String, String[]> originalTargetmap = new HashMap<String, String[]>();
      private Entry root;
      private Map<String, Boolean> tops = new HashMap<String, Boolean>();

      public EntryTree()
      {

      }

      /**
       * Appends a separator if missing and takes the text before the first separator as the top
       * segment. The target is a crawl space only when nothing follows that separator. With /, the
       * path /home/user becomes /home/user/ with an empty top and is not a crawl space. With \,
       * the path C:\ gives top C: and is a crawl space.
       */
      public void addOriginalTarget(String path, String[] excludedPatterns)
      {
        if (!path.endsWith(SEPARATOR))
          path += SEPARATOR;

        String top = path.substring(0, path.indexOf(SEPARATOR));
        boolean isCrawlSpace = false;

        if (path.substring(path.indexOf(SEPARATOR), path.length()).equals(SEPARATOR))
          isCrawlSpace = true;

        // A true flag for a top is never replaced by false, and false is stored only when the top
        // is new.
        if (isCrawlSpace)
        {
          tops.put(top, isCrawlSpace);
        }
        else if (!tops.containsKey(top))
        {
          tops.put(top, isCrawlSpace);
        }
        originalTargetmap.put(path, excludedPatterns);
      }

      /**
       * Rebuilds the whole tree from the collected maps on every call, replacing root.
       */
      public Entry getRoot()
      {
        createTree();
        return root;
      }

      /**
       * Top entries are created first, with their crawl-space flags, so traverse finds them by
       * name. Both maps are HashMaps, so sibling order in the output does not follow input order.
       */
      private void createTree()
      {
        root = new Entry(null, null, false);
        for (String name : tops.keySet())
        {
          Boolean isCrawlSpace = tops.get(name);
          root.addChild(new Entry(name, root, isCrawlSpace));
        }

        for (String path : originalTargetmap.keySet())
        {
          String[] arr = null;
          // Splitting / would give no tokens at all, so it is mapped to one empty token matching
          // its empty top segment.
          if (path.equals("/"))
            arr = new String[] { "" };
          else
            arr = path.split(SEPARATOR.equals("\\") ? "\\" + SEPARATOR : SEPARATOR);
          traverse(root, arr, originalTargetmap.get(path));
        }
      }

      /**
       * Consumes one token per tree level, starting under parent.
       */
      private void traverse(Entry parent, String[] tokens, String[] excludedPatterns)
      {
        // the first token is the name of the node under the given parent
        String tok = tokens[0];

        // Each child whose name equals tok is descended into; a new non-crawl-space node is
        // created only when none matches.
        if (1 < tokens.length)
        {
          // intermediate node: reuse a matching child or create one, then descend
          List<String> list = new ArrayList<String>();
          for (int i = 1; i < tokens.length; i++)
          {
            list.add(tokens[i]);
          }
          Entry current = null;
          boolean isDup = false;
          for (Entry e : parent.getChildren())
          {
            if (e.getName().equals(tok))
            {
              isDup = true;
              traverse(e, list.toArray(new String[list.size()]), excludedPatterns);
            }
          }
          if (!isDup)
          {
            current = new Entry(tok, parent, false);
            parent.addChild(current);
            traverse(current, list.toArray(new String[list.size()]), excludedPatterns);
          }
        }
        else
        {
          // last token: this node is a crawl space
          Entry entry = null;
          // A last token equal to any top segment, checked by name at any depth, yields an entry
          // only if that top is flagged. Any other last token always yields a crawl-space entry.
          if (tops.keySet().contains(tok))
          {
            if (tops.get(tok))
            {
              entry = new Entry(tok, parent, true);
              entry.setExcludedPattern(excludedPatterns);
            }
          }
          else
          {
            entry = new Entry(tok, parent, true);
            entry.setExcludedPattern(excludedPatterns);
          }

          if (entry != null)
          {
            // If a node with the same path already exists, such as a top entry or an intermediate
            // created by a longer path, it is promoted to a crawl space and takes these patterns.
            // No duplicate node is added.
            Entry existing = parent.getChild(entry.getPath());
            if (existing != null)
            {
              existing.setCrawlSpace();
              existing.setExcludedPattern(excludedPatterns);
            }
            else
            {
              parent.addChild(entry);
            }
          }
        }
      }
    }

  }

}
