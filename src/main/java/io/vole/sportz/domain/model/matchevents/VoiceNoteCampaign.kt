/*
 * Groups a campaign's id, iKey, logo, message and CtaButton, all non-null.
 */
package io.vole.sportz.domain.model.matchevents

data class VoiceNoteCampaign(
    val ctaButton: CtaButton,
    val iKey: String,
    val id: String,
    val logo: String,
    val message: Message
)
