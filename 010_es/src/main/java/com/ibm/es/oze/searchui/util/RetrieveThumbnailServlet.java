/*
 * Serves a thumbnail image for one document of one collection over HTTP GET. doGet turns the
 * session's security context into an ACL constraint string and reads the document and collection
 * ids from the "did" and "cid" parameters. It then calls getImageInputStream, which fetches the
 * thumbnail through a remote fetch service configured from the request's application properties.
 * The returned stream is copied to the response as image/jpeg. A null stream, an IOException from
 * the fetch or an empty image each end in a not-found response. displayRequest only logs request
 * details, and only when FINER logging is on.
 */
package com.ibm.es.oze.searchui.util;

import com.ibm.es.api.fetch.RemoteFetchFactory;
import com.ibm.es.fetch.FetchRequest;
import com.ibm.es.fetch.FetchService;
import com.ibm.es.fetch.FetchServiceFactory;
import com.ibm.es.fetch.Fetcher;
import com.ibm.es.oze.searchui.common.ConfigManager;
import com.ibm.siapi.SiapiException;
import com.ibm.siapi.SiapiMessage;
import com.ibm.siapi.common.ApplicationInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A servlet for getting thumbnail images.
 */
public class RetrieveThumbnailServlet extends HttpServlet {

    private static final long serialVersionUID = 1L;

    /**
     * Shared by all requests and threads of this servlet; its level is reset in init.
     */
    private static Logger logger = Logger.getLogger(RetrieveThumbnailServlet.class.getName());

    /**
     * Request parameter holding the document id that goes into the fetch request.
     */
    private static final String PARAM_DOCUMENT_ID = "did";
    /**
     * Request parameter naming the collection that the fetcher is obtained for.
     */
    private static final String PARAM_COLLECTION_ID = "cid";

    /**
     * init
     * 
     * @see javax.servlet.Servlet#init(javax.servlet.ServletConfig)
     * @param config
     * @exception ServletException
     */
    public void init(ServletConfig config) throws ServletException {
        // After the base init stores the config, the logger level is set to null, so the effective
        // level comes from the parent logger and every isLoggable check below follows the logging
        // configuration.
        super.init(config);

        // initialize the trace
        logger.setLevel(null);
    }

