package com.ibm.supa.demo.linker.index;

import com.ibm.es.nuvo.tokenizer.TToken;
import com.ibm.es.nuvo.tokenizer.TokenVector;
import com.ibm.es.nuvo.tokenizer.TokenVectorIterator;
import com.ibm.es.nuvo.tokenizer.TokenizedDocument;
import com.ibm.es.nuvo.util.Vint8;
import com.ibm.supa.common.SUPAUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.lucene.document.Field;

/**
 * Splits a document's _plain tokens into sections at blank lines, or after MAX_SECTION_BOUNDARY
 * lines. Short sections are merged into the one before. Per-document state lives in fields, reset
 * by initializeAttributes, so an instance processes documents one at a time.
 */
public class SectionBuilder {
	/**
	 * A Collection of all documents we want create sections upon
	 */
	private Collection<TokenizedDocument> documents_;
	/**
	 * the field whose tokens are split into sections
	 */
	private String field_ = "_plain";
	/**
	 * checked if previous line was only newline
	 */
	private boolean previous_was_newline = false;
	/**
	 * hold the document line index
	 * 
	 */
	private int line_number = 0;
	/**
	 * line number where user start this section
	 */
	private int start_section_line_number = 0;
	/**
	 * Position of the word where user start the section
	 */
	private int start_position_section_number = 0;
	/**
	 * Section can contain only 1000 lines
	 */
	private final static int MAX_SECTION_BOUNDARY = 1000;

	/*
	 * Upper bound of consecutive 'next' calls on the same line before a new
	 * line is forced.
	 */
	private final static int max_number_of_next_without_new_line = 5000;

	/**
	 * holds the index of line on current iterator
	 */
	private int section_line_number = 0;
	/**
	 * line data collected from the iterator
	 */
	private StringBuilder current_section;
	/**
	 * holds previous section that will be added to the result, it added to
	 * result only if represent one section
	 */
	private Section previous_section = null;

	/**
	 * holds the status of the previous section if it contain more then one line
	 * of section
	 */
	private boolean previous_section_contain_more_then_one_line_section = false;

	/**
	 * The uri represent the document that those sections belong
	 */
	private String uri_;

	/**
	 * Get document field iterator
	 * 
	 * @param document
	 *            : the TokenizedDocument object
	 * @return iterator, or null if the document has no such field
	 */
	private TokenVectorIterator getFieldIterator(TokenizedDocument document) {
		TokenVector tokenVector = document.getField(field_);
		if (tokenVector == null) {
			return null;
		}
		return tokenVector.iterator(TokenVectorIterator.Mode.SUMMARY);
	}

	/**
	 * Calculate document end position
	 * 
	 * @param document
	 * @return
	 */
	private int documentEndPosition(TokenizedDocument document) {
		return SUPAUtils.getEndPlainTextPos(document.getDocument(), new Vint8.Position());
	}

	/**
	 * Constructor
	 * 
	 * @param documents
	 */
	public SectionBuilder(Collection<TokenizedDocument> documents) {
		this.documents_ = documents;
	}

	public Collection<Section> buildSections() throws IOException {
		final Collection<Section> result = new ArrayList<Section>();
		for (TokenizedDocument document : documents_) {
			// Each document must carry a uri field; the sections are labelled with its value.
			Field uri_field = document.getDocument().getField("uri");
			uri_ = uri_field.stringValue();
			result.addAll(createSectionsArray(document));
		}
		return result;
	}

