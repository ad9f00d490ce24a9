package com.ibm.es.nuvo.crawler.cdsr;

import com.ibm.es.nuvo.logging.ExtendedLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.logging.Level;

/**
 * Keeps all added contexts in a tree and hands them out one by one.
 * A context and its ancestors are returned for closing once no reference
 * and no child remains.
 * 
 */
public class SimpleStoreContextBroker implements StoreContextBroker {
  private static final String COPYRIGHT = "Example Confidential OCO Source Materials Program Number: 5724-V36 (c) Copyright Example Corp. 2006, 2008. All Rights Reserved.The source code for this program is not published or otherwise divested of its trade secrets, irrespective of what has been deposited with the U.S. Copyright Office.";
  private static final ExtendedLogger tracer =
    ExtendedLogger.getLogger("NuvoTracer." + SimpleStoreContextBroker.class.getName());

  // contains all the context from root to leaf.
  private HashMap<Long, TreeElement> map = new HashMap<Long, TreeElement>();
  // outstanding undealt contexts.
  private Stack<TreeElement> stack = new Stack<TreeElement>();

  // ids of the context returned last by next() and its ancestors below the root.
  private List<Long> ancestor = new ArrayList<Long>();
  /**
   * A read-only view of ancestor. It changes on every later next() call, so a caller that needs a
   * snapshot must copy it.
   */
  private List<Long> unmodifiableAncestor = Collections.unmodifiableList(ancestor);

  private static class TreeElement {
    private StoreContext context;
    private TreeElement parent;
    private Set<TreeElement> children = new HashSet<TreeElement>();
    /**
     * Incremented by next() and decremented by exit(); zero means no handout is outstanding.
     */
    private int ref;
  }

  /* (non-Javadoc)
   * @see com.ibm.es.nuvo.crawler.cdsr.StoreContextBroker#add(com.ibm.es.nuvo.crawler.cdsr.StoreContext)
   */
  public void add(StoreContext sc) throws MetadataStoreException {
    Long id = sc.getId();
    StoreContext parentContext = sc.getParent();
    if (tracer.isLoggable(Level.FINER))
      tracer.finer("Add " + id + " " + (parentContext==null ? "root" : parentContext.getId()));

    TreeElement element = new TreeElement();
    // If the parent was never added or has already been removed, this element becomes the root of
    // its own branch.
    TreeElement parent = parentContext == null ? null : map.get(parentContext.getId());
    if (parent != null) {
      parent.children.add(element);
    }
    element.parent = parent;
    element.context = sc;
    map.put(id, element);
    // Contexts leave the stack in last-in, first-out order, so the most recently added context is
    // handed out next.
    stack.push(element);
  }

  /* (non-Javadoc)
   * @see com.ibm.es.nuvo.crawler.cdsr.StoreContextBroker#exit(com.ibm.es.nuvo.crawler.cdsr.StoreContext)
   */
  public Iterator<StoreContext> exit(StoreContext sc) throws MetadataStoreException {
    TreeElement context = map.get(sc.getId());
    context.ref--;
    if (tracer.isLoggable(Level.FINER))
      tracer.finer("Exit " + sc.getId());
    // A context can be closed only with no outstanding handout and no children. Closing it may
    // then free its parent, and so on upward.
    if (context.ref == 0 && context.children.size() == 0) {
      List<StoreContext> list = new ArrayList<StoreContext>();
      while (context != null &&
             context.ref == 0 &&
             context.children.size() == 0 &&
             !stack.contains(context)) {
        if (context.parent !=null) {
          context.parent.children.remove(context); // de-link
        }

        // add elements - branch end to the root of this branch
        map.remove(context.context.getId()); 
        // The list runs from the exited context toward the root, so children come before their
        // parents.
        list.add(context.context);
        context = context.parent;
      }
      
      if (tracer.isLoggable(Level.FINER))
        tracer.finer("Ready to close " + list);
      
      // returns the iterator.
      return list.iterator();
    } else {
      return null;
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.es.nuvo.crawler.cdsr.StoreContextBroker#next()
   */
  public StoreContext next() throws MetadataStoreException {
    StoreContext sc = null;
    TreeElement te = stack.size() == 0 ? null : stack.pop();
    if (te != null) {
      sc = te.context;
      te.ref++;
      sc.enter();
      
      ancestor.clear();
      // The te != te.parent test stops a self-parented element from looping forever. The root
      // itself is never added to ancestor.
      while (te.parent != null && te != te.parent) {
        ancestor.add(te.context.getId());
        te = te.parent;
      }
    }
    
    if (tracer.isLoggable(Level.FINER))
      tracer.finer("Next " + sc);

    return sc;
  }

  /* (non-Javadoc)
   * @see com.ibm.es.nuvo.crawler.cdsr.StoreContextBroker#getAncestor()
   */
  @Deprecated
  public List<Long> getAncestor() {
    return unmodifiableAncestor;
  }
}
