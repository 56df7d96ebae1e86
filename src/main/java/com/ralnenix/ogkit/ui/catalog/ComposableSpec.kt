package com.ralnenix.ogkit.ui.catalog

/**
 * An element that screens ask the [MutableElementCatalog] for. Its class is the catalog's key, so each spec
 * is drawn by the implementation registered for that class.
 */
public interface ComposableSpec
