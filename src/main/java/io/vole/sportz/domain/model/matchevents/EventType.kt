/*
 * Kinds of match event stored in EventBase.eventType, with lowercase constant names.
 */
package io.vole.sportz.domain.model.matchevents

enum class EventType {
    period,
    goal,
    card,
    substitution,
    penaltyMissed,
    heartbeat,
    statusChange,
    /**
     * Backticks are required because var is a Kotlin keyword, but the name stays var.
     */
    `var`,
    deletedEvent,
    voiceNote,
    updatedEvent,
    redCard,
    penaltyShootout,
    lineup,
    extraTime,
    unknown
}
