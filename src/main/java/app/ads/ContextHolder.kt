package app.ads

import android.content.Context

/** Holds the context a context-only relay (type 0) works in. */
class ContextHolder(@JvmField val context: Context)
