/*
 * Declares, for Retrofit, the TMDB endpoints the app reads. These cover paged movie lists, movie
 * details and extras, collections, search, discover, watch providers and people. Each path has no
 * leading slash, so it resolves under the base URL's /3/ path. Every call suspends and returns the
 * body parsed by Gson. A non-2xx response throws an HttpException to the caller, and a network
 * failure surfaces as an exception too.
 */
package com.fenroza.logline.tmdb_api

import com.fenroza.logline.features.movie.domain.model.CollectionDetails
import com.fenroza.logline.features.movie.domain.model.MovieCredits
import com.fenroza.logline.features.movie.domain.model.MovieDetails
import com.fenroza.logline.features.movie.domain.model.MovieVideos
import com.fenroza.logline.features.movie.domain.model.ProvidersForCountryResponse
import com.fenroza.logline.features.movie.domain.model.WatchProvidersResponse
import com.fenroza.logline.features.movie_public_reviews.domain.model.TmdbReviewsResponse
import com.fenroza.logline.features.person_details.domain.model.PersonDetails
import com.fenroza.logline.features.person_details.domain.model.PersonMovieCredits
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The calls the app makes to The Movie Database's web API (v3). The API key is added to every
 * request by TmdbClient.
 */
interface TmdbApiService {

    /** category is "popular", "top_rated" or "upcoming". */
    @GET("movie/{category}")
    suspend fun getMovieList(
        @Path("category") category: String,
        @Query("page") page: Int = 1
    ): MovieListResponse

    @GET("movie/{movie_id}")
    suspend fun getMovieDetails(@Path("movie_id") movieId: Int): MovieDetails

    @GET("movie/{movie_id}/credits")
    suspend fun getMovieCredits(@Path("movie_id") movieId: Int): MovieCredits

    @GET("movie/{movie_id}/videos")
    suspend fun getMovieVideos(@Path("movie_id") movieId: Int): MovieVideos

    /**
     * Returns providers for every region at once; unlike getProvidersForCountry, it takes no
     * region parameter.
     */
    @GET("movie/{movie_id}/watch/providers")
    suspend fun getMovieWatchProviders(@Path("movie_id") movieId: Int): WatchProvidersResponse

    /**
     * Pages start at 1, as in all paged calls here, and the default asks for the first page.
     */
    @GET("movie/{movie_id}/reviews")
    suspend fun getMovieReviews(
        @Path("movie_id") movieId: Int,
        @Query("page") page: Int = 1
    ): TmdbReviewsResponse

    @GET("collection/{collection_id}")
    suspend fun getCollection(@Path("collection_id") collectionId: Int): CollectionDetails

    /**
     * Returns the same page shape as the category lists, so the same paging code can read both.
     */
    @GET("search/movie")
    suspend fun searchMovies(
        @Query("query") query: String,
        @Query("page") page: Int = 1
    ): MovieListResponse

    /**
     * options are TMDB's discover query parameters by name (sort_by, with_genres,
     * primary_release_year, primary_release_date.gte, vote_average.gte, watch_region, ...).
     */
    @GET("discover/movie")
    suspend fun discoverMovies(
        @QueryMap options: Map<String, String>,
        @Query("page") page: Int = 1
    ): MovieListResponse

    /**
     * Lists the providers offered in one region, which is given as a country code.
     */
    @GET("watch/providers/movie")
    suspend fun getProvidersForCountry(@Query("watch_region") country: String): ProvidersForCountryResponse

    @GET("person/{person_id}")
    suspend fun getPersonDetails(@Path("person_id") personId: Int): PersonDetails

    @GET("person/{person_id}/movie_credits")
    suspend fun getPersonMovieCredits(@Path("person_id") personId: Int): PersonMovieCredits
}
