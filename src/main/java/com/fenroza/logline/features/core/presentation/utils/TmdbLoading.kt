package com.fenroza.logline.features.core.presentation.utils

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Runs a TMDB request in the model's scope with isLoading set while it runs. A failure sets
 * hasLoadError, which the next load clears.
 */
fun ViewModel.launchLoad(
    isLoading: MutableLiveData<Boolean>,
    hasLoadError: MutableLiveData<Boolean>,
    load: suspend () -> Unit
) {
    viewModelScope.launch {
        isLoading.value = true
        hasLoadError.value = false
        try {
            load()
        } catch (e: Exception) {
            hasLoadError.value = true
        }
        isLoading.value = false
    }
}

/**
 * The pages of one TMDB list loaded so far. loadNextPage requests the page after the last one,
 * one at a time and none past the last page; a failure sets hasLoadError.
 */
class TmdbPages(private val model: ViewModel, private val hasLoadError: MutableLiveData<Boolean>) {
    private var page = 1
    private var totalPages = 1
    private var isLoadingMore = false

    /** Starts a new list, of which the first page has been loaded. */
    fun firstPageLoaded(totalPages: Int) {
        page = 1
        this.totalPages = totalPages
    }

    /** Hands the next page's number to load, which appends that page. */
    fun loadNextPage(load: suspend (page: Int) -> Unit) {
        if (isLoadingMore || page >= totalPages) return
        isLoadingMore = true
        model.viewModelScope.launch {
            try {
                load(page + 1)
                page += 1
            } catch (e: Exception) {
                hasLoadError.value = true
            }
            isLoadingMore = false
        }
    }
}
