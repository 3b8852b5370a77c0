/*
 * Exercises the MVI base classes with a counter. CounterViewModel turns events into state updates
 * and one-shot string effects. CounterActivity records every rendered state and effect, and
 * NameActivity observes only chosen fields of the state. The tests call process on the view model
 * directly and compare the recorded lists, including after the activity is recreated.
 */
package com.cyvarix.taoli.fx.mvi

import android.app.Application
import android.view.LayoutInflater
import androidx.activity.viewModels
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The defaults (0, "") are the first state that every screen renders.
 */
data class CounterState(val count: Int = 0, val name: String = "")

sealed class CounterEvent {
    object Increment : CounterEvent()
    class Rename(val name: String) : CounterEvent()
    class Shout(val text: String) : CounterEvent()
}

/**
 * Setting the initial state in init is what makes CounterState() the first entry the activities
 * record.
 */
class CounterViewModel : MviViewModel<CounterState, String, CounterEvent>() {
    init {
        setState(CounterState())
    }

    override fun process(event: CounterEvent) {
        super.process(event)
        when (event) {
            // Three update paths are used: setState with a lambda on the current state, direct
            // assignment to state, and setEffect for a one-shot effect. For example, Increment
            // turns count 0 into 1.
            CounterEvent.Increment -> setState { copy(count = count + 1) }
            is CounterEvent.Rename -> state = getState().copy(name = event.name)
            is CounterEvent.Shout -> setEffect { event.text }
        }
    }
}

/** Test-only screen that renders every state. */
class CounterActivity : MviActivity<FrameBinding, CounterState, String, CounterEvent, CounterViewModel>() {
    override val bindingInflater: (LayoutInflater) -> FrameBinding = { FrameBinding.inflate(it) }
    /**
     * Because viewModels() keeps the instance across recreation, the recreated screen in the first
     * test still sees count 1 and name "tao".
     */
    override val viewModel: CounterViewModel by viewModels()
    val states = mutableListOf<CounterState>()
    val effects = mutableListOf<String>()

    override fun renderViewState(state: CounterState) {
        states += state
    }

    override fun renderViewEffect(effect: String) {
        effects += effect
    }
}

/** Test-only screen that observes only the name slice of the state. */
class NameActivity : MviActivity2<FrameBinding, CounterState, String, CounterEvent, CounterViewModel>() {
    override val bindingInflater: (LayoutInflater) -> FrameBinding = { FrameBinding.inflate(it) }
    override val viewModel: CounterViewModel by viewModels()
    val names = mutableListOf<String>()
    val countAndNames = mutableListOf<Pair<Int, String>>()

    override fun observeViewStateCustom() {
        // The observer runs for the initial name and then only when name changes.
        viewModel.viewState.observeState(this, CounterState::name) { names += it }
        // The observer runs when either count or name changes, and receives both values.
        viewModel.viewState.observeState(this, CounterState::count, CounterState::name) { count, name ->
            countAndNames += count to name
        }
    }

    override fun renderViewEffect(effect: String) {
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MviScreensTest {

    @Test
    fun statesReachRenderViewStateAndAnEffectIsDeliveredOnce() {
        val controller = Robolectric.buildActivity(CounterActivity::class.java).setup()
        val activity = controller.get()
        activity.viewModel.process(CounterEvent.Increment)
        activity.viewModel.process(CounterEvent.Rename("tao"))
        activity.viewModel.process(CounterEvent.Shout("hi"))

        // Each process call renders synchronously, in order: the initial state, then count 1, then
        // name "tao". The Shout event adds no state.
        assertEquals(listOf(CounterState(), CounterState(1), CounterState(1, "tao")), activity.states)
        assertEquals(listOf("hi"), activity.effects)

        // A recreated screen gets the current state again, but not the effect already delivered.
        val recreated = controller.recreate().get()
        // After recreation only the latest state is replayed, and the effect "hi" is not sent
        // again.
        assertEquals(listOf(CounterState(1, "tao")), recreated.states)
        assertEquals(emptyList<String>(), recreated.effects)
    }

    @Test
    fun observeStateRunsOnlyWhenTheObservedSliceChanges() {
        val activity = Robolectric.buildActivity(NameActivity::class.java).setup().get()
        activity.viewModel.process(CounterEvent.Increment)
        activity.viewModel.process(CounterEvent.Rename("li"))
        activity.viewModel.process(CounterEvent.Rename("li"))

        // Traced: the initial "" is recorded, Increment leaves name unchanged, the first "li" is
        // recorded, and the repeated "li" records nothing.
        assertEquals(listOf("", "li"), activity.names)
        // Traced: (0, "") initially, (1, "") after Increment, (1, "li") after the first rename;
        // the duplicate rename adds nothing.
        assertEquals(listOf(0 to "", 1 to "", 1 to "li"), activity.countAndNames)
    }
}
