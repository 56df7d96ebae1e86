/*
 * Fixed set of article-standard categories; entries wraps values() in Kotlin's EnumEntries list,
 * built once when the enum class loads.
 */
package com.ralnenix.appkit.nativeui.model.domain;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum ArticleStandards$Category {
    OrganicMaterials,
    RecycledMaterials,
    AnimalWelfare,
    ResponsiblySourcedMaterials,
    ImprovedProduction,
    SupportingSocialInitiatives;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    ArticleStandards$Category() {
    }
}
