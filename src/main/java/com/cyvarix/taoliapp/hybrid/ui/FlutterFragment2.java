package com.cyvarix.taoliapp.hybrid.ui;

import com.idlefish.flutterboost.containers.FlutterBoostFragment;

/**
 * The app's fragment container for Flutter pages embedded in native screens (the course tab),
 * built by FlutterPageHelper.createFragment.
 */
public class FlutterFragment2 extends FlutterBoostFragment {
}
