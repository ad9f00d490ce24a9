/*
 * Builds, signs, encrypts, parses and checks a token that carries a user's attributes and an
 * absolute expiration time. A new token turns a minute count into an expiration and holds a
 * UserData. On the first getBytes call it signs the user-data string with the private key,
 * encrypts user data, expiration and Base64 signature with the shared key, and caches the result.
 * A token built from bytes decrypts and parses them in its constructor, and isValid later checks
 * the expiration before verifying the signature with the public key.
 */
package com.ibm.es.security.ltpa;

import com.ibm.es.security.ltpa.util.Base64Coder;
import com.ibm.es.security.ltpa.util.StringUtil;
import com.ibm.es.security.ltpa.util.TimeResolver;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.logging.Logger;

/**
 * This class represents the LTPA token.
 */
public class LTPAToken implements Token, Serializable {

	private static final long serialVersionUID = 3845492188345331185L;
	private static final Logger logger = Logger.getLogger(LTPAToken.class
			.getName());
	/**
	 * Shared by every instance and used only by getLogInfo; kk gives hours 1 to 24 and z the time
	 * zone name.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yy.MM.dd kk:mm:ss:SSS z");

	private UserData userData;
	/**
	 * Absolute time in epoch milliseconds, which isValid compares with TimeResolver time.
	 */
	private long expiration;
	/**
	 * Raw signature over the user-data string; encrypt stores it Base64 encoded.
	 */
	private byte[] signature;
	/**
	 * Separates the user data, the expiration and the signature inside the encrypted payload.
	 */
	public static final String DELIM = "%";

	// required for validating a token
	private byte[] encryptedBytes = null;
	/**
	 * The shared key serves both encrypt and decrypt, the private key serves sign and the public
	 * key serves verify.
	 */
	private byte[] sharedKey = null;
	private LTPAPrivateKey privateKey = null;
	private LTPAPublicKey publicKey = null;

	/**
	 * Stays 1, since nothing in this class changes it.
	 */
	private short version = 1;

	/**
	 * Constructor to be used when attempting to unmarshall and validate an
	 * existing LTPA token.
	 * 
	 * @param tokenBytes
	 * @param _sharedKey
	 * @param _privateKey
	 * @param _publicKey
	 * @throws LTPATokenException
	 */
	public LTPAToken(byte[] tokenBytes, byte[] _sharedKey,
			LTPAPrivateKey _privateKey, LTPAPublicKey _publicKey)
					throws LTPATokenException {

		checkTokenBytes(tokenBytes);

		this.expiration = 0;
		this.sharedKey = _sharedKey;
		this.privateKey = _privateKey;
		this.publicKey = _publicKey;
		this.encryptedBytes = tokenBytes;
		// Parsing runs here, so bytes that cannot be decrypted or parsed never yield a token. An
		// expired token is still built and only fails later in isValid.
		decrypt();

	}

	/**
	 * Constructor to be used when creating a new LTPA token.
	 * @param _accessID
	 * @param expirationTime
	 * @param _sharedKey
	 * @param _privateKey
	 * @param _publicKey
	 * @throws LTPATokenException
	 */
	public LTPAToken(String _accessID, long expirationTime,
			byte[] _sharedKey, LTPAPrivateKey _privateKey,
			LTPAPublicKey _publicKey) throws LTPATokenException {
		this.encryptedBytes = null;
		// expirationTime is in minutes, so 30 adds 30 * 60 * 1000 = 1,800,000 ms to the current
		// time. The long literals keep the product in long arithmetic.
		this.expiration = ((TimeResolver.getInstance().getTimeMillis() + (expirationTime
				* 60L * 1000L))); 
		this.sharedKey  = _sharedKey;
		this.privateKey = _privateKey;
		this.publicKey  = _publicKey;
		// User data starts with only the u attribute, set to the access ID. encryptedBytes stays
		// null, so getBytes will sign and encrypt.
		this.userData = new UserData(_accessID);
	}

