/*
 * Holds the suspended state of an outer collector's emit call so that it can resume. When resumed,
 * invokeSuspend stores the incoming value, marks the label, and calls emit again with this
 * continuation so it continues from its saved point.
 */
package com.ralnenix.ogkit.push.data;

import com.urbanairship.channel.AirshipChannel$7$3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class PushSystemDataSourceGetSystemOptInFlowContinuation extends ContinuationImpl {
  public FlowCollector L$0;

  public int label;

  public Object result;

  public final AirshipChannel$7$3 this$0;

  public PushSystemDataSourceGetSystemOptInFlowContinuation(AirshipChannel$7$3 outer,
      Continuation<Object> completion) {
    // The completion continuation is resumed once emit finishes.
    super(completion);
    this.this$0 = outer;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    // Keeps the resumed value or failure so that emit can read it after re-entry.
    this.result = result;
    // The sign bit marks this continuation as being resumed.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.emit(null, this);
  }
}
