/*
 * Exercises CtrlMessageNameValuePairs from main: it sets, removes and reads values and lists the
 * keys. It then serialises with toBytes, restores into a new instance with fromBytes, and prints
 * the keys and values again for comparison.
 */
package com.ibm.es.control.communication.common.test;

import com.ibm.es.control.communication.common.CtrlMessageNameValuePairs;

public class NameValuePairs {
  
  public static void main(String[] argv) {
    
    CtrlMessageNameValuePairs nvp = new CtrlMessageNameValuePairs();
    
    // Prop0 and Prop5 hold empty strings, so the printouts after the round trip show how empty
    // values come back.
    nvp.setValue("Prop0","");
    nvp.setValue("Prop1","val1");
    nvp.setValue("Prop2","val22");
    nvp.setValue("Prop3","val3");
    nvp.setValue("Prop4","val4");
    nvp.setValue("Prop5","");
    
    nvp.remove("Prop3");
    
    System.out.println("The value for Prop2 is = " + nvp.getValue("Prop2"));
    System.out.println("The value for Prop0 is = " + nvp.getValue("Prop0"));

    String[] keyStr = nvp.keys();
    
    // Print current keys
    System.out.println("Current keys are");
    for (int i = 0; i < keyStr.length; i++) {
      System.out.println ("Key " + (i+1) + " = " + keyStr[i]);
    }
    
    CtrlMessageNameValuePairs nvpNew = new CtrlMessageNameValuePairs();
    byte[] bytes = nvp.toBytes();
    // nvpNew is a fresh instance, so what it prints afterwards comes from the bytes produced by
    // nvp.
    nvpNew.fromBytes(bytes);
    System.out.println("The value for Prop2 in nvpNew is = " + nvpNew.getValue("Prop2"));
    System.out.println("The value for Prop0 in nvpNew is = " + nvpNew.getValue("Prop0"));
    System.out.println("The value for Prop5 in nvpNew is = " + nvpNew.getValue("Prop5"));
    
    keyStr = nvpNew.keys();
    
    System.out.println("=====================================");
    System.out.println("Current keys are in nvpNew are");
    for (int i = 0; i < keyStr.length; i++) {
      System.out.println ("Key " + (i+1) + " = " + keyStr[i] + 
          ", Value = " + nvpNew.getValue(keyStr[i]));
    }
  }

}
