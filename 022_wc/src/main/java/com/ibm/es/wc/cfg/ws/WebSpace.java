/*
 * Decides whether URLs, IP addresses and host buckets lie inside the crawl space, using "allow"
 * and "forbid" rule lines read from a configuration file or passed in as strings. _load reads the
 * file and passes the lines to _load2, which sorts them into domain, address and prefix rule
 * lists; _postLoad then merges runs of prefix rules that share a sense into compiled regex
 * aggregates, so it must run after every _load2 before URLs are tested. Each query walks its rules
 * in order: the first rule giving a non-zero outcome decides, and if none does, the default sense
 * applies. The class also parses robots.txt text into RobotsRules, applies robots rules to a URL,
 * and records start-URL hashes.
 */
package com.ibm.es.wc.cfg.ws;

import com.ibm.es.nuvo.crawler.web.rule.WSConstants;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.Ant;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.err.GenericException;
import com.ibm.es.wc.err.adm.FeatureInitFromFileFailedException;
import com.ibm.es.wc.err.cfg.InvalidFileContentLineException;
import com.ibm.es.wc.filt.FileChecksum;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.scan.Bucket;
import com.ibm.es.wc.th.WCRunnableImpl;
import com.ibm.es.wc.util.Hash64;
import com.ibm.es.wc.util.Strings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.ibm.es.oss.message.Codes;

public class WebSpace extends WCRunnableImpl implements WSConstants
{
  private static Logger logger = LogManager.instance().getLogger(WebSpace.class);
  public  static final String S_AGENT = "WebSpace";
  public  static final String S_LOCAL_NAME = "WSLocal";
  public  static final String S_GLOBAL_NAME = "WSGlobal";
  public  static final String S_INDEX_NAME = "WSIndex";
  public  static final String S_FOLLOW_NAME = "WSFollow";

  /**
   * Hashes of start URLs; isStartURL compares by hash, not by URL text.
   */
  private HashSet<Hash64> startURLHash;

  /**
   * Outcome used when no rule decides: 1 allows, and any other value refuses in the boolean
   * checks.
   */
  private int    m_defaultSense;
  /**
   * Selects which prefix-like rule kind this instance keeps: 2 keeps "prefix", 3 keeps "follow", 4
   * keeps "index"; lines of the other kinds are dropped.
   */
  private int    m_reType;
  private String m_configDirPath;
  private String m_filename;
  /**
   * Checksum of the last configuration file that parsed without error; null until the first
   * successful load.
   */
  private Long   m_fcConfigFile;

  public WebSpace(String name, int defaultSense, int reType) throws WebCrawlerException
  {
    super(name);
    m_defaultSense = defaultSense;
    m_reType = reType;
    startURLHash = new HashSet<Hash64>(100);
  }

  /**
   * A matching aggregate decides by its sense (1 allows, -1 forbids); otherwise the default sense
   * decides.
   */
  public boolean isAllowed(CURL url)
  {
    int[] match = new int[2];
    if (_findMatch(url,match))
    {
      return m_aggSense.get(match[0]) == 1;
    }
    else
    {
      return m_defaultSense == 1;
    }
  }

  public URLStatus isAllowedDetail(CURL url)
  {
    int[] match = new int[2];
    if (_findMatch(url,match))
    {
      Pattern p = m_rePatterns.get(match[0]);
      int sense = m_aggSense.get(match[0]);
      String pat = p.pattern();
      String rule = null;

      // Uses the matched group number to pick an opening parenthesis in the aggregate text, then
      // takes everything up to the next ')' as the rule text; if the rule's own regex contains
      // ')', the reported text stops there, and an empty group leaves the rule null.
      int ix1 = Strings.nthIndexOf(pat,'(',match[1]);
      if (ix1 >= 0 && pat.length() > ix1+1)
      {
        int ix2 = pat.indexOf(')',ix1+1);
        if (ix2 > ix1+1)
        {
          rule = pat.substring(ix1+1,ix2);
        }
      }

      return new URLStatus(url,sense,rule);
    }
    else
    {
      return new URLStatus(url,m_defaultSense,null);
    }
  }

