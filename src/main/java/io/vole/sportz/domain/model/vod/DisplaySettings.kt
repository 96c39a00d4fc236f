/*
 * Groups the color, image and button settings for question and answer screens; every property can
 * be reassigned.
 */
package io.vole.sportz.domain.model.vod

/**
 * Not a data class, so equality is by reference and there is no copy; only the last two properties
 * accept null.
 */
class DisplaySettings(
    var logo: String,
    var defaultQuestionTextColor: String,
    var backgroundImage: String,
    var defaultAnswerBackgroundColor: String,
    var selectedAnswerFrameColor: String,
    var trueAnswerBackgroundColor: String,
    var falseAnswerBackgroundColor: String,
    var passiveAnswerBackgroundColor: String,
    var passiveAnswerTextColor: String,
    var topBarColor: String,
    var bottomBarColor: String,
    var returnButtonColor: String,
    var returnButtonTextColor: String,
    var currentQuestionDotColor: String,
    var otherQuestionDotColor: String,
    var callToActionButton: CallToAction2?,
    var unansweredTrueAnswerColor: String?
)
