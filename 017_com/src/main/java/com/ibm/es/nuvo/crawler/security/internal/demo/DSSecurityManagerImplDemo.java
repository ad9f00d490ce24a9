/*
 * Supplies a fixed security manager for demonstrations, with one domain named "default", three
 * accepted usernames and canned group memberships for them. validateUserInformation decides
 * validity from the credential type and the username. getUserGroupInformationList builds two group
 * entries per user, chosen by username. Windows credentials are checked instead through a
 * WinSecurityProcess that is started and ended on each call. Every access check request gets the
 * same AccessCheckerDemo instance.
 */
package com.ibm.es.nuvo.crawler.security.internal.demo;

import com.ibm.es.nuvo.crawler.security.AccessCheckAdapter;
import com.ibm.es.nuvo.crawler.security.DSSecurityManager;
import com.ibm.es.nuvo.crawler.security.DomainValidationException;
import com.ibm.es.nuvo.crawler.security.internal.UserValidationResultImpl;
import com.ibm.es.nuvo.crawler.security.model.Identity;
import com.ibm.es.nuvo.crawler.security.model.SecurityDomain;
import com.ibm.es.nuvo.crawler.security.model.UserGroupInformationList;
import com.ibm.es.nuvo.crawler.security.model.UserPasswordCredential;
import com.ibm.es.nuvo.crawler.security.model.UserValidationResult;
import com.ibm.es.nuvo.crawler.util.fenced.WinSecurityProcess;
import com.ibm.es.nuvo.crawler.util.fenced.WinSecurityProcessException;

import java.util.ArrayList;
import java.util.List;

/**
 * importsecurity 機能拡張開発用のサンプルコード
 *
 */
public class DSSecurityManagerImplDemo implements DSSecurityManager {
	private static final String COPYRIGHT =
			"Example Confidential " +
			"OCO Source Materials " +
			"Program Number: 5724-V36 " +
			"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
			"The source code for this program is not published or " +
			"otherwise divested of its trade secrets, " +
			"irrespective of what has been deposited with the U.S. " +
			"Copyright Office.";

	/**
	 * Created once per manager and shared by all callers, whatever plugin name they pass.
	 */
	AccessCheckAdapter acAdapter = new AccessCheckerDemo();
	
	/**
	 * @see com.ibm.es.nuvo.crawler.security.DSSecurityManager#getAccessCheckAdapter(java.lang.String)
	 */
	public AccessCheckAdapter getAccessCheckAdapter(String accessCheckAdapterPlugin) {
		return acAdapter;
	}

	/**
	 * @see com.ibm.es.nuvo.crawler.security.DSSecurityManager#getAllDomainNames()
	 */
	public List<SecurityDomain> getAllDomainNames() throws DomainValidationException {
		// Each call builds a new one-element list. A SecurityDomainDemo already starts with the
		// name "default".
		List<SecurityDomain> sdl = new ArrayList<SecurityDomain>();
		
		SecurityDomain sd = new SecurityDomainDemo();
		sd.setDomainName("default");
		
		sdl.add(sd);
		return sdl;
	}

	/**
	 * @see com.ibm.es.nuvo.crawler.security.DSSecurityManager#getDomainNames(java.lang.String)
	 */
	public List<SecurityDomain> getDomainNames(String hostName) throws DomainValidationException {
		// The host name has no effect, so every host maps to the same single "default" domain.
		return getAllDomainNames();
	}

	/**
	 * @see com.ibm.es.nuvo.crawler.security.DSSecurityManager#getUserGroupInformationList(com.ibm.es.nuvo.crawler.security.model.Identity)
	 */
	public UserGroupInformationList getUserGroupInformationList(Identity user) throws DomainValidationException {
		return getUserInformationDemo(user);
	}

	/**
	 * @see com.ibm.es.nuvo.crawler.security.DSSecurityManager#validateUserInformation(com.ibm.es.nuvo.crawler.security.model.Identity)
	 */
	public UserValidationResult validateUserInformation(Identity user) 
				throws DomainValidationException {
		UserValidationResultDemo result = new UserValidationResultDemo();
		
		// The credential must already be set on the identity, because its type is read here. Any
		// type other than USER_PASSWORD is marked invalid.
		switch (user.getCredential().getType()){
		case USER_PASSWORD: 
			UserPasswordCredential upc = (UserPasswordCredential)user.getCredential();
			// Only the username decides the outcome. "user1", "user2" and "user3" are valid, and
			// any other name, such as "guest", falls through to invalid.
			String username = upc.getUsername();
			
			if (username.equals("user1")) {
				result.setValid(true);
				return result;
			}
			if (username.equals("user2")) {
				result.setValid(true);
				return result;
			}
			if (username.equals("user3")) {
				result.setValid(true);
				return result;
			}
			result.setValid(false);
			break;
		default:
			result.setValid(false);
			break;
		}
		
		return result;
	}

