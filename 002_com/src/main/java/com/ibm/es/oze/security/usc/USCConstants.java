/*
 * Gives the element and attribute names expected in the XML user security context, plus the
 * property name that Identity reads as the ACL level.
 */
package com.ibm.es.oze.security.usc;

public interface USCConstants {
    // xml element names in USC
    public static final String USC_IDENTITIES = "identities";
    public static final String USC_IDENTITY = "identity";
    public static final String USC_SSO_TOKEN = "ssoToken";
    public static final String USC_NATIVE_TOKENS = "nativeTokens";
    public static final String USC_NATIVE_TOKEN = "nativeToken";
    /**
     * Attribute name on the identities, identity and group elements.
     */
    public static final String USC_ID = "id";
    public static final String USC_USERNAME = "username";
    public static final String USC_TYPE = "type";
    public static final String USC_PASSWORD = "password";
    /**
     * Attribute on the password element; the handler treats the password as encrypted only when
     * its value equals "yes", ignoring case.
     */
    public static final String USC_ENCRYPTED = "encrypt";
    public static final String USC_GROUPS = "groups";
    public static final String USC_GROUP = "group";
    public static final String USC_YES = "yes";
    public static final String USC_NO = "no";
    public static final String USC_PROPERTIES = "properties";
    public static final String USC_PROPERTY = "property";
    public static final String USC_PROPERTY_NAME = "name";
    /**
     * Property name whose value Identity.getACLLevel parses as an integer.
     */
    public static final String USC_PROPERTY_NAME_ACLLEVEL = "aclvl";
}