    /**
     * doGet
     * 
     * @see javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     * @param request
     * @param response
     * @exception ServletException, java.io.IOException
     */
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {

        // get the application properties
        Properties properties = ConfigManager.getConfigProperties(request);

        if (logger.isLoggable(Level.INFO)) {
            logger.info("doGet - entered");
        }

        // Request details are dumped only at FINER, so the header and parameter lookups in
        // displayRequest cost nothing otherwise.
        if (logger.isLoggable(Level.FINER)) {
            displayRequest(request);
        }

        // get the security context from the user profile
        String aclConstraints = null;
        // SessionUtil prefixes the key with the portlet namespace and reads from the portlet
        // session when there is one. A null or empty value leaves aclConstraints null, so the
        // fetch runs with no constraint.
        String securityContent = (String) SessionUtil.getSessionAttribute(request, "SecurityContext");

        if (securityContent != null && securityContent.length() > 0) {
            // if the security context looks like xml, then use it as is
            if (securityContent.startsWith("<")) {
                // Content starting with "<" is wrapped as a SecurityContext constraint, e.g.
                // "<ctx/>" becomes "@SecurityContext::'<ctx/>'"; any other non-empty value is
                // passed on unchanged as a constraint token.
                aclConstraints = "@SecurityContext::'" + securityContent + "'";
            }
            // else assume a constraint token was specified
            else {
                aclConstraints = securityContent;
            }
        }
        if (logger.isLoggable(Level.FINER)) {
            logger.finer("processGetThumbnailRequest - aclConstraints: " + aclConstraints);
        }

        // Either parameter is null when absent from the query; both are passed on without checks.
        String documentID = request.getParameter(PARAM_DOCUMENT_ID);
        String collectionID = request.getParameter(PARAM_COLLECTION_ID);

        if (logger.isLoggable(Level.INFO)) {
            logger.info("processGetThumbnailRequest - submitting the request to the search server");
        }

        InputStream imageIs = null;

        try {
            // An IOException from the fetch ends the request with a 404 error before any image
            // bytes are written.
            imageIs = getImageInputStream(documentID, collectionID, aclConstraints, request, response, properties);
        } catch (IOException e) {
            response.sendError(HttpServletResponse.SC_NOT_FOUND);
            return;
        }

        // Null means the fetch failed or returned nothing; getImageInputStream may already have
        // written error messages to the body.
        if (imageIs == null) {
            response.setStatus(HttpServletResponse.SC_NOT_FOUND);
            return;
        }

        // The content type is set to JPEG regardless of the bytes that follow.
        response.setContentType("image/jpeg");

        OutputStream os = response.getOutputStream();

        try {
            int buffSize = 1024;
            byte[] buff = new byte[buffSize];
            int readSize = 0;
            int totalReadSize = 0;
            // Copies in 1024-byte chunks until read returns -1; e.g. a 2500-byte image is read as
            // 1024, 1024 and 452 bytes, giving totalReadSize 2500.
            while ((readSize = imageIs.read(buff)) != -1) {
                os.write(buff, 0, readSize);
                totalReadSize += readSize;
            }
            // A stream that ends at once leaves the total at 0 and gives a 404 error, since
            // nothing was written.
            if (totalReadSize == 0) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND);
                return;
            }
            if (logger.isLoggable(Level.INFO)) {
                logger.info("doGet - returning");
            }
        } finally {
            // The nested finally closes the output stream even if closing the image stream throws;
            // the early return above still runs both closes.
            try {
                imageIs.close();
            } finally {
                os.close();
            }
        }
    }

    /**
     * Get an input stream of an image
     * 
     * @param documentID
     * @param collectionID
     * @param aclConstraints
     * @param request
     * @param response
     * @param properties the configuration properties of this request
     * @return an input stream of an image
     * @exception java.io.IOException
     */
    private InputStream getImageInputStream(String documentID, String collectionID, String aclConstraints,
            HttpServletRequest request, HttpServletResponse response, Properties properties) throws IOException {

        // Stays null on any failure in the fetch steps below, which doGet reports as not found.
        InputStream is = null;

        String applicationName = properties.getProperty("applicationName");

        // Each call builds a new factory and service; nothing is kept between requests.
        FetchServiceFactory factory = new RemoteFetchFactory();

        try {
            // The service is configured from this request's properties, and the "applicationName"
            // property names the application the fetcher works for.
            FetchService service = factory.getFetchService(properties);

            ApplicationInfo application = factory.createApplicationInfo(applicationName);

            // The fetcher is scoped to the collection; the fetch request combines the document id
            // with the ACL constraints, and getThumbnail returns the image stream.
            Fetcher fetcher = service.getFetcher(application, collectionID);

            FetchRequest fetchRequest = factory.createFetchRequest(documentID, aclConstraints);

            is = fetcher.getThumbnail(fetchRequest);

        } catch (SiapiException e) {
            List<?> msgs = e.getMessages();
            // The messages are localized for the request's locale, each logged as severe and
            // written into the response body, and then null is returned.
            String[] msgList = SiapiMessage.getMessages(true, request.getLocale(), msgs);

            PrintWriter printOut = response.getWriter();
            StringBuffer sb = new StringBuffer();
            for (String element: msgList) {
                logger.severe("processGetThumbnailRequest - SiapiException message: " + element);
                sb.append(element);
                printOut.write(element);
            }
            printOut.flush();
        } catch (Throwable tr) {
            tr.printStackTrace();
            logger.severe("processGetThumbnailRequest - Exception: " + tr.toString());
        }

        return is;
    }

    /**
     * displayRequest
     * 
     * Used in diagnostics for displaying the properties within a request.
     * 
     * @param request
     */
    protected void displayRequest(HttpServletRequest request) {
        // Called from doGet only when FINER is loggable; each value is logged as its own record.
        logger.finer("displayRequest - remoteUser: " + request.getRemoteUser());
        logger.finer("displayRequest - remoteAddr: " + request.getRemoteAddr());
        logger.finer("displayRequest - remoteHost: " + request.getRemoteHost());

        logger.finer("displayRequest - locale: " + request.getLocale());
        logger.finer("displayRequest - authType: " + request.getAuthType());
        logger.finer("displayRequest - method: " + request.getMethod());
        logger.finer("displayRequest - protocol: " + request.getProtocol());
        logger.finer("displayRequest - characterEncoding: " + request.getCharacterEncoding());
        logger.finer("displayRequest - requestURI: " + request.getRequestURI());
        logger.finer("displayRequest - session ID: " + request.getRequestedSessionId());

        logger.finer("displayRequest - scheme: " + request.getScheme());

        logger.finer("displayRequest - serverName: " + request.getServerName());
        logger.finer("displayRequest - serverPort: " + request.getServerPort());
        logger.finer("displayRequest - servletPath: " + request.getServletPath());

        logger.finer("displayRequest - contentType: " + request.getContentType());
        logger.finer("displayRequest - queryString: " + request.getQueryString());

        String key = null;

        // print the header parameters
        Enumeration<?> enumeration = request.getHeaderNames();
        // The null check covers a servlet container that returns null from getHeaderNames when it
        // does not allow header access.
        while (enumeration != null && enumeration.hasMoreElements()) {
            key = (String) enumeration.nextElement();
            String value = request.getHeader(key);

            logger.finer("displayRequest - header: " + key + " = " + value);
        }

        // print the request parameters
        enumeration = request.getParameterNames();
        while (enumeration != null && enumeration.hasMoreElements()) {
            key = (String) enumeration.nextElement();
            // getParameter gives only the first value of a multi-valued parameter, so later values
            // are not logged.
            String value = request.getParameter(key);

            logger.finer("displayRequest - parameter: " + key + " = " + value);
        }
    }

}
