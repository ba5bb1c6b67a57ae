// Stand-in for the Flutter engine's io.flutter.plugin.common.MethodCall: a method name and its
// arguments as the Dart side sent them (a map of named arguments, or null).
package io.flutter.plugin.common;

import java.util.Map;

public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }

    @SuppressWarnings("unchecked")
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (!(arguments instanceof Map)) {
            throw new ClassCastException("arguments are not a map: " + arguments.getClass().getName());
        }
        return (T) ((Map<?, ?>) arguments).get(key);
    }
}
