/*
 * Logs a file-exists flag and forwards it unchanged to the view model's setCachedFlag.
 */
package com.garvoRa.features.home.viewModel

import unnamed.Logger

class FileNameLambda(val homeViewModel: HomeViewModel) {
    suspend fun invoke(fileExists:Boolean)
    {
        Logger.e("fileName ==>> $fileExists" )
        homeViewModel.setCachedFlag(fileExists)

    }
}
