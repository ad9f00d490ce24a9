/*
 * Holds one crawler's crawl-space settings: allow/deny rules, a file-extension exclude pattern,
 * Lotus Domino link-rewriting settings and soft-error page rules. Callers fill it through addRule,
 * the setters and addDominoExclusion, then call update, which compiles the rules and exclude
 * pattern into a new WebSpace; getWebSpace returns null until update has succeeded once. During
 * crawling, handleDomino rewrites a fetched record's outlinks: it either drops same-host
 * section-expansion links or merges every expanded section into one URL. toXML and getHash publish
 * the same state, and the hash lets callers tell whether DNS- or rule-relevant settings changed.
 */
package com.ibm.es.nuvo.crawler.web.configuration.space;

import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.config.InvalidRuleException;
import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig;
import com.ibm.es.nuvo.crawler.web.configuration.UpdatableConfiguration;
import com.ibm.es.nuvo.crawler.web.db.CrawlRec;
import com.ibm.es.nuvo.crawler.web.http.HTTPCategory;
import com.ibm.es.nuvo.crawler.web.net.CURL;
import com.ibm.es.nuvo.crawler.web.rule.WebSpace;
import com.ibm.es.nuvo.crawler.web.util.TaggerUtil;
import com.ibm.es.nuvo.logging.ExtendedLogger;
import com.ibm.es.nuvo.util.XMLTagger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Manages rules with respect to crawl space for a specific crawler
 */
public class RuleConfig implements UpdatableConfiguration, PublishableConfig {

    private final static ExtendedLogger tracer = ExtendedLogger.getLogger("NuvoTracer." + RuleConfig.class.getName());

    /**
     * Regex alternation of file-extension pieces that is not applied here; update hands it to
     * WebSpace, toXML writes it, and getHash folds it into the rule hash.
     */
    private String excludePattern = "\\\\.jar|\\\\.ear|\\\\.war|\\\\.pkg|\\\\.bmp|" +
    		"\\\\.png|\\\\.wmv|\\\\.jpg|\\\\.jpeg|\\\\.gif|\\\\.bz2|\\\\.dvi|\\\\.rpm|\\\\.swf|" +
    		"\\\\.ram|\\\\.rm|\\\\.ra|\\\\.wav|\\\\.mp3|\\\\.mp2|\\\\.vrml|\\\\.mpeg|" +
    		"\\\\.mpg|\\\\.mov|\\\\.avi|\\\\.tif|\\\\.eps|\\\\.class|\\\\.exe|\\\\.asx|\\\\.asf|\\\\.c|\\\\.o|\\\\.h|\\\\.dll|\\\\.so|\\\\.a|\\\\.msi" +
    		"|\\\\.ico|\\\\.css|\\\\.js";

    //Hosts that match this DO NOT have domino exclusion rules applied.
    private List<String> dominoExclusion = new ArrayList<String>(1);
    //These are the patterns used to apply domino exclusion rules to URLs.  A matching one indicates that the rule applies
    private String dominoBaseExclusion = ".*ExpandSection.*|.*ExpandOutline.*";
    /**
     * Both patterns go to String.matches, so they must match the whole URL: the base pattern is
     * tested on the fetched page URL, the relative one on each same-host outlink.
     */
    private String dominoRelExclusion = ".*ExpandSection.*|.*ExpandOutline.*";

    /**
     * Kept in insertion order and passed unchanged to WebSpace.configure.
     */
    private List<RuleEntry> rules = new ArrayList<RuleEntry>();
    private SoftErrorConfig softErrorConfig = new SoftErrorConfig();
    
    /**
     * Matches '?' or '!' followed by OpenDocument or OpenPage; the text before the match is the
     * page's Domino base.
     */
    private static Pattern m_openDocPage = Pattern.compile("[\\?!][Oo]pen([Dd]ocument|[Pp]age)");
	/**
	 * Links that would run a delete, edit, create or save document operation are dropped during
	 * section globbing.
	 */
	private static Pattern m_forbiddenOps = Pattern.compile("[\\?!]([dD]elete|[eE]dit|[cC]reate|[sS]ave)[dD]ocument");
	/**
	 * Captures the ExpandSection value up to the next '&'; only the first occurrence in a URL is
	 * read.
	 */
	private static Pattern m_expandSection = Pattern.compile("expandsection=([^&]*)", Pattern.CASE_INSENSITIVE);

