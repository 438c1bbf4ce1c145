package com.fenroza.logline.features.settings.domain.model

/**
 * Equality and hashing include flagCode, so matching codes with different flags differ.
 */
data class Country(
    val countryCode: String,
    val countryName: String,
    val flagCode: String = ""
)
