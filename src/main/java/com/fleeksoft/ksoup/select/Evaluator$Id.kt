/*
 * Implements several selector evaluators in one class, where classId picks the kind and id holds
 * the text it works on. The second constructor normalises that text per kind, and cost and
 * toString switch on the same classId, so a new kind needs a case in each place or it falls to the
 * defaults.
 */
package com.fleeksoft.ksoup.select

import com.fleeksoft.ksoup.internal.StringUtil

import java.util.Locale

/**
 * Evaluator whose kind (id, attribute, class, text containment, tag) is selected by [classId].
 */
class `Evaluator$Id` : Evaluator {
    val classId: Int
    val id: String

    // Stores the text exactly as given.
    constructor(classId: Int, id: String, verbatim: Boolean) : super() {
        this.classId = classId
        this.id = id
    }

    /**
     * Kinds 3, 10 and 11 keep the text unchanged. Kinds 5 and 6 collapse runs of whitespace and
     * then lowercase with Locale.ROOT, so "New  Arrivals" becomes "new arrivals". Kind 4 and all
     * unlisted kinds only lowercase.
     */
    constructor(id: String, classId: Int) : super() {
        this.classId = classId
        when (classId) {
            3 -> this.id = id
            4 -> this.id = id.lowercase(Locale.ROOT)
            5 -> {
                // The borrowed builder is handed back through releaseBuilder, which also returns
                // the built text.
                val builder = StringUtil.borrowBuilder()
                StringUtil.appendNormalisedWhitespace(id, builder, false)
                this.id = StringUtil.releaseBuilder(builder).lowercase(Locale.ROOT)
            }
            6 -> {
                val builder = StringUtil.borrowBuilder()
                StringUtil.appendNormalisedWhitespace(id, builder, false)
                this.id = StringUtil.releaseBuilder(builder).lowercase(Locale.ROOT)
            }
            10 -> this.id = id
            11 -> this.id = id
            else -> this.id = id.lowercase(Locale.ROOT)
        }
    }

    /**
     * Returns a fixed relative cost per kind. Kinds 4, 5 and 7, and 10 upward, use the base class
     * cost.
     */
    override fun cost(): Int {
        when (classId) {
            0 -> return 2
            1 -> return 2
            2 -> return 6
            3 -> return 6
            6 -> return 10
            8 -> return 10
            9 -> return 1
            else -> return super.cost()
        }
    }

    /**
     * Renders selector syntax from the stored text, which may already be lowercased. Example: kind
     * 6 built from "Sale" prints :contains(sale). Kinds 9, 10 and any others print the text alone.
     */
    final override fun toString(): String {
        when (classId) {
            0 -> return "#$id"
            1 -> return "[$id]"
            2 -> return "[^$id]"
            3 -> return ".$id"
            4 -> return ":containsData($id)"
            5 -> return ":containsOwn($id)"
            6 -> return ":contains($id)"
            7 -> return ":containsWholeOwnText($id)"
            8 -> return ":containsWholeText($id)"
            9 -> return id
            10 -> return id
            else -> return id
        }
    }
}
