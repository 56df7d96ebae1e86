package com.ralnenix.appkit.nativeui.lascana.fragment.selections;

import com.apollographql.apollo.api.CompiledField;
import com.ralnenix.appkit.nativeui.lascana.type.Flyout;
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLFloat;
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLID;
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLInt;
import com.ralnenix.appkit.nativeui.lascana.type.GraphQLString;
import com.ralnenix.appkit.nativeui.lascana.type.ProductStock;

import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.CollectionsKt__CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Apollo field selections for the AvailabilityFields fragment; each list names the fields fetched,
 * in order.
 */
public abstract class AvailabilityFieldsSelections {
    public static final List __flyouts;
    public static final List __root;
    public static final List __stock;

    static {
        // Reading each Companion loads that type's class before its type constant is used below.
        GraphQLString.Companion.getClass();
        GraphQLFloat.Companion.getClass();
        GraphQLInt.Companion.getClass();
        // __typename is requested in every selection so each response object can be matched to its
        // concrete type.
        List listOf = CollectionsKt__CollectionsKt.listOf(new CompiledField("__typename", ResultKt._notNull(GraphQLString.type), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), new CompiledField("stock", ResultKt._notNull(GraphQLFloat.type), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), new CompiledField("stockStatus", ResultKt._notNull(GraphQLInt.type), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
        __stock = listOf;
        // reminder is the only nullable field in this fragment, as it lacks the _notNull wrapper.
        __flyouts = CollectionsKt__CollectionsKt.listOf(new CompiledField("__typename", ResultKt._notNull(GraphQLString.type), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), new CompiledField("reminder", GraphQLString.type, null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
        ProductStock.Companion.getClass();
        Flyout.Companion.getClass();
        GraphQLID.Companion.getClass();
        // stock and flyouts nest the sub-selections built above, so those lists must be assigned
        // before this one.
        __root = CollectionsKt__CollectionsKt.listOf(new CompiledField("__typename", ResultKt._notNull(GraphQLString.type), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), new CompiledField("deliveryInformation", ResultKt._notNull(GraphQLString.type), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE), new CompiledField("stock", ResultKt._notNull(ProductStock.type), null, EmptyList.INSTANCE, EmptyList.INSTANCE, listOf), new CompiledField("flyouts", ResultKt._notNull(Flyout.type), null, EmptyList.INSTANCE, EmptyList.INSTANCE, __flyouts), new CompiledField("id", ResultKt._notNull(GraphQLID.type), null, EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE));
    }
}
