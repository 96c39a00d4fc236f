/*
 * Voice recorder states: Idle, Recording, Recorded, Playing and Paused, plus unknown.
 */
package io.vole.sportz.domain.enums

enum class VoiceRecorderStatus(){
    Idle,
    Recording,
    Recorded,
    Playing,
    Paused,
    unknown
}
