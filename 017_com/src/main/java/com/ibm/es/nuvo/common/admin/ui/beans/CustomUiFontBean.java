/*
 * Holds the text styling of one named UI element and moves it between a Properties object, CSS
 * text and form validation. Values are keyed by the instance name plus a dot and the setting name.
 * loadFontValues reads eight keys, saveFontValuesToPropertiesFile writes the same eight, and two
 * builders render CSS. getFontCssString emits a full class rule across several lines, while
 * getCssString emits the same declarations as one inline string with no selector. The static
 * methods lock on the class and getCssString on the bean itself, so the two kinds of call do not
 * exclude each other.
 */
package com.ibm.es.nuvo.common.admin.ui.beans;

import java.util.Properties;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMessages;

public class CustomUiFontBean {
    
    private static final String copyright = "Acme Labs Confidential " //$NON-NLS-1$
	+ "OCO Source Materials " //$NON-NLS-1$
	+ "Program Number: 5724-V36 " //$NON-NLS-1$
	+ "(c) Copyright Acme Labs. 2006, 2008. " //$NON-NLS-1$
	+ "All Rights Reserved." //$NON-NLS-1$
	+ "The source code for this program is not published " //$NON-NLS-1$
	+ "or otherwise divested of its trade secrets, " //$NON-NLS-1$
	+ "irrespective of what has been deposited with the " //$NON-NLS-1$
	+ "U.S. Copyright Office."; //$NON-NLS-1$

	protected String fontSize = ""; //$NON-NLS-1$
	protected String fontFamily = ""; //$NON-NLS-1$
	protected String fontWeight = ""; //$NON-NLS-1$
	protected String fontStyle = ""; //$NON-NLS-1$
	protected String fontDecoration = ""; //$NON-NLS-1$
	protected String fontColor = ""; //$NON-NLS-1$
	protected String backgroundColor = ""; //$NON-NLS-1$
	/**
	 * Stored and saved as text but not written into either CSS string.
	 */
	protected String textEnabled = "true"; //$NON-NLS-1$
	protected String instanceName = ""; //$NON-NLS-1$
    
	public CustomUiFontBean(String instanceName)
	{
		this.instanceName=instanceName;
	}
	
	public String getInstanceName() {
		return instanceName;
	}
	
	public void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
	
	public String getTextEnabled() {
		return textEnabled;
	}

	public void setTextEnabled(String textEnabled) {
		this.textEnabled = textEnabled;
	}
	
	public String getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(String fontStyle) {
		this.fontStyle = fontStyle;
	}

	public String getFontWeight() {
		return fontWeight;
	}

	public void setFontWeight(String fontWeight) {
		this.fontWeight = fontWeight;
	}

	public String getFontDecoration() {
		return fontDecoration;
	}

	public void setFontDecoration(String fontDecoration) {
		this.fontDecoration = fontDecoration;
	}

	public String getFontColor() {
		return fontColor;
	}

