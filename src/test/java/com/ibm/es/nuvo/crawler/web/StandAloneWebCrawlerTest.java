/*
 * Writes copies of the shipped webcrawler configs into a temporary cfg folder, with their loopback
 * address replaced by the live test site's root and basic credentials added to col1. It then
 * starts StandAloneWebCrawler's main in a child JVM. A reader thread collects the child's output
 * while the test keeps sending "r2 col1" until three URL statuses appear. After "q", the test
 * checks the printed statuses, the copied files and the order of requests the site recorded.
 */
package com.ibm.es.nuvo.crawler.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The stand-alone web crawler from its main, in a child JVM, on a copy of the shipped webcrawler folder pointed at a
 * loopback site: col1 is crawled at start (robots.txt first, a page behind basic authentication, a missing page), the
 * pages are copied to web.copy.dir, and "r2 col1" prints each URL's HTTP status.
 */
public class StandAloneWebCrawlerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void crawlsALoopbackSiteFromItsMain() throws Exception {
		Map<String, String> pages = new HashMap<String, String>();
		pages.put("/", "<html><body><a href=\"a.html\">a</a> <a href=\"private/p.html\">p</a>"
				+ " <a href=\"secret/s.html\">s</a> <a href=\"gone.html\">g</a></body></html>");
		pages.put("/a.html", "<html><body>page</body></html>");
		pages.put("/private/p.html", "<html><body>page</body></html>");
		pages.put("/secret/s.html", "<html><body>vault</body></html>");
		LoopbackSite site = new LoopbackSite(pages);
		Process p = null;
		try {
			String root = site.root();
			File cfg = tmp.newFolder("cfg");
			File shipped = new File(System.getProperty("basedir", "."), "017_com/src/main/install/webcrawler");
			for (String name : new String[] {"webcrawler.xml", "col1.xml", "col2.xml"}) {
				String xml = new String(Files.readAllBytes(new File(shipped, name).toPath()), "UTF-8").replace("http://127.0.0.1:8080/", root);
				if (name.equals("col1.xml")) {
					// Only col1 gets the authentication, inserted just before its Rules element.
					// It matches the site's user ann, password pw and realm r, limited to the
					// secret/ URL.
					xml = xml.replace("<Rules>", "<Agent><Authentications><Basic URL=\"" + root + "secret/\" User=\"ann\" Password=\"pw\""
							+ " Encrypted=\"false\" Realm=\"r\"/></Authentications></Agent>\n  <Rules>");
				}
				Files.write(new File(cfg, name).toPath(), xml.getBytes("UTF-8"));
			}
			// The child JVM uses the same java and classpath as the test. Its system properties
			// turn on document dumping and copying into tmp/copy, and stderr is merged into stdout
			// so one stream carries all output.
			p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Dweb.dump.doc=true", "-Dweb.copy.dir=" + new File(tmp.getRoot(), "copy"),
					"-cp", System.getProperty("java.class.path"), StandAloneWebCrawler.class.getName(), "-c", cfg.getPath(),
					"-d", new File(tmp.getRoot(), "data").getPath()).directory(tmp.getRoot()).redirectErrorStream(true).start();
			final StringBuffer out = new StringBuffer();
			final InputStream in = p.getInputStream();
			// The child's output is drained on its own thread so it never blocks on a full pipe. A
			// StringBuffer is used because this thread appends while the test thread reads.
			Thread reader = new Thread(() -> {
				try {
					for (int c; (c = in.read()) >= 0;) {
						out.append((char) c);
					}
				} catch (java.io.IOException e) {
				}
			});
			reader.start();
			// "r2 col1" prints col1's URLs with their HTTP status once a second until the crawl has them all
			OutputStream stdin = p.getOutputStream();
			String printed = "";
			// The loop runs at most 90 times, one second apart, and ends early once all three
			// expected URL statuses have been printed.
			for (int i = 0; i < 90 && !(printed.contains(root + "secret/s.html:200:") && printed.contains(root + "gone.html:404:")
					&& printed.contains(root + "a.html:200:")); i++) {
				Thread.sleep(1000);
				stdin.write("r2 col1\n".getBytes("UTF-8"));
				stdin.flush();
				printed = out.toString();
			}
			// "q" asks the crawler to exit. The child must then end within 60 seconds, and the
			// reader gets 10 seconds to finish copying output.
			stdin.write("q\n".getBytes("UTF-8"));
			stdin.flush();
			assertTrue(p.waitFor(60, TimeUnit.SECONDS));
			reader.join(10000);
			printed = out.toString();
			// The disallowed URL must not show up anywhere in the output, not merely lack a
			// status.
			assertTrue(printed, printed.contains(root + "secret/s.html:200:") && printed.contains(root + "gone.html:404:")
					&& printed.contains(root + "a.html:200:") && !printed.contains("private"));
			File site1 = new File(new File(tmp.getRoot(), "copy"), "http_127.0.0.1_" + site.port());
			assertTrue(new File(site1, "a.html").exists());
			// The secret page's copied body matches the served one, which shows the credentials
			// were sent.
			assertEquals("<html><body>vault</body></html>", new String(Files.readAllBytes(new File(site1, "secret/s.html").toPath()), "UTF-8"));
			List<String> seen = site.requests();
			// The recorded paths are in arrival order, so robots.txt must have been fetched before
			// any page.
			assertEquals(seen.toString(), "/robots.txt", seen.get(0));
			assertFalse(seen.toString(), seen.contains("/private/p.html"));
		} finally {
			if (p != null) {
				// The child is killed in the finally block so a hung crawler cannot outlive the
				// test.
				p.destroyForcibly();
			}
			site.stop();
		}
	}
}
