// Stand-in for Flutter's StandardMessageCodec (io.flutter, not served and a native engine): a
// working binary codec (its own format) for null, Boolean, whole numbers, Float/Double, String,
// byte[]/int[]/long[]/double[], List and Map, nested. Decoding gives what the Dart side would hand
// back: whole numbers that fit 32 bits come back as Integer, others as Long; floats as Double;
// lists as ArrayList and maps as HashMap. Any other value is refused with IllegalArgumentException.
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardMessageCodec implements MessageCodec<Object> {

    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    /**
     * The format is big-endian, every length takes four bytes, and arrays get no padding.
     * Flutter's codec instead uses native byte order, one-, three- or five-byte sizes and aligned
     * arrays, so these bytes do not match the engine's.
     */
    private static final byte NULL = 0;
    private static final byte TRUE = 1;
    private static final byte FALSE = 2;
    private static final byte INT = 3;
    private static final byte LONG = 4;
    private static final byte DOUBLE = 6;
    private static final byte STRING = 7;
    private static final byte BYTE_ARRAY = 8;
    private static final byte INT_ARRAY = 9;
    private static final byte LONG_ARRAY = 10;
    private static final byte DOUBLE_ARRAY = 11;
    private static final byte LIST = 12;
    private static final byte MAP = 13;

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            writeValue(new DataOutputStream(bytes), message);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return ByteBuffer.wrap(bytes.toByteArray());
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // Reads a copy, so the caller's buffer keeps its position, unlike Flutter's codec, which
        // reads the given buffer itself.
        ByteBuffer buffer = message.duplicate();
        Object value = readValue(buffer);
        if (buffer.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        return value;
    }

    /**
     * This method is package-private and there is no readValueOfType hook, so code outside this
     * package cannot add its own types here, as it can by subclassing Flutter's codec. BigInteger,
     * which Flutter's codec carries, is refused here.
     */
    void writeValue(DataOutputStream out, Object value) throws IOException {
        if (value == null) {
            out.writeByte(NULL);
        } else if (value instanceof Boolean) {
            out.writeByte((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte || value instanceof Long) {
            long v = ((Number) value).longValue();
            if (v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE) {
                out.writeByte(INT);
                out.writeInt((int) v);
            } else {
                out.writeByte(LONG);
                out.writeLong(v);
            }
        } else if (value instanceof Float || value instanceof Double) {
            out.writeByte(DOUBLE);
            out.writeDouble(((Number) value).doubleValue());
        } else if (value instanceof CharSequence) {
            out.writeByte(STRING);
            writeBytes(out, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            out.writeByte(BYTE_ARRAY);
            writeBytes(out, (byte[]) value);
        } else if (value instanceof int[]) {
            out.writeByte(INT_ARRAY);
            out.writeInt(((int[]) value).length);
            for (int v : (int[]) value) {
                out.writeInt(v);
            }
        } else if (value instanceof long[]) {
            out.writeByte(LONG_ARRAY);
            out.writeInt(((long[]) value).length);
            for (long v : (long[]) value) {
                out.writeLong(v);
            }
        } else if (value instanceof double[]) {
            out.writeByte(DOUBLE_ARRAY);
            out.writeInt(((double[]) value).length);
            for (double v : (double[]) value) {
                out.writeDouble(v);
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            out.writeByte(LIST);
            out.writeInt(list.size());
            for (Object item : list) {
                writeValue(out, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            out.writeByte(MAP);
            out.writeInt(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(out, entry.getKey());
                writeValue(out, entry.getValue());
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    private static void writeBytes(DataOutputStream out, byte[] bytes) throws IOException {
        out.writeInt(bytes.length);
        out.write(bytes);
    }

    Object readValue(ByteBuffer in) {
        if (!in.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        byte type = in.get();
        switch (type) {
            case NULL:
                return null;
            case TRUE:
                return true;
            case FALSE:
                return false;
            case INT:
                return in.getInt();
            case LONG:
                return in.getLong();
            case DOUBLE:
                return in.getDouble();
            case STRING:
                return new String(readBytes(in), StandardCharsets.UTF_8);
            case BYTE_ARRAY:
                return readBytes(in);
            case INT_ARRAY: {
                int[] a = new int[in.getInt()];
                for (int i = 0; i < a.length; i++) {
                    a[i] = in.getInt();
                }
                return a;
            }
            case LONG_ARRAY: {
                long[] a = new long[in.getInt()];
                for (int i = 0; i < a.length; i++) {
                    a[i] = in.getLong();
                }
                return a;
            }
            case DOUBLE_ARRAY: {
                double[] a = new double[in.getInt()];
                for (int i = 0; i < a.length; i++) {
                    a[i] = in.getDouble();
                }
                return a;
            }
            case LIST: {
                int size = in.getInt();
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(in));
                }
                return list;
            }
            case MAP: {
                int size = in.getInt();
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    map.put(readValue(in), readValue(in));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }

    private static byte[] readBytes(ByteBuffer in) {
        byte[] bytes = new byte[in.getInt()];
        in.get(bytes);
        return bytes;
    }
}
