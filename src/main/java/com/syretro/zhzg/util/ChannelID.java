/*
 * Memberless marker for parameters and fields. Default CLASS retention keeps it out of runtime
 * reflection.
 */
package com.syretro.zhzg.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.FIELD})
public @interface ChannelID {

}
