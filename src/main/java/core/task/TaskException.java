/*
 * Unchecked exception that carries both a message and an underlying cause.
 */
package core.task;

public class TaskException extends RuntimeException {
    public TaskException(String str, Throwable cause) {
        super(str, cause);
    }
}
