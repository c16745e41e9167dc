// Stand-in for Google's User Messaging Platform (an ad-consent service, not rebuilt here): the
// consent information update succeeds, a form is available, consent is required, and a form that
// is shown is dismissed at once with no error.
package com.google.android.ump

import android.app.Activity
import android.content.Context

object UserMessagingPlatform {

    private val consentInformation = ConsentInformation()

    @JvmStatic
    fun getConsentInformation(context: Context): ConsentInformation = consentInformation

    /**
     * Here the form always loads and the failure listener is never called; the real loader fetches
     * the form and can fail.
     */
    @JvmStatic
    fun loadConsentForm(
        context: Context,
        successListener: OnConsentFormLoadSuccessListener,
        failureListener: OnConsentFormLoadFailureListener
    ) = successListener.onConsentFormLoadSuccess(ConsentForm())

    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(consentForm: ConsentForm)
    }

    fun interface OnConsentFormLoadFailureListener {
        fun onConsentFormLoadFailure(formError: FormError)
    }
}

class ConsentInformation internal constructor() {

    val isConsentFormAvailable: Boolean = true

    val consentStatus: Int = ConsentStatus.REQUIRED

    fun requestConsentInfoUpdate(
        activity: Activity,
        params: ConsentRequestParameters,
        successListener: OnConsentInfoUpdateSuccessListener,
        failureListener: OnConsentInfoUpdateFailureListener
    ) = successListener.onConsentInfoUpdateSuccess()

    object ConsentStatus {
        const val REQUIRED = 2
    }

    fun interface OnConsentInfoUpdateSuccessListener {
        fun onConsentInfoUpdateSuccess()
    }

    fun interface OnConsentInfoUpdateFailureListener {
        fun onConsentInfoUpdateFailure(formError: FormError)
    }
}

class ConsentRequestParameters private constructor() {

    class Builder {
        /**
         * The flag is dropped here, while the real builder keeps it for the request.
         */
        fun setTagForUnderAgeOfConsent(tagForUnderAgeOfConsent: Boolean): Builder = this

        fun build(): ConsentRequestParameters = ConsentRequestParameters()
    }
}

class ConsentForm internal constructor() {

    fun show(activity: Activity, dismissedListener: OnConsentFormDismissedListener) =
        dismissedListener.onConsentFormDismissed(null)

    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(formError: FormError?)
    }
}

class FormError(val message: String)
