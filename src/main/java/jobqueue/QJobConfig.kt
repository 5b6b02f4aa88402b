/*
 * Keeps a single JobManager, with the id "dbupload", and returns the same one on every later call
 * from any caller.
 */
package jobqueue

import android.content.Context
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration

/**
 * Holds the one birbit JobManager that runs AddJobManager's upload jobs, made on first use.
 */
class QJobConfig private constructor() {
    /**
     * Stays null until the first getJobManager call; AppHost clears it through reflection so each
     * test starts a new queue.
     */
    private var jobManager: JobManager? = null

    /**
     * Synchronized so that two first calls at once cannot build two queues with the same id.
     */
    @Synchronized
    fun getJobManager(context: Context): JobManager {
        // Uses the application context when there is one, so the long-lived queue does not hold an
        // Activity, and runs between one and three consumers.
        return jobManager ?: JobManager(
            Configuration.Builder(context.applicationContext ?: context)
                .id("dbupload")
                .minConsumerCount(1)
                .maxConsumerCount(3)
                .loadFactor(3)
                .consumerKeepAlive(120)
                .build()
        ).also { jobManager = it }
    }

    companion object {
        private val instance = QJobConfig()

        @JvmStatic
        fun getInstance(): QJobConfig = instance
    }
}
