package com.ibm.es.crawler.utilities.html;

import com.ibm.es.crawler.utilities.CrawlerException;
import com.ibm.es.crawler.utilities.logging.LogManager;
import com.ibm.es.crawler.utilities.logging.Logger;
import com.ibm.es.crawler.utilities.logging.Message;
import com.ibm.es.crawler.utilities.protocol.httpclient.HttpClient;
import com.ibm.es.crawler.utilities.protocol.httpclient.HttpRequest;
import com.ibm.es.crawler.utilities.protocol.httpclient.HttpResponse;
import com.ibm.es.crawler.utilities.protocol.httpclient.NamePasswordCredential;
import com.ibm.es.crawler.utilities.protocol.httpclient.exception.HttpClientException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import com.ibm.es.oss.message.Codes;

/**
 * Processes authentication for protected web contents.
 * 
 */
public class AuthenticationProcessor {
   private static final Logger logger = LogManager.instance().getLogger( AuthenticationProcessor.class );
   
   public static final int AUTHTYPE_FBA     = 0x02; //this class can process FBA
   public static final int AUTHTYPE_BASIC   = 0x04; //this class can process Basic auth
   
   private String encoding = null;
   private String formName;
   private Properties userParams = new Properties();
   
   private HttpClient agent;
   private String actionPath = null;
   private Map inputs = null;
   
   /**
    * Initialize an AuthenticationProcessor object.
    */
   public AuthenticationProcessor() {
      this.agent = null;
   }
   
   /**
    * Resets the object by clearing all of contained objects.
    */
   public void cleanup(){
      encoding = null;
      formName = null;
      userParams = new Properties();
      actionPath = null;
      inputs = null;
      agent = null;
   }
   
   /**
    * Make the web crawler log in to the seed URL to get content via form based authentication.
    * 
    * @throws CrawlerException The type of the exception which can cause problems in processing.
    * @throws HttpClientException The type of the exception which can cause problems in sending HTTP requests.
    * @throws IOException Signals that an I/O exception has occurred.
    */
   public void processFBA() throws CrawlerException, HttpClientException, IOException
   {
      int tid = 0x24001FD2;
      logger.entry1( tid );
      
      actionPath = handleActionPath( actionPath, agent ); //fix path to create request
      HttpRequest request = agent.createPostRequest( actionPath );
      Set keySet = inputs.keySet();
      Iterator itr = keySet.iterator();
      StringBuffer buf = new StringBuffer();
      String key = null;
      String value = null;
      String[] keyArray = userParams.keySet().toArray( new String[keySet.size()] );
      
      while ( itr.hasNext() ) {
         key = (String) itr.next();
         value = (String) inputs.get( key );
         for ( int i = 0; i < keyArray.length; i++ ) {
            if ( key.equalsIgnoreCase( keyArray[i] ) ) {
               value = userParams.getProperty( keyArray[i] );
               break;
            }
         }
         String enc = ( encoding != null ) ? encoding : "UTF-8";
         buf.append( URLEncoder.encode( key, enc ) );
         buf.append( '=' );
         buf.append( URLEncoder.encode( String.valueOf( value ), enc ) );
         buf.append( '&' );
      }
      // delete last & char and end of string
      if ( buf.length() > 0 )
         buf.delete( buf.length()-1, buf.length() );
      
      if ( logger.wouldLog( Logger.LOG_LEVEL_TRACE_DETAIL ) ) {
      }
      request.setBodyAsString( buf.toString() );
      if ( logger.wouldLog( Logger.LOG_LEVEL_TRACE_DETAIL ) )
         logger.traceDetail( tid, "Posting request : " + request.getHeadersAsString() );
      HttpResponse response = agent.processRequest( request );
      
      //checking success login
      if ( !checkLoginSuccess(response) ) {
         if ( logger.wouldLog( Logger.LOG_LEVEL_DEBUG )) {
            try {
               logger.debug( tid, "HTTP response code was: " + response.getStatus() );
               logger.debug( tid, response.getContentAsString("UTF-8") );
            } catch (UnsupportedEncodingException e) {
               logger.debug( tid, "Unable to decode content" );
            }
         }
         StringBuffer locBuf = new StringBuffer();
         locBuf.append( agent.getTargetHost() );
         locBuf.append( ':' );
         locBuf.append( agent.getTargetPort() );
         locBuf.append( agent.getTargetFile() );
         
         Message msg = new Message( tid, Codes.ES_ERR_CRWL_SEEDLIST_FORMAUTH_FAILED, locBuf.toString() );
         throw new CrawlerException( msg );
      }
      logger.exit1( tid, 0 );
      return;
   }
   
