/*
 * Splits each tokenized document into sections of text and hands them, one document at a time, to
 * the output writer the factory supplies. createSectionsArray walks the tokens of the _plain field
 * and counts sentence tokens as lines. It ends a section at two newline tokens in a row or after
 * more than 1000 lines. handleEndOfSection then decides whether the finished section is emitted or
 * merged into the one before it. The split state lives in instance fields that
 * initializeAttributes resets per document.
 */
package com.ibm.supa.linker.index;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenVectorIterator;
import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.supa.common.SUPAUtils;
import com.ibm.supa.linker.LinkerFactory;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.lucene.document.Field;

public class SimpleIndexCreator implements IndexCreator {

	private Collection<TokenizedDocument> documents_;

	private String field_ = LuceneIndexer.LINKER_PLAINTEXT_FIELD_NAME;

	

	private CreateOutput sources_creator = null;

	/**
	 * True after a newline token when no original text has followed yet; a second newline then
	 * ends the section.
	 */
	private boolean previous_was_newline = false;
	private int line_number = 0;
	private int start_section_line_number = 0;
	private int start_position_section_number = 0;
	/**
	 * Sections are cut once section_line_number exceeds this, even with no blank line.
	 */
	private final static int MAX_SECTION_BOUNDARY = 1000;
	/**
	 * Number of tokens read without a sentence token before a line is counted anyway, which bounds
	 * how long one line can grow.
	 */
	private final static int max_number_of_next_without_new_line = 5000;
	private int section_line_number=0;
	private StringBuilder current_section;
	private Section previous_section = null;
	/**
	 * Set once the section held in previous_section had two or more dots; a following section with
	 * fewer dots then starts a new section instead of being merged.
	 */
	private boolean previous_section_contain_more_then_one_line_section = false;
	private String uri_;

	/**
	 * Text of one section with its first line number, iterator start and end positions, and
	 * document uri.
	 */
	protected static class Section 
	{
		private StringBuilder section_content_;

		private int start_line_;
		private int start_position_;
		private int last_position_;

		private String uri_;

		

		Section(StringBuilder section_content, int start_line, int start_position, int last_position, String uri) 
		{
			this.setSection_content(section_content);
			this.setStart_line(start_line);
			this.setStart_position(start_position);
			this.setLast_position(last_position);
			this.setUri(uri);
		}

		public void setStart_line(int start_line) {
			this.start_line_ = start_line;
		}

		public int getStart_line() {
			return this.start_line_;
		}

		private void setSection_content(StringBuilder section_content) {
			this.section_content_ = section_content;
		}

		/**
		 * Returns a copy, so appending to the result, as appendCurrentToPrevious does, leaves this
		 * section unchanged.
		 */
		protected StringBuilder getSection_content() {
			return new StringBuilder(this.section_content_);
		}

		public void setStart_position(int start_position)
		{
			this.start_position_ = start_position;
		}

		public int getStart_position() {
			return this.start_position_;
		}

		public void setLast_position(int last_position) {
			this.last_position_ = last_position;
		}

		public int getLast_position() {
			return this.last_position_;
		}
public void setUri(String uri)
{
	this.uri_ = uri;
}
public String getUri(){
	return this.uri_;
}

		

	}

	private TokenVectorIterator getFieldIterator(TokenizedDocument document) {
		return document.getField(this.field_).iterator(
				TokenVectorIterator.Mode.SUMMARY);
	}

	private int documentEndPosition(TokenizedDocument document) {

		return SUPAUtils
				.getEndPlainTextPos(document.getDocument(), new Vint8.Position());
	}

	public SimpleIndexCreator(Collection<TokenizedDocument> documents,
			LinkerFactory linker_factory) throws IOException {
		this.documents_ = documents;
		this.sources_creator = linker_factory.createCreateOutput();

	}

	public void execute() throws IOException {

		for (TokenizedDocument document : this.documents_) 
		{
			// The field's value becomes the uri stored on every section of this document.
			Field uri_field = document.getDocument().getField("uri");
			this.uri_ = uri_field.stringValue();
			this.makeIndexFor(document);

		}

	}