  /**
   * Fills results[0] with the index of the first aggregate that matches the whole URL and
   * results[1] with the lowest group that took part in the match, or 0 if none did.
   */
  private boolean _findMatch(CURL url, int[] results)
  {
    // Try each aggregated pattern in order.
    for (int j=0; j<m_rePatterns.size(); j++)
    {
      // Apply rule: is it a match?
      Pattern p = m_rePatterns.get(j);
      Matcher m = p.matcher(url.toString());
      if (m.matches())
      {
        // Send back the aggregate index and the first matching group.
        results[0] = j;
        results[1] = 0;
        // Each rule is wrapped in its own group, so the first group with a start position points
        // at the rule that matched, unless a rule's text itself contains groups, which shifts the
        // numbering.
        for (int g=1; g<=m.groupCount(); g++)
        {
          if (m.start(g) >= 0)
          {
            results[1] = g;
            break;
          }
        }
        return true;
      }
    }
    return false;
  }

  public boolean isAllowed(InetAddress address)
  {
    byte[] addressBytes = address.getAddress();
    for (int j=0; j<m_addressRules.size(); j++)
    {
      AddressRule addressRule = m_addressRules.get(j);
      // AddressRule.test returns 0 when the rule does not apply, so only a non-zero outcome ends
      // the search.
      int outcome = addressRule.test(addressBytes);
      if (outcome != 0) return outcome == 1;
    }
    return m_defaultSense == 1;
  }

  public URLStatus isAllowedDetail(InetAddress address)
  {
    byte[] addressBytes = address.getAddress();
    for (int j=0; j<m_addressRules.size(); j++)
    {
      AddressRule addressRule = m_addressRules.get(j);
      int outcome = addressRule.test(addressBytes);
      // The URL slot is null because only an address was tested; the rule's string form records
      // which rule decided.
      if (outcome != 0) return new URLStatus(null,outcome,addressRule.toString());
    }
    return new URLStatus(null,m_defaultSense,null);
  }

  public boolean isAllowed(Bucket bucket)
  {
    Integer protocolNumber = bucket.getProtocolNumber();
    Integer portNumber = bucket.getPort();

    for (int j=0; j<m_domainRules.size(); j++)
    {
      DomainRule domainRule = m_domainRules.get(j);
      // Protocol, host name and port of the bucket are tested together; the first rule with a
      // non-zero outcome decides.
      int outcome = domainRule.test(protocolNumber,
                                    bucket.getHostname(),
                                    portNumber);
      if (outcome != 0) return outcome == 1;
    }
    return m_defaultSense == 1;
  }

  public URLStatus isAllowedDetail(Bucket bucket)
  {
    Integer protocolNumber = bucket.getProtocolNumber();
    Integer portNumber = bucket.getPort();

    for (int j=0; j<m_domainRules.size(); j++)
    {
      DomainRule domainRule = m_domainRules.get(j);
      int outcome = domainRule.test(protocolNumber,
                                    bucket.getHostname(),
                                    portNumber);
      if (outcome != 0) return new URLStatus(null,outcome,domainRule.toString());
    }
    return new URLStatus(null,m_defaultSense,null);
  }

  public boolean isExcluded(CURL url)
  {
    // With no exclude pattern, nothing is excluded.
    return ((m_excludePattern == null) ? false : m_excludePattern.matcher(url.toString()).matches());
  }

  /**
   * Only stores the location; it must be called before _clientInit or otfReconfig, which build the
   * path from these two fields.
   */
  public void configure(String configDirPath, String filename)
  {
    m_configDirPath = configDirPath;
    m_filename = filename;
  }

  public void _clientInit() throws Exception
  {
    // The exclude pattern is rebuilt from the global configuration on every initialization.
    _initExcludePattern(Config.instance().getExcludePatterns());
    _load(m_configDirPath + File.separator + m_filename);
    _postLoad();
  }

  /**
   * Reloads the on-disk configuration file "on the fly".
   */
  public void otfReconfig() throws Exception
  {
    // _load skips reparsing when the file checksum is unchanged, but the exclude pattern and the
    // aggregates are still rebuilt.
    _initExcludePattern(Config.instance().getExcludePatterns());
    _load(m_configDirPath + File.separator + m_filename);
    _postLoad();
  }

