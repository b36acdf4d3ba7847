package io.garlafen.textrecognizer.textdetector

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Helper to ensure tasks are only completed while the scope is active.
 */
class ScopedExecutor(private val executor: Executor) : Executor {
    private val shutdown = AtomicBoolean()
    override fun execute(command: Runnable) {
        // Skips queueing entirely once shut down.
        if (shutdown.get()) {
            return
        }
        executor.execute {
            // Checked again on the target thread because shutdown may happen after queueing but
            // before running.
            if (shutdown.get()) {
                return@execute
            }
            command.run()
        }
    }

    /**
     * After this method is called, no runnables that have been submitted will be executed.
     */
    fun shutdown() {
        shutdown.set(true)
    }

}
