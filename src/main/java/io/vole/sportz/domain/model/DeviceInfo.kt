/*
 * Client device attributes; every field is nullable and may be absent.
 */
package io.vole.sportz.domain.model

data class DeviceInfo(
    val clientAppVersion: String?,
    val os: String?,
    val resolution: String?,
    val deviceId: String?
)
