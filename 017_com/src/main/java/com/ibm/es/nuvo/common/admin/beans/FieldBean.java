package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.common.Message;

/**
 * One column or field of a crawled source, together with its search and index settings and its
 * display data.
 */
public class FieldBean implements IName{

	private static final String copyright = "Example Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Vendor Inc. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	/**
	 * No default is given, so the id is null until setId is called.
	 */
	protected String id; 
	protected String name = "";					// Field Name
	protected String type = "";					// Field Type
	protected boolean uniqueKey;					// Part of primary key
	/**
	 * The canBe flags say which roles this field may take. They default to false, so a role must
	 * be allowed explicitly.
	 */
	protected boolean canBeAUniqueKey = false;
	protected boolean canBeAContent = false;
	protected boolean canBeADocumentDate = false;
	protected boolean canBeADetectUpdate = false;
	protected boolean enabled;					// Get/set the enabled state
	protected String mapToName = "";				// Maps the field name to a string
	protected String metadataType = "";				// Metadata Type (maps to PartRuleType)
	protected String defaultValue = "";				// Default value when the field is null
	/**
	 * Held as a string and defaults to "3".
	 */
	protected String decimalPercision = "3";				// Decimal Precision
	protected boolean completeMatch;				// Complete Match (denote that we must have an exact match for this field)
	protected boolean parametricSearchable;			// Should this field be parametric searchable
	protected boolean textSearchable;				// Text Searchable
	protected boolean fieldSearchable;				// Should this field be fielded searchable
	protected boolean returnable;					// Returnable elements
	protected boolean lemmatized;					// Tokenize and lemmatize the text in the field
	protected boolean caseSensitive;					// Should searches be case sensitive
	protected boolean tokenized;					// Tokenize the text in this field
	protected boolean category;					// Is the field a category in the index
	/**
	 * Fields may be deleted and edited unless these are cleared.
	 */
	protected boolean canDelete = true;
	protected boolean canEdit = true;
	/**
	 * The icon fields and the error message start as null.
	 */
	protected String iconClass;
	protected String iconHoverHelp;
	protected String iconDataID;
	protected Message errorMessage;


	/**
	 * @param active the enabled to set
	 */
	public void setEnabled(boolean active) {
		this.enabled = active;
	}

	/**
	 * @return the enabled
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param uniqueKey the uniqueKey to set
	 */
	public void setUniqueKey(boolean uniqueKey) {
		this.uniqueKey = uniqueKey;
	}

	/**
	 * @return the uniqueKey
	 */
	public boolean isUniqueKey() {
		return uniqueKey;
	}

	/**
	 * @param caseSensitive the caseSensitive to set
	 */
	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	/**
	 * @return the caseSensitive
	 */
	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	/**
	 * @param category the category to set
	 */
	public void setCategory(boolean category) {
		this.category = category;
	}

	/**
	 * @return the category
	 */
	public boolean isCategory() {
		return category;
	}

	/**
	 * @param defaultValue the defaultValue to set
	 */
	public void setDefaultValue(String defaultValue) {
		// A null default value is stored as empty, so getDefaultValue never returns null.
		if (defaultValue == null) {
			this.defaultValue = "";
		} else {
			this.defaultValue = defaultValue;
		}
	}

	/**
	 * @return the defaultValue
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * @param fieldSearchable the fieldSearchable to set
	 */
	public void setFieldSearchable(boolean fieldSearchable) {
		this.fieldSearchable = fieldSearchable;
	}

	/**
	 * @return the fieldSearchable
	 */
	public boolean isFieldSearchable() {
		return fieldSearchable;
	}

	/**
	 * @param mapToName the mapToName to set
	 */
	public void setMapToName(String mapToName) {
		// The value is stored as given, null included. The getter hides a null.
		this.mapToName = mapToName;
	}

	/**
	 * @return the mapToName
	 */
	public String getMapToName() {
		// Callers get an empty string instead of null.
		if (mapToName == null) {
			return "";
		}
		return mapToName;
	}

	/**
	 * @param metadataType the metadataType to set
	 */
	public void setMetadataType(String metadataType) {
		// No normalization is done here, so null can be stored and returned.
		this.metadataType = metadataType;
	}

	/**
	 * @return the metadataType
	 */
	public String getMetadataType() {
		return metadataType;
	}

	/**
	 * @param returnable the returnable to set
	 */
	public void setReturnable(boolean returnable) {
		this.returnable = returnable;
	}

	/**
	 * @return the returnable
	 */
	public boolean isReturnable() {
		return returnable;
	}

	/**
	 * @param textSearchable the textSearchable to set
	 */
	public void setTextSearchable(boolean textSearchable) {
		this.textSearchable = textSearchable;
	}