    private WebSpace webSpace;

    public String getDominoBaseExclusion() {
        return dominoBaseExclusion;
    }
    public void setDominoBaseExclusion(String dominoBaseExclusion) {
        this.dominoBaseExclusion = dominoBaseExclusion;
    }

    public List<String> getDominoExclusion() {
        return dominoExclusion;
    }
    public void setDominoExclusion(List<String> dominoExclusion) {
        this.dominoExclusion = dominoExclusion;
    }
    public void addDominoExclusion(String domainExclusionEntry) {
        dominoExclusion.add(domainExclusionEntry);
    }

    public String getDominoRelExclusion() {
        return dominoRelExclusion;
    }
    public void setDominoRelExclusion(String dominoRelExclusion) {
        this.dominoRelExclusion = dominoRelExclusion;
    }
    public String getExcludePattern() {
        return excludePattern;
    }
    public void setExcludePattern(String excludePattern) {
        this.excludePattern = excludePattern;
    }

    public List<RuleEntry> getRules() {
        return rules;
    }

    /**
     * The type is matched case-insensitively against PREFIX, DOMAIN or ADDRESS, so "domain" works.
     * Any other name, or a null type whose toUpperCase throws, is logged at FINE and the rule is
     * dropped; the pattern is not checked until update.
     */
    public void addRule(String type, String pattern, boolean allow)
    {
        RuleEntry entry = null;
        RuleEntry.RuleType ruleType;

        // verify that the type is valid
        try {
            ruleType = RuleEntry.RuleType.valueOf(type.toUpperCase());
        } catch (Exception exception) {
            tracer.log(Level.FINE, "Invalid rule", exception);
            return;
        }
        entry = new RuleEntry(ruleType, pattern, allow);
        this.rules.add(entry);
    }
    
    public WebSpace getWebSpace() {
        return webSpace;
    }

    public SoftErrorConfig getSoftErrorConfig() {
        return softErrorConfig;
    }

    /**
     * Handle Domino rewrites on URL list
     */
    public void handleDomino(CrawlRec rec) {
        // Domino treatment via Domino Rule on URL
        String serverID = rec.getServerID();

        // The record is rewritten only if it is followable, its new HTTP status carries content,
        // and its server ID starts with "Lotus"; the null check must run before startsWith.
        if (rec.isNoFollow() || !HTTPCategory.hasContent(rec.getNewHTTPStatus()) || serverID == null || !serverID.startsWith("Lotus")) {
            return;
        }

        CURL url = rec.getURL();
        String hostname = url.getHostname();
        // Entries must equal the hostname exactly and case-sensitively; hosts that match keep
        // their outlinks untouched.
        for(String exclude:dominoExclusion) {
            if(exclude.equals(hostname)) {
                return;
            }
        }

        List<CURL> newOutLinks = null;
        List<CURL> outLinks = rec.getOutLinks();
        // A page URL that fully matches the base pattern has its same-host expansion outlinks
        // removed; any other page gets its sections merged into its open-page outlinks. The
        // result, which may be null, replaces the record's outlinks.
        if (url.toString().matches(dominoBaseExclusion))
            newOutLinks = _doDominoExclusions(outLinks, url);
        else
            newOutLinks = _doDominoGlobbing(outLinks, url);
        rec.setOutLinks(newOutLinks);
        return;
    }   // handleDomino
    
