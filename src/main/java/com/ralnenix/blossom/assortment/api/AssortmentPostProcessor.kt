package com.ralnenix.blossom.assortment.api

/** Runs the entries through every [Processor] in turn. */
class AssortmentPostProcessor(private val processors: List<Processor>) {

    suspend fun process(entries: List<ApiAssortmentEntry>): List<ApiAssortmentEntry> =
        processors.fold(entries) { list, processor -> processor(list) }

    /** One step: changes, adds or removes entries. */
    fun interface Processor {
        suspend operator fun invoke(entries: List<ApiAssortmentEntry>): List<ApiAssortmentEntry>
    }
}
