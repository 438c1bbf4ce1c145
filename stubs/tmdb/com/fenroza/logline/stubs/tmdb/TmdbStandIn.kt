/*
 * A stand-in for The Movie Database's web API (v3), for tests and local runs, as the real service
 * can't be reached here. It serves only the endpoints and query parameters the app's TmdbApiService
 * calls, and computes every answer from its data file stubs/tmdb/tmdb_data.json and the request:
 * pages of 20, title search, discover's filters and sort_by, collections, a person's credits, watch
 * providers by region, and TMDB's error answers (404 for an unknown id). The API key is not checked.
 * It also serves TMDB's image host paths (/t/p/<size>/<path>) for the posters, profiles, logos and
 * avatars its data file names, as placeholders of one colour a kind (posters and profiles 2:3, the
 * others square), drawn when asked; an unknown image path is a 404.
 */
package com.fenroza.logline.stubs.tmdb

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.annotations.SerializedName
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.util.Locale
import javax.imageio.ImageIO

/** The data file, relative to the project root. */
const val TMDB_DATA_FILE = "stubs/tmdb/tmdb_data.json"

private const val PAGE_SIZE = 20

/** Serves TMDB's API on 127.0.0.1; port 0 takes a free port. */
class TmdbStandIn(private val port: Int = 0) {
    private val data: TmdbData = File(TMDB_DATA_FILE).reader(Charsets.UTF_8).use { Gson().fromJson(it, TmdbData::class.java) }
    private val gson: Gson = GsonBuilder().serializeNulls().create()
    private var server: HttpServer? = null

    /** The API's base URL, e.g. "http://127.0.0.1:8089/3/"; valid after start. */
    val baseUrl: String
        get() = "http://127.0.0.1:${server!!.address.port}/3/"

