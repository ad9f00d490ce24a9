/*
 * Turns a parsed user security context into a Lucene filter that limits search results to
 * documents the user may see. A parser calls the callback methods in document order. Each identity
 * is built between startIdentity and endIdentity and stored in a list, and native tokens go into a
 * second list. getAclConstraintFilter must run after parsing, since it reads both lists.
 * sortIdentity spreads identities over ACL levels, each level becomes a group of principal term
 * queries, and the levels, the token query and a public-content clause are combined into one
 * constant-score filter.
 */
package com.ibm.es.oze.search.query.parser;

import com.ibm.es.nuvo.common.ACL;
import com.ibm.es.nuvo.search.query.lucene.NegatedQuery;
import com.ibm.es.oze.security.usc.Identity;
import com.ibm.es.oze.security.usc.USCParserCallbacks;
import com.ibm.siapi.SiapiException;

import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause.Occur;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.ConstantScoreQuery;
import org.apache.lucene.search.Filter;
import org.apache.lucene.search.QueryWrapperFilter;
import org.apache.lucene.search.TermQuery;

public class USCLuceneQueryCallbacks implements USCParserCallbacks {
	/**
	 * Prefix of every security field name: domain fields append the normalized domain, and native
	 * tokens use the bare prefix.
	 */
	private static final String fieldPrefix = "$sec$";
	private static final String notesPartialSign = "*";

	private String userId;
	private String ssoToken;
	private List<String> nativeTokens;
	private List<Identity> identities;

	/**
	 * Identity being filled between startIdentity and endIdentity; the setters below dereference
	 * it, so calling them before any startIdentity throws NullPointerException.
	 */
	private Identity currentIdentity;

	public USCLuceneQueryCallbacks() {
		nativeTokens = new ArrayList<String>();
		identities = new ArrayList<Identity>();
	}

	@Override
	public void setUserID(String id) throws SiapiException {
		userId = id;
	}

	@Override
	public void setSSOToken(String ssoToken) throws SiapiException {
		this.ssoToken = ssoToken;
	}

	@Override
	public void addNativeConstraint(String nativeTerm) throws SiapiException {
		nativeTokens.add(nativeTerm);
	}

	@Override
	public void startIdentity(String domainName) throws SiapiException {
		// Replaces any identity not yet ended; only endIdentity stores it in the list.
		currentIdentity = new Identity(domainName);
	}

	@Override
	public void setType(String type) throws SiapiException {
		currentIdentity.setType(type);
	}

	@Override
	public void setUsername(String username) throws SiapiException {
		currentIdentity.setUsername(username);
	}

	@Override
	public void setPassword(String pwd, boolean isEncrypted)
			throws SiapiException {
		currentIdentity.setPassword(pwd, isEncrypted);
	}

	@Override
	public void addGroup(String group) throws SiapiException {
		currentIdentity.addGroup(group);
	}

	@Override
	public void addProperty(String key, String value) throws SiapiException {
		currentIdentity.addProperty(key, value);
	}

	@Override
	public void endIdentity() throws SiapiException {
		// Stores this same object and does not reset it, so setter calls made afterwards without a
		// new startIdentity still change the stored identity.
		identities.add(currentIdentity);
	}

	/**
	 * All clauses are SHOULD with no MUST, so a document passes if it matches the identity query,
	 * the token query or the public clause; with no identities and no tokens only the public
	 * clause remains.
	 */
	public Filter getAclConstraintFilter() {
		BooleanQuery result = new BooleanQuery();

		// Identity/DomainSecurity Query
		if (identities.size() > 0) {
			BooleanQuery dsQuery = buildSecuredQuery(identities);
			result.add(dsQuery, Occur.SHOULD);
		}

		// Token Query
		if (nativeTokens.size() > 0) {
			BooleanQuery tokenQuery = buildTokenSecuredQuery(nativeTokens);
			result.add(tokenQuery, Occur.SHOULD);
		}

		// Add public content query
		TermQuery publicTerm = new TermQuery(new Term("$sec", "on"));
		// Public clause: the "$sec" field with value "on", wrapped in NegatedQuery.
		NegatedQuery publicQuery = new NegatedQuery(publicTerm);
		result.add(publicQuery, Occur.SHOULD);

		// Wrapping the combined query as a constant-score query with zero boost keeps the security
		// check from adding to relevance scores.
		ConstantScoreQuery finalresult = new ConstantScoreQuery(new QueryWrapperFilter(result));
		finalresult.setBoost(0.0f);

		// wrap it as a filter
		return new QueryWrapperFilter(finalresult);
	}

	/**
	 * Each level is added as MUST, so a document must match at least one principal term at every
	 * level produced by sortIdentity.
	 */
	private BooleanQuery buildSecuredQuery(List<Identity> lidentities) {
		BooleanQuery result = new BooleanQuery();
		List<List<LeveledID>> entireList = sortIdentity(lidentities);
		for (int level = 0; level < entireList.size(); level++) {
			BooleanQuery oneLevelQuery = buildOneLevelSecuredQuery(entireList
					.get(level));
			result.add(oneLevelQuery, Occur.MUST);
		}
		return result;
	}

