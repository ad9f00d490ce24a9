package com.ibm.es.api.imc;

import com.ibm.es.oss.Cryption;

import java.io.Serializable;
import java.util.Map;
import java.util.Properties;

/**
 * A user's identities for the secured data sources, with the single sign-on token and cookies.
 * serialize gives the user security context XML (identities, identity, username, password,
 * groups, properties) that the search server reads into ACL constraints.
 */
public class SecurityContext implements Serializable {
	private static final long serialVersionUID = 1L;

	private String userID;
	private String ssoToken;
	private Properties cookies = new Properties();
	private Identity[] identities = new Identity[0];

	public String getUserID() { return userID; }
	public void setUserID(String userID) { this.userID = userID; }
	public String getSSOToken() { return ssoToken; }
	public void setSSOToken(String ssoToken) { this.ssoToken = ssoToken; }
	public Properties getCookies() { return cookies; }
	public void setCookies(Properties cookies) { this.cookies = cookies; }
	public Identity[] getIdentities() { return identities; }
	public void setIdentities(Identity[] identities) { this.identities = identities; }

	/**
	 * The context as XML. With encoded, passwords stay as stored (encrypt="yes" for an encrypted
	 * one); without, encrypted passwords are decrypted and written as plain text.
	 */
	public String serialize(boolean encoded) {
		StringBuilder sb = new StringBuilder("<identities id=\"").append(xml(userID)).append("\">");
		if (ssoToken != null) {
			sb.append("<ssoToken>").append(xml(ssoToken)).append("</ssoToken>");
		}
		for (Identity id : identities) {
			sb.append("<identity id=\"").append(xml(id.getDomain())).append("\">");
			sb.append("<type>").append(xml(id.getType())).append("</type>");
			sb.append("<username>").append(xml(id.getUsername())).append("</username>");
			String password = id.getPassword();
			boolean encrypt = id.isEncrypted();
			if (encrypt && !encoded && password != null) {
				try {
					password = Cryption.decrypt(password);
					encrypt = false;
				} catch (Exception e) {
					// kept as stored, marked encrypted
				}
			}
			sb.append("<password encrypt=\"").append(encrypt ? "yes" : "no").append("\">").append(xml(password)).append("</password>");
			sb.append("<groups>");
			for (String g : id.getGroups()) {
				sb.append("<group id=\"").append(xml(g)).append("\"/>");
			}
			sb.append("</groups>");
			if (id.getProperties() != null && !id.getProperties().isEmpty()) {
				sb.append("<properties>");
				for (Map.Entry<Object, Object> e : id.getProperties().entrySet()) {
					sb.append("<property name=\"").append(xml(String.valueOf(e.getKey()))).append("\">")
							.append(xml(String.valueOf(e.getValue()))).append("</property>");
				}
				sb.append("</properties>");
			}
			sb.append("</identity>");
		}
		return sb.append("</identities>").toString();
	}

	static String xml(String s) {
		if (s == null) {
			return "";
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
