/*
 * Reads a key=value configuration file once, in the constructor, and sorts each entry by its key
 * prefix. Keys starting with "http." are converted to typed values for an Apache Commons
 * HttpClient. Commons-logging and log4j keys are kept as strings. Keys starting with
 * "register.protocol." build up a protocol spec, which is registered with Protocol as soon as it
 * has a scheme, a socket factory class and a port. Some http values name further files (per-host
 * connection limits, date patterns, default headers), which are looked up relative to the config
 * file's directory when they are not found as given. After construction, setHttpParamsTo copies
 * the typed values into a client and setLoggingProperties hands the logging entries to system
 * properties and log4j.
 */
package com.ibm.es.wc.http.commons;

import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.log.LogUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpHost;
import org.apache.commons.httpclient.HttpURL;
import org.apache.commons.httpclient.HttpVersion;
import org.apache.commons.httpclient.URIException;
import org.apache.commons.httpclient.params.HttpParams;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.httpclient.protocol.ProtocolSocketFactory;
import org.apache.log4j.PropertyConfigurator;

/**
 * The httpclient configration based on the <code>httpclient.properties</code><br/>
 * This loads and parses <code>httpclient.properties</code> file which is passed to this constructor.<br/>
 * The main() method reads and parses httpclient.properties while running as a Java application.<br/>
 */

public class HttpClientConfig {

  private static Logger logger = LogUtil.getLogger(HttpClientConfig.class);

  /**
   * Typed values produced by getValue, keyed by the full property name; a failed conversion is
   * never stored here.
   */
  private Map<String, Object> httpParams;
  private Map<String, String> commonsLogProps;
  private Map<String, String> log4jProps;
  /**
   * One spec per protocol designator, shared by every register.protocol line that names that
   * designator.
   */
  private Map<String, ProtocolSpec> protocolProps;

  /**
   * Directory used to resolve relative file names in http values; it is null when the file has no
   * parent, and then those names resolve against the working directory.
   */
  private File configDir;

  /**
   * Maps stay empty unless the file exists and is a regular file; relative paths inside it are
   * later resolved against the file's parent directory, configDir.
   */
  public HttpClientConfig(File file) {
    httpParams = new HashMap<String, Object>();
    commonsLogProps = new HashMap<String, String>();
    log4jProps = new HashMap<String, String>();
    protocolProps = new HashMap<String, ProtocolSpec>();
    // A directory or a missing path leaves all maps empty and configDir null.
    if (file.exists() && file.isFile()) {
      logger.audit("load file=" + file);
      configDir = file.getParentFile();
      BufferedReader in = null;
      try {
        in = new BufferedReader(new FileReader(file));
        String line = null;
        while ((line = in.readLine()) != null) {
          // Only lines whose first non-blank character is # are skipped; a # later in a line stays
          // part of the value.
          if (line.trim().startsWith("#")) {
            continue;
          }
          // Splits at the first '=', so a value may itself contain '='. For example,
          // "http.useragent = a=b" gives the name "http.useragent" and the value "a=b". Lines with
          // no '=' are ignored.
          int equal = line.indexOf('=');
          if (equal >= 0) {
            String name = line.substring(0, equal).trim();
            String valStr = line.substring(equal + 1).trim();
            // Keys matching none of the four prefixes are dropped silently. A key repeated later
            // in the file overwrites the earlier entry.
            if (name.startsWith("http.")) {
              Object value = getValue(name, valStr);
              // A null value means a failed conversion or a missing referenced file, so the client
              // keeps its own default for that key.
              if (value != null) {
                httpParams.put(name, value);
              }
            } else if (name.startsWith("org.apache.commons.logging.")) {
              commonsLogProps.put(name, valStr);
            } else if (name.startsWith("log4j.")) {
              log4jProps.put(name, valStr);
            } else if (name.startsWith("register.protocol.")) {
              // Can register a protocol globally while the file is still being read, so the order
              // of lines matters (see registerProtocol).
              registerProtocol(name, valStr);
            }
          }
        }
        // The reader is nulled after a normal close so that the finally block does not close it
        // again.
        in.close();
        in = null;
      } catch (IOException e) {
        // An IOException stops reading, but entries parsed before the failure stay in the maps.
        int fileId = 0;
        int code = 0x4001334;
        String args = e.toString() + ", file=" + file;
        logger.audit(new Message(fileId, code, args, e));
      }finally{
        if (in != null) {
          try {
            in.close();
          } catch (IOException e1) {
          }
          in = null;
        }
      }
    } else {
      logger.audit("not found file=" + file);
    }
  }

