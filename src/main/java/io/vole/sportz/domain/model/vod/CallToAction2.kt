package io.vole.sportz.domain.model.vod

/**
 * The call-to-action button of a VOD item's display settings. Nothing reads its fields yet.
 */
class CallToAction2
