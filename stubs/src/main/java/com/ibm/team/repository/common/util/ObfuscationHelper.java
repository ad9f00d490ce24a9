/*
 * Stand-in for the team server's client SDK (another maker's, not served by any registry): only the members
 * that 030_supa calls.
 */
package com.ibm.team.repository.common.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

/** Password files hold the password in Base64 (the stand-in's own form; encrypt writes it). */
public final class ObfuscationHelper {
    private ObfuscationHelper() {
    }

    public static byte[] encrypt(byte[] clear) {
        return Base64.getEncoder().encode(clear);
    }

    public static byte[] decrypt(byte[] obfuscated) throws GeneralSecurityException {
        try {
            return Base64.getDecoder().decode(new String(obfuscated, StandardCharsets.US_ASCII).trim());
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("not an obfuscated password", e);
        }
    }
}
