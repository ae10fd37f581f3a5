// Stand-in for Flutter's embedding: the engine is its own Dart executor.
package io.flutter.embedding.engine;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

public class FlutterEngine {

    public final HashMap<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

    public FlutterEngine getDartExecutor() {
        return this;
    }

    public Object invokeMethod(String channel, String method, Object arguments) {
        Object[] answer = new Object[1];
        handlers.get(channel).onMethodCall(new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer[0] = result;
            }

            @Override
            public void notImplemented() {
                // Throws here; Flutter instead sends a not-implemented reply to the Dart caller.
                throw new UnsupportedOperationException(method);
            }
        });
        return answer[0];
    }
}
