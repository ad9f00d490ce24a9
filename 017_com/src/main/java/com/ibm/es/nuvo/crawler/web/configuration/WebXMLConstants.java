/*
 * Slash-separated locations of elements in the crawler's task XML, built by string concatenation
 * from two roots, /WebCrawler and /Crawler, so each other constant is its parent path plus one
 * element name. The /WebCrawler children Robots, DNS and SSLCertification match the element names
 * that RobotConfig, IntervalConfig and SSLConfig write from toXML.
 */
package com.ibm.es.nuvo.crawler.web.configuration;

/**
 * WebCrawler task XML constants
 */
public interface WebXMLConstants {
    // WebCrawler
    public static final String WEB_CRAWLER = "/WebCrawler";
    /**
     * Every field here is implicitly public, static and final, and each refers only to constants
     * declared above it, since an initializer cannot use a later field by its simple name.
     */
    public static final String ROBOTS = WEB_CRAWLER + "/Robots";
    public static final String DNS = WEB_CRAWLER + "/DNS";
    public static final String SSL = WEB_CRAWLER + "/SSLCertification";
    public static final String BUCKET = WEB_CRAWLER + "/Bucket";
    
    //Crawler
    public static final String CRAWLER = "/Crawler";
    public static final String CRAWLER_ID = CRAWLER + "/CrawlerID";
    public static final String CRAWLER_NAME = CRAWLER + "/CrawlerName";
    public static final String DESCRIPTION = CRAWLER + "/Description";
    public static final String LANGUAGE = CRAWLER + "/Language";
    public static final String CODEPAGE = CRAWLER + "/Codepage";
    
    public static final String MAX_NUM_DOCS = CRAWLER + "/NumberOfMaxDocuments";
    public static final String MAX_PAGE_LENGTH = CRAWLER + "/MaxPageLength";
    public static final String MAX_NUM_CONNECTIONS = CRAWLER + "/NumberOfMaxConnections";
    public static final String MAX_DEPTH = CRAWLER + "/MaxPathDepth";
    public static final String NUM_LOG_URL = CRAWLER + "/NumberOfLogURL";
    /**
     * RecrawlInterval sits directly under /Crawler, not inside a group element.
     */
    public static final String RECRAWL = CRAWLER + "/RecrawlInterval";
    
    public static final String ACL = CRAWLER + "/ACL";
    public static final String ACCEPT_TYPE = ACL + "/AcceptType";
    public static final String ACCEPT_LANGUAGE = ACL + "/AcceptLanguage";
    public static final String META_TAGS = ACL + "/MetaTags";
    /**
     * Nested paths stack up, e.g. META_TAG is "/Crawler/ACL/MetaTags/MetaTag".
     */
    public static final String META_TAG = META_TAGS + "/MetaTag";
    public static final String GLOBAL_ACL = ACL + "/Global";
    
    public static final String AGENT = CRAWLER + "/Agent";
    public static final String AUTH = AGENT + "/Authentications";
    public static final String BASIC_AUTH = AUTH + "/Basic";
    public static final String FORM_AUTH = AUTH + "/Form";
    /**
     * Resolves to "/Crawler/Agent/Authentications/Form/Param".
     */
    public static final String FORM_PARAM = FORM_AUTH + "/Param";
    public static final String PROXIES = AGENT + "/Proxies";
    public static final String PROXY = PROXIES + "/Proxy";
    
    public static final String RULES = CRAWLER + "/Rules";
    public static final String DOMINO_RULE = RULES + "/DominoRule";
    /**
     * Three levels below CRAWLER: "/Crawler/Rules/DominoRule/UnRestrictedServer".
     */
    public static final String DOMINO_UNRESTRICTED = DOMINO_RULE + "/UnRestrictedServer";
    public static final String DOMAIN_RULES = RULES + "/DomainRules";
    public static final String RULE = DOMAIN_RULES + "/Rule";
    public static final String SOFT_ERROR_PAGES = RULES + "/SoftErrorPages";
    public static final String SOFT_ERROR_PAGE = SOFT_ERROR_PAGES + "/SoftErrorPage";
    
    public static final String START_URLS = CRAWLER + "/StartURLs";
    public static final String POLITENESS = CRAWLER + "/Politeness";
    public static final String SITE_POLITENESS = POLITENESS + "/SitePoliteness";
    /**
     * Built on START_URLS, not on the POLITENESS paths declared between them, giving
     * "/Crawler/StartURLs/URL".
     */
    public static final String START_URL = START_URLS + "/URL";
}
