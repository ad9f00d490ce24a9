/*
 * Runs URLStatusImpl.checkCrawlability against a loopback HTTP server that serves only a
 * robots.txt, and checks the XML returned for each URL for both the prefix-rule decision and the
 * robots decision.
 */
package com.ibm.es.wc.adm;

import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/**
 * URLStatusImpl, which the monitor session loads by name, checks URLs against web space rules and
 * the site's robots.txt.
 */
public class URLStatusImplTest
{
    @Test
    public void checksRulesAndRobotsOfTheSite() throws Exception
    {
        // Port 0 lets the system pick a free port, which is read back below to build the site URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] body = "User-agent: *\nDisallow: /secret/\n".getBytes(StandardCharsets.UTF_8);
            // Any path but /robots.txt gets a 404 with length -1, which sends no body.
            int code = ex.getRequestURI().getPath().equals("/robots.txt") ? 200 : 404;
            ex.sendResponseHeaders(code, code == 200 ? body.length : -1);
            try (OutputStream os = ex.getResponseBody()) {
                if (code == 200) os.write(body);
            }
        });
        server.start();
        try {
            String site = "http://127.0.0.1:" + server.getAddress().getPort();
            String xml = URLStatusImpl.instance().checkCrawlability(
                    new String[] {site + "/open.html", site + "/secret/s.html", site + "/other.html"},
                    "allow prefix " + site + "/open*\nallow prefix " + site + "/secret/*\nforbid prefix *", null, "TestCrawler");
            // Cuts the XML into one piece per URL at each OriginalURL attribute, which assumes the
            // results come back in the order the URLs were passed.
            String open = xml.substring(xml.indexOf("OriginalURL=\"" + site + "/open.html"), xml.indexOf("OriginalURL=\"" + site + "/secret"));
            String secret = xml.substring(xml.indexOf("OriginalURL=\"" + site + "/secret"), xml.indexOf("OriginalURL=\"" + site + "/other"));
            String other = xml.substring(xml.indexOf("OriginalURL=\"" + site + "/other"));
            assertTrue(open, open.contains("<RobotsCheck Decision=\"allow\"/>") && open.contains("<PrefixCheck Decision=\"allow\">"));
            assertTrue(secret, secret.contains("<RobotsCheck Decision=\"forbid\"/>"));
            assertTrue(other, other.contains("<PrefixCheck Decision=\"forbid\">"));
        } finally {
            // Stopped with no delay, even when an assertion fails.
            server.stop(0);
        }
    }
}
