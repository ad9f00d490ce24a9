/*
 * Argument object handed to a postparse plug-in for one crawled URL, wrapping its CrawlRec. Plain
 * getters read the crawl record's original values, while setters and add methods record the
 * plug-in's changes in separate fields and set m_modified. The getNew methods let the crawler read
 * the result afterwards. For metadata, ACLs and out-links an add call appends to the original
 * values, while a set call switches to replacing them, and getNew merges or replaces accordingly.
 */
package com.ibm.es.wc.pi;

import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.wc.cfg.Config;
import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.sql.CrawlRec;

import java.util.ArrayList;
import java.util.HashMap;
import com.ibm.es.oss.message.Codes;

public class PostparsePluginArg1Impl implements PostparsePluginArg1
{
  private static Logger logger =
    LogManager.instance().getLogger(CrawlRec.class);

  private CrawlRec m_cr;
  private HashMap<Object, Object> extProperties;

  /**
   * When plug-in SSL cipher support is enabled in Config, the bucket's cipher suites are stored
   * under the key "ciphersuites" for the plug-in to read through getProperties.
   */
  public PostparsePluginArg1Impl(CrawlRec cr)
  {
    m_cr = cr; // crawl record is per url

    setReplacingOutLinks(false);
    
    // SSL cipher suite support
    if(Config.instance().isPluginSSLCipher())
    {
    	String key = "ciphersuites";
    	setInternalProperties(key, m_cr.getBucket().getCipherSuites());
    }
  }

  public String getURL()
  {
    return m_cr.getURL().toString();
  }

  private ArrayList<FieldMetadata> m_metadataFields;

  public void addMetadataField(FieldMetadata field)
  {
    if (field != null)
    {
      if (m_metadataFields == null)
      {
        m_metadataFields = new ArrayList<FieldMetadata>();
      }
      m_metadataFields.add(field);
      m_modified = true;
    }
  }

  /**
   * Returns a copy of the record's list, so a plug-in changing the returned list does not alter
   * the crawl record; changes go through addMetadataField or setMetadataFields.
   */
  public ArrayList<FieldMetadata> getMetadataFields()
  {
    ArrayList<FieldMetadata> orig = m_cr.getMetadataFields();
    if (orig == null)
      return null;

    ArrayList<FieldMetadata> clone = new ArrayList<FieldMetadata>();
    clone.addAll(orig);
    return clone;
  }

  private static String s_msg2 = "Plug-in: error in setMetadataFields call";

  /**
   * A null or empty list returns at once without entering replace mode. Otherwise null entries are
   * dropped and the copy replaces any fields added earlier.
   */
  public void setMetadataFields(ArrayList<FieldMetadata> fields)
  {
    int fid = 1073743146;

    if (fields == null || fields.size() == 0)
      return;
    m_replacingMetadataFields=true;
    m_modified = true;
    try
    {
      ArrayList<FieldMetadata> list = new ArrayList<FieldMetadata>();
      for (int j = 0; j < fields.size(); ++j)
      {
        FieldMetadata field = fields.get(j);
        if (field != null)
          list.add(field);
      }
      // replace the existing list
      m_metadataFields = list;
    }
    catch (Throwable t)
    {
      Object[] params = { s_msg2 };
      Message msg = new Message(fid, Codes.ES_ERR_WC_GENERIC_ERROR, params, t);
      logger.error(msg);
    }
  }
  
  private boolean m_replacingMetadataFields;

  /**
   * Without replace mode the result is the record's fields followed by the added ones, e.g. two
   * original and one added give three; in replace mode the plug-in's list is returned as is.
   */
  public ArrayList<FieldMetadata> getNewMetadataFields(){
    // once the plug-in has replaced the fields, only its list counts
    if (m_replacingMetadataFields)
      return m_metadataFields;

    ArrayList<FieldMetadata> list = new ArrayList<FieldMetadata>();
    if (m_cr.getMetadataFields() != null)
      list.addAll(m_cr.getMetadataFields());

    if (m_metadataFields != null)
      list.addAll(m_metadataFields);

    return list;
  }

  private StringBuffer m_securityACLs;
  private boolean m_replacingACLs;
  public void addSecurityACLs(String acls)
  {
    if (acls == null || acls.length() == 0)
      return;
    
    m_modified=true;
    // Splits on runs of commas, spaces and tabs and re-joins the non-empty tokens with single
    // commas, e.g. " a, b\tc" appends "a,b,c". The limit -1 keeps empty tokens, which the length
    // check then skips.
    String[] sa = acls.split("[, \t]+", -1);
    if (sa == null || sa.length == 0)
      return;

    for (int j = 0; j < sa.length; ++j)
    {
      if (sa[j] != null)
      {
        sa[j] = sa[j].trim();
        if (sa[j] != null && sa[j].length() != 0)
        {
          if (m_securityACLs == null)
            m_securityACLs = new StringBuffer();
          if (m_securityACLs.length() > 0)
            m_securityACLs.append(",");
          m_securityACLs.append(sa[j]);
        }
      }
    }
  }