	private void makeIndexFor(TokenizedDocument document) throws IOException 
	{
		
		Collection<Section> sections = createSectionsArray(document);
	  sources_creator.execute(sections);
		
	}
	
	
	private Collection<Section> createSectionsArray(TokenizedDocument document) 
	{

		// Compared with line_number on each pass; the walk stops when the line count reaches it or
		// the tokens run out.
		int end_position = documentEndPosition(document);
		TokenVectorIterator document_iterator = getFieldIterator(document);
		List<Section> result = new LinkedList<Section>();
		boolean more_lines = true;
		int number_of_next_without_new_line = 0;
		this.initializeAttributes(document_iterator);

		while (more_lines && moreLinesToItrate(end_position, line_number ))
		{
			number_of_next_without_new_line++;
			// A sentence token counts as a line and is not appended; after more than 5000 tokens
			// without one, the token at hand is treated the same way and skipped.
			if (this.endOfLine(document_iterator) || number_of_next_without_new_line > SimpleIndexCreator.max_number_of_next_without_new_line)
			{
				line_number++;
				section_line_number++;
				more_lines = document_iterator.next();
				number_of_next_without_new_line =0;
				continue;
			}
			boolean is_end_of_section = endOfSectionChecking(document_iterator);
			if (is_end_of_section || this.moreThenSectionBoundary(section_line_number))
			{	

				// No next() here, because handleEndOfSection has already moved past the
				// non-original tokens. When the cut came from the line limit on original text, the
				// same token is read again and lands in the new section.
				this.handleEndOfSection(document_iterator, result);
				continue;
			}
			else
			{
				// a whitespace token has no text of its own: it stands for one space
				current_section.append(document_iterator.getType() == TToken.Type.WHITESPACE ? " " : document_iterator);
			}

			
			more_lines = document_iterator.next();

		}
		
		//end of enumeration.
		addLastSection(result, document_iterator.getPosition());
		
		return result;

	}

private void initializeAttributes(TokenVectorIterator document_iterator)
{
	this.section_line_number=0;
	start_section_line_number = 0;
	start_position_section_number = document_iterator.getPosition();
	current_section = new StringBuilder();
	previous_was_newline = false;
	line_number = 0;
	previous_section = null;
	previous_section_contain_more_then_one_line_section = false;
	
	
	
}
/**
 * Emits any held previous section and then the current one, even when it is empty, so every
 * document yields at least one section.
 */
private void addLastSection(List<Section> result,int last_position)
{
	if (previous_section != null)
		result.add(previous_section);
	result.add(new Section(current_section, start_section_line_number,
			start_position_section_number, last_position, uri_));
}

private boolean moreThenSectionBoundary(int section_line_number)
{
	if (section_line_number>SimpleIndexCreator.MAX_SECTION_BOUNDARY)
		return true;
	return false;
	
}
	

	private void minimizedTemporaryTokens(TokenVectorIterator document_iterator)
	{
		//we are at the end of line but at last sub token so reading more.
		boolean more_lines = true;
		// Skips tokens that are not original text, still counting sentence tokens as lines, and
		// stops on the first original token or at the end.
		while (!isOriginalText(document_iterator) && more_lines)
		{
			if (this.endOfLine(document_iterator))
				line_number++;
			more_lines = document_iterator.next();
		}
	}
	
	private boolean moreLinesToItrate(int end_position,int line_number)
	{
		return (line_number < end_position);
		
	}
	

	private void handleEndOfSection(TokenVectorIterator document_iterator,List<Section> result)
	{
		
		//we are at the end of line but at last sub token so reading more.
		int last_position = document_iterator.getPosition();
		// The end position was taken before skipping, so it points at the token that ended the
		// section; the next start is read after skipping.
		this.minimizedTemporaryTokens(document_iterator);
		// The first finished section of a document is only held; later ones either push the held
		// one out or are merged into it.
		if  (previous_section != null)
		{
		if (endOfPreviouseSection() )
		{
			updatePreviousSection(result,last_position);
		}
		else
		{
			if (this.morThenOneLine(current_section))
				this.previous_section_contain_more_then_one_line_section = true;
			this.appendCurrentToPrevious(last_position);
		}
		}
		else
		{
			previous_section = new Section(current_section, start_section_line_number,
				start_position_section_number, last_position, uri_);
			if (this.morThenOneLine(current_section))
				this.previous_section_contain_more_then_one_line_section = true;
		}
		this.start_section_line_number=this.line_number;
		start_position_section_number = document_iterator.getPosition();
		this.section_line_number=1;
		current_section = new StringBuilder();
	}
	
