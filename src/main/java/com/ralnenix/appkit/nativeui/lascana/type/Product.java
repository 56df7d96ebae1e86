package com.ralnenix.appkit.nativeui.lascana.type;

import com.apollographql.apollo.api.ObjectType;
import com.google.android.gms.common.internal.zzv;

import io.ktor.network.tls.RenderKt;

import java.util.List;

/**
 * GraphQL object type named "Product". Its one-item list holds the field name "id", and it is
 * built once when the class loads.
 */
public abstract class Product {
    public static final Product$Companion Companion = new Product$Companion();
    public static final zzv __attributes_isForDetailPage = new zzv("isForDetailPage", false);
    public static final ObjectType type;

    static {
        List listOf = RenderKt.listOf("id");
        type = new ObjectType("Product", listOf);
    }
}
