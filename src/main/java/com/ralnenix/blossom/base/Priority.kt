/*
 * Class annotation whose ordered values run from BOOT at -8 to TERMINAL at +8, with DEFAULT at
 * zero.
 */
package com.ralnenix.blossom.base

@Target(AnnotationTarget.CLASS)
annotation class Priority {

  enum class Value(val value: Int) {
    BOOT(-8),
    INITIAL(-4),
    FIRST(-2),
    EARLY(-1),

    DEFAULT(0),

    LATE(+1),
    LAST(+2),
    TERMINAL(+8),
  }
}
