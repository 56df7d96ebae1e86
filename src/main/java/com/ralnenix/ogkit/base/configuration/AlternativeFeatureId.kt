package com.ralnenix.ogkit.base.configuration

/**
 * Names a further key under which a [FeatureConfiguration] is read; callers read the annotations
 * with getAnnotationsByType, so a class may carry several.
 */
@Repeatable
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AlternativeFeatureId(val identifier: String)
