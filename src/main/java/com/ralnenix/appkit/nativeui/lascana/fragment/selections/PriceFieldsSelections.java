/*
 * Describes, as Apollo compiled field lists, what a price fragment selects: a typename, a non-null
 * float price, and a non-null currency object whose own selection is a typename and name.
 */
package com.ralnenix.appkit.nativeui.lascana.fragment.selections;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledNotNullType;
import com.ralnenix.appkit.nativeui.lascana.type.Currency;
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLFloat;
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLString;

import java.util.List;


public abstract class PriceFieldsSelections {
    public static final List<CompiledField> __currency;
    public static final List<CompiledField> __root;

    static {
        GraphQLString.Companion.getClass();
        // Built before __root so that the currency field below can attach it as its nested
        // selection.
        List<CompiledField> listOf = List.of(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.type)).build(), new CompiledField.Builder("name", new CompiledNotNullType(GraphQLString.type)).build());
        __currency = listOf;
        GraphQLFloat.Companion.getClass();
        Currency.Companion.getClass();
        // All three root fields are wrapped in CompiledNotNullType; only currency has a nested
        // selection.
        __root = List.of(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.type)).build(), new CompiledField.Builder("price", new CompiledNotNullType(GraphQLFloat.type)).build(), new CompiledField.Builder("currency", new CompiledNotNullType(Currency.type)).selections(listOf).build());
    }
}
