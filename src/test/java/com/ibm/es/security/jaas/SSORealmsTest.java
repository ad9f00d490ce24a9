package com.ibm.es.security.jaas;

import static org.junit.Assert.*;

import com.ibm.es.security.ltpa.admin.KeyStoreManager;
import com.ibm.es.security.ltpa.admin.vo.GenerateNewKeyStoreParams;
import com.ibm.es.security.ltpa.admin.vo.GenerateNewKeyStoreResult;
import com.ibm.es.security.ltpa.admin.vo.SaveKeyStoreParams;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.bio.SocketConnector;
import org.mortbay.jetty.security.Constraint;
import org.mortbay.jetty.security.ConstraintMapping;
import org.mortbay.jetty.security.FormAuthenticator;
import org.mortbay.jetty.security.HashUserRealm;
import org.mortbay.jetty.security.SecurityHandler;
import org.mortbay.jetty.security.UserRealm;
import org.mortbay.jetty.servlet.ServletHolder;
import org.mortbay.jetty.webapp.WebAppContext;

/**
 * The single-sign-on realms in a Jetty 6 server on loopback: a form login, then a second
 * request without the session, let in by the realm's cookie (estoken) or token (LtpaToken2).
 */
public class SSORealmsTest
{
	/**
	 * start sets both fields; login and page build their URLs from port, and stop reads server.
	 */
	private Server server;
	private int port;

	@BeforeClass
	public static void system() throws Exception
	{
		SecurityTestSystem.start();
	}

	/** prints the user the container let in */
	public static class WhoAmI extends HttpServlet
	{
		private static final long serialVersionUID = 1L;

		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
		{
			// Prints "user=null" when no user was authenticated.
			response.getWriter().print("user=" + request.getRemoteUser());
		}
	}

	private void start(UserRealm realm) throws Exception
	{
		server = new Server();
		SocketConnector connector = new SocketConnector();
		connector.setHost("127.0.0.1");
		// Port 0 lets the system choose a free port, which is read back after the server starts.
		connector.setPort(0);
		server.addConnector(connector);
		WebAppContext context = new WebAppContext();
		context.setContextPath("/");
		context.setResourceBase(SecurityTestSystem.dir.getPath());
		context.addServlet(new ServletHolder(new WhoAmI()), "/*");
		Constraint constraint = new Constraint(Constraint.__FORM_AUTH, Constraint.ANY_ROLE);
		constraint.setAuthenticate(true);
		ConstraintMapping mapping = new ConstraintMapping();
		mapping.setConstraint(constraint);
		mapping.setPathSpec("/app/*");
		// pages under /user/ need the role ESUser (rolemap.xml's default)
		Constraint user = new Constraint(Constraint.__FORM_AUTH, "ESUser");
		user.setAuthenticate(true);
		ConstraintMapping userMapping = new ConstraintMapping();
		userMapping.setConstraint(user);
		userMapping.setPathSpec("/user/*");
		SecurityHandler security = context.getSecurityHandler();
		security.setConstraintMappings(new ConstraintMapping[] { mapping, userMapping });
		FormAuthenticator form = new FormAuthenticator();
		form.setLoginPage("/login");
		form.setErrorPage("/error");
		security.setAuthenticator(form);
		security.setUserRealm(realm);
		server.addHandler(context);
		server.start();
		port = connector.getLocalPort();
	}

	@After
	public void stop() throws Exception
	{
		if (server != null)
			server.stop();
	}

	/** the Set-Cookie values ("name=value") of a form login */
	private List<String> login(String user, String password) throws IOException
	{
		// Redirects are not followed, so the cookies set by the login response itself are kept.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/j_security_check").openConnection();
		c.setInstanceFollowRedirects(false);
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = c.getOutputStream();
		out.write(("j_username=" + user + "&j_password=" + password).getBytes(StandardCharsets.UTF_8));
		out.close();
		// Reading the response code sends the request and fills the header fields.
		c.getResponseCode();
		List<String> cookies = new ArrayList<String>();
		List<String> headers = c.getHeaderFields().get("Set-Cookie");
		if (headers != null)
			for (String h : headers)
				cookies.add(h.split(";")[0]);
		return cookies;
	}

