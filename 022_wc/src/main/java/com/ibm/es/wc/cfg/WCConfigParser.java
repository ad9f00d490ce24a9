/*
 * Turns one crawler configuration XML file into result lists by running a SAX parse with a handler
 * chosen from the file's simple name. The constructor builds the SAX parser once, and every parse
 * call reuses it. setConfigDirPath should come before parse, because its value is handed to each
 * handler. parse reads the whole file as UTF-8, inserts a DOCTYPE for the WebCrawlerConfig root
 * when none is present, parses the text, and then calls the handler's returnResults with this
 * parser. The FBA, proxy and plugin lists kept here have plain getters and setters, so one parse's
 * results stay until they are replaced.
 */
package com.ibm.es.wc.cfg;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.ds.KVPair;
import com.ibm.es.wc.err.ArgCheck;
import com.ibm.es.wc.err.ConfigurationException;
import com.ibm.es.wc.err.ConfigurationParseFailedException;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.helpers.DefaultHandler;

/* ---------------------------------------------------------------- */
public class WCConfigParser
{

   /* ---------------------------------------------------------------- */
   /* WCConfigParser() constructor                                      */
   /* ---------------------------------------------------------------- */
   public WCConfigParser(boolean doValidation) throws WebCrawlerException
   {
       final int fid = 1073742181;
      try
      {
         m_parserFactory = SAXParserFactory.newInstance();
         // Validation is fixed per instance at construction. When it is on, the parser checks the
         // document against its DOCTYPE, which parse supplies when the file lacks one.
         m_parserFactory.setValidating(doValidation);
         m_parser = m_parserFactory.newSAXParser();
         // The flag is set only after both the factory and the parser were created. Any failure is
         // instead wrapped, logged and thrown, so no instance exists with a half-built parser.
         m_initOkay = true;
      }
      catch (Exception ex)
      {
         ConfigurationException ce = new ConfigurationException(fid, ex);
         logger.error(ce.getCrawlerMessage());   
         throw ce;
      }
   }

   /* ---------------------------------------------------------------- */
   /* setConfigDirPath() configuration directory setup                 */
   /* ---------------------------------------------------------------- */
   public void setConfigDirPath(String cdp) throws WebCrawlerException
   {
      final int fid = 1073742182;
      // The argument is checked by ArgCheck before it is stored. The end test below then ensures a
      // trailing separator: on a Unix-like system "/opt/cfg" becomes "/opt/cfg/", while
      // "/opt/cfg/" is kept as is.
      ArgCheck.nonWSArg(fid, "Config parser directory", cdp);
      m_configDirPath = cdp;
      if (m_configDirPath.charAt(m_configDirPath.length() - 1)
            != File.separatorChar)
      {
         // A forward slash is appended whatever the platform separator is.
         m_configDirPath += "/";
      }
      
      logger.debug(fid, "CFGPAR dir set to " + m_configDirPath);
   }

