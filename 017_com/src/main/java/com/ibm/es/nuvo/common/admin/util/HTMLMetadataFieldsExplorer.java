package com.ibm.es.nuvo.common.admin.util;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.admin.beans.DatabaseBean;
import com.ibm.es.nuvo.common.admin.beans.DatabaseTableBean;
import com.ibm.es.nuvo.common.admin.beans.FieldBean;
import com.ibm.es.nuvo.common.admin.beans.NameComparator;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.configuration.FieldDefinitions;
import com.ibm.es.nuvo.configuration.FieldMappingManager;
import com.ibm.es.nuvo.crawler.admin.CrawlerConfigurationException;
import com.ibm.es.nuvo.crawler.admin.CrawlerControlException;
import com.ibm.es.nuvo.parser.config.ParserServiceConfig;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * This class provides methods for manipulating the HTML metadata fields in a collection configuration in terms of 
 * a FieldBean or a list of FieldBean, where each bean contains data for the attributes of a metadata field
 */
public class HTMLMetadataFieldsExplorer {

   private static final String copyright                    = 
   	"Example Confidential " +
   	"OCO Source Materials " +
   	"Program Number: 5724-V36 " +
   	"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
   	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, " +
	"irrespective of what has been deposited with the U.S. Copyright Office.";

   /**
    * Gets the HTML metadata fields defined in the given collection
    * 
    * @param collectionName    the specified collection name
    * @param locale		       the specified core locale
    * @return an array of FieldBean that contains the HTML metadata information
    * @throws ConfigurationManagerException   fail to access the collection configuration
    * @throws CrawlerControlException         fail to access the crawler engine
    * @throws CrawlerConfigurationException   the specified collection is not configured with any crawl space
    */
   public static FieldBean[] getHTMLMetadataFields(String collectionName, Locale locale) throws ConfigurationManagerException, CrawlerControlException, CrawlerConfigurationException{
   	// Collects parser-field mappings first, then database crawl-space columns. Without a locale,
   	// that order is kept in the result.
   	Vector vFieldBeans = new Vector();
   	ConfigurationManager configurationManager = ConfigurationManager.getConfigurationManager();
   	CollectionConfiguration collection = configurationManager.getCollection(collectionName);

    FieldDefinitions fdManager = collection.getFieldDefinitions();
    Map fieldDefinitions = fdManager.getFieldDefinitions( 
             EnumSet.of( FieldDefinitions.FieldType.Predefined, FieldDefinitions.FieldType.User, FieldDefinitions.FieldType.BuiltIn) );
   	
	ParserServiceConfig parserServiceConfig = collection.getParserServiceConfig();
   	Map fieldMappings = parserServiceConfig.getFieldMappings();
	for ( Iterator iterFieldMappings = fieldMappings.keySet().iterator(); iterFieldMappings.hasNext(); ) { 
		String parserField = (String)iterFieldMappings.next();
		String mappedField = (String)fieldMappings.get(parserField);
		
    	FieldBean bean = new FieldBean();
        bean.setName(parserField);
        bean.setMapToName( mappedField );
            
    	// Looks the definition up by the mapped-to name, not the parser field name. Several parser
    	// fields mapping to one target share its definition.
    	FieldDefinition fieldDefinition = (FieldDefinition)fieldDefinitions.get( bean.getMapToName() );
        bean.setMetadataType( MetadataFieldsExplorer.getMetadataTypeFromFieldDefinition(fieldDefinition) );
        // Complete-match and text-searchable flags are filled in only for "text" fields. Other
        // types keep the bean's defaults.
        if ( bean.getMetadataType().equals("text") ) {
        	bean.setCompleteMatch( MetadataFieldsExplorer.isCompleteMatch(fieldDefinition) );	
        	bean.setTextSearchable( MetadataFieldsExplorer.isTextSearchable(fieldDefinition));
        }
		
        vFieldBeans.add(bean);
   	}
   	
   	FieldBean[] databaseFieldBeans;
	// Database columns are added as the crawl space returns them. They get none of the
	// metadata-type handling used for the mappings above.
	DatabaseBean[] databases = DatabaseCrawlSpaceExplorer.getCrawlSpaceMappings( collectionName, null );
	// A missing database list, or null database or table entries, are skipped rather than failing
	// the whole listing.
	if ( databases != null ) {
		for ( int i=0; i<databases.length; i++) {
			DatabaseBean database = databases[i];
			if ( database != null ) {
				List tables = database.getTables();
				if ( tables != null ) {
					for ( int j=0; j<tables.size(); j++ ) {
						DatabaseTableBean table = (DatabaseTableBean)tables.get(j);
						if ( table != null ) {
							databaseFieldBeans = table.getColumns();
							for ( int k=0; k<databaseFieldBeans.length; k++ ) {
								vFieldBeans.add( databaseFieldBeans[k] );
							}
						}
					}
				}
			}
		}
	}
   	
   	FieldBean[] fieldBeans = new FieldBean[vFieldBeans.size()];
   	for ( int i=0; i<fieldBeans.length; i++ ) {
   		fieldBeans[i] = (FieldBean)vFieldBeans.elementAt(i);
   	}
   	
    // Sorting happens only when a locale is given. A null locale leaves the collection order
    // unchanged.
    if (locale != null) {
       java.util.Arrays.sort(fieldBeans, new NameComparator(locale));
    }
    
    // Ids are assigned after sorting, so each id is the bean's position in the returned array. For
    // example, three beans get "0", "1" and "2" in sorted order.
    for ( int i=0; i<fieldBeans.length; i++ ) {
    	fieldBeans[i].setId( Integer.toString(i) );
    }
   	return fieldBeans;
   }
   