  /**
   * Initializes from the given file contents instead of the configuration file.
   */
  public void testInit(String fileContents,
                       String excludePattern) throws Exception
  {
    _initExcludePattern(excludePattern);
    // Null or empty contents skip _load2, so earlier rules stay and _postLoad regroups them.
    if (fileContents != null && fileContents.length() > 0)
    {
      // Splitting on runs of CR/LF drops blank lines, but unlike _load this neither trims lines
      // nor skips '#' comment lines.
      _load2(fileContents.split("[\r\n]+",0));
    }
    _postLoad();
  }

  private void _load(String filepath) throws WebCrawlerException
  {
    final int fid = 1073742247;
    
    FileReader fileReader = null;
    BufferedReader br = null;
    String line = null;
    String original = null;

    /* Temporary array used to store the file content */
    ArrayList<String> lines = new ArrayList<String>();
    long fc = 0;
    try
    {
      // get file checksum
      fc = new FileChecksum(new File(filepath)).getValue();

      // if the checksum of the input file changed, then reload the file content
      if (m_fcConfigFile == null || fc != m_fcConfigFile.longValue())
      {
        // The checksum is recorded only after the lines parse successfully.
        br = new BufferedReader(fileReader = new FileReader(filepath));
        while (true)
        {
          original = br.readLine();
          if (original == null)
            break;
          // Lines are trimmed, and empty lines and lines starting with '#' are skipped, so _load2
          // sees only rule lines.
          line = original.trim();
          if (line.length() == 0)
            continue;
          if (line.charAt(0) == '#')
            continue;
          lines.add(line);
        }
        String [] newCont = new String[lines.size()];
        _load2(lines.toArray(newCont));
        // Set only after _load2 returns; if parsing throws, the checksum is not saved and the
        // unchanged file is parsed again on the next reload.
        m_fcConfigFile = Long.valueOf(fc);
      }
    }
    catch (IOException ioe)
    {
      // Checksum and read failures are wrapped together with the file path.
      throw new FeatureInitFromFileFailedException(fid, S_AGENT, filepath, ioe);
    }
    finally
    {
      // Each reader is closed in its own try so that a failing close neither hides the original
      // exception nor stops the other close.
      if (br != null)
        try
        {
          br.close();
          br = null;
        }
        catch (Exception e)
        {
          ;
        } // ignored
        finally
        {
          br = null;
        }

      if (fileReader != null)
        try
        {
          fileReader.close();
          fileReader = null;
        }
        catch (Exception e)
        {
          ;
        } // ignored
        finally
        {
          fileReader = null;
        }
    }
  }

  /**
   * Loads the rules from the given content lines.
   * @param fileContents rule lines
   * @throws WebCrawlerException
   */
  private void _load2(String[] fileContents) throws WebCrawlerException
  {
    final int fid = 1073742248;
    
    // Empty input returns before the lists are cleared, so the previous rules survive.
    if (fileContents == null
        || fileContents.length == 0) return;

    String line = null;

    // Existing rules are replaced, not merged, on every non-empty load.
    m_domainRules.clear();
    m_addressRules.clear();
    m_prefixRules.clear();

    for (int j=0; j<fileContents.length; j++)
    {
      line = fileContents[j];
      
      // Each line is split on runs of spaces and tabs: the verb first, then the rule kind, then
      // the rule text and any further fields given to the rule constructors. The -1 limit keeps
      // trailing empty fields.
      String[] parts = line.split("[ \t]+",-1);
      parts[0] = parts[0].toLowerCase().trim();
      int ruleSense = 0;
      if (parts[0].equals("allow"))
      {
        ruleSense = 1;
      }
      else
      if (parts[0].equals("forbid"))
      {
        ruleSense = -1;
      }
      else
      {
        InvalidFileContentLineException ifcle =
          new InvalidFileContentLineException(fid, S_AGENT, line);
        // The bad line is recorded in the global status before the exception aborts the whole
        // load.
        Ant.instance().getAntStatus().addMessageStatus(ifcle);
        throw ifcle;
      }

      parts[1] = parts[1].toLowerCase().trim();
      // Normalize the host name in order to prepare for comparison;
      // do not normalize host for address
      if (!parts[1].equals("address"))
        parts[2] = _normalizeHostForPath(parts[2]); 
      if (parts[1].equals("domain"))
      {
        m_domainRules.add(new DomainRule(ruleSense,parts,line));
      }
      else
      if (parts[1].equals("address"))
      {
        m_addressRules.add(new AddressRule(ruleSense,parts,line));
      }
      else
      if (parts[1].equals("prefix"))
      {
        // Prefix, follow and index rules share one list; only the kind matching m_reType is kept,
        // so one file can serve instances built with types 2, 3 and 4.
        if (m_reType == 2)
        {
          m_prefixRules.add(new PrefixRule(ruleSense,parts,line));
        }
      }
      else
      if (parts[1].equals("follow"))
      {
        if (m_reType == 3)
        {
          m_prefixRules.add(new PrefixRule(ruleSense,parts,line));
        }
      }
      else
      if (parts[1].equals("index"))
      {
        if (m_reType == 4)
        {
          m_prefixRules.add(new PrefixRule(ruleSense,parts,line));
        }
      }
      else
      {
        // Any other kind word aborts the load the same way an unknown verb does.
        InvalidFileContentLineException ifcle =
          new InvalidFileContentLineException(fid,S_AGENT,line);
        Ant.instance().getAntStatus().addMessageStatus(ifcle);
        throw ifcle;
      }
    }
  }
 
