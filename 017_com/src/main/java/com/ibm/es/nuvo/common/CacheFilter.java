package com.ibm.es.nuvo.common;

import com.ibm.es.nuvo.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * CacheFilter is a servlet filter to override the default cache behavior.
 */
public class CacheFilter implements Filter
{
   private static final String COPYRIGHT =
      "IBM Confidential " +
      "OCO Source Materials " +
      "Program Number: 5724-V36 " +
      "(c) Copyright IBM Corp. 2006, 2008. " +
      "All Rights Reserved." +
      "The source code for this program is not published or " +
      "otherwise divested of its trade secrets, irrespective of " +
      "what has been deposited with the U.S. Copyright Office.";

   protected FilterConfig fc;

   /**
    * <p/>
    * The doFiler() method adds Cache-Control header to all the response
    * objects for the files whose extensions are not ignored.
    *
    * @param request  servlet request object
    * @param response servlet response object
    * @param chain    filter chain
    * @throws IOException      IO Exception
    * @throws ServletException Servlet exception
    */
   public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
      throws IOException, ServletException
   {
      HttpServletResponse resp = (HttpServletResponse)response;
      HttpServletRequest req = (HttpServletRequest)request;

      // Get the init parameter of files to be ignored
      String Ignore_Types = fc.getInitParameter("Ignore-Types");
      List ignoreList = new ArrayList();

      // If not null then tokenize the comma  separated extensions
      if (!StringUtils.empty(Ignore_Types))
      {
         StringTokenizer st = new StringTokenizer(Ignore_Types, ",");
         for (; st.hasMoreTokens();)
         {
            ignoreList.add(st.nextToken());
         }
      }

      // Grap the file name or request URI from provided request object
      String URI = req.getRequestURI();

      // Find the file extension of the requested file
      String fileextension = null;
      int indexOfSepar = URI.lastIndexOf('.');
      if (indexOfSepar > 0)
      {
         fileextension = URI.substring(indexOfSepar + 1);
      }

      // disable caching on IE for some requests
      boolean hasHeader = false;
      if (request instanceof HttpServletRequest)
      {
         String userAgent = ((HttpServletRequest)request).getHeader("User-Agent");
         if (userAgent != null && (userAgent.toLowerCase().indexOf("msie") != -1))
         {
            // disable caching when a swf file or the timeline page is requested
            if ((!StringUtils.empty(fileextension) && fileextension.equals("swf")) || URI.contains("timeline.do"))
            {
               resp.addHeader("Cache-Control", "no-store");
               hasHeader = true;
            }
         }
      }


      // Obtain the Cache-Control value from the init-parameter
      String extensions = fc.getInitParameter("Cache-Control");
      if (!StringUtils.empty(extensions) && !hasHeader)
      {
         // for ignored types exclude the cache-control
         if (StringUtils.empty(fileextension) || !ignoreList.contains(fileextension))
            resp.addHeader("Cache-Control", extensions);
      }
      chain.doFilter(request, response);
   }


   /**
    * <p/>
    * The init() method set variable fc to FilterConfig object.
    *
    * @param fc the filter configuration
    */
   public void init(FilterConfig fc)
   {
      this.fc = fc;
   }

   /**
    * <p/>
    * The destroy() method called when the filter is removed it sets the object
    * to null
    */
   public void destroy()
   {
      fc = null;
   }
}
