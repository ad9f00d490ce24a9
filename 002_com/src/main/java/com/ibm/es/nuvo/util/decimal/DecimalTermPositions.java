package com.ibm.es.nuvo.util.decimal;

import com.ibm.ilel.util.decimal.Decimal;
import com.ibm.ilel.util.decimal.DecimalCondition;
import com.ibm.ilel.util.decimal.DecimalEquals;
import com.ibm.ilel.util.decimal.DecimalLower;
import com.ibm.ilel.util.decimal.DecimalNotEquals;
import com.ibm.ilel.util.decimal.DecimalUpper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.lucene.index.CorruptIndexException;
import org.apache.lucene.index.IndexReader;
import org.apache.lucene.index.Term;
import org.apache.lucene.store.FSDirectory;

public class DecimalTermPositions extends DecimalTermDocs
{
	private static final String COPYRIGHT =
	"Example Confidential " +
	"OCO Source Materials " +
	"Program Number: 5724-V36 " +
	"(c) Copyright Example Corp. 2006, 2008. All Rights Reserved." +
	"The source code for this program is not published or otherwise " +
	"divested of its trade secrets, irrespective of what has been " +
	"deposited with the U.S. Copyright Office.";
	
	/**
	 * values and positions are parallel lists: entry i of each belongs to the same matching
	 * position.
	 */
	private ArrayList<Decimal> values = new ArrayList<Decimal>();
	private ArrayList<Integer> positions = new ArrayList<Integer>();
	private int posCursor = 0;

	public DecimalTermPositions(IndexReader reader, Term term, 
			DecimalCondition condition) throws IOException {
		super(reader, term, condition);
	}
	
	@Override
	protected void findAllValues(Decimal v, int pos, int freq) throws IOException {
		// Starting at -1 means the first nextPosition call moves to index 0. value() then reads
		// the same index.
		posCursor = -1; // for preread
		values.clear();
		positions.clear();
		values.add(v);
		positions.add(pos);
		// Now find the rest
		findRemainingValues(freq);
	}
	
	/**
	 * freq still counts the position the base already read, so this loop reads freq - 1 more. With
	 * freq 3 it reads two positions and keeps only those that pass the condition.
	 */
	void findRemainingValues(int freq) throws IOException {
		while (freq > 1) {
			int pos = termPos.nextPosition();
			int payloadLength = termPos.getPayloadLength();
			byte[] payload = termPos.getPayload(payloadBytes, 0);
			Decimal value = Decimal.fromByteArray(payload, payloadLength);
			if (condition.check(value)) {
				values.add(value);
				positions.add(pos);
			}
			--freq;
		}
	}
	
	public int nextPosition() {
		++posCursor;
		// Each call advances the shared cursor. Calling it more than freq() times throws
		// IndexOutOfBoundsException from ArrayList.get.
		return positions.get(posCursor);
	}

	/**
	 * Must be called after nextPosition. Before any such call the cursor is -1 and get throws.
	 */
	public Decimal value() {
		// posCursor already moved
		return values.get(posCursor);
	}

	/**
	 * Counts only the positions that passed the condition, not every occurrence of the term in the
	 * document.
	 */
	public int freq() {
		return values.size();
	}
	
	// MAIN FOR TESTING
	public static void main(String args[]) throws CorruptIndexException, IOException
	{
		String indexDir;
		String field;
		String name;
		String op;
		String value;

		// Expects five arguments: index directory, field, term text, operator and decimal value.
		indexDir = args[0];
		field = args[1];
		name = args[2];
		op = args[3];
		value = args[4];
		
		IndexReader reader = IndexReader.open(
				FSDirectory.open(new File(indexDir)));
		Term term = new Term(field, name);
		Decimal dec = Decimal.parseDecimal(value,3);
		Object o = null;
		if (op.equals("=")) {
			o = new DecimalEquals(dec);
		} else if (op.equals("!=")) {
			o = new DecimalNotEquals(dec);
		} else if (op.equals(">")) {
			// Strict operators pass false as the second argument and inclusive ones pass true. ">"
			// and ">=" build a DecimalLower, while "<" and "<=" build a DecimalUpper.
			o = new DecimalLower(dec, false);
		} else if (op.equals(">=")) {
			o = new DecimalLower(dec, true);
		} else if (op.equals("<")) {
			o = new DecimalUpper(dec, false);
		} else if (op.equals("<=")) {
			o = new DecimalUpper(dec, true);
		}
		DecimalTermPositions dp = new DecimalTermPositions(reader, term, (DecimalCondition)o);
		while (dp.next()) {
			System.out.println("doc " + dp.doc() + "[freq = " + dp.freq() + "]: ");
			// Each iteration calls nextPosition before value, the order those two methods require.
			for (int i = 0; i < dp.freq(); ++i) {
				System.out.println(dp.nextPosition() + ":" + dp.value() + " ");
			}
		}
	}
}
