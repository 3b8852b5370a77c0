/*
 * Holds the route paths and extra keys shared by the screens ARouter connects, plus helpers that
 * fill a Postcard and navigate. An app path is GROUP plus a suffix: Home.INDEX is "/app/home" and
 * Study.VideoList.INDEX is "/app/study/video/list". Web redefines GROUP, Exporter uses "/exporter"
 * paths, and Flutter holds plain page and event names rather than paths. Nothing here checks that
 * a sender and receiver agree on a key string or value type. The nav helpers in Web, Pay and
 * AppUpgrade always put every key their object defines, with an empty string as the default for
 * optional text.
 */
package com.cyvarix.taoli.feat.router

import android.content.Context
import android.content.Intent
import androidx.annotation.IntDef
import com.blankj.utilcode.util.ActivityUtils
import kotlin.annotation.AnnotationRetention

/**
 * Router 路由定义类
 */
@Suppress("ConstPropertyName")
object Router {
    /**
     * This is the prefix of every in-app path. ARouter takes a path's first segment as its group
     * by default, so all "/app" routes share one group. Changing this value changes every path
     * string built from it.
     */
    private const val GROUP = "/app"

    /**
     * 应用主页
     */
    object Home {

        /**
         * 主页
         */
        const val INDEX = "$GROUP/home"

        /**
         * 启动页
         */
        const val SPLASH = "$GROUP/splash"

        /**
         * navToMain puts Main.INDEX under this key, so the receiving home screen gets the main
         * page's path as a string.
         */
        const val ARG_CONTENT = "content"

        /**
         * 首页
         */
        object Main {
            /**
             * 主页
             */
            const val INDEX = "$GROUP/main"

            /**
             * These are the paths of the three tab pages. Each adds one segment to Main.INDEX,
             * e.g. "/app/main/study", and all are internal to this module.
             */
            internal const val TAB_STUDY = "$GROUP/main/study"

            internal const val TAB_COURSE = "$GROUP/main/course"

            internal const val TAB_MINE = "$GROUP/main/mine"

            /**
             * Tab positions 0 to 2; navToMain opens TAB_INDEX_STUDY.
             */
            internal const val TAB_INDEX_STUDY = 0
            internal const val TAB_INDEX_COURSE = 1
            internal const val TAB_INDEX_MINE = 2


            /**
             * This is the Int extra key for the tab to select. Values should be a TabIndex
             * constant; navToMain always puts 0.
             */
            const val ARG_TAB_INDEX = "tab_index"

            @IntDef(
                TAB_INDEX_STUDY,
                TAB_INDEX_COURSE,
                TAB_INDEX_MINE
            )
            /**
             * SOURCE retention drops the annotation after compilation, so reflection cannot see it
             * at runtime.
             */
            @Retention(AnnotationRetention.SOURCE)
            annotation class TabIndex
        }

        /**
         * 跳转到首页
         */
        @JvmStatic
        @JvmOverloads
        fun navToMain(context: Context = ActivityUtils.getTopActivity()) {
            // With CLEAR_TOP, if the home activity is already in the task, the activities above it
            // are finished instead of a second home being stacked on top. The tab is reset to the
            // study tab on every call.
            INDEX.mark()
                .withString(ARG_CONTENT, Main.INDEX)
                .withInt(Main.ARG_TAB_INDEX, Main.TAB_INDEX_STUDY)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(context)
        }
    }

    /**
     * 首页 - 学习项目
     */
    object Study {
        /**
         * 学习数据（云学习报告）
         */
        internal const val DATA = "$GROUP/study/data"

        /**
         * 视频列表
         */
        object VideoList {
            /**
             * 主页
             */
            const val INDEX = "$GROUP/study/video/list"

            /**
             * These extra keys for the video list route carry no declared value type. The sender
             * and the list screen must agree on the types themselves.
             */
            const val ARG_TYPE_ID = "type_id"
            const val ARG_POPULAR = "popular"
        }

