/*
 * Normalizes field names through a per-thread normalizer built by a replaceable factory; the
 * static normalize returns null for null and otherwise delegates to the calling thread's instance.
 * The default normalizer returns a value unchanged when every char is a-z, 0-9, '_' or '-', and
 * otherwise runs it through two reusable NormalizedStringBuffers in sequence. Keeping one instance
 * per thread keeps concurrent calls from sharing those buffers.
 */
package com.ibm.es.nuvo.normalizer;

public abstract class FieldNormalizer {
	
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM 5724-V36 (c) Copyright IBM Corp. 2008, 2010 US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static Factory factory;
	
	private static ThreadLocal<FieldNormalizer> normalizers;
	
	static {
		factory = new Type12FieldNormalizerFactory();
		init();
	}
	
	public abstract String doNormalize(String value);
	
	public static String normalize(String value) {
		return (value != null) ? normalizers.get().doNormalize(value) : null;
	}
	
	public static final void setFactory(Factory factory) {
		FieldNormalizer.factory = (factory != null) ? factory : new Type12FieldNormalizerFactory();
		// A new ThreadLocal drops the instances threads already hold, so each thread builds a
		// fresh one from the new factory on its next call.
		init();
	}
	
	private static final void init() {
		normalizers = new ThreadLocal<FieldNormalizer>(){
			@Override
			protected FieldNormalizer initialValue() {
				return factory.create();
			}
		};
	}
	
	public interface Factory {

		FieldNormalizer create();
		
	}
	
	public static final class Type12FieldNormalizerFactory implements Factory {

		@Override
		public FieldNormalizer create() {
			return new Type12FieldNormalizer();
		}
		
	}
		
	protected static class Type12FieldNormalizer extends FieldNormalizer {
		
		private final NormalizedStringBuffer normalizer1;
		private final NormalizedStringBuffer normalizer2;
	
		protected Type12FieldNormalizer() {
			normalizer1 = new NormalizedStringBufferType1();
			normalizer2 = new NormalizedStringBufferType2("en");
		}
		
		@Override
		public String doNormalize(String value){
			//First walk through the chars to check whether the value needs normalizing
			for (int i = 0, len = value.length(); i < len; i++) {
				char c = value.charAt(i);
				// "title_2" is returned as is; "Title" or "a.b" go through normalizeFieldName.
				if ((c < 'a' || c > 'z') && (c < '0' || c > '9') && c != '_' && c != '-') {
					return normalizeFieldName(value);
				}
			}
			return value;
		}
		
		protected final String normalizeFieldName(String value){
			// Both buffers are reused, so they are cleared first; normalizer1's output becomes
			// normalizer2's input.
			normalizer1.setLength(0);
			normalizer2.setLength(0);
			return normalizer2.append(normalizer1.append(value)).toString();
		}		
		
	}
		
}
