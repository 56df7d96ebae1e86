package com.ralnenix.appkit.nativeui.lascana.fragment.selections;

import com.apollographql.apollo.api.CompiledField;
import com.ralnenix.appkit.nativeui.lascana.type.Currency;
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLFloat;
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLString;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Apollo field selections for the PriceFields fragment.
 */
public abstract class PriceFieldsSelections {
    public static final List __currency;
    public static final List __root;

    static {
        GraphQLString.Companion.getClass();
        // Currency sub-selection, built first because __root nests it under the currency field.
        List listOf = CollectionsKt__CollectionsKt.listOf(new CompiledField("__typename", ResultKt._notNull(GraphQLString.type), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), new CompiledField("name", ResultKt._notNull(GraphQLString.type), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
        __currency = listOf;
        GraphQLFloat.Companion.getClass();
        Currency.Companion.getClass();
        // All three fields are non-null; price is a float, and currency is an object read through
        // the selection above.
        __root = CollectionsKt__CollectionsKt.listOf(new CompiledField("__typename", ResultKt._notNull(GraphQLString.type), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), new CompiledField("price", ResultKt._notNull(GraphQLFloat.type), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), new CompiledField("currency", ResultKt._notNull(Currency.type), null, EmptyList.INSTANCE, EmptyList.INSTANCE, listOf));
    }
}
