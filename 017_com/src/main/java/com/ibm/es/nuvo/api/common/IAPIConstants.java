/*
 * Holds the string constants used across the API layer: request parameter names, action values,
 * document content types, crawler type names and servlet context paths. Most are compile-time
 * constants that Java copies into the classes using them, so changing a value needs those classes
 * recompiled as well. The two servlet paths call ContextType, so they are set when the interface
 * is first initialized.
 */
package com.ibm.es.nuvo.api.common;

import com.ibm.es.nuvo.httplistener.ContextType;

public interface IAPIConstants 
{
  //Search API parameters
  public static final String PARAM_LOCALE = "locale";
  /**
   * The response format is read from the parameter named output, so the constant name and the wire
   * name differ.
   */
  public static final String PARAM_RESPONSE_FORMAT = "output";
  public static final String PARAM_COLLECTION_ID = "collection";
  public static final String PARAM_INDEX_ID = "index";
  public static final String PARAM_QUERY = "query";
  public static final String PARAM_START_OFFSET = "start";
  /**
   * The page size travels under the name results, while start gives the offset of the first
   * result.
   */
  public static final String PARAM_SIZE = "results";
  public static final String PARAM_QUERY_LANGUAGE = "queryLang";
  public static final String PARAM_RESULT_LANGUAGE = "resultLang";
  public static final String PARAM_XSL_STYLESHEET = "stylesheet";
  
  //Document API parameters
  public static final String PARAM_DOCUMENT_ID = "docid";
  /**
   * The document's content type is passed as doctype, and its value is normally one of the DOCTYPE
   * constants below.
   */
  public static final String PARAM_DOCUMENT_CONTENT_TYPE = "doctype";
  public static final String PARAM_DOCUMENT_METADATA = "metadata";
  public static final String PARAM_DOCUMENT_LAST_MODIFIED = "lastmodified";
  
  //Referenced by both Search and Document APIs
  public static final String PARAM_ACTION = "action";
  
  //Document API actions
  public static final String ACTION_ANALYZE_DOCUMENT = "analyzeDocument";
  public static final String ACTION_PING = "ping";
  public static final String ACTION_CREATE_COLLECTION = "createCollection";
  
  //Entity Analytics API parameters
  public static final String PARAM_USE = "use";
  public static final String PARAM_LANGUAGE = "language";
  public static final String PARAM_TIMEZONE = "timezone";

  //Entity Analytics actions
  public static final String ACTION_GET_COLLECTION_LIST = "getIndexList";

  public static final String PARAM_DETAIL = "detail";
  public static final String PARAM_ENABLE_NGRAM = "enablengram";
  public static final String COLLECTION_NOT_EXISTS_MSG_KEY_PREFIX = "R0012E";
  
  //encoding
  public static final String ENCODING_UTF8 = "UTF-8";
  
  //Document content types
  public static final String DOCTYPE_XSL  = "text/xsl";
  public static final String DOCTYPE_XML  = "text/xml";
  public static final String DOCTYPE_HTML = "text/html";
  public static final String DOCTYPE_PLAIN = "text/plain";
  public static final String DOCTYPE_ATOM = "application/atom+xml";
  public static final String DOCTYPE_OPENSEARCH = "application/opensearchdescription+xml";
  
  //Crawler types
  public static final String CRAWLER_TYPE_WEB = "web";
  public static final String CRAWLER_TYPE_FILE = "file";
  public static final String CRAWLER_TYPE_JDBC = "jdbc";  
  public static final String CRAWLER_TYPE_SHAREPOINT = "sharepoint";
  
  //Servlet names
  public static final String SERVLET_CONTEXT_API_MONITOR_APP = ContextType.Api.getContextPath() + "/monitor";
  /**
   * Unlike the monitor path, which appends /monitor, this is the context path exactly as
   * ContextType returns it.
   */
  public static final String SERVLET_CONTEXT_API_SEARCH_APP  = ContextType.ApiSearch.getContextPath();
}