   /**
    * Deletes a HTML metadata field from a collection
    * 
    * @param collectionName  the specified collection name
    * @param fieldName the specified mapping field name
    * @throws ExtendedException    fail to delete the HTML metadata field from the collection
    */
   public static void deleteHTMLMetadataField(String collectionName, String fieldName) throws ExtendedException{
	   ConfigurationManager configManager = ConfigurationManager.getConfigurationManager();
	   CollectionConfiguration collection = configManager.getCollectionForUpdate(collectionName);
	   ParserServiceConfig parserServiceConfig = collection.getParserServiceConfig();
	   Map fieldMappings = parserServiceConfig.getFieldMappings();
	   
	   // An unknown field name throws before anything changes, so the collection is not updated.
	   if ( fieldMappings.containsKey(fieldName) ) {
		   // The target name is read before the mapping is removed, because it can no longer be
		   // looked up afterwards.
		   String mappedField = (String)fieldMappings.get( fieldName  );
		   parserServiceConfig.removeFieldMapping( fieldName );
	       // Runs after the mapping is removed, so the removed mapping is not counted when
	       // checking whether the target is still used.
	       MetadataFieldsExplorer.deleteMetadataFieldIfNotInUse( collection, mappedField );
	       configManager.updateCollection( collection );
	   } else {
		   Message m = new Message("A1742I.htmlMetadataField.cannotFind", fieldName, collectionName );
		   throw new ExtendedException(m);   
	   }
   }
   
