/*
 * Plugin contract; the class loader treats a false init or destroy result as failure.
 */
package com.ibm.es.nuvo.plugin;

public interface MetadataPlugin {
     boolean init();
     boolean destroy();
     boolean execute(MetadataPluginArg mdArg);
}
