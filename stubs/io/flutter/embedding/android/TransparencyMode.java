// Stand-in for Flutter's TransparencyMode (io.flutter, not served and a native engine): whether a
// Flutter fragment's view lets what is below show through.
package io.flutter.embedding.android;

public enum TransparencyMode {
    opaque,
    transparent
}
