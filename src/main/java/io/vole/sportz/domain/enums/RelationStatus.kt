/*
 * Relation states held in CommentatorRelation.relationStatus, with unknown as the last entry.
 */
package io.vole.sportz.domain.enums

enum class RelationStatus {
    follow,
    neutral,
    mute,
    notification,
    unknown
}
