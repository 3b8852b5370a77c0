// Stand-in for Flutter's MethodCodec (io.flutter, not served and a native engine): turns method
// calls and their results (success or error envelopes) into bytes and back.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MethodCodec {

    ByteBuffer encodeMethodCall(MethodCall methodCall);

    MethodCall decodeMethodCall(ByteBuffer methodCall);

    ByteBuffer encodeSuccessEnvelope(Object result);

    ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails);

    /** Gives the result of a success envelope, or throws FlutterException for an error one. */
    Object decodeEnvelope(ByteBuffer envelope);
}
