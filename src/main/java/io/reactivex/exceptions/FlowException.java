/*
 * Unchecked exception for stream flow errors, created with or without a message.
 */
package io.reactivex.exceptions;

public final class FlowException  extends  RuntimeException {


    private static final long serialVersionUID = 8517344746016032542L;

    public FlowException() {
        super();
    }

    public FlowException(String message) {
        super(message);
    }

}
