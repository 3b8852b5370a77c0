// Stand-in for Flutter's FlutterException (io.flutter, not served and a native engine): the error
// a method call answered with.
package io.flutter.plugin.common;

public class FlutterException extends RuntimeException {

    public final String code;
    public final Object details;

    FlutterException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