	/**
	 * Constructor used for cloning an existing LTPA token.
	 * @param expirationTime
	 * @param _sharedKey
	 * @param _privateKey
	 * @param _publicKey
	 * @param userdata
	 * @throws LTPATokenException
	 */
	protected LTPAToken(long expirationTime, byte[] _sharedKey,
			LTPAPrivateKey _privateKey, LTPAPublicKey _publicKey,
			UserData userdata) throws LTPATokenException {
		this.encryptedBytes = null;
		this.expiration = ((TimeResolver.getInstance().getTimeMillis() + (expirationTime
				* 60L * 1000L))); 
		this.sharedKey = _sharedKey;
		this.privateKey = _privateKey;
		this.publicKey = _publicKey;
		this.userData = userdata;
	}

	/**
	 * Encrypts the token.
	 */
	protected void encrypt() {
		// signature must already be set, which is why getBytes calls sign first.
		byte[] encdBytes = Base64Coder.base64Encode(signature);
		String signStr = StringUtil.toString(encdBytes);
		String ud = userData.toString();
		byte[] accessID = toBytes(ud);
		// The plaintext is the user-data bytes followed by %, the decimal expiration, % and the
		// Base64 signature. decrypt reads these back at field indices 0, 1 and 2.
		StringBuffer sb = new StringBuffer(this.DELIM).append(expiration)
				.append(this.DELIM).append(signStr);
		byte[] timeAndSign = StringUtil.getBytes(sb.toString());

		byte[] toBeEnc = new byte[accessID.length + timeAndSign.length];

		for (int i = 0; i < accessID.length; i++) {
			toBeEnc[i] = accessID[i];
		}

		for (int i = accessID.length; i < toBeEnc.length; i++) {
			toBeEnc[i] = timeAndSign[i - accessID.length];
		}

		encryptedBytes = LTPACrypto.encrypt(toBeEnc, sharedKey);
	}

	 
	/**
	 * Decrypts the token.
	 */
	protected void decrypt() throws LTPATokenException {

		try {


			// unmarshall the token even if its expired
			byte[] decryptBuf = encryptedBytes.clone();
			byte[] tokenData = LTPACrypto.decrypt(decryptBuf, sharedKey);

			checkTokenBytes(tokenData);

			// User data is decoded as UTF-8, the same charset encrypt used for it. The expiration
			// and signature come from a second parse of the StringUtil decoding below.
			String UTF8TokenString = toStrings(tokenData);

			String [] userFields = 
				LTPATokenizer.parseToken(UTF8TokenString);

			Map attribs = 
				LTPATokenizer.parseUserData(userFields[0]);

			userData = new UserData(attribs);

			String tokenString = StringUtil.toString(tokenData);

			String[] fields = 
				LTPATokenizer.parseToken(tokenString);

			// A first expire attribute value in the user data wins over the plaintext expiration
			// field.
			String expirationArray[] = userData.getAttributes("expire");
			if (expirationArray != null &&	expirationArray[0] != null) {
				expiration = Long.parseLong(expirationArray[0]);
			} else {
				expiration = Long.parseLong(fields[1]);
			}

			String signStr = Base64Coder.base64Decode(fields[2]);
			setSignature(StringUtil.getBytes(signStr));
			
		} catch (Throwable t) {
			throw new LTPATokenException(t);
		}

	}

	/**
	 * Sign the token with this.privateKey;
	 */
	protected void sign() throws LTPATokenException {
		try {
			byte[] sig = null;
			// Only the UTF-8 user-data string is signed, so verify succeeds only if
			// UserData.toString rebuilds exactly the same text from the parsed attributes.
			String dataStr = this.getUserData().toString();
			byte[] data = toBytes(dataStr);
			sig = LTPADigSignature.sign(data, this.privateKey);
			this.setSignature(sig);
		} catch (NoSuchAlgorithmException nsae) {
			throw new LTPATokenException(nsae);
		} 
	}

	 
	/**
	 * Returns true if the token is valid.
	 */
	public boolean isValid() throws LTPATokenException {
		boolean valid = false;
		boolean verified = false;
		// The token is valid only while the current time is strictly before expiration. At the
		// exact expiration millisecond it counts as expired.
		Date d = new Date(TimeResolver.getInstance().getTimeMillis());
		Date expD = new Date(expiration);
		valid = d.before(expD);
		if (valid) {
			verified = verify();
		} else {
			// Expiry throws instead of returning, so a false result means only that the signature
			// did not verify.
			throw new TokenExpiredException("");
		}
		return valid && verified;
	}

