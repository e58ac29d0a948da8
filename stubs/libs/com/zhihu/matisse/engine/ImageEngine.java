// Small working replacement for Matisse (com.zhihu.matisse): the image engine callers hand to the picker.
package com.zhihu.matisse.engine;

/**
 * The system picker that this Matisse hands on to draws its own thumbnails, so the engine is only
 * taken, never called, and needs no methods.
 */
public interface ImageEngine {
}
