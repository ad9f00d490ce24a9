package com.ibm.es.wc.pi;

import java.util.ArrayList;

/**
 * View of one crawled document handed to a post-parse plug-in. Getters report crawled values, and
 * setters record changes to apply afterwards.
 */
public interface PostparsePluginArg1 extends PostparsePluginArg
{
   /**
    * Gets the URL.
    * 
    * @return The URL.
    */
   String getURL();

   /**
    * Gets the security ACLs.
    * 
    * @return The security ACLs.
    */
   String getSecurityACLs();

   /**
    * Adds member to the list of security ACLs.
    * 
    * @param acls
    *           A collection of space, tab or comma separated ACLs.
    */
   void addSecurityACLs(String acls);

   /**
    * Sets the security ACLs. Completely replaces the ACLs assigned to this URL
    * with the new ACLs.
    * 
    * @param acls
    *           The security ACLs.
    */
   void setSecurityACLs(String acls);

   /**
    * Adds metadata (field-name/field-value) associated with this URL.
    * 
    * @param field
    *           The metadata field.
    */
   void addMetadataField(FieldMetadata field);

   /**
    * Gets all the metadata fields associated with this URL.
    * 
    * @return all metadata fields assosiated to this url as ArrayList of
    *         FieldMetadata.
    */
   ArrayList getMetadataFields();

   /**
    * Replaces metadata (field-name/field-value) associated with this URL with
    * the given set.
    * 
    * @param fields
    *           The metadata fields as ArrayList of FieldMetadata.
    */
   void setMetadataFields(ArrayList<FieldMetadata> fields);

   /**
    * Gets the content.
    * 
    * @return The content.
    */
   byte[] getContent();
   
   /**
    * Sets the content.
    * 
    * @param content
    *           The content.
    */
   void setContent(byte[] content);

   /**
    * Gets the content type.
    * 
    * @return The content type.
    */
   String getContentType();
   
   /**
    * Sets the content type.
    * 
    * @param contentType
    *           The content type.
    */
   void setContentType(String contentType);
   
   /**
    * Gets the encoding type.
    * 
    * @return The encoding type.
    */
   String getEncoding();
   
   /**
    * Sets the encoding type.
    * 
    * @param encoding
    *           The encoding type.
    */
   void setEncoding(String encoding);

   /**
    * Gets the HTTP header.
    * 
    * @return The HTTP header.
    */
   String getHTTPHeader();

   /**
    * Gets the Language.
    * 
    * @return The Language.
    */
   String getLanguage();
   
   /**
    * Sets the Language.
    * 
    * @param language
    *           The Language type.
    */
   void setLanguage(String language);
      

	/**
	 * Returns an additional property provided to the plug-in.
	 * 
	 * @param key Name of the property
	 * 
	 * @return the property value
	 */
   Object getProperties(String key);
   
   /**
    * 
    * @return true if the URL should be saved for serving.
    * 
    */
   boolean doSave();
   
   /**
    * Sets the flag doSave to store the URL for serving.
    *  
    * @param doSave Flag to determine if a URL must be saved for serving after the 
    * plugin has been executed.
    */
   void setSave (boolean doSave);
   
   /**
    * Allows the user to feed in a new set of URLs to be added to the repository, 
    * that this page links to. 
    * 
    */
   void addLink(String URL);
   
   
   /**
    * Returns the document's existing outbound links. addLink appends to them and setLinks replaces
    * them.
    */
   ArrayList getLinks();
   
   
   /**
    * undocumented feature - allow plugin to replace the outlinks in the document.
    */
   void setLinks(ArrayList<String> links);

	
}
