/*
 * Holds a text, its DarkLightColor and whether it is live.
 */
package io.vole.sportz.domain.model.matchevents

data class Message(
    val live:Boolean,
    val text:String,
    val textColor:DarkLightColor
)