  /**
   * Merges consecutive prefix rules with the same sense into one alternation. For the test lines
   * (allow, allow, forbid) this yields "(r1)|(r2)" with sense 1 and "(r3)" with sense -1, where rN
   * is each rule's regex text. Only adjacent rules merge, so file order is kept and the first
   * matching aggregate gives the same answer as the first matching rule.
   */
  private void _postLoad()
  {
    // Group rules into aggregates to speedup matching.
    // Rules must group on a continuous basis.
    int first = 0;
    int firstSense = 0;
    m_reAggregates.clear();
    m_rePatterns.clear();
    m_aggSense.clear();
    // The inner loop always adds at least the rule at index first, so first advances on every pass
    // and the loop ends.
    while (first < m_prefixRules.size())
    {
      StringBuffer sb = new StringBuffer();
      int nRulesInAgg = 0;
      for (int j=first; j<m_prefixRules.size(); j++)
      {
        PrefixRule r = m_prefixRules.get(j);
        if (j == first)
        {
          firstSense = r.getSense();
        }
        else
        if (r.getSense() != firstSense)
        {
          // Sense changed. Finalize current aggregate.
          break;
        }
        if (j > first) sb.append("|");
        sb.append("("+r.getREText()+")");
        nRulesInAgg++;
      }
      if (sb.length() > 0)
      {
        m_reAggregates.add(sb.toString());
        m_aggSense.add(Integer.valueOf(firstSense));
        // Compile the pattern for repeated use.
        m_rePatterns.add(Pattern.compile(sb.toString()));
      }
      first += nRulesInAgg;
    }
  }
  /**
   * These three lists run in parallel: entry j of each holds the text, the compiled pattern and
   * the sense of aggregate j.
   */
  private ArrayList<String> m_reAggregates = new ArrayList<String>();
  private ArrayList<Pattern> m_rePatterns = new ArrayList<Pattern>();
  private ArrayList<Integer> m_aggSense = new ArrayList<Integer>();

  private Pattern m_excludePattern;
  void _initExcludePattern(String pattern)
  {
    if (pattern != null)
    {
      // The pattern is wrapped as ".*(p)$" and tested with matches(), so it must match a suffix of
      // the URL, ignoring case. For example, "\\.jpg|\\.gif" excludes ".../text.JPG".
      m_excludePattern = Pattern.compile(".*("+pattern+")$",Pattern.CASE_INSENSITIVE);
    }
    else
    {
      m_excludePattern = null;
    }
  }

  private ArrayList<DomainRule> m_domainRules = new ArrayList<DomainRule>();
  private ArrayList<AddressRule> m_addressRules = new ArrayList<AddressRule>();
  private ArrayList<PrefixRule> m_prefixRules = new ArrayList<PrefixRule>();

  /**
   * Result of a detailed check: the status is the deciding rule's sense or the default sense, and
   * the rule is null when the default applied.
   */
  static public class URLStatus
  {
    private CURL   m_url;
    private int    m_status;
    private String m_rule;
    public URLStatus(CURL url, int status, String rule)
    {
      m_url = url;
      m_status = status;
      m_rule = rule;
    }
    public CURL getURL()      { return m_url; }
    public int getStatus()    { return m_status; }
    public String getRule()   { return m_rule; }
  }

