package com.ibm.es.nuvo.common.admin.beans;

import com.ibm.es.nuvo.crawlspace.HttpBasicAuth;
import com.ibm.es.nuvo.util.XMLTagger;

/**
 * Editable form of an HttpBasicAuth, converted both ways by the constructor and toHttpBasicAuth.
 */
public class HttpBasicAuthBean extends HttpAuthBean  {
	public final static String TYPE = "Basic";
	protected String user = "";
	protected String password = "";
	
	public HttpBasicAuthBean() {
		
	}
	
	/**
	 * Copies the user and password out of auth. A null auth throws NullPointerException.
	 */
	public HttpBasicAuthBean(String cId, HttpBasicAuth auth) {
		crawlerId = cId;
		password = auth.getPassword();
		user = auth.getUserId();
	}
	
	
	/* (non-Javadoc)
	 * @see com.ibm.es.nuvo.common.admin.beans.HttpAuthBean#getType()
	 */
	public String getType() { return TYPE; }
	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return password;
	}
	/**
	 * @param password The password to set.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
	/**
	 * @return Returns the user.
	 */
	public String getUser() {
		return user;
	}
	/**
	 * @param user The user to set.
	 */
	public void setUser(String user) {
		this.user = user;
	}
	
	/**
	 * User and password are appended with XML markup characters escaped, so the password appears in the returned XML.
	 */
	public String toXml() {
		StringBuffer buf = new StringBuffer();
		buf.append("<HttpBasicAuth>");
			buf.append("<user>");
			buf.append(XMLTagger.escapeXMLValue(getUser()));
			buf.append("</user>");
			buf.append("<password>");
			buf.append(XMLTagger.escapeXMLValue(getPassword()));
			buf.append("</password>");
		buf.append("</HttpBasicAuth>");
		return buf.toString();
	}
	
	/**
	 * Builds a new HttpBasicAuth and leaves crawlerId behind, since HttpBasicAuth is given no id
	 * here.
	 */
	public static HttpBasicAuth toHttpBasicAuth(HttpBasicAuthBean ba) {
		HttpBasicAuth ret = new HttpBasicAuth();
		ret.setPassword(ba.getPassword());
		ret.setUserId(ba.getUser());
		return ret;
	}
	
}
