/*
 * Describes, as Apollo compiled field lists, what a product availability fragment selects: the
 * root object's typename, delivery information, stock, flyouts and id. Stock and flyouts each
 * carry their own nested selection, so those nested lists are built first and __root embeds them.
 */
package com.ralnenix.appkit.nativeui.lascana.fragment.selections;

import com.apollographql.apollo.api.CompiledField;
import com.apollographql.apollo.api.CompiledNotNullType;
import com.ralnenix.appkit.nativeui.lascana.type.Flyout;
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLFloat;
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLID;
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLInt;
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLString;
import com.ralnenix.appkit.nativeui.lascana.type.ProductStock;

import java.util.List;


public abstract class AvailabilityFieldsSelections {
    public static final List<CompiledField> __flyouts;
    public static final List<CompiledField> __root;
    public static final List<CompiledField> __stock;

    static {
        GraphQLString.Companion.getClass();
        GraphQLFloat.Companion.getClass();
        GraphQLInt.Companion.getClass();
        // Stock selects a typename, a non-null float amount and a non-null int status; the list is
        // kept in a local so that __root below reuses the same instance.
        List<CompiledField> listOf = List.of(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.type)).build(), new CompiledField.Builder("stock", new CompiledNotNullType(GraphQLFloat.type)).build(), new CompiledField.Builder("stockStatus", new CompiledNotNullType(GraphQLInt.type)).build());
        __stock = listOf;
        // reminder is the only field here not wrapped in CompiledNotNullType, so it may come back
        // null.
        __flyouts = List.of(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.type)).build(), new CompiledField.Builder("reminder", GraphQLString.type).build());
        ProductStock.Companion.getClass();
        Flyout.Companion.getClass();
        GraphQLID.Companion.getClass();
        // All five root fields are non-null. Stock and flyouts attach the nested lists built
        // above, so changing those lists changes what the root selection asks for.
        __root = List.of(new CompiledField.Builder("__typename", new CompiledNotNullType(GraphQLString.type)).build(), new CompiledField.Builder("deliveryInformation", new CompiledNotNullType(GraphQLString.type)).build(), new CompiledField.Builder("stock", new CompiledNotNullType(ProductStock.type)).selections(listOf).build(), new CompiledField.Builder("flyouts", new CompiledNotNullType(Flyout.type)).selections(__flyouts).build(), new CompiledField.Builder("id", new CompiledNotNullType(GraphQLID.type)).build());
    }
}
