package com.ibm.es.security.jaas.validate;

import com.ibm.es.security.AbstractValidationResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This bean class stores groups found by LDAP group entry validation
 */
public class GroupEntryValidationResult extends AbstractValidationResult {
	/**
	 * getGroups returns this list itself. addGroups appends and keeps duplicates.
	 */
	List<String> groups = new ArrayList<String>();

	public List<String> getGroups() {
		return groups;
	}

	public void addGroups(Collection<String> grps) {
		groups.addAll(grps);
	}

}
