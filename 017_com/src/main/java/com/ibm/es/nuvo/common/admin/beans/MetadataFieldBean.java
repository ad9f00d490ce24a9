package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.common.ExtendedException;

/**
 * Editable description of one metadata field. By default a new bean exists, can be edited and
 * deleted, and is neither searchable nor returnable.
 */
public class MetadataFieldBean {
	protected String name = "";
	protected String type = "";
	protected String type2 = "";
	protected String defaultValue = "";
	protected boolean canDelete = true;
	protected boolean canEdit = true;
	protected boolean existing = true;
	protected boolean textSearchable = false;
	protected boolean fieldSearchable = false;
    protected boolean returnable = false;
	
    /**
     * Prints to standard output each time the no-arg constructor runs.
     */
    public MetadataFieldBean() {System.out.println("**** default constr MetaFieldBean!!!!!");}
    
	/**
	 * Goes through the setters, so subclass overrides of setName or setType take effect. All other
	 * fields keep their defaults.
	 */
	public MetadataFieldBean(String name, String type) {
		
		setName(name);
		
		setType(type);
		
		
	}

	/**
	 * @return Returns the fieldSearchable.
	 */
	public boolean isFieldSearchable() {
		return fieldSearchable;
	}

	/**
	 * @param fieldSearchable The fieldSearchable to set.
	 */
	public void setFieldSearchable(boolean fieldSearchable) {
		this.fieldSearchable = fieldSearchable;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}
    
	/**
	 * @return Returns the returnable.
	 */
	public boolean isReturnable() {
		return returnable;
	}

	/**
	 * @param bool
	 *            The returnable to set.
	 */
	public void setReturnable(boolean bool) {
		this.returnable = bool;
	}
	
	/**
	 * @return Returns the textSearchable.
	 */
	public boolean isTextSearchable() {
		return textSearchable;
	}

	/**
	 * @param textSearchable
	 *            The textSearchable to set.
	 */
	public void setTextSearchable(boolean textSearchable) {
		this.textSearchable = textSearchable;
	}

	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return Returns the existing.
	 */
	public boolean isExisting() {
		return existing;
	}

	/**
	 * @param existing
	 *            The existing to set.
	 */
	public void setExisting(boolean existing) {
		this.existing = existing;
	}

	/**
	 * Does nothing and never throws. Changes to this bean are not persisted through this method.
	 */
	public void update() throws ExtendedException {
	}

	/**
	 * @return Returns the canDelete.
	 */
	public boolean isCanDelete() {
		return canDelete;
	}

	/**
	 * @param canDelete
	 *            The canDelete to set.
	 */
	public void setCanDelete(boolean canDelete) {
		this.canDelete = canDelete;
	}

	/**
	 * @return Returns the canEdit.
	 */
	public boolean isCanEdit() {
		return canEdit;
	}

	/**
	 * @param canEdit
	 *            The canEdit to set.
	 */
	public void setCanEdit(boolean canEdit) {
		this.canEdit = canEdit;
	}

	/**
	 * @return Returns the type2.
	 */
	public String getType2() {
		return type2;
	}

	/**
	 * @param type2 The type2 to set.
	 */
	public void setType2(String type2) {
		this.type2 = type2;
	}

	/**
	 * @return Returns the defaultValue.
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * @param defaultValue The defaultValue to set.
	 */
	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
}
