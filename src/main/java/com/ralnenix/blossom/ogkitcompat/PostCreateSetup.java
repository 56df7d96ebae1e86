/*
 * Runs the PostCreate components registered in Koin's root scope when an instance is constructed.
 * It gathers them, drops any later entry whose class was already seen, and calls onPostCreate on
 * each in the order getAll returned them. It logs a count at the end. A failing component is
 * logged and does not stop the rest.
 */
package com.ralnenix.blossom.ogkitcompat;

import com.ralnenix.blossom.base.PostCreate;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import org.koin.core.component.KoinComponent;
import org.koin.core.scope.Scope;

import timber.log.Timber;

public final class PostCreateSetup implements KoinComponent {
    public static final int $stable = 0;

    public PostCreateSetup() {
        Scope rootScope = getKoin().getScopeRegistry().getRootScope();
        ArrayList components = new ArrayList(rootScope.getAll(Reflection.getOrCreateKotlinClass(PostCreate.class)));
        final HashSet encountered = new HashSet();
        final ArrayList items = new ArrayList();
        // Keep only the first component of each class
        for (Object o : components) {
            // HashSet.add returns false for a class already present. So two beans of the same
            // class lead to only one onPostCreate call.
            if (encountered.add(Reflection.getOrCreateKotlinClass(o.getClass()))) {
                items.add(o);
            }
        }
        Iterator it = items.iterator();
        while (it.hasNext()) {
            PostCreate child = (PostCreate) it.next();
            Timber.Forest forest = Timber.Forest;
            forest.v("postCreate: %s", child.getClass().getSimpleName());
            try {
                child.onPostCreate();
            } catch (Exception exception) {
                Timber.Forest.e(exception);
            }
        }
        Timber.Forest.v("Components(#%d) onPostCreate called", CollectionsKt.toList(items).size());
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