  /**
   * Each stored value overwrites any value the client already has under the same key; keys not in
   * the file are left untouched.
   */
  public void setHttpParamsTo(HttpClient client) {
    HttpParams params = client.getParams();
    for (String key: httpParams.keySet()) {
      params.setParameter(key, httpParams.get(key));
    }
  }

  public Object getHttpParam(String key) {
    return httpParams.get(key);
  }

  public String getLoggingProperty(String key) {
    return commonsLogProps.get(key);
  }

  public Object getLog4jProperty(String key) {
    return log4jProps.get(key);
  }

  /**
   * System properties are set before log4j is configured. configure is called even when no log4j
   * keys were read, in which case it gets an empty Properties.
   */
  public void setLoggingProperties() {
    for (String key: commonsLogProps.keySet()) {
      System.setProperty(key, commonsLogProps.get(key));
    }
    Properties props = new Properties();
    for (String key: log4jProps.keySet()) {
      props.setProperty(key, log4jProps.get(key));
    }
    PropertyConfigurator.configure(props);
  }

  //////////////////////////////////////////////////////////////////////////////////////////
  // protocol and protocol socket factory
  //
  //////////////////////////////////////////////////////////////////////////////////////////
  private static class ProtocolSpec {
    private String designator;
    private String scheme;
    private String classname;
    private String classpath;
    /**
     * -1 means no port has been read yet; isReady treats it as unset.
     */
    private int port;

    ProtocolSpec(String designator) {
      if (designator == null)
        throw new NullPointerException("designator cannot be null");
      this.designator = designator;
      scheme = null;
      classname = null;
      classpath = null;
      port = -1;
    }

    String getDesignator() {
      return designator;
    }

    void setScheme(String scheme) {
      this.scheme = scheme;
    }

    void setClassName(String classname) {
      this.classname = classname;
    }

    void setClassPath(String classpath) {
      this.classpath = classpath;
    }

    void setPort(int port) {
      this.port = port;
    }

    /**
     * The classpath is optional; a port of zero or less keeps the spec from being ready.
     */
    boolean isReady() {
      return scheme != null && classname != null && port > 0;
    }

    Protocol getProtocol() {
      if (!isReady())
        return null;
      Protocol protocol = null;
      try {
        // Without a classpath the factory class must be visible to the system class loader. With
        // one, each call creates a new URLClassLoader whose parent is the system class loader.
        ClassLoader classLoader = ClassLoader.getSystemClassLoader();
        if (classpath != null) {
          classLoader = new URLClassLoader(getPathList(classpath));
        }
        Class<?> clazz = classLoader.loadClass(classname);
        // The factory class needs an accessible no-argument constructor.
        ProtocolSocketFactory socketFactory = (ProtocolSocketFactory)clazz.newInstance();
        protocol = new Protocol(scheme, socketFactory, port);
      } catch (ClassNotFoundException e) {
        // Load and instantiation failures are only printed to standard error; the null result
        // makes registerProtocol skip registration.
        e.printStackTrace();
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (InstantiationException e) {
        e.printStackTrace();
      }
      return protocol;
    }

    private URL[] getPathList(String classpath) {
      final int fileId = 0;
      List<URL> pathlist = new ArrayList<URL>();
      // Entries are split on the platform path separator, with ":" as the fallback when the
      // property is absent.
      String separator = System.getProperty("path.separator", ":");
      StringTokenizer tk = new StringTokenizer(classpath, separator);
      while (tk.hasMoreTokens()) {
        String token = tk.nextToken().trim();
        try {
          if (token.length() > 0) {
            File file = new File(token);
            // Entries that do not exist on disk are skipped without a log entry. For example,
            // "a.jar:missing.jar" yields only the URL of a.jar.
            if (file.exists()) {
              pathlist.add(file.toURI().toURL());
            }
          }
        } catch (MalformedURLException e) {
          logger.audit(LogUtil.getMessage(fileId, "Malformed URL [" + token + "]", e));
        }
      }
      return pathlist.toArray(new URL[pathlist.size()]);
    }
  }

