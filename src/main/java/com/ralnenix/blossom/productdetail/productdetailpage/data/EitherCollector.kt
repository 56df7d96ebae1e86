package com.ralnenix.blossom.productdetail.productdetailpage.data

import com.ralnenix.appkit.base.Result
import com.ralnenix.appkit.base.toEither
import com.ralnenix.ogkit.base.resilience.Either

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow collector forwarding its values to an Either Flow.
 */
internal class EitherCollector<R>(
    private val collector: FlowCollector<Either<R>>,
) : FlowCollector<Result<R>> {

    /**
     * Each Result is converted and passed on in order, suspending until the downstream collector
     * has taken it.
     */
    override suspend fun emit(value: Result<R>) {
        collector.emit(value.toEither())
    }
}