	public void setFontColor(String fontColor) {
		this.fontColor = fontColor;
	}
	
	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}	
    
    public String getFontFamily() {
        return fontFamily;
    }
    
    public void setFontFamily(String fontFamily) {
        this.fontFamily = fontFamily;
    }
    
    public String getFontSize() {
        return fontSize;
    }
    
    public void setFontSize(String fontSize) {
        this.fontSize = fontSize;
    }

	/**
	 * True exactly when getErrors yields no messages; getErrors reads neither the request nor the
	 * pane name.
	 */
	public boolean isValid(HttpServletRequest request, String selectedPane) {
		// there are currently no rules for fonts
		return getErrors(request,selectedPane).size() == 0;
	}	
	public ActionMessages getErrors(HttpServletRequest request, String selectedPane) {
		ActionMessages errors = new ActionMessages();
		// there are currently no rules for fonts
		return errors;
	}	
	
	/**
	 * Each missing key falls back to "" except textEnabled, which becomes "true", and fontFamily,
	 * which becomes "Arial" even though the field starts as "". So a bean loaded from an empty
	 * Properties renders "font-family: Arial;", while a fresh unloaded bean renders no font-family
	 * line.
	 */
	protected static synchronized void loadFontValues(Properties properties, CustomUiFontBean bean)
	{
		String instanceName = bean.getInstanceName();
		
		bean.textEnabled = properties.getProperty(instanceName + ".textEnabled"); //$NON-NLS-1$
		if (bean.textEnabled == null) {
			bean.textEnabled = "true"; //$NON-NLS-1$
		}

		bean.fontSize = properties.getProperty(instanceName + ".fontSize"); //$NON-NLS-1$
		if (bean.fontSize == null) {
			bean.fontSize = ""; //$NON-NLS-1$
		}

		bean.fontFamily = properties.getProperty(instanceName + ".fontFamily"); //$NON-NLS-1$
		if (bean.fontFamily == null) {
			bean.fontFamily = "Arial"; //$NON-NLS-1$
		}

		bean.fontWeight = properties.getProperty(instanceName + ".fontWeight"); //$NON-NLS-1$
		if (bean.fontWeight == null) {
			bean.fontWeight = ""; //$NON-NLS-1$
		}

		bean.fontStyle = properties.getProperty(instanceName + ".fontStyle"); //$NON-NLS-1$
		if (bean.fontStyle == null) {
			bean.fontStyle = ""; //$NON-NLS-1$
		}

		bean.fontDecoration = properties.getProperty(instanceName + ".fontDecoration"); //$NON-NLS-1$
		if (bean.fontDecoration == null) {
			bean.fontDecoration = ""; //$NON-NLS-1$
		}

		bean.fontColor = properties.getProperty(instanceName + ".fontColor"); //$NON-NLS-1$
		if (bean.fontColor == null) {
			bean.fontColor = ""; //$NON-NLS-1$
		}

		bean.backgroundColor = properties.getProperty(instanceName + ".backgroundColor"); //$NON-NLS-1$
		if (bean.backgroundColor == null) {
			bean.backgroundColor = ""; //$NON-NLS-1$
		}

	}
	
	/**
	 * Writes the same eight keys that loadFontValues reads, so a save followed by a load on the
	 * same Properties restores every field. Fields must be non-null because Properties.setProperty
	 * throws NullPointerException on a null value.
	 */
	protected static synchronized void saveFontValuesToPropertiesFile(Properties properties, CustomUiFontBean bean)
	{
		String instanceName = bean.getInstanceName();

		properties.setProperty(instanceName + ".textEnabled",bean.textEnabled); //$NON-NLS-1$
		properties.setProperty(instanceName + ".fontSize",bean.fontSize); //$NON-NLS-1$
		properties.setProperty(instanceName + ".fontFamily",bean.fontFamily); //$NON-NLS-1$
		properties.setProperty(instanceName + ".fontWeight",bean.fontWeight); //$NON-NLS-1$
		properties.setProperty(instanceName + ".fontDecoration",bean.fontDecoration); //$NON-NLS-1$
		properties.setProperty(instanceName + ".fontStyle",bean.fontStyle); //$NON-NLS-1$
		properties.setProperty(instanceName + ".fontColor",bean.fontColor); //$NON-NLS-1$
		properties.setProperty(instanceName + ".backgroundColor",bean.backgroundColor); //$NON-NLS-1$		
	}
	
	/**
	 * Each non-empty field adds one declaration line, in the order size, family, weight, style,
	 * decoration, color, background color. For instance "title" with only fontFamily "Arial" set,
	 * the result is ".title { \n  font-family: Arial; \n  text-decoration: none; \n} \n \n".
	 */
	protected static synchronized String getFontCssString(CustomUiFontBean bean)
	{
		String css = ""; //$NON-NLS-1$
		String instanceName = bean.instanceName;
		
		// the result highlight style is written under the "highlight" class
		if (instanceName.equals("resultHighlight")) { //$NON-NLS-1$
			instanceName = "highlight"; //$NON-NLS-1$
		}	
		// The selector uses the possibly renamed local instanceName, while the property keys keep
		// the bean's own name.
		css+= "." + instanceName + " { \n"; //$NON-NLS-1$ //$NON-NLS-2$	
		if (!bean.fontSize.equals("")) { //$NON-NLS-1$
			css+= "  font-size: " + bean.fontSize + "; \n"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (!bean.fontFamily.equals("")) { //$NON-NLS-1$
			css+= "  font-family: " + bean.fontFamily + "; \n"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (!bean.fontWeight.equals("")) { //$NON-NLS-1$
			css+= "  font-weight: " + bean.fontWeight + "; \n"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (!bean.fontStyle.equals("")) { //$NON-NLS-1$
			css+= "  font-style: " + bean.fontStyle + "; \n"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		// Unlike the other settings, an empty decoration still writes a declaration, "none", so
		// text-decoration is present in every rule built here.
		if (!bean.fontDecoration.equals("")) { //$NON-NLS-1$
			css+= "  text-decoration: " + bean.fontDecoration + "; \n"; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			css+= "  text-decoration: none; \n"; //$NON-NLS-1$
		}
		if (!bean.fontColor.equals("")) { //$NON-NLS-1$
			css+= "  color: " + bean.fontColor + "; \n"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (!bean.backgroundColor.equals("")) { //$NON-NLS-1$
			css+= "  background-color: " + bean.backgroundColor + "; \n"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		css+= "} \n"; //$NON-NLS-1$
		css+= " \n"; //$NON-NLS-1$
		
		return css;		
	}
	
	/**
	 * Uses the same order and empty-field rules as getFontCssString, including the
	 * text-decoration: none fallback. It has no selector or braces, ends each declaration with ";
	 * " on one line, as in "font-family: Arial; text-decoration: none; ", and does not apply the
	 * resultHighlight renaming.
	 */
	public synchronized String getCssString() {
		String css = ""; //$NON-NLS-1$
		if (!fontSize.equals("")) { //$NON-NLS-1$
			css+= "font-size: " + fontSize + "; "; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (!fontFamily.equals("")) { //$NON-NLS-1$
			css+= "font-family: " + fontFamily + "; "; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (!fontWeight.equals("")) { //$NON-NLS-1$
			css+= "font-weight: " + fontWeight + "; "; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (!fontStyle.equals("")) { //$NON-NLS-1$
			css+= "font-style: " + fontStyle + "; "; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (!fontDecoration.equals("")) { //$NON-NLS-1$
			css+= "text-decoration: " + fontDecoration + "; "; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			css+= "text-decoration: none; "; //$NON-NLS-1$
		}		
		if (!fontColor.equals("")) { //$NON-NLS-1$
			css+= "color: " + fontColor + "; "; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (!backgroundColor.equals("")) { //$NON-NLS-1$
			css+= "background-color: " + backgroundColor + "; "; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return css;
		
	}
}
