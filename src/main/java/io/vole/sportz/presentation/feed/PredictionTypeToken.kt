/*
 * Subclassing TypeToken hands Gson the Prediction type for use in deserialization.
 */
package io.vole.sportz.presentation.feed

import com.google.gson.reflect.TypeToken

import io.vole.sportz.domain.model.Prediction

class PredictionTypeToken : TypeToken<Prediction>()
