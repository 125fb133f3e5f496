// Stand-in for Anko's AnkoLogger (not served by any registry): only the tag this app reads.
package org.jetbrains.anko

interface AnkoLogger {
    val loggerTag: String
        get() = javaClass.simpleName.let { if (it.length <= 23) it else it.substring(0, 23) }
}