  /**
   * Parse a robots.txt file for the configured user agent.
   * @param content of robots.txt. May be null.
   * @return rules, or null if the content is empty.
   * @throws WebCrawlerException 
   */
  public RobotsRules parseRobotsTxt(String content) throws WebCrawlerException
  {
    // Uses the user agent from the global configuration.
    return parseRobotsTxt(content,Config.instance().getUserAgent());
  }

  /**
   * Parse a robots.txt file.
   * @param content of robots.txt. May be null.
   * @param userAgent applicable target agent
   * @return rules, or null if the content is empty.
   * @throws WebCrawlerException 
   */
  public RobotsRules parseRobotsTxt(String content,
                                    String userAgent) throws WebCrawlerException
  {
    final int fid = 1073742255;
    if (content == null || content.length() == 0) return null;

    // Becomes true once any User-agent line is seen; without one the text is rejected.
    boolean isRobotsTxt = false;

    StringReader sr = new StringReader(content);
    BufferedReader br = new BufferedReader(sr);
    String line;
    LinkedList<String> lines = null;
    
    // building means lines are being collected for the current section; ours means that section
    // names our agent, not "*".
    boolean building = false;
    boolean ours = false;

    // Filter out comments and blank lines; comments must occupy an entire line.
    for (line = _nextRealLine(br);
         line != null;
         line = _nextRealLine(br))
    {
      String lineLC = line.toLowerCase();
      if (lineLC.startsWith("user-agent"))
      {
        isRobotsTxt = true;
        // Consecutive User-agent lines with no rules between them share one section.
        boolean sameGroup = building && lines.size() == 0;
        // A section for our own agent wins over everything after it, so parsing stops at the next
        // section.
        if (building && ours && !sameGroup)
        {
          // We have finished examining the section matching
          // our User-Agent, so just get out.
          break;
        }
        // This is a new User-agent section. Deal only with agents that
        // impact us.
        if (!sameGroup)
        {
          ours = false;
          building = false;
        }
        int ixColon = lineLC.indexOf(':');
        if (ixColon >= 0)
        {
          String userAgentNameLC = lineLC.substring(ixColon+1).trim();
          if (userAgentNameLC != null && userAgentNameLC.length() != 0)
          {
            // A value starting with '*' opens a fresh wildcard section, unless it shares a section
            // with our agent. A later wildcard section replaces the lines of an earlier one.
            if (userAgentNameLC.charAt(0) == '*' && !(sameGroup && ours))
            {
              building = true;
              ours = false;
              lines = new LinkedList<String>();
            }
            else
            if (userAgentNameLC.equalsIgnoreCase(userAgent))
            {
              building = true;
              ours = true;
              lines = new LinkedList<String>();
            }
          }
        }
      }
      else
      if (building)
      {
        // Lines outside a collected section, including any before the first User-agent, are
        // dropped.
        lines.add(line);
      }
    }
    
    // Verify that we processed something (robots.txt is not empty).
    if (!isRobotsTxt)
    {
      Message msg = new Message(fid,Codes.ES_WARN_WC_ROBOTSTXT_INVALID);
      throw new RobotsRuleException(msg);
    }
    
    // Verify that there were rules that were populated.
    if (lines == null || lines.size() == 0)
    {
      throw new GenericException(fid, "No applicable user agent found in robots.txt");
    }
    
    // Validate the lines and add to output vector of rules.
    RobotsRules rules = new RobotsRules();
    while (lines.size() > 0)
    {
      try
      {
        line = lines.removeFirst();
        // Each line is checked by the RobotsRule constructor.
        rules.addRule(new RobotsRule(line));
      }
      catch (WebCrawlerException wce)
      {
        logger.error(wce.getCrawlerMessage());
        // A line that fails is logged and drops every rule gathered so far; lines after it are
        // still added.
        rules.clear();
      }
    }
    if (rules.size() == 0)
    {
      throw new GenericException(fid, "No valid rules after parsing robots.txt");
    }
    return rules;
  }

