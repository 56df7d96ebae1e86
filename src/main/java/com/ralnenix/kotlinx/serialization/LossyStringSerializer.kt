package com.ralnenix.kotlinx.serialization

import kotlinx.serialization.builtins.serializer

/** A String that is null where it is missing or is no string. */
object LossyStringSerializer : LossySerializer<String>(String.serializer())
