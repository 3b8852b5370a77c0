/*
 * Wraps the arguments decoded from one incoming channel message and gives unchecked, caller-typed
 * access to them, by key when they are a Map or a JSONObject.
 */
package com.cyvarix.taoliapp.hybrid.support;

import java.util.Map;

import org.json.JSONObject;

public class ArgumentsBody {

    public final Object arguments;

    /**
     * Package-private; MsgProcessChannel creates one of these for each message it delivers.
     */
    ArgumentsBody(Object arguments) {
        this.arguments = arguments;
    }

    /**
     * The cast is unchecked, so a wrong T fails only where the caller uses the value.
     */
    public <T> T arguments() {
        return (T) arguments;
    }

    /**
     * automatic type cast
     * @param key key
     * @param <T> return type
     * @return T
     */
    public <T> T argument(String key) {
        if (arguments == null) {
            return null;
        }
        if (arguments instanceof Map) {
            return (T)((Map<?, ?>) arguments).get(key);
        } else if (arguments instanceof JSONObject) {
            return (T) ((JSONObject) arguments).opt(key);
        }
        // Any other non-null arguments type, such as a List, cannot be looked up by key.
        throw new ClassCastException();
    }

    public boolean hasArgument(String key) {
        if (arguments == null) {
            return false;
        }
        if (arguments instanceof Map) {
            return ((Map<?, ?>) arguments).containsKey(key);
        } else if (arguments instanceof JSONObject) {
            return ((JSONObject) arguments).has(key);
        }
        throw new ClassCastException();
    }
}
