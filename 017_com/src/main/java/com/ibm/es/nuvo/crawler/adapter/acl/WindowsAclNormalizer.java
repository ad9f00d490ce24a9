package com.ibm.es.nuvo.crawler.adapter.acl;

import java.util.Locale;

/**
 * Windows account and group names are not case sensitive: they are compared trimmed and
 * lower-cased.
 */
public class WindowsAclNormalizer extends AclNormalizer {

	public String normalize(String principal) throws AclNormalizerException {
		return super.normalize(principal).trim().toLowerCase(Locale.ENGLISH);
	}
}
