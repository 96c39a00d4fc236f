/*
 * An enum of campaign types whose only constant is unknown.
 */
package io.vole.sportz.domain.model.bets

enum class CampaignType {
    unknown
}
