/*
 * Handles GET on /logout by redirecting the browser to a logout URL relative to the current path,
 * passing "/" as the exit page.
 */
package com.ibm.es.ama.ui.restproxy;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet("/logout")
public class LogoutServlet extends HttpServlet {
	private static final long serialVersionUID = 4902662283951307064L;

	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		String logoutPage = "/";
		String logoutURL = "ibm_security_logout?logout=Logout&logoutExitPage=" + logoutPage;
		// encodeRedirectURL may add the session id to the URL when the session is not tracked by
		// cookie.
		resp.sendRedirect(resp.encodeRedirectURL(logoutURL));
	}
}
