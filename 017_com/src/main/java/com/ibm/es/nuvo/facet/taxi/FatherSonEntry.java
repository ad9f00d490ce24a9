package com.ibm.es.nuvo.facet.taxi;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * FatherSonEntry keeps an entry in the Father-Son table.  Each entry contains
 * a fatherOrdinal, a sonOrdinal and a sonLabel, stored in ENTRY_SIZE bytes.
 * An entry that is read past the end of the file has all three members
 * set to EMPTY.
 */
class FatherSonEntry {
	
	private static final String copyright =
		"Acme Confidential " +
		"OCO Source Materials " +
		"Program Number: 5724-V36 " +
		"(c) Copyright Acme Ltd. 2006, 2008. " +
		"All Rights Reserved." +
		"The source code for this program is not published or " +
		"otherwise divested of its trade secrets, irrespective of " +
		"what has been deposited with the U.S. Copyright Office.";

	int fatherOrdinal;
	int sonOrdinal;
	long sonLabel;
	
	/* Size in bytes of the entry in the file.  */
	public static final int ENTRY_SIZE = 16;
	
	/**
	 * Indicates that this entry is not valid
	 */
	public static final int EMPTY = -1;

	FatherSonEntry() {
		super();
	}
	
	FatherSonEntry(DataInputStream disstream) throws IOException {
		loadEntry(disstream);
	}
	
	FatherSonEntry(int f, int s, long l) {
		fatherOrdinal = f;
		sonOrdinal = s;
		sonLabel = l;
	}

	FatherSonEntry(RandomAccessFile file, int id) throws IOException  {
		super();
		loadEntry(file,id);
	}
	
	/**
	 * Set the members of this object so it represents the
	 * id-th entry in the file.
	 * 
	 * @param file usually the table containing the labels.  This can be
	 * parents or children.
	 * @param id The entry number to get.  Note, this is NOT the 
	 * byte location.
	 * @throws IOException
	 */
	public void loadEntry(RandomAccessFile file, int id) throws IOException {
		// The product is int arithmetic, so id must stay below 134,217,728. For example, id 3
		// takes bytes 48 to 63 and needs a file length of at least 64.
		int location = id*ENTRY_SIZE;
		if (location+ENTRY_SIZE > file.length()) {
			// The int EMPTY is widened to -1L for sonLabel.
			setMembers(EMPTY, EMPTY, EMPTY);
		} else {
			seek(file, location);
			setMembers(file.readInt(), file.readInt(), file.readLong());
		}
	}
	
	/**
	 * Reads the entry at the current file position.
	 * 
	 * @param file
	 * @param id The entry number to get, used only to check the file
	 * length.  Note, this is NOT the byte location.
	 * @throws IOException
	 */
	public void loadEntrySequential(RandomAccessFile file, int id) throws IOException {
		// No seek is done, so the file pointer must already be at entry id, for example right
		// after reading entry id-1.
		int location = id*ENTRY_SIZE;
		if (location+ENTRY_SIZE > file.length()) {
			setMembers(EMPTY, EMPTY, EMPTY);
		} else {
			setMembers(file.readInt(), file.readInt(), file.readLong());
		}
	}
	
	/**
	 * There is no length check here. At end of stream, DataInputStream throws EOFException.
	 */
	public void loadEntry(DataInputStream disstream) throws IOException {
		setMembers(disstream.readInt(), disstream.readInt(), disstream.readLong());
	}
	
	private void seek(RandomAccessFile file, int location) throws IOException {
		file.seek(location);
	}
	
	private void setMembers(int fatherOrdinal, int sonOrdinal, long sonLabel ) {
		this.fatherOrdinal = fatherOrdinal;
		this.sonOrdinal = sonOrdinal;
		this.sonLabel = sonLabel;
	}

	@Override
	public String toString() {
		return "father="+fatherOrdinal+" son="+sonOrdinal+" sonLabel="+sonLabel;
	}

	/**
	 * Fields are written in the order the loaders read them: father, son, then label.
	 */
	public void write(DataOutputStream disstream) throws IOException {
		disstream.writeInt(fatherOrdinal);
		disstream.writeInt(sonOrdinal);
		disstream.writeLong(sonLabel);

	}
}
