/*
 * These static helpers manage a collection's metadata field definitions. They decide whether a
 * user field may be deleted, build new FieldDefinition objects, validate proposed names and field
 * mappings, and list existing fields as FieldBean rows. Metadata type is carried as the strings
 * "text", "decimal" and "date", read from a definition's parametric attributes by
 * getMetadataTypeFromFieldDefinition; together with isCompleteMatch and isTextSearchable, this is
 * how existing definitions are compared with requested settings. addMetadataField runs one fixed
 * sequence: fetch the collection for update, validate, build the definition, upsert it as a User
 * field, then write the collection back. No mutable state is kept between calls.
 */
package com.ibm.es.nuvo.common.admin.util;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.es.nuvo.common.admin.beans.FieldBean;
import com.ibm.es.nuvo.common.admin.beans.NameComparator;
import com.ibm.es.nuvo.configuration.CollectionConfiguration;
import com.ibm.es.nuvo.configuration.ConfigurationManager;
import com.ibm.es.nuvo.configuration.ConfigurationManagerException;
import com.ibm.es.nuvo.configuration.FieldDefinition;
import com.ibm.es.nuvo.configuration.FieldDefinition.FieldSearchAttributes;
import com.ibm.es.nuvo.configuration.FieldDefinition.ParametricSearchAttributes;
import com.ibm.es.nuvo.configuration.FieldDefinition.ParametricType;
import com.ibm.es.nuvo.configuration.FieldDefinitions;
import com.ibm.es.nuvo.configuration.FieldMappingManager;
import com.ibm.es.nuvo.crawler.admin.FieldType;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class MetadataFieldsExplorer {

	private static final String copyright = 	"IBM Confidential "+
												"OCO Source Materials "+
												"Program Number: 5724-V36 "+ 
												"(c) Copyright IBM Corp. 2006, 2008. All Rights Reserved."+
												"The source code for this program is not published or otherwise "+
												"divested of its trade secrets, irrespective of what has been deposited "+
												"with the U.S. Copyright Office."; 


	/**
	 * Returns false when the name is reserved (built-in, hidden or predefined) or when a breadth
	 * or depth mapping still references it. Returns true both after removing a user field and when
	 * the name was never a user field, so true does not prove a removal happened. The removal only
	 * changes the passed configuration object; this method does not call updateCollection itself.
	 */
	public static boolean deleteMetadataFieldIfNotInUse(	CollectionConfiguration	collConfig,
															String					fieldName ) {

		FieldDefinitions fldDefs = collConfig.getFieldDefinitions();

		// check if it is a built in, hidden or predefined field.
		Map builtInFields = fldDefs.getFieldDefinitions(	EnumSet.of(	FieldDefinitions.FieldType.BuiltIn,
																		FieldDefinitions.FieldType.Hidden,
																		FieldDefinitions.FieldType.Predefined	) );
		// Reserved names are tested first, so a built-in name is refused even if no mapping uses
		// it. The lookup is an exact, case-sensitive key match.
		if ( builtInFields.containsKey(fieldName) == true ) {
			return false;
		}

		Map userFields = fldDefs.getFieldDefinitions( EnumSet.of( FieldDefinitions.FieldType.User ) );
		// A name that is not a user field has nothing to delete, and the method reports success
		// without touching the definitions.
		if ( userFields.containsKey( fieldName ) == false ) {
			return true;
		}

		// check if the field is being used in breadth mapping
		FieldMappingManager fieldMgr = collConfig.getFieldMappingManager();
		// Any breadth source that maps into this field blocks deletion, whatever its source id.
		if ( fieldMgr.getFieldSources(fieldName).size() != 0 ) {
			return false;
		}

		// Check depth mapping
		Map<String, String> depthMapping = collConfig.getParserServiceConfig().getFieldMappings();
		// Depth mappings are matched on their values, i.e. the target field names, so a field that
		// is the target of any parser mapping is kept.
		if ( depthMapping.containsValue(fieldName) ) {
			return false;
		}

		// This is reached only after all three usage checks have passed.
		fldDefs.removeFieldDefinition(fieldName, FieldDefinitions.FieldType.User);

		return true;
	}

	/**
	 * Returns true only when a definition exists under the exact key and differs from the
	 * requested settings in type, complete match or text searchable. A null map or a missing key
	 * yields false. Example: an existing "decimal" field compared with toMetadataType "text"
	 * returns true at the first check, before the flags are looked at.
	 */
	public static boolean shouldUpdateTheFieldDefinition(	Map<String,FieldDefinition> fieldDefs,
															String		toBeUpdatedName,
															boolean		toCompleteMatch,
															boolean		toTextSearchable,
															String		toMetadataType ) {

		if ( fieldDefs != null ) {
			if ( fieldDefs.containsKey(toBeUpdatedName) ) {

				FieldDefinition currFieldDef = fieldDefs.get(toBeUpdatedName);
	
				// The metadata type should match.
				if ( getMetadataTypeFromFieldDefinition(currFieldDef).equals(toMetadataType) == false ) {
					return true;
				}

				// The complete match should match.
				boolean detectedCompleteMatch = isCompleteMatch(currFieldDef);
				// Both sides of this condition together amount to the two booleans being unequal;
				// the same pattern is used for every flag comparison in this class.
				if ( (detectedCompleteMatch == true && toCompleteMatch == false) || (detectedCompleteMatch == false && toCompleteMatch == true) ) {
					return true;
				}

				// The text searchable should match.
				boolean detectedTextSearchable = isTextSearchable(currFieldDef);
				if ( (detectedTextSearchable == true && toTextSearchable == false) || (detectedTextSearchable == false && toTextSearchable == true) ) {
					return true;
				}
			}

		}

		return false;
	}

	/**
	 * Tries the exact name first, then its lowercase form. Example: "Author" counts as existing
	 * when the map holds only "author". A null map gives false.
	 */
	public static boolean fieldDefinitionExists(String fieldName, Map<String,FieldDefinition> fieldDefs) {
		boolean res = false;
		if ( fieldDefs != null ) {
			res = fieldDefs.containsKey(fieldName);
			if ( res == false ) {
				res = fieldDefs.containsKey(fieldName.toLowerCase());
			}
		}
		return res;
	}

	/**
	 * Builds a definition from the string metadata type. The negation of isCompleteMatch is passed
	 * to FieldSearchAttributes, and isCompleteMatch later reads it back as isTokenized() == false,
	 * so complete match and tokenized stay opposites.
	 */
	public static FieldDefinition createNewFieldDefinition(	String fieldName,
															boolean isCompleteMatch,
															boolean isTextSearchable,
															String metadataType ) {

		FieldDefinition createdFieldDef = new FieldDefinition(fieldName);

		FieldSearchAttributes fieldSearchAttrs = new FieldSearchAttributes(!isCompleteMatch);
		createdFieldDef.setFieldSearchAttr(fieldSearchAttrs);
		createdFieldDef.setFullTextSearchable(isTextSearchable);

		// "text" is field-searchable and not parametric. Any other string becomes parametric. Only
		// "decimal" and "date" set the parametric type; any other value keeps whatever type
		// getParametricSearchAttr already returns.
		if ( metadataType.equals("text") ) {
			createdFieldDef.setFieldSearchable(true);
			createdFieldDef.setParametricSearchable(false);
		}
		else {
			createdFieldDef.setFieldSearchable(false);
			createdFieldDef.setParametricSearchable(true);
			// The attributes are taken from the new definition, changed, and set back onto it.
			ParametricSearchAttributes parametricAttrs = createdFieldDef.getParametricSearchAttr();
			if ( metadataType.equals("decimal") ) {
				parametricAttrs.setType(ParametricType.Decimal);
			}
			else if ( metadataType.equals("date") ) {
				parametricAttrs.setType(ParametricType.Date);
			}
			createdFieldDef.setParametricSearchAttr(parametricAttrs);
		}

		// These settings go on the same attributes object already handed to setFieldSearchAttr
		// above.
		fieldSearchAttrs.setSortable(false);
		fieldSearchAttrs.setCaseSensitive(false);

		createdFieldDef.setCategory(false);

		return createdFieldDef;
	}

	/**
	 * Builds a definition from a crawler FieldType. STRING is field-searchable and not parametric.
	 * LONG and DOUBLE become Decimal parametric, and DATE becomes Date parametric. Unlike the
	 * string overload, an unlisted type ends up neither field-searchable nor parametric. Example:
	 * FieldType.LONG gives fieldSearchable false and parametric type Decimal.
	 */
	public static FieldDefinition createNewFieldDefinition(	String fieldName,
															boolean isCompleteMatch,
															boolean isTextSearchable,
															FieldType metadataType ) {

		FieldDefinition createdFieldDef = new FieldDefinition(fieldName);

		FieldSearchAttributes fieldSearchAttrs = new FieldSearchAttributes(!isCompleteMatch);
		createdFieldDef.setFieldSearchAttr(fieldSearchAttrs);
		createdFieldDef.setFullTextSearchable(isTextSearchable);

		if (metadataType == FieldType.STRING ) {
			createdFieldDef.setFieldSearchable(true);
		} else {
			createdFieldDef.setFieldSearchable(false);
		}
		
		fieldSearchAttrs.setSortable(false);
		fieldSearchAttrs.setCaseSensitive(false);

		createdFieldDef.setCategory(false);

		// This branch agrees with getMetadataTypeFromFieldType, so a definition built here reads
		// back as "decimal" or "date" through getMetadataTypeFromFieldDefinition.
		if (metadataType == FieldType.LONG || metadataType == FieldType.DOUBLE) {
			// Numeric
			ParametricSearchAttributes parametricAttrs = createdFieldDef.getParametricSearchAttr();
			parametricAttrs.setType(ParametricType.Decimal);
			createdFieldDef.setParametricSearchAttr(parametricAttrs);
			createdFieldDef.setParametricSearchable(true);
		} else {
			if (metadataType == FieldType.DATE) {
				// Date
				ParametricSearchAttributes parametricAttrs = createdFieldDef.getParametricSearchAttr();
				parametricAttrs.setType(ParametricType.Date);
				createdFieldDef.setParametricSearchAttr(parametricAttrs);
				createdFieldDef.setParametricSearchable(true);
			} else {
				createdFieldDef.setParametricSearchable(false);
			}
		}
		
		return createdFieldDef;
	}

	/**
	 * Linear scan that returns the first bean whose name equals fieldName exactly
	 * (case-sensitive). Returns null for a null list or when nothing matches.
	 */
	public static FieldBean getFieldBeanWithName(	String			fieldName,
													List<FieldBean>	fieldBeans ) {

		if ( fieldBeans != null ) {
	
			int numFields = fieldBeans.size();
			for ( int index = 0; index < numFields; ++index ) {
				FieldBean currFieldBean = fieldBeans.get(index);
				if ( currFieldBean.getName().equals(fieldName) ) {
					return currFieldBean;
				}
			}
		}
		return null;
	}

	/**
	 * Throws on the first problem, in this order: empty name, a single or double quote anywhere,
	 * then a reserved name. The reserved check is case-sensitive, so "Title" passes where "title"
	 * would be refused.
	 */
	public static void validateFieldMappingName(	String			mappedName,
													FieldDefinitions fds ) throws ExtendedException {

		if ( mappedName.equals("") ) {
			Message errorMsg = new Message("A0180I.general.metadata.name.empty");
			throw new ExtendedException(errorMsg);
		}

		int len = mappedName.length();
		for ( int i = 0; i < len; ++i ) {
			char thisChar = mappedName.charAt(i);
			if ( thisChar== '\'' || thisChar == '"' ) {
				Message errorMsg = new Message("A0180I.metadataField.invalid",mappedName);
				throw new ExtendedException(errorMsg);
			}
		}

		Map allFields = fds.getFieldDefinitions(	EnumSet.of(	FieldDefinitions.FieldType.Predefined, 
																FieldDefinitions.FieldType.BuiltIn, 
																FieldDefinitions.FieldType.Hidden ) );

		if (allFields.containsKey(mappedName) == true ) {
			Message errorMsg = new Message("A1340I.metadataField.reservedFieldName", mappedName);
			throw new ExtendedException(errorMsg);
		}
	}

	/**
	 * Lowercases the name and appends "_1" when the name already exists in exact or lowercase
	 * form. Example: "Author" with "author" defined gives "author_1". Whether "author_1" itself is
	 * free is not checked.
	 */
	public static String calculateMapToName(	String						fieldName,
												Map<String,FieldDefinition>	fieldDefs ) {

		String toMapToName = fieldName.toLowerCase();

		if ( fieldDefinitionExists(fieldName,fieldDefs) == true ) {
			toMapToName = toMapToName + "_1";
		}
		return toMapToName;
	}

	/**
	 * Walks the enabled beans in list order and throws at the first conflict, putting the message
	 * on the offending bean, and on the earlier bean too when two new beans clash. Each enabled
	 * bean's mapped name is lowercased, or taken from the lowercased display name when empty, and
	 * written back onto the bean. Beans processed before a failure therefore keep their normalized
	 * names.
	 */
	public static void validateMapToFields(	List<FieldBean>			fieldBeans,
											FieldDefinitions		fieldDefinitions,
											Map<String,String>		extracted,
											FieldMappingManager		breadthConfig,
											String					sourceName,
											boolean					depthCrawl ) throws ExtendedException {

		// Get the predefined, user and built in field definitions from the field definition object

		Map existingFieldDefs = fieldDefinitions.getFieldDefinitions(	EnumSet.of(	FieldDefinitions.FieldType.Predefined,
																					FieldDefinitions.FieldType.User,
																					FieldDefinitions.FieldType.BuiltIn ) );

		// The first map lists fields that can be shared (user included, hidden excluded). This one
		// lists fields users may not map to (hidden included, user excluded).
		Map systemInvisibleFieldDefs = fieldDefinitions.getFieldDefinitions(	EnumSet.of(	FieldDefinitions.FieldType.Hidden,
																							FieldDefinitions.FieldType.Predefined,
																							FieldDefinitions.FieldType.BuiltIn ) );

		//  In addition, to the existing field definitons, we need to check for conflicts in the
		//  new fields themselves. Hence, we create a map to track the new fields.

		Map newFields = new Hashtable();

		int size = fieldBeans.size();
		for ( int index = 0; index < size; ++index ) {
	
			FieldBean fieldBean = fieldBeans.get(index);
			if ( fieldBean.isEnabled() ) {
				String			thisDisplayName = fieldBean.getName();
				String			thisMappedName  = fieldBean.getMapToName().toLowerCase();

				// An empty mapped name defaults to the display name. Example: display name
				// "Author" with no mapped name becomes "author".
				if ( thisMappedName.equals("") ) {
					thisMappedName = fieldBean.getName().toLowerCase();
				}
				// Written back before any validation, so even the failing bean keeps the
				// normalized mapped name.
				fieldBean.setMapToName(thisMappedName);

				boolean			isCompleteMatch = fieldBean.isCompleteMatch();
				boolean			isTextSearchable = fieldBean.isTextSearchable();

				// Check if the display name is valid.
				int dispNamelength = thisMappedName.length();
				// The quote check runs on the lowercased mapped name; the message carries both the
				// mapped and the display name.
				for ( int i = 0; i < dispNamelength; ++i ) {
					char id = thisMappedName.charAt(i);
					if ( id == '\'' || id == '\"' ) {
						Message msg = new Message("A0180I.displayName.invalid",thisMappedName,thisDisplayName);
						fieldBean.setErrorMessage(msg);
						throw new ExtendedException(msg);
					}
				}

				// A field cannot be both text searchable and complete match. This is checked per
				// bean before any comparison with other fields.
				if ( isTextSearchable == true && isCompleteMatch == true ) {
					Message msg = new Message("A0180I.metadataField.cannnotBeBothTextSearchableAndExactMatch", fieldBean.getName(), fieldBean.getMapToName());
					fieldBean.setErrorMessage(msg);
					throw new ExtendedException(msg);
				}

				/* ................................... */
				/* Mapping a field to a hidden, built
				/* in or predefined field is not
				/* allowed, except for 'title', whose
				/* attributes must then match those of
				/* the system defined title field.
				/* ................................... */

				if (	systemInvisibleFieldDefs.containsKey(thisMappedName) == true && 
						thisMappedName.equals("title") == false ) {
					// Reached for any hidden, built-in or predefined target except "title".
					Message msg = new Message("A1340I.metadataField.invalidMapToField.hiddenField",thisMappedName,thisDisplayName);
					fieldBean.setErrorMessage(msg);
					throw new ExtendedException(msg); 
				}

				// Mapping to "title" requires the same type, complete match and text searchable as
				// the system title definition. Example: a "decimal" bean mapped to a text title
				// fails with differentType. The continue below then skips the existing-field and
				// new-field checks, so several beans may map to title as long as each matches the
				// system definition.
				if ( thisMappedName.equals("title") ) {
					FieldDefinition fldDef = (FieldDefinition) systemInvisibleFieldDefs.get(thisMappedName);
					String mdType = MetadataFieldsExplorer.getMetadataTypeFromFieldDefinition(fldDef);
					if ( mdType.equals(fieldBean.getMetadataType()) == false ) {
						// The message key is built by appending the metadata type string, e.g.
						// "text" or "date".
						Message fld1Msg = new Message("A0180I.general.metadata.type." + fieldBean.getMetadataType());
						Message fld2Msg = new Message("A0180I.general.metadata.type." + mdType);

						Object[] parms = {	thisMappedName,
											fieldBean.getName(),
											fld1Msg.getFormattedText(),
											fld2Msg.getFormattedText() };

						Message msg = new Message("A1340I.metadataField.invalidMapToField.differentType",parms);
						fieldBean.setErrorMessage(msg);
						throw new ExtendedException(msg);
					}

					// For title, complete match is compared whatever the bean's type; the
					// existing-field check below compares it only for text.
					boolean tmpIsCompleteMatch = isCompleteMatch(fldDef);
					if ( (tmpIsCompleteMatch == true && isCompleteMatch == false) || (tmpIsCompleteMatch == false && isCompleteMatch == true) ) {
						Object[] parms = {	thisMappedName,
											fieldBean.getName() };

						Message msg = new Message("A1340I.metadataField.invalidMapToField.differentCompleteMatch", parms);
						fieldBean.setErrorMessage(msg);
						throw new ExtendedException(msg);
					}

					boolean tmpIsTextSearchable = isTextSearchable(fldDef);
					if ( (tmpIsTextSearchable == true && isTextSearchable == false) || (tmpIsTextSearchable == false && isTextSearchable == true) ) {
						Object[] parms = {	thisMappedName,
											fieldBean.getName() };

						Message msg = new Message("A1340I.metadataField.invalidMapToField.differentTextSearchable", parms);
						fieldBean.setErrorMessage(msg);
						throw new ExtendedException(msg);
					}
					continue;
				}

				/* ................................... */
				/* If the mapped name is an existing
				/* field that other fields already map
				/* to, its attributes must match.
				/* ................................... */


				boolean	makeCheck = ( depthCrawl == true ) || ( sourceName != null );

				// Existing definitions are compared only during a depth crawl or when a source
				// name is given. Even then, the comparison runs only when at least one other
				// mapping already targets this name, so an existing field with no other users can
				// be reused freely.
				if ( makeCheck && existingFieldDefs.containsKey(thisMappedName) ) {
					FieldDefinition fld = (FieldDefinition) existingFieldDefs.get(thisMappedName);

					// Counts breadth sources other than sourceName, plus extracted mappings, that
					// map into the same name.
					int unMatchedMapping = getNumberOfOtherFieldsMappedToDisplayName(	thisMappedName,
																						extracted,
																						breadthConfig,
																						sourceName );
					if ( unMatchedMapping >= 1 ) {
						String mdType = MetadataFieldsExplorer.getMetadataTypeFromFieldDefinition(fld);

						if ( mdType.equals(fieldBean.getMetadataType()) == false ) {
							Message fld1Msg = new Message("A0180I.general.metadata.type." + fieldBean.getMetadataType());
							Message fld2Msg = new Message("A0180I.general.metadata.type." + mdType);

							Object[] parms = {	thisMappedName,
												fieldBean.getName(),
												fld1Msg.getFormattedText(),
												fld2Msg.getFormattedText() };

							Message msg = new Message("A1340I.metadataField.invalidMapToField.differentType",parms);
							fieldBean.setErrorMessage(msg);
							throw new ExtendedException(msg);
						}
						// Complete match is compared only for text beans, while text searchable is
						// compared for every type.
						if ( fieldBean.getMetadataType().equals("text") ) {
							boolean tmpIsCompleteMatch = isCompleteMatch(fld);
							if ( (tmpIsCompleteMatch == true && isCompleteMatch == false) || (tmpIsCompleteMatch == false && isCompleteMatch == true) ) {
								Object[] parms = {	thisMappedName,
													fieldBean.getName() };

								Message msg = new Message("A1340I.metadataField.invalidMapToField.differentCompleteMatch", parms);
								fieldBean.setErrorMessage(msg);
								throw new ExtendedException(msg);
							}
						}
						boolean tmpIsTextSearchable = isTextSearchable(fld);
						if ( (tmpIsTextSearchable == true && isTextSearchable == false) || (tmpIsTextSearchable == false && isTextSearchable == true) ) {
							Object[] parms = {	thisMappedName,
												fieldBean.getName() };

							Message msg = new Message("A1340I.metadataField.invalidMapToField.differentTextSearchable", parms);
							fieldBean.setErrorMessage(msg);
							throw new ExtendedException(msg);
						}
					}
				}

				/* ................................... */
				/* New fields mapped to the same name
				/* must have the same attributes.
				/* ................................... */

				if ( newFields.containsKey(fieldBean.getMapToName()) ) {
					// A later bean with the same mapped name is compared with the first one
					// recorded. On a conflict both beans receive the error message, and the
					// parameters list the current bean's type before the saved one's.
					FieldBean savedFieldBean = (FieldBean) newFields.get(fieldBean.getMapToName());
					if ( fieldBean.getMetadataType().equals(savedFieldBean.getMetadataType()) == false ) {
						Message fld1Msg = new Message("A0180I.general.metadata.type." + savedFieldBean.getMetadataType());
						Message fld2Msg = new Message("A0180I.general.metadata.type." + fieldBean.getMetadataType());

						Object[] parms = {	thisMappedName,
											fieldBean.getName(),
											fld2Msg.getFormattedText(),
											fld1Msg.getFormattedText() };

						Message msg = new Message("A1340I.metadataField.invalidMapToField.differentType", parms);
						fieldBean.setErrorMessage(msg);
						savedFieldBean.setErrorMessage(msg);
						throw new ExtendedException(msg);
					}
					if ( savedFieldBean.getMetadataType().equals("text") ) {
						if (	( fieldBean.isCompleteMatch() && savedFieldBean.isCompleteMatch() == false ) ||
								( fieldBean.isCompleteMatch() == false && savedFieldBean.isCompleteMatch() ) ) {
							Object[] parms = {	thisMappedName,
												fieldBean.getName() };

							Message msg = new Message("A1340I.metadataField.invalidMapToField.differentCompleteMatch", parms);
							fieldBean.setErrorMessage(msg);
							savedFieldBean.setErrorMessage(msg);
							throw new ExtendedException(msg);
						}
					}
					if (	( fieldBean.isTextSearchable() && savedFieldBean.isTextSearchable() == false ) ||
							( fieldBean.isTextSearchable() == false && savedFieldBean.isTextSearchable() ) ) {
						Object[] parms = {	thisMappedName,
											fieldBean.getName() };

						Message msg = new Message("A1340I.metadataField.invalidMapToField.differentTextSearchable", parms);
						fieldBean.setErrorMessage(msg);
						savedFieldBean.setErrorMessage(msg);
						throw new ExtendedException(msg);
					}
				}
				else {
					// Only the first bean for each mapped name is stored. Example: if A, B and C
					// all map to "author", B and C are each compared with A, not with each other.
					newFields.put(fieldBean.getMapToName(),fieldBean);
				}
			}
		}

		return;
	}

	/**
	 * Proposes the lowercased field name as the default target, or returns "" when that name is
	 * reserved or conflicts with an existing field. Existing non-text fields are compared on type
	 * only; text fields must also agree on complete match and then text searchable. Example:
	 * "Price" as decimal with an existing decimal "price" returns "price"; with an existing text
	 * "price" it returns "".
	 */
	public static String getDefaultMapToName(	String							fieldName,
												String							metadataType,
												boolean							toCompleteMatch,
												boolean							toTextSearchable,
												Map<String,FieldDefinition>		sysInvisibleFields,
												Map<String,FieldDefinition>		existingFields ) {

		String retVal = fieldName.toLowerCase();
		if ( sysInvisibleFields.containsKey(retVal) ) {
			retVal = "";
		}
		else if ( existingFields.containsKey(retVal) ) {
			FieldDefinition fldDef = existingFields.get(retVal);
			String foundMetadataType = MetadataFieldsExplorer.getMetadataTypeFromFieldDefinition(fldDef);
			if ( foundMetadataType.equals(metadataType) == false ) {
				retVal = "";
			}
			else if ( foundMetadataType.equals("text") ) {
				boolean foundCompleteMatch = isCompleteMatch(fldDef);
				if (	(foundCompleteMatch == true && toCompleteMatch == false) ||
						(foundCompleteMatch == false && toCompleteMatch == true) ) {
					retVal = "";
				}
				else {
					boolean foundTextSearchable = isTextSearchable(fldDef);
					if (	(foundTextSearchable == true && toTextSearchable == false) ||
							(foundTextSearchable == false && toTextSearchable == true) ) {
						retVal = "";
					}
				}
			}
		}
		return retVal;
	}

	/**
	 * Complete match is defined as not tokenized.
	 */
	public static boolean isCompleteMatch(FieldDefinition fldDef) {
		return (fldDef.getFieldSearchAttr().isTokenized() == false);
	}

	public static boolean isTextSearchable(FieldDefinition fldDef) {
		return fldDef.isFullTextSearchable();
	}

	/**
	 * Defaults to "text". Only a parametric definition whose attributes are non-null and typed
	 * Decimal or Date yields "decimal" or "date". Any other parametric type, and every
	 * non-parametric definition, reads as "text".
	 */
	public static String getMetadataTypeFromFieldDefinition(FieldDefinition fldDef) {
		String retVal = "text";
		if ( fldDef.isParametricSearchable() ) {
			ParametricSearchAttributes parametricAttrs = fldDef.getParametricSearchAttr();
			if ( parametricAttrs != null ) {
				if ( parametricAttrs.getType() == ParametricType.Decimal ) {
					retVal = "decimal";
				}
				else if ( parametricAttrs.getType() == ParametricType.Date ) {
					retVal = "date";
				}
			}
		}
		return retVal;
	}

	/**
	 * LONG and DOUBLE give "decimal", DATE gives "date", and STRING or any other type gives
	 * "text", matching the FieldType overload of createNewFieldDefinition.
	 */
	public static String getMetadataTypeFromFieldType(FieldType fieldType) {
		if (fieldType == FieldType.LONG || fieldType == FieldType.DOUBLE) {
			return "decimal";
		} else {
			if (fieldType == FieldType.STRING) {
				return "text";
			} else {
				if (fieldType == FieldType.DATE) {
					return "date";
				} else {
					return "text";
				}
			}
		}
	}

	/**
	 * The same mapping on type names, compared without regard to case. Example: "long" gives
	 * "decimal", and an unknown name such as "BOOLEAN" gives "text".
	 */
	public static String getMetadataTypeFromFieldType(String fieldType) {
		if (fieldType.equalsIgnoreCase("LONG") || fieldType.equalsIgnoreCase("DOUBLE")) {
			return "decimal";
		} else {
			if (fieldType.equalsIgnoreCase("STRING")) {
				return "text";
			} else {
				if (fieldType.equalsIgnoreCase("DATE")) {
					return "date";
				} else {
					return "text";
				}
			}
		}
	}
	
	/**
	 * Turns each definition in the map into a FieldBean and appends it to vec in the map's key
	 * iteration order. In these beans the search type (text, decimal or date) goes into type,
	 * while metadataType holds the field's category.
	 */
	private static void addFieldsToVector(	FieldDefinitions.FieldType	fldType,
											Map 							foundFields, 
											Vector<FieldBean> 			vec ) {
		
		Set keys = foundFields.keySet();

		Iterator itr = keys.iterator();
		while (itr.hasNext()) {
			
			String fldName = (String) itr.next();
			FieldDefinition fd = (FieldDefinition) foundFields.get(fldName);
					
			FieldBean fb = new FieldBean();
			
			fb.setName( fd.getName() );
			fb.setTextSearchable( fd.isFullTextSearchable() );
			fb.setFieldSearchable( fd.isFieldSearchable() );
			fb.setReturnable( fd.isReturnable() );
			fb.setCategory( fd.isCategory() );
			fb.setDefaultValue(fd.getDefaultValue());

			FieldSearchAttributes fsa = fd.getFieldSearchAttr();
			fb.setCaseSensitive( fsa.isCaseSensitive() );
			fb.setLemmatized( fsa.isLemmatized() );
			fb.setTokenized( fsa.isTokenized() );

			fb.setParametricSearchable( fd.isParametricSearchable() );
			ParametricSearchAttributes ps = fd.getParametricSearchAttr();

			// Precision is stored as its decimal string form, e.g. 2 becomes "2".
			String precisionStr = Integer.toString( ps.getPrecision() );
			fb.setDecimalPercision( precisionStr );
			fb.setType( "text" );

			if ( fd.isParametricSearchable() && ps != null ) {
				if ( ps.getType() == ParametricType.Decimal ) {
					fb.setType( "decimal" );
				}
				else if ( ps.getType() == ParametricType.Date ) {
					fb.setType( "date" );
				}
			}

			// Predefined fields can be edited but not deleted, built-in fields neither, and user
			// fields both. Any other category leaves edit, delete and metadataType unset on the
			// bean.
			if ( fldType == FieldDefinitions.FieldType.Predefined ) {
				fb.setCanEdit( true );
				fb.setCanDelete( false );
				fb.setMetadataType( "predefined" );
			}
			else if ( fldType == FieldDefinitions.FieldType.BuiltIn ) {
				fb.setCanEdit( false );
				fb.setCanDelete( false );
				fb.setMetadataType( "builtin" );
			}
			else if ( fldType == FieldDefinitions.FieldType.User ) {
				fb.setCanEdit( true );
				fb.setCanDelete( true );
				fb.setMetadataType( "user" );
			}

			vec.add(fb);
		}			
	}


	/**
	 *
	 * This method determins if there are any other display names which also map to the same mapped name.
	 *
	 * @param	mappedName			The name for which the number of displays is to be found
	 * @param	extractedMappings	The extracted mappings
	 * @param	breadthConfig		The definition of the field mapping manager
	 * @param	sourceName			The name of the source
	 *
	 * @return					The number of other fields mapped to mappedName
	 *
	 */

	private static int getNumberOfOtherFieldsMappedToDisplayName(	String						mappedName,
																	Map<String,String>			extractedMappings,
																	FieldMappingManager			breadthConfig,
																	String						sourceName ) {

		// Breadth sources count unless their id equals sourceName; with a null sourceName every
		// source counts. Then each extracted mapping whose value equals mappedName adds one.
		// Example: sources "s1" and "s2" map to "author", sourceName is "s1", and one extracted
		// entry maps to "author", giving 2.
		List nameSources = breadthConfig.getFieldSources(mappedName);
		int count = 0;
		for ( int loopIndex = 0; loopIndex < nameSources.size(); ++loopIndex ) {
			FieldMappingManager.FieldSource currSource = (FieldMappingManager.FieldSource) nameSources.get(loopIndex);
			if ( sourceName == null ) {
				++count;
			}
			else if ( currSource.getId().equals(sourceName) == false ) {
				++count;
			}
		}
		Set keys = extractedMappings.keySet();
		Iterator itr = keys.iterator();
		while (itr.hasNext()) {
			String thisFieldName = (String) itr.next();
			String thisDispName = extractedMappings.get(thisFieldName);
			if ( thisDispName.equals(mappedName) )
				count++;
		}
		return count;
	}

	/**
	 * Validates new field
	 *
	 * @param	collectionName			Name of the collection 
	 * @param	newFieldBean			Metadata Field to be added 
	 * @param	fieldDefinitions		Field definitions of the collection
	 */
	private static void validateAddMetadataField( 	 		String				collectionName,
															FieldBean			newFieldBean,
															FieldDefinitions	fieldDefinitions	) 
																throws ExtendedException {
		
		Message msg;
		Object[] msgParms;

		// The name is trimmed on the bean itself, so addMetadataField later builds the definition
		// from the trimmed name.
		if ( newFieldBean.getName() != null ) {
			newFieldBean.setName( newFieldBean.getName().trim() );
		}

		String fieldName = newFieldBean.getName();
		// Checks run in this order: empty name, duplicate, quotes, reserved name, then the flag
		// combination. The first failure is thrown.
		if ( fieldName.equals("") ) {
			msg = new Message("A0180I.general.metadata.name.empty");
			throw new ExtendedException(msg);
		}

		/* ................................... */
		/* Check for duplicate display name    */
		/* ................................... */

		Map allFields = fieldDefinitions.getFieldDefinitions( EnumSet.of(	FieldDefinitions.FieldType.User,
																			FieldDefinitions.FieldType.Predefined,
																			FieldDefinitions.FieldType.BuiltIn,
																			FieldDefinitions.FieldType.Hidden) );

		// The duplicate check covers all four categories, user included, and uses an exact
		// case-sensitive key.
		if ( allFields.containsKey(fieldName) == true ) {
			msgParms = new Object[2];
			msgParms[0] = fieldName;
			msgParms[1] = collectionName;
			msg = new Message("A1742I.htmlMetadataField.dupName",msgParms);
			throw new ExtendedException(msg);
		}

		/* ................................... */
		/* check if the newFieldBean.getName() has 
		/* single or double quotes.
		/* ................................... */

		int nameLength = newFieldBean.getName().length();
		for ( int i = 0; i < nameLength; ++i ) {
			char id = newFieldBean.getName().charAt(i);
			if ( id == '\'' || id == '\"' ) {
				msgParms = new Object[1];
				msgParms[0] = newFieldBean.getName();
				msg = new Message("A0180I.metadataField.invalid",msgParms);
				throw new ExtendedException(msg);
			}
		}

		/* ................................... */
		/* check if the newFieldBean.getName() is 
		/* a predefined, built in or hidden name.
		/* ................................... */

		Map builtInAndPreDefFields = fieldDefinitions.getFieldDefinitions( EnumSet.of(	FieldDefinitions.FieldType.Predefined, 
																						FieldDefinitions.FieldType.BuiltIn,
																						FieldDefinitions.FieldType.Hidden ) );

		if ( builtInAndPreDefFields.containsKey(newFieldBean.getName()) ) {
			msg = new Message("A1340I.metadataField.reservedFieldName",newFieldBean.getName());
			throw new ExtendedException(msg);
		}

		// The mapped name only fills the message here; it is not otherwise validated in this
		// method.
		if ( newFieldBean.isTextSearchable() && newFieldBean.isCompleteMatch() ) {
			msgParms = new Object[2];
			msgParms[0] = newFieldBean.getName();
			msgParms[1] = newFieldBean.getMapToName();
			msg = new Message("A0180I.metadataField.cannnotBeBothTextSearchableAndExactMatch",msgParms);
			throw new ExtendedException(msg);
		}

		return;
	}
	
	/**
	 * Returns a list of metadata / fields defined for collection
	 *
	 * @param	collection			Name of the collection 
	 * @param	locale				Locale used to sort the fields by name, or null for no sorting
	 *
	 * @return						The built in, predefined and user fields
	 *
	 * @throws  ConfigurationManagerException
	 *
	 */
	public static FieldBean[] getMetadataFields( 	String 			collection,
													Locale			locale	) 
														throws ConfigurationManagerException {
		
		// Beans are added as built-in, then predefined, then user fields; hidden fields are never
		// listed. With a null locale the array keeps that grouping; otherwise the whole array is
		// sorted by NameComparator.
		Vector fieldVec = new Vector();

		ConfigurationManager cm = ConfigurationManager.getConfigurationManager();
		
		// The collection is read with getCollection rather than getCollectionForUpdate, since
		// nothing is written back.
		CollectionConfiguration collConfig = cm.getCollection(collection);
		FieldDefinitions fieldDefinitions = collConfig.getFieldDefinitions();

		Map foundFields;

		/* ................................... */
		/* Search the built in fields
		/* ................................... */


		foundFields = fieldDefinitions.getFieldDefinitions( EnumSet.of(	FieldDefinitions.FieldType.BuiltIn ) );
		addFieldsToVector( FieldDefinitions.FieldType.BuiltIn, foundFields, fieldVec );

		/* ................................... */
		/* Search the predefined fields
		/* ................................... */

		foundFields = fieldDefinitions.getFieldDefinitions( EnumSet.of(	FieldDefinitions.FieldType.Predefined ) );
		addFieldsToVector( FieldDefinitions.FieldType.Predefined, foundFields, fieldVec );
		
		/* ................................... */
		/* Search the user  fields
		/* ................................... */

		foundFields = fieldDefinitions.getFieldDefinitions( EnumSet.of(	FieldDefinitions.FieldType.User ) );
		addFieldsToVector( FieldDefinitions.FieldType.User, foundFields, fieldVec );

		/* ................................... */
		/* Sorting the metadata fields
		/* ................................... */

		FieldBean [] metadataFields = new FieldBean[fieldVec.size()];

		for ( int i = 0; i < metadataFields.length; ++i ) {
			metadataFields[i] = (FieldBean) fieldVec.elementAt(i);
		}
		
		if (locale != null) {
			Arrays.sort(metadataFields, new NameComparator(locale));
		}
				
		return metadataFields;
	}
	
	/**
	 * Add new field
	 *
	 * @param	collectionName		Name of the collection
	 * @param	newFieldBean		Metadata field to be added
	 *
	 * @return 							The lower case name of the added field
	 *
	 * @throws  ExtendedException 		If an error occurs
	 *
	 */
	public static String addMetadataField(	String			collectionName,
											FieldBean		newFieldBean )
												throws ExtendedException {

		ConfigurationManager cm	= ConfigurationManager.getConfigurationManager();
		// The collection fetched for update is saved only by updateCollection below. If validation
		// throws, that call is never reached and nothing is written.
		CollectionConfiguration c = cm.getCollectionForUpdate( collectionName );
		FieldDefinitions fieldDefinitions = c.getFieldDefinitions();
			
		MetadataFieldsExplorer.validateAddMetadataField ( collectionName, newFieldBean, fieldDefinitions );

		String newFieldName = newFieldBean.getName();
		
		// The bean's type, not its metadataType, selects the parametric settings of the new
		// definition.
		FieldDefinition createdFieldDef = createNewFieldDefinition(	newFieldName, newFieldBean.isCompleteMatch(),
																	newFieldBean.isTextSearchable(), newFieldBean.getType());
		// The new definition is stored in the User category, so deleteMetadataFieldIfNotInUse can
		// later remove it.
		fieldDefinitions.upsertFieldDefinition( createdFieldDef, FieldDefinitions.FieldType.User );

		cm.updateCollection( c );

		// The definition keeps the trimmed name as typed, while the caller gets the lowercase
		// form. Example: " Author " is stored as "Author" and returned as "author".
		return newFieldName.toLowerCase();
	}
}
