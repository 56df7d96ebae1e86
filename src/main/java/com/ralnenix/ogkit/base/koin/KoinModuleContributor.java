package com.ralnenix.ogkit.base.koin;

import io.ktor.network.tls.RenderKt;

import java.util.List;

import kotlin.collections.EmptyList;

import org.koin.core.module.Module;

public interface KoinModuleContributor {
    /**
     * Each call returns a new, empty Module.
     */
    default Module module() {
        return new Module(false);
    }

    /**
     * By default this wraps module() in a one-element list.
     */
    default List modules() {
        return RenderKt.listOf(module());
    }

    default List dependencies() {
        return EmptyList.INSTANCE;
    }
}
