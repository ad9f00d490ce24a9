package com.ibm.es.nuvo.crawler.adapter.acl;

/**
 * Brings the principal names of an ACL into the form that the principals of a user are compared
 * in. The base form keeps a name as it is.
 */
public class AclNormalizer {

	/**
	 * @return the normalized name
	 * @throws AclNormalizerException if the name is empty
	 */
	public String normalize(String principal) throws AclNormalizerException {
		if (principal == null || principal.trim().length() == 0) {
			throw new AclNormalizerException("empty principal name");
		}
		return principal;
	}
}
