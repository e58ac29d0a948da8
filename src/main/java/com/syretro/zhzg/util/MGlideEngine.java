package com.syretro.zhzg.util;

import com.zhihu.matisse.engine.ImageEngine;

/**
 * Matisse 的图片加载引擎. The picker it goes with is the system's, which draws its own thumbnails,
 * so there is nothing for the engine to load.
 */
public class MGlideEngine implements ImageEngine {
}
