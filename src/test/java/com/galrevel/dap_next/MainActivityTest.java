/*
 * Robolectric tests that drive MainActivity's method channel through the stub engine. The upload
 * test starts the local BOS stub on a temp directory and sets the system properties read by
 * UploadExample.callChannel. It then checks the reply and the stored file for each upload, and
 * checks that a missing path makes the reply "failed". The second test checks that an unknown
 * method ends in notImplemented.
 */
package com.galrevel.dap_next;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import bos.BosServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void uploadsEachFileUnderItsName() throws Exception {
        Path dir = Files.createTempDirectory("bos");
        // BosServer.main returns after starting the server, so the server keeps serving during the
        // rest of the test; its port must match endPoint below.
        BosServer.main(new String[] {"18765", dir.toString()});
        System.setProperty("bucketName", "bucket");
        System.setProperty("endPoint", "http://127.0.0.1:18765");
        // Files.writeString returns the written path, so paths becomes both absolute file paths
        // joined by a comma, which callChannel splits again.
        System.setProperty("paths", Files.writeString(dir.resolve("a.txt"), "first") + ","
                + Files.writeString(dir.resolve("b.png"), "second"));
        // names pair with paths by position: a.txt is stored under docs/ and b.png under images/,
        // as the reads below check.
        System.setProperty("names", "docs/,images/");
        assertEquals("88", UploadExample.callChannel());
        assertEquals("first", Files.readString(dir.resolve("bucket/docs/a.txt")));
        assertEquals("second", Files.readString(dir.resolve("bucket/images/b.png")));

        // names still has two entries while paths now holds one nonexistent file; the expected
        // reply is "failed".
        System.setProperty("paths", dir.resolve("missing.txt").toString());
        assertEquals("failed", UploadExample.callChannel());
    }

    @Test
    public void otherMethodIsNotImplemented() {
        // The stub engine turns a notImplemented reply into UnsupportedOperationException, so this
        // expects deleteFile to have no handler case.
        assertThrows(UnsupportedOperationException.class, () -> Robolectric.buildActivity(MainActivity.class)
                .setup().get().getFlutterEngine().invokeMethod(MainActivity.CHANNEL, "deleteFile", null));
    }
}