  private void registerProtocol(String name, String value) {
    ProtocolSpec spec = getProtocolSpec(name);
    String designator = spec.getDesignator();
    // The key's suffix picks the field. For example, "register.protocol.myhttps.port=8443" sets
    // the port of designator "myhttps". Keys with any other suffix still create the spec but set
    // nothing.
    if (name.endsWith(".scheme")) {
      spec.setScheme(value);
      logger.audit(name + ": " + value + " as the protocol of " + designator);

    } else if (name.endsWith(".port")) {
      // A port that does not parse leaves the earlier port in place, although the message below is
      // still logged.
      Integer port = integerValue(name, value);
      if (port != null) {
        spec.setPort(port);
      }
      logger.audit(name + ": " + value + " as the default port of " + designator);

    } else if (name.endsWith(".class")) {
      spec.setClassName(value);
      logger.audit(name + ": " + value + " as the ProtocolSocketFactory class of " + designator);

    } else if (name.endsWith(".classpath")) {
      spec.setClassPath(value);
      logger.audit(name + ": " + value + " as the classpath for " + designator);

    }
    // Checked after every key of this designator. Once the spec is ready, each later key for it
    // rebuilds the Protocol and registers it again. For example, a classpath line placed after the
    // scheme, class and port lines causes a second registration that uses the new loader.
    if (spec.isReady()) {
      Protocol protocol = spec.getProtocol();
      if (protocol != null) {
        Protocol.registerProtocol(designator, protocol);
        logger.audit(name + ": " + designator + " was registered");
      }
    }
  }

  private ProtocolSpec getProtocolSpec(String name) {
    // The designator is the text between the prefix and the next dot:
    // "register.protocol.myhttps.scheme" gives "myhttps".
    String designator = name.substring("register.protocol.".length());
    int dot = designator.indexOf('.');
    designator = designator.substring(0, dot);
    ProtocolSpec spec = protocolProps.get(designator);
    if (spec == null) {
      spec = new ProtocolSpec(designator);
      protocolProps.put(designator, spec);
    }
    return spec;
  }

