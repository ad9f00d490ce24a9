package com.ibm.es.oze.searchui.actions;

import com.ibm.es.oze.searchui.common.ESExceptionHandler;
import com.ibm.es.oze.searchui.common.LogUtil;
import com.ibm.es.oze.searchui.facet.CategoryManager;
import com.ibm.es.oze.searchui.siapi.SiapiHelper;
import com.ibm.es.oze.searchui.util.SessionUtil;
import com.ibm.siapi.browse.TaxonomyBrowser;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Gets categories and other category metadata for current search scope.
 * </p>
 * 
 */
public class CategoryAction extends HttpServlet {

    private Logger logger = LogUtil.getLogger(CategoryAction.class.getName());

    /**
     * All actions of CategoryAction which supported "GET" method: getChildren, getFilteredCategories.
     * <p>
     * The action is selected by the "action" request parameter; both actions write a JSON array.
     * 
     * @see com.ibm.siapi.browse.TaxonomyBrowser
     */
    @Override
    public void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // GET and POST share one code path, so both accept the same actions.
        doPost(req, resp);
    }

    /**
     * see doGet(HttpServletRequest req, HttpServletResponse resp)
     */
    @Override
    public void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        logger.finest(ActionUtil.requestParamsToString(req));
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(req.getLocale());
        try {
            // Validating Session
            SessionUtil.validateSession(req, exceptionHandler);

            String action = req.getParameter("action");
            // The action name is matched ignoring case. A missing or unknown action writes no body
            // and records no error.
            if ("getChildren".equalsIgnoreCase(action)) {
                getChildren(req, resp);
            } else if ("getFilteredCategories".equalsIgnoreCase(action)) {
                getFilteredCategories(req, resp);
            }
        } catch (Exception e) {
            // An ESExceptionHandler that is thrown is not pushed again as a general error.
            if (!(e instanceof ESExceptionHandler)) {
                exceptionHandler.push(e,"errors.general.exceptions");
            }
        }
        // Only failures caught here reach this check. getChildren and getFilteredCategories catch
        // their own errors and write them with their own handler.
        if (exceptionHandler.hasError()) {
            ActionUtil.writeResponseErrorJson(resp, exceptionHandler);
        }
    }

    /**
     * Output the categories as JSON format to taxonomy tree.
     * 
     * @param req
     * @param resp
     */
    public void getChildren(HttpServletRequest req, HttpServletResponse resp) throws Exception {
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(req.getLocale());

        try {
            SiapiHelper siapiHelper = ActionUtil.getSiapiHelper(req);
            String json = "";

            // A null browser is not an error; the response is then the empty JSON array "[]".
            TaxonomyBrowser tb = siapiHelper.getSubCategoryTaxnomyBrowser();

            if (tb != null) {
                json = CategoryManager.getCategoriesJsonForUI(req, tb);
            } else {
                json = "[]";
            }

            resp.setContentType("application/json; charset=UTF-8");
            // no-cache makes the client fetch the categories again on every request.
            resp.setHeader("Cache-Control", "no-cache");

            PrintWriter pw = new PrintWriter(new OutputStreamWriter(resp.getOutputStream(), "UTF-8"));
            pw.write(json);
            // Closing the writer flushes the buffered UTF-8 encoder into the response stream;
            // without it the JSON may never be sent.
            pw.close();
            resp.flushBuffer();

        } catch (Exception e) {
            exceptionHandler.push(e, "errors.loadCategoryTree.exception");
        }

        // True only when the try block above threw, in which case the categories JSON was not
        // completed.
        if (exceptionHandler.hasError()) {
            // if there is an error, the categories JSON is not written,
            // so return the error information as JSON instead
            resp.setContentType("application/json; charset=UTF-8");
            String errorJson = exceptionHandler.toJson();
            resp.getWriter().print(errorJson);
            resp.flushBuffer();
        }
    }

    /**
     * Output the filtered categories as JSON format to taxonomy tree.
     * 
     * @param req
     * @param resp
     */
    public void getFilteredCategories(HttpServletRequest req, HttpServletResponse resp) throws Exception {
        ESExceptionHandler exceptionHandler = new ESExceptionHandler(req.getLocale());

        try {
            SiapiHelper siapiHelper = ActionUtil.getSiapiHelper(req);
            String json = "";

            // Differs from getChildren only in using the category-expanded browser and the
            // filtered JSON builder.
            TaxonomyBrowser tb = siapiHelper.getSubCategoryTaxnomyBrowserCategoryExpanded();

            if (tb != null) {
                json = CategoryManager.getFilteredCategoriesJsonForUI(req, tb);
            } else {
                json = "[]";
            }

            resp.setContentType("application/json; charset=UTF-8");
            resp.setHeader("Cache-Control", "no-cache");

            PrintWriter pw = new PrintWriter(new OutputStreamWriter(resp.getOutputStream(), "UTF-8"));
            pw.write(json);
            pw.close();
            resp.flushBuffer();

        } catch (Exception e) {
            exceptionHandler.push(e, "errors.loadCategoryTree.exception");
        }

        if (exceptionHandler.hasError()) {
            // If there is an error, the categories JSON is not written,
            // so return the error information as JSON instead.
            resp.setContentType("application/json; charset=UTF-8");
            String errorJson = exceptionHandler.toJson();
            resp.getWriter().print(errorJson);
            resp.flushBuffer();
        }
    }
}
