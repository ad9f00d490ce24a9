package com.ibm.es.util;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Logger;

import java.util.Properties;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * This class sends email (with authentication) through an SMTP server.
 * The server name, authentication user id and password, as well as other
 * information (subject, text message, from, to) can be set through
 * parameters.
 */
public class SendMails
{
   /**
    * Class constructor (empty).
    */
   private SendMails()
   {
   }

   /**
    * class constructor
    *
    * @param host A String object specifying the name of the SMTP server
    */
   public SendMails(String host)
   {
      // Authentication stays off until setAuthUser is given a non-empty value.
      this.smtpHostName = host;
   }

   /**
    * Sends a message using the specified SMTP server.
    * @param subject is the subject of the message.
    * @param message is the message body of the mail.
    * @param from Sender address
    * @param to Recipients addresses. Several addresses can be separated by a comma.
    * @return True of flase based on the outcome
    * @throws BaseException for any error
    */
   public boolean send(String subject, String message, String from, String to) throws BaseException
   {
      // The arguments are stored in the fields before sending, so the getters report the values of
      // the last send.
      setSubject(subject);
      setMessage(message);
      this.setFromAddress(from);
      this.setToAddress(to);
      // Returns true or throws; the shown send() never returns false.
      return send();
   }

   /**
    * Sends a message using the specified SMTP server.
    * @return True of flase based on the outcome
    * @throws BaseException for error while sending mail
    */
   private boolean send() throws BaseException
   {

      final int METHOD = 0;

      try
      {
         Properties p = new Properties();
         p.put("mail.smtp.host", smtpHostName);
         p.put("mail.smtp.auth","false");
         Session sess = null;
         // Authentication is used only for a non-empty user ID. With a null or empty user the
         // password is ignored and no authenticator is installed.
         if(authUser != null && authUser.length() > 0)
         {
            p.put("mail.smtp.auth", "true");
            sess = Session.getDefaultInstance(p, new SMTPAuthenticator());
         }
         else
         {
            sess = Session.getDefaultInstance(p);
         }
         // With debug on, the mail session traces the SMTP exchange.
         sess.setDebug(debug);
         Message msg = new MimeMessage(sess);
         msg.setFrom(new InternetAddress(fromAddress));
         InternetAddress addressTo = null;
         // Splits the comma-separated recipient list into individual addresses. A malformed entry
         // raises AddressException.
         InternetAddress[] address = InternetAddress.parse(toAddress);
         msg.setRecipients(Message.RecipientType.TO, address);
         ((MimeMessage) msg).setText(message, "utf-8");
         msg.setSubject(subject);
         // These headers are set after setText, so they replace the content type that setText put
         // on the message.
         msg.setHeader("Content-type", "text/plain; charset=\"utf-8\"");
         msg.setHeader("Content-Transfer-Encoding","base64");
         Transport.send(msg);
         return true;
      }
      catch(AddressException e)
      {
         // AddressException extends MessagingException, so this catch must stay above the next
         // one. Both build the same exception, log it here and then rethrow it, so callers get an
         // error that is already logged.
         BaseException be = new BaseException(16780437, 251658417);
         be.getErrorMessage().addArgument(e.getLocalizedMessage());
         Logger.log(be.getErrorMessage());
         throw be;
      }
      catch(MessagingException e)
      {
         BaseException be = new BaseException(16780437, 251658417);
         be.getErrorMessage().addArgument(e.getLocalizedMessage());
         Logger.log(be.getErrorMessage());
         throw be;
      }
   }

   /*
    * Setters and getters for all members
    *
    */

   /**
    * get method 
    * @return  A String object specifying a user ID for authentication.
    */
   public String getAuthUser()
   {
      return authUser;
   }

   /**
    * get method 
    * @return  A String object specifying a password for authentication.
    */
   public String getAuthUserPassword()
   {
      return authUserPassword;
   }

   /**
    * get method 
    * @return  A String object specifying a sender address
    */
   public String getFromAddress()
   {
      return fromAddress;
   }

