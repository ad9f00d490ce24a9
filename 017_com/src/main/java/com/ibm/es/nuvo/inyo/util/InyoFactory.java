/*
 * Abstract base for factories that hand out and remove InyoHandler instances keyed by a Hashtable
 * of request data, and shut them down. The constructor seeds the debug and profile flags from
 * InyoUtil, and the setters let callers override them later.
 */
package com.ibm.es.nuvo.inyo.util;

import java.util.Hashtable;

  public abstract class InyoFactory implements InyoConstants{

   public InyoFactory(){
     // sourceClass is static, so it is already set here even though it is declared below the
     // constructor.
     InyoTracer.entering(sourceClass, "InyoFactory");
    debug = InyoUtil.checkDebugOn();
    profile = InyoUtil.checkProfileOn();
    InyoTracer.exiting(sourceClass, "InyoFactory");
  }

  protected boolean debug;
  protected boolean profile;
  private static final String sourceClass  = InyoFactory.class.getName(); 
  public abstract InyoHandler getHandler(Hashtable data) throws InyoException;
  public abstract void removeHandler(Hashtable data) throws InyoException;

  public void setDebugState(boolean deb){
    InyoTracer.entering(sourceClass, "setDebugState");
    debug = deb;
    InyoTracer.exiting(sourceClass, "setDebugState");

  }

  public void setProfileState(boolean prof){
    InyoTracer.entering(sourceClass, "setProfileState");
    profile = prof;
    InyoTracer.exiting(sourceClass, "setProfileState");
  }

  public abstract void shutdown() throws InyoException;

   public static void main(String args[]) {

  }

}