   /**
    * Make the web crawler log in to the seed URL to get content via basic authentication.
    * 
    * @throws CrawlerException The type of the exception which can cause problems in processing.
    * @throws HttpClientException The type of the exception which can cause problems in sending HTTP requests.
    * @throws IOException Signals that an I/O exception has occurred.
    */
   public void processBasic( String requestPath, String user, String pass )
                                                      throws CrawlerException, HttpClientException, IOException {
      int tid = 0x24001FD3;
      logger.entry1( tid );
      
      agent.setAuthenticationMethod( HttpClient.AUTH_BASIC );
      NamePasswordCredential newCred;
      newCred = new NamePasswordCredential( user, pass );
      agent.setBasicAuthCredential( newCred );
      HttpRequest request = agent.createGetRequest( requestPath );
      HttpResponse response = agent.processRequest( request );

      //checking success of login
      if ( !checkLoginSuccess(response) ) {
         if ( logger.wouldLog( Logger.LOG_LEVEL_DEBUG )) {
            logger.debug( tid, "HTTP response code was: " + response.getStatus() );
         }
         StringBuffer locBuf = new StringBuffer();
         locBuf.append( agent.getTargetHost() );
         locBuf.append( ':' );
         locBuf.append( agent.getTargetPort() );
         locBuf.append( agent.getTargetFile() );
         
         Message msg = new Message( tid, Codes.ES_ERR_CRWL_SEEDLIST_BASICAUTH_FAILED, locBuf.toString() );
         throw new CrawlerException( msg );
      }
      logger.exit1( tid, 0 );
      return;
   }
   
   /**
    * Checks whether the authentication has been successfully performed.
    * 
    * @param response HTTP response to check.
    * @return <code>true</code>, if login success.
    * @throws CrawlerException The type of the exception which can cause problems in processing.
    * @throws IOException Signals that an I/O exception has occurred.
    */
   public boolean checkLoginSuccess(HttpResponse response) throws CrawlerException, IOException{
      boolean isSuccess = false;
      int tid = 0x24001FD4;
      logger.entry1( tid );
      
      int statusCode = response.getStatus();
      String content = null;
      
      if(statusCode == HttpURLConnection.HTTP_OK) {
         content = response.getContentAsString( encoding );
         if ( logger.wouldLog( Logger.LOG_LEVEL_TRACE_DETAIL ) )
            logger.traceDetail( tid, content );
         isSuccess = !parseForm(content);
      } else {
         isSuccess = false;
      }
      
      logger.exit2( tid, 0 );
      return isSuccess;
   }

   /**
    * Checks the authentication scheme of login server.
    * 
    * @param response HTTP response to check.
    * @return <code>auth-type</code> (<code>AUTHTYPE_FBA</code> or <code> AUTHTYPE_BASIC</code>)
    * @throws CrawlerException The type of the exception which can cause problems in processing.
    * @throws IOException Signals that an I/O exception has occurred.
    */
   public int checkLoginScheme(HttpResponse response) throws CrawlerException, IOException {
      int tid = 0x24001FD5;
      logger.entry1( tid );
      int authType = AUTHTYPE_FBA;
      int statusCode = response.getStatus();
      String content = null;
      if (statusCode == HttpURLConnection.HTTP_OK) {
          if ( logger.wouldLog( Logger.LOG_LEVEL_DEBUG )) {
             logger.debug( tid, "Login page returns successfully. Try to parse it." );
          }
          content = response.getContentAsString( encoding );
          if ( logger.wouldLog( Logger.LOG_LEVEL_TRACE_DETAIL )) {
             logger.traceDetail( tid, content );
          }
          if(!parseForm(content)) {
             StringBuffer locBuf = new StringBuffer();
             locBuf.append( agent.getTargetHost() );
             locBuf.append( ':' );
             locBuf.append( agent.getTargetPort() );
             locBuf.append( agent.getTargetFile() );
             
             Message msg = new Message( tid, Codes.ES_ERR_WP_FORM_ELEMENT_NOT_FOUND, locBuf.toString() );
             throw new CrawlerException( msg );
          }
          authType = AUTHTYPE_FBA;
      } else if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
          authType = AUTHTYPE_BASIC;
      } else if (statusCode == HttpURLConnection.HTTP_PROXY_AUTH) {
          String proxyUser = null;
          if ( agent.getProxyCredential() != null )
            proxyUser = agent.getProxyCredential().getUser();
          Message msg = new Message( tid, Codes.ES_ERR_WP_PROXY_AUTH_FAILED,
                                     new Object[] { agent.getProxyHost(), 
                                                    Integer.toString(agent.getProxyPort()), 
                                                    proxyUser } );
          throw new CrawlerException( msg );
      } else { //unexpected http error
         StringBuffer locBuf = new StringBuffer();
         locBuf.append( agent.getTargetHost() );
         locBuf.append( ':' );
         locBuf.append( agent.getTargetPort() );
         locBuf.append( agent.getTargetFile() );
         
         Message msg = new Message( tid, Codes.ES_ERR_CRWL_SEEDLIST_UNEXPECTED_HTTPSTATUS, 
                            new Object[] { Integer.toString(statusCode), locBuf.toString() } );
         throw new CrawlerException( msg );
      }