   /* ---------------------------------------------------------------- */
   /* parse() file parsing and node assembly                           */
   /* ---------------------------------------------------------------- */
   public void parse(File f) throws WebCrawlerException {
       final int fid = 1073742183;
      // Without an initialized parser the failure is only logged and the method returns normally,
      // so callers get no exception and the result lists stay as they were.
      if (!m_initOkay) {
          ConfigurationParseFailedException cpfe = new ConfigurationParseFailedException(
                  fid, "init", f.getPath());
          logger.error(cpfe.getCrawlerMessage());
          return;
      }
      Handler h;
      InputStreamReader is = null;
      BufferedReader br = null;
      try {
         // The handler class is chosen by the file's simple name. A null means no entry matched or
         // instantiation failed; _getHandler has already logged it, and it is logged again here
         // without throwing. A class that is not a Handler fails this cast and ends in the catch
         // below.
         h = (Handler) _getHandler(f);
         if (h == null) {
             ConfigurationParseFailedException cpfe = new ConfigurationParseFailedException(
                     fid, "handler", f.getPath());
             logger.error(cpfe.getCrawlerMessage());
             return;
         }
         // The handler gets the directory before parsing starts; it is null if setConfigDirPath
         // was never called.
         h.setConfigDirPath(m_configDirPath);
         // The XML file is read as UTF-8
         is = new InputStreamReader(new FileInputStream(f),"UTF-8");
         br = new BufferedReader(is);
         StringBuffer sb = new StringBuffer();
         // readLine drops each line terminator and the loop re-adds S_NL, so any mix of line
         // endings comes out as the platform separator.
         String line = br.readLine();
         while (line != null) {
            sb.append(line).append(S_NL);
            line = br.readLine();
         }
         // Hack alert!  Add !DOCTYPE if absent
         String orig = sb.toString();
         // Matching runs on a lowercase copy, so the DOCTYPE and root tags are found in any letter
         // case; the index found there is then used to split the original text.
         String lc = orig.toLowerCase();
         // A DOCTYPE is added only if none exists and the root element is present. For example,
         // "<?xml ...?>\n<WebCrawlerConfig>" becomes the declaration, then the DOCTYPE line naming
         // WebCrawlerConfig.dtd, then the root. Text without that element is parsed unchanged.
         if (lc.indexOf("<!doctype") < 0) {
            int ixwcc = lc.indexOf("<webcrawlerconfig");
            if (ixwcc >= 0) {
               StringBuffer sb2 = new StringBuffer();
               sb2.append(orig.substring(0, ixwcc));
               sb2.append(
                     "<!DOCTYPE WebCrawlerConfig SYSTEM \"WebCrawlerConfig.dtd\">").append(S_NL);
               sb2.append(orig.substring(ixwcc));
               sb = sb2;
            }
         }
         // The assembled text is encoded back to UTF-8 bytes, matching how the file was read.
         ByteArrayInputStream bais =
            new ByteArrayInputStream(sb.toString().getBytes("UTF-8"));
         m_parser.parse(bais, (DefaultHandler)h, "");
         // The handler hands its results back only after the parse finished without an exception.
         h.returnResults(this);
      } catch (Exception e) {
          // Pass the error up
          throw new ConfigurationParseFailedException(fid, e, f.getPath());
      } finally {
          // Close failures are swallowed so that an exception thrown in this finally block cannot
          // replace the parse outcome or the wrapped parse exception.
          try {
              if (is != null) {
                  is.close();
              }
              if (br != null) {
                  br.close();
              }
          } catch (Exception e2) {
             // Failures while closing the file handles are ignored
            is = null;
            br = null;
         }         
      }         
      return;
   }

   /* ---------------------------------------------------------------- */
   /* Parse result accessors                                           */
   /* ---------------------------------------------------------------- */
   public ArrayList getFBA() {
      // Lists are returned as stored, null until the matching setter has been called.
      return m_fba;
   }
   public void setFBA(ArrayList al) { m_fba = al; }

   public ArrayList getPluginConfigurations() { return m_pluginConfigurations; }
   public void setPluginConfigurations(ArrayList pc) { m_pluginConfigurations = pc; }
   public ArrayList getProxies() { return m_proxies; }
   public void setProxies(ArrayList al) { m_proxies = al; }

   /* -------------------------------------------------------- */
   /* _getHandler():  get the right handler based on filename  */
   /* -------------------------------------------------------- */
   private DefaultHandler _getHandler(File f) {
       final int fid = 1073742190;
      /* Get only the simple filename to use in matching */
      File stem = new File(f.getName());

      /* Loop over the registered handlers           */
      /* Handlers generically return DefaultHandler  */
      /* but are specifically cast based on filename */
      Exception e = null;
      // Entries are tried in table order, and the first match wins. File.compareTo compares
      // abstract path names: case-sensitively on Unix-like systems, and not on Windows.
      for (int j = 0; j < s_handlersByFilename.length; j++) {
         if (stem.compareTo((File) (s_handlersByFilename[j].getKey())) == 0) {
            try {
               // The class name is this package's name plus the table value; for example "fba.xml"
               // loads com.ibm.es.wc.cfg.FBAHandler. newInstance needs an accessible no-argument
               // constructor.
               Object h =
                  Class.forName(
                     getClass().getPackage().getName()
                        + "."
                        + (String) (s_handlersByFilename[j].getValue()))
                     .newInstance();
               // A successful instance is returned at once. The cast fails for a class that is not
               // a DefaultHandler.
               return (DefaultHandler) h;
            } catch (ClassCastException cce) {
               e = cce;
            } catch (InstantiationException ie) {
               e = ie;
            } catch (IllegalAccessException iae) {
               e = iae;
            } catch (ClassNotFoundException cnfe) {
               e = cnfe;
            } finally {
               // Any caught failure stops the search at this entry, so later entries with the same
               // name are not tried.
               if (e != null) {
                  break;
               }
            }
         }
      }
      ConfigurationParseFailedException cpe = null;
      // A null e here means no entry matched the name; otherwise the caught cause is reported.
      // Either way the caller only gets null.
      if (e == null) {
         cpe = new ConfigurationParseFailedException(fid, "No handler", f.getPath());
      } else {
         cpe = new ConfigurationParseFailedException(fid, e, f.getPath());
      }
      logger.error(cpe.getCrawlerMessage());
      return null;
   }