  //////////////////////////////////////////////////////////////////////////////////////////
  // http parameters for HttpClient
  //
  //////////////////////////////////////////////////////////////////////////////////////////
  private Object getValue(String name, String value) {
    // A null name or value is passed through unchanged.
    if (name == null || value == null) {
      return value;
    }
    // Each known key maps to the converter for its expected type; a failed converter returns null,
    // and the constructor then stores nothing.
    if ("http.authentication.preemptive".equals(name)) {
      return booleanValue(name, value);
    } else if ("http.connection-manager.class".equals(name)) {
      return classForName(name, value);
    } else if ("http.connection-manager.max-per-host".equals(name)) {
      return loadHostToMaxConnections(name, value);
    } else if ("http.connection-manager.max-total".equals(name)) {
      return integerValue(name, value);
    } else if ("http.connection-manager.timeout".equals(name)) {
      return longValue(name, value);
    } else if ("http.connection.stalecheck".equals(name)) {
      return booleanValue(name, value);
    } else if ("http.connection.timeout".equals(name)) {
      return integerValue(name, value);
    } else if ("http.dateparser.patterns".equals(name)) {
      return loadDatePatterns(name, value);
    } else if ("http.default-headers".equals(name)) {
      return loadDefaultHeaders(name, value);
    } else if ("http.method.multipart.boundary".equals(name)) {
      return stringValue(name, value);
    } else if ("http.method.response.buffer.warnlimit".equals(name)) {
      return integerValue(name, value);
    } else if ("http.method.retry-handler".equals(name)) {
      return classForName(name, value);
    } else if ("http.protocol.allow-circular-redirects".equals(name)) {
      return booleanValue(name, value);
    } else if ("http.protocol.content-charset".equals(name)) {
      return stringValue(name, value);
    } else if ("http.protocol.cookie-policy".equals(name)) {
      return stringValue(name, value);
    } else if ("http.protocol.credential-charset".equals(name)) {
      return stringValue(name, value);
    } else if ("http.protocol.element-charset".equals(name)) {
      return stringValue(name, value);
    } else if ("http.protocol.expect-continue".equals(name)) {
      return booleanValue(name, value);
    } else if ("http.protocol.head-body-timeout".equals(name)) {
      return integerValue(name, value);
    } else if ("http.protocol.max-redirects".equals(name)) {
      return integerValue(name, value);
    } else if ("http.protocol.reject-head-body".equals(name)) {
      return booleanValue(name, value);
    } else if ("http.protocol.reject-relative-redirect".equals(name)) {
      return booleanValue(name, value);
    } else if ("http.protocol.single-cookie-header".equals(name)) {
      return booleanValue(name, value);
    } else if ("http.protocol.status-line-garbage-limit".equals(name)) {
      return integerValue(name, value);
    } else if ("http.protocol.strict-transfer-encoding".equals(name)) {
      return booleanValue(name, value);
    } else if ("http.protocol.unambiguous-statusline".equals(name)) {
      return booleanValue(name, value);
    } else if ("http.protocol.version".equals(name)) {
      return httpVersion(name, value);
    } else if ("http.protocol.warn-extra-input".equals(name)) {
      return booleanValue(name, value);
    } else if ("http.socket.linger".equals(name)) {
      return integerValue(name, value);
    } else if ("http.socket.receivebuffer".equals(name)) {
      return integerValue(name, value);
    } else if ("http.socket.sendbuffer".equals(name)) {
      return integerValue(name, value);
    } else if ("http.socket.timeout".equals(name)) {
      return integerValue(name, value);
    } else if ("http.tcp.nodelay".equals(name)) {
      return booleanValue(name, value);
    } else if ("http.useragent".equals(name)) {
      return stringValue(name, value);
    }
    // Unrecognised http keys are not rejected; they are stored as their raw string.
    logger.audit(name + ": " + value + " as String, undefined parameter");
    return value;
  }

  private String stringValue(String name, String value) {
    logger.audit(name + ": " + value + " as String");
    return value;
  }

  private Boolean booleanValue(String name, String value) {
    logger.audit(name + ": " + value + " as Boolean");
    // Boolean.valueOf yields true only for "true", ignoring case; any other text, such as "yes" or
    // "1", yields false.
    return Boolean.valueOf(value);
  }

  private Integer integerValue(String name, String value) {
    final int fileId = 0;
    try {
      logger.audit(name + ": " + value + " as Integer");
      // The text is already trimmed by the constructor, and Integer.valueOf does no trimming of
      // its own. The "as Integer" message is logged even when parsing then fails.
      return Integer.valueOf(value);
    } catch (NumberFormatException e) {
      int code = 0x40012C5;
      Object[] args = {value, name};
      logger.audit(new Message(fileId, code, args, e));
    }
    return null;
  }

