package sdk

import android.content.Context
import jobqueue.QJobConfig
import startup.StartupManager

/**
 * Starts what the home screen needs once the privacy terms are agreed: the sync job queue, so the
 * uploads persisted in an earlier run go on. Null before the terms are agreed.
 */
class SdkInitializer private constructor() {

    fun init(context: Context) {
        QJobConfig.getInstance().getJobManager(context)
    }

    companion object {
        private val instance = SdkInitializer()

        @JvmStatic
        fun getInstance(): SdkInitializer? = if (StartupManager.getInstance().isPrivacyAgreed()) instance else null
    }
}