	/**
	 * @return the textSearchable
	 */
	public boolean isTextSearchable() {
		return textSearchable;
	}

	/**
	 * @param tokenized the tokenized to set
	 */
	public void setTokenized(boolean tokenized) {
		this.tokenized = tokenized;
	}

	/**
	 * @return the tokenized
	 */
	public boolean isTokenized() {
		return tokenized;
	}

	/**
	 * @param canDelete the canDelete to set
	 */
	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
	}

	/**
	 * @return the canDelete
	 */
	public boolean isCanDelete() {
		return canDelete;
	}

	/**
	 * @param canEdit the canEdit to set
	 */
	public void setCanEdit(boolean canEdit) {
		this.canEdit = canEdit;
	}

	/**
	 * @return the canEdit
	 */
	public boolean isCanEdit() {
		return canEdit;
	}

	/**
	 * @param canBeAUniqueKey the canBeAUniqueKey to set
	 */
	public void setCanBeAUniqueKey(boolean canBeAUniqueKey) {
		this.canBeAUniqueKey = canBeAUniqueKey;
	}

	/**
	 * @return the canBeAUniqueKey
	 */
	public boolean isCanBeAUniqueKey() {
		return canBeAUniqueKey;
	}

	/**
	 * @param canBeAContent the canBeAContent to set
	 */
	public void setCanBeAContent(boolean canBeAContent) {
		this.canBeAContent = canBeAContent;
	}

	/**
	 * @return the canBeAContent
	 */
	public boolean isCanBeAContent() {
		return canBeAContent;
	}

	/**
	 * @param canBeADocumentDate the canBeADocumentDate to set
	 */
	public void setCanBeADocumentDate(boolean canBeADocumentDate) {
		this.canBeADocumentDate = canBeADocumentDate;
	}

	/**
	 * @return the canBeADocumentDate
	 */
	public boolean isCanBeADocumentDate() {
		return canBeADocumentDate;
	}

	/**
	 * @param canBeADetectUpdate the canBeADetectUpdate to set
	 */
	public void setCanBeADetectUpdate(boolean canBeADetectUpdate) {
		this.canBeADetectUpdate = canBeADetectUpdate;
	}

	/**
	 * @return the canBeADetectUpdate
	 */
	public boolean isCanBeADetectUpdate() {
		return canBeADetectUpdate;
	}

	/**
	 * @param lemmatized the lemmatized to set
	 */
	public void setLemmatized(boolean lemmatized) {
		this.lemmatized = lemmatized;
	}

	/**
	 * @return the lemmatized
	 */
	public boolean isLemmatized() {
		return lemmatized;
	}

	/**
	 * @param parametricSearchable the parametricSearchable to set
	 */
	public void setParametricSearchable(boolean parametricSearchable) {
		this.parametricSearchable = parametricSearchable;
	}

	/**
	 * @return the parametricSearchable
	 */
	public boolean isParametricSearchable() {
		return parametricSearchable;
	}

	/**
	 * @param decimalPercision the decimalPercision to set
	 */
	public void setDecimalPercision(String decimalPercision) {
		// The value is not checked to be numeric.
		this.decimalPercision = decimalPercision;
	}

	/**
	 * @return the decimalPercision
	 */
	public String getDecimalPercision() {
		return decimalPercision;
	}

	/**
	 * @param completeMatch the completeMatch to set
	 */
	public void setCompleteMatch(boolean completeMatch) {
		this.completeMatch = completeMatch;
	}

	/**
	 * @return the completeMatch
	 */
	public boolean isCompleteMatch() {
		return completeMatch;
	}

	/**
	 * @param iconClass the iconClass to set
	 */
	public void setIconClass(String iconClass) {
		this.iconClass = iconClass;
	}

	/**
	 * @return the iconClass
	 */
	public String getIconClass() {
		return iconClass;
	}

	/**
	 * @param iconHoverHelp the iconHoverHelp to set
	 */
	public void setIconHoverHelp(String iconHoverHelp) {
		this.iconHoverHelp = iconHoverHelp;
	}

	/**
	 * @return the iconHoverHelp
	 */
	public String getIconHoverHelp() {
		return iconHoverHelp;
	}

	/**
	 * @param iconDataID the iconDataID to set
	 */
	public void setIconDataID(String iconDataID) {
		this.iconDataID = iconDataID;
	}

	/**
	 * @return the iconDataID
	 */
	public String getIconDataID() {
		return iconDataID;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param errorMessage the error message to set
	 */
	public void setErrorMessage(Message errorMessage) {
		// A null value means no error is attached to this field.
		this.errorMessage = errorMessage; 
	}

	/**
	 * @return the error message
	 */
	public Message getErrorMessage() {
		return errorMessage; 
	}
}