        /**
         * 视频详情
         */
        object VideoDetail {
            /**
             * 主页
             */
            internal const val INDEX = "$GROUP/study/video/detail"

            /**
             * 视频 ID
             *
             * 类型：[String]
             */
            const val ARG_COURSE_ID = "course_id"

            /**
             * 视频标题
             *
             * 类型：[String]
             */
            internal const val ARG_TITLE = "title"

            /**
             * 视频描述
             *
             * 类型：[String]
             */
            internal const val ARG_DESCRIBE = "describe"

            /**
             * 视频地址
             *
             * 类型：[String]
             */
            const val ARG_VIDEO_URL = "video_url"
        }

        /**
         * 收藏相关页面
         */
        object Collect {
            /**
             * 主页
             */
            const val INDEX = "$GROUP/study/collect"

            /**
             * 偏好选择
             */
            const val GOAL = "$GROUP/study/collect/goal"

            /**
             * 学习等级选择
             */
            const val LEVEL = "$GROUP/study/collect/level"

            /**
             * 每周目标学习时长选择
             */
            object Duration {
                /**
                 * 主页
                 */
                const val INDEX = "$GROUP/study/collect/duration"

                /**
                 * The key string is "study_duration", not "duration", so any code that reads the
                 * extra by a literal must use that spelling.
                 */
                const val ARG_DURATION = "study_duration"
            }

            /**
             * 目标等级
             */
            object TargetLevel {
                /**
                 * 主页
                 */
                const val INDEX = "$GROUP/study/collect/targetLevel"

                /**
                 * 当前等级
                 */
                const val ARG_CURR_LEVEL = "curr_level"

                /**
                 * 状态
                 */
                const val ARG_STATUS = "status"

                // 状态定义
                const val STATUS_NOT_LEARNED = 0

                // 状态定义
                const val STATUS_ABANDON_EVALUATING = 1

                // 状态定义
                const val STATUS_COMPLETE_EVALUATING = 2

                // 状态定义
                const val STATUS_TEST_BEFORE = 3

                @IntDef(
                    STATUS_NOT_LEARNED,
                    STATUS_ABANDON_EVALUATING,
                    STATUS_COMPLETE_EVALUATING,
                    STATUS_TEST_BEFORE
                )
                /**
                 * As with TabIndex, the annotation is gone after compilation.
                 */
                @Retention(AnnotationRetention.SOURCE)
                annotation class Status
            }

        }
    }

    /**
     * 课程
     */
    object Course {
        /**
         * 微课列表
         */
        internal const val MICRO = "$GROUP/course/micro"

        /**
         * 直播列表
         */
        internal const val LIVE = "$GROUP/course/live"
    }

    /**
     * 打开网页
     */
    object Web {
        /**
         * This shadows the outer GROUP inside Web only, so INDEX here is "/web/index". It falls in
         * a different ARouter group from the "/app" routes.
         */
        private const val GROUP = "/web"

        /**
         * 网页
         */
        const val INDEX = "$GROUP/index"

        /**
         * This key string is also "url", the same as Share.ARG_URL. Extras match by string, so the
         * two constants are interchangeable in a bundle.
         */
        const val ARG_URL = "url"

        const val ARG_TITLE = "title"

        /**
         * Opens the web route with a URL and a title. The title defaults to "" rather than being
         * left out, so the receiver always finds the key.
         */
        fun nav(
            url: String,
            title: String = "",
            context: Context = ActivityUtils.getTopActivity()
        ) {
            // navigation(context) is called directly instead of the nav() extension, so an
            // explicit context is honored rather than replaced by the top activity.
            INDEX.mark()
                .withString(ARG_URL, url)
                .withString(ARG_TITLE, title)
                .navigation(context)
        }
    }

    /**
     * 支付
     */
    object Pay {
        /**
         * 支付页
         */
        internal const val INDEX = "$GROUP/pay"

