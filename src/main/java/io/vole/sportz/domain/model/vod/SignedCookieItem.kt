/*
 * Holds the three CloudFront signed-cookie values: policy, signature and key pair id.
 */
package io.vole.sportz.domain.model.vod

data class SignedCookieItem(
        val CloudFrontPolicy: String,
        val CloudFrontSignature: String,
        val CloudFrontKeyPairId: String
)
