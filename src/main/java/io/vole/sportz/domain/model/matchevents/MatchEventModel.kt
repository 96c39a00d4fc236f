/*
 * Declares an empty open class that other types may extend.
 */
package io.vole.sportz.domain.model.matchevents

open class MatchEventModel