        /**
         * 商品标签（用于打点统计）
         */
        const val ARG_PRODUCT_TAG = "product_tag"

        /**
         * 支付类型（参考 [PayType]）
         */
        const val ARG_PAY_TYPE = "pay_type"

        /**
         * 支付渠道（参考 [PayChannel]）
         */
        const val ARG_PAY_CHANNEL = "pay_channel"

        /**
         * 购买的对象
         *
         * 类型：[String]（可选值参考 [PURCHASE_OBJ_COURSE]）
         */
        internal const val ARG_PURCHASE_OBJ = "object"

        /**
         * 课程 ID
         *
         * 类型：[String]
         */
        const val ARG_COURSE_ID = "course_id"

        /**
         * 课程名称
         *
         * 类型：[String]
         */
        internal const val ARG_COURSE_NAME = "course_name"

        /**
         * 课程价格
         *
         * 类型：[Double]
         */
        internal const val ARG_COURSE_PRICE = "course_price"

        // 商品类型定义
        const val PURCHASE_OBJ_COURSE = "object_course"

        /**
         * 支付类型定义
         */
        object PayType {
            /**
             * Each pay type pairs an Int code (first) with a display name (second). Codes 1, 2, 4,
             * 5 and 6 are used, and no type has code 3.
             */
            val PAYPAL = 1 to "Paypal"
            val GOOGLE_PAY = 2 to "Google Pay"
            val CARD = 4 to "Card"
            val ALIPAY = 5 to "Alipay"
            val WECHAT_PAY = 6 to "Wechat Pay"

            /**
             * The default pay type is CARD's code, 4. Pay.nav uses it when no payType is given.
             */
            val default = CARD.first

            /**
             * Maps a code to its display name. Codes 1, 2, 5 and 6 map to their own names, and
             * anything else falls through to CARD. So getName(4) and getName(3) both return
             * "Card", and an unknown code never throws.
             */
            fun getName(type: Int): String {
                return when (type) {
                    1 -> PAYPAL
                    2 -> GOOGLE_PAY
                    5 -> ALIPAY
                    6 -> WECHAT_PAY
                    else -> CARD
                }.second
            }
        }

        /**
         * 支付渠道定义
         */
        object PayChannel {
            /**
             * Channel codes are a separate set from PayType codes, though PAYPAL and GOOGLE_PAY
             * use 1 and 2 in both. Pay.nav defaults to STRIPE (4), which equals PayType.CARD's
             * code but means a channel, not a type.
             */
            const val PAYPAL = 1
            const val GOOGLE_PAY = 2
            const val STRIPE = 4
        }

        /**
         * 跳转到支付页
         */
        fun nav(
            courseId: String,
            courseName: String = "",
            coursePrice: Double,
            productTag: String = "",
            payType: Int = PayType.default,
            payChannel: Int = PayChannel.STRIPE
        ) = INDEX.mark()
            .withInt(ARG_PAY_CHANNEL, payChannel)
            .withInt(ARG_PAY_TYPE, payType)
            .withString(ARG_PURCHASE_OBJ, PURCHASE_OBJ_COURSE)
            .withString(ARG_COURSE_ID, courseId)
            .withString(ARG_COURSE_NAME, courseName)
            .withDouble(ARG_COURSE_PRICE, coursePrice)
            .withString(ARG_PRODUCT_TAG, productTag)
            .nav()
    }

    /**
     * 权限
     */
    object Permission {
        /**
         * 主页
         */
        internal const val INDEX = "$GROUP/permission"

        /**
         * 权限名称
         *
         * 类型：[String]（可选值参考 Manifest.permission.xxx)
         */
        const val ARG_TYPE = "type"
    }

    /**
     * 应用升级
     */
    object AppUpgrade {
        /**
         * 新版本描述
         *
         * 类型：[String]
         */
        internal const val ARG_DESCRIBE = "describe"

        /**
         * apk 地址
         *
         * 类型：[String]
         */
        internal const val ARG_APK_URL = "apk_url"

