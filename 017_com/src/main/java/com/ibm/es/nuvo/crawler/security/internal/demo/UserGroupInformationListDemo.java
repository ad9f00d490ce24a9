/*
 * Collects per-user group information entries. The demo security manager adds to the backing list
 * directly, and callers read copies through getUserGroups.
 */
package com.ibm.es.nuvo.crawler.security.internal.demo;

import com.ibm.es.nuvo.crawler.security.model.UserGroupInformation;
import com.ibm.es.nuvo.crawler.security.model.UserGroupInformationList;

import java.util.ArrayList;
import java.util.List;

/**
 * importsecurity 機能拡張開発用のサンプルコード
 *
 */
public class UserGroupInformationListDemo implements UserGroupInformationList {
	private static final String COPYRIGHT =
			"Example Confidential " +
			"OCO Source Materials " +
			"Program Number: 5724-V36 " +
			"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or " +
			"otherwise divested of its trade secrets, " +
			"irrespective of what has been deposited with the U.S. " +
			"Copyright Office.";

	private ArrayList<UserGroupInformationDemo> list = new ArrayList<UserGroupInformationDemo>();
	
	public UserGroupInformationListDemo() {
	}

	/** 
	 * UserGroupInformation型のリストが戻されます
	 */
	public List<UserGroupInformation> getUserGroups() {
		// Returns a new list on each call, typed as the interface. Adding or removing entries
		// there leaves this object's list unchanged, though the entries themselves are shared.
		ArrayList<UserGroupInformation> r = new ArrayList<UserGroupInformation>();
		r.addAll(list);
		return r;
	}

	/**
	 * 直接操作するためのオリジナルリスト
	 */
	public List<UserGroupInformationDemo> getModifiableList(){
		// Returns the backing list itself, so entries added here show up in later getUserGroups
		// calls.
		return list;
	}

}
