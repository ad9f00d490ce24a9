package com.ibm.es.control.logProcessor;

import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.mail.internet.MimeMessage;

import org.junit.Assume;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import com.ibm.es.control.cmdline.CclTestSystem;

/**
 * Alerts: the sessions log centrally to the CCL server, whose log responder hands each message to
 * the AlertProcessor post-processor; an error of a system session is mailed by AlertEmailDriver
 * to the SMTP server of system.notification.ini (port 25, as SendMails uses).
 */
public class AlertEmailTest {

    @Test
    public void errorOfSystemSessionIsMailed() throws Exception {
        GreenMail smtp = new GreenMail(new ServerSetup(25, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        try {
            smtp.start();
        } catch (RuntimeException e) {
            Assume.assumeNoException("SMTP port 25 cannot be bound", e);
        }
        CclTestSystem sys = new CclTestSystem("alerts");
        try {
            // the sessions log to the CCL server; errors of system sessions are mailed
            Path mc = sys.root.resolve("node/master_config");
            Files.write(mc.resolve("system_log.prp"), ("Style=Centralized\nLevel=Informational\n"
                + "ServerLogWriterName=system\nServerHostName=localhost\nServerPort=" + sys.port + "\n"
                + "FileDirectory=" + sys.root + "/logs\nMaxFileSize=1048576\nMaxNumFiles=3\n")
                .getBytes(StandardCharsets.ISO_8859_1));
            Files.write(mc.resolve("system.notification.ini"), ("enable.error.alerts=true\n"
                + "enable.email.alerts=true\nalert.email.frequency=2\nalert.config.frequency=2\n"
                + "email.ids=admin@localhost\nsmtp.server=localhost\n").getBytes(StandardCharsets.ISO_8859_1));
            // a collection without its data folder: the controller fails to write its index build
            // history at start (an error of a system session)
            Files.write(mc.resolve("collections.ini"), ("collection1.id=col1\ncollection1.type=1\n"
                + "collection1.datadir=" + sys.root + "/nodata/col1\ncollection1.configfile=col1_config.ini\n"
                + "collection1.flags=0\n").getBytes(StandardCharsets.ISO_8859_1), java.nio.file.StandardOpenOption.APPEND);
            Files.write(mc.resolve("col1_config.ini"), new byte[0]);
            // the CCL server's alert processor reads the node configuration at its start
            for (Path p : (Iterable<Path>) Files.walk(mc)::iterator) {
                Path t = sys.root.resolve("node/config").resolve(mc.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(t);
                else Files.copy(p, t);
            }
            sys.startCcl();
            sys.esadmin("system", "start", "-exclude", "searchmanager");
            assertTrue("no alert mail", smtp.waitForIncomingEmail(30000, 1));
            MimeMessage mail = smtp.getReceivedMessages()[0];
            String body = (String) mail.getContent();
            assertTrue(body, body.contains("Controller: FFQU0007E"));
            sys.esadmin("system", "stop");
        } finally {
            sys.stopCcl();
            smtp.stop();
        }
    }
}
