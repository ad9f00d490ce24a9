package com.ibm.es.nuvo.inyo.util;

import com.ibm.es.nuvo.common.ExtendedException;
import com.ibm.es.nuvo.common.Message;
import com.ibm.siapi.SiapiException;

import java.util.Locale;
import java.util.logging.Level;

/**
 * Adds an optional severity level and locale name to ExtendedException. Both stay null unless a
 * constructor or setter supplies them.
 */
public class InyoException extends ExtendedException {
  private Level level = null;
  private static final long serialVersionUID = -2324240053718228317L;
  private String locale;
  
  /**
   * Constructor for InyoException from a message.
   * 
   */
  public InyoException(Message message) {
    super(message);
  }
  
  /**
   * Constructor for InyoException from a message and level.
   * 
   */
  public InyoException(Level level, Message message) {
    // The delegated constructor leaves level null, so it is set afterwards.
    this(message);
    this.level = level;
  }
  
  /**
   * Constructor for InyoException from a message and cause.
   * 
   */
  public InyoException(Message message, Throwable cause) {
    super(message, cause);
  }
  
  /**
   * Constructor for InyoException from a message, level and cause.
   * 
   */
  public InyoException(Level level, Message message, Throwable cause) {
    this(message, cause);
    this.level = level;
  }
    
  /**
   * False unless a constructor taking a Level was used.
   */
  public boolean isLevelSet() {
    return (level != null);
  }

  public Level getLevel() {
    return level;
  }
  
  /**
   * Constructor for InyoException.
   * 
   */
  public InyoException(Message message, String locale) {
    super(message);
    this.locale = locale;
  }
  
  /**
   * Constructor for InyoException.
   * 
   */
  public InyoException(Level level, Message message, String locale) {
    this(message, locale);
    this.level = level;
  }
  
  /**
   * Constructor for InyoException.
   * @param message the message.
   * @param cause the cause of this error.
   */
  public InyoException(String message, Throwable cause) {
    super(message, cause);
    this.locale = null;
  }
  
  /**
   * Constructor for InyoException.
   * @param message the message.
   * @param cause the cause of this error.
   * @param level the severity of the exception.
   */
  public InyoException(Level level, String message, Throwable cause) {
    this(message, cause);
    this.level = level;
  }
  
  /**
   * Constructor for InyoException.
   * @param message the message.
   * @param cause the cause of this error.
   * @param locale the locale to localize this error.
   */
  public InyoException(String message, Throwable cause, String locale) {
    super(message, cause);
    this.locale = locale;
  }
  
  /**
   * Constructor for InyoException.
   * @param message the message.
   * @param cause the cause of this error.
   * @param locale the locale to localize this error.
   * @param level the severity of the exception.
   */
  public InyoException(Level level, String message, Throwable cause, String locale) {
    this(message, cause, locale);
    this.level = level;
  }
  
  /**
   * Constructor for InyoException.
   * @param message the message.
   */
  public InyoException(String message) {
    super(message);
  }
  
  /**
   * Constructor for InyoException.
   * @param message the message.
   * @param level the severity of the exception.
   */
  public InyoException(Level level, String message) {
    super(message);
    this.level = level;
  }
  
  /**
   * Constructs a new <tt>InyoException</tt> with the non-localized message and cause of the passed in <tt>ExtendedException</tt>.
   * @param e the extended exception to copy
   */
  public InyoException(ExtendedException e) {
    // Only the non-localized message and the cause are copied. Level and locale are not, even when
    // e is itself an InyoException.
    super(e.getNonLocalizedMessage(), e.getCause());
  }
  
  /**
   * Constructs a new <tt>InyoException</tt> with the non-localized message and cause of the passed in <tt>ExtendedException</tt>.
   * @param level the severity of the exception
   * @param e the extended exception to copy
   */
  public InyoException(Level level, ExtendedException e) {
    this(e);
    this.level = level;
  }
  
  /**
   * Constructs a new <tt>InyoException</tt> with the message and cause of the passed in <tt>SiapiException</tt>.
   * @param e the siapi exception to copy
   */
  public InyoException(SiapiException e) {
      // Copies getMessage and the cause. The new exception gets no level or locale.
      super(e.getMessage(), e.getCause());
  }
  
  /**
   * Constructs a new <tt>InyoException</tt> with the message and cause of the passed in <tt>SiapiException</tt>.
   * @param level the severity of the exception
   * @param e the siapi exception to copy
   */
  public InyoException(Level level, SiapiException e) {
    this(e);
    this.level = level;
  }
  
  /**
   * Constructor for InyoException.
   * @param cause the cause of this error.
   */
  public InyoException(Throwable cause) {
    super(cause);
  }
  
  /**
   * Constructor for InyoException.
   * @param level the severity of the exception
   * @param cause the cause of this error.
   */
  public InyoException(Level level, Throwable cause) {
    this(cause);
    this.level = level;
  }
  
  public void setLocale(String locale) {
    this.locale = locale;

  }
  
  /**
   * A null locale name falls back to the JVM default locale. Otherwise the name is converted by
   * InyoUtil.getLocale.
   */
  public Locale getLocale(){
    Locale myLocale = null;
    if (locale != null){
      myLocale = InyoUtil.getLocale(locale);
    }
    else{
      myLocale = Locale.getDefault();
    }
    return myLocale;
  }


  public static void main(String[] args) {}
}
