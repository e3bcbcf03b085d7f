/*
 * Holds one process-wide list of URL listeners, and addListener skips any listener that is already
 * in the list.
 */
package com.elrivex.wrapper.x.core

import app.webgame.WebUrlListener

/**
 * Keeps the registered URL listeners.
 */
object WebUrlManager {
    val listeners = mutableListOf<WebUrlListener>()

    fun addListener(listener: WebUrlListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: WebUrlListener) {
        listeners.remove(listener)
    }
}
