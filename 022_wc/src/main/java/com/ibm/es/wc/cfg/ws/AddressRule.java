package com.ibm.es.wc.cfg.ws;

import com.ibm.es.wc.WebCrawlerException;
import com.ibm.es.wc.err.cfg.InvalidRuleArgCountException;
import com.ibm.es.wc.err.cfg.InvalidRuleException;

import java.net.InetAddress;

public class AddressRule extends AbstractRule {

	byte[] m_address;
	byte[] m_mask;

	public AddressRule(int ruleSense, String[] parsedText, String originalText)
			throws WebCrawlerException {
		super(ruleSense, parsedText, originalText);
		_parse();
	}

	public int test(byte[] addr) {

		if (addr == null) {
			return 0;
		}

		int alen = addr.length;
		int mlen = m_address.length;
		if (alen != mlen) {
			return 0;
		}

		for (int i = 0; i < mlen; i++) {
			int match = m_address[i] ^ addr[i];
			if ((match & m_mask[i]) != 0) {
				return 0;
			}
		}

		return m_sense;
	}

	protected void _parse() throws WebCrawlerException {

		final int errorId = 0x40000178;
		try {

			if (m_parsedText == null || m_parsedText.length != 4) {
				String ptCount = (m_parsedText == null) ? "null" : ""
						+ m_parsedText.length;
				throw new InvalidRuleArgCountException(errorId, "address",
						4, ptCount, m_originalText);
			}

			int i = 2;
			String addrName = m_parsedText[i];
			// InetAddress.getByName parses a literal address directly but resolves a host name by
			// lookup. Any exception raised in this block is rethrown as an InvalidRuleException.
			InetAddress addr = InetAddress.getByName(addrName);
			m_address = addr.getAddress();

			i++;
			String maskName = m_parsedText[i];
			InetAddress mask = InetAddress.getByName(maskName);
			m_mask = mask.getAddress();

		} catch (Exception e) {
			throw new InvalidRuleException(errorId, "address",
					m_originalText, e);
		}

	}

	public String toString() {
		StringBuffer buff = new StringBuffer();
		buff.append("[");
		for (int i = 0; i < m_address.length; i++) {
			if (i > 0) {
				buff.append(".");
			}
			// Java bytes are signed, so 203 is stored as -53 and needs 256 added back to print as
			// 0–255.
			int n = m_address[i];
			if (n < 0) {
				n += 256;
			}
			buff.append(n);
		}
		buff.append("] ");

		buff.append("[");
		for (int i = 0; i < m_mask.length; i++) {
			if (i > 0) {
				buff.append(".");
			}
			int n = m_mask[i];
			if (n < 0) {
				n += 256;
			}
			buff.append(n);
		}
		buff.append("] ");

		buff.append(m_originalText);

		return buff.toString();
	}

	/**
	 * Returns the stored array itself, so caller changes alter later test results.
	 */
	public byte[] getBytes() {
		return m_address;
	}

	public static void main(String[] args) {

		String[] s = { "allow address 203.0.113.0 255.0.0.0",
				"allow address 203.0.113.0 255.0.0.0 3", "allow address 203.0.113.0",
				"allow address 203.0.113.0.0 255.0.0.0",
				"allow address 9:0:0:0:0:0:0:0 FF:0:0:0:0:0:0:0", "allow address 9::0 FF::0", null};

		for (int i = 0; i < s.length; i++) {
			try {
				if (s[i] != null) {
					_test(s[i]);
				}
			} catch (Exception e) {
				System.out.println("String " + s[i]);
				e.printStackTrace();
			}
		}
	}

	private static void _test(String s) throws Exception {
		// The limit of -1 keeps trailing empty tokens, which then count against the argument
		// check.
		String[] sa = s.split("[ \t]+", -1);
		AddressRule ar = new AddressRule(1, sa, s);
		System.out.println(ar.toString());
	}

}
