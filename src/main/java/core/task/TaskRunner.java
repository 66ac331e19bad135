/*
 * Runs a Task2 and returns its value; callers are expected to be on a worker thread.
 */
package core.task;

import androidx.annotation.WorkerThread;

@WorkerThread
public interface TaskRunner {
    <T> T runTask(Task2<T> task2);

    interface Task2<T> {
        T execute();
    }
}
