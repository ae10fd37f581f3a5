/*
 * Builds the argument map that Dart would send and invokes uploadFileWithBos on a newly set-up
 * MainActivity. The upload test only prints the reply.
 */
package com.galrevel.dap_next;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadExample {

    // Calls the channel as Dart does, with the -D properties.
    static Object callChannel() {
        HashMap<String, Object> params = new HashMap<>();
        // Unset properties go in as null values; MainActivityTest never sets accessKey or
        // secretKey.
        for (String key : List.of("accessKey", "secretKey", "bucketName", "endPoint")) {
            params.put(key, System.getProperty(key));
        }
        for (String key : List.of("paths", "names")) {
            // Both properties must be set, or split throws NullPointerException; ArrayList gives a
            // mutable list, unlike List.of.
            params.put(key, new ArrayList<>(List.of(System.getProperty(key).split(","))));
        }
        // A new activity is set up on each call, so its onCreate registers the handler on a fresh
        // engine.
        return Robolectric.buildActivity(MainActivity.class).setup().get().getFlutterEngine()
                .invokeMethod(MainActivity.CHANNEL, "uploadFileWithBos", params);
    }

    @Test
    public void upload() {
        System.out.println(callChannel());
    }
}