  private Long longValue(String name, String value) {
    final int fileId = 0;
    try {
      logger.audit(name + ": " + value + " as Long");
      return Long.valueOf(value);
    } catch (NumberFormatException e) {
      int code = 0x40012C5;
      Object[] args = {value, name};
      logger.audit(new Message(fileId, code, args, e));
    }
    return null;
  }

  private Class<?> classForName(String name, String value) {
    final int fileId = 0;
    try {
      logger.audit(name + ": " + value + " as Class");
      // Resolved through this class's own class loader. The result is the Class object itself, not
      // an instance of it.
      return Class.forName(value);
    } catch (ClassNotFoundException e) {
      int code = 0x4001334;
      String args = e.toString() + ", " + name + "=" + value;
      logger.audit(new Message(fileId, code, args, e));
    }
    return null;
  }

  private HttpVersion httpVersion(String name, String value) {
    final int fileId = 0;
    // The three common versions return HttpVersion's shared constants instead of new objects.
    if ("0.9".equals(value)) {
      logger.audit(name + ": HttpVersion.HTTP_0_9");
      return HttpVersion.HTTP_0_9;
    } else if ("1.0".equals(value)) {
      logger.audit(name + ": HttpVersion.HTTP_1_0");
      return HttpVersion.HTTP_1_0;
    } else if ("1.1".equals(value)) {
      logger.audit(name + ": HttpVersion.HTTP_1_1");
      return HttpVersion.HTTP_1_1;
    }
    // Any other value is split at its first period. For example, "2.0" gives major 2 and minor 0.
    // A value like ".9", with the period first or absent, falls to the else branch, and "1.x"
    // fails to parse; both return null.
    int period = value.indexOf('.');
    if (period > 0) {
      try {
        int major = Integer.parseInt(value.substring(0, period).trim());
        int minor = Integer.parseInt(value.substring(period + 1).trim());
        logger.audit(name + " : major=" + major + ", minor=" + minor);
        return new HttpVersion(major, minor);
      } catch (NumberFormatException e) {
        int code = 0x40012C5;
        Object[] args = {value, name};
        logger.audit(new Message(fileId, code, args, e));
      }
    } else {
      logger.audit(name + ": illigal http version " + value);
    }
    return null;
  }

