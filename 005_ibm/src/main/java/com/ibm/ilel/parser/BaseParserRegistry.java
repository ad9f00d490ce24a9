package com.ibm.ilel.parser;

import com.ibm.ilel.parser.config.ParserConfig;
import com.ibm.ilel.parser.config.ParserServiceConfig;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of ParserRegistry<br>
 */
public class BaseParserRegistry implements ParserRegistry {

  /** copyright string **/
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. 5724-V36 (c) Copyright Example Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /** Parser id of the built-in empty parser. **/
  public static final String EMPTY_PARSER_ID = "_empty"; //$NON-NLS-1$

  /** configuration of this object.*/
  private ParserServiceConfig config;

  /** parser pools map. key is parser id.*/
  private Map<String, ParserPool> parsers;
  /** parsers currently handed out, mapped to their parser id. **/
  private Map<Parser, String> borrowedParsers;
  /** registation errors **/
  private Map<String, Throwable> erroredParsers;

  /**
   * Registration runs in the constructor. Failures do not throw; they are collected for
   * listNotRegisteredParserIds.
   */
  public BaseParserRegistry(ParserServiceConfig config) {
    this.parsers = new HashMap<String, ParserPool>();
    this.borrowedParsers = new HashMap<Parser, String>();
    this.erroredParsers = new HashMap<String, Throwable>();
    this.config = config;
    this.register();
  }

  @SuppressWarnings("synthetic-access")
  private void register() {
    for (Map.Entry<String, ? extends ParserConfig> entry : this.config.getParserConfigurations().entrySet()) {
      String name = entry.getKey();
      ParserConfig cpc = entry.getValue();
      // Get factory object
      String factoryClassName = cpc.getFactoryClassName();
      ParserFactory factory = null;
      try {
        // A failure at any step is recorded under the parser name and that parser is skipped; the
        // remaining configurations still register.
        factory = BaseParserRegistry.newParserFactory(factoryClassName, true);
      } catch (ParserException e) {
        this.erroredParsers.put(name, e);
        // no parser factory for the parser.
      }

      if (factory != null) {
        Parser parser = null;
        try {
          // This instance decides the pool type. A thread safe one becomes the shared instance;
          // otherwise the pool creates its own parsers from the factory.
          parser = factory.createParser();
        } catch (ParserException e) {
          this.erroredParsers.put(name, e);
        }

        if (parser != null) {
          try {
            ParserPool pool = parser.isThreadSafe() ? new SharedParserPool(parser, cpc, factory) : new DefaultParserPool(cpc, factory);
            this.parsers.put(name, pool);
          } catch (ParserException e) {
            this.erroredParsers.put(name, e);
          }
        }
      }
    }

    // register empty parser
    try {
      // The empty parser is put last, so a configured parser named EMPTY_PARSER_ID is replaced by
      // it.
      ParserFactory emptyParserFactory = new EmptyParserFactory();
      Parser emptyParser = emptyParserFactory.createParser();
      // The empty parser is opened with a null configuration.
      this.parsers.put(BaseParserRegistry.EMPTY_PARSER_ID, new SharedParserPool(emptyParser, null, emptyParserFactory));
    } catch (ParserException e) {
      this.erroredParsers.put(BaseParserRegistry.EMPTY_PARSER_ID, e);
    }
  }

  @Override
  @SuppressWarnings("synthetic-access")
  public Parser acquire(String id) {
    // An unknown id, a pool timeout or a failed creation all return null.
    ParserPool pool = this.parsers.get(id);
    if (pool != null) {
      Parser parser = pool.acquire();
      if (parser != null) {
        // Records the id of the pool a parser came from so that release can find that pool.
        synchronized (this.borrowedParsers) {
          this.borrowedParsers.put(parser, id);
        }
        return parser;
      }
    }
    return null;
  }

  @Override
  @SuppressWarnings("synthetic-access")
  public void release(Parser parser) {
    // return to its pool, or close it if it is unknown.
    if (parser != null) {
      synchronized (this.borrowedParsers) {
        // Parsers not recorded here are closed instead of pooled.
        String id = this.borrowedParsers.get(parser);
        if (id != null) {
          ParserPool pool = this.parsers.get(id);
          pool.release(parser);
          // A shared instance stays recorded while other callers may still hold it.
          if (!(pool instanceof SharedParserPool)) {
            this.borrowedParsers.remove(parser);
          }
        } else {
          try {
            parser.close();
          } catch (Throwable ignore) {}
        }
      }
    }
  }

