package com.ibm.es.wc.uf;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.adm.FeatureEnabledFromFileNotice;
import com.ibm.es.wc.err.adm.FeatureNotEnabledNotice;
import com.ibm.es.wc.err.cfg.ConfigFileLoadFailedException;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.th.WCRunnableImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * SoftErrorHandler
 * 
 * <p>Provides soft error detection to the crawler: a page whose title and content
 * match a configured rule for its site gets a replacement response code.
 * <p>This class uses a configuration file named <code>soft_errors.cnf</code>
 * located in the configured <code>config</code> directory.
 * 
 * <blockquote><pre>
 * # This is a comment
 * # Each entry is a site pattern, a title pattern, a content pattern
 * # and a replacement code, ended by a blank line.
 * # Entries with the same site pattern are gathered under one site.
 * # Patterns use asterisk wildcards.
 * 
 * http://www.example.example
 * *Not Found*
 * *
 * 404
 * 
 * </pre></blockquote>
 */
public class SoftErrorHandler
   extends WCRunnableImpl
   {

   /**
    * The logger is shared by every instance of this class.
    */
   private static Logger   logger    = LogManager.instance().getLogger(SoftErrorHandler.class);
   private static final String s_agent = "SoftErr";
   private static final String s_filename = "soft_errors.cnf";

   private SoftErrorHandler()
      throws WebCrawlerException
      {
      super(s_agent);
      }


   /**
    * Provides the singleton instance of this class.
    * @throws WebCrawlerException if the singleton instance cannot be created
    * @return the non-null singleton instance.
    */
   public static SoftErrorHandler instance()
      throws WebCrawlerException
      {
      // Creation happens under the lock, so concurrent first calls all get the same instance.
      // configure must still be called on that instance before _clientInit reads m_configDirPath.
      synchronized (s_instanceLock)
         {
         if (s_instance == null)
            {
            s_instance = new SoftErrorHandler();
            }
         }
      return s_instance;
      }
   /**
    * Singleton instance.  The singleton instance, or <code>null</code> if it's never been retrieved.
    */
   private static SoftErrorHandler s_instance = null;
   /** Synchronization object to insure instance creation is MT-safe. */
   private static Object s_instanceLock = new Object();

   /**
    * Provides configuration.
    * <p>Configuration must be called before <code>_clientInit()</code>.
    * @param configDirPath   the non-null path to the <code>config</code>directory.
    */   
   public void configure(String configDirPath)
      {
      m_configDirPath = configDirPath;
      }
   /**
    * Path to the <code>config</code> directory.
    */   
   private String m_configDirPath;
   
   /**
    * Initializes client data.
    * <p>Reads the config file parses the input lines to build the site list.
    * @throws Exception under indeterminate circumstances and conditions.
    */
   @Override
   public void _clientInit()
      throws Exception
      {
      // The same id is passed to every notice and error that this method logs.
      int fid = 1073743751;
      // If configure was never called, the parent is null and the file name is resolved on its
      // own.
      File f = new File(m_configDirPath, s_filename);
      // A missing or unreadable file is not an error. The feature stays disabled and
      // getReplacementCode returns 0 for every page.
      if (!f.canRead())
         {
         logger.info((new FeatureNotEnabledNotice(fid,s_agent,s_filename)).getCrawlerMessage());
         return;
         }
      FileReader fr = null;
      BufferedReader br = null;
      SiteEntry siteEntry = null;
      TCCEntry tccEntry = null;
      int lineNumber = 0;
      try
         {
         // fr is kept separately so the finally block can close it.
         br = new BufferedReader(fr = new FileReader(f));
         String line = null;
         for (line = br.readLine(); line != null; line = br.readLine())
            {
            line = line.trim();
            // Every line read is counted, including blank and comment lines, so a load error names
            // the file line being parsed.
            lineNumber++;
            // A blank line closes the open entry, and blank lines with no open entry do nothing.
            // An entry closed before its code line is still added, but it is never valid and so
            // never matches.
            if (line.length() == 0) // end of the entry
               {
               if (tccEntry != null)
                  {
                  siteEntry.add(tccEntry);
                  }
               tccEntry = null;
               continue;
               }
            // A line is a comment only when its first non-blank character is '#'. Comments do not
            // close an open entry, and no pattern line can start with '#'.
            if (line.charAt(0) == '#')   // comment
               {
               continue;
               }
            // The lists are rebuilt here if a previous failed load left them null.
            if (m_siteList == null)
               {
               m_siteList = new LinkedList<SiteEntry>();
               m_siteMap = new HashMap<String,SiteEntry>();
               }
            if (tccEntry == null)
               {
               siteEntry = m_siteMap.get(line);
               if (siteEntry == null)
                  {
                  m_siteMap.put(line,siteEntry = new SiteEntry(line));
                  // m_siteList keeps first-seen order, which is the order in which
                  // getReplacementCode tries sites.
                  m_siteList.addLast(siteEntry);
                  }
               tccEntry = new TCCEntry();
               continue;
               }
            // Lines after the site fill the title, content and code in turn. A bad code or a
            // fourth line throws, and the catch below reports the line number.
            tccEntry.add(line);
            }
         // The last entry need not be followed by a blank line.
         if (tccEntry != null)
            {
            siteEntry.add(tccEntry);
            }
         
         // The feature is enabled only once the whole file has parsed without an exception.
         m_enabled = true;
         logger.info((new FeatureEnabledFromFileNotice(fid,s_agent,f.getPath())).getCrawlerMessage());
         }
      catch (Exception e)
         {
         // This path never sets m_enabled, so getReplacementCode keeps returning 0 instead of
         // walking the null site list.
         logger.error((new ConfigFileLoadFailedException(fid,f.getPath(),lineNumber,e)).getCrawlerMessage());
         m_siteList = null;
         m_siteMap = null;
         }
      finally
         {
         // Each reader is closed on its own and close failures are ignored, so one failure cannot
         // keep the other from being closed.
         if (fr != null)
            {
            try { fr.close(); fr = null; } catch (Exception e) { fr = null; }
            }
         if (br != null)
            {
            try { br.close(); br = null; } catch (Exception e) { br = null; }
            }
         }
      }

   /**
    * Indicates whether this class is enabled.
    * @return <code>true</code> if conditions are good.
    */   
   public boolean isEnabled()
      {
      return m_enabled;
      }
   private boolean m_enabled;
   
   /**
    * Provides a replacement fetch-response code for soft pages.
    * @param url  the non-null URL to be fetched.
    * @param title   the page's title text, or <code>null</code> if there was none.
    * @param content   the page's pure content, or <code>null</code> if there was none.
    * @return the replacement code, which is typically a 400 or 500 class HTTP response code,
    *    or <code>0</code> if there is no match.
    */
   public int getReplacementCode(CURL url, String title, String content)
      {
      // This check also guards m_siteList, which is null after a failed load.
      if (!m_enabled)
         {
         return 0;
         }
      // The first site whose URL pattern matches ends the search, even when none of its rules
      // match and it returns 0. Later sites that also match the URL are then never tried.
      for (Iterator<SiteEntry> it=m_siteList.iterator(); it.hasNext();)
         {
         SiteEntry siteEntry = it.next();
         int code = siteEntry.getReplacementCode(url,title,content);
         if (code >= 0)
            {
            return code;
            }
         }     
      return 0;
      }

   /**
    * Dumps data about this instance.
    * @return formatted data in a string.
    */
   public String dump()
      {
      StringBuffer sb = new StringBuffer();
      sb.append("SoftErrorHandler status\n");
      sb.append("Active=" + m_enabled + "\n");
      sb.append("Number of sites=" + (m_siteList == null ? 0 : m_siteList.size()) + "\n");
      if (m_siteList != null)
         {
         for (Iterator it = m_siteList.iterator(); it.hasNext();)
            {
            sb.append(((SiteEntry) it.next()).dump());
            }
         }
      return sb.toString();
      }

   /**
    * List of site entries.  This is <code>null</code> if loading the config file failed.
    * Note that the site's insertion order is preserved.
    */
   private LinkedList<SiteEntry> m_siteList = new LinkedList<SiteEntry>();
   /**
    * Mapping of site keys with their <code>SiteEntry</code> objects.
    * This exists so we can quickly map new site strings with existing site entries.
    * This is <code>null</code> if loading the config file failed.
    */
   private HashMap<String,SiteEntry> m_siteMap = new HashMap<String,SiteEntry>();

   /**
    * Inner private class for site entries.
    */
   private static class SiteEntry
      {      
      /**
       * Creates a <code>SiteEntry</code> from the original URL pattern.
       * <p>The url is normalized before it is stored.
       * @param url  the unnormalized site pattern.
       */
      public SiteEntry(String url)
         {
         m_url = new Pat(normalizeUrl(url));
         }
      /** The normalized url pattern. */
      private Pat m_url;

      /**
       * Adds <code>TCCEntry</code>s to this site entry.
       * @param tccEntry  the non-null title-content-code TCC entry.
       */
      public void add(TCCEntry tccEntry)
         {
         m_tccs.addLast(tccEntry);
         }
      /**
       * Computes the replacement code.
       * @param url  the non-null URL being fetched.
       * @param title   the page's title text, or <code>null</code> if there was none.
       * @param content   the page's pure content, or <code>null</code> if there was none.
       * @return a negative replacement code to indicate that the page was not a soft error of this site,
       *      zero to indicate that the page is appropriate, or a positive value which is the replacement.
       */
      public int getReplacementCode(CURL url, String title, String content)
         {
         // Returning -1 lets the caller go on to later sites.
         if (m_tccs.size() == 0)
            {
            return -1;
            }
         if (!m_url.matches(url.toString()))
            {
            return -1;
            }
         for (Iterator it = m_tccs.iterator(); it.hasNext();)
            {
            TCCEntry tccEntry = (TCCEntry) it.next();
            int code = tccEntry.getReplacementCode(title,content);
            // Only a positive code replaces. Rules that are invalid, do not match, or carry a code
            // of zero or below are passed over.
            if (code > 0)
               {
               return code;  // positive code
               }
            }
         // The URL matched this site but no rule matched, and the caller stops on this 0.
         return 0; // no replacement  
         }
            

      /**
       * Dumps data about this instance.
       * @return formatted data in a string.
       */
      public String dump()
         {
         StringBuffer sb = new StringBuffer();
         sb.append("Site=" + m_url.original() + "\n");
         for (Iterator it=m_tccs.iterator(); it.hasNext();)
            {
            sb.append(((TCCEntry) it.next()).dump());
            }
         return sb.toString();
         }

      /**
       * Normalizes a URL as follows.
       * <ul>
       *   <li> Forces a port number if the it's not available.
       * </ul>
       * @param url  the non-null URL to normalize.
       * @return non-null normalized URL.
       */
      private String normalizeUrl(String url)
         {
         String[] protocolPrefixes = 
            {
            "http://",
            "https://"
            };
         int[] defaultPortNumbers =
            {
            80,
            443
            };
         // Prefixes are matched case-insensitively, but the port is added to the url as written.
         String urlLC = url.toLowerCase();
         StringBuffer sb = new StringBuffer();
         String normUrl = null;
         for (int i=0; i<protocolPrefixes.length; i++)
            {
            if (!urlLC.startsWith(protocolPrefixes[i]))
               {
               continue;
               }
               
            // check for a specified port
            
            int startPos = protocolPrefixes[i].length();
            if (url.charAt(startPos) == '[') // ipv6 address follows
               {
               startPos = url.indexOf(']', startPos + 1);
               // Without a closing bracket the url is returned unchanged.
               if (startPos < 0)
                  {
                  break; // bad url format
                  }
               }
            // Any colon after the host start, even one in the path, counts as an explicit port and
            // leaves the url unchanged.
            if (url.indexOf(':',startPos) >= 0)
               {
               break;
               }
            // no specified port

            int slashPos = url.indexOf("/",startPos);
            if ((slashPos < 0) && !url.endsWith("*"))
               {
               sb.append(url);
               sb.append(':').append(defaultPortNumbers[i]);
               normUrl = sb.toString();
               }
            else if ((slashPos > 0) && (('*' != url.charAt(slashPos - 1))))
               {
               sb.append(url.substring(0,slashPos)); // host
               sb.append(':').append(defaultPortNumbers[i]);
               sb.append(url.substring(slashPos));  // path
               normUrl = sb.toString();
               }
            break; // one protocol prefix only
            }
         // Other schemes, and every case above that breaks out early, keep the url as given.
         return ((normUrl == null) ? url : normUrl );
         }
      
      
      /**
       * List of TCC (title-content-code) entries for this site.
       */
      private LinkedList<TCCEntry> m_tccs = new LinkedList<TCCEntry>();
      } // SiteEntry

   
   /**
    * Inner private class for title-content-code TCC value entries.
    * Here's an example individual entry, note the presence of the TCC and code,
    * but it's not yet part of a collection of such TCC objects.
    * This class models a Title, Content, and Code, commonly referred to as a TCC.
    * <blockquote><code><pre>
    * *Not Found*
    * *
    * 404
    * </pre></code></blockquote>
    */
   private static class TCCEntry
      {
      public TCCEntry()
         {
         ;
         }

      /**
       * The title pattern.
       */
      private Pat m_title;
      /**
       * The content pattern.
       */
      private Pat m_content;
      /**
       * The code to be substituted when a provided <code>title</code> and 
       * <code>content</code> match this TCC object's patterns.
       */
      private int m_code;
      /**
       * Indicates whether this TCC entry is valid.
       * Note the validity has to do with the configuration of the rule itself, 
       * not with it's ability to actually classify content.
       */
      private boolean m_valid;
      
      /**
       * Computes the replacement code.
       * @param title   the page's title text, or <code>null</code> if there was none.
       * @param content   the page's pure content, or <code>null</code> if there was none.
       * @return a negative replacement code to indicate that the page was not a soft error of this site,
       *      zero to indicate that the page is appropriate, or a positive value which is the replacement.
       */
      public int getReplacementCode(String title, String content)
         {
         // An entry is invalid when it never got its code line.
         if (!m_valid)
            {
            return -1;
            }
         // A null title or content matches only a pattern that is a lone '*'.
         if (!m_title.matches(title))
            {
            return -1;
            }
         if (!m_content.matches(content))
            {
            return -1;
            }
         return m_code;
         }

      /**
       * Adds entries to this collection.
       * <p>The first line is the title pattern, the second the content pattern
       * and the third the code, which makes the entry valid.
       * @param thing   the next non-null or non-blank line to use in this TCC entry.
       * @throws NumberFormatException if the code cannot be converted into an integer.
       * @throws IllegalStateException if a line follows the code.
       */
      public void add(String thing)
         throws NumberFormatException
         {
         // Lines fill the title, content and code in that order, and the code line is what makes
         // the entry valid.
         if (m_title == null)
            {
            m_title = new Pat(thing);
            }
         else if (m_content == null)
            {
            m_content = new Pat(thing);
            }
         else if (m_code == 0)
            {
            // A non-numeric code throws NumberFormatException, which fails the whole load.
            m_code = Integer.parseInt(thing);
            m_valid = true;
            }
         else
            {
            throw new IllegalStateException("too many lines in entry");
            }
         }


      /**
       * Indicates whether this TCC entry is valid.
       * Note the validity has to do with the configuration of the rule itself, 
       * not with it's ability to actually classify content.
       * @return <code>true</code> if this TCC entry is valid.
       */
      public boolean isValid()
         {
         return m_valid;
         }

      /**
       * Dumps data about this instance.
       * @return formatted data in a string.
       */
      public String dump()
         {
         StringBuffer sb = new StringBuffer();
         sb.append("Title=" + m_title.original() + "\n");
         sb.append("Content=" + m_content.original() + "\n");
         sb.append("Code=" + m_code + "\n");
         sb.append("  Title pattern: " + m_title + "\n");
         sb.append("  Content pattern: " + m_content + "\n");
         return sb.toString();
         }
      
      }
   
   /**
    * Inner private class for a pattern.
    * <p>Given a pattern string with asterisk wildcards, this class will match strings to it.
    * Patterns with zero wildcards are treated just as <code>String.equals</code>, 
    * only a lot slower.  
    * Patterns with wildcards are treated as many other wildcard applications do.
    * <blockquote>
    * '*abc' matches 'eightabc' and 'abc'
    * 'abc*' matches 'abcseven' and 'abc'
    * 'a*c' matches 'aabcc' and 'ac' but not 'a' or 'c' or 'b'
    * 'a**b' matches anything starting with 'a'
    * '*' matches anything, including nulls
    * </blockquote>
    */
   private static class Pat
      {
      /**
       * Create a <code>Pat</code> with the entire content being a string pattern.
       * @param pat the non-null, non-empty string pattern.
       * @throws IllegalArgumentException if the string is null or empty.
       */
      public Pat(String pat)
         {
         if ((pat == null) || (pat.length() == 0))
            {
            throw new IllegalArgumentException("empty string");
            }
         // each asterisk is doubled so that splitting yields an empty entry
         // for every wildcard; a leading or trailing pair is reduced to one
         m_original = pat;
         // For example, 'a*c' becomes 'a**c' and splits into [a][][c]. '*abc' becomes '**abc', is
         // trimmed to '*abc' and splits into [][abc]. '*' becomes '**', is trimmed to '*' and
         // splits into [][].
         String tmpString = m_original.replaceAll("\\*","**");
         if (tmpString.startsWith("**"))
            {
            tmpString = tmpString.substring(1);
            }
         if (tmpString.endsWith("**"))
            {
            tmpString = tmpString.substring(0,tmpString.length() - 1);
            }
         // A limit of -1 keeps trailing empty strings. Without it, 'abc*' (reduced to 'abc*')
         // would split into [abc] and lose its wildcard instead of giving [abc][].
         m_sa = tmpString.split("\\*",-1);
         if ((m_sa == null) || (m_sa.length==0))
            {
            return;
            }
         // Only wildcards produce empty entries, so a zero length marks a wildcard. 'a**b' gives
         // [a][][][][b], and matches stops at the first pair of adjacent wildcards.
         m_sal = new int[m_sa.length];
         for (int j=0;j<m_sal.length;j++)
            {
            m_sal[j] = m_sa[j].length();
            }
         }
      /**
       * The array of substrings between the asterisks.  
       * An empty entry stands for a wildcard.
       */
      private String[] m_sa;
      /**
       * The lengths of the substrings in <code>m_sa</code>.
       * The value in the array is zero if the entry is a wildcard, no other value is a wildcard.
       */
      private int[] m_sal;
      /**
       * The original pattern used to create this object.
       */
      private String m_original;

      /**
       * Matches a string against this pattern.
       * @param string the string key
       * @return true if the string is OK with this pattern.
       */  
      public boolean matches(String string)
         {
         if (string == null)
            {
            // only a lone wildcard matches null
            if ((m_sa.length == 2) && "".equals(m_sa[0]) && "".equals(m_sa[1]))
               {
               return true;
               }
            return false;
            }
         if ((m_sa == null) || (m_sa.length == 0))
            {
            return false;
            }
         // pos is where the next literal piece must begin. skipSW is set when that piece has
         // already been located by a search.
         int pos = 0;
         boolean skipSW = false;
         int lim = m_sa.length;
         // Take 'a*c' on 'aabcc': [a] matches at 0, giving pos 1. The wildcard finds the last 'c'
         // at 4, and [c] then moves pos to 5, the string length, so the string matches.
         for (int j=0; j<lim; j++)
            {
            if (!skipSW && !string.startsWith(m_sa[j],pos))
               {
               return false;
               }
            skipSW = false;
            if (m_sal[j] > 0)  // non-empty substring
               {
               pos += m_sal[j];  // move the position
               // A last literal piece must end exactly at the end of the string. The pattern 'abc'
               // rejects 'abcd' because pos is 3 of 4.
               if ((j+1 < lim) || (pos >= string.length()))  // we're not done, or we're beyond the end of the string
                  {
                  continue;
                  }
               // we're done, but not at the end of the string                  
               return false;
               }

            // wildcard occurred

            if (j + 1 >= lim) // done
               {
               return true;
               }
            // Two wildcards in a row accept the rest of the string.
            if (m_sal[j+1] == 0) // next subpattern is also a wildcard
               {
               return true;
               }

            // the last substring has to end the string, so it is searched from the end
            int from = pos;
            pos = (j + 2 == lim) ? string.lastIndexOf(m_sa[j+1]) : string.indexOf(m_sa[j+1],pos);
            // A position before from would overlap text already matched, so 'ab*b' rejects 'ab':
            // the last 'b' is at 1, before pos 2. Likewise, '*abc' on 'abcx' finds 0, and the next
            // step rejects it because 0 plus 3 falls short of 4.
            if (pos < from)
               {
               return false; // failed
               }
            skipSW = true; // the next substring is already found at pos
            continue;
            }
         // This is reached after the last literal piece ended the string.
         return true;
         }
      /**
       * Returns the original pattern used to construct this instance.
       * @return the original string pattern.
       */
      public String original()
         {
         return m_original;
         }
         

      /**
       * Presents data in this <code>Pat</code>.
       * @return a non-null string representation of this <code>Pat</code>.
       */
      @Override
      public String toString()
         {
         StringBuffer sb = new StringBuffer();
         for (int j=0, lim = m_sa.length; j<lim; j++)
            {
            sb.append("[" + m_sa[j] + "]");
            if (j+1 < lim)
               {
               sb.append("*");
               }
            }
         return sb.toString();
         }
      }
   
   } // SoftErrorHandler
