package com.ralnenix.appkit.tracking.services.dynamicyield.api.response

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Each implementation defaults `type` to its own constant, but the value is an ordinary
 * constructor parameter, so any constant can be passed in or read from JSON.
 */
public interface Choice {
    public val type: Type

    /**
     * Class representing a custom choice.
     *
     * @property name Decision's name.
     * @property variations list of variations.
     * @property type type of the decision.
     *
     */
    @Serializable
    public class CustomChoice(public val name: String, public val variations: List<JsonElement>, override val type: Type = Type.DECISION) :
        Choice {
        /**
         * Equality uses only `name` and `variations` and ignores `type`, so two instances that
         * differ only in `type` compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomChoice) return false

            if (name != other.name) return false
            if (variations != other.variations) return false

            return true
        }

        /**
         * Hashes exactly the fields that `equals` compares, so equal instances always hash alike;
         * change both together.
         */
        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + variations.hashCode()
            return result
        }

        /**
         * `type` is left out, matching `equals`.
         */
        override fun toString(): String {
            return "CustomChoice(name=$name, variations=$variations)"
        }
    }

    /**
     * Class representing a choice without a decision.
     *
     * @property name name of Choice.
     * @property type type of the decision.
     *
     */
    @Serializable
    public class NoChoice(public val name: String, override val type: Type = Type.NO_DECISION) : Choice {
        /**
         * Only `name` is compared, so a different `type` does not break equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoChoice) return false

            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return "NoChoice(name=$name)"
        }
    }

    /**
     * Class representing a recommendations choice.
     *
     * @property name Decision's name.
     * @property variations list of variations.
     * @property type type of the decision.
     *
     */
    @Serializable
    public class RecommendationsChoice(
        public val name: String,
        public val variations: List<JsonElement>,
        override val type: Type = Type.RECS_DECISION
    ) : Choice {
        /**
         * As in `CustomChoice`, `type` does not take part in equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecommendationsChoice) return false

            if (name != other.name) return false
            if (variations != other.variations) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + variations.hashCode()
            return result
        }

        override fun toString(): String {
            return "RecommendationsChoice(name=$name, variations=$variations)"
        }
    }

    /**
     * Class representing a sort choice.
     *
     * @property name Decision's name.
     * @property variations list of variations.
     * @property type type of the decision.
     *
     */
    @Serializable
    public class SortChoice(
        public val name: String,
        public val variations: List<JsonElement>,
        override val type: Type = Type.SORT_DECISION
    ) : Choice {
        /**
         * As in `CustomChoice`, `type` does not take part in equality.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SortChoice) return false

            if (name != other.name) return false
            if (variations != other.variations) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + variations.hashCode()
            return result
        }

        override fun toString(): String {
            return "SortChoice(name=$name, variations=$variations)"
        }
    }

    /**
     * kotlinx.serialization writes these constants by name by default, so renaming one changes the
     * JSON.
     */
    public enum class Type {
        DECISION, RECS_DECISION, SORT_DECISION, NO_DECISION
    }
}
