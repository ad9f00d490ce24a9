/*
 * Reads pipe-separated definition rows and builds, for each target file, the set of text
 * replacements that apply to the current operating system and the chosen role flags. The
 * constructor runs parse, which keys a ReplaceEntry by absolute file path, and then resolve, which
 * drops empty entries and expands file names containing "*" into the matching files on disk.
 * Callers list the paths with getFileNames, fetch each entry, and call compile with variable
 * values so that <NAME> tokens in the stored values are substituted.
 */
package com.ibm.es.install.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplacementDef {
  /**
   * Keyed by absolute target path; after construction no key holds a "*" or maps to an empty
   * entry.
   */
  HashMap<String, ReplaceEntry> map = new HashMap<String, ReplaceEntry>();
  /**
   * Matches a token such as <INSTALL_ROOT> or <A.B_1>: angle brackets around uppercase letters,
   * digits, dots and underscores.
   */
  static final Pattern VAR_PATTERN = Pattern.compile("<[.A-Z0-9_]*>");
  final boolean search, crawl, control, singleNode;

  public ReplacementDef(String[] lines, boolean control, boolean crawl,
      boolean search, boolean singleNode, String image, String defaultValue) {
    this.control = control;
    this.crawl = crawl;
    this.search = search;
    this.singleNode = singleNode;
    // With no rows the map stays empty and getFileNames returns an empty array.
    if (lines == null || lines.length == 0) {
      return;
    }
    parse(lines, image, defaultValue);
    // resolve must follow parse, since it rewrites the keys that parse created.
    resolve(image, defaultValue);
  }

  private void resolve(String image, String defaultValue) {
    // Iterates over a copy because the loop removes and adds map keys; iterating the live entry
    // set would throw a ConcurrentModificationException.
    ArrayList<Map.Entry<String, ReplaceEntry>> list = new ArrayList<Map.Entry<String, ReplaceEntry>>();
    list.addAll(map.entrySet());
    for (Map.Entry<String, ReplaceEntry> entry : list) {
      String fullPath = entry.getKey();
      // An entry is empty when add rejected every row for it, so the file is dropped.
      if (entry.getValue().getSize() == 0) {
        map.remove(fullPath);
        continue;
      }
      if (fullPath.indexOf("*") < 0) {
        continue;
      }
      File f = new File(fullPath);
      File dir = f.getParentFile();
      File[] files = dir.listFiles(new RegExFilter(f.getName()));
      // listFiles returns null when the directory cannot be read, so that pattern yields no files
      // but is still removed.
      for (int j = 0; files != null && j < files.length; j++) {
        // Every matched file shares the same ReplaceEntry object, and a match replaces any entry
        // already stored under that path.
        map.put(files[j].getAbsolutePath(), entry.getValue());
      }
      map.remove(fullPath);
    }
  }

  private class RegExFilter implements FileFilter {
    private Pattern pattern;

    /**
     * Turns a file-name pattern into a regex by escaping dots and widening stars, so "*.xml"
     * becomes ".*\.xml"; matches() then needs the whole name to fit, so "a.xml.bak" is rejected.
     */
    public RegExFilter(String expression) {
      StringBuffer buf = new StringBuffer();
      char[] chars = expression.toCharArray();
      for (int i = 0; i < chars.length; i++) {
        if (chars[i] == '.') {
          buf.append("\\.");
        } else if (chars[i] == '*') {
          buf.append(".*");
        } else {
          buf.append(chars[i]);
        }
      }
      pattern = Pattern.compile(buf.toString());
    }

    public boolean accept(File file) {
      return pattern.matcher(file.getName()).matches();
    }
  }

  private void parse(String[] lines, String image, String defaultValue) {
    // OS tags a row may name in column 1; "all" matches everywhere and "unix" matches every
    // non-Windows system.
    final HashSet<String> targetOS = new HashSet<String>();
    targetOS.add("all");
    if (Utils.isWindows()) {
      targetOS.add("win");
    } else {
      targetOS.add("unix");
      if (Utils.isAix()) {
        targetOS.add("aix");
      }
      if (Utils.isLinux()) {
        targetOS.add("lnx");
      }
      if (Utils.isSolaris()) {
        targetOS.add("sun");
      }
    }
    for (int i = 0; i < lines.length; i++) {
      String line = lines[i];
      if (line.startsWith("#") || line.trim().length() == 0) {
        continue;
      }
      // Columns used: 1 OS tag, 2 file name, 3 directory, 4 root selector, 5 to 7 role flags, 8
      // "U" for iso, 9 "L" for a line rule or else an alias, 10 key, 11 value.
      String[] cols = line.split("\\|");
      if (targetOS.contains(cols[1])) {
        StringBuffer path = new StringBuffer();
        path.append(File.separator);
        path.append(cols[3]);
        path.append(File.separator);
        path.append(cols[2]);
        // Column 4 "I" places the file under defaultValue and anything else under image; e.g.
        // directory "conf" and name "a.txt" give <root>/conf/a.txt.
        String fullPath = new File(cols[4].equals("I") ? defaultValue : image,
            path.toString()).getAbsolutePath();
        ReplaceEntry entry = map.get(fullPath);
        if (entry == null) {
          // Rows for the same path share one entry, so only the first row's column 8 decides
          // isIso.
          entry = new ReplaceEntry(cols[8].equals("U"));
          map.put(fullPath, entry);
        }
        entry.add(cols);
      }
    }
  }

  public String[] getFileNames() {
    ArrayList<String> result = new ArrayList<String>();
    result.addAll(map.keySet());
    return result.toArray(new String[result.size()]);
  }

  public ReplaceEntry getEntry(String fullPath) {
    return map.get(fullPath);
  }

  public class ReplaceEntry {
    public int getSize() {
      return alias.size() + line.size();
    }

    private final boolean iso;

    ReplaceEntry(boolean iso) {
      this.iso = iso;
    }

    Properties alias = new Properties();
    Properties line = new Properties();

    /**
     * Precedence makes this (singleNode and column 5 "S") or (each role flag equals its "T" test
     * on columns 5, 6 and 7); e.g. search true, control false, crawl true needs T, not T, T.
     */
    public void add(String[] cols) {
      if (singleNode && cols[5].equals("S") || search == cols[5].equals("T")
          && control == cols[6].equals("T") && crawl == cols[7].equals("T")) {
        Properties properties = cols[9].equals("L") ? line : alias;
        // A repeated key overwrites the earlier value, and the replaced value is printed.
        String old = (String) properties.put(cols[10], cols[11]);
        if (old != null) {
          System.out.println((cols[9].equals("L") ? "Line" : "Alias") + " "
              + cols[10] + " " + cols[11] + " " + old);
        }
      }
    }

    public boolean isIso() {
      return iso;
    }

    public void compile(Properties resolvedVariables) {
      alias = replace(alias, resolvedVariables);
      line = replace(line, resolvedVariables);
    }

    /**
     * Builds a new set in which each matched token is replaced and the text around it is kept, and
     * a variable with no value gives an empty string. An empty source is returned as the same object.
     */
    private Properties replace(Properties source,
        Properties resolvedVariables) {
      if (source.size() == 0) {
        return source;
      }
      Properties newSet = new Properties();
      for (Map.Entry<Object, Object> entry : source.entrySet()) {
        String key = (String) entry.getKey();
        String value = (String) entry.getValue();
        Matcher matcher = VAR_PATTERN.matcher(value);
        StringBuffer buf = new StringBuffer();
        int start = 0;
        // Example: "<INSTALL_ROOT>/bin" with INSTALL_ROOT=/opt/x yields "/opt/x/bin".
        while (matcher.find()) {
          if (start < matcher.start()) {
            buf.append(value.substring(start, matcher.start()));
          }
          start = matcher.end();
          // The text between the brackets is the lookup key; start moves past the token so the
          // following text is copied next.
          buf.append(resolvedVariables.getProperty(value.substring(matcher.start() + 1, matcher.end() - 1), ""));
        }
        if (start < value.length()) {
          buf.append(value.substring(start));
        }
        newSet.setProperty(key, buf.toString());
      }
      System.out.println(source);
      System.out.println(newSet);
      return newSet;
    }
  }

  /**
   * Reads the definition file named by the first argument, builds the definitions with every role
   * flag true, and compiles each entry against three sample variables, printing each set before
   * and after substitution.
   */
  public static void main(String[] args) {
    try {
      BufferedReader reader = new BufferedReader(new FileReader(args[0]));
      ArrayList<String> list2 = new ArrayList<String>();
      String line;
      while ((line = reader.readLine()) != null) {
        list2.add(line);
      }
      ReplacementDef def = new ReplacementDef(list2
          .toArray(new String[list2.size()]), true, true, true, true,
          "P:/Projects/OmniFindL3/r6/src/trevi/image",
          "P:/Projects/OmniFindL3/r6/src/trevi/image");
      String[] keys = def.getFileNames();
      Properties variables = new Properties();
      variables.setProperty("FILE_SEP", "\\");
      variables.setProperty("INSTALL_ROOT", "/opt/ibm/es");
      variables.setProperty("NODE_ROOT", "/opt/ibm/es/root");
      for (int i = 0; i < keys.length; i++) {
        def.getEntry(keys[i]).compile(variables);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
