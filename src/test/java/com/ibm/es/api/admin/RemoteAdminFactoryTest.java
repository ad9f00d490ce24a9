/*
 * Drives the admin client, obtained through the factory lookup, against an in-process HTTP server
 * on a free loopback port. The server records each request's Action, CollectionID and
 * Authorization headers, and whether the body carries the k=v property. It answers 200 "true" only
 * for col1 and 404 otherwise, so one call must succeed and one must surface as a SiapiException.
 * After the server stops, a third call checks the message for an unreachable server.
 */
package com.ibm.es.api.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.siapi.SiapiException;
import com.ibm.siapi.admin.AdminService;
import com.ibm.siapi.admin.SiapiAdminImpl;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

/**
 * The admin client as the control plane loads it (GCLMessageHandler.getAdminService): the search
 * server's answer is the result, an error status is a SiapiException.
 */
public class RemoteAdminFactoryTest {
    @Test
    public void callsTheSearchServer() throws Exception {
        List<String> got = new ArrayList<String>();
        // Port 0 lets the OS pick a free port, which is read back below for the client's port
        // property.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            String cid = ex.getRequestHeaders().getFirst("CollectionID");
            got.add(ex.getRequestHeaders().getFirst("Action") + " " + cid + " "
                    + ex.getRequestHeaders().getFirst("Authorization") + " "
                    + new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1).contains("k=v"));
            // Status and body hang on the same check, so col2 gets 404 with body "no such
            // collection", and the client must put both into its exception text.
            byte[] b = ("col1".equals(cid) ? "true" : "no such collection").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders("col1".equals(cid) ? 200 : 404, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        http.start();
        AdminService service;
        try {
            Properties config = new Properties();
            config.setProperty("hostname", "127.0.0.1");
            config.setProperty("port", String.valueOf(http.getAddress().getPort()));
            config.setProperty("timeout", "10");
            config.setProperty("username", "u");
            config.setProperty("password", "p");
            service = SiapiAdminImpl.createAdminFactory(RemoteAdminFactory.class.getName()).getAdminService(config);
            Properties props = new Properties();
            props.setProperty("k", "v");
            assertTrue(service.isEnabledForSearch(null, "col1", props));
            try {
                service.enableCollectionForSearch(null, "col2", props);
                fail("an error status must fail the call");
            } catch (SiapiException e) {
                assertTrue(e.getMessage(), e.getMessage().contains("404 no such collection"));
            }
            // Each entry is action, collection, Authorization header (Basic credentials built from
            // u and p) and the body check, in arrival order. isEnabledForSearch goes out as the
            // isCollectionEnabled action.
            assertEquals("[isCollectionEnabled col1 Basic dTpw true, enableCollectionForSearch col2 Basic dTpw true]", got.toString());
        } finally {
            http.stop(0);
        }
        // service outlives the stopped server, so this call meets a closed port. It must fail with
        // a message that names the command and the URL it tried.
        try {
            // no search server listening any more
            service.performAdminCommand(null, null, "RefreshApplications", null);
            fail("an unreachable search server must fail the call");
        } catch (SiapiException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("adminCommand null at http://127.0.0.1:"));
        }
    }
}