  private Map<HostConfiguration, Integer> loadHostToMaxConnections(String name, String value) {
    final int fileId = 0;
    // The value is first tried as given (absolute, or relative to the working directory), then
    // relative to the config file's directory.
    File file = new File(value);
    if (!file.exists() || !file.isFile()) {
      file = new File(configDir, value);
    }
    if (!file.exists() || !file.isFile()) {
      logger.audit(name + ": file not found " + file);
      return null;
    }
    logger.audit(name + ": load file=" + file);
    // Maps each host to its maximum number of connections.
    Map<HostConfiguration, Integer> map = new HashMap<HostConfiguration, Integer>();
    BufferedReader in = null;
    try {
      in = new BufferedReader(new FileReader(file));
      String line = null;
      while ((line = in.readLine()) != null) {
        line = line.trim();
        if (line.startsWith("#")) {
          continue;
        }
        // Each line has the form "URL, max", split at the first comma. For example, a line "URL,
        // 5" maps that URL's host to 5.
        int comma = line.indexOf(',');
        if (comma >= 0) {
          String url = line.substring(0, comma).trim();
          String max = line.substring(comma + 1).trim();
          // Blank lines and lines missing either part are skipped. A bad URL or number drops only
          // that line, since both helpers return null after logging.
          if (url.length() > 0 && max.length() > 0) {
            HostConfiguration hostConf = getHostConf(name, url);
            // The URL is added to the name so that a parse error in the log points to the
            // offending line.
            Integer maxInteger = integerValue(name + ", " + url, max);
            if (hostConf != null && maxInteger != null) {
              map.put(hostConf, maxInteger);
            }
          }
        }
      }
      in.close();
      in = null;
      return map;
    } catch (IOException e) {
      int code = 0x4001334;
      String args = e.toString() + ", " + name + "=" + value;
      logger.audit(new Message(fileId, code, args, e));
      return null;
    }finally{
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
        }
        in = null;
      }
    }
  }

  private HostConfiguration getHostConf(String name, String url) {
    final int fileId = 0;
    try {
      // Only the host information parsed from the URL is kept in the HostConfiguration; a
      // URIException drops the line.
      HttpURL httpUrl = new HttpURL(url);
      HttpHost httpHost = new HttpHost(httpUrl);
      HostConfiguration hostConf = new HostConfiguration();
      hostConf.setHost(httpHost);
      return hostConf;
    } catch (URIException e) {
      int code = 0x4001334;
      String args = e.toString() + ", " + name + ", url=" + url;
      logger.audit(new Message(fileId, code, args, e));
    }
    return null;
  }

  /**
   * Returns the non-blank, non-comment lines in file order, each trimmed, or null if the file is
   * missing or unreadable.
   */
  private Collection<String> loadDatePatterns(String name, String value) {
    final int fileId = 0;
    File file = new File(value);
    if (!file.exists() || !file.isFile()) {
      file = new File(configDir, value);
    }
    if (!file.exists() || !file.isFile()) {
      logger.audit(name + ": not found file=" + file);
      return null;
    }
    logger.audit(name + ": load file=" + file);
    Collection<String> collection = new ArrayList<String>();
    BufferedReader in = null;
    try {
      in = new BufferedReader(new FileReader(file));
      String line = null;
      while ((line = in.readLine()) != null) {
        line = line.trim();
        if (line.startsWith("#")) {
          continue;
        }
        if (line.length() > 0) {
          collection.add(line);
          logger.audit(name + ": " + line);
        }
      }
      // Returning inside the try still runs the finally block, which closes the reader.
      return collection;
    } catch (IOException e) {
      int code = 0x4001334;
      String args = e.toString() + ", " + name + "=" + value;
      logger.audit(new Message(fileId, code, args, e));
    }finally{
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
        }
        in = null;
      }
    }
    // Reached only after an IOException.
    return null;
  }

  private Collection<Header> loadDefaultHeaders(String name, String value) {
    final int fileId = 0;
    File file = new File(value);
    if (!file.exists() || !file.isFile()) {
      file = new File(configDir, value);
    }
    if (!file.exists() || !file.isFile()) {
      logger.audit(name + ": not found file=" + file);
      return null;
    }
    logger.audit(name + ": load file=" + file);
    Collection<Header> collection = new ArrayList<Header>();
    BufferedReader in = null;
    try {
      in = new BufferedReader(new FileReader(file));
      String line = null;
      while ((line = in.readLine()) != null) {
        line = line.trim();
        if (line.startsWith("#")) {
          continue;
        }
        int colon = line.indexOf(':');
        // colon > 0 requires a non-empty header name. Because the split is at the first colon,
        // "X-A: b:c" gives the name "X-A" and the value "b:c". An empty value is allowed.
        if (colon > 0) {
          String n = line.substring(0, colon).trim();
          String v = line.substring(colon + 1).trim();
          collection.add(new Header(n, v));
          logger.audit(name + ": name=" + n + ", value=" + v);
        }
      }
      in.close();
      in = null;
      return collection;
    } catch (IOException e) {
      int code = 0x4001334;
      String args = e.toString() + ", " + name + "=" + value;
      logger.audit(new Message(fileId, code, args, e));
    }finally{
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {
        }
        in = null;
      }
    }
    return null;
  }

  public static void main(String[] args) {
    // Resolved against the working directory, so this must be run from the directory above com.
    File file = new File("com/ibm/es/wc/http/commons/httpclient.properties");
    System.out.println("file: " + file);
    HttpClientConfig conf = new HttpClientConfig(file);
    for (String name: conf.httpParams.keySet()) {
      System.out.println(name + "=" + conf.httpParams.get(name));
    }
  }

}