	/**
	 * Builds one list per ACL level, as many as the highest getACLLevel and at least one, and puts
	 * every identity in every list. At list index i an identity is tagged with level i+1, capped
	 * at its own ACL level. Example: A at level 2 and B at level 3 give three lists; A is tagged
	 * 1, 2, 2 and B 1, 2, 3. An identity at level 0 or below is tagged with that level in the
	 * single first list.
	 */
	private List<List<LeveledID>> sortIdentity(List<Identity> lidentities) {
		List<List<LeveledID>> entireList = new ArrayList<List<LeveledID>>();
		entireList.add(new ArrayList<LeveledID>());
		for (Identity id : lidentities) {
			final int requiredSize = id.getACLLevel();
			if (requiredSize > entireList.size()) {
				while (requiredSize > entireList.size())
					entireList.add(new ArrayList<LeveledID>());
			}
		}
		for (Identity id : lidentities) {
			final int expectedLevels = entireList.size();
			final int requiredSize = id.getACLLevel();
			for (int i = 0; i < expectedLevels; i++) {
				if ((i + 1) > requiredSize) {
					entireList.get(i).add(new LeveledID(id, requiredSize));
				} else {
					entireList.get(i).add(new LeveledID(id, i + 1));
				}
			}
		}
		return entireList;
	}

	/**
	 * Snapshot of an identity's domain, user name and groups, tagged with one level; the groups
	 * are copied, so later changes to the identity's list do not reach it.
	 */
	public class LeveledID {
		private String domain;
		private String userName;
		private List<String> groups;
		private int level;

		public LeveledID(Identity id, int level) {
			this.domain = id.getDomain();
			this.userName = id.getUsername();
			this.groups = new ArrayList<String>();
			for (String grp : id.getGroups())
				groups.add(grp);
			this.level = level;
		}

		public String getDomain() {
			return domain;
		}

		public String getUserName() {
			return userName;
		}

		public List<String> getGroups() {
			return groups;
		}

		public int getLevel() {
			return level;
		}
	}

	/**
	 * For each identity, adds SHOULD term queries in its domain's field: one for the user name,
	 * one for each group, and for each slash in the name or a group a partial term made of the
	 * star plus the text from that slash on.
	 */
	private BooleanQuery buildOneLevelSecuredQuery(List<LeveledID> lIdentities) {
		BooleanQuery oneLevelQuery = new BooleanQuery();
		for (LeveledID identity : lIdentities) {
			final int level = identity.getLevel();
			final String domain = identity.getDomain();
			Term baseTerm = new Term(buildTermField(domain));

			final String name = identity.getUserName();
			// A null user name still yields a term, because normalizeName maps it to an empty
			// string.
			Term term = baseTerm.createTerm(buildTermText(name, level, false));
			TermQuery tQuery = new TermQuery(term);
			oneLevelQuery.add(tQuery, Occur.SHOULD);
			// search star only when / is founded in the name
			int slashPos = 0;
			while (name != null && (slashPos = name.indexOf('/', slashPos)) != -1) {
				final String subuser = notesPartialSign
						+ name.substring(slashPos);
				// Moving past the found slash makes the next indexOf find the following slash
				// rather than the same one again.
				slashPos++;
				final Term partialTerm = baseTerm
						.createTerm(buildTermText(subuser, level, false));
				TermQuery partialQuery = new TermQuery(partialTerm);
				oneLevelQuery.add(partialQuery, Occur.SHOULD);
			}

			final List<String> groups = identity.getGroups();
			for (String group : groups) {
				term = baseTerm.createTerm(buildTermText(group, level, false));
				tQuery = new TermQuery(term);
				oneLevelQuery.add(tQuery, Occur.SHOULD);

				slashPos = 0;
				while ((slashPos = group.indexOf('/', slashPos)) != -1) {
					final String subgrp = notesPartialSign
							+ group.substring(slashPos);
					slashPos++;
					final Term partialTerm = baseTerm
							.createTerm(buildTermText(subgrp, level, false));
					TermQuery partialQuery = new TermQuery(partialTerm);
					oneLevelQuery.add(partialQuery, Occur.SHOULD);
				}
			}
		}
		return oneLevelQuery;
	}

	/**
	 * Native tokens use the bare "$sec$" field and are trimmed but, unlike names and domains, not
	 * lowercased.
	 */
	private BooleanQuery buildTokenSecuredQuery(List<String> lNativeTokens) {
		BooleanQuery result = new BooleanQuery();
		final Term baseTerm = new Term(fieldPrefix);
		for (String token : lNativeTokens) {
			final Term term = baseTerm.createTerm(normalizeNativeToken(token));
			TermQuery tQuery = new TermQuery(term);
			result.add(tQuery, Occur.SHOULD);
		}
		return result;
	}

	/**
	 * A null or empty domain gives "$sec$"; " Notes " gives "$sec$notes".
	 */
	private String buildTermField(final String domain) {
		String result;
		if (domain == null || domain.length() <= 0)
			result = fieldPrefix;
		else {
			StringBuilder buf = new StringBuilder();
			buf.append(fieldPrefix);
			buf.append(normalizeDomainName(domain));
			result = buf.toString();
		}
		return result;
	}

	private String buildTermText(final String name, final int level,
			boolean isPartial) {
		// The name is trimmed and lowercased before ACL.generateACLToken combines it with the
		// level and the partial flag.
		String principal = normalizeName(name);
		return ACL.generateACLToken(principal, level, isPartial);
	}

	private String normalizeDomainName(final String domain) {
		String result = "";
		if (domain != null && domain.length() > 0) {
			result = domain.trim().toLowerCase();
		}
		return result;
	}

	/**
	 * Null or empty input gives an empty string, so callers never pass null on.
	 */
	private String normalizeName(final String name) {
		String result = "";
		if (name != null && name.length() > 0) {
			result = name.trim().toLowerCase();
		}
		return result;
	}

	private String normalizeNativeToken(final String token) {
		String result = "";
		if (token != null && token.length() > 0) {
			result = token.trim();
		}
		return result;
	}
}
