/*
 * Splits the attribute part of an HTML tag into name and value pairs, starting at a given index
 * and stopping after the closing '>' or at the end of the string. Each character is put in a class
 * by typeDic, and the states and actions tables then give the next state and the step to run. The
 * two parseAttributes overloads run the same machine; the second one also reports unterminated
 * values to an HTMLParse. Both return the index where scanning stopped.
 */
package com.ibm.es.wc.pars.html;

import java.util.Vector;

public class HTMLAttribute
{
	/**
	 * Whitespace maps to SPACE, '=' and '>' and both quote marks get their own classes, and every
	 * other character below 256 is SYMBOL; characters from 256 up are treated as SYMBOL by the
	 * parsers.
	 */
	static int[] typeDic = new int[256];

	private static final int SYMBOL = 0;
	private static final int EQUAL = 1;
	private static final int SPACE = 2;
	private static final int QUOTE = 3;
	private static final int ENDTAG = 4;

	private static final int BNAME = 0;
	private static final int INNAME = 1;
	private static final int BEQ = 2;
	private static final int BVAL = 3;
	private static final int ENDATTR = 4;

	private static int[][] states;

	private static final int NOP = 0;
	private static final int STARTNAME = 2;
	private static final int SKIPQUOTE = 1;
	private static final int ENDNAME = 3;
	private static final int GETVAL = 4;
	private static final int RETURN = 5;

	private static int[][] actions;

	static
	{
		for (char i = 0; i < 256; i++)
		{
			if (Character.isWhitespace(i))
			{
				typeDic[i] = SPACE;
			}
			else
			{
				typeDic[i] = SYMBOL;
			}
		}
		typeDic['='] = EQUAL;
		typeDic['>'] = ENDTAG;
		typeDic['"'] = QUOTE;
		typeDic['\''] = QUOTE;

		// Rows are states and columns are character classes, so "a = 1" still pairs up: INNAME on
		// a space goes to BEQ, and then '=' leads to BVAL.
		states = new int[][] { { INNAME, BNAME, BNAME, BNAME, ENDATTR },
				{INNAME, BVAL, BEQ, BNAME, ENDATTR },
				{INNAME, BVAL, BEQ, BNAME, ENDATTR },
				{BNAME, BNAME, BVAL, BNAME, ENDATTR }
		};
		// Only GETVAL stores a pair, so a name without a value, such as "checked", is dropped; a
		// quote outside a value is skipped through SKIPQUOTE.
		actions = new int[][] { { STARTNAME, NOP, NOP, SKIPQUOTE, RETURN },
				{NOP, ENDNAME, ENDNAME, SKIPQUOTE, RETURN },
				{STARTNAME, NOP, NOP, SKIPQUOTE, RETURN },
				{GETVAL, NOP, NOP, GETVAL, RETURN }
		};
	}


