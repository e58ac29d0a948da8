package com.syretro.zhzg.bean;

/** A grid entry of the home: a title and a picture, as Home_topBean. */
public class RecommendGridBean extends Home_topBean {
}
