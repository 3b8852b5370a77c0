/*
 * Connects an LceMviViewModel's lceViewState and lceViewEffect to the activity. In onCreate, two
 * observers are registered; each logs its value and hands it to renderLceViewState or
 * renderLceViewEffect. State rendering branches on the fetch state and reaches the LceView
 * callbacks, which switch the statusView between its loading, empty, normal and error pages.
 * Subclasses supply the drawing through the showLoading, showRefreshing, showLoadingMore and
 * addDataToLceContent hooks.
 */
package com.cyvarix.taoli.fx.mvi.lce

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import com.blankj.utilcode.util.ToastUtils
import com.cyvarix.taoli.fx.mvi.InternalMviActivity
import com.cyvarix.taoli.fx.mvi.MviConfig
import com.cyvarix.taoli.fx.mvi.internal.FEAT_FLAG_STATUS

/**
 * 内部使用的MviActivity：用于对MVI Activity页面进行包装；不对外公开；
 */
abstract class InternalLceMviActivity<
        VB : ViewBinding,
        T,
        STATE,
        EFFECT,
        EVENT,
        VM : LceMviViewModel<T, STATE, EFFECT, EVENT>
        > : InternalMviActivity<VB, STATE, EFFECT, EVENT, VM>(), LceView<T> {

    open fun renderLceViewState(state: LceState<T>) {
        when (state.fetchState) {
            LceFetchState.Init -> {
                // An Init state draws nothing itself: it asks the view model to start a Load
                // carrying initLoadingMessage, so loading begins as soon as the initial state is
                // observed.
                viewModel.processLce(LceEvent.Load(state.initLoadingMessage))
            }
            is LceFetchState.Loading -> {
                showLceLoading(state.fetchState.lceEvent, state.fetchState.message)
            }
            is LceFetchState.Content -> {
                // The merged data comes from state.data, while disposableData and refresh come
                // from the Content fetch state.
                showLceContent(
                    state.data,
                    state.fetchState.disposableData,
                    state.fetchState.refresh
                )
            }
            is LceFetchState.Error -> {
                showLceError(state.fetchState.e)
            }
        }
    }

    /**
     * Toast is the only LceEffect, so this when covers every effect.
     */
    open fun renderLceViewEffect(effect: LceEffect) {
        when (effect) {
            is LceEffect.Toast -> {
                ToastUtils.showShort(effect.message)
            }
        }
    }

    protected open fun showLoadingMore() {}

    protected open fun showRefreshing() {}

    protected open fun addDataToLceContent(
        mergedData: T?,
        disposableData: T?,
        refresh: Boolean
    ) {
    }

    /**
     * When statusView is null, the safe calls make this and the other status switches do nothing.
     */
    protected open fun showLoading(message: String) {
        this.statusView?.loadingStatus?.show()
    }

    /**
     * The event kind alone picks the indicator: Load uses the full loading page, while
     * PullToRefresh and LoadMore use their own hooks. Any other event shows nothing, and the
     * message only reaches showLoading.
     */
    override fun showLceLoading(lceEvent: LceEvent, message: String) {
        if (lceEvent is LceEvent.Load) {
            showLoading(message)
        } else if (lceEvent == LceEvent.PullToRefresh) {
            showRefreshing()
        } else if (lceEvent == LceEvent.LoadMore) {
            showLoadingMore()
        }
    }

    override fun showLceContent(mergedData: T?, disposableData: T?, refresh: Boolean) {
        // Null merged data counts as empty: the empty page is shown and addDataToLceContent is
        // skipped.
        if (mergedData == null) {
            this.statusView?.emptyStatus?.show()
        } else {
            // The data is handed to the subclass before the normal page becomes visible.
            addDataToLceContent(mergedData, disposableData, refresh)
            this.statusView?.normalStatus?.show()
        }
    }

    override fun showLceError(e: Throwable) {
        this.statusView?.errorStatus?.show()
    }

    /**
     * Built lazily so one observer instance is kept for the activity's life.
     */
    private val lceViewStateObserver by lazy<Observer<LceState<T>>> {
        Observer { viewState ->
            MviConfig.logAtAty("observed lceViewState: $viewState")
            renderLceViewState(viewState)
        }
    }

    private val lceViewEffectObserver by lazy<Observer<LceEffect>> {
        Observer { viewEffect ->
            MviConfig.logAtAty("observed lceViewEffect: $viewEffect")
            renderLceViewEffect(viewEffect)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity is the lifecycle owner, so the observers stay registered until it is
        // destroyed.
        viewModel.lceViewState.observe(this, lceViewStateObserver)
        viewModel.lceViewEffect.observe(this, lceViewEffectObserver)
    }

    override fun provideFeatFlags(featFlags: Int) {
        // Keeps FEAT_FLAG_STATUS set whatever flags a subclass passes in, so an override cannot clear it.
        super.provideFeatFlags(featFlags or FEAT_FLAG_STATUS)
    }
}