    /**
     * Apply domino section exclusion rules
     */
    private List<CURL> _doDominoExclusions(List<CURL> outLinks, CURL curl)
    {
        // A null list stays null. Links on other hosts, and same-host links that do not match
        // dominoRelExclusion, are copied in order; the list is created lazily, so null comes back
        // when every link is removed.
        if (outLinks == null) return null;
        List<CURL> excisionsApplied = null;
        for (Iterator<CURL> links = outLinks.iterator(); links.hasNext();)
        {
            CURL crawlURL = links.next();
            // if outlink is to an (internal) page which matches the pattern we don't add it
            if (!(crawlURL.getHostHash().equals(curl.getHostHash()) && crawlURL.toString().matches(dominoRelExclusion)))
            {
                if (excisionsApplied == null)
                    excisionsApplied = new ArrayList<CURL>();
                excisionsApplied.add(crawlURL);
            }
        }
        return excisionsApplied;
    }   // _doDominoExclusions

    /**
     * Apply domino section inclusion rules
     */
    private List<CURL> _doDominoGlobbing(List<CURL> outLinks, CURL curl)
    {
        // compute whether this page is an open document/page URL, its domino
        // base URL, and all the sections expanded by the page and its outlinks
        Matcher matcher = m_openDocPage.matcher(curl.toString());
        if (!matcher.find())
            return outLinks;    // not an open document/page URL
        String domBase = curl.toString().substring(0, matcher.start());
        HashSet<String> allSections = new HashSet<String>();
        _cumulateExpandedSections(curl, allSections);    // sections expanded by the page itself
        // Gathers sections from the page and from every outlink under the same base. With page
        // section {1} and an outlink ending "?OpenDocument&ExpandSection=2,3", the set becomes
        // {1,2,3}.
        for (Iterator<CURL> links = outLinks == null ? null : outLinks.iterator(); links != null && links.hasNext();)
        {
            CURL crawlURL = links.next();
            if (!crawlURL.toString().startsWith(domBase))
                continue;
            _cumulateExpandedSections(crawlURL, allSections);    // outlink shares the domino base
        }
        if (allSections.size() == 0)
            return outLinks;    // no URL expands, leave it as is
        
        // for all links match page domino base, replace with concatenated combo 
        List<CURL> newOutlinks = new ArrayList<CURL>();
        for (Iterator<CURL> links = outLinks == null ? null : outLinks.iterator(); links != null && links.hasNext();)
        {
            CURL link = links.next();
            boolean removeSelf = true;
            CURL concatURL = null;
            // This loop body runs at most once, and only for links under domBase; break exits it
            // early. A forbidden-operation link is dropped, a link that is not an open page is
            // kept, and an open-page link is replaced.
            for (boolean isMatch = true; isMatch && link.toString().startsWith(domBase); isMatch = false) {
            // bail out if link triggers forbidden op
            if  (m_forbiddenOps.matcher(link.toString()).find()) {
                removeSelf = false;
                break;
            }
            // swap in replacement if link is also an open page URL
            Matcher openLink = m_openDocPage.matcher(link.toString());
            if (!openLink.find())
                break;    // leave it as is if not
            removeSelf = false;
            if (concatURL != null)
                break;    // no more than one replacement per outlink
            StringBuilder concat = new StringBuilder();
            // Builds the link up to the end of its open marker, then "&ExpandSection=" and all
            // collected sections joined by commas, e.g. "...d?OpenDocument&ExpandSection=1,2,3";
            // HashSet order is not fixed. An invalid result is omitted, and the original link is
            // still dropped.
            concat.append(link.toString().substring(0, openLink.end()));
            concat.append("&ExpandSection=");
            for (Iterator<String> sections = allSections.iterator(); sections.hasNext();)
            {
                concat.append(sections.next());
                if (sections.hasNext())
                    concat.append(",");
            }
            concatURL = new CURL(concat.toString());
            if (concatURL.isValid())
                newOutlinks.add(concatURL);
            }
            // removeSelf stays true only for links outside domBase or links that are not open-page
            // URLs, and those are carried over unchanged.
            if (removeSelf)
            newOutlinks.add(link);
        }   // next link
        return newOutlinks.size() == 0 ? null : newOutlinks;
    }   // _doDominoGlobbing
    private void _cumulateExpandedSections(CURL curl, HashSet<String> allSections)
    {
        Matcher domSections = m_expandSection.matcher(curl.toString());
        if ((!domSections.find()) || domSections.group(1) == null)
            return;
        // Splits on space, tab, comma or hyphen and skips empty pieces, so "ExpandSection=1.2,3-4"
        // adds "1.2", "3" and "4"; the set removes duplicates across URLs.
        String[] sections = domSections.group(1).split("[ \t,-]", 0);
        int length = sections == null ? 0 : sections.length;
        for (int iter = 0; iter < length; iter++)
            if (sections[iter] != null && sections[iter].length() > 0)
                allSections.add(sections[iter]);
        return; 
    }   //  _cumulateExpandedSections

