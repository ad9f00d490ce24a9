/*
 * Holds the size and source settings of one named image element and moves them between a
 * Properties object and CSS text. Values use keys made of the instance name, a dot and the setting
 * name. loadImageValues reads four keys, saveImageValuesToPropertiesFile writes the same four, and
 * getImageCssString renders a class rule named after the instance. isValid and getErrors provide
 * the form-check interface, with getErrors returning an empty message set.
 */
package com.ibm.es.nuvo.common.admin.ui.beans;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMessages;

public class CustomUiImageBean {
    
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
	protected String imageHeight = ""; //$NON-NLS-1$
	protected String imageWidth = ""; //$NON-NLS-1$
	/**
	 * Text, not a boolean; it is stored and read back as the property string unchanged and does
	 * not reach the CSS.
	 */
	protected String imageEnabled = "true"; //$NON-NLS-1$
	protected String instanceName = ""; //$NON-NLS-1$
    
	public CustomUiImageBean(String instanceName)
	{
		this.instanceName=instanceName;
	}
	
	/**
	 * Keys that are absent give the field its initial value: "true" for imageEnabled, "" for the
	 * others.
	 */
	protected static synchronized void loadImageValues(Properties properties, CustomUiImageBean bean)
	{
		String instanceName = bean.getInstanceName();

		bean.imageEnabled = properties.getProperty(instanceName + ".imageEnabled", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		bean.imageSource = properties.getProperty(instanceName + ".imageSource", ""); //$NON-NLS-1$ //$NON-NLS-2$
		bean.imageWidth = properties.getProperty(instanceName + ".imageWidth", ""); //$NON-NLS-1$ //$NON-NLS-2$
		bean.imageHeight = properties.getProperty(instanceName + ".imageHeight", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Writes the keys loadImageValues reads, so a save then load on the same Properties restores
	 * all four fields; a null field makes Properties.setProperty throw NullPointerException.
	 */
	protected static synchronized void saveImageValuesToPropertiesFile(Properties properties, CustomUiImageBean bean)
	{
		String instanceName = bean.getInstanceName();
		properties.setProperty(instanceName + ".imageEnabled",bean.imageEnabled); //$NON-NLS-1$
		properties.setProperty(instanceName + ".imageSource",bean.imageSource); //$NON-NLS-1$
		properties.setProperty(instanceName + ".imageWidth",bean.imageWidth); //$NON-NLS-1$
		properties.setProperty(instanceName + ".imageHeight",bean.imageHeight); //$NON-NLS-1$
	}
	
	/**
	 * Only width and height become declarations, and each is skipped when empty. imageSource,
	 * imageWidth and imageHeight must be non-null, since they are compared with equals.
	 */
	protected static synchronized String getImageCssString(CustomUiImageBean bean)
	{
		String css = ""; //$NON-NLS-1$
		css+= "." + bean.instanceName + " { \n"; //$NON-NLS-1$ //$NON-NLS-2$
		// The unit px is appended, so the field holds a bare number: "120" gives "width: 120px;",
		// and "120px" would give "120pxpx".
		if (!bean.imageWidth.equals("")) { //$NON-NLS-1$
			css+= "  width: " + bean.imageWidth + "px; \n"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (!bean.imageHeight.equals("")) { //$NON-NLS-1$
			css+= "  height: " + bean.imageHeight + "px; \n"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (!bean.imageSource.equals("")) { //$NON-NLS-1$
			if (!bean.imageSource.equals("No Image")) { //$NON-NLS-1$
			}
		}
		css+= "} \n"; //$NON-NLS-1$
		css+= " \n"; //$NON-NLS-1$
		
		return css;		
	}
	
	/**
	 * True exactly when getErrors returns no messages; the arguments are passed through unread.
	 */
	public boolean isValid(HttpServletRequest request, String selectedPane) {
		// there are currently no rules for images
		return getErrors(request,selectedPane).size() == 0;
	}
	
	/**
	 * A new empty ActionMessages is built on each call, so callers may add to it without affecting
	 * later calls.
	 */
	public ActionMessages getErrors(HttpServletRequest request, String selectedPane) {
		ActionMessages errors = new ActionMessages();
		// there are currently no rules for images
		return errors;
	}	
	
	public String getImageHeight() {
		return imageHeight;
	}
	public void setImageHeight(String imageHeight) {
		this.imageHeight = imageHeight;
	}
	public String getImageSource() {
		return imageSource;
	}
	public void setImageSource(String imageSource) {
			this.imageSource = imageSource;
	}
	public String getImageWidth() {
		return imageWidth;
	}
	public void setImageWidth(String imageWidth) {
		this.imageWidth = imageWidth;
	}
		
	public String getImageEnabled() {
		return imageEnabled;
	}
	public void setImageEnabled(String imageEnabled) {
		this.imageEnabled = imageEnabled;
	}	
	
	public String getInstanceName() {
		return instanceName;
	}
	
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
}