   /**
    * get method 
    * @return  A String object specifying a text string as message of the mail
    */
   public String getMessage()
   {
      return message;
   }

   /**
    * get method 
    * @return  A String object specifying a name of the SMTP server
    */
   public String getSmtpHostName()
   {
      return smtpHostName;
   }

   /**
    * get method 
    * @return  A String object specifying a subject of the mail
    */
   public String getSubject()
   {
      return subject;
   }

   /**
    * get method 
    * @return  A String object specifying an email address or addressess 
    * separated by a comma.
    */
   public String getToAddress()
   {
      return toAddress;
   }

   /**
    * Sets user ID for authentication.
    *
    * @param authUser authentication user name or null if the SMTP server
    * does not require authentication.
    */
   public void setAuthUser(String authUser)
   {
      this.authUser = authUser;
   }

   /**
    * Sets password for authentication.
    *
    * @param authUserPassword password for authentication or null if the
    * SMTP server does not require authentication.
    */
   public void setAuthUserPassword(String authUserPassword)
   {
      this.authUserPassword = authUserPassword;
   }

   /**
    * set method 
    * @param fromAddress is the sender address
    */
   public void setFromAddress(String fromAddress)
   {
      this.fromAddress = fromAddress;
   }
   /**
    * set method 
    * @param message is the content of the mail
    */
   public void setMessage(String message)
   {
      this.message = message;
   }
 
   /**
    * set method 
    * @param smtpHostName is the host name of the SMTP server
    */
   public void setSmtpHostName(String smtpHostName)
   {
      this.smtpHostName = smtpHostName;
   }
   
   /**
    * set method 
    * @param subject is the subject of the mail
    */
   public void setSubject(String subject)
   {
      this.subject = subject;
   }
   /**
    * set method 
    * @param toAddress receipient addresses
    */
   public void setToAddress(String toAddress)
   {
      this.toAddress = toAddress;
   }
   /* authenticator class */
   private class SMTPAuthenticator extends javax.mail.Authenticator
   {
         // supplies the configured user and password to the mail session
         protected PasswordAuthentication getPasswordAuthentication()
         {
            // The user and password are read from the fields when the session asks for them, not
            // when the authenticator is created.
            return new PasswordAuthentication(authUser, authUserPassword);
         }

         public PasswordAuthentication getPasswordAuthentication(String u, String p)
         {
            return new PasswordAuthentication(u,p);
         }
 
   }
     
   public boolean isDebug()
   {
      return debug;
   }

   public void setDebug(boolean debug)
   {
      this.debug = debug;
   }

   // host name of the SMTP server
   private String smtpHostName = null;
   
   // user ID for the server authentication
   private String authUser = null;
   
   // password for the server authentication
   private String authUserPassword = null;
      
   // text string as message of the mail
   private String message = null;
   
   // subject of the mail

   private String subject = null;
   
   // sender address
   private String fromAddress = null;
   
   // receipient addresses
   private String toAddress = null;
   
   // Enable mail debugging ?
   private boolean debug = false;

   public static void main (String[] argv) throws Exception
   {
      // Host, subject, message, recipients and sender are all required.
      if (argv.length < 5 )
      {
         System.out.println("Usage: SendMails <host> <subject> <message> <to addresses> <from> [<user> <password>]");
         return;
      }   

      String host = argv[0];
      String subject = argv[1];
      String message = argv[2];
      String to = argv[3];
      String from = argv[4];
      String username = null;
      String password = null;
      // Credentials are used only with exactly seven arguments. Six, or more than seven, send
      // without authentication.
      if (argv.length == 7)
      {
         username = argv[5];
         password = argv[6];
      }
      SendMails mail = new SendMails(host);
      mail.setAuthUser(username);
      mail.setAuthUserPassword(password);
      mail.setDebug(true);
      mail.send(subject,message,from,to);
     
      // Reached only when send did not throw.
      System.out.println("Sucessfully Sent mail to All Users");
     
   }


}