  public String getSecurityACLs()
  {
    return m_cr.getSecurityACLs();
  }
  
  /**
   * Clears pending ACLs before adding, so a null or empty argument leaves the replacement empty
   * and getNewSecurityACLs returns null.
   */
  public void setSecurityACLs(String acls)
  {
    m_securityACLs = null;
    m_replacingACLs = true;
    m_modified=true;
    addSecurityACLs(acls);
  }
  
  public String getNewSecurityACLs()
  {
    if (m_replacingACLs)
    {
      return m_securityACLs==null?null:m_securityACLs.toString();
    }
    else
    {
      // Merges with a comma, e.g. existing "g1" and added "u1,u2" give "g1,u1,u2"; returns null
      // when neither side has ACLs.
      StringBuffer sb = new StringBuffer();
      String existing = m_cr.getSecurityACLs();
      if (existing == null && m_securityACLs == null)
        return null;
      if (existing != null)
      {
        sb.append(existing);
      }
      if (m_securityACLs != null)
      {
        if (sb.length() > 0)
          sb.append(",");
        sb.append(m_securityACLs.toString());
      }
      return sb.toString();
    }
  }

  private ArrayList<String> outLinkList;
  private boolean m_replacingOutLinks;
  
  public void addLink(String url)
  {
    if (url != null)
    {
      if (outLinkList == null)
      {
        outLinkList = new ArrayList<String>();
      }
      outLinkList.add(url);
      m_modified=true;
    }
  }

  /**
   * Each CURL from the record is converted to its string form.
   */
  public ArrayList<String> getLinks()
  {
    // return a copy of the current out links because the plug-in
    // can replace or remove all outgoing links

    ArrayList<String> strList = new ArrayList<String>();
    ArrayList<CURL> linkList = m_cr.getOutLinks();
    if (linkList != null)
    {
      for (int i = 0; i < linkList.size(); i++)
      {
        CURL curl = linkList.get(i);
        strList.add(curl.toString());
      }
    }
    
    return strList;
  }

  public void setLinks(ArrayList<String> links)
  {
    m_modified=true;
    setReplacingOutLinks(true);
    outLinkList = links;
  }

  /**
   * In replace mode returns the plug-in's list, which is null after setLinks(null). Otherwise the
   * record's CURL list is cloned and added URL strings are appended, so entries may be CURL or
   * String.
   */
  public ArrayList getNewLinks(){
      if (isReplacingOutLinks()){
        return outLinkList;
      }

      ArrayList orig = m_cr.getOutLinks();
      if (orig == null){
        return outLinkList;
      }

      ArrayList clone = (ArrayList)orig.clone();

      if (outLinkList != null){
        clone.addAll(outLinkList);
      }

      return clone;
  }

  private byte[] m_newContent;
  public byte[] getContent()
  {
    return m_cr.getContent();
  }
  
  public void setContent(byte[] content)
  {
    m_newContent = content;
    m_modified=true;
  }
  
  public byte[] getNewContent(){
    return m_newContent;
  }

  public String getContentType()
  {
    return m_cr.getContentTypeLC();
  }
  
  private String m_newContentType;
  public void setContentType(String contentType)
  {
    m_newContentType = contentType;
    m_modified=true;
  }

  public String getNewContentType(){
    return m_newContentType;
  }

  public String getEncoding()
  {
    return m_cr.getEncoding();
  }

  private String m_newEncoding;
  public void setEncoding(String encoding)
  {
    m_newEncoding = encoding;
    m_modified=true;
  }
  
  public String getNewEncoding(){
    return m_newEncoding;
  }

  public String getLanguage()
  {
    return m_cr.getContentLanguage();
  }

  private String m_newLanguage;
  public void setLanguage(String language)
  {
    m_newLanguage = language;
    m_modified=true;
  }
  
  public String getNewLanguage(){
    return m_newLanguage;
  }

  public String getHTTPHeader()
  {
    return m_cr.getHTTPHeaderString();
  }

  private boolean m_modified;
  private Boolean m_newSave;
  /**
   * Always true; the plug-in's decision is read through getNewSave, which stays null until setSave
   * is called.
   */
  public boolean doSave()
  { return true; }
  
  public void setSave(boolean yesno)
  {
    m_newSave = Boolean.valueOf(yesno);
    m_modified=true;
  } 

  public Boolean getNewSave(){
    return m_newSave;
  }
  
  public boolean modified()
  {
    return m_modified;
  }
  

  public synchronized boolean isReplacingOutLinks() {
    return m_replacingOutLinks;
  }
  
  private synchronized void setReplacingOutLinks(boolean outLinks){
    m_replacingOutLinks = outLinks;
  }
  
  /**
   * Returns null for any key when no property was stored.
   */
  public synchronized Object getProperties(String key){
    if(extProperties==null)
      return null;
    return extProperties.get(key);
  }

  private synchronized void setInternalProperties(Object key, Object obj){
    if(extProperties==null)
      extProperties = new HashMap<Object, Object>();
    extProperties.put(key, obj);
  }
}
