/*
 * Contract for a controllable component: name and status accessors, boolean check, start and stop
 * operations, start and stop permission flags, and a test whether the local node qualifies.
 */
package com.ibm.es.control.util.component;

public interface IComponent {

	public void setStatus(boolean status);

	public boolean isStatus();

	public void setName(String name);

	public String getName();

	public boolean check() throws Exception;

	public boolean stop() throws Exception;

	public boolean start() throws Exception;

	public void setStartable(boolean startable);

	public boolean isStartable();

	public void setStopable(boolean stopable);

	public boolean isStopable();

	public void setValidNodes(String validNodes);

	public boolean isValidNode();

}
