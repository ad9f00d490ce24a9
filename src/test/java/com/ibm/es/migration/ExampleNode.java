package com.ibm.es.migration;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/**
 * Test helper: a copy of the upgrade tools' example node (016_migration/src/main/install), and
 * the tools run as the user runs them: a JVM started in that folder with ES_CFG=es.cfg.
 */
public class ExampleNode
{
	public static File copy(File to) throws Exception
	{
		Path from = new File("016_migration/src/main/install").toPath();
		try (Stream<Path> files = Files.walk(from))
		{
			for (Path p : (Iterable<Path>) files::iterator)
			{
				Path target = to.toPath().resolve(from.relativize(p).toString());
				if (Files.isDirectory(p))
					Files.createDirectories(target);
				else
					Files.copy(p, target);
			}
		}
		return to;
	}

	/**
	 * The older release's database of the example node's web crawler col2.web (schema WC83, one
	 * crawled URL), made as Derby (the driver stand-in opens jdbc:db2:&lt;path&gt; as Derby); es.cfg's
	 * DBName is pointed at it.
	 */
	public static void olderReleaseDatabase(File node, File db) throws Exception
	{
		edit(node, "es.cfg", "DBName=", "DBName=" + db.getAbsolutePath());
		try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:derby:" + db + ";create=true");
				java.sql.Statement st = c.createStatement();
				java.io.InputStream in = com.ibm.es.wc.db.DBTableOperator.class.getResourceAsStream("web_cs.sql"))
		{
			StringBuilder sql = new StringBuilder();
			for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n"))
			{
				line = line.trim();
				if (line.startsWith("--"))
					continue;
				sql.append(line.replace("{0}", "WC83"));
				if (line.endsWith(";"))
				{
					st.execute(sql.substring(0, sql.length() - 1));
					sql.setLength(0);
				}
			}
			// the older release's URL table has no hops column
			st.execute("ALTER TABLE WC83.URL DROP COLUMN hops");
			st.execute("INSERT INTO WC83.BUCKET (hosthash, protonum, hostname, port) VALUES (42, 0, 'h.example', 80)");
			st.execute("INSERT INTO WC83.URL (httpcode, hosthash, urlhash, discoverer, crawldate, urlstr)"
					+ " VALUES (200, 42, 7, 0, 1700000000, 'http://h.example:80/')");
		}
		try
		{
			java.sql.DriverManager.getConnection("jdbc:derby:" + db + ";shutdown=true");
		}
		catch (java.sql.SQLException shutDown)
		{
		}
	}

	/** the URL and host of the crawl table copied into the crawler's Derby database */
	public static String copiedUrl(File crawlerDb) throws Exception
	{
		try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:derby:" + crawlerDb);
				java.sql.Statement st = c.createStatement();
				java.sql.ResultSet rs = st.executeQuery("SELECT u.httpcode, u.urlstr, b.hostname FROM ESADMIN.URL u, ESADMIN.BUCKET b"
						+ " WHERE u.hosthash = b.hosthash"))
		{
			return rs.next() ? rs.getInt(1) + " " + rs.getString(2) + " " + rs.getString(3) : null;
		}
	}

	/** replaces text in a file of the node */
	public static void edit(File node, String file, String from, String to) throws Exception
	{
		Path p = new File(node, file).toPath();
		String text = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
		Files.write(p, text.replace(from, to).getBytes(StandardCharsets.UTF_8));
	}

	/** runs a tool's main in the node folder; its output */
	public static String run(File node, String input, String... args) throws Exception
	{
		String[] command = new String[args.length + 5];
		command[0] = System.getProperty("java.home") + "/bin/java";
		command[1] = "-DES_CFG=es.cfg";
		command[2] = "-Djava.library.path=" + System.getProperty("java.library.path");
		command[3] = "-cp";
		command[4] = System.getProperty("java.class.path");
		System.arraycopy(args, 0, command, 5, args.length);
		Process p = new ProcessBuilder(command).directory(node).redirectErrorStream(true).start();
		p.getOutputStream().write(input.getBytes(StandardCharsets.UTF_8));
		p.getOutputStream().close();
		String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		p.waitFor();
		return out;
	}
}
