/*
 * Answers GET /userinfo with a JSON Userinfo object that names the current user and says whether
 * container security supplied the name. The name comes from the request principal when present,
 * else from the JWT session cookie through extractUsername, which RestProxy also calls. With no
 * principal and no matching cookie the name is null.
 */
package com.ibm.es.ama.ui.restproxy;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.ibm.es.ama.ui.restproxy.json.JwtBody;
import com.ibm.es.ama.ui.restproxy.json.JwtHeader;
import com.ibm.es.ama.ui.restproxy.userinfo.Userinfo;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.Base64;

import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet("/userinfo")
public class UserInfoServlet extends HttpServlet {

	private static final long serialVersionUID = -620543792305680796L;
	/**
	 * Name of the cookie that holds the JWT; RestProxy.getUsername looks for the same name.
	 */
	public static final String JWT_COOKIE_NAME = "ibm-wex-session";

	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		resp.setContentType("application/json");
		resp.setCharacterEncoding("UTF-8");
		
		Userinfo user = new Userinfo();
		
		String username = null;
		// j2ee security
		if (req.getUserPrincipal() != null) {
	        username = req.getUserPrincipal().getName();
	        user.setUsername(username);
	        user.setJ2EESecurityEnabled(true);
		} else {
		    // jwt-bearer
		    Cookie[] cookies = req.getCookies();
	    	if (cookies != null) {
		    	// When several cookies carry the name, the last one decides the user.
		    	for (Cookie c : cookies) {
			    	if (JWT_COOKIE_NAME.equals(c.getName())) {
			    		String jwtValue = c.getValue();
			    		username = extractUsername(jwtValue);
				    }
				}
	    	}
	        user.setUsername(username);
	        user.setJ2EESecurityEnabled(false);
		}
			
		PrintWriter pw = resp.getWriter();
		ObjectMapper mapper = new ObjectMapper();
		
		String ret = mapper.writeValueAsString(user);
		pw.write(ret);
		
	}

	
	/**
	 * Decodes the first two dot-separated segments from Base64url to UTF-8 JSON and returns the
	 * body's username only when the header's typ is exactly "JWT". Fewer than three segments,
	 * another typ, or a JSON read error gives "". For example "a.b" has two segments and returns
	 * "" at once.
	 */
	public static String extractUsername(String jwtTokenValue) {
		String username = "";

		String[] tokens = jwtTokenValue.split("\\.");	// split by dot
		
		// Must have 3 segments
		if (tokens.length > 2) {
			java.util.Base64.Decoder decoder = Base64.getUrlDecoder();
			try {
				String jwtHead = new String(decoder.decode(tokens[0]), "UTF-8");
				String jwtBody = new String(decoder.decode(tokens[1]), "UTF-8");
				ObjectMapper mapper = new ObjectMapper();
				// Unknown claims are ignored, so only the typ and username fields need to map.
				mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
				JwtHeader header = mapper.readValue(jwtHead, JwtHeader.class);
				if ("JWT".equals(header.typ)) {
					JwtBody body = mapper.readValue(jwtBody, JwtBody.class);
					username = body.username;
				}
				
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JsonParseException e) {
				e.printStackTrace();
			} catch (JsonMappingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return username;
	}

}
