/*
 * Drives the "mine" profile screen from an MVI view model. Most view clicks become MineEvents
 * passed to viewModel.process. Slices of MineState are observed to fill the views, and each
 * one-shot MineEffect becomes a router path, a Flutter page, a web page or a toast. Data is
 * fetched again each time the view is resumed. A lazily created StudyPlanDialog is shown or
 * dismissed by the studyPlanShowing flag and gets its grade and duration data once both study data
 * and grade scores exist. Taps on the tools entry feed a local tap counter that is kept outside
 * the view model.
 */
package com.cyvarix.taoliapp.user.mine

import android.os.Bundle
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.cyvarix.taoli.feat.domain.entity.GradeScoreEntity
import com.cyvarix.taoli.feat.domain.entity.StudyDataEntity
import com.cyvarix.taoli.feat.domain.entity.StudyingCourseEntity
import com.cyvarix.taoli.feat.domain.entity.isVisitor
import com.cyvarix.taoli.feat.domain.local.TaoliConfig
import com.cyvarix.taoli.feat.router.Router
import com.cyvarix.taoli.feat.router.nav
import com.cyvarix.taoli.fx.common.util.DimensionUtils
import com.cyvarix.taoli.fx.common.util.StatusBarUtils
import com.cyvarix.taoli.fx.common.util.ToastTextUtils
import com.cyvarix.taoli.fx.common.util.dp
import com.cyvarix.taoli.fx.common.util.getResStr
import com.cyvarix.taoli.fx.imageloader.ImageLoader
import com.cyvarix.taoli.fx.mvi.MviFragment2
import com.cyvarix.taoli.fx.mvi.observeState
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.databinding.FragmentMineBinding
import com.cyvarix.taoliapp.hybrid.ui.FlutterPageHelper
import com.cyvarix.taoliapp.study.StudyPlanDialog
import kotlinx.coroutines.launch

class MineFragment : MviFragment2<FragmentMineBinding, MineState, MineEffect, MineEvent, MineViewModel>() {

    override val viewModel by viewModels<MineViewModel>()

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMineBinding = FragmentMineBinding::inflate

    /**
     * Counts taps in the current run on tools; eggClicked sets it back to 1 on a new run and to 0
     * after the page opens.
     */
    private var eggClickCount = 0
    /**
     * Time in ms, from System.currentTimeMillis, of the first tap in the current run.
     */
    private var eggStartClickTime = 0L
    /**
     * Time in ms of the previous tap. It starts at 0, so the very first tap always counts as a new
     * run.
     */
    private var eggLastClickTime = 0L

    /**
     * Null until studyPlanShowing first becomes true. The dialog is then reused, and its listeners
     * are attached only when it is created.
     */
    private var studyPlanDialog: StudyPlanDialog? = null