  /**
   * Consume the next line from input.
   * Empty lines and comments are skipped; returns null at EOF.
   */
  private String _nextRealLine(BufferedReader br)
  {
    String line ;
    try
    {
      while ((line=br.readLine()) != null)
      {
        line = line.trim();
        // Only whole-line comments are skipped; a '#' later in the line stays part of it.
        if (line.length() != 0 && line.charAt(0) != '#')
        {
          break;
        }
      }
      return line;
    }
    catch (IOException ioe)
    {
      // Just return as though there were EOF.
      return null;
    }
  }

  /**
   * determine whether the URL is excluded by http robots.txt rules
   * 
   * @param rules - array of RobotsRule objects, may be null
   * @param url
   * @return true if the URL is excluded, false if indexable.
   */
  public boolean robotsExcludes(RobotsRule[] rules, CURL url)
  {
    // With a null URL or no rules, nothing is excluded.
    if (url == null) return false;

    int lim = rules == null ? 0 : rules.length;
    for (int j=0; j<lim; j++)
    {
      RobotsRule rr = rules[j];
      int result = rr.test(url);
      if (result != 0)
      {
        // The first rule with a non-zero result decides; -1 means excluded.
        return result == -1;
      }
    }
    return false;
  }

  /**
   * @param url
   * @return true if the URL hash was registered as a start URL
   */
  public boolean isStartURL(CURL url)
  {
    return startURLHash.contains(url.getURLHash());
  }
  
  public void addStartURLHash(CURL url)
  {
    Hash64 hash = url.getURLHash();
    startURLHash.add(hash);
  }

  private String _normalizeHostForPath (String path)
  {
    StringBuffer pathBuf = new StringBuffer();
    if (path.indexOf("[") > -1)
    {
      // we are dealing with IPv6 address
      int beginIndexHost = path.indexOf("[") + 1;
      int lastIndexHost = path.indexOf("]");
      if (lastIndexHost < beginIndexHost)
      {
        // something is not formated correctly;
        // return without formating
        return path;
      }
      pathBuf.append(path.substring(0, beginIndexHost)); //append http://
      String hostName = path.substring(beginIndexHost, lastIndexHost);
      
      int count = 0;
      for (int i=0; i < hostName.length(); i++)
      {
        char c = hostName.charAt(i);
        if (c == ':')
          count ++;
      }
      int index = hostName.indexOf("::");
      if (index > -1)
      {
        StringBuffer ipv6sb = new StringBuffer();
        // For "::1" a leading "0" is added so the first group is not empty, giving
        // "0:0:0:0:0:0:0:1".
        if (index == 0) // add "0" to the first 16-bit group
          ipv6sb.append("0");
        ipv6sb.append(hostName.substring(0, index));
        for (int j=0; j<8-count; j++)
        {
          ipv6sb.append(":0"); // append missing group of 16-bit 0's
        }
        ipv6sb.append(":");
        // A trailing "::" gets a final "0" group for the same reason.
        if (index == hostName.length()-2)
          ipv6sb.append("0");
        else
          ipv6sb.append(hostName.substring(index+2));
        hostName = ipv6sb.toString();
      }
      StringBuffer buf = new StringBuffer();
      int i = 0;
      int index1 = 0;
      int index2 = hostName.indexOf(':');
      do
      {
        // Strip leading zeros from each group, keeping at least one digit.
        for (i=index1; i < index2-1; i++)
        {
          char c = hostName.charAt(i);
          if (c != '0')
            break;
        }
        // The last group has no ':' after it, so it is appended without a separator and the loop
        // ends.
        if (index2 == hostName.length())
        {
          buf.append(hostName.substring(i, index2));
          break;
        }
        buf.append(hostName.substring(i, index2+1));
        index1 = index2 + 1;
        index2 = hostName.indexOf(':', index1);
        if (index2 == -1)
          index2 = hostName.length();
      }
      while (true);
      pathBuf.append(buf);  // ipv6 address is normalized
      // The ']' and everything after it (port and path) are copied back unchanged.
      pathBuf.append(path.substring(lastIndexHost, path.length())); // append port and path
      path = pathBuf.toString();
      return path;
    }
    // The host runs from just after "://" (or from the start) up to the first ':' (port), else the
    // first '/', else the end of the text.
    int beginIndexHost = path.indexOf("://");
    if (beginIndexHost == -1)
    {
      beginIndexHost = 0;
    }
    else
    {
      beginIndexHost += 3;
    }
    int lastIndexHost = path.indexOf(':', beginIndexHost);
    if (lastIndexHost == -1)
    {
      lastIndexHost = path.indexOf('/', beginIndexHost);
      if (lastIndexHost == -1)
      {
        lastIndexHost = path.length();
      }
    }
    if (lastIndexHost < beginIndexHost)
    {
      // something is not formated correctly;
      // return without formating
      return path;
    }
    pathBuf.append(path.substring(0, beginIndexHost));
    String hostName = path.substring(beginIndexHost, lastIndexHost);
    int indexDot = hostName.lastIndexOf('.');
    if (indexDot == -1 || indexDot > hostName.length()-1) 
    {
      // host is not a qualified name
      // return without formating
      return path;
    }
    // Only numeric hosts are rewritten: every character after the last dot must be a digit or '*',
    // so names such as "testsite.example" are returned unchanged.
    for (int i = indexDot + 1; i < hostName.length(); i++)
    {
      if ((hostName.charAt(i) == '*' || hostName.charAt(i) >= '0') && hostName.charAt(i) <= '9')
        continue;
      return path;
    }
    StringBuffer buf = new StringBuffer();
    int i = 0;
    int index1 = 0;
    int index2 = hostName.indexOf('.');
    do
    {
      // Strip leading zeros from each group, keeping at least one digit, so "010.0.0.1" gives
      // "10.0.0.1".
      int lastDigit = (hostName.charAt(index2) == '.') ? index2 - 1 : index2;
      for (i=index1; i < lastDigit; i++)
      {
        char c = hostName.charAt(i);
        if (c != '0')
          break;
      }
      buf.append(hostName.substring(i, index2+1));
      // The final group is marked by index2 being set to the last character, because no '.'
      // follows it.
      if (index2 == hostName.length() - 1)
        break;
      index1 = index2 + 1;
      index2 = hostName.indexOf('.', index1);
      if (index2 == -1)
        index2 = hostName.length() - 1;
    }
    while (true);
    pathBuf.append(buf);
    pathBuf.append(path.substring(lastIndexHost, path.length()));
    path = pathBuf.toString();
    return path;
  }

