package com.fenroza.logline.tmdb_api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the TMDB client. The base URL and the API key are settings read here, from the system
 * properties tmdb.base.url and tmdb.api.key; the base URL defaults to TMDB's own address.
 */
object TmdbClient {
    private const val DEFAULT_BASE_URL = "https://api.themoviedb.org/3/"

    private var built: Pair<String, TmdbApiService>? = null

    /** The client for the base URL set now; it is built again when the setting changes. */
    val api: TmdbApiService
        get() = synchronized(this) {
            val baseUrl = System.getProperty("tmdb.base.url", DEFAULT_BASE_URL)
            built?.takeIf { it.first == baseUrl }?.second
                ?: create(baseUrl).also { built = baseUrl to it }
        }

    private fun create(baseUrl: String): TmdbApiService {
        val apiKey = System.getProperty("tmdb.api.key", "")
        val httpClient = OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request()
                val url = request.url.newBuilder().addQueryParameter("api_key", apiKey).build()
                chain.proceed(request.newBuilder().url(url).build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TmdbApiService::class.java)
    }
}
