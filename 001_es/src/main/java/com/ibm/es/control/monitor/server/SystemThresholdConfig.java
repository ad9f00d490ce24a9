/*
 * Holds an int fileSystem value and a boolean fileSystemAlert flag, set through the two-argument
 * constructor or the setters; the no-argument constructor leaves them at 0 and false.
 */
package com.ibm.es.control.monitor.server;

public class SystemThresholdConfig {

	private int fileSystem = 0;
	private boolean fileSystemAlert = false;

	public SystemThresholdConfig() {
	}

	public SystemThresholdConfig(int fileSystem, boolean fileSystemAlert) {

		this.fileSystem = fileSystem;
		this.fileSystemAlert = fileSystemAlert;
	}

	public void setFileSystem(int fileSystem) {
		this.fileSystem = fileSystem;
	}

	public void setFileSystemAlert(boolean fileSystemAlert) {
		this.fileSystemAlert = fileSystemAlert;
	}

	public int getFileSystem() {
		return fileSystem;
	}

	public boolean getFileSystemAlert() {

		return fileSystemAlert;
	}
}
