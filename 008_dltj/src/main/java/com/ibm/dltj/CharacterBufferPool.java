package com.ibm.dltj;

import java.util.ArrayDeque;

/**
 * Reuses {@link CharacterBuffer} objects: {@link #init} fills the pool, {@link #newBuffer} takes a
 * buffer (a new one when the pool is empty), {@link #releaseBuffer} gives it back.
 */
public class CharacterBufferPool {

	private final ArrayDeque<CharacterBuffer> free = new ArrayDeque<CharacterBuffer>();
	private Class<? extends CharacterBuffer> type = CharacterBuffer.class;

	public synchronized void init(Class<? extends CharacterBuffer> type, int size) {
		this.type = type;
		free.clear();
		for (int i = 0; i < size; i++)
			free.push(create());
	}

	private CharacterBuffer create() {
		try {
			return type.getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			return new CharacterBuffer();
		}
	}

	public synchronized CharacterBuffer newBuffer() {
		CharacterBuffer b = free.poll();
		return b == null ? create() : b;
	}

	public synchronized void releaseBuffer(CharacterBuffer b) {
		b.clear();
		free.push(b);
	}
}
