package com.ibm.es.takmi.succinct.dic.impl;

import com.ibm.es.takmi.succinct.dic.BreadthFirstTraverse;
import com.ibm.es.takmi.succinct.dic.BreadthFirstVisitor;
import com.ibm.es.takmi.succinct.util.ForwardBackwardArray;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StringListTraverse implements BreadthFirstTraverse {

    private List<? extends CharSequence> list;
    private List<Integer> values;
    private final char nullChar;
    
    
    public StringListTraverse(List<? extends CharSequence> list, List<Integer> values) {
        this(list, values, '\u0000');
    }
    
    public StringListTraverse(List<? extends CharSequence> list, List<Integer> values, char nullChar, boolean sorted) {
        this.nullChar = nullChar;
        if(sorted) {
            this.list = list;
            this.values = values;
        } else {
            ArrayList<CharSequence> uniqueList = new ArrayList<CharSequence>();
            ArrayList<Integer> uniqueValues = new ArrayList<Integer>();
            validateList(list, values, uniqueList, uniqueValues, nullChar);
            System.err.println("validate done");
            this.list = uniqueList;
            this.values = uniqueValues;
        }
    }
    
    public StringListTraverse(List<? extends CharSequence> list, List<Integer> values, char nullChar) {
        this.nullChar = nullChar;
        if(isValid(list, nullChar)) {
            this.list = list;
            this.values = values;
        } else if(values == null) {
            ArrayList<CharSequence> uniqueList = new ArrayList<CharSequence>();
            validateList(list, uniqueList, nullChar);
            System.err.println("validate done");
            this.list = uniqueList;
            this.values = null;
        } else {
            ArrayList<CharSequence> uniqueList = new ArrayList<CharSequence>();
            ArrayList<Integer> uniqueValues = new ArrayList<Integer>();
            validateList(list, values, uniqueList, uniqueValues, nullChar);
            System.err.println("validate done");
            this.list = uniqueList;
            this.values = uniqueValues;
        }
    }
    
    public StringListTraverse(List<? extends CharSequence> list) {
        this(list, null, CharLouds.DEFAULT_NULL_CHAR);
    }
    
    
    private static boolean isValid(List<? extends CharSequence> list, char nullChar) {
        CharSequence prevS = null;
        for(CharSequence s : list) {
            if(s.length() == 0) {
                return false;
            }
            for(int i=0; i<s.length(); i++) {
                if(s.charAt(i) == nullChar) {
                    throw new RuntimeException();
                }
            }
            if(prevS != null && CHAR_SEQUENCE_COMPARATOR.compare(prevS, s) >= 0) {
                return false;
            }
            prevS = s;
        }
        return true;
    }
    
    private static class ValuedSequence implements Comparable<ValuedSequence> {
        
        private CharSequence string;
        private int value;
        
        public ValuedSequence(CharSequence string, int value) {
            this.string = string;
            this.value = value;
        }
        
        public int compareTo(ValuedSequence o) {
            return CHAR_SEQUENCE_COMPARATOR.compare(string, o.string);
        }
        
    }
    
    private static void validateList(List<? extends CharSequence> list, List<Integer> values,
            List<CharSequence> uniqueList, List<Integer> uniqueValues, char nullChar) {
        int size = list.size();
        List<ValuedSequence> sequences = new ArrayList<ValuedSequence>();
        for(int i=0; i<size; i++) {
            CharSequence s = list.get(i);
            for(int j=0; j<s.length(); j++) {
                assert s.charAt(j) != '\000';
            }
            sequences.add(new ValuedSequence(s, values.get(i)));
        }
        Collections.sort(sequences);
        
        CharSequence prevS = null;
        for(ValuedSequence seq : sequences) {
            CharSequence s = seq.string;
            if (s.length() == 0) {
                continue;
            }
            if(prevS != null && prevS.equals(s)) {
                continue;
            }
            prevS = s;
            uniqueList.add(s);
            uniqueValues.add(seq.value);
        }
    }
    
    private static void validateList(List<? extends CharSequence> list,
            List<CharSequence> uniqueList, char nullChar) {
        ArrayList<CharSequence> sorted = new ArrayList<CharSequence>(list);
        Collections.sort(sorted, CHAR_SEQUENCE_COMPARATOR);
        CharSequence prevS = null;
        for(CharSequence s : sorted) {
            if (s.length() == 0) {
                continue;
            }
            if(prevS != null && prevS.equals(s)) {
                continue;
            }
            prevS = s;
            uniqueList.add(s);
        }
    }

    public void accept(BreadthFirstVisitor visitor) {
        int N = list.size();

        List<? extends CharSequence> list = this.list;
        List<Integer> values = this.values;
        
        int count = 0;
        char prevChar = '\000';
        for (int i=0; i < N; i++) {
            char c = list.get(i).charAt(0);
            if (i == 0 || prevChar != c) {
                count++;
            }
            prevChar = c;
        }
        visitor.root(count);
        
        char NULL_CHAR = nullChar;
        
        boolean[] pending = new boolean[N];
        Arrays.fill(pending, true);
        
        int processedNum = 0;
        
        int depth = 0;
        CharLouds.NullTerminatedCharSequence wrapper = new CharLouds.NullTerminatedCharSequence(NULL_CHAR);
        ForwardBackwardArray array = new ForwardBackwardArray(N);
        while (processedNum < N) {
            int groupCount = 0;
            char groupChar = '\000';
            int prevNextChar = -1;
            int prev = -1;
            assert array.begin() != array.length();
            for(int i=array.begin(); i != array.length(); i = array.next(i)) {
                CharSequence s = wrapper.setCharSequence(list.get(i));
                int length = s.length();
                
                assert(depth < length): depth + " >= " + length;
                char c = s.charAt(depth);
                char nextChar = '\000';
                boolean notLast = depth < length-1;
                if(notLast) {
                    nextChar = s.charAt(depth+1);
                }
                if (prev != -1 && (c != groupChar || !pending[i])) {
                    int v;
                    if(groupChar == NULL_CHAR) {
                        if(values == null) {
                            v = prev;
                        } else {
                            v = values.get(prev);
                        }
                    } else {
                        v = 0;
                    }
                    visitor.node(groupCount, groupChar, v);
                    if(groupChar == NULL_CHAR) {
                        processedNum++;
                        array.remove(prev);
                        if (processedNum == N) {
                            break;
                        }
                    }
                    groupCount = notLast ? 1 : 0;
                    pending[i] = false;
                } else if (notLast && prevNextChar != nextChar) {
                    groupCount++;
                }
                prevNextChar = nextChar;
                groupChar = c;
                prev = i;
            }

            if (processedNum == N) {
                break;
            } else {
                int v;
                if(groupChar == NULL_CHAR) {
                    if(values == null) {
                        v = prev;
                    } else {
                        v = values.get(prev);
                    }
                } else {
                    v = 0;
                }
                visitor.node(groupCount, groupChar, v);

                if(groupChar == NULL_CHAR) {
                    processedNum++;
                    array.remove(prev);
                    if (processedNum == N) {
                        break;
                    }
                }
            }
            depth++;
        }
    }
    
    static class CharSequenceComparator implements Comparator<CharSequence> {

        public int compare(CharSequence s1, CharSequence s2) {
            final int n = Math.min(s1.length(), s2.length());
            for (int i=0; i<n; i++) {
                int c = s1.charAt(i) - s2.charAt(i);
                if (c != 0) {
                    return c;
                }
            }
            return s1.length() - s2.length();
        }
    }
    
    static CharSequenceComparator CHAR_SEQUENCE_COMPARATOR = new CharSequenceComparator();
}
