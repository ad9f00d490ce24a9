package com.ibm.ilel.parser.messages;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Generic message class used by all entities
 */
public class Message implements Serializable
  {
    /** Direct constructor. Creates a Message from the provided parameters
     * @param code message ID code
     * @param args optional arguments
     */
    public Message (final String code, final Object... args)
      {
        // The array is stored as passed. Varargs calls get a fresh array, but a caller passing an
        // explicit Object[] shares it with this message.
        this.code=code;
        this.args=args;
      }

    /** Returns the messages code
     * @return a String containing the message code
     */
    public String getMessageCode ()
      {
        return code;
      }
    /** Returns the messages args
     * @return a copy of the message arguments
     */
    public Object[] getArgs ()
      {
        // Each call builds a new array, so callers can change the result without affecting this
        // message. The argument objects themselves are shared.
        final List<Object> argList = new ArrayList<Object>(args.length);
        for (final Object o : args)
          {
            argList.add(o);
          }
        return argList.toArray();
      }

    /** Returns the messages text in the current locale.
     * <br>This is just a convenience function for <code>getLocalizedMessage(getMessageCode(), getArgs())</code>
     * @return Strings containing the localized message text
     * @see #getLocalizedMessage(String,Object[])
     */
    public String getLocalizedMessage ()
      {
        // Uses the field directly, so no copy of the arguments is made.
        return getLocalizedMessage(code, args);
      }


    /**
     * Returns the text version of the message specified with message ID 
     * in the default locale.
     * @param key message ID code
     * @param args optional arguments
     * @return a String containing the message text, <code>null</code> if the key is null or has no known prefix
     */
    public static String getLocalizedMessage(final String key, final Object... args)
      {
        // The first letter of the key picks the bundle: "P" for parser, "G" for general, "X" for
        // the X bundle. The match is case-sensitive, so "p12" returns null.
        if (key != null)
          {
                 String message=null;
                if (key.startsWith(Message.PARSER_KEY_PREFIX))
                  {
                    message = Message.parserBundle.getString(key);
                  }
                else if (key.startsWith(Message.GENERAL_KEY_PREFIX))
                  {
                    message = Message.generalBundle.getString(key);
                  }
                else if (key.startsWith(Message.X_KEY_PREFIX))
                  {
                    message = Message.xBundle.getString(key);
                  }
                if ( message != null)
                  {
                    // MessageFormat fills {0}, {1}, ... from args. For example, pattern "Cannot
                    // open {0}" with arg "a.txt" gives "Cannot open a.txt".
                    return MessageFormat.format(message, args);
                  }
          }
        return null;
      }

    /**
     * Keep this fixed so serialized messages stay readable. Serialization also needs every
     * argument to be Serializable.
     */
    private static final long serialVersionUID = -6393741679167988818L;
    private String code;
    private Object[] args;
    /**
     * Bundles load once, at class initialization, in the default locale of that moment.
     */
    private static ResourceBundle parserBundle = ResourceBundle.getBundle("com.ibm.es.nuvo.common.messages.IQQP");
    private static ResourceBundle generalBundle = ResourceBundle.getBundle("com.ibm.es.nuvo.common.messages.IQQG");
    private static ResourceBundle xBundle = ResourceBundle.getBundle("com.ibm.es.nuvo.common.messages.IQQX");
    private static final String PARSER_KEY_PREFIX ="P";
    private static final String GENERAL_KEY_PREFIX ="G";
    private static final String X_KEY_PREFIX ="X";
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
     
  }