    /**
     * Built on first access, which is in onViewCreated, because the footer inflation needs
     * requireContext. Each item shows its name, its progressRatio text and its process value as
     * the bar progress.
     */
    private val adapter by lazy {
        object : BaseQuickAdapter<StudyingCourseEntity, BaseViewHolder>(R.layout.layout_mine_studying_course_item) {
            override fun convert(holder: BaseViewHolder, item: StudyingCourseEntity) {
                holder.setText(R.id.name, item.name)
                holder.setText(R.id.progressRatio, item.progressRatio)
                holder.getView<LinearProgressIndicator>(R.id.progress).progress = item.process
            }
        }.apply {
            // The footer is inflated with no parent and added after the course list; its button
            // sends PurchaseMoreCourses.
            val quickFooter =
                LayoutInflater.from(requireContext()).inflate(R.layout.layout_mine_studying_course_footer, null)
            quickFooter.findViewById<View>(R.id.purchaseMoreCourses)
                .setOnClickListener { viewModel.process(MineEvent.PurchaseMoreCourses) }
            setFooterView(quickFooter)

            // getItem is reached through the listener's untyped adapter parameter, so the is-check
            // smart-casts the item. Any other item type is ignored.
            setOnItemClickListener { adapter, _, position ->
                val itemData = adapter.getItem(position)
                when (itemData) {
                    is StudyingCourseEntity -> {
                        viewModel.process(MineEvent.CourseItemClicked(itemData.courseId))
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // repeatOnLifecycle runs the block each time the view reaches RESUMED and cancels it when
        // the view leaves that state. So FetchData is sent again whenever the user comes back to
        // this screen, for example from a pushed page.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.process(MineEvent.FetchData)
            }
        }

        ImageLoader.with(this)
            .load(R.drawable.bg_top)
            .override(ScreenUtils.getAppScreenWidth(), 140.dp)
            .placeholder(-1)
            .error(-1)
            .into(binding.topBg)

        // 设置title
        val titleBarHeight =
            DimensionUtils.getDimension(com.cyvarix.taoli.fx.mvi.R.dimen.title_bar_height).toInt()

        val statusBarHeight = StatusBarUtils.getHeight(requireContext())
        // Height is the title bar plus the status bar. The status bar height is also used as top
        // padding, so the title text sits below the status bar.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, titleBarHeight + statusBarHeight)
        binding.title.setPadding(16.dp, statusBarHeight, 0, 0)
        binding.title.layoutParams = params

        // 点击help
        binding.help.setOnClickListener { viewModel.process(MineEvent.HelpClicked) }

        // 上下滑动
        binding.scroller.setScrollViewListener { _, _, scrollY, _, _ ->
            if (scrollY > 0) {
                binding.title.visibility = View.VISIBLE
                // Fades the title in over the first titleBarHeight pixels. With titleBarHeight 48
                // and scrollY 24, alpha is 0.5; at scrollY 60 it is 1. At scrollY 0 the title is
                // hidden but keeps its space.
                val alpha = if (scrollY <= titleBarHeight) {
                    0.0f + scrollY.toFloat() / titleBarHeight
                } else {
                    1.0f
                }
                binding.title.alpha = alpha
            } else {
                binding.title.visibility = View.INVISIBLE
            }
        }

        // 用户点击
        binding.avatar.setOnClickListener { viewModel.process(MineEvent.UserClicked) }
        binding.username.setOnClickListener { viewModel.process(MineEvent.UserClicked) }

        // 学习数据点击
        binding.studyDataEntry.setOnClickListener { viewModel.process(MineEvent.StudyDataEntryClicked) }

        // 学习进度点击
        binding.todayStudyProgressTitle.setOnClickListener { viewModel.process(MineEvent.SwitchSetupPlan(true)) }

        // 学习闹钟也会动
        ImageLoader.with(this)
            .load(R.drawable.anim_img_alarm_clock)
            .override(52.dp, 64.dp)
            .placeholder(-1)
            .error(-1)
            .into(binding.studyAlarmClock)

        // 正在学习
        binding.studyingCourses.setHasFixedSize(true)
        // Horizontal strip of courses that are being studied.
        binding.studyingCourses.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.studyingCourses.adapter = this.adapter

        // 我的收藏
        binding.likedVideo.setOnClickListener { viewModel.process(MineEvent.LikedVideosClicked) }
        binding.collectedWord.setOnClickListener { viewModel.process(MineEvent.CollectedWordsClicked) }
        binding.visitedVideo.setOnClickListener { viewModel.process(MineEvent.VisitedVideosClicked) }

        // 设置
        binding.offlineCourse.setOnClickListener { viewModel.process(MineEvent.OfflineCourseClicked) }
        binding.shareApp.setOnClickListener { viewModel.process(MineEvent.ShareTaoliApp) }
        binding.updateVideo.setOnClickListener { viewModel.process(MineEvent.UploadVideoClicked) }
        binding.purchasedCourse.setOnClickListener { viewModel.process(MineEvent.PurchasedCourseClicked) }
        binding.aboutTaoli.setOnClickListener { viewModel.process(MineEvent.AboutTaoliClicked) }
        binding.settings.setOnClickListener { viewModel.process(MineEvent.SettingsClicked) }

        // The only click handled in the fragment instead of the view model.
        binding.tools.setOnClickListener { eggClicked() }
    }

    /**
     * Easter egg: opens "/app/egg" after a fast run of taps on tools. A gap over 500 ms from the
     * previous tap, or over 5 s from the run's start, starts a new run with this tap.
     */
    private fun eggClicked() {
        val currentTime = System.currentTimeMillis()

        // 每次点击都计数
        eggClickCount++
        // 记录首次点击时间, 用于计算超出5s
        if (eggClickCount == 1) {
            eggStartClickTime = currentTime
        }
        // 上次点击和本次点击超出500ms或超出5s
        if (currentTime - eggLastClickTime > 500 || currentTime - eggStartClickTime > 5000) {
            eggClickCount = 1
            eggStartClickTime = currentTime
        }

        // 连续时间且在5s内
        if (eggClickCount >= 7) {
            // Set back to 0, so the next tap starts a fresh run via the count == 1 branch.
            eggClickCount = 0
            nav("/app/egg")
        }

        // 记录上次点击时间
        eggLastClickTime = currentTime
    }

    /**
     * Each block reacts to the MineState properties passed to observeState. Most blocks are bound
     * to the view lifecycle, so they stop when the view is destroyed.
     */
    override fun observeViewStateCustom() {
        observeState(viewModel.viewState, viewLifecycleOwner, MineState::username) { text ->
            val (gravity, username) = if (text.isNotBlank()) {
                Gravity.START to text
            } else {
                Gravity.CENTER_VERTICAL to getResStr(R.string.mine_login)
            }
            binding.username.text = username
            binding.username.gravity = gravity
        }

        // A blank URL loads the local default avatar. The radius of 99 dp rounds the image, and
        // the same drawable covers loading and errors.
        observeState(viewModel.viewState, viewLifecycleOwner, MineState::avatarUrl) { url ->
            ImageLoader.with(this)
                .apply { if (url.isNotBlank()) this.load(url) else this.load(R.drawable.panda_ic_avatar) }
                .radius(99.dp)
                .placeholder(R.drawable.panda_ic_avatar)
                .error(R.drawable.panda_ic_avatar)
                .into(binding.avatar)
        }

        observeState(
            viewModel.viewState,
            viewLifecycleOwner,
            MineState::user,
            MineState::todayStudyDataEntity,
        ) { user, todayData ->
            if (user.isVisitor()) {
                binding.loginDay.visibility = View.INVISIBLE
            } else {
                binding.loginDay.visibility = View.VISIBLE
                binding.loginDay.text =
                    StringUtils.getString(R.string.mine_login_days, (todayData?.loginDays ?: 0).toString())
            }
        }

        // 学习信息
        observeState(viewModel.viewState, viewLifecycleOwner, MineState::todayStudyDataEntity) { todayData ->
            binding.loginDay.text =
                StringUtils.getString(R.string.mine_login_days, (todayData?.loginDays ?: 0).toString())

            // Missing data shows 0% and an empty progress bar.
            val progress = todayData?.studyProgress ?: 0

            binding.todayStudyProgressText.text = "${progress}%"
            binding.todayStudyProgress.progress = progress
            // 如果获取不到今日学习计划名称，使用默认值
            binding.todayStudyProgressTitle.text = if (todayData?.studyProgressText != null) {
                todayData.studyProgressText + " " + getDurationUnit(todayData.todayStudyDuration)
            } else {
                getResStr(R.string.mine_setup_study_plane)
            }
            // Each duration defaults to 0 and gets a singular or plural unit through
            // setDurationText.
            setDurationText(binding.visitVideoDuration, todayData?.seeDuration ?: 0)
            setDurationText(binding.studyWordDuration, todayData?.wordDuration ?: 0)
            setDurationText(binding.listenerDuration, todayData?.hearDuration ?: 0)
            setDurationText(binding.readDuration, todayData?.readDuration ?: 0)
        }
        // Observed with the fragment as lifecycle owner rather than viewLifecycleOwner.
        observeState(viewModel.viewState, this, MineState::studyPlanShowing) { showing ->
            switchStudyPlanDialog(showing)
        }

        observeState(
            viewModel.viewState,
            this,
            MineState::studyDataEntity,
            MineState::gradeScores,
        ) { studyDataEntity, gradeScores ->
            if (studyDataEntity != null && gradeScores != null) {
                // 选择年级
                updateStudyPlanDialog(studyDataEntity, gradeScores)
            }
        }

        // 正在学习
        observeState(viewModel.viewState, viewLifecycleOwner, MineState::studyingCourses) { studyingCourses ->
            if (studyingCourses != null) {
                adapter.setList(studyingCourses)
            }
        }
    }

    /**
     * Passes grades, the selected target grade, the duration choices and the current duration to
     * the dialog.
     */
    private fun updateStudyPlanDialog(
        studyDataEntity: StudyDataEntity,
        gradeScores: List<GradeScoreEntity>,
    ) {
        if (studyPlanDialog != null) {
            val selectedGradeId: Int = studyDataEntity.targetGradeId
            val practiceTimes: MutableList<Int> = ArrayList()
            // Copies the study_duration_arr int resource into a mutable list of duration choices
            // for the dialog.
            for (time in Utils.getApp().resources.getIntArray(R.array.study_duration_arr)) {
                practiceTimes.add(time)
            }
            studyPlanDialog!!.setData(
                gradeScores,
                selectedGradeId,
                practiceTimes,
                studyDataEntity.studyDuration,
            )
        }
    }

    /**
     * For example, 3 becomes "3 " followed by the plural unit, and 0 or 1 take the singular unit.
     */
    private fun setDurationText(tv: TextView, duration: Int) {
        tv.text = "$duration ${getDurationUnit(duration)}"
    }

    /**
     * Only values above 1 use the plural string, so 0 and 1 both read as singular.
     */
    private fun getDurationUnit(duration: Int): String = if (duration > 1) {
        getResStr(R.string.study_data_study_duration_unites)
    } else {
        getResStr(R.string.study_data_study_duration_unit)
    }

    // 切换设置学习计划
    private fun switchStudyPlanDialog(showing: Boolean) {
        // A true value creates the dialog on first use and calls show on every true emission. A
        // false value dismisses an existing dialog and does nothing if none was ever created.
        if (showing) {
            if (studyPlanDialog == null) {
                studyPlanDialog = StudyPlanDialog()
                studyPlanDialog!!.onChangedListener = object : StudyPlanDialog.OnChangedListener {
                    override fun callback(
                        gradeId: Int,
                        studyDuration: Int,
                    ) {
                        // Forwards the grade and duration chosen in the dialog; a failure comes
                        // back as UpdateStudyPlanError.
                        viewModel.process(MineEvent.UpdateStudyPlan(gradeId, studyDuration))
                    }
                }
                // When the dialog goes away, studyPlanShowing is reported back as false so the
                // state matches the screen.
                studyPlanDialog?.setOnDisappear { viewModel.process(MineEvent.SwitchSetupPlan(false)) }
            }
            studyPlanDialog?.show(this@MineFragment)
        } else if (studyPlanDialog != null) {
            studyPlanDialog?.dismiss()
        }
    }

    /**
     * Each effect maps to exactly one action. Flutter pages are opened by route name, and some of
     * them get an ArrayMap of parameters.
     */
    override fun renderViewEffect(effect: MineEffect) {
        when (effect) {
            is MineEffect.NavToHelp -> {
                // The help URL comes from the effect and opens in the web router.
                Router.Web.nav(effect.url)
            }
            is MineEffect.NavToLogin -> {
                nav("/app/login")
            }
            is MineEffect.NavToUserInfo -> {
                FlutterPageHelper.pushFlutterPage("userinfo")
            }
            is MineEffect.NavToStudyData -> {
                nav("/app/study/data")
            }
            is MineEffect.UpdateStudyPlanError -> {
                ToastTextUtils.showShort(effect.message)
            }
            is MineEffect.NavToMicroCourseDetail -> {
                val params = ArrayMap<String, Any>()
                // The course detail page receives the course id under the key "id".
                params["id"] = effect.courseId
                FlutterPageHelper.pushFlutterPage("course_detail_micro", params)
            }
            is MineEffect.NavToMicroCourseList -> {
                val params = ArrayMap<String, Any>()
                // The course list page is opened with a "type" parameter of 1.
                params["type"] = 1
                FlutterPageHelper.pushFlutterPage("course_list", params)
            }
            is MineEffect.NavToLikedVideos -> {
                FlutterPageHelper.pushFlutterPage("like")
            }
            is MineEffect.NavToCollectedWords -> {
                FlutterPageHelper.pushFlutterPage("collect")
            }
            is MineEffect.NavToVisitedVideo -> {
                FlutterPageHelper.pushFlutterPage("browser_records")
            }
            is MineEffect.NavToOfflineCourses -> {
                FlutterPageHelper.pushFlutterPage("cache_page")
            }
            is MineEffect.NavToShareApp -> {
                FlutterPageHelper.pushFlutterPage("share_app")
            }
            is MineEffect.NavToUploadVideo -> {
                FlutterPageHelper.pushFlutterPage("upload")
            }
            is MineEffect.NavToPurchasedCourses -> {
                FlutterPageHelper.pushFlutterPage("order_list")
            }
            is MineEffect.NavToAboutTaoli -> {
                // About opens the official website URL from TaoliConfig in the web router.
                Router.Web.nav(TaoliConfig.getOfficialWebsite())
            }
            is MineEffect.NavToSettings -> {
                FlutterPageHelper.pushFlutterPage("settings")
            }
        }
    }
}
