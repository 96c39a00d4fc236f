package io.vole.sportz.domain.model.matchevents

/**
 * A side of the match in a live event. Nothing reads its fields yet.
 */
class EventTeam
