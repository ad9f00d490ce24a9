/*
 * Holds one authored chart configuration, which getFieldChartBeans fills from the numbered
 * properties. Every value is set once in the constructor and only read through getters, so an
 * instance does not change after creation.
 */
package com.ibm.es.oze.searchui.topresults;

public class FieldChartBean implements java.io.Serializable {
	private String fieldName;
	private String separator;
	/**
	 * Read through getIsDynamic; getFieldChartBeans sets it from the canUserChangeFieldName
	 * property.
	 */
	private boolean isDynamic;
	private String fixedLabels;
	private String title;
	private String sortOrder;
	private String sortType;
	private int maxSize;
	private boolean open;
	
	public FieldChartBean(String fieldName, String separator, boolean isDynamic, String title, String fixedLabels, String sortType, String sortOrder,	int maxSize, boolean open)
	{
		this.fieldName = fieldName;
		this.separator = separator;
		this.isDynamic = isDynamic;
		this.title = title;
		this.fixedLabels = fixedLabels;
		this.sortType = sortType;
		this.sortOrder = sortOrder;
		this.maxSize = maxSize;
		this.open = open;
	}
	
	public String getFieldName() {
		return fieldName;
	}
	public String getSeparator() {
		return separator;
	}
	public String getTitle() {
		return title;
	}
	public String getFixedLabels() {
		return fixedLabels;
	}
	public String getSortOrder() {
		return sortOrder;
	}
	public String getSortType() {
		return sortType;
	}
	public int getMaxSize() {
		return maxSize;
	}
	public boolean getIsDynamic() {
		return isDynamic;
	}
	public boolean getOpen() {
		return open;
	}
}
