package com.fleeksoft.ksoup.ported.io

import com.fleeksoft.ksoup.KsoupEngineInstance
import com.fleeksoft.ksoup.io.CharsetImpl

import java.util.Locale

public object Charsets {
    public val UTF8: CharsetImpl

    init {
        // fails if the engine has not been initialized yet
        KsoupEngineInstance.ksoupEngine
        val name = "UTF-8"
        val charset = CharsetImpl(name)
        // only a fixed set of charset names is supported
        if (name.lowercase(Locale.ROOT) != "utf8" &&
            name.lowercase(Locale.ROOT) != "utf-8" &&
            name.lowercase(Locale.ROOT) != "iso-8859-1" &&
            name.lowercase(Locale.ROOT) != "ascii" &&
            name.lowercase(Locale.ROOT) != "us-ascii"
        ) {
            throw IllegalArgumentException("Charset $name not supported")
        }
        // UTF8 is assigned only after the engine lookup and the name check pass. If either throws,
        // initializing Charsets fails.
        UTF8 = charset
    }
}
