package com.ibm.es.oss;

import java.io.File;
import java.text.NumberFormat;
import com.ibm.es.oss.message.Codes;

/**
 * File helper operations.
 */
public final class Directory {

	/** extension of the temporary file holding the oldest numbered file during a rotation. */
	static final String ROTATE_FILE_POSTFIX = ".0b_1a_2k";

	/**
	 * Rotate file: file.(n-1) -> file.n, ..., file -> file.1 and a new empty file is created.
	 * 
	 * @param file   file to rotate
	 * @param number_of_files  maximum number of files to keep
	 * @return int number of files after the rotation
	 * @throws IOException if the rotation fails
	 */
	public static int rotateFile(File file, int number_of_files)
		throws IOException {
		final int oid = 16780210;
		String file_name = file.getAbsolutePath();

		StringBuffer sbfile_id = new StringBuffer();
		StringBuffer sb_new = new StringBuffer();

		StringBuffer sb_tmp_file_name = new StringBuffer(file_name);

		sb_tmp_file_name.append(ROTATE_FILE_POSTFIX);

		StringBuffer sb_old = new StringBuffer();
		Object o_tmp_file = null;

		Object o_tmp_file_for_del = null;
		int i = 0;
		int no_renamed_files = 0;

		File f = null;
		boolean tmp_renamed = false;
		boolean file_deleted = false;
		int level = 0;

		// check constraints
		if (number_of_files < 1) {
			IOException ioe =
				new IOException(oid, Codes.ES_ERR_INVALID_NUMERIC_PARAMETER);

			ioe.getErrorMessage().addArgument(number_of_files);
			ioe.getErrorMessage().addArgument(2);
			Logger.log(ioe);

			throw ioe;
		}

		if (null == file) {
			IOException ioe =
				new IOException(oid, Codes.ES_ERR_NULL_PARAMETER);

			ioe.getErrorMessage().addArgument(1);
			Logger.log(ioe);

			throw ioe;
		}

		// the oldest numbered file is moved to a tmp file (rotate extension) first,
		// then the numbered files are shifted up by one and the file becomes file.1
		if ((number_of_files > 1) && (true == file.exists())) {
			if (false == file.isFile()) {
				IOException ioe =
					new IOException(oid, Codes.ES_ERR_FILE_NOT_REGULAR);

				ioe.getErrorMessage().addArgument(file_name);
				Logger.log(ioe);

				throw ioe;
			}

			// file.exist is true

			// find the first free numbered file
			for (i = 1; i < number_of_files; i++) {
				sbfile_id.setLength(0);
				sbfile_id.append(file_name);
				sbfile_id.append('.');
				sbfile_id.append(i);

				f = new File(sbfile_id.toString());

				if (true == f.exists()) {
					if (false == f.isFile()) {
						f = null;

						IOException ioe =
							new IOException(oid, Codes.ES_ERR_FILE_NOT_REGULAR);

						ioe.getErrorMessage().addArgument(sbfile_id.toString());
						Logger.log(ioe);

						throw ioe;
					}
				} else
					break;
			}

			// calculated no of files  = (i-1) -> for i=1 -> no_renamed_files=0
			no_renamed_files = i - 1;

			f = null;

			// [i] >= number_of_files indicates that the series of files is full
			// and the highest numbered file has to be dropped
			if (i == number_of_files) {
				// overwrite anyway
				f = new File(sb_tmp_file_name.toString());

				if (true == f.exists()) {
					if (false == f.isFile()) {
						f = null;

						IOException ioe =
							new IOException(oid, Codes.ES_ERR_FILE_NOT_REGULAR);

						ioe.getErrorMessage().addArgument(sbfile_id.toString());
						Logger.log(ioe);

						throw ioe;
					}

					// try to delete the file
					f.delete();
				}

				// move the highest numbered file to the tmp file
				sb_old.setLength(0);
				sb_old.append(sbfile_id.toString());

				renameFile(sb_old.toString(), sb_tmp_file_name.toString());

				tmp_renamed = true;

				no_renamed_files--;
			} else {
				// rename saved file later
				sbfile_id.setLength(0);
				sbfile_id.append(file_name);
				sbfile_id.append('.');
				sbfile_id.append(i);

				f = new File(sbfile_id.toString());
			}

			// numbered files plus the free target plus the new file
			int no_of_files = no_renamed_files + 1 + 1;

			try {
				// set current state to move to INFO
				level = Message.LevelInformational.value;

				for (i = no_renamed_files; i > 0; i--) {
					sb_new.setLength(0);
					sb_new.append(file_name);
					sb_new.append('.');
					sb_new.append(i);

					renameFile(sb_new.toString(), sbfile_id.toString());

					sbfile_id.setLength(0);
					sbfile_id.append(sb_new.toString());
				}

				//set current state to move to WARNING
				level = Message.LevelWarning.value;

				renameFile(file_name, sbfile_id.toString());

				//set current state to move to ERROR
				level = Message.LevelError.value;

				//create new file to append log entries
				file.createNewFile();

				// everything was ok
				level = 0;

				// delete the saved highest numbered file
				if (true == tmp_renamed) {
					try {
						f = new File(sb_tmp_file_name.toString());
						f.delete();
						f = null;
					} catch (Exception e) {
					}

					tmp_renamed = false;
				}
			} catch (java.io.IOException error) {
				if (Message.LevelError.value == level) {
					// reverse the actions after level 1 
					try {
						renameFile(sbfile_id.toString(), file_name.toString());
					} catch (Exception e) {
				}
				}

				if ((Message.LevelError.value == level) ||
				    (Message.LevelWarning.value == level)) {
					for (i = 2;(i <= no_renamed_files); i++) {
					sb_new.setLength(0);
					sb_new.append(file_name);
					sb_new.append('.');
					sb_new.append(i);

					try {
						renameFile(sb_new.toString(), sbfile_id.toString());
					} catch (Exception e) {
				}

					sbfile_id.setLength(0);
					sbfile_id.append(sb_new.toString());
				}
				}

				if (((Message.LevelError.value == level) ||
				    (Message.LevelWarning.value == level) ||
				    (Message.LevelInformational.value == level)) &&
				    (true == tmp_renamed)) {
					try {
						renameFile(sb_tmp_file_name.toString(),
						    sb_old.toString());
					} catch (Exception e) {
				}

					o_tmp_file = null;
					tmp_renamed = false;
				}

				IOException ioe = new IOException(oid, error);
				Logger.log(ioe);

				throw ioe;
			}

			// return values
			return no_of_files;
		} else {
			// the file does not exist or only one file is kept -> simply create it and return 1
			try {
				// only one file is kept, start it anew
				if ((1 == number_of_files) && (true == file.exists()) &&
				    (true == file.isFile())) {
					file.delete();
				}

				file.createNewFile();

				return 1;
			} catch (java.io.IOException e) {
				IOException ioe = new IOException(oid, e);

				Logger.log(ioe);

				throw ioe;
			}
		}
	}

	/**
	 * Renames a file, a failed rename is ignored.
	 * @param old_file_name
	 * @param new_file_name
	 */
	private static void renameFile(String old_file_name, String new_file_name) {
		if (!(new File(old_file_name)).renameTo(new File(new_file_name))) {
		}

		return;
	}

	/**
	 * Test entry: rotateFile fileName maxNoFiles.
	 * 
	 * @param args command line arguments
	 */
	public static void main(String []args) {
		File f = null;
		int i = 0;

		try {
			f = null;
			i = 0;

			if ((args.length == 3) && (args.length != 0) &&
			    (args[0].equals("rotateFile"))) {
				f = new File(args[1]);
				i = NumberFormat.getNumberInstance().parse(args[2]).intValue();

				int numFiles = Directory.rotateFile(f, i);
				System.out.println("No of Files "+numFiles);
			} else
				System.err.println("Directory.test [rotateFile] fileName maxNoFiles");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
