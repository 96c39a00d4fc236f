/*
 * Declares an empty final class with no fields or behaviour.
 */
package io.vole.sportz.domain.model.matchevents

class MatchStart
