/*
 * Lends out reusable HTML parsers: a caller borrows one, uses it, then returns it so the pool can
 * lend it again.
 */
package com.ibm.es.wc.uf;

import com.ibm.es.wc.ds.Pool;
import com.ibm.es.wc.pars.html.HTMLParser;

public class HTMLParserPool extends Pool {

  public HTMLParser borrowParser() throws InterruptedException {
    return (HTMLParser)get();
  }

  public void returnParser(HTMLParser parser) {
    put(parser);
  }

  @Override
public Object newPoolObject() {
    return new HTMLParser();
  }
}
