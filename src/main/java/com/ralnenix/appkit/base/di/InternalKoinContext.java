/*
 * Holds a shared lazy delegate that builds its value once, on first access, under synchronization.
 */
package com.ralnenix.appkit.base.di;

import androidx.room.Room;

import coil3.disk.UtilsKt$$ExternalSyntheticLambda0;

import kotlin.SynchronizedLazyImpl;

public abstract class InternalKoinContext {
    public static final SynchronizedLazyImpl koinApplication$delegate = Room.lazy(new UtilsKt$$ExternalSyntheticLambda0(21));
}