	/**
	 * Create ordered section from given document
	 * 
	 * @param document
	 * @return
	 */
	private Collection<Section> createSectionsArray(TokenizedDocument document) {
		List<Section> result = new LinkedList<Section>();
		// get iterator
		TokenVectorIterator document_iterator = getFieldIterator(document);
		// the current document iterator is null
		if (document_iterator == null) {
			// No _plain field yields no sections. Otherwise at least one section, possibly empty,
			// is always returned.
			return result;
		}
		// initialize the needed parameters
		initializeAttributes(document_iterator);
		// false once the iterator has no more tokens
		boolean more_lines = true;

		// count the number of iterator next() executions without new line
		int number_of_next_without_new_line = 0;

		// get document end position according to number of items.

		final int end_position = documentEndPosition(document);
		// Iterate over tokens
		while (more_lines && moreLinesToItrate(end_position, line_number)) {
			// increase next counter
			number_of_next_without_new_line++;
			// move to the new line when iterating more then
			// max_number_of_next_without_new_line
			if (endOfLine(document_iterator) || number_of_next_without_new_line > max_number_of_next_without_new_line) {
				number_of_next_without_new_line = 0;
				line_number++;
				section_line_number++;
				more_lines = document_iterator.next();
				continue;
			}

			/*
			 * two break lines add to result
			 */
			boolean is_end_of_section = endOfSectionChecking(document_iterator);

			/*
			 * if the section line number bigger then section boundary add,the
			 * same when section starts new and update the boundary. move the
			 * section value to result
			 */
			if (is_end_of_section || moreThenSectionBoundary(section_line_number)) {
				handleEndOfSection(document_iterator, result);
				// No next() here. If the split hit an original-text token, that token is examined
				// again and goes into the new section.
				continue;
			}

			/*
			 * we are inside section append value to section . check if we
			 * reached the end of the iterator and exit
			 */
			// a whitespace token has no text of its own: it stands for one space
			current_section.append(document_iterator.getType() == TToken.Type.WHITESPACE ? " " : document_iterator);
			more_lines = document_iterator.next();
		}

		/*
		 * add the held-back section and the last section to result.
		 */
		if (previous_section != null) {
			result.add(previous_section);
		}
		addLastSection(result, document_iterator.getPosition());

		/*
		 * return the new ordered sections.
		 */
		return result;
	}

	/**
	 * Initialize the attributes to be in known state.
	 * 
	 * @param document_iterator
	 */
	private void initializeAttributes(TokenVectorIterator document_iterator) {
		/*
		 * reset section line number holds the index of line on current iterator
		 */
		section_line_number = 0;
		/*
		 * reset line line where user start section.
		 */
		start_section_line_number = 0;
		/*
		 * line were section was start
		 */
		start_position_section_number = document_iterator.getPosition();
		/*
		 * reset the section
		 */
		current_section = new StringBuilder();

		/*
		 * reset newline
		 */
		previous_was_newline = false;
		/*
		 * reset line_number
		 */
		line_number = 0;

		/*
		 * reset: holds previous section that will be added to the result
		 */
		previous_section = null;

		/*
		 * holds if previous section contain is only one line
		 */
		previous_section_contain_more_then_one_line_section = false;
	}

	/**
	 * add last section to result
	 * 
	 * @param result
	 * @param last_position
	 */
	private void addLastSection(List<Section> result, int last_position) {
		// Hands current_section over without copying. Callers start a new builder afterwards.
		result.add(new Section(current_section, start_section_line_number, start_position_section_number, last_position, uri_));
	}

	/**
	 * check if current section line number is more then section boundary
	 * (Preconfigured).
	 * 
	 * @param section_line_number
	 *            : line number inside the section
	 * @return :true if line number is greater then MAX_SECTION_BOUNDARY
	 */
	private boolean moreThenSectionBoundary(int section_line_number) {
		return section_line_number > MAX_SECTION_BOUNDARY;
	}

	/**
	 * if in the middles of set of TToken.Type.BOTH skip them till we see new
	 * line for the end of section. the minimizedTemporaryTokens will finish
	 * when we reached no more items or move with the iterator to the new line.
	 * 
	 * @param document_iterator
	 *            with collection of many types of TToken such as: BOTH
	 */
	private void minimizedTemporaryTokens(TokenVectorIterator document_iterator) {
		// Advances past tokens that are not original text, counting SENTENCE tokens as lines.
		// Stops on the first ORIGINAL or BOTH token, or at the end.
		boolean more_lines = true;

		// skip tokens until original text is reached, counting lines on the way
		while (!isOriginalText(document_iterator) && more_lines) {
			// increase line index
			if (endOfLine(document_iterator)) {
				line_number++;
			}
			// move to next token
			more_lines = document_iterator.next();
		}
	}

	/**
	 * check if we have not reached the document end.
	 * 
	 * @param end_position
	 *            : the end of document position
	 * @param line_number
	 *            : the current line number
	 * @return
	 */
	private boolean moreLinesToItrate(int end_position, int line_number) {
		return line_number < end_position;
	}

