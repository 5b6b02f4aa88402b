package upload;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.rallarex.daymatter.MyApplication;

import java.io.File;

/**
 * Puts a local file into the app's OSS bucket under the given object key, through
 * MyApplication.getOss(). The listener hears the progress in percent, then either the file's public
 * URL or a failure, on the uploader's thread.
 */
public class UploadManager {
    public static final String BUCKET = "bucket";
    /** The bucket's public address, as the app's url_prefix_ strings give it. */
    public static final String BUCKET_URL = "https://bucket.example/";

    private static final UploadManager instance = new UploadManager();

    public static UploadManager getInstance() {
        return instance;
    }

    public void upload(String objectKey, String localPath, int index, UploadListener listener) {
        PutObjectRequest request = new PutObjectRequest(BUCKET, objectKey, localPath);
        request.setProgressCallback((req, currentSize, totalSize) -> {
            if (totalSize > 0) {
                listener.onProgress((int) (currentSize * 100 / totalSize));
            }
        });
        MyApplication.instance.getOss().asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                File file = new File(localPath);
                listener.onFile(index, file.getName(), BUCKET_URL + objectKey, file.length());
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                listener.onFail();
            }
        });
    }

    public interface UploadListener {
        void onProgress(int progress);

        void onFail();

        void onFile(int index, String name, String fileUrl, Long fileSize);
    }
}
