/*
 * Writes two audit records through a fresh logger into a temporary folder, then runs the viewer's
 * command line on that folder and checks the text file it writes. The logger is closed before the
 * viewer runs, so the viewer reads records that are already finished.
 */
package com.ibm.es.nuvo.logging.audit;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** AuditLogViewer prints the records that the audit logger wrote. */
public class AuditLogViewerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void viewerListsTheWrittenRecords() throws Exception {
        File dir = tmp.newFolder("audit");
        AuditLogger logger = new AuditLogger(dir);
        // Each record is opened with auditStart, and its result is passed straight to auditEnd to
        // end it.
        logger.auditEnd(logger.auditStart(new RecordFlagCreate("admin", "Privileged", 7)), true);
        logger.auditEnd(logger.auditStart(new RecordFlagRename("admin", "Privileged", "Reviewed", 7)), true);
        logger.close();

        File out = new File(tmp.getRoot(), "audit.txt");
        AuditLogViewer.main(new String[] {"-d", dir.getPath(), "-o", out.getPath()});

        String text = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("[admin]"));
        assertTrue(text, text.contains("[" + ActionType.FlagCreate + "]"));
        assertTrue(text, text.contains("Privileged"));
        // The create record is written before the rename, so its name must come first in the
        // output. If "Reviewed" were missing, indexOf would give -1 and this check would also
        // fail.
        assertTrue(text, text.indexOf("Privileged") < text.indexOf("Reviewed"));
    }
}
