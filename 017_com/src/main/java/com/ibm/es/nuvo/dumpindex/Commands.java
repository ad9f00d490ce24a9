/*
 * Builds the commands of a console tool for inspecting a Lucene index. Each static factory returns
 * an anonymous Command subclass. Its doExecute parses string arguments, calls one DumpIndexTool
 * method, and prints a header row, a dashed rule and one left-aligned row per result.
 * Command.execute treats a first argument of "?" or "help" as a request for extended usage on out.
 * Otherwise it calls doExecute, where missing or bad arguments send extended usage to err instead.
 * Shared private helpers build the status queries for valid and error documents, drain the
 * DocumentInfo, TermInfo and StoredFields cursors by calling next() before each read, and pad
 * columns with spaces.
 */
package com.ibm.es.nuvo.dumpindex;

import com.ibm.es.nuvo.indexer.DocumentStatus;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import org.apache.lucene.index.Term;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.apache.lucene.search.Query;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.search.WildcardQuery;

/**
 * The class Commands contains several static factory methods to create commands 
 * that can be used to inspect a Lucene index.
 */
class Commands {
	/**
	 * Width of the command-name column in the one-line usage listing. printStringAlignLeft pads a
	 * name with spaces up to this width, so "reconstructDocument" (19 characters) gets one space.
	 * A name of 20 or more characters gets no padding, because the pad count is zero or negative.
	 */
	private static int COMMAND_STRING_WIDTH = 20;

