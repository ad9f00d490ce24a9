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
 * CompressionFilter is a filter to handle compressed streams either in the request or response object/streams.
 */
public class CompressionFilter implements Filter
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


   public static final String CONTENT_ENCODING = "content-encoding";
   public static final String ACCEPT_ENCODING = "accept-encoding";
   public static final String GZIP = "gzip";

   protected FilterConfig fc;

   /**
    * <p/>
    * When a gzip compressed http request is detected, the CompressionFilter
    * decompresses to process further
    * If the client supports compression, response object will be wrapped to
    * compress the output
    *
    * @param request  servlet request object
    * @param response servlet response object
    * @param chain    filter chain
    * @throws java.io.IOException      IO Exception
    * @throws javax.servlet.ServletException Servlet exception
    */
   public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
      throws IOException, ServletException
   {
      HttpServletRequest httpRequest = (HttpServletRequest)request;
      HttpServletRequest req = httpRequest;
      HttpServletResponse httpResponse = (HttpServletResponse)response;
      HttpServletResponse resp = httpResponse;

      // Check if the request is contains the gzip stream
      String fEncoding = httpRequest.getHeader(CONTENT_ENCODING);
      if (fEncoding != null)
      {
         if (fEncoding.indexOf(GZIP) != -1)
         {
            req = new CompressedRequestWrapper(httpRequest);
         }
      }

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
      String URI = httpRequest.getRequestURI();

      // Find the file extension of the requested file
      String fileextension = null;
      int indexOfSepar = URI.lastIndexOf('.');
      if (indexOfSepar > 0)
      {
         fileextension = URI.substring(indexOfSepar + 1);
      }

      //ignore compression if accordingly
      if (StringUtils.empty(fileextension) || !ignoreList.contains(fileextension))
      {
         // Check if the client supports gzip compression
         String acceptEncoding = httpRequest.getHeader(ACCEPT_ENCODING);
         if (acceptEncoding != null)
         {
            if (acceptEncoding.indexOf(GZIP) != -1)
            {
               resp = new CompressedResponseWrapper(httpResponse);
            }
         }
      }

      chain.doFilter(req, resp);

      //If the response is compressed , finish the response
      if (resp instanceof CompressedResponseWrapper)
      {
         ((CompressedResponseWrapper)resp).finishResponse();
      }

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