      logger.exit1( tid, 0 );
      return authType;
   }

   
   /**
    * Find a form from HTML page and Gets the parameter set declared to log in to the web crawler.
    * 
    * @param content HTML page which include the form for loggin in to the web crawler.
    * @return <code>true</code> if the specified form is detected, <code>false</code> otherwise.
    * @throws CrawlerException The type of the exception which can cause problems in processing.
    */
   private boolean parseForm(String content) throws CrawlerException{
      
      int tid = 0x24001FD6;
      logger.entry2( tid );
      
      boolean result = false;
      
      FormDetector formValues = new FormDetector();
      formValues.parseDocument(content, getFormName());
      if(formValues.containsForm()) {
         if((getFormName() == null) || !getFormName().equals(formValues.getName())){
            if ( logger.wouldLog( Logger.LOG_LEVEL_TRACE_DETAIL ) )
               logger.traceDetail( tid, "Unexpected form has been detected." );
            result = false;
         } else {
            if ( logger.wouldLog( Logger.LOG_LEVEL_TRACE_DETAIL ) )
               logger.traceDetail( tid, "Specified form has been detected." );
            this.actionPath = formValues.getAction();
            this.inputs = formValues.getNVPair();
            if ( inputs == null ) {
               this.inputs = new HashMap(); //if no input is defined, it initialize it
            }
            result = true;
         }
      }
      
      logger.exit2( tid, 0 );
      return result;
   }
   
   /**
    * Creates the Path of the HTTP request.
    * 
    * @param action action URL.
    * @return the path of the HTTP request.
    * @throws CrawlerException The type of the exception which can cause problems in processing.
    */
   private String handleActionPath(String action, HttpClient agent) throws CrawlerException {
      
      int tid = 0x24001FD7;
      String actionPath = action;
      
      //If absolute path was described, separates it into target host/port/protocol & actual path to create request
      if(action.startsWith("http")) {
         URL url;
         try {
            url = new URL(action);
            if(url.getHost().equals(agent.getTargetHost()) && url.getProtocol().equals(agent.getTargetProtocol())) {
               actionPath = url.getFile();
            } else {
               agent.setTargetHost(url.getHost());
               agent.setTargetProtocol(url.getProtocol());
               //checks if target port has definition or not
               int port = url.getPort();
               if ( port < 0 ) { //if it doesn't, set a default port number
                  port = url.getDefaultPort();
               }
               agent.setTargetPort( port );
               actionPath = url.getFile();
               if ( logger.wouldLog( Logger.LOG_LEVEL_WARN )) {
                  Message msg = new Message( tid, Codes.ES_WARN_WP_POST_TO_ANOTHER_SERVER, url.toString() );
                  logger.warn( msg );
               }
            }
         } catch (MalformedURLException e) {
            if ( logger.wouldLog( Logger.LOG_LEVEL_DEBUG ) ) {
               logger.debug( tid, "Unexpected action URL has been detected." );
            }
            Message errorMsg = new Message( tid, Codes.ES_ERR_WP_LOGIN_PAGE_NOT_FOUND, action );
            throw new CrawlerException( errorMsg );
         }
      } else if ( action.startsWith("/") ) { //path which starts with '/' is specified
         //do not need to handle anything
      }
      
      return actionPath;
   }
   
   /**
    * @return Returns the HTTP agent.
    */
   public HttpClient getAgent() {
      return agent;
   }
   
   /**
    * @param agent HTTP agent.
    */
   public void setAgent(HttpClient agent) {
      this.agent = agent;
   }

   /**
    * @return encoding of an user name and password.
    */
   public String getEncoding() {
      return encoding;
   }
   
   /**
    * @param encoding of an user name and password.
    */
   public void setEncoding(String encoding) {
      this.encoding = encoding;
   }

   /**
    * @return the name of form to log in to the web crawler.
    */
   public String getFormName() {
      return formName;
   }
   
   /**
    * @param formName the name of form to log in to the web crawler.
    */
   public void setFormName(String formName) {
      this.formName = formName;
   }
   
   /**
    * @return the user's name and password.
    */
   public Properties getUserParams() {
      return userParams;
   }
   
   /**
    * @param userParams the user's name and password.
    */
   public void setUserParams(Properties userParams) {
      this.userParams = userParams;
   }
   
   /**
    * Sets the user parameters.
    * 
    * @param userName user name.
    * @param userPass user's password.
    */
   public void addUserParams(String userName, String userPass) {
      this.userParams.setProperty(userName, userPass);
   }
}
