package com.ibm.es.security.jaas.validate;

import com.ibm.es.security.AbstractValidationResult;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;

/**
 * This bean class stores LDAP entries discovered from LDAP server
 * It is assumed that LDAP entries are [Key(dn):Entry] form.
 */
public class EntryDiscoveryResult extends AbstractValidationResult {
	/** attribute names under which the object classes of an LDAPEntry are stored */
	static final String OBJECT_CLASS = "objectClass";
	/**
	 * HashMap keys are case-sensitive, so the lower-case spelling is kept as a second key for
	 * getObjectClassCandidates to try.
	 */
	static final String OBJECT_CLASS_L = "objectclass";
	
	/** a group of discovered LDAP objects */
	private List<LDAPEntry> entries = new ArrayList<LDAPEntry>();
	
	/**
	 * Add an entry
	 */
	public void addEntry(LDAPEntry entry) {
		entries.add(entry);
	}
	
	/**
	 * get a list of entries
	 */
	public List<LDAPEntry> getEntries() {
		// This is the live list, so callers' changes show up in this result.
		return entries;
	}
	
	/**
	 * The entry is bound to this result but not added to it; call addEntry to keep it.
	 */
	public LDAPEntry createNewEntry(String fqdn) {
		LDAPEntry result = new LDAPEntry();
		result.setFqdn(fqdn);
		
		return result;
	}
	
	/**
	 * This class represents LDAP entry which might be retrieved from LDAP server
	 */
	public class LDAPEntry {
		private String fqdn;	// String fully qualified domain name
		private Map<String, List<String>> attributes = new HashMap<String, List<String>>();	// attr type - list of attr values
		
		/**
		 * gets fully qualified domain name
		 */
		public String getFqdn() {
			return fqdn;
		}
		
		/**
		 * sets fully qualified domain name
		 */
		public void setFqdn(String fqdn) {
			this.fqdn = fqdn;
		}
		
		/**
		 * Values are appended rather than replaced, and duplicates are kept. A new key gets its
		 * own list, but an existing list from putAttribute is the caller's list and is modified in
		 * place.
		 */
		public void upsertAttributes(String key, List<String> valuesAdded) {
			List<String> values = null;
			if (attributes.containsKey(key)) {
				values = attributes.get(key);
				values.addAll(valuesAdded);
			} else {
				values = new ArrayList<String>();
				values.addAll(valuesAdded);
				attributes.put(key, values);
			}
		}
		
		public void upsertAttribute(String key, String value) {
			List<String> values = null;
			if (attributes.containsKey(key)) {
				values = attributes.get(key);
				values.add(value);
			} else {
				values = new ArrayList<String>();
				values.add(value);
				attributes.put(key, values);
			}
		}
		
		/**
		 * replace the attribute
		 */
		public void putAttribute(String key, List<String> values) {
			// Stores the given list itself and drops any earlier values for the key.
			attributes.put(key, values);
		}
		
		/**
		 * get a map of attribute
		 */
		public Map<String, List<String>> getAttributes() {
			return attributes;
		}
		
		/**
		 * get a list of object class which might be object class concerning this LDAP entry 
		 */
		public List<String> getObjectClassCandidates() {
			// The mixed-case key wins when both spellings exist. Returns null, not an empty list,
			// when neither is present.
			List<String> result = null;
			
			if (attributes.containsKey(OBJECT_CLASS)) {
				result = attributes.get(OBJECT_CLASS);
			} else if (attributes.containsKey(OBJECT_CLASS_L)) {
				result = attributes.get(OBJECT_CLASS_L);
			}
			
			return result;
		}
		
		/**
		 * get a list of low-lying level base dn which might be base dn concerning this LDAP entry 
		 */
		public List<String> getBaseDNCandidates() throws InvalidNameException {
			ArrayList<String> result = new ArrayList<String>();
			// Throws InvalidNameException if fqdn is not a valid DN.
			LdapName name = new LdapName(fqdn);
			// getAll runs from the rightmost RDN, and add appends on the left, so each pass is one
			// level deeper. "cn=u,ou=p,dc=ex" gives "dc=ex", "ou=p,dc=ex" and then the full DN.
			Enumeration<String> iter = name.getAll();
			
			LdapName curName = null;
			
			while (iter.hasMoreElements()) {
				String curNameStr = iter.nextElement();
				if (curName == null) {
					curName = new LdapName(curNameStr);
				} else {
					curName.add(curNameStr);
				}
				result.add(curName.toString());
			}
			return result;
		}
		
	}

}