  @Override
  @SuppressWarnings("synthetic-access")
  public void dispose() {
    // Outstanding parsers are forgotten, so a later release closes them rather than returning them
    // to a closed pool.
    synchronized (this.borrowedParsers) {
      this.borrowedParsers.clear();
    }

    Iterator<String> keys = this.parsers.keySet().iterator();
    while (keys.hasNext()) {
      String key = keys.next();
      // Every pool is closed even if another fails, because close errors are swallowed.
      BaseParserRegistry.closeParserForce(this.parsers.get(key));
    }

    this.parsers.clear();
  }

  @Override
  public Map<String, Throwable> listNotRegisteredParserIds() {
    // Read-only view; callers cannot change the recorded errors.
    return Collections.unmodifiableMap(this.erroredParsers);
  }

  /**
   * force close a parser pool.
   * @param pool parser pool
   */
  private static final void closeParserForce(ParserPool pool) {
    if (pool != null) {
      try {
        pool.close();
      } catch (ParserException ignore) {
      }
    }
  }

  /**
   * Create a parser factory.
   * @param factoryClassName class name of factory
   * @param doInitialize if true, invoke initialize of the factory.
   * @return parser factory object
   * @throws ParserException if the factory class cannot be loaded or instantiated.
   */
  private static final ParserFactory newParserFactory(String factoryClassName, boolean doInitialize) throws ParserException {
    ParserFactory factory = null;
    // A null class name yields a null factory without an error, and register then skips that
    // parser without recording anything.
    if (factoryClassName != null) {
      try {
        // The factory class needs an accessible no-argument constructor.
        factory = (ParserFactory) Class.forName(factoryClassName).newInstance();
      } catch (IllegalAccessException e) {
        throw new ParserException(e);
      } catch (InstantiationException e) {
        throw new ParserException(e);
      } catch (ClassNotFoundException e) {
        throw new ParserException(e);
      }
    }
    if (factory != null && doInitialize) {
      factory.initialize();
    }
    return factory;
  }

  @Override
  public ParserHandler decorate(String parserId, ParserHandler handler) {
    ParserPool pool = this.parsers.get(parserId);
    if (pool != null) {
      // The pool's factory may wrap the handler. Unknown ids return the handler unchanged.
      handler = pool.getParserFactory().decorateParserHandler(handler);
    }
    return handler;
  }

  @Override
  public Set<String> listRegisteredParserIds() {
    // Read-only view of the registered ids, including EMPTY_PARSER_ID when its registration
    // succeeded.
    return Collections.unmodifiableSet(this.parsers.keySet());
  }

  /**
   * <b>Default parser pool implementation class</b> <br>
   * This class pools instances of parsers that are not thread safe.
   */
  private static class DefaultParserPool implements ParserPool {

    /** maximum allowable parser numbers **/
    private static final String PROP_MAX_POOL_SIZE = "pool.size"; //$NON-NLS-1$

    /** last wait timeout in msec **/
    private static final String PROP_MAX_POOL_WAIT = "pool.wait"; //$NON-NLS-1$

    /** 6 **/
    private static final int DEFAULT_POOL_SIZE = 6;

    /** 10 min by default **/
    private static final int DEFAULT_POOL_WAIT = 10 * 60 * 1000;


    /** parser configuration which indicates factory name. **/
    private ParserConfig parserConfig;

    /** returned parser cabinet **/
    private List<Parser> pooledParsers;

    /** current instantiated parser **/
    private int count;

    /** maxumum pool size **/
    private int maxSize = DEFAULT_POOL_SIZE;

    /** maximum wait time  **/
    private int maxWait = DEFAULT_POOL_WAIT;

    /** parser factory **/
    private ParserFactory factory;

    /**
     * constructor
     * @param config parser configuration
     * @param factory parser factory
     * @throws ParserException error
     */
    DefaultParserPool(ParserConfig config, ParserFactory factory) throws ParserException {
      this.parserConfig = config;
      this.factory = factory;
      this.pooledParsers = new LinkedList<Parser>();
      // One parser is created and opened eagerly, so a failing factory or open fails the pool
      // during registration.
      this.pooledParsers.add(this.newInstance());
      try {
        // Missing, non-numeric or below-1 values fall back to 6.
        this.maxSize = Integer.parseInt(config.getProperties().getProperty(DefaultParserPool.PROP_MAX_POOL_SIZE));
      } catch (Throwable ignore) {
      }
      if (this.maxSize < 1) {
        this.maxSize = DefaultParserPool.DEFAULT_POOL_SIZE;
      }
      try {
        // Missing, non-numeric or negative values fall back to ten minutes. 0 is kept and means no
        // waiting.
        this.maxWait = Integer.parseInt(config.getProperties().getProperty(DefaultParserPool.PROP_MAX_POOL_WAIT));
      } catch (Throwable ignore) {
      }
      if (this.maxWait < 0) {
        this.maxWait = DefaultParserPool.DEFAULT_POOL_WAIT;
      }
    }

