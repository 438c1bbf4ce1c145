package com.fenroza.logline.features.diary.presentation.utils

import androidx.navigation.NavController

object DiaryNavigationExtensions {

    /**
     * Navigates back after a diary entry is deleted: one screen when coming from the diary view, otherwise two.
     * @param comingFromDiaryView Indicates whether the delete action originated from the diary view.
     */
    fun NavController.navigateOnDiaryEntryDelete(comingFromDiaryView: Boolean?) {
        // A null flag is treated like false, so two screens are popped.
        if (comingFromDiaryView == true) {
            popBackStack()
        } else {
            // Each call removes one back-stack entry.
            popBackStack()
            popBackStack()
        }
    }
}
