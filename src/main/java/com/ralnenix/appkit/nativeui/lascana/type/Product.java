/*
 * Static Apollo schema metadata for the GraphQL Product type and its isForDetailPage argument.
 */
package com.ralnenix.appkit.nativeui.lascana.type;

import com.apollographql.apollo.api.CompiledArgumentDefinition;
import com.apollographql.apollo.api.ObjectType;

import java.util.List;

public abstract class Product {
    public static final CompiledArgumentDefinition __attributes_isForDetailPage = new CompiledArgumentDefinition.Builder("isForDetailPage").build();
    public static final ObjectType type;

    static {
        List<String> listOf = List.of("id");
        // Key fields let Apollo's normalized cache identify Product records by id alone.
        type = new ObjectType.Builder("Product").keyFields(listOf).build();
    }
}
