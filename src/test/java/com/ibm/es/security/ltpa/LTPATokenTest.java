/*
 * Tests build a token factory from a freshly generated key set and an expiration in minutes, issue
 * a token for a user through it, and validate the token's bytes. They check the user and version
 * that come back, and that validation throws for a factory of other keys or for a zero expiration.
 */
package com.ibm.es.security.ltpa;

import static org.junit.Assert.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The LTPA tokens the single-sign-on realm issues and accepts: the user travels intact (with the
 * token's delimiter characters in it), a token of other keys or past its time is refused.
 */
public class LTPATokenTest
{
	/**
	 * Fills the config map with the expiration and all three keys of the set; initialize must run
	 * before the factory creates or validates tokens.
	 */
	private static LTPAToken2Factory factory(LTPAKeySet keys, long minutes)
	{
		Map<String, Object> config = new HashMap<String, Object>();
		config.put(TokenConstants.MAPKEY_EXPIRATION, Long.valueOf(minutes));
		config.put(TokenConstants.MAPKEY_SHAREDKEY, keys.getSharedKey());
		config.put(TokenConstants.MAPKEY_PUBLICKEY, keys.getPublicKey());
		config.put(TokenConstants.MAPKEY_PRIVATEKEY, keys.getPrivateKey());
		LTPAToken2Factory factory = new LTPAToken2Factory();
		factory.initialize(config);
		return factory;
	}

	private static byte[] token(LTPAToken2Factory factory, String user) throws Exception
	{
		Map<String, Object> attributes = new HashMap<String, Object>();
		attributes.put(TokenConstants.MAPKEY_UNIQUEID, user);
		return factory.createToken(attributes).getBytes();
	}

	@Test
	public void issuedTokenIsAcceptedOnlyWithItsKeysAndInTime() throws Exception
	{
		LTPAKeySet keys = LTPAKeyGenerator.getInstance().generateNewKeySet();
		LTPAToken2Factory factory = factory(keys, 120);
		// The user holds %, $, |, backslash and comma, so the assertion below shows that none of
		// them is lost or split on the way through the token.
		String user = "user:ldap1:389/uid=a%b$c|d\\e,o=es";
		Token token = factory.validateTokenBytes(token(factory, user));
		assertEquals(user, token.getAttributes(TokenConstants.ATTRKEY_USER)[0]);
		assertEquals(2, token.getVersion());

		LTPAKeySet otherKeys = LTPAKeyGenerator.getInstance().generateNewKeySet();
		try
		{
			// The token comes from the first factory and only the verifier's keys differ, so the
			// expected LTPATokenException follows from the key mismatch.
			factory(otherKeys, 120).validateTokenBytes(token(factory, user));
			fail("a token of other keys was accepted");
		}
		catch (LTPATokenException expected)
		{
		}

		// With 0 minutes the token is already due when issued, so validation by the same factory
		// and keys must throw TokenExpiredException.
		LTPAToken2Factory expiring = factory(keys, 0);
		try
		{
			expiring.validateTokenBytes(token(expiring, user));
			fail("an expired token was accepted");
		}
		catch (TokenExpiredException expected)
		{
		}
	}

	@Test
	public void cloneExpiresWithTheToken() throws Exception
	{
		LTPAToken2Factory factory = factory(LTPAKeyGenerator.getInstance().generateNewKeySet(), 120);
		Token token = factory.validateTokenBytes(token(factory, "user:ldap1:389/uid=a,o=es"));
		assertEquals(token.getExpiration(), ((Token) token.clone()).getExpiration());
	}
}
