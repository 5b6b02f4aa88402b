package startup

import app.util.UserPreferences

/**
 * Knows whether start-up may go past the privacy terms: agreed in this run (AppUsedDialog), agreed
 * in an earlier one, or logged in, the same gate initSDK uses.
 */
class StartupManager private constructor() {
    private var privacyAgreed = false

    fun onPrivacyAgreed() {
        privacyAgreed = true
    }

    fun isPrivacyAgreed(): Boolean =
        privacyAgreed || UserPreferences.isUsedDialogShown() || UserPreferences.getLoginState() == 1

    companion object {
        private val instance = StartupManager()

        @JvmStatic
        fun getInstance(): StartupManager = instance
    }
}
