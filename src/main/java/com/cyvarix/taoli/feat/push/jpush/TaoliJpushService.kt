/*
 * Extends JPush's JCommonService with no added members, so it behaves as the base class.
 */
package com.cyvarix.taoli.feat.push.jpush

import cn.jpush.android.service.JCommonService

class TaoliJpushService : JCommonService()
