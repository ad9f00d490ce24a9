/*
 * Serves GET /versions by gathering up to two build records and returning them as a JSON object
 * with a versions array. It first looks for bldinfo.json under the directory named by the WEX_HOME
 * environment variable, then for /static/bldinfo.json inside the web application. Each one found
 * is parsed with Jackson into a BldInfo and appended in that order. If neither exists, the
 * response is {"versions":[]}.
 */
package com.ibm.es.ama.ui.restproxy;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ibm.es.ama.ui.restproxy.versioninfo.BldInfo;
import com.ibm.es.ama.ui.restproxy.versioninfo.VersionInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet("/versions")
public class VersionInfoServlet extends HttpServlet {
    private static final long serialVersionUID = -3399487866223088550L;

	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		resp.setCharacterEncoding("UTF-8");
		resp.setContentType("application/json");
		
		PrintWriter pw = resp.getWriter();
		ObjectMapper mapper = new ObjectMapper();
		
		VersionInfo versionInfo = new VersionInfo();
		
		// read current product version
		String rootDir = System.getenv("WEX_HOME");
		// An unset variable or a missing file skips the record without error, but a file that
		// exists and fails to parse throws IOException out of doGet.
		if (rootDir != null) {
			File productVersionInfo = new File(rootDir + "/bldinfo.json");
			if (productVersionInfo.exists()) {
				BldInfo productVersion = mapper.readValue(productVersionInfo, BldInfo.class);
				versionInfo.versions.add(productVersion);
			}
		}
		
		ServletContext context = getServletContext();
		// This is read through the servlet context, so it is looked up inside the deployed
		// application rather than on the filesystem; null means the resource is not packaged.
		InputStream in = context.getResourceAsStream("/static/bldinfo.json");
		if (in != null) {
			BldInfo bldInfo = mapper.readValue(in, BldInfo.class);
			versionInfo.versions.add(bldInfo);
		}		
		
		// Jackson writes the public field, so the output has the shape {"versions":[{...},{...}]}.
		String ret = mapper.writeValueAsString(versionInfo);
		pw.write(ret);
	}
}