	/**
	 * For "a=1 b='x'>" at 0, it adds "a","1","b","x" and returns 10, just past '>'.
	 */
	static int parseAttributes(String buf, int pos, Vector<String> attributes)
	{
		int state = BNAME;
		int place = 0;
		int startName = -1;
		int endName = -1;
		int startValue = -1;
		int endValue = -1;
		while ((pos < buf.length()) && (state != ENDATTR))
		{
			int type;
			char c = buf.charAt(pos);
			if (c < 256)
			{
				type = typeDic[c];
			}
			else
			{
				type = SYMBOL;
			}
			int nextState = states[state][type];
			switch (actions[state][type])
			{
			case NOP:
				break;
			case ENDNAME:
			{
				endName = pos;
				break;
			}
			case STARTNAME:
			{
				startName = pos;
				break;
			}
			case SKIPQUOTE:
			{
				char quote = buf.charAt(pos++);
				// Stops on the matching quote or on the character just before a '>', so a stray
				// quote cannot run past the end of the tag.
				while ((pos < buf.length()) && (buf.charAt(pos) != quote)
						&& (pos + 1 >= buf.length() || buf.charAt(pos + 1) != '>'))
				{
					pos++;
				}
				// Stepping back lets the shared pos++ leave pos at buf.length() instead of one
				// past it.
				if (pos == buf.length())
				{
					// non terminated attribute
					pos--;
				}
				break;
			}
			case GETVAL:
			{
				if (type == QUOTE)
				{
					char quote = buf.charAt(pos++);
					startValue = pos;
					while ((pos < buf.length()) && (buf.charAt(pos) != quote))
					{
						pos++;
					}
					endValue = pos;
				}
				else
				{
					startValue = pos;
					// An unquoted value ends at whitespace, a quote or '>', which are the classes
					// from SPACE upward; '=' stays inside the value.
					while ((pos < buf.length())
							&& !(buf.charAt(pos) < 256 && typeDic[buf.charAt(pos)] >= SPACE))
					{
						pos++;
					}
					endValue = pos;
					if (pos < buf.length())
					{
						// Backs up onto the terminator so the next step classifies it, which lets
						// a '>' end the loop.
						pos--;
					}
				}
				if (pos < buf.length())
				{
					// Pairs are inserted from index 0 onward, with the name lowercased and the
					// value kept as written.
					attributes.add(place++, buf.substring(startName, endName).toLowerCase());
					attributes.add(place++, buf.substring(startValue, endValue));
				}
				else
				{
					// non terminated attribute
					pos--;
				}
				break;
			}
			} // end switch
			pos++;
			state = nextState;

		}
		return (pos);
	}

	/**
	 * Runs the same as the first overload, but an unterminated quote or value also calls
	 * setStatus(1) and addMessage on htmlParse.
	 */
	static int parseAttributes(HTMLParse htmlParse, String buf, int pos, Vector<String> attributes)
	{
		int fid = 1073743901;
		int state = BNAME;
		int place = 0;
		int startName = -1;
		int endName = -1;
		int startValue = -1;
		int endValue = -1;
		while ((pos < buf.length()) && (state != ENDATTR))
		{
			int type;
			char c = buf.charAt(pos);
			if (c < 256)
			{
				type = typeDic[c];
			}
			else
			{
				type = SYMBOL;
			}
			int nextState = states[state][type];
			switch (actions[state][type])
			{
			case NOP:
				break;
			case ENDNAME:
			{
				endName = pos;
				break;
			}
			case STARTNAME:
			{
				startName = pos;
				break;
			}
			case SKIPQUOTE:
			{
				char quote = buf.charAt(pos++);
				while ((pos < buf.length()) && (buf.charAt(pos) != quote)
						&& (pos + 1 >= buf.length() || buf.charAt(pos + 1) != '>'))
				{
					pos++;
				}
				if (pos == buf.length())
				{
					pos--;
					// non terminated attribute: report a warning
					htmlParse.setStatus(1);
					htmlParse.addMessage(fid, 335544424);
				}
				break;
			}
			case GETVAL:
			{
				if (type == QUOTE)
				{
					char quote = buf.charAt(pos++);
					startValue = pos;
					while ((pos < buf.length()) && (buf.charAt(pos) != quote))
					{
						pos++;
					}
					endValue = pos;
				}
				else
				{
					startValue = pos;
					while ((pos < buf.length())
							&& !(buf.charAt(pos) < 256 && typeDic[buf.charAt(pos)] >= SPACE))
					{
						pos++;
					}
					endValue = pos;
					if (pos < buf.length())
					{
						pos--;
					}
				}
				if (pos < buf.length())
				{
					attributes.add(place++, buf.substring(startName, endName).toLowerCase());
					attributes.add(place++, buf.substring(startValue, endValue));
				}
				else
				{
					pos--;
					// non terminated attribute: report a warning
					htmlParse.setStatus(1);
					htmlParse.addMessage(fid, 335544424);
				}
				break;
			}
			} // end switch
			pos++;
			state = nextState;

		}
		return (pos);
	}
}