	/**
	 * Returns true if the token's signature verifies with this.publicKey.
	 */
	private boolean verify() throws LTPATokenException {
		boolean verified = false;
		try {
			String dataStr = this.getUserData().toString();
			byte[] sig = this.getSignature();
			byte[] data = toBytes(dataStr);
			verified = LTPADigSignature.verify(data, sig, this.publicKey);
		} catch (NoSuchAlgorithmException nsae) {
			throw new LTPATokenException(nsae);
		}
		return (verified);
	}

	/**
	 * Returns null only if UTF-8 were unsupported, and every Java platform must support it;
	 * toBytes below handles failure the same way.
	 */
	private static String toStrings(byte[] b) {
		String ns = null;
		try {
			ns = new String(b, "UTF8");
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
		}
		return ns;
	}

	/**
	 * Utility method to convert string in byte array
	 */
	private static byte[] toBytes(String str) {
		byte[] b = null;
		try {
			b = str.getBytes("UTF8");
		} catch (UnsupportedEncodingException uee) {
			uee.printStackTrace();
		}
		return b;
	}

	/**
	 * Returns this token in byte array
	 */
	public byte[] getBytes() throws LTPATokenException {
		// A parsed token returns its input bytes. A built token is signed and encrypted once, so
		// attributes added after that do not change the returned bytes.
		if (encryptedBytes != null) return encryptedBytes;

		// encrypt embeds the signature that sign produces, so this order is required.
		sign();
		encrypt();
		return encryptedBytes;
	}

	public long getExpiration() {
		return expiration;
	}

	byte[] getSignature() {
		return signature;
	}

	UserData getUserData() {
		return userData;
	}

	public String[] addAttribute(String name, String value) {
		return userData.addAttribute(name, value);
	}

	public String[] getAttributes(String name) {
		return userData.getAttributes(name);
	}

	public Enumeration getAttributeNames() {
		return userData.getAttributeNames();
	}

	void setSignature(byte[] newValue) {
		signature = newValue;
	}

	public String toString() {
		// Reflects only encryptedBytes, which a newly built token lacks until getBytes has run.
		return StringUtil.toString(encryptedBytes);
	}

	public short getVersion() {
		return version;
	}

	/**
	 * Return attributes for debugging purpose
	 */
	public StringBuffer getLogInfo() {
		// Output looks like "u: a | b, g: x, Expiration time: " followed by the formatted
		// expiration.
		StringBuffer sb = new StringBuffer();
		Enumeration vEnum = this.getAttributeNames();
		while (vEnum.hasMoreElements()) {
			String key = (String) vEnum.nextElement();
			String[] attribute = this.getAttributes(key);
			sb.append(key).append(": ");
			for (int i = 0; i < attribute.length; i++) {
				sb.append(attribute[i]);
				if (i < (attribute.length - 1)) {
					sb.append(" | ");
				}
			}
			sb.append(", ");
		}
		sb.append("Expiration time: ")
				.append(dateFormat.format(new Date(expiration)));
		return sb;
	}

	public Object clone() {
		try {
			// Attribute lists are copied, so later additions to the clone leave this token's lists
			// unchanged. The keys themselves are shared by reference.
			UserData _userdata = (UserData) userData.clone();
			// This constructor reads its first argument as minutes from now, so the time it
			// computes is replaced by the original expiration on the next line.
			LTPAToken token = new LTPAToken(expiration, sharedKey, privateKey,
					publicKey, _userdata);
			token.expiration = expiration;
			// The clone has no encrypted bytes, so its getBytes signs and encrypts afresh.
			return token;
		} catch (LTPATokenException lte) {
			lte.printStackTrace();
			return null;
		}
	}

	/**
	 * Public so other code can apply the same null and empty check; decrypt also applies it to the
	 * plaintext.
	 */
	public static void checkTokenBytes(byte[] tokenBytes)
	throws LTPATokenException {
		if (tokenBytes == null) {
			throw new LTPATokenException("Token bytes are null");
		}
		if (tokenBytes.length == 0) {
			throw new LTPATokenException("Token bytes are empty");
		}
	}

}