    /**
     * Get a parser from pool.<br>
     *
     * If parser is in pool then this method returns the parser
     * If there is no parser in pool and the pool reach the max size then this method waits up to maxWait for a parser to be released, and returns null on timeout or interruption <br>
     * If there is no parser in pool and the pool does not reach the max size then the parser will be created and returned.<br>
     * If there is error to create a parser then null will be returned.
     *
     * @return parser
     *
     */
    @SuppressWarnings("null")
    @Override
    public Parser acquire() {
      synchronized (this.pooledParsers) {
        if (this.pooledParsers.size() == 0) {
          // count only grows, so at most maxSize parsers are ever created by this pool.
          if (this.count >= this.maxSize) {
            // wait until a parser is released.
            long start = System.currentTimeMillis();
            // Loops to survive spurious wakeups, recomputing the time left from start. For
            // example, maxWait 600000 with 250000 elapsed waits up to 350000 more.
            while (this.pooledParsers.size() == 0) {
              try {
                long interval = (start + this.maxWait) - System.currentTimeMillis();
                if (interval > 0) {
                  this.pooledParsers.wait(interval);
                } else {
                  break;
                }
              } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting; the caller gets null if the pool
                // is still empty.
                Thread.currentThread().interrupt();
                break;
              }
            }
            if (this.pooledParsers.size() == 0) {
              return null;
            } else {
              return this.pooledParsers.remove(0);
            }
          } else {
            // create a new parser
            try {
              // Creation runs under the pool lock, so other acquirers block while a parser is
              // created and opened.
              return newInstance();
            } catch (ParserException e) {
              return null;
            }
          }
        } else {
          return this.pooledParsers.remove(0);
        }
      }
    }

    /**
     * release a parser to pool
     *
     * @param parser parser
     */
    @Override
    public void release(Parser parser) {
      synchronized (this.pooledParsers) {
        this.pooledParsers.add(parser);
        // One parser was added, so waking one waiter is enough.
        this.pooledParsers.notify();
      }
    }

    /**
     * terminator
     */
    @Override
    public void close() throws ParserException {
      // Closes the parsers currently in the pool, then terminates the factory.
      for (Parser parser : this.pooledParsers) {
        try {
          parser.close();
        } catch (ParserException ignore) {}
      }
      this.factory.terminate();
    }

    /**
     * create a new instancee from config and register.
     *
     * @return created parser
     * @throws ParserException error from parser
     */
    private Parser newInstance() throws ParserException {
      Parser parser = this.factory.createParser();
      if (parser != null) {
        // count rises only after open succeeds. An open failure propagates and is not counted.
        parser.open(this.parserConfig);
        this.count++;
        return parser;
      } else {
        return parser;
      }
    }

    @Override
    public ParserFactory getParserFactory() {
      return this.factory;
    }

  }

  private static class SharedParserPool implements ParserPool {

    /** parser instance **/
    private Parser instance;

    /** parser factory **/
    private ParserFactory factory;

    /**
     * Accepts only thread safe parsers. The single instance is opened once here and handed to
     * every caller.
     */
    public SharedParserPool(Parser parser, ParserConfig config, ParserFactory factory) throws ParserException {
      if (!parser.isThreadSafe()) {
        throw new IllegalArgumentException("This parser is not thread safe." + parser.getClass().getName()); //$NON-NLS-1$
      }
      this.instance = parser;
      parser.open(config);
      this.factory = factory;
    }

    @Override
    public Parser acquire() {
      // Every caller gets the same instance; this never blocks or returns null.
      return this.instance;
    }

    @Override
    public void close() throws ParserException {
      try {
        this.instance.close();
      } catch (ParserException ignore) {
      }
      this.factory.terminate();
    }

    @Override
    public ParserFactory getParserFactory() {
      return this.factory;
    }

    @Override
    public void release(Parser parser) {
      // Nothing to return. The instance stays open until close.
      return;
    }

  }

  interface ParserPool {

    Parser acquire();

    /**
     * get the factory object which creates parser instances in this object, for decoration.
     * @return factory object
     */
    ParserFactory getParserFactory();

    /**
     * release this parser instance back to the pool.
     *
     * @param parser parser
     */
    void release(Parser parser);

    /**
     * close this object.
     *
     * @throws ParserException error
     */
    void close() throws ParserException;

  }


}