   /**
    * Validates a HTML metadata field to be added to a collection
    * 
    * @param collectionName  the specified collection name
    * @param fieldBean   the specified metadata field information
    * @throws ExtendedException    fail to add the metadata field to the collection due to validation failure
    */
   public static void validateAddHTMLMetadataField(String collectionName, FieldBean fieldBean) throws ExtendedException{
	   // Trims the caller's bean in place. addHTMLMetadataField relies on this, because it reads
	   // the name from the same bean after validation.
	   if ( fieldBean.getName() != null ) {
		   // trim those whitespaces at the two ends of the field name specified by user input
		   fieldBean.setName( fieldBean.getName().trim() );
	   }
	   ConfigurationManager configurationManager = ConfigurationManager.getConfigurationManager();  
	   CollectionConfiguration collection = configurationManager.getCollection(collectionName);
       FieldDefinitions fdManager = collection.getFieldDefinitions();
       
	   String mappingField = fieldBean.getName();
	   // validate mapping field name
       MetadataFieldsExplorer.validateFieldMappingName( mappingField, fdManager);
	   // Empty is tested only after trimming, so a name of only spaces is rejected here.
	   if (mappingField.equals("")) {
		   throw new ExtendedException(new Message("A0180I.general.htmlMetadata.name.empty"));
	   }
	   
       // The duplicate test compares parser field names exactly and is case-sensitive.
       if ( doesMetadataFieldNameExists(collectionName, mappingField) ) {
   		   Message m = new Message("A1742I.htmlMetadataField.dupName", mappingField, collectionName );
   		   throw new ExtendedException(m);      	   
       }
       
       // Any single or double quote in the name rejects it, wherever it appears.
       for (int i = 0; i < mappingField.length(); i++) {
           char c = mappingField.charAt(i);
           if (c == '\'' || c == '\"') {
               throw new ExtendedException(new Message("A0180I.metadataField.invalid"));
           }
       }
       
       ParserServiceConfig parserServiceConfig = collection.getParserServiceConfig();
       Map fieldMappings = parserServiceConfig.getFieldMappings();       
       FieldMappingManager fmManager = collection.getFieldMappingManager();
       
       Vector fieldBeans = new Vector();
       fieldBeans.add( fieldBean );       
       MetadataFieldsExplorer.validateMapToFields(fieldBeans, fdManager, fieldMappings, fmManager, null, true );
   }
   
   /**
    * Adds a HTML metadata field to a collection
    * 
    * @param collectionName  the specified collection name
    * @param fieldBean   the specified metadata field information
    * @throws ExtendedException    fail to add the metadata field to the collection due to validation failure
    */
   public static void addHTMLMetadataField(String collectionName, FieldBean fieldBean) throws ExtendedException{
	   // Runs the checks against a read-only copy first, including the empty, duplicate and quote
	   // checks. It repeats the name and target checks below on the copy obtained for update,
	   // which is the one written back.
	   validateAddHTMLMetadataField(collectionName, fieldBean);
	   ConfigurationManager configurationManager = ConfigurationManager.getConfigurationManager();
	   CollectionConfiguration collection = configurationManager.getCollectionForUpdate(collectionName);
       FieldDefinitions fdManager = collection.getFieldDefinitions();
       Map fieldDefinitions = fdManager.getFieldDefinitions( 
                EnumSet.of( FieldDefinitions.FieldType.Predefined, FieldDefinitions.FieldType.User, FieldDefinitions.FieldType.BuiltIn) );
       
       ParserServiceConfig parserServiceConfig = collection.getParserServiceConfig();
       Map fieldMappings = parserServiceConfig.getFieldMappings();       
       FieldMappingManager fmManager = collection.getFieldMappingManager();
       
	   String mappingField = fieldBean.getName();
	   // validate mapping field name
       MetadataFieldsExplorer.validateFieldMappingName( mappingField, fdManager);
       Vector fieldBeans = new Vector();
       fieldBeans.add( fieldBean );       
       MetadataFieldsExplorer.validateMapToFields(fieldBeans, fdManager, fieldMappings, fmManager, null, true );
       
       // add mapping field name
       String mappedField = fieldBean.getMapToName();
       parserServiceConfig.addFieldMapping( fieldBean.getName(), mappedField);
       // A new user definition is created only when the target is not defined yet. An existing
       // definition is left unchanged even if the bean's type or flags differ.
       if ( !MetadataFieldsExplorer.fieldDefinitionExists(mappedField, fieldDefinitions)) {
           FieldDefinition fieldDef = MetadataFieldsExplorer.createNewFieldDefinition(mappedField,  fieldBean.isCompleteMatch(), fieldBean.isTextSearchable(), fieldBean.getMetadataType());
           fdManager.upsertFieldDefinition(fieldDef, FieldDefinitions.FieldType.User);
       }
       configurationManager.updateCollection(collection);
   }
   
