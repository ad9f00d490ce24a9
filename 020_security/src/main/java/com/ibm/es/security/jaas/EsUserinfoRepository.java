/*
 * Keeps an in-memory store of logged-in users, each keyed by a randomly generated SSO id, plus a
 * second map from principal name to that id so entries can also be found by user name.
 * createAndStoreNewInfo builds an entry and records it in both maps, removal by id or by name
 * clears both, and purge drops entries older than a timeout. Every method that reads or changes
 * the maps is synchronized on the repository, so the two maps are updated together.
 */
package com.ibm.es.security.jaas;

import java.security.Principal;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import org.mortbay.jetty.security.Credential;

public class EsUserinfoRepository {

	private HashMap<String, Userinfo> mainRepo = new HashMap<String, Userinfo>();
	/**
	 * Principal name to the SSO id most recently stored for it; a second login under the same name
	 * overwrites this mapping, while the older entry stays reachable only by its id.
	 */
	private HashMap<String, String> idNameMap = new HashMap<String, String>();
	private transient Random random = new SecureRandom();

	EsUserinfoRepository() {
	}

	synchronized Userinfo getUserinfoBySsoId(String ssoId) {
		Userinfo result = null;
		if (ssoId != null) {
			result = mainRepo.get(ssoId);
		}
		return result;
	}

	private synchronized Userinfo getUserinfoByUsername(String username) {
		Userinfo result = null;
		if (username != null) {
			String ssoId = idNameMap.get(username);
			if (ssoId != null) {
				result = mainRepo.get(ssoId);
			}
		}
		return result;
	}

	synchronized Userinfo createAndStoreNewInfo(Principal prc, Credential cred) {
		Userinfo info = null;
		String ssoId = null;
		if (prc!=null && cred!=null) {
			do {
				// A random long made non-negative and written in a radix from 30 to 36 picked by
				// the current millisecond modulo 7, e.g. a remainder of 2 gives radix 32; the loop
				// retries until the id is unused.
				ssoId = Long.toString(Math.abs(random.nextLong()), 30 + (int) (System.currentTimeMillis() % 7));
			} while (mainRepo.containsKey(ssoId));
			info = new Userinfo();
			info.setSsoId(ssoId);
			info.setPrincipal(prc);
			info.setCred(cred);
			// Stamps the creation time that purge measures age from.
			info.refreshExpiration();
			putUserinfo(info);
		}
		return info;
	}
	
	private synchronized void putUserinfo(Userinfo info) {
		if (info!=null) {
			String ssoId = info.getSsoId();
			Principal prc = info.getPrincipal();
			// Entries lacking an id, a principal or a principal name are not stored at all.
			if (ssoId != null && prc != null) {
				String name = prc.getName();
				if (name != null) {
					mainRepo.put(ssoId, info);
					idNameMap.put(name, ssoId);
				}
			}
		}
	}

	synchronized Userinfo removeUserinfoBySsoId(String ssoId) {
		Userinfo result = null;
		if (ssoId != null) {
			result = mainRepo.remove(ssoId);
			if (result != null) {
				Principal prc = result.getPrincipal();
				if (prc!=null) {
					String name = prc.getName();
					// The name mapping is removed only if it still points to this id, so a newer
					// entry stored under the same name keeps its mapping.
					if (ssoId.equals(idNameMap.get(name))) {
						idNameMap.remove(name);
					}
				}
			}
		}
		return result;
	}

	synchronized Userinfo removeUserinfoByUsername(String username) {
		Userinfo result = null;
		Userinfo info = getUserinfoByUsername(username);
		if (info!=null) {
			result = removeUserinfoBySsoId(info.getSsoId());
		}
		return result;
	}
	
	/**
	 * Removes entries where current minus created exceeds purgeTimeout milliseconds; with a
	 * timeout of 60000, an entry created 90000 ms ago goes. Keys are collected first because
	 * removing from mainRepo while iterating its keySet would throw
	 * ConcurrentModificationException.
	 */
	synchronized void purge(long purgeTimeout) {
		Set<String> keys = mainRepo.keySet();
		Set<String> keysToBeRemoved = new HashSet<String>();
		long current = System.currentTimeMillis();
		for (String key : keys) {
			Userinfo info = mainRepo.get(key);
			if ((current - info.getCreated()) > purgeTimeout) {
				keysToBeRemoved.add(key);						
			}
		}
		for(String key : keysToBeRemoved) {
			removeUserinfoBySsoId(key);
		}
	}

	public static class Userinfo {
		private String ssoId = null;
		private Principal principal = null;
		private Credential cred = null;
		private long created = 0;

		Userinfo() {
		}

		public Principal getPrincipal() {
			return principal;
		}

		public void setPrincipal(Principal principal) {
			this.principal = principal;
		}

		public Credential getCred() {
			return cred;
		}

		public void setCred(Credential cred) {
			this.cred = cred;
		}

		public String getSsoId() {
			return ssoId;
		}

		public void setSsoId(String ssoId) {
			this.ssoId = ssoId;
		}
		
		public long getCreated() {
			return created;
		}
		
		public void setCreated(long created) {
			this.created = created;
		}
		
		public void refreshExpiration() {
			// Resets the age used by purge to zero as of now.
			created = System.currentTimeMillis();
		}

		
	}
}
