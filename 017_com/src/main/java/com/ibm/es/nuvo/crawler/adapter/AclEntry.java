package com.ibm.es.nuvo.crawler.adapter;

/**
 * This ordering decides how Acl sorts entries, and so the order in which getAclHash feeds them.
 */
public final class AclEntry implements Comparable<AclEntry> {
	private static final String COPYRIGHT = "Sample Vendor Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Sample Vendor 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
	/*
	 * The principal string which is stored in the Acl.
	 */
	private final String principal;
	/*
	 * The principal string normalized by some normalization rule.
	 */
	private final String normalizedPrincipal;
	/*
	 * The access level of the entry.
	 */
	private final int level;
	/*
	 * A boolean flag indicating whether an entry is denied or not.
	 */
	private final boolean negative;
	/**
	 * A boolean flag indicating whether an entry is special or not.
	 */
	private final boolean partial;

	AclEntry(String principal, String normalizedPrincipal, int level, boolean neg, boolean special) {
		this.principal = principal;
		this.normalizedPrincipal = normalizedPrincipal;
		this.level = level;
		this.negative = neg;
		this.partial = special;
	}

	public String getPrincipal() { return this.principal;}
	public String getNormalizedPrincipal() { return this.normalizedPrincipal; }
	public int getLevel() { return this.level; }
	public boolean isPartial() { return this.partial; }
	boolean isNegative() { return this.negative; }

	/**
	 * Orders by ascending level, then non-negative before negative, then non-partial before
	 * partial, then by principal. The normalized principal only breaks ties between equal
	 * principals.
	 */
	public int compareTo(AclEntry o) {
		if (this.level != o.level) {
			return (this.level - o.level);
		}

		if (this.negative != o.negative) {
			return (this.negative == true) ? 1 : -1;
		}

		if (this.partial != o.partial) {
			return (this.partial == true) ? 1 : -1;
		}

		if (this.principal.equals(o.principal)) {
			return this.normalizedPrincipal.compareTo(o.normalizedPrincipal);
		}
		else {
			return this.principal.compareTo(o.principal);
		}
	}

	@Override
	public boolean equals(Object o) { return (o instanceof AclEntry) ? compareTo((AclEntry)o) == 0 : false; }
	@Override
	public int hashCode() { return this.toString().hashCode(); }

	/**
	 * E.g. "u", normalized "U", level 2, not partial, negative gives "u|U|2|0|1". Partial comes
	 * before negative here, the reverse of the compare order.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder(16);

		sb.append(this.principal).append("|").append(this.normalizedPrincipal);
		sb.append("|").append(this.level);
		sb.append("|").append(this.partial ? 1 : 0);
		sb.append("|").append(this.negative ? 1 : 0);

		return sb.toString();
	}
}
