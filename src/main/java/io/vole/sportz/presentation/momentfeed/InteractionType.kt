package io.vole.sportz.presentation.momentfeed

/**
 * Tanımlar: Kullanıcıların bir ana (moment) üzerinde gerçekleştirebileceği etkileşim türleri.
 */
enum class InteractionType {
    /**
     * Reordering entries changes their ordinal values.
     */
    LIKE,
    UNLIKE,
    /**
     * SHARE is the only entry without an undoing counterpart.
     */
    SHARE,
    ADD_BOOKMARK,
    REMOVE_BOOKMARK,
    ADD_COMMENT,
    DELETE_COMMENT
}