	private boolean endOfPreviouseSection()
	{
		// A new section starts when the current text opens with a number like 3.2, or when it has
		// fewer than two dots while the held section was marked.
		if (currentSectionStartwithDotNumber() || currentSectionIsWithOneLineAndPreviousSectionContainSectionBiggerThenOneLineSection() )
			return true;
		return false;
	}
	
	private boolean currentSectionStartwithDotNumber()
	{
		// Skips leading digits, then needs a dot followed by a digit: 3.2 Scope gives true, 12.
		// Intro gives false because a space follows the dot, and .5 gives true since zero digits
		// are allowed.
		boolean result = false;
		int i=0;
		while(isDigitcurrentSectionIndex(i))
			i++;
		if (isDotCurrentSectionIndex(i))
		{
			if (isDigitcurrentSectionIndex(i+1))
				result= true;
		}
		return result;
	}
	private boolean isDotCurrentSectionIndex(int i)
	{
		if (i < this.current_section.length() && this.current_section.charAt(i)=='.')
			return true;
		return false;
	}
	
	
	private boolean isDigitcurrentSectionIndex(int i)
	{
		if (i < this.current_section.length() && this.current_section.charAt(i) <= '9' && this.current_section.charAt(i) >= '0')
			return true;
		return false;
	}
	private void appendCurrentToPrevious(int last_position)
	{
		int start_line = previous_section.getStart_line();
		int start_position = previous_section.getStart_position();
		// Builds a new held section from a copy of the old text plus the current text, keeping the
		// old start line and position and taking the new end.
		previous_section = new Section(previous_section.getSection_content().append(this.current_section), start_line,
				start_position, last_position, previous_section.getUri());
	}
	private void updatePreviousSection(List<Section> result,int last_position)
	{
		result.add(previous_section);
		previous_section = new Section(current_section, start_section_line_number,
				start_position_section_number, last_position, uri_);
		// The flag is cleared, not recomputed from the section that just became previous.
		this.previous_section_contain_more_then_one_line_section = false;
	}
	
	private boolean currentSectionIsWithOneLineAndPreviousSectionContainSectionBiggerThenOneLineSection()
	{
		boolean mor_then_one_line = morThenOneLine(this.current_section);
		if (!mor_then_one_line)
		{
			if (previous_section_contain_more_then_one_line_section)
				return true;
		}
		return false;
	}
	
	private boolean morThenOneLine(StringBuilder section)
	{
		int first_index_of_dot = section.indexOf(".");
		int last_index_of_dot = section.lastIndexOf(".");
		// True only with two or more dots: no dot gives -1 for both indexes, and one dot gives
		// equal indexes.
		boolean mor_then_one_line = ((first_index_of_dot != last_index_of_dot));
		return ((mor_then_one_line));
	}
	

	private boolean endOfLine(TokenVectorIterator document_iterator)
	{
		if (document_iterator.getType()==TToken.Type.SENTENCE)
			return true;
		else
			return false;
	}
	
	
	
	private boolean endOfSectionChecking(TokenVectorIterator document_iterator)
	{
		boolean result = false;
		if (!isOriginalText(document_iterator) )
		{
			// Only a bare newline token, with or without carriage return, counts; original text in
			// between clears the flag, and other non-original tokens leave it set.
			if ("\n".equals(document_iterator.toString()) || "\r\n".equals(document_iterator.toString()))
			{
				if (previous_was_newline)
				{
					result = true;
					previous_was_newline=false;
				}
				else
				{
					previous_was_newline = true;
				}
			}
		}
		else
		{
			previous_was_newline=false;
		}
		return result;
	}
	private boolean isOriginalText(TokenVectorIterator document_iterator)
	{
		if (document_iterator.getType()==TToken.Type.ORIGINAL ||
				document_iterator.getType()==TToken.Type.BOTH)
			return true;
		else
			return false;
	}

}
