/*
 * Helpers for starting activities from a fragment with optional extras, and for finishing the host
 * activity with an optional result. Results come back through the host activity's result registry,
 * with a one-shot launcher and callback for each call.
 */
package com.cyvarix.taoli.fx.mvi.internal.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

abstract class N1HelperFragment : N0Fragment() {

  @JvmOverloads
  fun <T : Activity> startActivity(clz: Class<T>, bundle: Bundle? = null) {
    // requireActivity throws when the fragment is not attached, so these helpers work only while
    // attached.
    val intent = Intent(requireActivity(), clz)
    if (bundle != null) {
      intent.putExtras(bundle)
    }
    startActivity(intent)
  }

  @JvmOverloads
  open fun <T : Activity> startActivityForResult(
    clz: Class<T>,
    bundle: Bundle? = null,
    activityResultCallback: ActivityResultCallback<ActivityResult>
  ) {
    val intent = Intent(requireActivity(), clz)
    if (bundle != null) {
      intent.putExtras(bundle)
    }
    // A new launcher is registered by key in the activity's registry on every call, which works
    // after the fragment has started; it is dropped once its result arrives.
    lateinit var startActivityForResult: ActivityResultLauncher<Intent>
    // The key joins this fragment's identity hash with a per-instance counter, e.g. hash 123 and
    // counter 0 give startActivityForResult#123#0, so successive calls from one fragment use
    // distinct keys.
    startActivityForResult = requireActivity().activityResultRegistry.register(
      "startActivityForResult#${System.identityHashCode(this)}#${resultKeys++}",
      ActivityResultContracts.StartActivityForResult()
    ) {
      // The launcher unregisters itself before handing the result on, so each launcher delivers at
      // most one result.
      startActivityForResult.unregister()
      activityResultCallback.onActivityResult(it)
    }
    startActivityForResult.launch(intent)
  }

  /**
   * Grows by one on each startActivityForResult call and is not saved, so it starts again at 0 in
   * a new fragment instance.
   */
  private var resultKeys = 0

  @JvmOverloads
  fun finishActivity(resultCode: Int? = null, bundle: Bundle? = null) {
    val activity = requireActivity()
    // With a null resultCode no result is set and the bundle is ignored; the activity still
    // finishes.
    resultCode?.also {
      val intent = Intent()
      if (bundle != null) {
        intent.putExtras(bundle)
      }
      activity.setResult(it, intent)
    }
    activity.finish()
  }

}
