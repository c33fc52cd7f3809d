/*
 * Receives the clause URL when an agreement link is tapped.
 */
package com.renlara.sdk.widgets

interface AgreementViewListener {
    fun onUserAgreementClick(url: String)

    fun onPrivacyAgreementClick(url: String)
}
