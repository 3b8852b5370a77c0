package com.cyvarix.taoliapp.router.egg

/**
 * The egg screen emits no one-shot effect.
 */
sealed class EggEffect
