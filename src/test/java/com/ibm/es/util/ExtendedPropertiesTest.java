/*
 * Checks ExtendedProperties loaded from strings: typed getters and their defaults, rejection of
 * missing or malformed values with a PropertiesException naming the setting, and a
 * store-and-reload round trip with escaping.
 */
package com.ibm.es.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The typed settings every es.cfg and ccl.properties reader rests on. */
public class ExtendedPropertiesTest {

    /**
     * Builds an instance from properties-format text with loadFromString, which the tests use
     * instead of reading a file.
     */
    private static ExtendedProperties props(String text) throws Exception {
        ExtendedProperties p = new ExtendedProperties();
        p.loadFromString(text);
        return p;
    }

    /**
     * Passes only if the call throws PropertiesException and the exception's first message
     * argument is the setting name; text appears only in the failure message.
     */
    private static void assertRejected(String text, String name, java.util.concurrent.Callable<?> call) throws Exception {
        try {
            call.call();
            fail(name + " accepted " + text);
        } catch (PropertiesException expected) {
            assertEquals(name, expected.getErrorMessage().getMessageArgs()[0]);
        }
    }

    @Test
    public void typedGettersUseDefaultsOnlyWhenTheSettingIsMissing() throws Exception {
        ExtendedProperties p = props("CCLPort=6002\nOn=true\nList=a, b,,c\n");
        assertEquals(6002, p.getPropertyAsUInt("CCLPort", 1));
        assertEquals(7, p.getPropertyAsInt("Missing", 7));
        assertEquals(true, p.getPropertyAsBoolean("On", false));
        // Spaces around items are dropped and the empty item between the two commas is skipped, so
        // a, b,,c yields three strings.
        assertArrayEquals(new String[] {"a", "b", "c"}, p.getPropertyAsStringArray("List", null));
        assertNull(p.notRequireProperty("Missing"));
    }

    @Test
    public void requiredAndMalformedSettingsAreRejected() throws Exception {
        // Each value is present but invalid, so getters with defaults must throw rather than fall
        // back: -1 fails the unsigned check, maybe is not a boolean and 12x is not a long.
        ExtendedProperties p = props("Port=-1\nFlag=maybe\nSize=12x\n");
        assertRejected("", "Missing", () -> p.requireProperty("Missing"));
        assertRejected("-1", "Port", () -> p.requirePropertyAsUInt("Port"));
        assertRejected("maybe", "Flag", () -> p.getPropertyAsBoolean("Flag", false));
        assertRejected("12x", "Size", () -> p.getPropertyAsLong("Size", 0));
    }

    @Test
    public void storeToStringLoadsBackTheSameSettings() throws Exception {
        // In the loaded text, Path reads C\:\\x, which properties escaping turns into C:\x.
        // storeToString must escape it again, and keep the space in s 1, for the reload to match.
        ExtendedProperties p = props("SessionID=s 1\nPath=C\\:\\\\x\n");
        ExtendedProperties back = props(p.storeToString());
        assertEquals("s 1", back.getProperty("SessionID"));
        assertEquals("C:\\x", back.getProperty("Path"));
        // Non-ASCII characters become backslash-u escapes with four uppercase hex digits, while
        // ASCII passes through unchanged.
        assertEquals("a\\u00E9", ExtendedProperties.unicodeToEscapedUnicode("a\u00e9"));
    }
}
