package com.ralnenix.ogkit.download.ui

import androidx.lifecycle.viewModelScope
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.download.data.DownloadRepository
import com.ralnenix.ogkit.navigation.Navigator
import com.ralnenix.ogkit.navigation.navigate
import com.ralnenix.ogkit.ui.BaseViewModel
import com.ralnenix.ogkit.ui.loading.LoadingState
import com.ralnenix.ogkit.ui.loading.toErrorState
import com.ralnenix.ogkit.ui.loading.toSuccessState
import com.ralnenix.ogkit.ui.loading.valueOrNull
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Viewmodel for the [DownloadScreen]. This viewmodel triggers the download at its initialization. If the download
 * succeeded without a file, the url is navigated to again with `download_ignore` set once the viewmodel is cleared.
 */
class DownloadViewModel(
    private val downloadRepository: DownloadRepository,
    private val navigator: Navigator,
    private val url: String,
    private val mimetype: String?,
    private val isExplicitDownload: Boolean,
) : BaseViewModel<LoadingState, Nothing, DownloadViewModel.Effect>(initialState = LoadingState.Loading) {

    private var downloadJob: Job? = null

    /** What the screen does once the download is done: open the file, or go back when there is none. */
    sealed interface Effect {
        data class OpenFile(val file: File) : Effect
        data object NavigateBack : Effect
    }

    init {
        downloadFile()
    }

    fun downloadFile() {
        // Cancelling the previous job on retry keeps an older download from overwriting the newer
        // state.
        downloadJob?.cancel()
        _state.value = LoadingState.Loading
        downloadJob = viewModelScope.launch {
            // Cancelling within these 100 ms means the repository is never called.
            delay(100)
            // Any thrown exception becomes an error state. A null file is still a success.
            runCatching { downloadRepository.downloadFile(url, mimetype) }
                .onSuccess { file ->
                    _state.value = file.toSuccessState()
                    _effect.emit(if (file != null) Effect.OpenFile(file) else Effect.NavigateBack)
                }
                .onFailure { _state.value = it.toErrorState() }
        }
    }

    override fun onCleared() {
        val download = _state.value.valueOrNull

        // Loading, error or an actual file leads to no navigation. Only a successful download
        // without a file re-navigates.
        if (download is Either.Success && download.value == null) {
            // The flag makes DownloadUrlHandler return null, so the url is not routed to this
            // screen again.
            navigator.navigate(
                url,
                parameters = mapOf(
                    "download_ignore" to "true",
                ),
            )
        }
    }
}
