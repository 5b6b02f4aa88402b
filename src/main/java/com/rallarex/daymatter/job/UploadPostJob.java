/*
 * Replays a stored HTTP post as a persistent, network-requiring job in the "dbupload" group. onRun
 * sends the bean's URL and body through RetrofitModel and reads the integer "res" from the JSON
 * reply. A missing body, or any code other than -1 and 200, saves the post back through
 * AppPrefs.addJobFail. A code of -1 sends the user to the login flow, and 200 ends the run.
 */
package com.rallarex.daymatter.job;

import app.AppPrefs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.rallarex.daymatter.MyApplication;
import com.rallarex.daymatter.base.RetrofitModel;
import com.rallarex.daymatter.job.bean.JobPostBean;

import org.json.JSONObject;

import retrofit2.Response;

public class UploadPostJob extends Job {
    public String TAG = "PostJob";

    private int priority;
    public JobPostBean jobPostModel;

    public UploadPostJob(int priority , JobPostBean jobPostModel) {
        super(new Params(priority).requireNetwork().persist().groupBy("dbupload"));
        this.priority = priority;
        this.jobPostModel = jobPostModel;
    }

    @Override
    public void onAdded() {
    }
    @Override
    public void onRun() throws Throwable {
        // execute() blocks the queue's worker thread until the reply arrives, which the checks
        // below rely on.
        Response<String> response= RetrofitModel.getInstance().uploadUserBehaviorByDB(jobPostModel.getPostUrl(),jobPostModel.getPostBody()).execute();
        if(response.body() == null){
            AppPrefs.addJobFail(jobPostModel.getPostUrl(),jobPostModel.getPostBody());
            return;
        }
        // A body that is not JSON, or that has no "res" field, makes JSONObject throw out of
        // onRun.
        int res = new JSONObject(response.body()).getInt("res");
        if(res == -1){
            AppPrefs.restartToLogin(MyApplication.mContext);
            // Unlike the other failure paths, this one ends onRun with an error rather than a
            // normal return.
            throw new Exception();
        }
        if(res != 200){
            AppPrefs.addJobFail(jobPostModel.getPostUrl(),jobPostModel.getPostBody());
            return;
        }

    }


    @Override
    public void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    public RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return null;
    }
}
