package com.ibm.es.nuvo.common;

import com.ibm.es.nuvo.Copyright;
import com.ibm.es.nuvo.util.XMLTagger;
import com.ibm.es.nuvo.util.parser.ParseTree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Encapsulated domain and the ACL tokens specific to that domain.
 */
public class ACL implements Serializable {
	
	private static final String COPYRIGHT = Copyright.CopyrightText;

	private static final long serialVersionUID = -9081368693715200718L;
	private List<String> acls = new ArrayList<String>();
	private String domain;

	private static final String ACLElement = "acl";
	private static final String DomainElement = "domain";
	private static final String ACLTokenElement = "token";

	/**
	 * Registers how an acl element under parentPath is read back. A missing trailing slash is
	 * added, so "/metadata" and "/metadata/" give the same paths. A null parentPath throws.
	 */
	public static void prepareParseTree(String parentPath, ParseTree tree) {
		if (!parentPath.endsWith("/")) {
			parentPath += "/";
		}
		// The domain attribute of the acl element is passed to createACL, which is the attribute
		// writeTo emits.
		tree.addSetSubcomponent(parentPath + ACLElement, "createACL",
				new String[] { DomainElement }, new String[] { null });
		parentPath += ACLElement + "/";
		
		tree.addCallMethod(parentPath + ACLTokenElement, "addToken");
		tree.addCallMethod(parentPath + DomainElement, "setDomain");
	}

	public void writeTo(XMLTagger tagger) {
		tagger.openStartElement(ACLElement);
		tagger.writeAttr(DomainElement, this.domain);
		tagger.closeTag();

		for (String acl : this.acls) {
			tagger.startElement(ACLTokenElement);
			tagger.writeText(acl);
			tagger.endElement(ACLTokenElement);
		}
		tagger.endElement(ACLElement);
	}

	@Override
	public boolean equals(Object o) {
		boolean ret = false;

		if (o instanceof ACL) {
			ACL other = (ACL) o;

			ret = this.acls.equals(other.acls);
			if (ret) {
				ret = (this.domain != null) ? this.domain
						.equals(other.domain) : (other.domain == null);
			}
		}

		return ret;
	}

	@Override
	public int hashCode() {
		// Only the token list is hashed. Equal ACLs always have equal lists, so this stays
		// consistent with equals.
		return this.acls.hashCode();
	}

	ACL() {
	}

	/**
	 * Tokens go into a new list, so later changes to either ACL do not reach the other.
	 */
	ACL(ACL other) {
		this();

		this.acls.addAll(other.acls);
		this.domain = other.domain;
	}

	
	public void addToken(String token) {
		acls.add(token);
	}
	
	public ACL(String domain) {
		this();

		this.domain = domain;
	}
	
	/**
	 * Adds an ACLToken for a principal having specified access level.  
	 * @param principal The id of the user or group for whom ACLToken needs to be created.
	 * @param level The integer value of the access level.
	 * @param partial Written into the token as 1 when true, 0 otherwise.
	 */
	public void addACLToken(String principal, int level, boolean partial) {
		acls.add(generateACLToken(principal, level, partial));
	}

	/**
	 * @return the list of acl tokens for this domain 
	 */
	public List<String> getACLTokens() {
		// The live list is returned, so changes made through it change this ACL.
		return acls;
	}
	
	/**
	 * @return The domain of the access control list
	 */
	public String getDomain() {
		return domain;
	}
	
	/**
	 * @return a string for printing
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(64);
		
		sb.append("Domain : ").append(this.domain).append(", Tokens : ").append(
				this.acls);
		
		return sb.toString();
	}
	
	/**
	 * Builds a token of the form principal|level|flag.
	 * 
	 * @param principal The id of the user or group.
	 * @param level The integer value of the access level.
	 * @param partial Written into the token as 1 when true, 0 otherwise.
	 * @return the token for the given principal and level
	 */
	public static String generateACLToken(String principal, int level, boolean partial) {
		// For example, ("group1", 3, true) gives "group1|3|1", and a null principal is written as
		// "null".
		StringBuilder builder = new StringBuilder(32);
		builder.append(principal);
		builder.append('|').append(level).append('|').append( partial ? 1 : 0);
		return builder.toString();
		
	}

	
}
