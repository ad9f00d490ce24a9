package com.ibm.es.nuvo.crawler.web.configuration.space;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.crawler.util.hash.Hash64;
import com.ibm.es.nuvo.crawler.web.config.FormBaseAuthenticator;
import com.ibm.es.nuvo.crawler.web.config.FormBaseAuthenticator.FormDatum;
import com.ibm.es.nuvo.crawler.web.configuration.PublishableConfig;
import com.ibm.es.nuvo.crawler.web.error.WCException;
import com.ibm.es.nuvo.util.Encryption;
import com.ibm.es.nuvo.util.XMLTagger;

import java.util.ArrayList;

/**
 * Form-based login settings for URLs matching the pattern given to AuthConfig; toAuth turns them
 * into a FormBaseAuthenticator.
 */
public class FormAuthConfig extends AuthConfig implements PublishableConfig {

	private static final String copyright = "Example Confidential "
		+ "OCO Source Materials "
		+ "Program Number: 5724-V36 "
		+ "(c) Copyright Example Corp. 2006, 2008. All Rights Reserved."
		+ "The source code for this program is not published or otherwise divested of its trade secrets, "
		+ "irrespective of what has been deposited with the U.S. Copyright Office.";


	private ArrayList<FormDatum> params = new ArrayList<FormDatum>();
	private String formName;
	private String action;
	private String method;

	/**
	 * Constructs a form authentication configuration.
	 * @param pattern of the URL.
	 */
	public FormAuthConfig(String pattern, String formName, String action,
			String method) {
		super(pattern);
		this.formName = formName;
		this.action = action;
		this.method = method;
	}

	/**
	 * Pattern, form name, action and method stay null until they are set.
	 */
	public FormAuthConfig() {
		super(null);
	}

	/**
	 * Adds a form parameter.
	 */
	public void addParam( String name, String value, boolean encrypted ) {
		// Parameters keep insertion order, which is the order toXML writes them.
		params.add(new FormDatum(name,value,encrypted));
	}

	public void addParam( FormDatum param ) {
		params.add(param);
	}

	/**
	 * Returns an authentication representation of this class.
	 * @return form based authentication.
	 * @throws WCException
	 */
	public FormBaseAuthenticator toAuth() throws WCException {
		
		// A new authenticator is built on every call from the current field values.
		return new FormBaseAuthenticator(
				getUrl(),
				formName,
				action,
				method,
				params);
	}

	/**
	 * Get the URL action for the form.
	 * @return Returns the action.
	 */
	public String getAction() {
		return action;
	}

	/**
	 * Get the form name.
	 * @return Returns the formName.
	 */
	public String getFormName() {
		return formName;
	}

	/**
	 * Get the method (POST or GET).
	 * @return Returns the method.
	 */
	public String getMethod() {
		return method;
	}

	/**
	 * Get the parameters.
	 * @return Returns the params.
	 */
	public ArrayList<FormDatum> getParams() {
		return params;
	}

	/**
	 * Set the URL action for the form.
	 * @param action The action to set.
	 */
	public void setAction(String action) {
		this.action = action;
	}

	/**
	 * Set the form name.
	 * @param formName The formName to set.
	 */
	public void setFormName(String formName) {
		this.formName = formName;
	}

	/**
	 * Set the method (POST or GET).
	 * @param method The method to set.
	 */
	public void setMethod(String method) {
		this.method = method;
	}

	/**
	 * Set the parameters.
	 * @param params The params to set.
	 */
	public void setParams(ArrayList<FormDatum> params) {
		this.params = params;
	}

	public String toString() {
		StringBuilder buf = new StringBuilder();
		buf.append(formName);
		buf.append(", ");
		buf.append(action);
		buf.append(", ");
		buf.append(method);
		buf.append(", ");
		buf.append(params);
		return buf.toString();
	}


	/**
	 * Writes this configuration as a Form element; encrypted parameter
	 * values are written encrypted when possible.
	 */
	@Override
	public void toXML(XMLTagger t) {
		t.openStartElement("Form");
		t.writeAttr( "URLPattern", getUrl());
		t.writeAttr("Name", getFormName());
		t.writeAttr("Action", getAction());
		t.writeAttr("Method", getMethod());
		// A null or empty parameter list produces a self-closed Form element. Otherwise Param
		// children follow, and an end tag closes the element.
		if (params != null && params.size() != 0) {
			t.closeTag();
			String str;
			for (FormDatum datum : params) {
				t.openStartElement("Param");
				t.writeAttr("Name", datum.getName());
				// Values flagged as encrypted are passed through Encryption.encrypt; if that
				// fails, an empty value is written instead.
				if ( datum.isEncrypted() ) {
					try {
						str = Encryption.encrypt( datum.getValue() );
					}
					catch (ExtendedException e) {
						str = "";
					}
				}
				else {
					str = datum.getValue();
				}
				t.writeAttr("Value", str); 
				t.writeAttr("Encrypted",""+datum.isEncrypted());
				t.closeEndElementTag();
			}
			t.endElement("Form");
		}
		else {
			t.closeEndElementTag();
		}		
	}

	@Override
	public long getHash(HashType type) {
		// The same value is returned for every HashType. Fields are joined without separators, and
		// a null field contributes the text "null".
		return new Hash64( this.getUrl() + formName + action + method + getParams().toString()).longValue();
	}

}