   /**
    * Validates a list of HTML metadata field to be saved to a collection
    * 
    * @param collectionName  the specified collection name
    * @param fieldBeans  the list of HTML metadata fields to be added/modified
    * @throws ExtendedException    fail to add/modify the metadata field(s) of a collection due to validation failure
    */
   public static void validateSaveHTMLMetadataFields(String collectionName, List<FieldBean> fieldBeans) throws ExtendedException{
       CollectionConfiguration collection = ConfigurationManager.getConfigurationManager().getCollection(collectionName);
       FieldDefinitions fdManager = collection.getFieldDefinitions();
       FieldMappingManager fmManager = collection.getFieldMappingManager();
       
       // Clears errors left by earlier attempts, so only the bean that fails now carries a
       // message.
       for ( int i=0; i<fieldBeans.size(); i++ ) {
           FieldBean fieldBean = fieldBeans.get(i);
           fieldBean.setErrorMessage(null);
       }       
       
       // The index advances only after a name validates. The first invalid name marks its bean and
       // stops validation by rethrowing.
       for ( int i=0; i<fieldBeans.size(); ) {
           FieldBean  fieldBean = fieldBeans.get(i);
           try {
               MetadataFieldsExplorer.validateFieldMappingName( fieldBean.getName(), fdManager);
               i++;
		   } catch ( ExtendedException e) {
	           fieldBean.setErrorMessage( e.getNonLocalizedMessage() );
	           e.getMessage();
               throw e;
		   }
       }
       
       // Passes an empty map as the existing mappings, because a save replaces every current
       // mapping with the given list.
       MetadataFieldsExplorer.validateMapToFields(fieldBeans, fdManager, new HashMap(), fmManager, null, false );
   }
   
