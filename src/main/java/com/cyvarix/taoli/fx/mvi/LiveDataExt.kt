/*
 * Observes chosen properties of a state LiveData: each form maps the state to the selected values,
 * drops repeats with distinctUntilChanged and calls the action only when those values change. With
 * two or three properties the values go into a Pair or Triple, whose equality compares each part,
 * so a change in any one of them triggers the action.
 */
package com.cyvarix.taoli.fx.mvi

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.distinctUntilChanged
import kotlin.reflect.KProperty1

/**
 * Example: states {a=1, b=2} then {a=1, b=3} with prop1 = a call the action once with 1, since the
 * second state maps to 1 again and is dropped.
 */
fun <T, A> LiveData<T>.observeState(owner: LifecycleOwner, prop1: KProperty1<T, A>, action: (A) -> Unit) {

    Transformations.map(this) {
        prop1.get(it)
    }.distinctUntilChanged().observe(owner) { a ->
        action(a)
    }

}

fun <T, A, B> LiveData<T>.observeState(owner: LifecycleOwner,
                             prop1: KProperty1<T, A>,
                             prop2: KProperty1<T, B>,
                             action: (A, B) -> Unit) {

    Transformations.map(this) {
        Pair(prop1.get(it), prop2.get(it))
    }.distinctUntilChanged().observe(owner) { pair ->
        action(pair.first,pair.second)
    }

}

fun <T, A, B, C> LiveData<T>.observeState(lifecycleOwner: LifecycleOwner,
                             prop1: KProperty1<T, A>,
                             prop2: KProperty1<T, B>,
                             prop3: KProperty1<T, C>,
                             action: (A, B, C) -> Unit) {

    Transformations.map(this) {
        Triple(prop1.get(it), prop2.get(it),prop3.get(it))
    }.distinctUntilChanged().observe(lifecycleOwner) { triple ->
        action(triple.first,triple.second,triple.third)
    }

}

/**
 * The single-property form called with the names stateProp and handler. The `in T` keeps positional
 * calls on the form above.
 */
@JvmName("observeStateBy")
fun <T, A> LiveData<T>.observeState(owner: LifecycleOwner, stateProp: KProperty1<in T, A>, handler: (A) -> Unit) {
    Transformations.map(this) {
        stateProp.get(it)
    }.distinctUntilChanged().observe(owner) { a ->
        handler(a)
    }
}

/**
 * The plain-function forms: observeState(liveData, owner, prop...) { }.
 */
@JvmName("observeStateOf")
fun <T, A> observeState(liveData: LiveData<T>, owner: LifecycleOwner, prop1: KProperty1<T, A>, action: (A) -> Unit) =
    liveData.observeState(owner, prop1, action)

/**
 * Shares the JVM name observeStateOf with the one-property form; their parameter counts keep the
 * signatures apart.
 */
@JvmName("observeStateOf")
fun <T, A, B> observeState(
    liveData: LiveData<T>,
    owner: LifecycleOwner,
    prop1: KProperty1<T, A>,
    prop2: KProperty1<T, B>,
    action: (A, B) -> Unit
) = liveData.observeState(owner, prop1, prop2, action)
