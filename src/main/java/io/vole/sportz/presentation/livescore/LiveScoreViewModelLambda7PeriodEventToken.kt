/*
 * Captures the PeriodEvent type in a Gson TypeToken subclass for Gson to read at runtime.
 */
package io.vole.sportz.presentation.livescore

import com.google.gson.reflect.TypeToken

import io.vole.sportz.domain.model.matchevents.PeriodEvent

class LiveScoreViewModelLambda7PeriodEventToken : TypeToken<PeriodEvent>()
