/*
 * Checks that cookies taken from a response are matched by host and path, that a Domain attribute
 * widens a cookie to other hosts of that domain, and that only a cookie with an expiry date comes
 * back after save and load through a folder.
 */
package com.ibm.es.wc.http.commons;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.apache.commons.httpclient.Cookie;
import org.junit.Test;

public class HttpCookieManagerTest
{
    @Test
    public void cookiesGoToTheirDomainAndPathAndSurviveARestart() throws Exception
    {
        HttpCookieManager m = new HttpCookieManager();
        m.addCookies(new URL("http://www.example.org/app/login"), new String[] {
            "session=abc; Path=/app",
            "pref=blue; Domain=.example.org; Path=/; Expires=Fri, 31 Dec 2100 23:59:59 GMT"});
        // At /app/page both cookies match. At /other only pref matches, because its Path is /.
        // news.example.org gets pref through Domain=.example.org, and example.com gets neither.
        assertEquals(2, m.getCookies("www.example.org", "/app/page").length);
        assertEquals("only the domain cookie outside /app", 1, m.getCookies("www.example.org", "/other").length);
        assertEquals(1, m.getCookies("news.example.org", "/").length);
        assertEquals(0, m.getCookies("www.example.com", "/app").length);

        File dir = Files.createTempDirectory("cookies").toFile();
        m.save(dir);
        HttpCookieManager again = new HttpCookieManager();
        again.load(dir);
        Cookie[] kept = again.getCookies("www.example.org", "/app");
        // The session cookie has no Expires, and after the reload only pref is found.
        assertEquals("the session cookie is not saved", 1, kept.length);
        assertEquals("pref", kept[0].getName());
    }
}
