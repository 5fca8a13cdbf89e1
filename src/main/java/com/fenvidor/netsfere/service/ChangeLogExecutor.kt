/*
 * Runs ChangeLogTask and MessageHistoryChangeLogTask jobs on one shared background thread, so
 * tasks of both kinds execute one at a time in the order they were submitted.
 */
package com.fenvidor.netsfere.service

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ChangeLogExecutor {
    private val executorService: ExecutorService = Executors.newSingleThreadExecutor()


    @JvmStatic
    fun submitTask(changeLogTask: ChangeLogTask) {
        executorService.submit(changeLogTask)
    }

    @JvmStatic
    fun submitTask(changeLogTask: MessageHistoryChangeLogTask) {
        executorService.submit(changeLogTask)
    }
}
