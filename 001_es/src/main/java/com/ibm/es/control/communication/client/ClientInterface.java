/*
 * Holds one lazily created instance whose constructor registers a controller and a
 * configuration-manager client interface in the registry shared by all ComponentClientInterface
 * objects. getInterface(type, subType) then finds them by their type_subtype key.
 */
package com.ibm.es.control.communication.client;

public class ClientInterface extends ComponentClientInterface {

	private static ClientInterface clientInterface;

	public ClientInterface() {
		super("dummy", "dummy");
		// now add the subcomponents
		ControllerClientInterface controllerInterface = new ControllerClientInterface();
		super.addComponentInterface(controllerInterface);
		ConfigManagerClientInterface configManagerInterface = new ConfigManagerClientInterface();
		super.addComponentInterface(configManagerInterface);
	}
    
    public static ClientInterface getInterface(){
        if(clientInterface == null)
            clientInterface = new ClientInterface();
        return clientInterface;
    }
	public ComponentClientInterface getInterface(String type, String subType){
        return getInterface().getComponentClientInterface(type,subType);
	}
}
