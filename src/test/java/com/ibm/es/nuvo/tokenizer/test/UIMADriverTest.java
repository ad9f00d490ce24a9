/*
 * Copies the shipped installation into a temporary folder and initializes the global configuration
 * and release info from its config.xml. It then creates collection default, in English, through
 * AdminServiceImpl before the driver runs. UIMADriver.main writes to System.out, which is swapped
 * for a UTF-8 buffer and restored in finally. The checks look for the exact _plain line of two
 * documents and count the Lucene fields: headers.
 */
package com.ibm.es.nuvo.tokenizer.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.common.ReleaseInfo;
import com.ibm.es.nuvo.configuration.AdminServiceImpl;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The tokenizer driver over a copy of the shipped installation with a collection "default" made through the admin API:
 * each of its three documents goes through the collection's parser and the indexing tokenizer, and its fields are printed.
 */
public class UIMADriverTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void printsTheTokenizedFieldsOfEachDocument() throws Exception {
        File install = InstallationFixture.copyOfShippedInstallation(tmp.getRoot().toPath().resolve("es")).toFile();
        String config = new File(install, "config/config.xml").getAbsolutePath();
        GlobalConfiguration.initialize(config);
        ReleaseInfo.initialize(GlobalConfiguration.getConfiguration().getInstallPath(),
            GlobalConfiguration.getConfiguration().getConfigPath());
        // The collection is created before main runs, because the driver processes the documents
        // of collection default.
        new AdminServiceImpl().createCollection(null, "default", "default", 0, "en", null);

        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            UIMADriver.main(new String[] {config});
        } finally {
            System.setOut(out);
        }
        // Carriage returns are removed, so the expected \n line ends match whatever line separator
        // was printed.
        String text = printed.toString("UTF-8").replace("\r", "");
        // Each token prints as text@position[type]. The closing P token repeats the last position,
        // and in the second line s and ' share a position.
        assertTrue(text, text.contains("Field names: [_plain]\n_plain = cat@1[O] dog@2[O] singing@3[O] horses@4[O] on@5[O]"
            + " a@6[O] carriage@7[O] by@8[O] the@9[O] seaside@10[O]  @10[P]\n"));
        assertTrue(text, text.contains("_plain = Ne@1[O] me@2[O] quitte@3[O] pas@4[O] Il@5[O] faut@6[O] oublier@7[O] Tout@8[O]"
            + " peut@9[O] s@10[O] '@10[P] oublier@11[O] Qui@12[O] s@13[O] '@13[P] enfuit@14[O] deja@15[O]  @15[P]\n"));
        // split with limit -1 keeps trailing pieces, so the piece count minus one is the number of
        // Lucene fields: headers, here one per document.
        assertEquals(3, text.split("Lucene fields:", -1).length - 1);
    }
}