        /**
         * 是否强制升级
         *
         * 类型：[Boolean]
         */
        internal const val ARG_IS_FORCED = "is_forced"

        /**
         * 主页
         */
        internal const val INDEX = "$GROUP/update"

        /**
         * 跳转到升级页
         */
        @JvmStatic
        fun nav(
            describe: String,
            isForced: Boolean,
            apkUrl: String = "",
        ) = INDEX.mark()
            .withString(ARG_DESCRIBE, describe)
            .withString(ARG_APK_URL, apkUrl)
            .withBoolean(ARG_IS_FORCED, isForced)
            .nav()
    }

    /**
     * 登录
     */
    object User {
        /**
         * 登录或启动页登录页
         */
        const val LOGIN = "$GROUP/login"
    }

    /**
     * 分享
     */
    object Share {
        /**
         * 分享页
         */
        const val INDEX = "$GROUP/share"

        /**
         * 分享平台类型
         *
         * 类型：[Int]
         */
        const val ARG_PLATFORM = "platform"

        /**
         * 分享内容类型
         *
         * 类型：[String]
         */
        const val ARG_TYPE = "type"

        /**
         * 网址类型分享内容
         */
        const val TYPE_URL = "type_url"

        /**
         * 网址标题
         *
         * 类型：[String]
         */
        const val ARG_URL_TITLE = "url_title"

        /**
         * 网址描述内容
         *
         * 类型：[String]
         */
        const val ARG_URL_DESCRIBE = "url_describe"

        /**
         * 网址
         *
         * 类型：[String]
         */
        const val ARG_URL = "url"

        /**
         * 图片类型分享内容
         */
        const val TYPE_IMAGE = "type_image"

        /**
         * 图片绝度路径
         *
         * 类型：[String]
         */
        const val ARG_IMAGE_PATH = "image_path"

        /**
         * 图片资源 ID
         *
         * 类型：[Int]
         */
        const val ARG_IMAGE_RES_ID = "image_res_id"
    }

    /**
     * App 语言
     */
    object Locale {
        /**
         * 切换语言页
         */
        const val INDEX = "$GROUP/locale"

        /**
         * 登录模式
         */
        const val MODE_LOGIN = "login"

        /**
         * 刷新模式
         */
        const val MODE_REFRESH = "refresh"

        /**
         * 模式
         *
         * 类型：[String]
         * 可选值：[MODE_LOGIN]、[MODE_REFRESH]
         */
        const val ARG_MODE = "mode"
    }

    /**
     * 扭蛋机
     */
    object Egg {
        /**
         * 登录成功标记
         *
         * 类型：[String]
         */
        const val ARG_TOKEN = "token"

        /**
         * 主页
         */
        internal const val INDEX = "$GROUP/egg"
    }

    /**
     * 服务
     */
    internal object Service {

        // -- ARouter service definition Start --

        /**
         * 路由序列化服务
         */
        const val SERIALIZE = "$GROUP/service/serialize"

        /**
         * 路由路径预处理服务
         */
        const val PRETREATMENT = "$GROUP/service/pretreatment"

        /**
         * 路由请求降级处理
         */
        const val DEGRADE = "$GROUP/service/degrade"

        /**
         * 路由请求路径替换
         */
        const val PATH_REPLACE = "$GROUP/service/path_replace"

        // -- ARouter service definition End --
    }

    /**
     * 路由导出
     */
    object Exporter {

        // -- ARouter Exporter definition Start --

        /**
         * 用户通知
         */
        const val USER_NOTIFY = "/exporter/user_notify"

        /**
         * 服务序列化/反序列化导出
         */
        const val SERIALIZATION = "/exporter/serialization"

        /**
         * 国际化
         */
        const val I18N = "/exporter/i18n"

        // -- ARouter Exporter definition End --
    }

