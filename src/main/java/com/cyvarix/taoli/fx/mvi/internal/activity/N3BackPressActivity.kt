/*
 * Routes the back key by a per-activity mode. Normal defers to the platform and unable only logs.
 * Again shows a hint toast on the first press and finishes the activity only on a second press
 * within BACK_PRESS_AGAIN_INTERVAL.
 */
package com.cyvarix.taoli.fx.mvi.internal.activity

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.orhanobut.logger.Logger
import com.cyvarix.taoli.fx.mvi.R

/**
 * 处理返回键
 *
 */
abstract class N3BackPressActivity : N2StatusBarActivity() {

    @BackPressType
    private var mBackPressType: Int = BACK_PRESS_TYPE_NORMAL
    /**
     * Time of the last press that showed the hint. It is 0 until then, so the first press always
     * counts as a first press.
     */
    private var mBackFirstTime: Long = 0

    companion object {
        const val BACK_PRESS_AGAIN_INTERVAL = 2000L
    }

    protected open fun setBackPressedType(@BackPressType type: Int) {
        mBackPressType = type
    }

    override fun onBackPressed() {
        when (mBackPressType) {
            BACK_PRESS_TYPE_NORMAL -> super.onBackPressed()
            BACK_PRESS_TYPE_UNABLE -> { // do nothing
                Logger.d("unable press back")
            }
            BACK_PRESS_TYPE_AGAIN -> {
                // If the hint showed at t=10000, a press at 11500 finishes, while a press at 12500
                // shows the hint again and restarts the window.
                if (System.currentTimeMillis() - mBackFirstTime < BACK_PRESS_AGAIN_INTERVAL) {
                    finish()
                } else {
                    ToastUtils.showShort(StringUtils.getString(R.string.app_quit_hint))
                    mBackFirstTime = System.currentTimeMillis()
                }
            }
            else -> super.onBackPressed()
        }
    }
}

/**
 * back press，
 *
 * normal - 正常super.back操作
 *
 * unable - do nothing
 *
 * again -  连续两次有效
 */
const val BACK_PRESS_TYPE_NORMAL = -1
const val BACK_PRESS_TYPE_UNABLE = 0
const val BACK_PRESS_TYPE_AGAIN = 1
