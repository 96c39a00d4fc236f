/*
 * Captures the HeartBeatEvent type in a Gson TypeToken subclass so Gson can read it at runtime.
 */
package io.vole.sportz.presentation.livescore

import com.google.gson.reflect.TypeToken

import io.vole.sportz.domain.model.matchevents.HeartBeatEvent

class LiveScoreViewModelLambda7HeartBeatEventToken : TypeToken<HeartBeatEvent>()
