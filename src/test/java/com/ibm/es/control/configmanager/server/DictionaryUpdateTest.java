/*
 * Builds each dictionary handler on a temporary config root that holds a one-entry configuration
 * file. Each test then updates that entry with its current name and a new description, and the
 * stored entry must read back the new description.
 */
package com.ibm.es.control.configmanager.server;

import static org.junit.Assert.assertEquals;

import com.ibm.es.control.config.SystemConfig;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Updating a dictionary's settings under its own name saves the new description.
 */
public class DictionaryUpdateTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Only getConfigRoot is overridden, so the handlers find their XML files in the temporary
     * folder while the other SystemConfig members stay inherited.
     */
    private SystemConfig systemConfig() {
        final String root = tmp.getRoot().getPath();
        return new SystemConfig() {
            public String getConfigRoot() {
                return root;
            }
        };
    }

    @Test
    public void synonymKeepsNameTakesDescription() throws Exception {
        Files.write(new File(tmp.getRoot(), "SynonymConfiguration.xml").toPath(), ("<SynonymConfiguration>"
            + "<Synonyms><Synonym ID=\"syn1\" Name=\"cars\" Description=\"old\" Filename=\"syn1.dic\"/></Synonyms>"
            + "</SynonymConfiguration>").getBytes(StandardCharsets.UTF_8));
        SynonymConfigHandler handler = new SynonymConfigHandler(null, systemConfig(), tmp.getRoot().getPath());
        // The name passed is the one the entry already has, "cars"; only the description changes,
        // from "old" to "new".
        handler.updateDictionaryConfiguration("syn1", "cars", "new");
        assertEquals("new", handler.getSynonymObjectByID(handler.getSynonymConfig(), "syn1").getDescription());
    }

    @Test
    public void stopWordsKeepNameTakeDescription() throws Exception {
        Files.write(new File(tmp.getRoot(), "StopWordDictionaryConfiguration.xml").toPath(), ("<DictionaryConfiguration>"
            + "<Dictionaries><Dictionary ID=\"stop1\" Name=\"common\" Description=\"old\" Filename=\"stop1.dic\"/>"
            + "</Dictionaries></DictionaryConfiguration>").getBytes(StandardCharsets.UTF_8));
        // The configuration file name is a constructor argument, so this handler reads the
        // stop-word file written above; the remaining arguments are passed as they stand.
        DictionaryConfigHandler handler = new DictionaryConfigHandler(null, systemConfig(), tmp.getRoot().getPath(),
            "StopWordDictionaryConfiguration.xml", "stopword", "stop", null);
        handler.updateDictionaryConfiguration("stop1", "common", "new");
        assertEquals("new", handler.getDictionaryObjectByID(handler.getDictionaryConfig(), "stop1").getDescription());
    }
}