    /**
     * 路由拦截器定义
     */
    object InterceptorPriority {
        /**
         * 登录拦截器
         */
        const val LOGIN = 1
    }

    /**
     * 拓展定义
     */
    object Extra {
        /**
         * 登录
         */
        const val LOGIN = 1
    }

    /**
     * 外部定义
     */
    internal object Outer {
        /**
         * H5 分享
         */
        object H5Share {
            /**
             * 场景
             *
             * 可选项参考 [SCENE_MICRO]、[SCENE_LIVE]
             *
             * 类型：[String]
             */
            const val ARG_SCENE = "scene"

            /**
             * ID
             *
             * 类型：[String]
             */
            const val ARG_ID = "id"

            /**
             * 微课
             */
            const val SCENE_MICRO = "/share/course/micro"

            /**
             * 公开课
             */
            const val SCENE_LIVE = "/share/video/detail"
        }
    }

    /**
     * 协议网页
     */
    const val PROTOCOL = "$GROUP/protocol"

    /**
     * Flutter 页面
     */
    object Flutter {

        // -- Flutter page definition Start --

        /**
         * 课程页
         */
        const val COURSE_PAGE = "course"

        /**
         * 我的页
         */
        const val MINE_PAGE = "me"

        /**
         * 设置页
         */
        const val SETTINGS = "settings"

        /**
         * 用户信息页
         */
        const val USER_INFO = "userinfo"

        /**
         * 课程列表
         */
        const val PURCHASED_COURSES = "order_list"

        /**
         * 缓存课程列表
         */
        const val OFFLINE_COURSES = "cache_page"

        /**
         * 收藏视频列表
         */
        const val LIKED_VIDEOS = "like"

        /**
         * 最近浏览视频列表
         */
        const val VISITED_VIDEOS = "browser_records"

        /**
         * 最近搜索词列表
         */
        const val COLLECTED_WORDS = "collect"

        /**
         * 分享 App 页
         */
        const val SHARE_APP = "share_app"

        /**
         * 视频详情页
         */
        const val VIDEO_DETAIL = "video_detail"

        /**
         * 国家选择页
         */
        const val SELECT_COUNTRY = "select_country"

        /**
         * 视频搜索页
         */
        const val VIDEO_SEARCH = "video_search"

        /**
         * 上传视频页
         */
        const val UPLOAD_VIDEO = "upload"

        /**
         * HSK 能力评估
         */
        const val HSK_EVALUATION_INTRO_PAGE = "hsk_evaluation_intro_page"

        /**
         * HSK 能力评估
         */
        const val EVALUATION = "start_evaluation"


        /**
         * 图片分享页
         */
        const val PIC_SHARE = "pic_share"

        // -- Flutter page definition End --

        // -- Flutter event definition START --

        object Event {
            /**
             * 能力评级包事件
             */
            const val EVALUATION_RESULT = "setLearnTarget"
        }

        // -- Flutter event definition END --


        /**
         * 微课详情页
         */
        internal object MicroCourseDetail {
            /**
             * 微课详情页
             */
            const val PAGE = "course_detail_micro"

            /**
             * 公益课 ID
             */
            const val ARG_ID = "id"
        }

        /**
         * 课程列表页
         */
        internal object CourseList {
            /**
             * 课程列表页
             */
            const val PAGE = "course_list"

            /**
             * 微课
             */
            const val TYPE_MICRO = 1

            /**
             * 直播课
             */
            const val TYPE_LIVE = 2

            /**
             * 列表类型
             *
             * 可选项参考 [TYPE_MICRO]、[TYPE_LIVE]
             *
             * 类型：[Int]
             */
            const val ARG_TYPE = "type"
        }

        /**
         * 其它原生指令
         */
        internal object Native {
            /**
             * 网页
             */
            const val WEB_URL = "openWebView"

            /**
             * 语言
             */
            const val LANGUAGE = "setLanguage"

            /**
             * 登录
             */
            const val LOGIN = "login"
        }
    }
}
