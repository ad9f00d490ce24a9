package com.ibm.supa.notes;

public interface NotesConfig {
	/**
	 * Return the the configuration object for the requested nsf
	 * 
	 * @param NSFName
	 *            A String that represent the NSF file !!! without it`s path !!
	 *            i.e - for an NSF located at .../Data/t7.nsf the
	 *            NSFName is 't7.nsf'
	 * @return A NotesNSFConfig object with parsing intsructions for the
	 *         specified nsf
	 */
	public NotesNSFConfig getNotesNSFConfig(String NSFName);
}
