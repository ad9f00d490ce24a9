/*
 * Holds the background settings of one named UI element and moves them between a Properties object
 * and CSS text. Each setting is stored under a key made of the element's instance name, a dot and
 * the setting name, so one Properties object can carry many elements side by side.
 * loadBackgroundValues fills a bean from properties, saveBackgroundValuesToPropertiesFile writes
 * the same five keys back, and getBackgroundCssString turns the bean into a CSS class rule named
 * after the instance.
 */
package com.ibm.es.nuvo.common.admin.ui.beans;

import java.util.Properties;

public class CustomUiBackgroundBean {
    
    private static final String copyright = "Acme Labs Confidential " //$NON-NLS-1$
	+ "OCO Source Materials " //$NON-NLS-1$
	+ "Program Number: 5724-V36 " //$NON-NLS-1$
	+ "(c) Copyright Acme Labs. 2006, 2008. " //$NON-NLS-1$
	+ "All Rights Reserved." //$NON-NLS-1$
	+ "The source code for this program is not published " //$NON-NLS-1$
	+ "or otherwise divested of its trade secrets, " //$NON-NLS-1$
	+ "irrespective of what has been deposited with the " //$NON-NLS-1$
	+ "U.S. Copyright Office."; //$NON-NLS-1$
    
	protected String imageSource = ""; //$NON-NLS-1$
	protected String imageRepeatVertical = ""; //$NON-NLS-1$
	protected String imageRepeatHorizontal = ""; //$NON-NLS-1$
	protected String backgroundColor = ""; //$NON-NLS-1$
	/**
	 * Text, not a boolean; it is read and written as the property string unchanged.
	 */
	protected String backgroundEnabled = "true"; //$NON-NLS-1$
	/**
	 * Prefix of every property key and also the CSS class name; the load, save and CSS methods all
	 * depend on it.
	 */
	protected String instanceName = ""; //$NON-NLS-1$

	public CustomUiBackgroundBean(String instanceName)
	{
		this.instanceName=instanceName;
	}
	
	/**
	 * Keys that are absent give the field its initial value: "true" for backgroundEnabled, "" for
	 * the others. Static synchronized methods lock the class, so loads, saves and CSS builds for all
	 * background beans run one at a time.
	 */
	protected static synchronized void loadBackgroundValues(Properties properties, CustomUiBackgroundBean bean)
	{
		// For instance name "pageBackground" the keys read are "pageBackground.backgroundEnabled",
		// "pageBackground.imageSource" and so on, matching what the save method writes.
		String instanceName = bean.getInstanceName();
		
		bean.backgroundEnabled = properties.getProperty(instanceName + ".backgroundEnabled", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		bean.imageSource = properties.getProperty(instanceName + ".imageSource", ""); //$NON-NLS-1$ //$NON-NLS-2$
		bean.imageRepeatVertical = properties.getProperty(instanceName + ".imageRepeatVertical", ""); //$NON-NLS-1$ //$NON-NLS-2$
		bean.imageRepeatHorizontal = properties.getProperty(instanceName + ".imageRepeatHorizontal", ""); //$NON-NLS-1$ //$NON-NLS-2$
		bean.backgroundColor = properties.getProperty(instanceName + ".backgroundColor", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Fields must be non-null, since Properties.setProperty throws NullPointerException on a null
	 * value; a bean filled by loadBackgroundValues meets this because every read there has a
	 * default.
	 */
	protected static synchronized void saveBackgroundValuesToPropertiesFile(Properties properties, CustomUiBackgroundBean bean)
	{
		String instanceName = bean.getInstanceName();
		
		properties.setProperty(instanceName + ".backgroundEnabled",bean.backgroundEnabled); //$NON-NLS-1$
		properties.setProperty(instanceName + ".imageSource",bean.imageSource); //$NON-NLS-1$
		properties.setProperty(instanceName + ".imageRepeatVertical",bean.imageRepeatVertical); //$NON-NLS-1$
		properties.setProperty(instanceName + ".imageRepeatHorizontal",bean.imageRepeatHorizontal); //$NON-NLS-1$
		properties.setProperty(instanceName + ".backgroundColor",bean.backgroundColor); //$NON-NLS-1$
	}
	
	/**
	 * The rule written contains background-repeat only; backgroundColor and backgroundEnabled do
	 * not reach the CSS. imageSource and both repeat fields must be non-null, since they are
	 * compared with equals.
	 */
	protected static synchronized String getBackgroundCssString(CustomUiBackgroundBean bean)
	{
		String css = ""; //$NON-NLS-1$
		css+= "." + bean.instanceName + " { \n"; //$NON-NLS-1$ //$NON-NLS-2$
		if (!bean.imageSource.equals("")) { //$NON-NLS-1$
			if (!bean.imageSource.equals("No Image")) { //$NON-NLS-1$
			}
		}
		// Both repeat fields empty gives no-repeat; otherwise the two are joined with a space, so
		// horizontal "repeat-x" and vertical "" give "background-repeat: repeat-x ; ".
		if ((bean.imageRepeatHorizontal.equals("")) && (bean.imageRepeatVertical.equals(""))) { //$NON-NLS-1$ //$NON-NLS-2$
			css+= "  background-repeat: no-repeat; \n"; //$NON-NLS-1$
		} else {
			css+= "  background-repeat: " + bean.imageRepeatHorizontal + " " + bean.imageRepeatVertical + "; \n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
		}
		css+= "} \n"; //$NON-NLS-1$
		css+= " \n"; //$NON-NLS-1$
		
		return css;		
	}
	
	
	public String getInstanceName() {
		return instanceName;
	}
	
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}
	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	public String getBackgroundEnabled() {
		return backgroundEnabled;
	}
	public void setBackgroundEnabled(String backgroundEnabled) {
		this.backgroundEnabled = backgroundEnabled;
	}
	public String getImageRepeatHorizontal() {
		return imageRepeatHorizontal;
	}
	public void setImageRepeatHorizontal(String imageRepeatHorizontal) {
		this.imageRepeatHorizontal = imageRepeatHorizontal;
	}
	public String getImageRepeatVertical() {
		return imageRepeatVertical;
	}
	public void setImageRepeatVertical(String imageRepeatVertical) {
		this.imageRepeatVertical = imageRepeatVertical;
	}
	public String getImageSource() {
		return imageSource;
	}
	public void setImageSource(String imageSource) {
		this.imageSource = imageSource;
	}	
}