  /**
   * Builds instances with types 2, 4 and 3 from the same test lines. Since all the lines are
   * "prefix" rules, the follow and index instances keep no prefix rules and fall back to their
   * default sense of 1. Only the prefix instance gets the exclude pattern.
   */
  public static void main(String[] args)
  {
    try
    {
      WebSpace ws = new WebSpace("test",1,2);
      ws._initExcludePattern("\\.jpg|\\.gif");
      ws._load2(s_testLines);
      ws._postLoad();
      WebSpace wsi = new WebSpace("test",1,4);
      wsi._load2(s_testLines);
      wsi._postLoad();
      WebSpace wsf = new WebSpace("test",1,3);
      wsf._load2(s_testLines);
      wsf._postLoad();
      
      for (int j=0; j<s_testURLs.length; j++)
      {
        CURL u = new CURL(s_testURLs[j]);
        System.out.println("Is "+u+" (prefix) allowed? "+(ws.isAllowed(u)?"yes":"no"));
        System.out.println("Is "+u+" (follow) allowed? "+(wsf.isAllowed(u)?"yes":"no"));
        System.out.println("Is "+u+" (index) allowed? "+(wsi.isAllowed(u)?"yes":"no"));

        URLStatus us = ws.isAllowedDetail(u);

        System.out.print("Detail "+u+":     ");
        System.out.print((us.getStatus()==1?"yes":"no"));
        System.out.println(" "+us.getRule());

        System.out.println("Is "+u+" excluded? "+(ws.isExcluded(u)?"yes":"no"));
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Two allows followed by a forbid, which _postLoad groups into two aggregates.
   */
  private static String[] s_testLines = {
      "allow prefix http://testsite.example/",
      "allow prefix http://testsite.example/urlpathA/text.*",
      "forbid prefix http://testsite.example/*"
  };
  /**
   * The ".jpg" URL exercises the exclude pattern set in main.
   */
  private static String[] s_testURLs = {
      "http://testsite.example/urlpathB/",
      "http://testsite.example/urlpathB",
      "http://testsite.example/urlpathA/text.html",
      "http://testsite.example/urlpathA/text.jpg"
  };
	
	
} // WebSpace
