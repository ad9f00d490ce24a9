package com.ibm.es.nuvo.search.query;

import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.configuration.FieldDefinitions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Provides field attributes and field boosts used when building queries.
 */
public class QueryFieldConfiguration {
   
   private static final String COPYRIGHT =
      "IBM Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved." +
      "The source code for this program is not published " +
      "or otherwise divested of its trade secrets, " +
      "irrespective of what has been deposited with the U.S. Copyright Office.";

   private Map<String, FieldDefinition> fieldDefinitions;
   private List<String> textSearchableFields;
   
   /**
    * Static and shared by all instances. These names are filters whatever the collection
    * configures.
    */
   private static HashSet<String> filterFields = new HashSet<String>(); 
   static {
     filterFields.add("language");
     filterFields.add("url");
     filterFields.add("uri");
     filterFields.add("doctype");
     filterFields.add("fileext");
     filterFields.add("site");
   }
   
   private static HashMap<String, Float> fieldBoosts = new HashMap<String, Float>();

   public QueryFieldConfiguration(CollectionConfiguration collectionConfig) {
      FieldDefinitions fds = collectionConfig.getFieldDefinitions();
      // ALL selects every field definition of the collection.
      fieldDefinitions = fds.getFieldDefinitions(FieldDefinitions.ALL);
   }
   
   /**
    * Returns null for fields the collection does not define.
    */
   FieldDefinition getFieldDefinition(String fieldName) {
     return fieldDefinitions.get(fieldName);
   }
   
   public List<String> getTextSearchableFields() {
      // The list is built on the first call and then cached. The same list object is returned each
      // time, so changes made by a caller persist. "_xmlvals" is left out even if it is full-text
      // searchable.
      if (textSearchableFields == null) {
         textSearchableFields = new ArrayList<String>();
         for (FieldDefinition fd : fieldDefinitions.values()) {
            if (fd.isFullTextSearchable() && !"_xmlvals".equals(fd.getName())) {
               textSearchableFields.add(fd.getName());
            }
         }
      }
      return textSearchableFields;
   }

   /**
    * Returns the boost (i.e. weight) field boost applied to terms from the field by the specified name.
    * 
    * @param fieldName name of the field a boost should be applied to
    * @return the boost (i.e. weight) field boost applied to terms from the field by the specified name
    */
   public Float getFieldBoost(String fieldName) {
      // Returns null for any field without a boost entry. The map is static and shared by all
      // instances.
      return fieldBoosts.get(fieldName);
   }
   
   /**
    * Returns value indicating if a field is defined.
    * @param fieldName field name
    * @return value indicating if a field is defined
    */   
   public boolean isConfigured(String fieldName) {
     return getFieldDefinition(fieldName) != null;
   }

   /**
    * Returns value indicating if a field is full text searchable.
    * @param fieldName name of a field defined in the domain model
    * @return value indicating if a field is full text searchable
    */
   public boolean isTextSearchable(String fieldName) {
      FieldDefinition fd = getFieldDefinition(fieldName);
      if (fd == null) {
         return false;
      } 
      return fd.isFullTextSearchable();
   }

   /**
    * Returns value indicating if a field is searchable.
    * @param fieldName name of a field defined in the domain model
    * @return value indicating if a field is searchable
    */
   public boolean isFieldSearchable(String fieldName) {
      FieldDefinition fd = getFieldDefinition(fieldName);
      if (fd == null) {
         return false;
      } 
      return fd.isFieldSearchable();
   }
   
   /**
    * Returns value indicating of the field should be used for term filtering only.
    * @param fieldName field name
    * @return value indicating of the field should be used for term filtering only
    */   
   public boolean isFilter(String fieldName) {
     return filterFields.contains(fieldName);
   }

   /**
    * Returns value indicating if a field is tokenized.
    * @param fieldName name of a field defined in the domain model
    * @return value indicating if a field is tokenized
    */
   public boolean isTokenized(String fieldName) {
      // "_plain" is not looked up. It is always tokenized and lemmatized, and never case
      // sensitive.
      if ("_plain".equals(fieldName)) {
         return true;
      }
      FieldDefinition fd = getFieldDefinition(fieldName);
      // Undefined fields, and fields that are not field-searchable, count as tokenized.
      if (fd == null || !fd.isFieldSearchable()) {
    		return true;
      }
		return fd.getFieldSearchAttr().isTokenized();
   }
   
   /**
    * Returns value indicating if a field is lemmatized.
    * @param fieldName name of a field defined in the domain model
    * @return value indicating if a field is lemmatized
    */
   public boolean isLemmatized(String fieldName) {
      if ("_plain".equals(fieldName)) {
         return true;
      }
      FieldDefinition fd = this.getFieldDefinition(fieldName);
      // Undefined fields, and fields that are not field-searchable, count as lemmatized.
      if (fd == null || !fd.isFieldSearchable()) {
         return true;
      }
      return fd.getFieldSearchAttr().isLemmatized();
   }

   /**
    * Returns value indicating if a field is case sensitive.
    * @param fieldName name of a field defined in the domain model
    * @return value indicating if a field is case sensitive
    */
   public boolean isCaseSensitive(String fieldName) {
      if ("_plain".equals(fieldName)) {
         return false;
      }
      FieldDefinition fd = this.getFieldDefinition(fieldName);
      // Here the fallback is case sensitive, the opposite of "_plain".
      if (fd == null || !fd.isFieldSearchable()) {
         return true;
      }
		return fd.getFieldSearchAttr().isCaseSensitive();
   }

   /**
    * Returns value indicating if a field is parametric searchable.
    * @param fieldName name of a field defined in the domain model
    * @return value indicating if a field is parametric searchable
    */
   public boolean isParametric(String fieldName) {
      FieldDefinition fd = this.getFieldDefinition(fieldName);
      if (fd == null || !fd.isParametricSearchable()) {
         return false;
      }
      return true;
   }

   /**
    * Returns value indicating if a field is a parametric date field.
    * @param fieldName name of a field defined in the domain model
    * @return value indicating if a field is a parametric date field
    */
   public boolean isDate(String fieldName) {
      FieldDefinition fd = this.getFieldDefinition(fieldName);
      // Fields that are not parametric are never dates. Only then is the parametric attribute
      // read.
      if (fd == null || !fd.isParametricSearchable()) {
         return false;
      }
      return fd.getParametricSearchAttr().getType().equals(FieldDefinition.ParametricType.Date); 
   }
   
   /**
    * Returns true if field is defined in schema and field is parametric numeric.
    * 
    * @param fieldName field name
    * @return value indicating if field is numeric
    */
   public boolean isDecimal(String fieldName) {
     FieldDefinition fd = this.getFieldDefinition(fieldName);
     if (fd == null || !fd.isParametricSearchable()) {
        return false;
     }
     return fd.getParametricSearchAttr().getType().equals(FieldDefinition.ParametricType.Decimal); 
   }

   /**
    * Returns the decimal precision associated with a numeric field.
    * 
    * @param fieldName name of a field defined in the domain model
    * @return decimal precision associated with a numeric field
    */
   public int getDecimalPrecision(String fieldName) {
      FieldDefinition fd = this.getFieldDefinition(fieldName);
      // 0 for undefined fields and for fields that are not parametric.
      if (fd == null || !fd.isParametricSearchable()) {
         return 0;
      }
      return fd.getParametricSearchAttr().getPrecision();
   }
   
}
