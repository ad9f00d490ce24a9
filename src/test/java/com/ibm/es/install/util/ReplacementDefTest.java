/*
 * Checks that ReplacementDef turns one pipe-separated definition line into file names and alias
 * entries, and that compile replaces each <NAME> in a value with the matching property.
 */
package com.ibm.es.install.util;

import static org.junit.Assert.assertEquals;

import java.util.Properties;

import org.junit.Test;

public class ReplacementDefTest {
    @Test
    public void variablesOfAReplacementAreResolved() {
        // Only the definition line changes between tests; the boolean flags and the two /img
        // folders stay the same.
        ReplacementDef def = new ReplacementDef(new String[] {
            "|all|es.cfg|nodeinfo|N|T|T|T|N|A|@NODE_ROOT@|<NODE_ROOT>/data|"}, true, true, true, false, "/img", "/img");
        String file = def.getFileNames()[0];
        Properties vars = new Properties();
        vars.setProperty("NODE_ROOT", "/opt/es/root");
        ReplacementDef.ReplaceEntry e = def.getEntry(file);
        e.compile(vars);
        // <NODE_ROOT>/data with NODE_ROOT=/opt/es/root gives /opt/es/root/data under the key
        // @NODE_ROOT@.
        assertEquals("/opt/es/root/data", e.alias.getProperty("@NODE_ROOT@"));
    }

    @Test
    public void aPatternInAMissingDirectoryMatchesNoFile() {
        ReplacementDef def = new ReplacementDef(new String[] {
            "|all|*.xml|missing|N|T|T|T|N|A|@NODE_ROOT@|<NODE_ROOT>/data|"}, true, true, true, false, "/img", "/img");
        // A wildcard in a folder that does not exist gives an empty list rather than an error.
        assertEquals(0, def.getFileNames().length);
    }

    @Test
    public void everyVariableOfAValueIsResolved() {
        ReplacementDef def = new ReplacementDef(new String[] {
            "|all|es.cfg|nodeinfo|N|T|T|T|N|A|@DATA@|<NODE_ROOT><FILE_SEP>data|"}, true, true, true, false, "/img", "/img");
        Properties vars = new Properties();
        vars.setProperty("NODE_ROOT", "/opt/es/root");
        vars.setProperty("FILE_SEP", "/");
        ReplacementDef.ReplaceEntry e = def.getEntry(def.getFileNames()[0]);
        e.compile(vars);
        // Two variables side by side: /opt/es/root, then /, then data.
        assertEquals("/opt/es/root/data", e.alias.getProperty("@DATA@"));
    }
}
