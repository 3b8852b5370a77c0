/*
 * A bottom dialog where the user picks a target grade and a study duration, then gets the chosen
 * grade id and duration value through OnChangedListener. Both createView and setData call
 * setupSelectorView, so data may arrive before or after the views exist. Nothing is shown until
 * both lists are non-empty. A selection change in either selector runs setupSendPlanEnable, which
 * enables the send button only when both a grade and a duration are selected.
 */
package com.cyvarix.taoliapp.study

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.StringUtils
import com.cyvarix.taoli.feat.domain.entity.GradeScoreEntity
import com.cyvarix.taoli.fx.widget.BottomDialog
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.databinding.LayoutStudyPlanBinding
import com.cyvarix.taoliapp.study.collect.GridSelectorView
import com.cyvarix.taoliapp.study.collect.TargetLevelSelectorView

class StudyPlanDialog : BottomDialog("STUDY_PLAN") {

    private var gradeSelector: TargetLevelSelectorView? = null
    private var durationSelector: GridSelectorView? = null

    private var sendPlanTv: TextView? = null

    var onChangedListener: OnChangedListener? = null

    private var grades: List<GradeScoreEntity> = listOf()
    /**
     * Grade id to preselect. When no entry in grades has this id, setSelectedLevel receives -1.
     */
    private var targetGradeId: Int = -1

    private var durations: List<Int> = listOf()
    private var targetDuration: Int = 0
    /**
     * Index into durations of the checked option, or -1 when none. The grid's check listener keeps
     * it current, and setupSelectorView recomputes it.
     */
    private var targetDurationIndex: Int = -1

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LayoutStudyPlanBinding.inflate(inflater)

        this.durationSelector = binding.durationOption.also {
            it.setOnCheckListener(object : GridSelectorView.OnCheckedListener {
                override fun onChecked(index: Int) {
                    updateTargetDurationIndex(index)
                }

                override fun onUncheck(index: Int) {
                    // Unchecking clears the index, which disables the send button.
                    updateTargetDurationIndex(-1)
                }
            });

        }
        this.gradeSelector = binding.targetLevelSelector.also {
            it.setOnSelectedListener {
                setupSendPlanEnable()
            }
        }

        this.sendPlanTv = binding.tvPlanSend.also {
            it.setOnClickListener {
                // With no grade selector the click does nothing.
                gradeSelector?.let { selector ->
                    val levelIndex = selector.getSelectedLevelIndex()

                    // Both indexes are non-negative here only because setupSendPlanEnable
                    // disables the button otherwise.
                    onChangedListener?.callback(grades[levelIndex].id, durations[targetDurationIndex])
                }
            }
        }

        binding.ivClose.setOnClickListener { dismiss() }

        setupSelectorView()

        return binding.root
    }

    fun setData(
        grades: List<GradeScoreEntity>,
        targetGradeId: Int,
        durationList: List<Int>,
        targetDuration: Int
    ) {
        this.grades = grades
        this.targetGradeId = targetGradeId
        this.durations = durationList
        this.targetDuration = targetDuration

        setupSelectorView()
    }

    private fun setupSelectorView() {

        // If either list is empty, the views keep their prior state and the send button is not
        // re-evaluated.
        if (grades.isNotEmpty() && durations.isNotEmpty()) {

            this.gradeSelector?.let {
                it.visibility = View.VISIBLE
                // This is posted to the view's message queue, so the levels and the preselected
                // grade are applied after this method returns. setupSendPlanEnable below therefore
                // runs first and sees the earlier grade selection.
                it.post {
                    var gradeIndex = -1
                    // For example, ids [3, 5, 7] with targetGradeId 5 give gradeIndex 1.
                    val gradeDesc = grades.mapIndexed { index, gradeScoreEntity ->
                        if (this.targetGradeId == gradeScoreEntity.id) gradeIndex = index
                        StringUtils.getString(R.string.level_prefix, gradeScoreEntity.grade)
                    }
                    it.setLevels(
                        gradeDesc,
                        StringUtils.getStringArray(R.array.study_level_desc_arr).toList()
                    )
                    it.setSelectedLevel(gradeIndex)
                }

            }

            // With several equal durations the last match wins. If none matches, no duration is
            // selected.
            this.targetDurationIndex = -1
            // The map both builds the labels and finds the target. For example, durations [10, 30,
            // 60] with targetDuration 30 give targetDurationIndex 1.
            durations.mapIndexed { index, it ->
                if (this.targetDuration == it) {
                    this.targetDurationIndex = index
                }
                StringUtils.getString(R.string.study_duration_suffix, it)
            }.also { durationDesc ->
                this.durationSelector?.setData(false, durationDesc)
                this.durationSelector?.selected(targetDurationIndex)
            }

            setupSendPlanEnable()
        }
    }

    private fun updateTargetDurationIndex(index: Int) {
        this.targetDurationIndex = index
        setupSendPlanEnable()
    }

    /**
     * A missing grade selector counts as index -1, so the button stays disabled.
     */
    private fun setupSendPlanEnable() {
        this.sendPlanTv?.isEnabled =
            targetDurationIndex >= 0 && (gradeSelector?.getSelectedLevelIndex() ?: -1) >= 0
    }

    /**
     * Receives the id of the chosen GradeScoreEntity and the chosen element of the duration list,
     * not its index.
     */
    public interface OnChangedListener {
        fun callback(gradeId: Int, studyDuration: Int)
    }
}