	/**
	 * End of Section found, in this case we add the section to the result in
	 * case we want to add this section because: first for start new section
	 * (start with digits and dot ex: "8.")or current section is only one line
	 * and the previous section contain at last two lines we will update the
	 * previous section to include this section end will the new line of the
	 * place where we end the previous section
	 * 
	 * @param document_iterator
	 * @param result
	 *            : list that hold all the sections as single entity
	 */

	private void handleEndOfSection(TokenVectorIterator document_iterator, List<Section> result) {

		/*
		 * save the plain text position before starting the minimize section to
		 * base None origin characters that hold the position
		 */
		int last_position = document_iterator.getPosition();
		/*
		 * move the line_number according to base characters
		 */
		minimizedTemporaryTokens(document_iterator);

		/*
		 * two cases
		 * 
		 * FIRST: previous section exists - we are now iterator on new section,
		 * two states for us add previous section or merge previous section with
		 * current and add it as one.
		 * 
		 * SECOND case: Previous section not exist: means this section is the
		 * section and was not matched to be added to previous section thread
		 * the section with previous_section. Now in the end of the section we
		 * can find out if previous section is relevant to be merged with this
		 * section. another case for this state is when this section is the
		 * first one, the following must apply for this section, in this way in
		 * the handling of the next section previous section is exist in the
		 * minimum one.
		 */
		if (previous_section != null) {
			// previous_section is held back by one step. It is flushed to result and replaced when
			// the new section starts with numbering such as "7.3", or when it has one "line" while
			// the held one has several. Otherwise the new section is merged into it.
			if (endOfPreviouseSection()) { // previous_section need add new
											// section
				updatePreviousSection(result, last_position);
			} else { // update previous section
				if (morThenOneLine(current_section)) {
					previous_section_contain_more_then_one_line_section = true;
				}
				// case when we not decided (or) (current section one line or
				// start with digits) update previous with this data
				appendCurrentToPrevious(last_position);
			}
		} else { // thread this section and merge with next section
			previous_section = new Section(current_section, start_section_line_number, start_position_section_number, last_position, uri_);
			// check if the previous section contain only single line
			if (morThenOneLine(current_section)) {
				previous_section_contain_more_then_one_line_section = true;
			}
		}
		/*
		 * update start_section_line_number, start_section_line_number to Holds
		 * position (character) where user start the section. and new line for
		 * the section
		 */
		start_section_line_number = line_number;
		// The next section starts at the first original-text token after the separator.
		start_position_section_number = document_iterator.getPosition();
		/*
		 * reset section line number
		 */
		section_line_number = 1;
		/*
		 * reset section
		 */

		current_section = new StringBuilder();
	}

	/**
	 * used to check if we can add new section to thread.
	 * 
	 * @return true if we can add new section. otherwise false.
	 */
	private boolean endOfPreviouseSection() {
		return currentSectionStartwithDotNumber() || currentSectionIsWithOneLineAndPreviousSectionContainSectionBiggerThenOneLineSection();
	}

	/**
	 * check if current section starts with digits followed by a dot and a
	 * digit (e.g. "7.3")
	 * 
	 * @return true if it starts that way. return false otherwise
	 */
	private boolean currentSectionStartwithDotNumber() {
		// True for "7.3 Scope", "12.1" and ".5". False for "7. Scope", since a digit must follow
		// the dot.
		int i = 0;
		boolean result = false;
		while (isDigitcurrentSectionIndex(i)) {
			i++;
		}

		if (isDotCurrentSectionIndex(i) && isDigitcurrentSectionIndex(i + 1)) {
			result = true;
		}

		return result;
	}

	/**
	 * check if current element pointed by i contain a dot
	 * 
	 * @param i
	 *            : the element to be checked in section
	 * @return true if the i'th char is a dot
	 */
	private boolean isDotCurrentSectionIndex(int i) {
		return i < current_section.length() && current_section.charAt(i) == '.';
	}

