package com.ralnenix.blossom.ogkitcompat

import com.ralnenix.blossom.base.PostCreate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.bind
import org.koin.dsl.module

val ran = mutableListOf<String>()

class Failing : PostCreate {
  override fun onPostCreate() { ran += "Failing"; error("broken") }
}

class Counting(private val name: String) : PostCreate {
  override fun onPostCreate() { ran += name }
}

class PostCreateSetupTest {

  @After
  fun tearDown() {
    stopKoin()
    ran.clear()
  }

  @Test
  fun everyPostCreateRunsOnceKoinStartsEvenAfterOneFails() {
    startKoin {
      modules(
        module {
          single { Failing() } bind PostCreate::class
          single { Counting("first") } bind PostCreate::class
        },
        // The same class again: only one Counting runs.
        module { single { Counting("second") } bind PostCreate::class },
        module(true) { single { PostCreateSetup() } },
      )
    }

    // Koin's getAll has no set order; a failing one does not keep the other from running.
    assertEquals(2, ran.size)
    assertTrue("Failing" in ran)
  }
}
