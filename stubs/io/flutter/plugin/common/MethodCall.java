// Stand-in for Flutter's MethodCall (io.flutter, not served and a native engine): a method name
// with its arguments, as carried by a MethodChannel.
package io.flutter.plugin.common;

public final class MethodCall {

    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