	/**
	 * @see com.ibm.es.nuvo.crawler.security.DSSecurityManager#validateWindowsUserInformation(java.lang.String, java.lang.String)
	 */
	public UserValidationResult validateWindowsUserInformation(String username, String password) 
					throws DomainValidationException {
		UserValidationResultImpl result = null;
		
		try {
			// The process must be initialised and started before userValidation and terminated
			// afterwards. Any WinSecurityProcessException from these steps is rethrown as a
			// DomainValidationException, so the method either returns a result or throws.
			WinSecurityProcess process = new WinSecurityProcess();
			process.init(null);
			process.startProcess();
			boolean           ret = process.userValidation(username, password);
			process.term();

			result = new UserValidationResultImpl();
			result.setValid(ret);
		} catch (WinSecurityProcessException e) {
			throw new DomainValidationException(e);
		}
		
		return result; 
	}

	/**
	 * 操作に応じたユーザ憑証ユーザ情報リストを作成
	 * 
	 * @param identity ユーザ情報
	 * @return 憑証ユーザ情報リスト
	 */
	private UserGroupInformationList getUserInformationDemo(Identity identity) throws DomainValidationException {
		// Starts empty, so a credential that is not a password credential leaves it empty and the
		// method returns a list with no entries.
		String username = "";
		UserValidationResultDemo result = new UserValidationResultDemo();
		switch (identity.getCredential().getType()){
		case USER_PASSWORD: 
			UserPasswordCredential upc = (UserPasswordCredential)identity.getCredential();
			username = upc.getUsername();
			break;
		default:
			result.setValid(false);
			break;
		}

		// 憑証付与情報取得
		UserGroupInformationListDemo userDemo = new UserGroupInformationListDemo();
		// Each non-empty username yields exactly two entries, one per security domain id, and both
		// carry the same group names. For "user3", both entries get Server1, Server2 and Group3.
		// An unknown name such as "guest" still gets both entries, but with no groups.
		if ((null != username) && (username.length() > 0)) {
			// 憑証付与情報生成
			List<UserGroupInformationDemo> li = userDemo.getModifiableList();
			// 1件目：
			UserGroupInformationDemo dm1 = new UserGroupInformationDemo();
			// The canonical name is the username with a fixed prefix, so "user1" becomes
			// "canonical_wss_user1" here and "canonical_win_user1" in the second entry.
			dm1.setCanonicalUsername("canonical_wss_" + username);
			dm1.setSecurityDomainId("default!!sharepoint!!native!!samplesvr.example!!80");
			List<String> groupName = dm1.getModifiableGroupNames();
			if (username.equals("user1")) {
				groupName.add("Server1");
				groupName.add("Group1");
			} else if (username.equals("user2")) {
				groupName.add("Server2");
				groupName.add("Group2");
			} else if (username.equals("user3")) {
				groupName.add("Server1");
				groupName.add("Server2");
				groupName.add("Group3");
			}
			li.add(dm1);
			
			// 2件目：
			UserGroupInformationDemo dm2 = new UserGroupInformationDemo();
			dm2.setCanonicalUsername("canonical_win_" + username);
			dm2.setSecurityDomainId("default!!windowsfs!!native!!localhost");
			groupName = dm2.getModifiableGroupNames();
			if (username.equals("user1")) {
				groupName.add("Server1");
				groupName.add("Group1");
			} else if (username.equals("user2")) {
				groupName.add("Server2");
				groupName.add("Group2");
			} else if (username.equals("user3")) {
				groupName.add("Server1");
				groupName.add("Server2");
				groupName.add("Group3");
			}
			li.add(dm2);
		}

		return userDemo;
	}

   /**
	 * Returns computer name
	 *
	 * @return computer name
     * @throws DomainValidationException Exception thrown
	 */
	 public String getComputerName() throws DomainValidationException {
	 	// Returns a fixed value; no host lookup is made.
	 	return "DemoComputerName";
	 }

   /**
	 * Returns domain name
	 *
	 * @return domain name
     * @throws DomainValidationException Exception thrown
	 */
	 public String getDomainName() throws DomainValidationException {
		return "DemoDomainName";
	 }
}
