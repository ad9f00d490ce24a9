/*
 * Checks that DataSourceChecker, ResourceManager and ContentsReader each close the root space they
 * opened when opening a subspace beneath it fails. A hand-made root records its open and close
 * calls, and its subspaces throw AdapterException on open. The configuration objects are dynamic
 * proxies that answer only a name and a parent.
 */
package com.ibm.es.nuvo.crawler.adapter.inquire.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ibm.es.nuvo.crawler.adapter.AdapterException;
import com.ibm.es.nuvo.crawler.adapter.Space;
import com.ibm.es.nuvo.crawler.admin.ConfigurationItem;
import com.ibm.es.nuvo.crawler.admin.SpaceConfiguration;
import com.ibm.es.nuvo.crawler.runtime.ResourceManager;
import com.ibm.es.nuvo.crawler.view.internal.ContentsReader;
import java.lang.reflect.Proxy;
import java.util.Collections;
import org.junit.Test;

public class DataSourceCheckerTest {

  /** A configuration item with no settings, named after its space, under the given parent. */
  private static <T> T item(Class<T> type, String name, ConfigurationItem parent) {
    // Every method other than getName and getParent returns an empty map. A call that expects some
    // other return type therefore fails with a ClassCastException.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) ->
        m.getName().equals("getName") ? name : m.getName().equals("getParent") ? parent : Collections.emptyMap()));
  }

  /**
   * Gives the three openResource methods one shape, so each can be passed as a method reference.
   */
  interface Opener {
    Space openResource(SpaceConfiguration config, Space root) throws Exception;
  }

  /** The checker, the crawl runtime and the view each open a space chain the same way. */
  @Test
  public void aSubspaceThatFailsToOpenClosesTheOpenedRoot() throws Exception {
    // The checker is built with all three arguments null, so its openResource must not need them.
    assertOpenFailureClosesRoot(new DataSourceChecker(null, null, null)::openResource);
    assertOpenFailureClosesRoot(new ResourceManager()::openResource);
    assertOpenFailureClosesRoot(new ContentsReader()::openResource);
  }

  private static void assertOpenFailureClosesRoot(Opener opener) throws Exception {
    StringBuilder calls = new StringBuilder();
    Space root = new Space(null, "root", true, false) {
      public void open() { calls.append("open root;"); }
      public void close() { calls.append("close root;"); }
      public Space getSubSpace(String name) {
        // Every subspace, whatever its name, fails on open.
        return new Space(this, name, false, true) {
          public void open() throws AdapterException { throw new AdapterException("no such db"); }
        };
      }
    };
    ConfigurationItem rootConfig = item(ConfigurationItem.class, "root", null);
    try {
      // The db configuration has the root configuration as its parent, so the root space is opened
      // before the db subspace, which throws.
      opener.openResource(item(SpaceConfiguration.class, "db", rootConfig), root);
      fail("opened");
    } catch (AdapterException e) {
      // The exact string requires one open and one close of the root, in that order, and no other
      // recorded call.
      assertEquals("open root;close root;", calls.toString());
    }
  }
}