    public void update() throws InvalidRuleException {
        // The WebSpace is configured before it is assigned, so if configure throws
        // InvalidRuleException the previous webSpace stays published.
        WebSpace webSpace = new WebSpace(1);
        webSpace.configure(this.rules);
        webSpace.setExcludePattern(excludePattern);
        this.webSpace = webSpace;
    }

    /**
     * DominoRule omits null pattern attributes and writes one UnRestrictedServer child per
     * excluded host.
     */
    public void toXML(XMLTagger tagger) {
        tagger.openStartElement("Rules");
        tagger.closeTag();

        TaggerUtil.addSimpleValue(tagger, "ExcludePattern", excludePattern);

        tagger.openStartElement("DominoRule");
        if (dominoBaseExclusion != null) {
            tagger.writeAttr("BaseExclusion", dominoBaseExclusion);
        }
        if (dominoRelExclusion != null) {
            tagger.writeAttr("RelativeExclusion", dominoRelExclusion);
        }
        tagger.closeTag();
        for (String domain : dominoExclusion) {
            TaggerUtil.addSimpleValue(tagger, "UnRestrictedServer", domain);
        }
        tagger.endElement("DominoRule");

        // Domain rules
        tagger.openStartElement("DomainRules");
        tagger.closeTag();
        for (RuleEntry rule : rules) {
            rule.toXML(tagger);
        }
        tagger.endElement("DomainRules");

        // Soft-Error rules
        softErrorConfig.toXML(tagger);

        tagger.endElement("Rules");
    }

    /**
     * Parts are combined with XOR, so rule order does not matter and two entries with the same
     * pattern and allow flag cancel each other out. DNS uses only ADDRESS rules. RULE, HTTP and
     * HTTPS hash the concatenated patterns and then add PREFIX and DOMAIN rules. Other types give
     * 0, and excluded hosts and soft-error pages never count.
     */
    public long getHash(HashType htype) {
        long hash = 0;

        switch (htype) {
        case DNS:
            // Include rule's IP address pattern
            for (RuleEntry rule : rules) {
                if (rule.getType() != RuleEntry.RuleType.ADDRESS) {
                    continue;
                }
                long ruleHash = rule.getHash(htype);
                if (ruleHash != 0) {
                    hash ^= ruleHash;
                }
            }
            break;
        case RULE:
        case HTTP:
        case HTTPS:
            // Include exclude pattern and domino rules
            hash = new Hash64(excludePattern+dominoBaseExclusion+dominoRelExclusion).longValue();

            // Include prefix and domain rules
            for (RuleEntry rule : rules) {
                if (rule.getType() != RuleEntry.RuleType.PREFIX && rule.getType() != RuleEntry.RuleType.DOMAIN) {
                    continue;
                }
                long ruleHash = rule.getHash(htype);
                if (ruleHash != 0) {
                    hash ^= ruleHash;
                }
            }
            break;
        default:
            break;
        }

        return hash;
    }

    public static enum RuleTypes {
        DOMINO, DOMAIN, SOFT_ERROR
    }

    /**
     * DOMINO clears only the excluded-host list, not the two patterns; webSpace changes only on
     * the next update.
     */
    public void clear(RuleTypes rt) {
        switch(rt) {
        case DOMAIN :
            rules.clear();
            break;
        case DOMINO :
            dominoExclusion.clear();
            break;
        case SOFT_ERROR :
            softErrorConfig.clear();
            break;
        default :
            break;
        }
    }

}
