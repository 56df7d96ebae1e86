/*
 * Lets a class supply Koin modules: by default one new Module(false) and no dependencies on other
 * contributors.
 */
package com.ralnenix.ogkit.base.koin;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.collections.EmptyList;

import org.koin.core.module.Module;

public interface KoinModuleContributor {
    default Module module() {
        return new Module(false);
    }

    /**
     * Wraps module() in a one-element list, so overriding module() alone is enough.
     */
    default List<Module> modules() {
        return CollectionsKt.listOf(module());
    }

    default List<Class<? extends KoinModuleContributor>> dependencies() {
        return EmptyList.INSTANCE;
    }
}
