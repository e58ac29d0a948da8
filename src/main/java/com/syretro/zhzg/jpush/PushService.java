/*
 * Subclasses the push library's JCommonService and adds nothing to it.
 */
package com.syretro.zhzg.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