	/** GET the path (/app/page) with the given cookie: the page's text, or the status when not let in */
	private String page(String cookie) throws IOException
	{
		return page("/app/page", cookie);
	}

	private String page(String path, String cookie) throws IOException
	{
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
		c.setInstanceFollowRedirects(false);
		if (cookie != null)
			c.setRequestProperty("Cookie", cookie);
		// A refused request comes back as a redirect to the login page, so it shows up as "status
		// 302".
		if (c.getResponseCode() != 200)
			return "status " + c.getResponseCode();
		InputStream in = c.getInputStream();
		String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		in.close();
		return text;
	}

	/**
	 * Returns the first cookie whose name matches, or null when there is none.
	 */
	private static String cookie(List<String> cookies, String name)
	{
		for (String c : cookies)
			if (c.startsWith(name + "="))
				return c;
		return null;
	}

	@Test
	public void hashRealmLetsTheCookieIn() throws Exception
	{
		HashUserRealm realm = new HashUserRealm("ES");
		realm.put("esadmin", "esadmin");
		realm.setSSORealm(new EsHashSSORealm());
		start(realm);
		// A wrong password sets no estoken.
		assertNull(cookie(login("esadmin", "wrong"), "estoken"));
		String token = cookie(login("esadmin", "esadmin"), "estoken");
		assertNotNull(token);
		// Only the estoken cookie is sent, with no session cookie, yet the user is known.
		assertEquals("user=esadmin", page(token));
		// An unknown token value is not let in and is redirected to the login page.
		assertEquals("status 302", page("estoken=unknown"));
	}

	@Test
	public void ltpaRealmLetsTheTokenIn() throws Exception
	{
		// the LTPA key file that ltpa.xml names (password "ltpapass")
		KeyStoreManager keys = new KeyStoreManager();
		GenerateNewKeyStoreParams generate = new GenerateNewKeyStoreParams();
		generate.setPassword("ltpapass", false);
		GenerateNewKeyStoreResult generated = keys.generateNewKeyStore(generate);
		SaveKeyStoreParams save = new SaveKeyStoreParams();
		save.setKeyStore(generated.getKeyStore());
		save.setKeyfilePath(SecurityTestSystem.path("ltpa.keys"));
		// The key store is saved where the copied ltpa.xml looks for it.
		assertFalse(keys.saveKeyStore(save).hasError());

		EsLtpaSSORealm realm = new EsLtpaSSORealm();
		realm.setName("ES");
		// EsLdap is the same login entry LoginModulesTest checks; the LDAP and LTPA settings come
		// from the temporary copies, and the role map from the install directory.
		realm.setLoginModuleName("EsLdap");
		realm.setCallbackHandlerClass(EsCallbackHandler.class.getName());
		realm.loadLdapConfiguration(SecurityTestSystem.path("esldap.xml"));
		realm.loadConfiguration(SecurityTestSystem.path("ltpa.xml"));
		realm.loadRoleMapping(SecurityTestSystem.INSTALL + "/config/rolemap.xml");
		start(realm);

		// A wrong password sets no LtpaToken2.
		assertNull(cookie(login("alice", "wrong"), "LtpaToken2"));
		List<String> cookies = login("alice", "alicepw");
		String token2 = cookie(cookies, "LtpaToken2");
		assertNotNull(cookies.toString(), token2);
		assertEquals("user=alice", page(token2));
		// /user/ needs ESUser, which the session gets through the role map.
		assertEquals("the session's role", "user=alice", page("/user/page", cookie(cookies, "JSESSIONID")));
		assertEquals("the token's role", "user=alice", page("/user/page", token2));
		// interoperability mode: the first version's token alone lets the user in too
		assertEquals("user=alice", page(cookie(cookies, "LtpaToken")));
		// Without any cookie the page is refused with a redirect.
		assertEquals("status 302", page(null));
	}
}
