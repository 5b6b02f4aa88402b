/*
 * Runs one file upload as a queued background job. The constructor asks the job queue for network
 * access, persistence across restarts and the "dbupload" group, so jobs in that group run one
 * after another. When the queue calls onRun, the model's path goes to UploadManager under the
 * remote key "daysmatter/upload/" plus the model's name. The listener only logs progress, failure
 * and the returned file URL.
 */
package com.rallarex.daymatter.job;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import upload.UploadManager;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.rallarex.basecomponent.login.bean.JobImageModel;

import app.util.DebugLog;

public class UploadAudioJob extends Job {
    public String TAG = "PostJob";

    private int priority;
    /**
     * This model is read only inside onRun, so it must hold a name and a path by the time the
     * queue runs the job.
     */
    public JobImageModel jobImageModel;

    public UploadAudioJob(int priority , JobImageModel jobImageModel) {
        super(new Params(priority).requireNetwork().persist().groupBy("dbupload"));
        this.priority = priority;
        this.jobImageModel = jobImageModel;
    }

    @Override
    public void onAdded() {
    }
    @Override
    public void onRun() throws Throwable {

        // onFail only logs and throws nothing, so a reported upload failure does not end onRun
        // with an error.
        UploadManager.getInstance().upload(
                "daysmatter/upload/" + jobImageModel.getImgName(),
                jobImageModel.getImgPath(),
                0,
                new UploadManager.UploadListener() {
                    @Override
                    public void onProgress(int progress) {
                        DebugLog.logWarning("upload progress=======>", progress + "%");
                    }

                    @Override
                    public void onFail() {
                        DebugLog.logWarning("upload", "fail");
                    }

                    @Override
                    public void onFile(int index, String name, String fileUrl, Long fileSize) {
                        DebugLog.logWarning("fileUrl",fileUrl);
                    }
                }
        );
    }


    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
