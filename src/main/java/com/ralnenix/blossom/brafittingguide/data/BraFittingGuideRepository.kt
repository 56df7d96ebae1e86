package com.ralnenix.blossom.brafittingguide.data

import com.ralnenix.blossom.brafittingguide.entities.BfgConfig
import com.ralnenix.blossom.brafittingguide.entities.BraFittingRecommendation
import com.ralnenix.blossom.brafittingguide.entities.SelectionProgress
import com.ralnenix.ogkit.base.resilience.Either
import com.ralnenix.ogkit.base.resilience.toOGKitError

/** The guide's sizes and categories (from the API, else the last stored ones), its selection and recommendations. */
class BraFittingGuideRepository(
    private val networkDataSource: BraFittingGuideNetworkDataSource,
    private val localDataSource: BfgHolderLocalDataSource,
) {
    /** Asks the API for the sizes and categories and stores them for the next start. */
    suspend fun updateConfig(): Either<BfgConfig> = try {
        Either.Success(networkDataSource.getConfig().also { localDataSource.setConfig(it) })
    } catch (e: Exception) {
        Either.Error(e.toOGKitError())
    }

    /** Waits until the bra-fitting API is configured. */
    suspend fun awaitApi() = networkDataSource.awaitUrl()

    suspend fun getConfig(): Either<BfgConfig> = localDataSource.getConfig()?.let { Either.Success(it) } ?: updateConfig()

    suspend fun getProgress(): SelectionProgress = localDataSource.getProgress()

    suspend fun setProgress(progress: SelectionProgress) = localDataSource.setProgress(progress)

    suspend fun getRecommendation(selection: SelectionProgress): Either<BraFittingRecommendation> = try {
        Either.Success(networkDataSource.getRecommendation(selection))
    } catch (e: Exception) {
        Either.Error(e.toOGKitError())
    }
}
