/*
 * Holds back the caller's next step until the User Messaging Platform consent flow finishes, and
 * calls a single completion callback whatever the outcome. requestConsent first checks a locally
 * stored flag and skips the platform entirely if it is set. Otherwise it refreshes consent
 * information, and loadConsentForm then loads the form and shows it when consent is required. The
 * flag is written only after the form is shown and dismissed without error. consentInformation is
 * assigned in requestConsent and read in loadConsentForm, so loadConsentForm must run after that
 * assignment.
 */
package com.renberix.vikingthemes.utils

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform

class ConsentManager(private val activity: Activity) {

    private lateinit var consentInformation: ConsentInformation
    private var consentForm: ConsentForm? = null

    fun requestConsent(onConsentComplete: () -> Unit) {
        val prefs = activity.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE)
        val isConsentGiven = prefs.getBoolean("isConsentGiven", false)

        if (isConsentGiven) {
            onConsentComplete()
            return
        }

        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // A form is loaded only when the platform reports one; otherwise consent is
                // treated as finished.
                if (consentInformation.isConsentFormAvailable) {
                    loadConsentForm(onConsentComplete)
                } else {
                    onConsentComplete()
                }
            },
            { requestConsentError ->
                Log.e("ConsentForm", "Erro ao atualizar informações de consentimento: ${requestConsentError.message}")
                // A failed update still invokes the callback, so the caller proceeds.
                onConsentComplete()
            }
        )
    }

    private fun loadConsentForm(onConsentComplete: () -> Unit) {
        UserMessagingPlatform.loadConsentForm(
            activity,
            { consentForm ->
                this.consentForm = consentForm
                // A form that loads but is not required is not shown, and completion fires
                // immediately.
                if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    consentForm.show(activity) { formError ->
                        if (formError == null) {
                            val prefs = activity.getSharedPreferences("consent_prefs", Context.MODE_PRIVATE)
                            prefs.edit().putBoolean("isConsentGiven", true).apply()
                        } else {
                            Log.e("ConsentForm", "Erro ao exibir o formulário de consentimento: ${formError.message}")
                        }
                        // Runs after the form closes whether or not showing it failed.
                        onConsentComplete()
                    }
                } else {
                    onConsentComplete()
                }
            },
            { error ->
                Log.e("ConsentForm", "Erro ao carregar o formulário de consentimento: ${error.message}")
                onConsentComplete()
            }
        )
    }
}
