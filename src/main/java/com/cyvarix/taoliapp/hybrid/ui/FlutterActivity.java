package com.cyvarix.taoliapp.hybrid.ui;

import com.idlefish.flutterboost.containers.FlutterBoostActivity;

/**
 * The app's container for Flutter pages. FlutterBoostDelegate opens every Flutter route in it on
 * the cached engine, and FlutterPreheatActivity extends it.
 */
public class FlutterActivity extends FlutterBoostActivity {
}