    fun start(): TmdbStandIn {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/3/") { exchange -> respond(exchange) }
            createContext("/t/p/") { exchange -> respondImage(exchange) }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun respond(exchange: HttpExchange) {
        val (status, body) = try {
            200 to route(
                exchange.requestURI.rawPath.removePrefix("/3/").trim('/').split('/'),
                parseQuery(exchange.requestURI.rawQuery)
            )
        } catch (e: ApiError) {
            e.status to mapOf("success" to false, "status_code" to e.code, "status_message" to e.message)
        }
        val bytes = gson.toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json;charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** Each image path of the data file, as "/abc.jpg", with its placeholder's width, height and RGB colour. */
    private val images: Map<String, Triple<Int, Int, Int>> =
        data.movies.associate { it.posterPath to Triple(40, 60, 0x3949AB) } +
                data.people.associate { it.profilePath to Triple(40, 60, 0x00897B) } +
                data.providers.associate { it.logoPath to Triple(40, 40, 0xF9A825) } +
                data.reviews.associate { "/${it.author}.jpg" to Triple(40, 40, 0x8E24AA) }

    /** An image of /t/p/<size>/<path>, any size, as a PNG of one colour. */
    private fun respondImage(exchange: HttpExchange) {
        val image = images["/" + exchange.requestURI.path.removePrefix("/t/p/").substringAfter('/')]
        if (image == null) {
            exchange.sendResponseHeaders(404, -1)
            return exchange.close()
        }
        val (width, height, rgb) = image
        val png = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        png.setRGB(0, 0, width, height, IntArray(width * height) { rgb }, 0, width)
        val bytes = ByteArrayOutputStream().also { ImageIO.write(png, "png", it) }.toByteArray()
        exchange.responseHeaders.add("Content-Type", "image/png")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parseQuery(rawQuery: String?): Map<String, String> =
        rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate { pair ->
            val name = pair.substringBefore('=')
            val value = pair.substringAfter('=', "")
            URLDecoder.decode(name, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
        }

    private fun route(path: List<String>, query: Map<String, String>): Any = when {
        path == listOf("search", "movie") -> searchMovies(query)
        path == listOf("discover", "movie") -> discoverMovies(query)
        path == listOf("watch", "providers", "movie") -> providersForRegion(query["watch_region"])
        path.size == 2 && path[0] == "movie" && path[1] in LIST_CATEGORIES -> movieList(path[1], query)
        path.size >= 2 && path[0] == "movie" -> {
            val movie = findMovie(path[1])
            when (path.drop(2)) {
                emptyList<String>() -> movieDetails(movie)
                listOf("credits") -> movieCredits(movie)
                listOf("videos") -> movieVideos(movie)
                listOf("watch", "providers") -> movieWatchProviders(movie)
                listOf("reviews") -> movieReviews(movie, query)
                else -> throw ApiError.notFound()
            }
        }
        path.size == 2 && path[0] == "collection" -> collection(path[1])
        path.size >= 2 && path[0] == "person" -> {
            val person = data.people.firstOrNull { it.id == path[1].toIntOrNull() } ?: throw ApiError.notFound()
            when (path.drop(2)) {
                emptyList<String>() -> personDetails(person)
                listOf("movie_credits") -> personMovieCredits(person)
                else -> throw ApiError.notFound()
            }
        }
        else -> throw ApiError.notFound()
    }

    private fun findMovie(id: String): MovieData =
        data.movies.firstOrNull { it.id == id.toIntOrNull() } ?: throw ApiError.notFound()

    private fun byPopularity(movies: List<MovieData>) = movies.sortedByDescending { it.popularity }

    /** popular: every movie by popularity; top_rated: by vote average among well-voted ones; upcoming: from the data's date on. */
    private fun movieList(category: String, query: Map<String, String>): Any {
        val movies = when (category) {
            "popular" -> byPopularity(data.movies)
            "top_rated" -> data.movies.filter { it.voteCount >= data.topRatedMinVotes }
                .sortedWith(compareByDescending<MovieData> { it.voteAverage }.thenByDescending { it.voteCount })
            else -> byPopularity(data.movies.filter { (it.releaseDate ?: "") >= data.upcomingFrom })
        }
        // TMDB's upcoming answer also holds a dates object with the window's minimum and maximum,
        // while every list here returns only page, results, total_pages and total_results.
        return page(movies, query) { movieResult(it) }
    }

    /** Movies whose title holds the query, ignoring case, by popularity. */
    private fun searchMovies(query: Map<String, String>): Any {
        val words = query["query"].orEmpty().trim()
        val movies = if (words.isEmpty()) emptyList() else byPopularity(data.movies.filter { it.title.contains(words, ignoreCase = true) })
        return page(movies, query) { movieResult(it) }
    }

    private fun discoverMovies(query: Map<String, String>): Any {
        val region = query["watch_region"]
        var movies = data.movies.asSequence()
        query["with_genres"]?.let { ids -> movies = movies.filter { matchesIds(ids, it.genreIds) } }
        query["primary_release_year"]?.let { year -> movies = movies.filter { it.releaseDate?.startsWith("$year-") == true } }
        query["primary_release_date.gte"]?.let { date -> movies = movies.filter { it.releaseDate != null && it.releaseDate >= date } }
        query["primary_release_date.lte"]?.let { date -> movies = movies.filter { it.releaseDate != null && it.releaseDate <= date } }
        query["vote_average.gte"]?.toDoubleOrNull()?.let { min -> movies = movies.filter { it.voteAverage >= min } }
        query["vote_average.lte"]?.toDoubleOrNull()?.let { max -> movies = movies.filter { it.voteAverage <= max } }
        query["vote_count.gte"]?.toDoubleOrNull()?.let { min -> movies = movies.filter { it.voteCount >= min } }
        query["with_keywords"]?.let { ids -> movies = movies.filter { matchesIds(ids, it.keywordIds) } }
        query["without_keywords"]?.let { ids ->
            val excluded = ids.split(',', '|').mapNotNull { it.trim().toIntOrNull() }
            movies = movies.filter { movie -> movie.keywordIds.none { it in excluded } }
        }
        query["with_origin_country"]?.let { codes ->
            movies = movies.filter { movie -> matchesAll(codes) { code -> code in movie.originCountry } }
        }
        query["with_original_language"]?.let { languages ->
            movies = movies.filter { movie -> languages.split('|').any { it.trim() == movie.originalLanguage } }
        }
        query["with_watch_providers"]?.let { ids ->
            movies = movies.filter { movie ->
                val offers = movie.watch.orEmpty().filterKeys { region == null || it == region }.values
                matchesIds(ids, offers.flatMap { it.flatMap { (_, providerIds) -> providerIds } })
            }
        }
        return page(sortMovies(movies.toList(), query["sort_by"]), query) { movieResult(it) }
    }

    /** As TMDB: "a,b" needs all, "a|b" needs any; each comma part may itself be a pipe list. */
    private fun matchesIds(ids: String, movieIds: List<Int>): Boolean =
        matchesAll(ids) { id -> id.toIntOrNull() in movieIds }

    private fun matchesAll(values: String, has: (String) -> Boolean): Boolean =
        values.split(',').filter { it.isNotBlank() }.all { part -> part.split('|').any { has(it.trim()) } }

    /** TMDB's sort_by, e.g. "vote_average.desc"; default and unknown values sort by popularity, descending. */
    private fun sortMovies(movies: List<MovieData>, sortBy: String?): List<MovieData> {
        val field = sortBy?.substringBeforeLast('.')
        val comparator: Comparator<MovieData> = when (field) {
            "primary_release_date" -> compareBy { it.releaseDate ?: "" }
            "title" -> compareBy<MovieData, String>(String.CASE_INSENSITIVE_ORDER) { it.title }
            "vote_average" -> compareBy { it.voteAverage }
            "revenue" -> compareBy { it.revenue }
            else -> compareBy { it.popularity }
        }
        val ascending = field in SORT_FIELDS && sortBy?.substringAfterLast('.') == "asc"
        return byPopularity(movies).sortedWith(if (ascending) comparator else comparator.reversed())
    }

    /** One page of 20; TMDB's pages run from 1 to 500. */
    private fun <T> page(items: List<T>, query: Map<String, String>, toJson: (T) -> Any): Map<String, Any> {
        val number = query["page"]?.let { it.toIntOrNull() ?: 0 } ?: 1
        if (number !in 1..500) throw ApiError(400, 22, "Invalid page: Pages start at 1 and max at 500. They are expected to be an integer.")
        return linkedMapOf(
            "page" to number,
            "results" to items.drop((number - 1) * PAGE_SIZE).take(PAGE_SIZE).map(toJson),
            "total_pages" to maxOf(1, (items.size + PAGE_SIZE - 1) / PAGE_SIZE),
            "total_results" to items.size
        )
    }

    /**
     * Result items leave out fields that TMDB's list and search results carry, such as adult,
     * backdrop_path, original_title, overview and video.
     */
    private fun movieResult(movie: MovieData): LinkedHashMap<String, Any?> = linkedMapOf(
        "genre_ids" to movie.genreIds,
        "id" to movie.id,
        "original_language" to movie.originalLanguage,
        "popularity" to movie.popularity,
        "poster_path" to movie.posterPath,
        "release_date" to movie.releaseDate,
        "title" to movie.title,
        "vote_average" to movie.voteAverage,
        "vote_count" to movie.voteCount
    )

    private fun movieDetails(movie: MovieData): Any {
        val collection = movie.collectionId?.let { id -> data.collections.first { it.id == id } }
        val released = movie.releaseDate != null && movie.releaseDate <= LocalDate.now().toString()
        // This answer differs from TMDB's details in several ways. backdrop_path is always null.
        // spoken_languages holds only the original language, not each spoken one. status is only
        // Released or Post Production, chosen by comparing the release date with today, while TMDB
        // also uses values such as Rumored, Planned and In Production. production_companies and
        // production_countries give only names, without TMDB's ids, logo paths and country codes.
        return linkedMapOf(
            "backdrop_path" to null,
            "belongs_to_collection" to collection?.let { linkedMapOf("id" to it.id, "name" to it.name) },
            "budget" to movie.budget,
            "genres" to movie.genreIds.map { id -> linkedMapOf("id" to id, "name" to data.genres.first { it.id == id }.name) },
            "id" to movie.id,
            "imdb_id" to movie.imdbId,
            "original_language" to movie.originalLanguage,
            "original_title" to (movie.originalTitle ?: movie.title),
            "overview" to movie.overview,
            "popularity" to movie.popularity,
            "poster_path" to movie.posterPath,
            "production_companies" to movie.companyIds.map { id -> mapOf("name" to data.companies.first { it.id == id }.name) },
            "production_countries" to movie.originCountry.map { mapOf("name" to data.countries[it]) },
            "release_date" to movie.releaseDate,
            "revenue" to movie.revenue,
            "runtime" to movie.runtime,
            "spoken_languages" to listOf(
                linkedMapOf("english_name" to Locale.forLanguageTag(movie.originalLanguage).getDisplayLanguage(Locale.ENGLISH), "iso_639_1" to movie.originalLanguage)
            ),
            "status" to if (released) "Released" else "Post Production",
            "tagline" to movie.tagline,
            "title" to movie.title,
            "vote_average" to movie.voteAverage,
            "vote_count" to movie.voteCount
        )
    }

    private fun person(id: Int): PersonData = data.people.first { it.id == id }

    /**
     * Credit entries hold fewer fields than TMDB's, which also give each entry a credit_id and
     * each cast entry an order.
     */
    private fun movieCredits(movie: MovieData): Any = linkedMapOf(
        "cast" to movie.cast.map { credit -> personSummary(person(credit[0].asInt)) + ("character" to credit[1].asString) },
        "crew" to movie.crew.map { credit ->
            personSummary(person(credit[0].asInt)) + linkedMapOf("department" to credit[2].asString, "job" to credit[1].asString)
        }
    )

    private fun personSummary(person: PersonData): Map<String, Any?> = linkedMapOf(
        "id" to person.id,
        "known_for_department" to person.knownForDepartment,
        "name" to person.name,
        "profile_path" to person.profilePath
    )

    /**
     * Each video carries only name, key, site and type, while TMDB's entries also hold an id,
     * language and country codes, a size, an official flag and a publish date.
     */
    private fun movieVideos(movie: MovieData): Any = mapOf(
        "results" to movie.videos.map { video ->
            linkedMapOf("name" to video.name, "key" to video.key, "site" to video.site, "type" to video.type)
        }
    )

    private fun providerJson(provider: ProviderData): Any =
        linkedMapOf("logo_path" to provider.logoPath, "provider_id" to provider.providerId, "provider_name" to provider.providerName)

    private fun movieWatchProviders(movie: MovieData): Any = mapOf(
        "results" to movie.watch.orEmpty().toSortedMap().mapValues { (region, offers) ->
            linkedMapOf<String, Any>("link" to "https://www.themoviedb.org/movie/${movie.id}/watch?locale=$region") +
                    offers.mapValues { (_, ids) -> ids.map { id -> providerJson(data.providers.first { it.providerId == id }) } }
        }
    )

    /** The providers that offer any movie in the region (all regions without one), in the data's order. */
    private fun providersForRegion(region: String?): Any {
        val offered = data.movies.flatMap { movie ->
            movie.watch.orEmpty().filterKeys { region == null || it == region }.values.flatMap { offers -> offers.values.flatten() }
        }.toSet()
        return linkedMapOf("results" to data.providers.filter { it.providerId in offered }.map { providerJson(it) })
    }

    /** A movie's reviews in the data file's order (oldest first), 20 a page; a review's id is its place in the file. */
    private fun movieReviews(movie: MovieData, query: Map<String, String>): Any {
        val reviews = data.reviews.withIndex().filter { it.value.movieId == movie.id }
        return page(reviews, query) { (index, review) ->
            val id = "%024x".format(0x640000000000L + index)
            // Entries lack TMDB's id, created_at and updated_at fields, and author_details lacks
            // name and username. The hex id built above appears only inside url.
            linkedMapOf(
                "author" to review.author,
                "author_details" to linkedMapOf("avatar_path" to "/${review.author}.jpg", "rating" to review.rating),
                "content" to review.content,
                "url" to "https://www.themoviedb.org/review/$id"
            )
        }
    }

    /** A collection's parts, by release date. */
    private fun collection(id: String): Any {
        val collection = data.collections.firstOrNull { it.id == id.toIntOrNull() } ?: throw ApiError.notFound()
        // TMDB's collection answer also holds overview, poster_path and backdrop_path, which this
        // one leaves out.
        return linkedMapOf(
            "id" to collection.id,
            "name" to collection.name,
            "parts" to data.movies.filter { it.collectionId == collection.id }.sortedBy { it.releaseDate ?: "" }.map { movieResult(it) }
        )
    }

    /**
     * Person answers are thinner than TMDB's. Details add only biography to the summary, without
     * fields such as birthday and place_of_birth. The movie_credits answer below gives its cast
     * entries no character and its crew entries no job, while TMDB's include both.
     */
    private fun personDetails(person: PersonData): Any = personSummary(person) + ("biography" to person.biography)

    /** The movies the person plays in and works on, as the movies' credits name them. */
    private fun personMovieCredits(person: PersonData): Any = linkedMapOf(
        "cast" to data.movies.flatMap { movie ->
            movie.cast.filter { it[0].asInt == person.id }.map { movieResult(movie) }
        },
        "crew" to data.movies.flatMap { movie ->
            movie.crew.filter { it[0].asInt == person.id }.map { credit -> movieResult(movie) + ("department" to credit[2].asString) }
        }
    )

    private companion object {
        val LIST_CATEGORIES = setOf("popular", "top_rated", "upcoming")
        val SORT_FIELDS = setOf("popularity", "primary_release_date", "title", "vote_average", "revenue")
    }
}

/** TMDB's error answer: HTTP status, TMDB's status_code and message. */
private class ApiError(val status: Int, val code: Int, override val message: String) : Exception(message) {
    companion object {
        fun notFound() = ApiError(404, 34, "The resource you requested could not be found.")
    }
}

private class TmdbData(
    @SerializedName("upcoming_from") val upcomingFrom: String,
    @SerializedName("top_rated_min_votes") val topRatedMinVotes: Int,
    @SerializedName("genres") val genres: List<GenreData>,
    @SerializedName("countries") val countries: Map<String, String>,
    @SerializedName("companies") val companies: List<CompanyData>,
    @SerializedName("providers") val providers: List<ProviderData>,
    @SerializedName("collections") val collections: List<CollectionData>,
    @SerializedName("movies") val movies: List<MovieData>,
    @SerializedName("people") val people: List<PersonData>,
    @SerializedName("reviews") val reviews: List<ReviewData>
)

private class GenreData(@SerializedName("id") val id: Int, @SerializedName("name") val name: String)

private class CompanyData(@SerializedName("id") val id: Int, @SerializedName("name") val name: String)

private class ProviderData(
    @SerializedName("provider_id") val providerId: Int,
    @SerializedName("provider_name") val providerName: String,
    @SerializedName("logo_path") val logoPath: String
)

private class CollectionData(@SerializedName("id") val id: Int, @SerializedName("name") val name: String)

private class VideoData(
    @SerializedName("key") val key: String,
    @SerializedName("site") val site: String,
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String
)

/**
 * A movie of the data file. cast holds [person id, character], crew [person id, job, department];
 * watch maps a region to its offers ("flatrate", "rent", "buy") and their provider ids.
 */
private class MovieData(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("original_title") val originalTitle: String?,
    @SerializedName("imdb_id") val imdbId: String,
    @SerializedName("release_date") val releaseDate: String?,
    @SerializedName("runtime") val runtime: Int,
    @SerializedName("genre_ids") val genreIds: List<Int>,
    @SerializedName("original_language") val originalLanguage: String,
    @SerializedName("origin_country") val originCountry: List<String>,
    @SerializedName("popularity") val popularity: Double,
    @SerializedName("vote_average") val voteAverage: Double,
    @SerializedName("vote_count") val voteCount: Int,
    @SerializedName("budget") val budget: Long,
    @SerializedName("revenue") val revenue: Long,
    @SerializedName("overview") val overview: String,
    @SerializedName("tagline") val tagline: String,
    @SerializedName("poster_path") val posterPath: String,
    @SerializedName("collection_id") val collectionId: Int?,
    @SerializedName("company_ids") val companyIds: List<Int>,
    @SerializedName("keyword_ids") val keywordIds: List<Int>,
    @SerializedName("videos") val videos: List<VideoData>,
    @SerializedName("cast") val cast: List<JsonArray>,
    @SerializedName("crew") val crew: List<JsonArray>,
    @SerializedName("watch") val watch: Map<String, Map<String, List<Int>>>?
)

private class PersonData(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("known_for_department") val knownForDepartment: String,
    @SerializedName("biography") val biography: String,
    @SerializedName("profile_path") val profilePath: String
)

private class ReviewData(
    @SerializedName("movie_id") val movieId: Int,
    @SerializedName("author") val author: String,
    @SerializedName("rating") val rating: Double?,
    @SerializedName("content") val content: String
)

/** Starts the stand-in on 127.0.0.1, port args[0] (default 8089), and keeps it running. */
fun main(args: Array<String>) {
    val standIn = TmdbStandIn(args.getOrNull(0)?.toInt() ?: 8089).start()
    println("TMDB stand-in serving ${standIn.baseUrl}")
    Thread.currentThread().join()
}
