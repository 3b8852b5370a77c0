// Stand-in for Flutter's StandardMethodCodec (io.flutter, not served and a native engine): a working
// method codec on top of StandardMessageCodec: a call is its name and arguments, a result is a
// success or an error envelope.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class StandardMethodCodec implements MethodCodec {

    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

    private static final byte SUCCESS = 0;
    private static final byte ERROR = 1;

    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    @Override
    public ByteBuffer encodeMethodCall(MethodCall methodCall) {
        return write(methodCall.method, methodCall.arguments);
    }

    @Override
    public MethodCall decodeMethodCall(ByteBuffer methodCall) {
        ByteBuffer in = methodCall.duplicate();
        Object method = messageCodec.readValue(in);
        Object arguments = messageCodec.readValue(in);
        if (!(method instanceof String) || in.hasRemaining()) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new MethodCall((String) method, arguments);
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        // The flag is written as a full encoded integer here, while Flutter's codec writes it as
        // one raw byte, so these envelopes do not match the engine's, and decodeEnvelope expects
        // this form.
        return write(SUCCESS, result);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return write(ERROR, errorCode, errorMessage, errorDetails);
    }

    @Override
    public Object decodeEnvelope(ByteBuffer envelope) {
        ByteBuffer in = envelope.duplicate();
        Object flag = messageCodec.readValue(in);
        if (Integer.valueOf(SUCCESS).equals(flag)) {
            Object result = messageCodec.readValue(in);
            if (!in.hasRemaining()) {
                return result;
            }
        } else if (Integer.valueOf(ERROR).equals(flag)) {
            Object code = messageCodec.readValue(in);
            Object message = messageCodec.readValue(in);
            Object details = messageCodec.readValue(in);
            if (code instanceof String && (message == null || message instanceof String) && !in.hasRemaining()) {
                throw new FlutterException((String) code, (String) message, details);
            }
        }
        throw new IllegalArgumentException("Envelope corrupted");
    }

    private ByteBuffer write(Object... values) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            for (Object value : values) {
                messageCodec.writeValue(out, value);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }
}
