/*
 * Runs ConfigurationTool as a separate java process against the config folder of a copied
 * installation and checks what it prints. One test reads the admin HTTP port, changes it with
 * configureHTTPListener and reads it again. The other sets the port with an extra -locale option
 * and reads it back. Each call waits for the process, requires exit code 0 and returns its
 * combined output and error text, trimmed.
 */
package com.ibm.es.nuvo.configuration.tool;

import com.ibm.es.nuvo.api.InstallationFixture;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** ConfigurationTool sets the administration port of an installation and prints it back. */
public class ConfigurationToolTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String configTool(String... args) throws Exception {
        // The command is java, then the tool's class name, then the given arguments, so the array
        // has two more slots than args; for example, ("printAdminHTTPPort", "-configPath", c)
        // gives a five-element command.
        String[] command = new String[args.length + 2];
        command[0] = System.getProperty("java.home") + "/bin/java";
        command[1] = ConfigurationTool.class.getName();
        System.arraycopy(args, 0, command, 2, args.length);
        File out = tmp.newFile();
        // the tool may end its JVM with System.exit, so it runs in one of its own
        ProcessBuilder pb = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(out);
        // The command carries no -cp option, so the child JVM gets this JVM's class path through
        // the CLASSPATH environment variable.
        pb.environment().put("CLASSPATH", System.getProperty("java.class.path"));
        // A nonzero exit code fails the test before the output is read.
        assertEquals(0, pb.start().waitFor());
        return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8).trim();
    }

    @Test
    public void configuresAndPrintsTheAdminPort() throws Exception {
        Path es = InstallationFixture.copyOfShippedInstallation(tmp.newFolder("es").toPath());
        String config = es.resolve("config").toString();
        // The shipped installation is expected to hold port 8390. The trimmed output must be
        // exactly the number, so any extra line printed by the tool fails the check.
        assertEquals("8390", configTool("printAdminHTTPPort", "-configPath", config));
        configTool("configureHTTPListener", "-configPath", config, "-adminHTTPPort", "8392");
        assertEquals("8392", configTool("printAdminHTTPPort", "-configPath", config));
    }

    /** The -locale option that the usage text shows is accepted by a configuration command. */
    @Test
    public void configuresTheAdminPortWithALocale() throws Exception {
        Path es = InstallationFixture.copyOfShippedInstallation(tmp.newFolder("es").toPath());
        String config = es.resolve("config").toString();
        configTool("configureHTTPListener", "-configPath", config, "-adminHTTPPort", "8393", "-locale", "en_US");
        assertEquals("8393", configTool("printAdminHTTPPort", "-configPath", config));
    }
}
