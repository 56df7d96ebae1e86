/*
 * Declares test contributors in the application's manifest meta-data, runs KoinInitializer.create,
 * and checks the order in which it asks contributors for their modules and that those modules
 * reach the global Koin. Recorded appends its class's simple name to the shared loaded list each
 * time modules() is called. The String it registers joins that list when it is resolved. First,
 * Second and Third form a chain through dependencies(), while CycleA and CycleB name each other.
 * tearDown stops Koin and clears loaded, since both are global across tests.
 */
package com.ralnenix.ogkit.base.koin

import android.app.Application
import android.os.Bundle
import com.ralnenix.ogkit.base.LocaleContextWrapper
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The contributors in the order that KoinInitializer asked them for their modules. */
val loaded = mutableListOf<String>()

/**
 * The single's lambda runs only when Koin first resolves String, after all three contributors are
 * recorded, so it reads every name rather than those loaded so far.
 */
open class Recorded : KoinModuleContributor {
    override fun modules(): List<Module> = listOf(module { single<String> { loaded.joinToString() } })
        .also { loaded += javaClass.simpleName }
}

class First : Recorded()

/**
 * Must load after First.
 */
class Second : Recorded() {
    override fun dependencies() = listOf(First::class.java)
}

/**
 * Depends on both, so it must come after Second, which itself follows First.
 */
class Third : Recorded() {
    override fun dependencies() = listOf(Second::class.java, First::class.java)
}

/**
 * CycleA and CycleB depend on each other, so neither can load first.
 */
class CycleA : KoinModuleContributor {
    override fun dependencies() = listOf(CycleB::class.java)
}

class CycleB : KoinModuleContributor {
    override fun dependencies() = listOf(CycleA::class.java)
}

@RunWith(RobolectricTestRunner::class)
class KoinInitializerTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
        loaded.clear()
    }

    /**
     * Creates the meta-data bundle when the application has none. It then marks each class by
     * using its fully qualified name as the key and "ogkit.koinModuleContributor" as the value.
     */
    private fun declareContributors(vararg contributors: Class<*>) {
        val metaData = shadowOf(context.packageManager)
            .getInternalMutablePackageInfo(context.packageName).applicationInfo!!.run {
                metaData ?: Bundle().also { metaData = it }
            }
        contributors.forEach { metaData.putString(it.name, "ogkit.koinModuleContributor") }
        // A meta-data entry with another value is no contributor.
        metaData.putString(Object::class.java.name, "something else")
    }

    @Test
    fun contributorsLoadAfterTheirDependencies() {
        // Declared with Third first, so the order that loads must come from dependencies(), not
        // from the declaration.
        declareContributors(Third::class.java, Second::class.java, First::class.java)

        KoinInitializer().create(context)

        // Second follows First, and Third follows both of its dependencies.
        assertEquals(listOf("First", "Second", "Third"), loaded)
        // The modules reach Koin, with the locale-wrapped application context.
        val koin = GlobalContext.get()
        // Resolves the String single, which joins the names in loading order.
        assertEquals("First, Second, Third", koin.get<String>())
        assertTrue(koin.get<android.content.Context>() is LocaleContextWrapper)
    }

    @Test
    fun cyclicDependenciesFailTheStart() {
        // First is declared too but is not part of the cycle.
        declareContributors(First::class.java, CycleA::class.java, CycleB::class.java)

        val error = assertThrows(IllegalStateException::class.java) { KoinInitializer().create(context) }

        // The message must name both classes in the cycle.
        assertTrue(error.message!!, error.message!!.contains("CycleA") && error.message!!.contains("CycleB"))
    }
}
