/*
 * Reads a user security context XML document through SAX and turns each element into a call on a
 * USCParserCallbacks object. Start tags check and read attributes, while element text gathers in a
 * buffer and is read when the element ends. ID attributes, user names, native tokens and property
 * values are Base64-decoded as UTF-8 unless decoding was turned off in the constructor. Any
 * SiapiException is wrapped in a SAXException so it passes through the SAX parser.
 */
package com.ibm.es.oze.security.usc;

import com.ibm.es.nuvo.util.Base64Decoder;
import com.ibm.es.oss.message.Codes;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.SiapiMessageArg;

import java.io.UnsupportedEncodingException;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class USCXMLHandler extends DefaultHandler {
	static final String ENCODING = "UTF-8";

	/**
	 * Receiver of every parsed value.
	 */
	private USCParserCallbacks upc;
	/**
	 * Text of the current element; it is cleared at every start and end tag, so only a leaf
	 * element's own text is read at its end.
	 */
	private StringBuilder buffer;
	/**
	 * Set from the start tag of a property element and used as the key when that element ends.
	 */
	private String propertyName;
	/**
	 * Set from the start tag of a password element and passed with the password text when that
	 * element ends.
	 */
	private boolean encrypted;
	private boolean base64Encoded;

	/**
	 * Base64 decoding is on by default.
	 */
	public USCXMLHandler(USCParserCallbacks upc) {
		this(upc, true);
	}

	public USCXMLHandler(USCParserCallbacks upc, boolean isBase64Encoded) {
		buffer = new StringBuilder();
		this.upc = upc;
		this.base64Encoded = isBase64Encoded;
	}

	@Override
	public void startDocument() throws SAXException {
		clearBuffer(buffer);
	}

	@Override
	public void endDocument() throws SAXException {
		clearBuffer(buffer);
	}

	private static void clearBuffer(final StringBuilder buf) {
		if (buf != null) {
			buf.delete(0, buf.length());
		}
	}

	@Override
	public void startElement(final String uri, final String local,
			final String raw, final Attributes attributes) throws SAXException {
		// The local name is used when present, otherwise the qualified name.
		String name = local;
		if (local == null || local == "")
			name = raw;
		try {
			// identities, identity and group must carry a non-empty id; a missing id throws an
			// illegal-string-value error that names the element and attribute.
			if (name.equals(USCConstants.USC_IDENTITIES)) {
				String id = attributes.getValue(USCConstants.USC_ID);
				if (id == null || id.length() == 0) {
					SiapiMessageArg[] args = {
							new SiapiMessageArg("null"),
							new SiapiMessageArg(USCConstants.USC_IDENTITIES
									+ "." + USCConstants.USC_ID),
							new SiapiMessageArg("startElement") };
					SiapiException ex = new SiapiException(
							1,
							15,
							Codes.getMessageId(Codes.ES_ERR_SIAPI_ILLEGAL_STRING_VALUE),
							Codes.getBundleId(Codes.ES_ERR_SIAPI_ILLEGAL_STRING_VALUE), args);
					throw ex;
				}

				// A decoded null becomes "", so callbacks never receive null from here.
				String decoded = base64Encoded ? base64Decode(id) : id;
				// make sure decoded is not null
				if (decoded == null) {
					decoded = "";
				}
				upc.setUserID(decoded);
			} else if (name.equals(USCConstants.USC_IDENTITY)) {
				String id = attributes.getValue(USCConstants.USC_ID);
				if (id == null || id.length() == 0) {
					SiapiMessageArg[] args = {
							new SiapiMessageArg("null"),
							new SiapiMessageArg(USCConstants.USC_IDENTITY + "."
									+ USCConstants.USC_ID),
							new SiapiMessageArg("startElement") };
					SiapiException ex = new SiapiException(
							1,
							15,
							Codes.getMessageId(Codes.ES_ERR_SIAPI_ILLEGAL_STRING_VALUE),
							Codes.getBundleId(Codes.ES_ERR_SIAPI_ILLEGAL_STRING_VALUE), args);
					throw ex;
				}

				String decoded = base64Encoded ? base64Decode(id) : id;
				// make sure decoded is not null
				if (decoded == null) {
					decoded = "";
				}
				upc.startIdentity(decoded);
			} else if (name.equals(USCConstants.USC_USERNAME)) {

			} else if (name.equals(USCConstants.USC_PASSWORD)) {
				String encryptedStr = attributes
						.getValue(USCConstants.USC_ENCRYPTED);
				// Any value other than "yes", in any case, or a missing attribute, counts as not
				// encrypted.
				encrypted = (encryptedStr != null && encryptedStr
						.equalsIgnoreCase(USCConstants.USC_YES)) ? true : false;
			} else if (name.equals(USCConstants.USC_NATIVE_TOKENS)
					|| name.equals(USCConstants.USC_NATIVE_TOKEN)
					|| name.equals(USCConstants.USC_SSO_TOKEN)
					|| name.equals(USCConstants.USC_TYPE)
					|| name.equals(USCConstants.USC_GROUPS)) {

			} else if (name.equals(USCConstants.USC_GROUP)) {
				String id = attributes.getValue(USCConstants.USC_ID);
				if (id == null || id.length() == 0) {
					SiapiMessageArg[] args = {
							new SiapiMessageArg("null"),
							new SiapiMessageArg(USCConstants.USC_GROUP + "."
									+ USCConstants.USC_ID),
							new SiapiMessageArg("startElement") };
					SiapiException ex = new SiapiException(
							1,
							15,
							Codes.getMessageId(Codes.ES_ERR_SIAPI_ILLEGAL_STRING_VALUE),
							Codes.getBundleId(Codes.ES_ERR_SIAPI_ILLEGAL_STRING_VALUE), args);
					throw ex;
				}

				String decoded = base64Encoded ? base64Decode(id) : id;
				// make sure decoded is not null
				if (decoded == null) {
					decoded = "";
				}
				upc.addGroup(decoded);
			} else if (name.equals(USCConstants.USC_PROPERTIES)) {

			} else if (name.equals(USCConstants.USC_PROPERTY)) {
				propertyName = attributes.getValue(USCConstants.USC_PROPERTY_NAME);
			}
			// This is to clean up those elements that ends with /> or empty ie,
			// like </empty>, originally, endElement will do the cleaning up job
			// But it won't cleanup those like <empty .../>
			clearBuffer(buffer);
		} catch (SiapiException e) {
			throw new SAXException(e);
		}
	}

	/**
	 * End tags with text read the buffer, trim it and pass it on; identity closes the current
	 * identity.
	 */
	@Override
	public void endElement(final String uri, final String local,
			final String raw) throws SAXException {
		String name = local;
		if (local == null || local == "")
			name = raw;
		try {
			if (name.equals(USCConstants.USC_IDENTITIES)) {

			} else if (name.equals(USCConstants.USC_IDENTITY)) {
				upc.endIdentity();
			} else if (name.equals(USCConstants.USC_TYPE)) {
				final String type = buffer.toString().trim();
				// An empty type is rejected, while an empty user name below is passed as ""
				// without decoding.
				if (type.length() == 0) {
					SiapiMessageArg[] args = {
							new SiapiMessageArg("null"),
							new SiapiMessageArg(USCConstants.USC_TYPE),
							new SiapiMessageArg("endElement") };
					SiapiException ex = new SiapiException(
							1,
							15,
							Codes.getMessageId(Codes.ES_ERR_SIAPI_ILLEGAL_STRING_VALUE),
							Codes.getBundleId(Codes.ES_ERR_SIAPI_ILLEGAL_STRING_VALUE), args);
					throw ex;
				}
				upc.setType(type);
			} else if (name.equals(USCConstants.USC_USERNAME)) {
				final String userName = buffer.toString().trim();
				if (userName.length() == 0) {
					upc.setUsername("");
				} else {
					String decoded = base64Encoded ? base64Decode(userName)
							: userName;
					// make sure decoded is not null
					if (decoded == null) {
						decoded = "";
					}
					upc.setUsername(decoded);
				}
			} else if (name.equals(USCConstants.USC_PASSWORD)) {
				// Password and SSO token text is trimmed but never Base64-decoded.
				final String password = buffer.toString().trim();
				upc.setPassword(password, encrypted);
			} else if (name.equals(USCConstants.USC_GROUP)
					|| name.equals(USCConstants.USC_GROUPS)
					|| name.equals(USCConstants.USC_IDENTITIES)
					|| name.equals(USCConstants.USC_NATIVE_TOKENS)) {
			} else if (name.equals(USCConstants.USC_NATIVE_TOKEN)) {
				final String nativeTokenStr = buffer.toString().trim();

				// An empty native token is rejected before decoding.
				if (nativeTokenStr == null || nativeTokenStr.length() == 0) {
					SiapiMessageArg[] args = {
							new SiapiMessageArg("null"),
							new SiapiMessageArg(USCConstants.USC_NATIVE_TOKEN),
							new SiapiMessageArg("endElement") };
					SiapiException ex = new SiapiException(
							1,
							15,
							Codes.getMessageId(Codes.ES_ERR_SIAPI_ILLEGAL_STRING_VALUE),
							Codes.getBundleId(Codes.ES_ERR_SIAPI_ILLEGAL_STRING_VALUE), args);
					throw ex;
				}

				String decoded = base64Encoded ? base64Decode(nativeTokenStr)
						: nativeTokenStr;
				// make sure decoded is not null
				if (decoded == null) {
					decoded = "";
				}
				upc.addNativeConstraint(decoded);
			} else if (name.equals(USCConstants.USC_SSO_TOKEN)) {
				final String ssoToken = this.buffer.toString().trim();
				upc.setSSOToken(ssoToken);
			} else if (name.equals(USCConstants.USC_PROPERTY)) {
				// The value is decoded like the other fields, and the key comes from the property
				// start tag.
				String decoded = base64Encoded ? base64Decode(this.buffer
						.toString().trim()) : this.buffer.toString().trim();
				// make sure decoded is not null
				if (decoded == null) {
					decoded = "";
				}
				upc.addProperty(this.propertyName, decoded);
			}
			clearBuffer(buffer);
		} catch (SiapiException e) {
			throw new SAXException(e);
		}
	}

	/**
	 * SAX may deliver one element's text in several calls, so each call appends.
	 */
	@Override
	public void characters(final char[] ch, final int start, final int length)
			throws SAXException {
		buffer.append(ch, start, length);
	}

	/**
	 * Null or blank input is returned unchanged; otherwise the characters are Base64-decoded and
	 * the bytes read as UTF-8.
	 */
	private static String base64Decode(String value) {
		String result = value;

		if (value != null && value.trim().length() > 0) {
			byte[] decoded = Base64Decoder
					.decode(value.toCharArray(), value.length());
			try {
				result = new String(decoded, ENCODING);
			} catch (UnsupportedEncodingException uee) {
				// This will not happen
			}
		}

		return result;
	}
}