   /**
    * Saves a list of HTML metadata field to a collection
    * 
    * @param collectionName  the specified collection name
    * @param fieldBeans  the list of HTML metadata fields to be added/modified
    * @throws ExtendedException    fail to add/modify the metadata field(s) of a collection
    */
   public static void saveHTMLMetadataFields(String collectionName, List<FieldBean> fieldBeans) throws ExtendedException{
	   ConfigurationManager configurationManager = ConfigurationManager.getConfigurationManager();
	   CollectionConfiguration collection = configurationManager.getCollectionForUpdate(collectionName);
       FieldDefinitions fdManager = collection.getFieldDefinitions();
       Map fieldDefinitions = fdManager.getFieldDefinitions( 
                EnumSet.of( FieldDefinitions.FieldType.Predefined, FieldDefinitions.FieldType.User, FieldDefinitions.FieldType.BuiltIn) );
       FieldMappingManager fmManager = collection.getFieldMappingManager();
       
       for ( int i=0; i<fieldBeans.size(); i++ ) {
           FieldBean fieldBean = fieldBeans.get(i);
           fieldBean.setErrorMessage(null);
       }       
       
       MetadataFieldsExplorer.validateMapToFields(fieldBeans, fdManager, new HashMap(), fmManager, null, false );
       
       ParserServiceConfig parserServiceConfig = collection.getParserServiceConfig();       
       Map fieldMappings = parserServiceConfig.getFieldMappings();
       
       // Names and their old targets are copied into vectors before any removal. This keeps
       // mappings from being removed while their key set is being iterated, and keeps the old
       // targets for the cleanup at the end.
       Iterator iterOriginalFields = fieldMappings.keySet().iterator();
       Vector vFields = new Vector();
       Vector vMappedFields = new Vector();
       for ( ; iterOriginalFields.hasNext(); ) {
    	   String field = (String)iterOriginalFields.next();
    	   vFields.add( field );
    	   vMappedFields.add( fieldMappings.get(field) );
       }
       
       // Every existing parser mapping is removed. Mappings absent from fieldBeans are therefore
       // dropped by this save.
       for ( int i=0; i<vFields.size(); i++ ) {
    	   parserServiceConfig.removeFieldMapping( (String)vFields.get(i) );
       }
       
       for ( int i=0; i<fieldBeans.size(); i++ ) {
           FieldBean  fieldBean = fieldBeans.get(i);
           String mappingField = fieldBean.getName();
           try {
               // validate mapping field name
               MetadataFieldsExplorer.validateFieldMappingName( mappingField, fdManager);
		   } catch ( ExtendedException e) {
	           fieldBean.setErrorMessage( e.getNonLocalizedMessage() );
               // Rethrowing here leaves updateCollection unreached, so the removals above are not
               // written back.
               throw e;
		   }
		   String mappedField = fieldBean.getMapToName();
		   // A null and an empty icon data id are treated alike: both add a plain parser mapping.
		   if ( fieldBean.getIconDataID() == null || fieldBean.getIconDataID().equals("") ) {
			   // add mapping field name
			   parserServiceConfig.addFieldMapping(fieldBean.getName(), mappedField);
		   } else {
		       // entries with an icon data id are mapped through the field mapping manager
			   fmManager.addMapping(fieldBean.getIconDataID(), fieldBean.getName(), fieldBean.getMapToName(), false);
		   }
		   
           // A missing target gets a new user definition. An existing one is rewritten only when
           // shouldUpdateTheFieldDefinition says the bean's settings call for it.
           if ( !MetadataFieldsExplorer.fieldDefinitionExists(mappedField, fieldDefinitions)) {
               FieldDefinition fieldDef = MetadataFieldsExplorer.createNewFieldDefinition(mappedField, fieldBean.isCompleteMatch(), fieldBean.isTextSearchable(), fieldBean.getMetadataType());
               fdManager.upsertFieldDefinition(fieldDef, FieldDefinitions.FieldType.User);
           } else if ( MetadataFieldsExplorer.shouldUpdateTheFieldDefinition(fieldDefinitions, mappedField, fieldBean.isCompleteMatch(), fieldBean.isTextSearchable(), fieldBean.getMetadataType()) ) {
               FieldDefinition fieldDef = MetadataFieldsExplorer.createNewFieldDefinition(mappedField, fieldBean.isCompleteMatch(), fieldBean.isTextSearchable(), fieldBean.getMetadataType());
               fdManager.upsertFieldDefinition(fieldDef, FieldDefinitions.FieldType.User);
           }
       }       
       
       // Old targets are checked only after all new mappings are added, so each one is judged
       // against the final set of mappings.
       for ( int i=0; i<vMappedFields.size(); i++ ) {
           MetadataFieldsExplorer.deleteMetadataFieldIfNotInUse(collection, (String)vMappedFields.get(i) );
       }

       configurationManager.updateCollection(collection);
   }
   
	/**
	 * Checks if a specified metadata field exists in a collection
	 * 
	 * @param collectionName  The specified collection name
	 * @param metadataField   The specified metadata field name
	 * @return true if a specified metadata field exists in a collection, or return false if not
	 * @throws ExtendedException Fail to access the collection configuration
	 */
	private static boolean doesMetadataFieldNameExists(String collectionName, String metadataField) throws ExtendedException { 
		ConfigurationManager configurationManager = ConfigurationManager.getConfigurationManager();
		CollectionConfiguration collection = configurationManager.getCollection(collectionName);
		ParserServiceConfig parserServiceConfig = collection.getParserServiceConfig();
		Map fieldMappings = parserServiceConfig.getFieldMappings();
		// Exact, case-sensitive match on parser field names only. Mapped-to names are not
		// compared.
		for (Iterator iter = fieldMappings.keySet().iterator(); iter.hasNext();) {
			String field = (String) iter.next();
			if (field.equals(metadataField)) {
				return true;
			}
		}
		return false;
	}   
}
