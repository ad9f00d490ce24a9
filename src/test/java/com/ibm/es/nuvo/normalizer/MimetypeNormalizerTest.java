/*
 * Copies the shipped mimetypes.xml into a temporary config folder next to a minimal config.xml,
 * then initializes GlobalConfiguration from it before calling normalize. The cases show that
 * extensions match with or without a dot and in any letter case, and that aliases match regardless
 * of case. An unmapped type and null both give null.
 */
package com.ibm.es.nuvo.normalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.ibm.es.nuvo.configuration.GlobalConfiguration;

/** MIME types and file extensions mapped through the shipped config/mimetypes.xml. */
public class MimetypeNormalizerTest {
    @Test
    public void extensionsAndAliasesMapToTheParsersTypes() throws Exception {
        File config = new File(Files.createTempDirectory("mime").toFile(), "config");
        config.mkdirs();
        // The basedir property lets a build run the test from another directory; without it the
        // path starts from the current one.
        File shipped = new File(System.getProperty("basedir", "."), "017_com/src/main/install/config/mimetypes.xml");
        Files.copy(shipped.toPath(), new File(config, "mimetypes.xml").toPath());
        // The configuration holds only a hostname, enough for initialize to read it.
        Files.write(new File(config, "config.xml").toPath(), "<config><hostname>127.0.0.1</hostname></config>".getBytes());
        GlobalConfiguration.initialize(new File(config, "config.xml").getAbsolutePath());

        assertEquals("text/html", MimetypeNormalizer.normalize("HTM"));
        assertEquals("text/html", MimetypeNormalizer.normalize(".html"));
        assertEquals("text/xml", MimetypeNormalizer.normalize("Application/XML"));
        assertNull(MimetypeNormalizer.normalize("image/png"));
        assertNull(MimetypeNormalizer.normalize(null));
    }
}