	/**
	 * Create a command to print the number of documents in the index.
	 */
	public static Command numDocs() throws Exception {
		return new Command("numDocs") { //$NON-NLS-1$
			// With no arguments this prints the total count. Otherwise only the first argument is
			// read, and any further arguments are ignored.
			public void doExecute(String[] args, DumpIndexTool indexTool, InputStream in, PrintStream out, PrintStream err) throws Exception {
				if (args.length == 0) {
					int num = indexTool.numDocs();
					if (num == 0)
						out.println("The index does not contain any documents."); //$NON-NLS-1$
					else
						out.println("The index contains "+num+" document(s)."); //$NON-NLS-1$ //$NON-NLS-2$
				}
				else {
					// Lowercasing makes the option case-insensitive, and the lowercased form is
					// also echoed in the message. For example, "VALID" prints "The index contains
					// 3 valid document(s).".
					String option = args[0].toLowerCase();
					int num;
					if (option.equals("deleted")) //$NON-NLS-1$
						num = indexTool.numDeletions();
					else if (option.equals("valid")) //$NON-NLS-1$
						num = indexTool.numHits(Commands.getValidDocsQuery());
					else if (option.equals("error")) //$NON-NLS-1$
						num = indexTool.numHits(getErrorDocsQuery());
					else {
						// An unknown option prints usage to err and writes nothing to out.
						printExtendedUsage(err);
						return;
					}
					
					if (num == 0)
						out.println("The index does not contain "+option+" documents."); //$NON-NLS-1$ //$NON-NLS-2$
					else
						out.println("The index contains "+num+" "+option+" document(s)."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}
			public void printUsage(PrintStream out) {
				// The name is padded to COMMAND_STRING_WIDTH so the descriptions of all commands
				// line up in one column.
				printStringAlignLeft(out, command, COMMAND_STRING_WIDTH);
				out.println("Prints the number of documents in this index."); //$NON-NLS-1$
			}
			public void printExtendedUsage(PrintStream out) {
				out.println(command+" [<option>]"); //$NON-NLS-1$
				out.println("<option> optional: deleted | valid | error"); //$NON-NLS-1$
			}
		};
	}
	
	/**
	 * Create a command to list all documents in the index.
	 */
	public static Command listDocs() throws Exception {
		return new Command("listDocs") { //$NON-NLS-1$
			public void doExecute(String[] args, DumpIndexTool indexTool, InputStream in, PrintStream out, PrintStream err) throws Exception {
				// The header label is padded to 20, the same width used for each ID below, so the
				// Doc ID column aligns with the URIs.
				printStringAlignLeft(out, "Index Doc ID", 20); //$NON-NLS-1$
				out.println("Doc ID"); //$NON-NLS-1$
				out.println("----------------------------------------"); //$NON-NLS-1$
				
				int count = 0;
				DumpIndexTool.DocumentInfo docInfo;
				
				if (args.length == 0) {
					// With no option every document is listed; the boolean is passed to
					// listDocuments as given.
					docInfo = indexTool.listDocuments(true);
				}
				else if (args[0].equalsIgnoreCase("deleted")) { //$NON-NLS-1$
					docInfo = indexTool.listDeletedDocuments();
				}
				else if (args[0].equalsIgnoreCase("valid")) { //$NON-NLS-1$
					// Uses the same valid-documents query that numDocs counts with, so "numDocs
					// valid" and this listing describe the same set.
					docInfo = indexTool.search(Commands.getValidDocsQuery());
				}
				else if (args[0].equalsIgnoreCase("error")) { //$NON-NLS-1$
					docInfo = indexTool.search(Commands.getErrorDocsQuery());
				}
				else {
					printExtendedUsage(err);
					return;
				}
				
				// The count is tallied from the rows actually printed. An empty result still
				// prints the header and "0 doc(s) found.". This loop matches printDocInfo apart
				// from the wording of the summary line.
				while (docInfo.next()) {
					count++;
					// Concatenating with "" turns the numeric ID into a String whose length drives
					// the padding.
					printStringAlignLeft(out, "" + docInfo.getDocumentId(), 20); //$NON-NLS-1$
					out.println(docInfo.getDocumentURI());
				}
				
				out.println("\n" + count + " doc(s) found."); //$NON-NLS-1$ //$NON-NLS-2$
			}
			public void printUsage(PrintStream out) {
				printStringAlignLeft(out, command, COMMAND_STRING_WIDTH);
				out.println("Lists all docs in this index."); //$NON-NLS-1$
			}
			public void printExtendedUsage(PrintStream out) {
				out.println(command+" [<option>]"); //$NON-NLS-1$
				out.println("<option> optional: deleted | valid | error"); //$NON-NLS-1$
			}
		};
	}
	
	/**
	 * Create a command to print the number of documents in which the given term occurs.
	 */
	public static Command hits() throws Exception {
		return new Command("hits") {//$NON-NLS-1$
			public void doExecute(String[] args, DumpIndexTool indexTool, InputStream in, PrintStream out, PrintStream err) throws Exception {
				if (args.length == 0) {
					printExtendedUsage(err);
					return;
				}
				
				int num;
				// With two or more arguments, the first is the field and the second the term;
				// anything after the second is ignored. With one argument, the term is passed
				// without a field. For example, "hits title foo" calls hits("title", "foo").
				if (args.length >= 2)
					num = indexTool.hits(args[0], args[1]);
				else
					num = indexTool.hits(args[0]);
				
				if (num == 0)
					out.println("No documents contain the given term."); //$NON-NLS-1$
				else
					out.println(num + " document(s) found."); //$NON-NLS-1$
			}
			public void printUsage(PrintStream out) {
				printStringAlignLeft(out, command, COMMAND_STRING_WIDTH);
				out.println("Prints the number of documents that contain the given term in any indexed field."); //$NON-NLS-1$
			}
			public void printExtendedUsage(PrintStream out) {
				out.println(command+" [<field>] <term>"); //$NON-NLS-1$
				out.println("<field> optional: term field. If no field is specified then the given term is searched in all indexed fields."); //$NON-NLS-1$
				out.println("<term>: the term to search for in all indexed fields."); //$NON-NLS-1$
			}
		};
	}
	
	/**
	 * Create a command to list the documents in which the given term occurs.
	 */
	public static Command search() throws Exception {
		return new Command("search") {//$NON-NLS-1$
			public void doExecute(String[] args, DumpIndexTool indexTool, InputStream in, PrintStream out, PrintStream err) throws Exception {
				if (args.length == 0) {
					printExtendedUsage(err);
					return;
				}
				
				DumpIndexTool.DocumentInfo docInfo;
				// Same argument convention as hits: an optional field, then the term.
				if (args.length >= 2)
					docInfo = indexTool.search(args[0], args[1]);
				else
					docInfo = indexTool.search(args[0]);
				
				printDocInfo(docInfo, out);
			}
			public void printUsage(PrintStream out) {
				printStringAlignLeft(out, command, COMMAND_STRING_WIDTH);
				out.println("Lists documents that contain the given term."); //$NON-NLS-1$
			}
			public void printExtendedUsage(PrintStream out) {
				out.println(command+" [<field>] <term>"); //$NON-NLS-1$
				out.println("<field> optional: term field. If no field is specified then the given term is searched in all indexed fields."); //$NON-NLS-1$
				out.println("<term>  term text");  //$NON-NLS-1$
			}
		};
	}
	
	/**
	 * Create a command that returns whether a given term occurs in a given document.
	 */
	public static Command docContainsTerm() throws Exception {
		return new Command("docContainsTerm") { //$NON-NLS-1$
			public void doExecute(String[] args, DumpIndexTool indexTool, InputStream in, PrintStream out, PrintStream err) throws Exception {
				// All three arguments are required; with fewer, usage goes to err and the index is
				// not queried.
				if (args.length < 3) {
					printExtendedUsage(err);
					return;
				}

				// Reorders the arguments: the user gives Doc ID, field, term, but the
				// three-argument search receives field, term, then the Doc ID string. For example,
				// "docContainsTerm 42 body foo" calls search("body", "foo", "42"). The answer is
				// the listing: a matching row, or "0 document(s) found.".
				printDocInfo(indexTool.search(args[1], args[2], args[0]), out);
			}
			public void printUsage(PrintStream out) {
				printStringAlignLeft(out, command, COMMAND_STRING_WIDTH);
				out.println("Answers whether the document with the given Doc ID contains the given term."); //$NON-NLS-1$
			}
			public void printExtendedUsage(PrintStream out) {
				out.println(command+" <Doc ID> <field> <term>"); //$NON-NLS-1$
				out.println("<Doc ID>   document ID"); //$NON-NLS-1$
				out.println("<field> term field"); //$NON-NLS-1$
				out.println("<term>  term text");  //$NON-NLS-1$
			}
		};
	}
	
	/**
	 * Shared by search and docContainsTerm. It reads the cursor to its end and counts the rows
	 * printed, because the total is not taken from docInfo.
	 */
	private static void printDocInfo(DumpIndexTool.DocumentInfo docInfo, PrintStream out) throws Exception {
		printStringAlignLeft(out, "Index Doc ID", 20); //$NON-NLS-1$
		out.println("Doc ID"); //$NON-NLS-1$
		out.println("----------------------------------------"); //$NON-NLS-1$
		
		int count = 0;
		while (docInfo.next()) {
			count++;
			printStringAlignLeft(out, "" + docInfo.getDocumentId(), 20); //$NON-NLS-1$
			out.println(docInfo.getDocumentURI());
		}
		
		out.println("\n" + count + " document(s) found."); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	private static Query getValidDocsQuery() {
		// A document counts as valid when it carries DocumentStatus.SUCCESS_TERM, matched as one
		// exact term.
		return new TermQuery(DocumentStatus.SUCCESS_TERM);
	}
	
	private static Query getErrorDocsQuery() {
		// Error candidates are documents whose "_code" field value starts with "4"; the trailing
		// "*" matches any suffix.
		WildcardQuery q1 = new WildcardQuery(new Term("_code","4*")); //$NON-NLS-1$ //$NON-NLS-2$
        BooleanQuery q = new BooleanQuery();
        // The MUST clause supplies the candidates, and the MUST_NOT clause then removes any that
        // also carry the success term. This keeps "error" and "valid" from ever counting the same
        // document.
        q.add(q1, BooleanClause.Occur.MUST);
        q.add(Commands.getValidDocsQuery(), BooleanClause.Occur.MUST_NOT);
		return q;
	}
	
	/**
	 * Create a command to print the most frequently used terms in the index or in a given document.
	 */
	public static Command topTerms() throws Exception {
		return new Command("topTerms") {//$NON-NLS-1$
			public void doExecute(String[] args, DumpIndexTool indexTool, InputStream in, PrintStream out, PrintStream err) throws Exception {
				if (args.length == 0) {
					printExtendedUsage(err);
					return;
				}
				
				int num;
				try {
					// The first argument must be an integer term count; surrounding spaces are
					// trimmed. A non-numeric value prints usage to err. Zero or negative counts
					// are passed on unchanged.
					num = Integer.parseInt(args[0].trim());
				}
				catch (NumberFormatException nfe) {
					printExtendedUsage(err);
					return;
				}
				
				DumpIndexTool.TermInfo termInfo;
				// A single argument asks for the top terms of the whole index.
				if (args.length == 1) { // Expect top term dump of a complete index
					termInfo = indexTool.getTopTerms(num);
				}
				else { // Expect top term dump of a given document
					// -1 marks "not a number". If the second argument parses as an integer it is
					// used as an index doc ID; otherwise it is passed as a string. For example,
					// "topTerms 10 7" calls getTopTerms(7, 10), and "topTerms 10 abc" calls
					// getTopTerms("abc", 10). A literal "-1" also takes the string path.
					int docID = -1;
					
					try {
						docID = Integer.parseInt(args[1].trim());
					}
					catch (NumberFormatException nfe) {
						docID = -1;
					}
					
					if (docID == -1)
						termInfo = indexTool.getTopTerms(args[1], num);
					else
						termInfo = indexTool.getTopTerms(docID, num);
				}
				
				// Term listings use a 15-character frequency column, narrower than the 20 used for
				// document IDs.
				printStringAlignLeft(out, "Doc Frequency", 15); //$NON-NLS-1$
				out.println("Field:Term"); //$NON-NLS-1$
				out.println("----------------------------------------"); //$NON-NLS-1$
				
				int count = 0;
				while (termInfo.next()) {
					count++;
					printStringAlignLeft(out, "" + termInfo.getDocFreq(), 15); //$NON-NLS-1$
					// Each row shows the document frequency, then the field and term text joined
					// by a colon, e.g. "body:index".
					out.println(termInfo.getField() + ":" + termInfo.getTermText()); //$NON-NLS-1$
				}
				
				out.println("\n" + count + " term(s) found.");  //$NON-NLS-1$ //$NON-NLS-2$
			}
			public void printUsage(PrintStream out) {
				printStringAlignLeft(out, command, COMMAND_STRING_WIDTH);
				out.println("Prints the most frequent terms of the index or of a particular document.");  //$NON-NLS-1$
			}
			public void printExtendedUsage(PrintStream out) {
				out.println(command+" <number of terms> [<Doc ID>]"); //$NON-NLS-1$
				out.println("<number of terms> the max. number of terms to print"); //$NON-NLS-1$
				out.println("<Doc ID> optional: the document ID of the document to print the most frequent terms for");  //$NON-NLS-1$
			}
		};
	}
	
	/**
	 * Create a command to print all terms in the index dictionary.
	 */
	public static Command dumpDict() throws Exception {
		return new Command("dumpDict") {//$NON-NLS-1$
			public void doExecute(String[] args, DumpIndexTool indexTool, InputStream in, PrintStream out, PrintStream err) throws Exception {
				printStringAlignLeft(out, "Doc Frequency", 15); //$NON-NLS-1$
				out.println("Field:Term"); //$NON-NLS-1$
				out.println("----------------------------------------"); //$NON-NLS-1$
				
				String field;
				// Without an argument the field is null, and the usage text presents the field as
				// an optional filter. Extra arguments beyond the first are ignored.
				if (args.length >= 1)
					field = args[0];
				else
					field = null;
				
				int count = 0;
				
				// The header is printed before the dictionary is read. If dumpDictionary throws,
				// the header remains on out without any rows or count.
				DumpIndexTool.TermInfo termInfo = indexTool.dumpDictionary(field);
				while (termInfo.next()) {
					count++;
					printStringAlignLeft(out, "" + termInfo.getDocFreq(), 15); //$NON-NLS-1$
					out.println(termInfo.getField() + ":" + termInfo.getTermText()); //$NON-NLS-1$
				}
				
				out.println("\n" + count + " term(s) found.");  //$NON-NLS-1$ //$NON-NLS-2$
			}
			public void printUsage(PrintStream out) {
				printStringAlignLeft(out, command, COMMAND_STRING_WIDTH);
				out.println("Prints all terms in the index dictionary.");  //$NON-NLS-1$
			}
			public void printExtendedUsage(PrintStream out) {
				out.println(command+" [<field>]"); //$NON-NLS-1$
				out.println("<field> optional: only lists terms for the given field");  //$NON-NLS-1$
			}
		};
	}
	
	/**
	 * Create a command to determine whether a given document is deleted in the index.
	 */
	public static Command isDeleted() throws Exception {
		return new Command("isDeleted") { //$NON-NLS-1$
			public void doExecute(String[] args, DumpIndexTool indexTool, InputStream in, PrintStream out, PrintStream err) throws Exception {
				if (args.length == 0) {
					printExtendedUsage(err);
					return;
				}
				
		        try {
		            // The Doc ID is passed as the raw string, not parsed as an integer.
		            boolean deleted = indexTool.isDeleted(args[0]);
		            // The message is built in pieces so "not " is inserted only for live
		            // documents, e.g. "Document with Doc ID '5' is not deleted.".
		            out.print("Document with Doc ID '"+args[0]+"' is "); //$NON-NLS-1$ //$NON-NLS-2$
		            if (!deleted) out.print("not "); //$NON-NLS-1$
		            out.println("deleted."); //$NON-NLS-1$
				}
				catch (DumpIndexException e)
				{
					// Only DumpIndexException is reported as a missing document, on out. Any other
					// exception propagates out of doExecute.
					out.println("No document with Doc ID '"+args[0]+"' found.");  //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			public void printUsage(PrintStream out) {
				printStringAlignLeft(out, command, COMMAND_STRING_WIDTH);
				out.println("Prints, for a given Doc ID, if the corresponding document is deleted.");  //$NON-NLS-1$
			}
			public void printExtendedUsage(PrintStream out) {
				out.println(command+" <Doc ID>"); //$NON-NLS-1$
				out.println("<Doc ID> the document ID of the document to check");  //$NON-NLS-1$
			}
		};
	}
	
	/**
	 * Create a command to dump the payloads associated with a set of terms in a field. 
	 */
	public static Command dumpPayloads() throws Exception {
		return new Command("dumpPayloads") { //$NON-NLS-1$
			public void doExecute(String[] args, DumpIndexTool indexTool, InputStream in, PrintStream out, PrintStream err) throws Exception {
				if (args.length < 2) {
					printExtendedUsage(err);
					return;
				}
				
				// The first argument is the field, and every later argument is a term. For
				// example, "dumpPayloads body a b" gives field "body" and terms {"a", "b"}, so at
				// least two arguments are required.
				String fieldName = args[0];
				String[] terms = new String[args.length-1];
				for (int j=0; j<terms.length; j++)
					terms[j] = args[j+1];
				
		        // The label column is 30 wide because each label combines field, term, doc ID and
		        // position. The same width is passed to printStoredFields so the values line up
		        // under "Payloads".
		        printStringAlignLeft(out, "Field:Term:DocID:Pos", 30); //$NON-NLS-1$
		        out.println("Payloads"); //$NON-NLS-1$
		        out.println("----------------------------------------"); //$NON-NLS-1$

		        try {
		            DumpIndexTool.StoredFields fields = indexTool.dumpPayloads(fieldName, terms);
			        printStoredFields(out, fields, 30);
				}
				catch (DumpIndexException e)
				{
					// On failure the stack trace is written by printStackTrace, which goes to
					// System.err rather than the err stream passed in, and the short message goes
					// to out.
					e.printStackTrace();
					out.println("Error dumping payloads for "+fieldName+"."); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			public void printUsage(PrintStream out) {
				printStringAlignLeft(out, command, COMMAND_STRING_WIDTH);
				out.println("Dumps the payloads associated with terms in a field.");  //$NON-NLS-1$
			}
			public void printExtendedUsage(PrintStream out) {
				out.println(command+" <field> <term>..."); //$NON-NLS-1$
				out.println("<field>     the field whose term(s) are of interest.");  //$NON-NLS-1$
				out.println("<term>...   one or more terms whose payloads are of interest.");  //$NON-NLS-1$
			}
		};
	}
	
	/**
	 * Create a command to dump the TokenVectors of a given document.
	 */
	public static Command dumpTokenVector() throws Exception {
		return new Command("dumpTokenVector") { //$NON-NLS-1$
			public void doExecute(String[] args, DumpIndexTool indexTool, InputStream in, PrintStream out, PrintStream err) throws Exception {
				if (args.length == 0) {
					printExtendedUsage(err);
					return;
				}
				
				// read mode: 1 = INDEXER, 2 = SUMMARY
				int mode = 1;
				// The read mode comes from the second argument and is matched case-sensitively.
				// INDEXER and PRINT both select mode 1, SUMMARY selects mode 2, and anything else
				// prints usage to err. Without a second argument, mode 1 is used.
				if (args.length > 1) {
					if (args[1].equals("INDEXER")) mode = 1; //$NON-NLS-1$
					else if (args[1].equals("SUMMARY")) mode = 2; //$NON-NLS-1$
					else if (args[1].equals("PRINT")) mode = 1;//$NON-NLS-1$
					else {
						printExtendedUsage(err);
						return;
					}
				}
				
		        printStringAlignLeft(out, "Field", 20); //$NON-NLS-1$
		        out.println("Value"); //$NON-NLS-1$
		        out.println("----------------------------------------"); //$NON-NLS-1$

		        try {
		            // The first argument is passed as a string. A DumpIndexException is reported
		            // on out as a document that was not found.
		            DumpIndexTool.StoredFields fields = indexTool.dumpTokenVector(args[0], mode);
			        printStoredFields(out, fields);
				}
				catch (DumpIndexException e)
				{
					out.println("No document with URI '"+args[0]+"' found.");//$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			public void printUsage(PrintStream out) {
				printStringAlignLeft(out, command, COMMAND_STRING_WIDTH);
				out.println("Dumps the TokenVectors of the document with the given Doc ID"); //$NON-NLS-1$
			}
			public void printExtendedUsage(PrintStream out) {
				out.println(command+" <Doc ID> [<read mode>]"); //$NON-NLS-1$
				out.println("<Doc ID>       the Doc ID of the document to dump the TokenVectors for."); //$NON-NLS-1$
				out.println("<read mode> optional: read mode used for dumping the TokenVectors."); //$NON-NLS-1$
				out.println("            Possible values: INDEXER, SUMMARY. If omitted, mode INDEXER is used.");  //$NON-NLS-1$
			}
		};
	}
	
	/**
	 * Create a command to dump the stored fields of a given document.
	 */
	public static Command dumpStoredFields() throws Exception {
		return new Command("dumpStoredFields") { //$NON-NLS-1$
			public void doExecute(String[] args, DumpIndexTool indexTool, InputStream in, PrintStream out, PrintStream err) throws Exception {
				if (args.length == 0) {
					printExtendedUsage(err);
					return;
				}
				
		        printStringAlignLeft(out, "Field", 20); //$NON-NLS-1$
		        out.println("Value"); //$NON-NLS-1$
		        out.println("----------------------------------------"); //$NON-NLS-1$

		        // Same parse-or-string choice as topTerms. A numeric argument selects the int
		        // overload, and anything that fails to parse keeps -1 and selects the String
		        // overload.
		        int docID = -1;
		        try {
		        	docID = Integer.parseInt(args[0].trim());
		        }
		        catch (NumberFormatException nfe) {
		        	docID = -1;
		        }
		        
		        // Both lookups share one handler, so a failure from either overload is reported
		        // with the original argument text.
		        try {
		            DumpIndexTool.StoredFields fields = null;
		            if (docID == -1)
			            fields = indexTool.dumpStoredFields(args[0]);
		            else 
			            fields = indexTool.dumpStoredFields(docID);
			            
			        printStoredFields(out, fields);
				}
				catch (DumpIndexException e)
				{
					out.println("No document with Doc ID '"+args[0]+"' found.");//$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			public void printUsage(PrintStream out) {
				printStringAlignLeft(out, command, COMMAND_STRING_WIDTH);
				out.println("Dumps the stored fields of the document with the given Doc ID"); //$NON-NLS-1$
			}
			public void printExtendedUsage(PrintStream out) {
				out.println(command+" <Doc ID>"); //$NON-NLS-1$
				out.println("<Doc ID> the document ID of the document to dump the stored fields for");  //$NON-NLS-1$
			}
		};
	}
	
	/**
	 * Create a command to reconstruct the indexed fields of a given document. This may take 
	 * a long time depending on the index size.
	 */
	public static Command reconstructDocument() throws Exception {
		return new Command("reconstructDocument") { //$NON-NLS-1$
			public void doExecute(String[] args, DumpIndexTool indexTool, InputStream in, PrintStream out, PrintStream err) throws Exception {
				if (args.length == 0) {
					printExtendedUsage(err);
					return;
				}
				
		        printStringAlignLeft(out, "Field", 20); //$NON-NLS-1$
		        out.println("Value"); //$NON-NLS-1$
		        out.println("----------------------------------------"); //$NON-NLS-1$

		        // Reuses the numeric-or-string lookup of dumpStoredFields. The usage warns that
		        // reconstruction can take long, and nothing here limits or interrupts it.
		        int docID = -1;
		        try {
		        	docID = Integer.parseInt(args[0].trim());
		        }
		        catch (NumberFormatException nfe) {
		        	docID = -1;
		        }
		        
		        try {
		            DumpIndexTool.StoredFields fields = null;
		            
		            if (docID == -1)
		            	fields = indexTool.reconstructDocument(args[0]);
		            else
		            	fields = indexTool.reconstructDocument(docID);
			        printStoredFields(out, fields);
				}
				catch (DumpIndexException e)
				{
					out.println("No document with Doc ID '"+args[0]+"' found.");//$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			public void printUsage(PrintStream out) {
				printStringAlignLeft(out, command, COMMAND_STRING_WIDTH);
				out.println("Reconstructs the indexed fields of the document with the given Doc ID. Warning: This process may take a long time depending on the index size!"); //$NON-NLS-1$
			}
			public void printExtendedUsage(PrintStream out) {
				out.println(command+" <Doc ID>"); //$NON-NLS-1$
				out.println("<Doc ID> the document ID of the document to reconstruct"); //$NON-NLS-1$
			}
		};
	}
	
	/**
	 * Create a command to dump all norms of a given document.
	 */
	public static Command getNorms() throws Exception {
		return new Command("getNorms") { //$NON-NLS-1$
			public void doExecute(String[] args, DumpIndexTool indexTool, InputStream in, PrintStream out, PrintStream err) throws Exception {
				if (args.length == 0) {
					printExtendedUsage(err);
					return;
				}
				
		        printStringAlignLeft(out, "Field", 20); //$NON-NLS-1$
		        out.println("Norm"); //$NON-NLS-1$
		        out.println("----------------------------------------"); //$NON-NLS-1$

		        try {
		            // Unlike dumpStoredFields, the argument is always passed as a string and never
		            // parsed as a number.
		            DumpIndexTool.StoredFields fields = indexTool.getNorms(args[0]);
			        printStoredFields(out, fields);
				}
				catch (DumpIndexException e)
				{
					out.println("No document with Doc ID '"+args[0]+"' found."); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			public void printUsage(PrintStream out) {
				printStringAlignLeft(out, command, COMMAND_STRING_WIDTH);
				out.println("Prints the norm values of all fields of the document with the given Doc ID"); //$NON-NLS-1$
			}
			public void printExtendedUsage(PrintStream out) {
				out.println(command+" <Doc ID>"); //$NON-NLS-1$
				out.println("<Doc ID> the document ID of the document to print the norms for"); //$NON-NLS-1$
			}
		};
	}
	
	
	/**
	 * Uses the 20-character column that matches the "Field" headers printed by the stored-field,
	 * token-vector and norm commands.
	 */
	private static void printStoredFields(PrintStream out, DumpIndexTool.StoredFields fields) throws IOException {
		printStoredFields(out, fields, 20);
	}
	
	/**
	 * A field with exactly one value prints it on the same line after the padded name. Otherwise
	 * it prints a count line, then each value indented by width spaces with a zero-based index.
	 * For example, two values "a" and "b" give "Number of field instances: 2", then "0) a" and "1)
	 * b". A field with zero values prints only "Number of field instances: 0".
	 */
	private static void printStoredFields(PrintStream out, DumpIndexTool.StoredFields fields, int width) throws IOException {
		while (fields.next()) {
			printStringAlignLeft(out, fields.getFieldName(), width);
			
			int n = fields.getNumberOfValues();
			if (n == 1) {
				out.println(fields.getValue(0));
			}
			else {
				out.println("Number of field instances: " + n); //$NON-NLS-1$
				for (int i=0; i<n; i++) {
					printWhitespaces(out, width);
					out.println(i + ") " + fields.getValue(i)); //$NON-NLS-1$
				}
			}
		}
	}
	
	private static void printStringAlignRight(PrintStream out, String s, int l) {
		// Pads on the left so s ends at column l. A string longer than l is printed whole, without
		// padding.
		printWhitespaces(out, l - s.length());
		out.print(s);
	}
	
	private static void printStringAlignLeft(PrintStream out, String s, int l) {
		out.print(s);
		// Pads on the right up to l. If s already fills l or more, nothing is added and the next
		// column starts directly after it.
		printWhitespaces(out, l - s.length());
	}
	
	private static void printStringAlignCenter(PrintStream out, String s, int l) {
		// Integer division puts any odd leftover space on the right. For example, l = 10 and s of
		// length 3 gives 3 spaces before and 4 after.
		int n = (l-s.length()) / 2;
		printWhitespaces(out, n);
		out.print(s);
		printWhitespaces(out, l-n-s.length());
	}
	
	private static void printWhitespaces(PrintStream out, int n) {
		// A zero or negative n prints nothing because the loop body never runs; this is what makes
		// over-long strings safe to pad.
		for (int i=0; i<n; i++)
			out.print(" "); //$NON-NLS-1$
	}
	

    /**
     * Base class for every command. command holds the name shown in usage lines and in the header
     * and footer banners.
     */
    abstract static class Command {
        protected String command;

        protected Command(String command) {
            this.command = command;
        }

        /**
         * printHeader and printFooter frame a command's output with an 80-character rule and the
         * command name.
         */
        void printHeader(PrintStream out) {
            out.println("================================================================================"); //$NON-NLS-1$
            out.println("EXECUTING COMMAND "+command+"\n"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        void printFooter(PrintStream out) {
            out.println("\nFINISHED EXECUTION OF COMMAND "+command); //$NON-NLS-1$
            out.println("================================================================================"); //$NON-NLS-1$
        }

        /**
         * Only the first argument is checked, and the match is exact and case-sensitive. As a
         * result, "hits help" shows usage instead of counting the term "help", while "hits HELP"
         * searches. Help goes to out, whereas argument errors inside doExecute go to err.
         */
        void execute(String[] args, DumpIndexTool indexTool, InputStream in, PrintStream out, PrintStream err) throws Exception {
        	if (args.length >= 1  && (args[0].equals("?") || args[0].equals("help"))) { //$NON-NLS-1$ //$NON-NLS-2$
        		printExtendedUsage(out);
        		return;
        	}
        	doExecute(args, indexTool, in, out, err);
        }
        
        /**
         * Implemented by each factory's subclass. In the code here, bad or missing arguments print
         * extended usage to err and return before the index is touched.
         */
        abstract void doExecute(String[] args, DumpIndexTool indexTool, InputStream in, PrintStream out, PrintStream err) throws Exception;
        abstract void printUsage(PrintStream out);
        /**
         * Prints the full syntax and the meaning of each argument, whereas printUsage prints one
         * aligned summary line.
         */
        abstract void printExtendedUsage(PrintStream out);
    }
}