   /* -------------------------------------------------------- */
   /* static data                                              */
   /* -------------------------------------------------------- */
   /* static declaration of handlers based on filename                 */
   /* If this list gets too long, change to HashMap; else use as-is    */
   /* *_FILENAME are the filenames    */
   /* *Handler as match-point for filename */
   public static final String S_FBA_FILENAME = "fba.xml";
   public static final String S_PROXY_FILENAME = "proxy.xml";
   /**
    * Maps each recognized simple file name to a handler class name inside this package; any other
    * file name gets no handler.
    */
   private static final KVPair[] s_handlersByFilename =
      {
         new KVPair(new File(S_FBA_FILENAME), "FBAHandler"),
         new KVPair(new File(S_PROXY_FILENAME), "ProxyHandler"),
         new KVPair(new File("webCrawlerPlugin.xml"), "PluginHandler"),
         new KVPair(new File("nosuchfile.xml"), "nosuchhandler"), // for testing
         new KVPair(new File("NoSuchFile.xml"), "NoSuchHandler") };

   private String m_configDirPath;
   private static Logger logger =
      LogManager.instance().getLogger(WCConfigParser.class);
   private SAXParserFactory m_parserFactory;
   private SAXParser m_parser;
   private boolean m_initOkay;
   private static final String s_agent = "Config parser";
   /**
    * The platform line separator, or "\n" if the property is unset. parse uses it when
    * reassembling the file.
    */
   private static final String S_NL =
      System.getProperty("line.separator", "\n");

   /* ---------------------------------------------------------------- */
   /* Parse results                                                    */
   /* ---------------------------------------------------------------- */
   private ArrayList m_fba;
   private ArrayList m_pluginConfigurations;
   private ArrayList m_proxies;

   
   // Test driver
   public static void main(String[] args) {
      try {
         // Only a first argument of "validate" makes the driver set the config directory, taken
         // from the second argument or "." by default. The parser itself is built non-validating
         // either way.
         boolean validating = args.length > 0 && args[0].equals("validate");
         String sid = args.length > 1 ? args[1] : ".";

         WCConfigParser wcp = new WCConfigParser(false);
         if (validating) {
            wcp.setConfigDirPath(sid);
         }
         // Now do some reading
         File f = new File("test/fba.xml");

         try {
            wcp.parse(f);
            wcp._dumpFBA();
         } catch (WebCrawlerException wce) {
            System.err.println("WCException in WCConfigParser.parse()");
            System.err.println(wce.getLocalizedMessage());
         }

         f = new File("test/proxy.xml");
         try {
            wcp.parse(f);
            wcp._dumpProxies();
         } catch (WebCrawlerException wce) {
            System.err.println("WCException in WCConfigParser.parse()");
            System.err.println(wce.getMessage());
         }
         
         // This name matches a registered entry whose class does not exist, so the failure is
         // logged and parse returns without throwing.
         f = new File("test/NoSuchFile.xml");
         try {
            wcp.parse(f);
         } catch (WebCrawlerException wce) {
            System.err.println("WCException in WCConfigParser.parse()");
            System.err.println(wce.getMessage());
         }
      } catch (Exception ex) {
         System.err.println("Exception in main: " + ex);
      }
   }

   private void _dumpFBA() {
      System.out.println("DUMP FBA:");
      int x;
      // A null list dumps nothing. Each element must be an FBA, or the cast throws.
      int lim = m_fba == null ? 0 : m_fba.size();
      for (x = 0; x < lim; x++) {
         FBA a = (FBA) m_fba.get(x);
         System.out.println(a.toString());
      }
      System.out.println("DUMP FBA ends");
   }

   private void _dumpProxies() {
      System.out.println("DUMP Proxies:");
      int x;
      int lim = m_proxies == null ? 0 : m_proxies.size();
      for (x = 0; x < lim; x++) {
         HTTPProxy p = (HTTPProxy) m_proxies.get(x);
         System.out.println(p.toString());
      }
      System.out.println("DUMP Proxies ends");
   }

   /* ---------------------------------------------------------------- */
   /* Handler - handler callback and inquiry                           */
   /* ---------------------------------------------------------------- */
   public interface Handler {
       /**
        * Called by parse with the configured directory before the SAX parse starts.
        */
       public void setConfigDirPath(String configDirPath);
       /**
        * Called by parse after a successful SAX parse, with the parser whose result accessors it
        * can use.
        */
       public void returnResults(WCConfigParser cp);
   }
}
