/*
 * Uploads a batch of local files to a BOS bucket when the Flutter side calls "uploadFileWithBos"
 * on the method channel, and replies with a single status string. The handler passes the call's
 * argument map to uploadWithBaiduBos, which builds one client, starts one upload thread per file,
 * waits for every thread and then shuts the client down. The threads share only the client and an
 * atomic success counter.
 */
package com.galrevel.dap_next;

import com.baidubce.BceClientException;
import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;
import com.baidubce.services.bos.model.PutObjectResponse;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class MainActivity extends FlutterActivity {

    public static final String CHANNEL = "dap.next.flutter/bosupload";

    public static final String BAIDU_BOS_TAG = "baiduBos.upload ";

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        super.configureFlutterEngine(flutterEngine);
        new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL).setMethodCallHandler(
            new MethodChannel.MethodCallHandler() {
                @Override
                public void onMethodCall(MethodCall call, MethodChannel.Result result) {
                    // Any other method name is answered with notImplemented.
                    if (call.method.equals("uploadFileWithBos")) {
                        HashMap<String , Object> params = (HashMap<String , Object>) call.arguments;
                        // The reply is sent only after uploadWithBaiduBos returns, which waits
                        // until every upload thread has finished.
                        result.success(uploadWithBaiduBos(params));
                    } else {
                        result.notImplemented();
                    }
                }
            }
        );
    }

    public String uploadWithBaiduBos(HashMap<String , Object> params){
        // If a key is missing from the map, String.valueOf yields the text "null" rather than a
        // null reference.
        String accessKey = String.valueOf(params.get("accessKey"));
        String secretKey = String.valueOf(params.get("secretKey"));
        String bucketName = String.valueOf(params.get("bucketName"));
        String endPoint = String.valueOf(params.get("endPoint"));
        ArrayList<String> filePaths = (ArrayList<String>) params.get("paths");
        // The names list is read with the same index as paths, so it needs an entry for each path.
        ArrayList<String> backetPaths = (ArrayList<String>) params.get("names");
        System.out.println(BAIDU_BOS_TAG + "accessKey" + accessKey);
        // the secret key itself is never written to the log
        System.out.println(BAIDU_BOS_TAG + "secretKey" + "***");
        System.out.println(BAIDU_BOS_TAG + "bucketName" + bucketName);
        System.out.println(BAIDU_BOS_TAG + "endPoint" + endPoint);

        // 百度BOS配置
        final BosClientConfiguration config = new BosClientConfiguration();
        config.setCredentials(new DefaultBceCredentials(accessKey, secretKey));
        config.setEndpoint(endPoint);
        final BosClient client = new BosClient(config);
        // The counter is atomic because several upload threads may increment it at the same time.
        final AtomicInteger uploaded = new AtomicInteger();
        ArrayList<Thread> threads = new ArrayList<>();
        for( int i = 0; i < filePaths.size(); i++){
            String path = filePaths.get(i);
            String folder = backetPaths.get(i);
            // 单个文件上传
            final File file = new File(path);
            // Each file is uploaded on its own thread, and all threads share one client.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The folder is joined to the file name with no separator added, so
                        // "docs/" plus "a.jpg" gives the key "docs/a.jpg".
                        String key = folder + file.getName();

                        PutObjectResponse putObjectFromFileResponse = client.putObject(bucketName,
                                key, file);
                        String eTag = putObjectFromFileResponse.getETag();
                        // 判断是否上传成功
                        if(eTag != null && eTag.length() > 0){
                            System.out.println(BAIDU_BOS_TAG + "上传成功" + " + " + eTag);
                            uploaded.incrementAndGet();
                        }
                    } catch (BceClientException e) {
                        // A failed upload is only logged, so the counter stays lower than the
                        // number of paths.
                        System.out.println(BAIDU_BOS_TAG + e.getMessage());
                        System.out.println(BAIDU_BOS_TAG + " 百度BOS上传失败");
                    }
                }
            });
            threads.add(thread);
            thread.start();
        }
        // Joining every thread makes the count final before it is compared and before the shared
        // client is shut down.
        for (Thread thread : threads) {
            try {
                thread.join();
            } catch (InterruptedException e) {
            }
        }
        client.shutdown();
        // With three paths and two successes this returns "failed"; an empty paths list gives 0 ==
        // 0 and returns "88".
        return uploaded.get() == filePaths.size() ? "88" : "failed";
    }
}
