/*
 * Runs a console editor for the entries held by BasicAuth. main loads httpauth.ini from the
 * directory named by the first argument. It then loops, reading each line into the shared
 * s_command and dispatching it on its first letter. When the loop ends, it writes every entry back
 * to the same file in encrypted form.
 */
package com.ibm.es.wc.http;

import com.ibm.es.oss.BaseException;
import com.ibm.es.oss.Cryption;
import com.ibm.es.wc.net.CURL;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class HTTPBasicAuthEdit
{
	private static void _load(String p_dirPath) throws IOException
	{
		// With no file, BasicAuth is left as it was, because clear runs only just before a load.
		File f = new File(p_dirPath, "httpauth.ini");
		if(!f.exists())
			return;

		BasicAuth.clear();
		BasicAuth.load(f);
	}

	private static void _save(String p_dirPath) throws IOException, BaseException
	{
		File f = new File(p_dirPath, "httpauth.ini");
		// FileWriter truncates the file, so the file ends up holding just the entries BasicAuth
		// lists at this point.
		BufferedWriter bw = new BufferedWriter(new FileWriter(f));
		ArrayList al = BasicAuth._getAllAuth();
		for(int j=0; j<al.size(); j++)
		{
			bw.write(((BasicAuth)al.get(j)).toStringEncrypted());
			bw.newLine();
		}
		bw.flush();
		bw.close();
	}

	private static final BufferedReader s_reader = new BufferedReader(new InputStreamReader(System.in));

	private static void _readCommand() throws IOException
	{
		System.out.print("> ");
		System.out.flush();
		s_command = s_reader.readLine();
	}

	private static String s_command = null;

	private static void _execCommand() throws Exception
	{
		if(s_command == null)
			return;

		s_command = s_command.trim();
		if(s_command.length() == 0)
			return;

		String[] fields = s_command.split(",", -1);
		if(fields==null || fields.length < 1)
			return;

		for(int j=0; j<fields.length; j++)
			fields[j] = fields[j].trim();

		String[] subfields = fields[0].split(" ", -1);
		if(subfields==null || subfields.length < 1)
			return;

		for(int j=0; j<subfields.length; j++)
			subfields[j] = subfields[j].trim();

		if(subfields.length > 1)
			fields[0] = subfields[1];

		// Only the first character decides, so "add" works like "a", and any other letter,
		// including ?, shows help.
		switch(subfields[0].charAt(0))
		{
			case 'a':
				_execAdd(fields);
				break;
			case 'b':
				_execBrowse(fields);
				break;
			case 'd':
				_execDelete(fields);
				break;
			case 'q':
				break;
			default:
				_execHelp(fields);
				break;
		}
	}

	private static void _execAdd(String[] fields) throws Exception
	{
		// fields[3] is the password in the help's layout. With fewer than four fields this index
		// throws, and main's loop prints the error and prompts again.
		fields[3] = Cryption.encrypt(fields[3]);
		String line = "";
		for(int j=0; j<fields.length; j++)
			line += (j>0 ? "," : "") + fields[j];
		BasicAuth._addAuth(new BasicAuth(line));
	}

	private static void _execBrowse(String[] fields) throws Exception
	{
		ArrayList al = BasicAuth._getAllAuth();
		for(int j=0; j<al.size(); j++)
			System.out.println(((BasicAuth)al.get(j)).toStringEncrypted());
	}

	private static void _execDelete(String[] fields) throws Exception
	{
		ArrayList al = BasicAuth._getAllAuth();
		BasicAuth a;
		for(int j=0; j<al.size(); j++)
		{
			a = (BasicAuth)al.get(j);
			// Only the first entry whose root URL string equals the target is removed.
			if(a.m_rootURLString.equals(fields[0]))
			{
				BasicAuth._deleteAuth(new CURL(a.m_rootURLString));
				break;
			}
		}
	}

	private static void _execHelp(String[] fields)
	{
		System.out.println("a = add, b = browse, d = delete, q = quit, ? = help\n");
		System.out.println("a target-URL,realm,username,password,reauthentication-URL,ACL");
		System.out.println("b");
		System.out.println("d target-URL");
		System.out.println("q");
		System.out.println("?\n");
	}

	public static void main(String[] args)
	{
		if(args.length < 1)
		{
			System.err.println("usage: ...HTTPBasicAuthEdit config-dir-path");
			System.exit(1);
		}

		try
		{
			_load(args[0]);		// read physically via java.io

			while(true)
			{
				try
				{
					_readCommand();	// read at console
					if(s_command == null)
						break;
					_execCommand();
					// s_command was trimmed in _execCommand, so " q" also ends the loop.
					if(s_command!=null && s_command.length()>0 && s_command.charAt(0)=='q')
						break;
				}
				catch(Exception e)
				{
					System.err.println("Error: " + e.getMessage());
				}
			}

			// Saving happens when the loop ends on q or at end of input. An exception from _load skips both the
			// loop and the save.
			_save(args[0]);		// write physically via java.io
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