	/**
	 * checked if section char is a digit
	 * 
	 * @param i
	 *            : the checked char
	 * @return true if the i'th char in section is a digit
	 */
	private boolean isDigitcurrentSectionIndex(int i) {
		return (i < current_section.length() && current_section.charAt(i) <= '9' && current_section.charAt(i) >= '0');
	}

	/**
	 * update previous sections with current one when previous contain section
	 * bigger then one line and current is one line section
	 * 
	 * @param last_position
	 *            : the updated previous section end previouse position
	 * 
	 */
	private void appendCurrentToPrevious(int last_position) {
		// reuse the start_line and start_section_position of previous_section
		// merge current_section with previous
		int start_line = previous_section.getStart_line();
		int start_position = previous_section.getStart_position();
		// Keeps the earlier start line and position, appends the current text to a copy of the
		// earlier content, and moves the end to last_position.
		previous_section = new Section(previous_section.getSection_content().append(current_section), start_line, start_position, last_position, previous_section.getUri());

	}

	/**
	 * Update the previous section with new section (cannot append both .
	 * otherwise create section bigger then the section length) add previous
	 * section to thread
	 * 
	 * @param result
	 *            : to update new section
	 * @param last_position
	 */
	private void updatePreviousSection(List<Section> result, int last_position) {
		// swap the previous with current.
		result.add(previous_section);
		// The closed section becomes the held one, with its multi-line flag cleared.
		previous_section = new Section(current_section, start_section_line_number, start_position_section_number, last_position, uri_);
		previous_section_contain_more_then_one_line_section = false;
	}

	/**
	 * case when current section contain only one line and the previous contain
	 * at most section with at last two lines (allow add current section with
	 * more then one line to be add to the previous one line.)
	 * 
	 * @return true if new merge of current and previous need to perform
	 */
	private boolean currentSectionIsWithOneLineAndPreviousSectionContainSectionBiggerThenOneLineSection() {
		// True when the current section has at most one dot and the held section was flagged as
		// multi-line.
		boolean mor_then_one_line = morThenOneLine(current_section);
		return !mor_then_one_line && previous_section_contain_more_then_one_line_section;
	}

	/**
	 * check if section has more then one line, i.e. contains more than one dot.
	 * 
	 * @param section
	 *            : the section text to check
	 * @return
	 */
	private boolean morThenOneLine(StringBuilder section) {
		// "Lines" are counted by dots: true only with two or more dots. "a. b." is true; "1.2",
		// "a." and "" are false.
		int first_index_of_dot = section.indexOf(".");
		int last_index_of_dot = section.lastIndexOf(".");
		return (first_index_of_dot != last_index_of_dot);
	}

	/**
	 * check for end of sentence or new line
	 * 
	 * @param document_iterator
	 *            : the document iterator.
	 * @return true if iterator is on end of sentence. otherwise false
	 */
	private boolean endOfLine(TokenVectorIterator document_iterator) {
		// SENTENCE tokens stand for line ends throughout this class.
		return (document_iterator.getType() == TToken.Type.SENTENCE);
	}

	/**
	 * check for end of section
	 * 
	 * @param document_iterator
	 *            : document iterator
	 * @return return true if end of section. otherwise false
	 */
	private boolean endOfSectionChecking(TokenVectorIterator document_iterator) {

		boolean result = false;
		// Only non-original "\n" or "\r\n" tokens count toward a break. Original text resets the
		// count, and other non-original tokens leave it as is. The count restarts after a match,
		// so three newlines give one break and four give two.
		if (!isOriginalText(document_iterator)) {
			// two consecutive newlines mark the end of a section
			if ("\n".equals(document_iterator.toString()) || "\r\n".equals(document_iterator.toString())) {
				if (previous_was_newline) {
					result = true;
					previous_was_newline = false; // restart checking new line
				} else {
					previous_was_newline = true;
				}
			}
		} else {
			previous_was_newline = false;
		}
		return result;
	}

	/**
	 * check if the iterator points on original text (ORIGINAL or BOTH token
	 * type)
	 * 
	 * @param document_iterator
	 *            : the document iterator
	 * @return true: if the token is original text
	 */
	private boolean isOriginalText(TokenVectorIterator document_iterator) {
		return (document_iterator.getType() == TToken.Type.ORIGINAL || document_iterator.getType() == TToken.Type.BOTH);
	}

}
