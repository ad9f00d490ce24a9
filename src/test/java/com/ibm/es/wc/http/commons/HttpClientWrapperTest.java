/*
 * Runs a loopback HTTP server to check that two downloads running at once through one host bucket
 * keep each other's cookies intact. Two latches order the requests. The handler for /a signals
 * that it has arrived, then holds back its 302 until the download of /b has ended, so /a follows
 * its redirect to /a2 only after the other download on the same bucket is done. The server records
 * the Cookie header it sees on /a2, and the test expects the cookie that was added beforehand to
 * the shared cookie manager to be in it.
 */
package com.ibm.es.wc.http.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.ibm.es.wc.net.CURL;
import com.ibm.es.wc.scan.Bucket;
import com.ibm.es.wc.scan.BucketManager;
import com.ibm.es.wc.sql.CrawlRec;
import com.sun.net.httpserver.HttpServer;

public class HttpClientWrapperTest
{
    /**
     * Builds the smallest crawl record a wrapper needs: the URL, and the bucket whose HTTP client
     * does the download.
     */
    private static CrawlRec crawlRec(Bucket bucket, String url)
    {
        CrawlRec cr = new CrawlRec();
        cr.setURL(new CURL(url));
        cr.setBucket(bucket);
        return cr;
    }

    /**
     * Two URLs of one host are downloaded at once through the host's bucket: the first is
     * redirected after the second has ended, and still sends the host's cookie on the redirect.
     */
    @Test
    public void aDownloadKeepsItsCookiesWhileAnotherOfTheSameHostEnds() throws Exception
    {
        final CountDownLatch aSent = new CountDownLatch(1);
        final CountDownLatch bDone = new CountDownLatch(1);
        final String[] cookieOnRedirect = new String[1];
        // Port 0 lets the system pick a free port. The cached thread pool lets /b be served while
        // the handler for /a is blocked on bDone.
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.setExecutor(Executors.newCachedThreadPool());
        site.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/a")) {
                aSent.countDown();
                try { bDone.await(10, TimeUnit.SECONDS); } catch (InterruptedException e) {}
                ex.getResponseHeaders().set("Location", "/a2");
                // A length of -1 sends the redirect with no body.
                ex.sendResponseHeaders(302, -1);
            } else {
                if (path.equals("/a2")) cookieOnRedirect[0] = ex.getRequestHeaders().getFirst("Cookie");
                ex.sendResponseHeaders(200, -1);
            }
            ex.close();
        });
        site.start();
        try {
            String base = "http://127.0.0.1:" + site.getAddress().getPort();
            // The cookie is stored for the root with Path=/, so it also matches /a2.
            HttpClientWrapper.getCookieManager().addCookies(new URL(base + "/"), new String[] {"k=v; Path=/"});
            Bucket bucket = BucketManager.instance().tmpBucket(new CURL(base + "/"));
            final HttpClientWrapper a = new HttpClientWrapper(crawlRec(bucket, base + "/a"));
            // as the crawl setting max_auto_redirects 5 sets it on the bucket's client
            bucket.getHttpClient().getParams().setParameter("http.protocol.max-redirects", 5);
            Thread t = new Thread(() -> { try { a.download(); } catch (Exception e) { throw new RuntimeException(e); } });
            t.start();
            // Waiting here ensures /a is already in flight before /b starts.
            aSent.await(10, TimeUnit.SECONDS);
            new HttpClientWrapper(crawlRec(bucket, base + "/b")).download();
            bDone.countDown();
            t.join(10000);
            // 200 is the reply from /a2, so a 200 here shows the redirect was followed.
            assertEquals(200, a.getHTTPReturnCode());
            // String.valueOf turns a missing header into "null", so the failure message still
            // prints.
            assertTrue("cookie sent on the redirect: " + cookieOnRedirect[0], String.valueOf(cookieOnRedirect[0]).contains("k=v"));
        } finally {
            site.stop(0);
        }
    }
}
