/*
 * Maps int keys to values that a New factory builds on first request; later requests for the same
 * key return that same object.
 */
package com.syretro.zhzg.view.sudoku;

import android.support.v4.util.SparseArrayCompat;

/**
 * Lazily creates and caches one instance per number
 */
public class Pool<T> {

	private SparseArrayCompat<T> mPool;

	private New<T>               mNewInstance;

	public Pool(New<T> newz) {
		mPool = new SparseArrayCompat<T>();
		mNewInstance = newz;
	}

	public T get(int number) {
		T t = mPool.get(number);
		// A null result from the factory is treated as absent, so the factory runs again on the
		// next call.
		if (t == null) {
			t = mNewInstance.get();
			mPool.put(number, t);
		}
		return t;
	}

	public interface New<T> {

		public T get();
	}
}
