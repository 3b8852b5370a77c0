/*
 * Shows a study statistics screen. onCreate labels the two chart cards from string resources.
 * observeViewStateCustom then pushes the data held in StudyDataViewModel's state into the day
 * count and both charts. The view model starts loading when it is created, so the first render may
 * see a null entity before the repository result arrives.
 */
package com.cyvarix.taoliapp.study.data

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import com.cyvarix.taoli.fx.common.util.ViewUtils
import com.cyvarix.taoli.fx.common.util.getResStr
import com.cyvarix.taoli.fx.mvi.MviActivity2
import com.cyvarix.taoli.fx.mvi.observeState
import com.cyvarix.taoliapp.R
import com.cyvarix.taoliapp.databinding.ActivityStudyDataBinding

class StudyDataActivity :
    MviActivity2<ActivityStudyDataBinding, StudyDataState, StudyDataEffect, StudyDataEvent, StudyDataViewModel>() {

    override val bindingInflater: (LayoutInflater) -> ActivityStudyDataBinding = ActivityStudyDataBinding::inflate

    override val viewModel by viewModels<StudyDataViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.chartLearnTime.let {
            it.setCardText(
                getResStr(R.string.study_data_study_duration),
                getResStr(R.string.study_data_study_duration_unit_bracket)
            )
        }

        binding.chartLearnNum.let {
            it.setCardText(
                getResStr(R.string.study_data_study_words),
                getResStr(R.string.study_data_study_words_unit_bracket)
            )
            // Only the word chart gets unit text, given as three strings: the account label and
            // two word-unit strings.
            it.setUnitText(
                getResStr(R.string.account),
                getResStr(R.string.study_data_study_words_unit),
                getResStr(R.string.study_data_study_words_unites)
            )
        }
    }

    override fun observeViewStateCustom() {
        observeState(viewModel.viewState, this, StudyDataState::data) { entity ->
            ViewUtils.setTextIfEmptyWillGone(binding.tvDays, (entity?.studyDays ?: 0).toString())
            // Either list may be null when no data has loaded; setData on each chart receives it
            // unchanged.
            binding.chartLearnTime.setData(entity?.durationDataList)
            binding.chartLearnNum.setData(entity?.wordDataList)
        }
    }

    override fun renderViewEffect(effect: StudyDataEffect) {
    }
}
