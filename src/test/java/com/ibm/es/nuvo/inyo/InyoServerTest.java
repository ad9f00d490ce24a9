package com.ibm.es.nuvo.inyo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.ecmts.client.infra.InyoClient;
import com.ibm.ecmts.client.infra.Request;
import com.ibm.ecmts.client.infra.RequestParams;
import com.ibm.ecmts.client.infra.Response;
import com.ibm.es.nuvo.api.InstallationFixture;
import com.ibm.es.nuvo.api.ServerParts;
import com.ibm.es.nuvo.configuration.GlobalConfiguration;
import com.ibm.es.nuvo.inyo.client.test.CollectionTest;
import com.ibm.es.nuvo.inyo.client.test.SystemTest;
import com.ibm.es.nuvo.inyo.common.CustomServiceManager;
import com.ibm.es.nuvo.inyo.util.StatusStructure;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The inyo socket server started behind the licence check (ServerParts, then CustomServiceManager as GlobalSystem
 * starts it, on a free loopback port written to jetty.xml), used by the program's own client mains and by the version
 * handshake of the ecmts client.
 */
public class InyoServerTest {

    private static int port;

    private static String token;

    @BeforeClass
    public static void startServer() throws Exception {
        port = ServerParts.startSocketServer(0);
        token = ServerParts.token();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        CustomServiceManager.getInstance().stopService();
    }

    @Test
    public void clientMainsGetStatus() throws Exception {
        String[] options = {"-h", "127.0.0.1", "-p", String.valueOf(port), "-a", token};
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            SystemTest.main(with(options, "getStatus"));
            CollectionTest.main(with(options, "-c", InstallationFixture.COLLECTION, "getStatus"));
        } finally {
            System.setOut(out);
        }
        assertEquals("System is available \nSystem is available \n", printed.toString().replace("\r", ""));
    }

    /**
     * getStackTrace takes the monitor's stack-trace path: the server writes its global status to log/stacks.xml. The
     * ecmts client's SystemTest main takes the same path through the server inspection.
     */
    @Test(timeout = 30000)
    public void clientMainGetStackTrace() throws Exception {
        File stacks = new File(GlobalConfiguration.getConfiguration().getLogPath(), "stacks.xml");
        stacks.delete();
        String[] args = {"-h", "127.0.0.1", "-p", String.valueOf(port), "-a", token, "getStackTrace"};
        String status;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            SystemTest.main(args);
            status = new String(Files.readAllBytes(stacks.toPath()), "UTF-8");
            stacks.delete();
            com.ibm.ecmts.client.test.SystemTest.main(args);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().startsWith("Printing Server Stack Trace now"));
        assertTrue(status, status.contains("<remote_requests>")
            && status.contains("<id>" + InstallationFixture.COLLECTION + "</id>"));
        assertTrue(printed.toString(), printed.toString().endsWith("Printing Server Stack Trace now\nDone\n"));
        assertTrue(stacks.isFile());
    }

    @Test
    public void versionHandshake() throws Exception {
        assertEquals(StatusStructure.StatusCode.DONE, validate("0.9,1.0"));
        assertEquals(StatusStructure.StatusCode.FAILED, validate("2.0"));
    }

    /** A monitor request that fails gives back its task slot (jetty.xml sets no limit: one), so the next request is served. */
    @Test
    public void failedRequestFreesItsTaskSlot() throws Exception {
        assertEquals(StatusStructure.StatusCode.FAILED, validate("2.0"));
        assertEquals(StatusStructure.StatusCode.DONE, validate("1.0"));
    }

    /** The request TextSearchServer sends on construction, on a fresh connection. */
    private static StatusStructure.StatusCode validate(String supportedServerVersions) throws Exception {
        InyoClient client = new InyoClient("127.0.0.1", port, null);
        try {
            RequestParams parameters = new RequestParams("versionsValidation", "monitor", null, token, null, "127.0.0.1");
            parameters.setSpecialParms(Arrays.asList("Implementation-Version:1.0",
                "Supported-Server-Versions:" + supportedServerVersions));
            Request request = new Request(client, parameters);
            request.send();
            Response response = new Response(client);
            response.setResponseType(Response.Response_Type.Single);
            return response.getStatusCode(request);
        } finally {
            client.close();
        }
    }

    private static String[] with(String[] options, String... more) {
        String[] all = Arrays.copyOf(options, options.length + more.length);
        System.arraycopy(more, 0, all, options.length, more.length);
        return all;
    }
}
