package com.fenroza.logline.features.settings.domain.model

/**
 * Equality and hashing include flagEmoji, so matching codes with different flags differ.
 */
data class Country(
    val countryCode: String,
    val countryName: String,
    val flagEmoji: String = ""
)
