package com.ibm.es.control.communication.common;

import com.ibm.es.control.common.Env;

import java.util.ArrayList;
import java.util.Vector;

/**<pre>
 *
 * <p> This class provide all the methods needed for processing name value pairs
 * between ESS components/session with a twist. Keys can be reused "NAME_1" = "VALUE1_1",
 * "VALUE1_2", "VALUE1_3"
 * <p>
 * Conversion to NV pairs as "NAME_1" = "VALUE1_1"; "NAME_1_SEP_0"
 */
 public class CtrlMessageArrayNameValuePairs extends CtrlMessageNameValuePairs
 {

	  /**
	   * indicates starting index for appending keys.
	   *
	   */
	 private static final int INDEX_SUFFIX_START = 0;

	  /**
	   * INDEX_SEPARATOR - the string to be used for separating the key name from the value
	   *
	   */
	  private static final String INDEX_SEPARATOR = "_SEP_";



	 /**
	  * indexedName - A utility function that is used internally by the class.
	  *				The user need not worry about this function.
	  *
	  * @param name the key name
	  * @param index the index integer to be appended to make the key unique.
	  */
	 private String indexedName(String name, int index)
	 {
		 // For example, indexedName("TESTKEY", 2) gives "TESTKEY_SEP_2". The values of an array
		 // key are stored under indices 0, 1, 2 and so on; single values are stored under the
		 // plain name.
		 return new StringBuffer()
				.append(name)
				.append(INDEX_SEPARATOR)
				.append(Integer.toString(index))
				.toString();
	 }

	 /**
	  * getKeyRoot - A utility function used internally by the class
	  *		decode function.
	  *
	  * @param key the key from which to remove the suffix
	  */
	 private String getKeyRoot(String key)
	 {
		 // Uses the last occurrence, so "A_SEP_B_SEP_0" gives "A_SEP_B". Any key containing _SEP_
		 // is cut there, even one stored as a single value.
		 int index = key.lastIndexOf(INDEX_SEPARATOR);
		 if (index < 0)
		 {
			 return key;
		 }

		 return key.substring(0, index);
	 }

	 /**
	  * isMultiValueKey - checks if given name is a multi-value key
	  *
	  * @param key to check.
	  *
	  * @return true if key has multiple values present
	  */
	 private boolean isMultiValueKey(String key)
	 {
		 // A name counts as multi-valued only if index 0 exists. Later indices are not checked
		 // here.
		 String mKey = new StringBuffer().append(key).append(INDEX_SEPARATOR).append(INDEX_SUFFIX_START).toString();

		 if (getValue(mKey) == null )
		 {
			 return false;
		 }
		 // Key exists
		 return true;
	 }


	 /**
	  * keys(..) - retrieves all the unique keys (the indexed part is removed)
	  *				contained in the Array name-value pairs object.
	  *
	  * @return array of Strings.
	  */
	 public String[] keys()
	 {
		 Vector keys = new Vector ();

		 // Roots are deduplicated, so four entries TESTKEY_SEP_0..3 yield one key "TESTKEY". The
		 // order follows the Hashtable and is not defined.
		 String[] allKeys = super.keys();
		 for(int ii = 0; ii < allKeys.length; ii++)
		 {
			 String keyRoot = getKeyRoot(allKeys[ii]);
			 if (keyRoot != null &&
					 !keys.contains(keyRoot))
			 {
				 keys.add(keyRoot);
			 }
		 }


		 return (String[])keys.toArray(new String[0]);
	 }


	 /**
	  * toString - overrides the original implementation
	  *
	  * @return String representation of the key-value pairs
	  */
	 public String toString()
	 {
		 /* Get all the keys which already do not contain _SEP_id appended */

		 String keyList[] =  keys();

		 String endLine = new String(Env.line_separator);

		 StringBuffer buffer = new StringBuffer();

		 for (int ii = 0; ii < keyList.length; ii++)
		 {
			 buffer.append(new StringBuffer().append(keyList[ii]).append(" = ").toString());

			 // The array check comes first. If a name has both a plain value and indexed values,
			 // only the array is printed.
			 if (!isMultiValueKey(keyList[ii]))
			 {
				 buffer.append(new StringBuffer().append(getValue(keyList[ii])).append(endLine).toString());
			 }
			 else
			 {
				 String valueList[] = getArrayValue(keyList[ii]);

				 // Only reached when getArrayValue failed and logged an error, because index 0 is
				 // known to exist.
				 if (valueList == null)
				 {
					 buffer.append(new StringBuffer().append("null").append(endLine).toString());
				 }
				 else
				 {
					 // Values are joined with ", ", giving for example "K = A, B, C".
					 for (int jj = 0; jj < valueList.length; jj++)
					 {
						 if (jj == 0)
						 {
							 buffer.append(valueList[jj]);
						 }
						 else
						 {
							 // Multiple value
							 buffer.append(new StringBuffer().append(", ").append(valueList[jj]).toString());
						 }
					 }
					 buffer.append(endLine);
				 }
			 }
		 }

		 return buffer.toString();
	 }

	 // ------------------functions for handling multivalue keys--------------------------------//


	 /**
	  * getArrayValue - returns multi-value parameter for the specified key.
	  *
	  * @param name is the key for the element
	  *
	  * @return for the valid key, an array of strings is always returned.
	  */
	 public String[] getArrayValue(String name)
	 {
		 try
		 {
			 // Returns null for a null name, for a missing name, and for a name stored with
			 // setValue. A single value never comes back as a one-element array.
			 if (name == null)
			 {
				 return null;
			 }

			 ArrayList valueList= new ArrayList();
			 String keyi;
			 int index = INDEX_SUFFIX_START;
			 String valuei;

			 if (!isMultiValueKey(name))
			 {
				 // Key is not multi-valued
				 //return a null
				 return null;
			 }

			 // We already know the index is valid.
			 index = INDEX_SUFFIX_START;
			 // Reads indices from 0 upward and stops at the first missing one, so values after a
			 // gap are not returned.
			 while (true)
			 {
				 keyi = indexedName(name, index);

				 valuei  = getValue(keyi);
				 if (valuei == null)
				 {
					 break;
				 }
				 valueList.add(valuei);
				 index++;
			 }

			 // Convert the ArrayList into a string array
			 if (valueList.size() > 0)
			 {
				 return (String[]) valueList.toArray(new String[0]);
			 }
		 }
		 catch (Throwable e)
		 {
			 CtrlException.logStackTrace(e);

		 }

		 return null;
	 }

	 /**
	  * remove(..) - remove multi-value parameters for the specified name
	  *
	  * @param name is the key for the element
	  */
	 public void remove(String name)
	 {
		 // For a multi-valued name, only the indexed entries up to the first gap are removed; a
		 // plain entry under the same name stays. A name that is not multi-valued has just its
		 // plain entry removed.
		 try
		 {
			 if (name == null)
			 {
				 return;
			 }

			 String keyi;
			 int index = INDEX_SUFFIX_START;
			 String valuei;

			 if (!isMultiValueKey(name))
			 {
				 // Key is not multi-valued
				 // Remove it from the superclass table
				 super.remove(name);

				 return;
			 }

			 // We already know the index is valid.
			 index = INDEX_SUFFIX_START;
			 while (true)
			 {
				 keyi = indexedName(name, index );

				 valuei  = getValue(keyi);
				 if (valuei == null)
				 {
					 break;
				 }
				 super.remove(keyi);
				 index++;
			 }
		 }
		 catch (Throwable e)
		 {
			 CtrlException.logStackTrace(e);

		 }
	 }

	 /**
	  * setArrayValue(..) - sets the given values to the key name.
	  *
	  * @param name is the key for the element. If the key already exists,
	  *			previous values are first removed.
	  *
	  * @param values array of values to be added.
	  */
	 public void setArrayValue(String name, String values[])
	 {
		 // A null name or array leaves the existing values untouched. An empty array removes the
		 // old values and writes none.
		 if(name == null || values == null)
		 {
			 return;
		 }

		 // First remove existing entries
		 remove(name);

		 String keyi;
		 int index = INDEX_SUFFIX_START;
		 try

		 {
			 // The earlier remove(name) is what stops stale entries: replacing 4 values with 2
			 // would otherwise leave indices 2 and 3 behind. A null element is skipped by
			 // setValue, which leaves a gap that cuts off later values on read.
			 for (index = 0 ; index < values.length; index++)
			 {
				 keyi = indexedName(name, index);
				 setValue(keyi, values[index]);
			 }
		 }
		 catch (Throwable e)
		 {
			 CtrlException.logStackTrace(e);
		 }
	 }

	 /**
	  * setValue - sets the value for a key. If a key already exists, this
	  *				method overwrites the previous value.
	  *
	  * @param name is the key for the property
	  *
	  * @param value to be set for this key.
	  */
	 public void setValue(String name, String value)
	 {
		 // Null names or values are ignored; this is why setValue("NULKEY", null) in main stores
		 // nothing.
		 if (name == null || value == null)
		 {
			 return;
		 }

		 // Remove existing provisions
		 remove(name);

		 // set the value as a simple key=value
		 super.setValue(name, value);
	 }


		//---------------------------------------------------------------------------
		// unit test main()
	  //---------------------------------------------------------------------------
		public static void main(String args[])
		 {

			 // Self-test: mismatches are printed to System.err, and the resulting tables are
			 // printed with toString.
			 CtrlMessageArrayNameValuePairs arrNV =
				 new CtrlMessageArrayNameValuePairs();

			 String myvalues[] = new String[4];

			 for (int i = 0 ; i < 4; i++)
			 {
				 myvalues[i] = new StringBuffer().append("VALUE_" )
						 .append(Integer.toString(i))
						 .toString();
			 }

			 arrNV.setArrayValue("TESTKEY", myvalues);

			 for (int i = 0 ; i < 4; i++)
			 {
				 myvalues[i] = new StringBuffer().append("VALUE_" )
						 .append(Integer.toString(i))
						 .toString();
			 }

			 arrNV.setArrayValue("TESTKEY_ANOTHER", myvalues);


			 // This should not return anything
			 String nonExistent[] = arrNV.getArrayValue("NON_EXISTENT");

			 if (nonExistent != null)
			 {
				 System.err.println("ERROR: No values should exist for key NON_EXISTENT");
			 }

			 arrNV.setValue("NULKEY", null);

			 String ret1[] = arrNV.getArrayValue("NULKEY");

			 if (ret1 != null)
			 {
				 System.err.println("ERROR: No values should be returned for key NULKEY");
			 }

			 arrNV.setValue("Good", "Morning");

			 arrNV.remove("TESTKEY");

			 ret1 = arrNV.getArrayValue("TESTKEY");
			 if (ret1 != null)
			 {
				 System.err.println("ERROR: TESTKEY should have been removed.");
			 }


			 System.out.println(new StringBuffer()
					 .append("toString() returns:")
					 .append(Env.line_separator)
					 .toString());

			 System.out.println(arrNV.toString());


			 for (int i = 0 ; i < 4; i++)
			 {
				 myvalues[i] = new StringBuffer().append("VALUE_NEW_" )
						 .append(Integer.toString(i))
						 .toString();
			 }

			 arrNV.setArrayValue("TESTKEY_ANOTHER", myvalues);

			 System.out.println(new StringBuffer()
					 .append("toString() returns:")
					 .append(Env.line_separator)
					 .toString());

			 System.out.println(arrNV.toString());

			 for (int i = 0 ; i < 4; i++)
			 {
				 myvalues[i] = new StringBuffer().append("VALUE_NEW_" )
						 .append(Integer.toString(i))
						 .toString();
			 }

			 // "Good" already holds the plain value "Morning". After this call, toString shows
			 // only the array, because the array check comes first.
			 arrNV.setArrayValue("Good", myvalues);

			 System.out.println(new StringBuffer()
					 .append("toString() returns:")
					 .append(Env.line_separator)
					 .toString());

			 System.out.println(arrNV.toString());

			 // Replaces the TESTKEY_ANOTHER array with a single value, since setValue removes the
			 // indexed entries first.
			 arrNV.setValue("TESTKEY_ANOTHER", "HELLO");

			 System.out.println(new StringBuffer()
					 .append("toString() returns:")
					 .append(Env.line_separator)
					 .toString());

			 System.out.println(arrNV.toString());


			String keyList[] = arrNV.keys();

			System.out.println(new StringBuffer()
					.append("Unique keys:")
					.append(Env.line_separator)
					.toString());

			for (int ii = 0; ii < keyList.length; ii++)
			{

				System.out.println(new StringBuffer()
						.append("key[")
						.append(ii)
						.append("] = ")
						.append(keyList[ii])
						.toString());
			}
		 }

 }
