/*
 * Matches raw IP address bytes against a stored address under a stored mask, returning the rule's
 * sense on a match and neutral otherwise. Both constructors fill m_address and m_mask by resolving
 * strings through InetAddress.getByName. The pattern form accepts "address" or "address/mask", and
 * a missing mask means every bit must match. test compares the bytes one by one, toString prints
 * both arrays as unsigned decimal groups, and getBytes hands out a copy of the address.
 */
package com.ibm.es.nuvo.crawler.web.rule;

import com.ibm.es.nuvo.crawler.web.config.InvalidRuleArgCountException;
import com.ibm.es.nuvo.crawler.web.config.InvalidRuleException;
import com.ibm.es.nuvo.crawler.web.error.WCException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

public class AddressRule extends AbstractRule {
	private static final String copyright =
		 "Acme Confidential " + //$NON-NLS-1$
		 "OCO Source Materials " + //$NON-NLS-1$
		 "Program Number: 5724-V36 " + //$NON-NLS-1$
		 "(c) Copyright Acme Ltd. 2006, 2008. All Rights Reserved." + //$NON-NLS-1$
		 "The source code for this program is not published or " + //$NON-NLS-1$
		 "otherwise divested of its trade secrets, " + //$NON-NLS-1$
		 "irrespective of what has been deposited with the U.S. Copyright Office."; //$NON-NLS-1$

	/**
	 * test indexes m_mask with every index of m_address, so it relies on the mask being at least
	 * as long as the address.
	 */
	byte[] m_address;
	byte[] m_mask;

	/**
	 * Reads the address from args[2] and the mask from args[3]; pattern is not used on this path.
	 */
	public AddressRule(int sense, String[] args, String pattern) throws WCException {
		super(sense);
		parse(args);
	}

	public AddressRule(int sense, String pattern) throws InvalidRuleException {
		super(sense);
		int i = pattern.indexOf("/"); //$NON-NLS-1$
		try {
			if (i < 0) {
			    m_address = InetAddress.getByName(pattern).getAddress();
                m_mask = new byte[m_address.length];
                // A full mask compares every bit, so only that exact address matches, e.g. four
                // 0xff bytes for an IPv4 rule.
                Arrays.fill(m_mask, (byte)0xff);
			} else {
    			m_address = InetAddress.getByName(pattern.substring(0, i)).getAddress();
    			m_mask = InetAddress.getByName(pattern.substring(i + 1)).getAddress();
			}
		} catch (UnknownHostException e) {
			throw new InvalidRuleException("address", "", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	private void parse(String[] args) throws InvalidRuleException {
		try {
			if (args == null || args.length != 4)
				throw new InvalidRuleArgCountException("address", 4, (args == null) ? 0 : args.length, ""); //$NON-NLS-1$ 

			m_address = InetAddress.getByName(args[2]).getAddress();
			m_mask = InetAddress.getByName(args[3]).getAddress();
		} catch (Exception e) {
			throw new InvalidRuleException("address", "", e); //$NON-NLS-1$ //$NON-NLS-2$ 
		}
	}

	public int test(byte[] addr) {
		if (addr == null)
			return WSConstants.S_RS_NEITHER;

		int len = addr.length;
		// A different address family is neutral, e.g. a 16-byte IPv6 address tested against a
		// 4-byte rule.
		if (len != m_address.length)
			return WSConstants.S_RS_NEITHER;

		for (int i = 0; i < len; i++) {
			if (((m_address[i] ^ addr[i]) & m_mask[i]) != 0)
				return WSConstants.S_RS_NEITHER;
		}

		return m_sense;
	}

	public String toString() {
		StringBuffer b = new StringBuffer();

		b.append("["); //$NON-NLS-1$

		for (int i = 0; i < m_address.length; i++) {
			if (i > 0)
				b.append("."); //$NON-NLS-1$

			byte b2 = m_address[i];
			// Java bytes are signed, so adding 256 prints them unsigned, e.g. -1 becomes 255.
			b.append((b2 < 0) ? (b2 + 256) : (int) b2);
		}

		b.append("] "); //$NON-NLS-1$

		b.append("["); //$NON-NLS-1$

		for (int i = 0; i < m_mask.length; i++) {
			if (i > 0)
				b.append("."); //$NON-NLS-1$

			byte b2 = m_mask[i];
			b.append((b2 < 0) ? (b2 + 256) : (int) b2);
		}

		b.append("] "); //$NON-NLS-1$

		return b.toString();
	}

	public byte[] getBytes() {
        byte[] result = new byte[m_address.length];
	    System.arraycopy(m_address, 0, result, 0, m_address.length);
	    return result;
	}
}
